/*
 * Shows the list of available newspapers and returns the reader's choice to the calling screen.
 * initUI binds and colours the views, including the ViewPager, so it must run before initData uses
 * the pager. initData reads the optional paper filter and the current paper from the intent, sets
 * up the pager, and starts the presenter. setView then filters and reorders the papers, builds a
 * vertical tab column inside the scroll view, fills a three-column grid of cards, and preselects
 * the current paper. Both adapters read the shared response field, and picking a grid card or a
 * date in a page fragment sends back "selectData" with result code 2001.
 */
package com.galvovex.qujing.digital.epaperhistory.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.digital.BaseFragmentActivity;
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import core.view.EpaperView;
import app.util3.ClickGuard;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import presenter.EPaperPresenter;
import presenter.EPaperPresenterImpl;

public class HistoryEpaperActivityNew extends BaseFragmentActivity implements EpaperView<EPaperResponse>, PerEpaperFragment.OnSelectDateListener {

    private GridView gridView;
    private ScrollView scrollView;
    private ViewPager viewPager;
    private EPaperPresenter presenter;
    private LinearLayout topLayout;
    private MaterialProgressBar progressBar;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    /**
     * titleViews, iconViews and itemViews are parallel arrays indexed by paper position; setView
     * creates them, so tab highlighting and scrolling must not run before it.
     */
    private TextView titleViews[];
    private ImageView iconViews[];
    private View itemViews[];
    private EPaperResponse response;
    private LinearLayout oldLayout;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Position of the highlighted tab; it starts at 0 to match the first tab, which setView
     * highlights directly.
     */
    private int selectedIndex = 0;
    /**
     * Both cached heights use 0 to mean not yet measured, so they are recomputed until layout
     * gives a non-zero size.
     */
    private int scrollHeight = 0;
    private int halfHeight = 0;
    /**
     * Optional list from the intent that limits which papers are shown and in what order; when it
     * is null or empty, the presenter's list is used as is.
     */
    public ArrayList<NewColumn.showPaperBean> showPaper;
    /**
     * Id parsed from the "currentEpaper" extra; 0 means no current paper, so nothing is
     * preselected and no card gets the selected shadow.
     */
    private int currentEpaperId;
    /**
     * Set by initUI when the toolbar background uses the theme colour; setStatusBar then also uses
     * the theme colour so the bar matches the toolbar.
     */
    private boolean toolbarThemed = false;

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();

            // The cast is unchecked, and a missing extra leaves showPaper null, which setView
            // treats as no filter.
            showPaper = (ArrayList<NewColumn.showPaperBean>) intent.getSerializableExtra("showPaper");
            String currentEpaper = intent.getStringExtra("currentEpaper");

            // Rejects null, the literal text "null" and the empty string before parsing the id.
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length() > 0) {
                String[] strings = currentEpaper.split(":");
                // The value must have at least two colon-separated parts, with the id first:
                // "12:x" gives id 12, while "12" alone or a non-numeric id leaves currentEpaperId
                // at 0.
                if (strings != null && strings.length >= 2) {
                    try {
                        currentEpaperId = Integer.parseInt(strings[0]);
                    } catch (Exception ex) { }
                }
            }

            // The listener keeps the tab column highlighted and scrolled to match the visible
            // page.
            viewPager.addOnPageChangeListener(pageChangeListener);

            // The pager adapter reports zero pages until a response has been stored.
            pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.forward_epaper);
    }

    public void initUI() {

        // Adding and then clearing the translucent flag leaves it off, and drawing system bar
        // backgrounds lets the colour set in setStatusBar take effect.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A theme with gray mode 0 and no theme colour is moved to mode 2; in this file, only mode
        // 1 turns on gray rendering.
        if (themeData.themeGray == 0) {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
        }

        errorLayout = findViewById(R.id.epaper_error_layout);
        errorImage = findViewById(R.id.img_placeholder);

        RelativeLayout titleLayout = findViewById(R.id.title_bar_view_rl);
        View viewLine = findViewById(R.id.title_bar_view_line);
        TypefaceTextView titleView = findViewById(R.id.title_view_title);

        titleView.setText("数字报");

        FrameLayout backBtn = findViewById(R.id.title_btn_back);
        ImageView backImage = findViewById(R.id.image_left_back);
        gridView = findViewById(R.id.gridView);
        oldLayout = findViewById(R.id.old_layout);

        // The older layout is hidden and the grid is shown in its place.
        oldLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        // The back arrow is tinted with the inherited icon colour.
        Drawable iconDrawableBack = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor));
        backImage.setImageDrawable(iconDrawableBack);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });

        progressBar = findViewById(R.id.pb_refresh);
        scrollView = findViewById(R.id.scrlllview);
        viewPager = findViewById(R.id.pager_layout);
        topLayout = findViewById(R.id.layout_top);

        // The toolbar uses the theme colour when the configuration asks for it, or else the parsed
        // configured colour; gray mode 1 then overrides the configured colour.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            titleLayout.setBackgroundColor(dialogColor);
            toolbarThemed = true;
        } else {
            titleLayout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            //灰色模式下黑白显示
            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            viewLine.setBackgroundColor(dialogColor);
        } else {
            viewLine.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            //灰色模式下黑白显示
            if (themeData.themeGray == 1) {
                viewLine.setBackgroundColor(dialogColor);
            }
        }
        // The title colour follows the same choice, and gray mode then forces white text below.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            titleView.setTextColor(dialogColor);
        } else {
            titleView.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }

        if (themeData.themeGray == 1) {
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        // The progress bar is tinted with the theme colour so that loading matches the toolbar.
        ColorStateList colorStateList = ColorStateList.valueOf(dialogColor);
        progressBar.setProgressTintList(colorStateList);//前景色

        // This runs last because setStatusBar reads toolbarThemed, which is set above.
        setStatusBar();
    }

    /**
     * Handles a tap on a tab. Each tab view's id is its paper index (set in setView), so the pager
     * moves to that page, and onPageSelected then updates the highlight and scroll position.
     */
    public void onItemClick(View view, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        EPaperResponse.Paper item = response.papers.get(position);
        viewPager.setCurrentItem(view.getId());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the pager in sync if its current item differs from the reported page.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }

            // Restyles and scrolls only when the page actually changes, so repeat events do no
            // extra work.
            if (selectedIndex != position) {
                highlightTab(position);
                scrollToTab(position);
            }

            selectedIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Every other tab gets the gray background, gray text and a hidden icon; the chosen tab shows
     * its icon on a white background.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i != position) {
                iconViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }

        iconViews[position].setVisibility(View.VISIBLE);
        iconViews[position].setBackgroundResource(R.color.white);
        titleViews[position].setBackgroundResource(R.color.white);
    }

    /**
     * Scrolls the tab column so the chosen tab is centred. For example, a tab with top 600 and
     * height 100 in an 800-pixel scroll view gives y = 600 - 400 + 50 = 250.
     */
    private void scrollToTab(int position) {
        int currentItemTop = itemViews[position].getTop();
        int currentItemHeight = getViewHeight(itemViews[position]);

        int y = currentItemTop - getHalfHeight() + currentItemHeight / 2;
        scrollView.smoothScrollTo(0, y);
    }


    private int getScrollHeight() {
        if (scrollHeight == 0) {
            // The view's height is measured once from its bounds and then reused.
            scrollHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollHeight;
    }

    private int getHalfHeight() {
        if (halfHeight == 0) {
            halfHeight = getScrollHeight() / 2;
        }
        return halfHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Order matters here: the theme colour is chosen when configured, else the configured colour
     * is parsed, and gray mode (1) overrides both.
     */
    @Override
    public void setStatusBar() {

        int statusColor;
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color) || toolbarThemed) {
            statusColor = dialogColor;
        } else {
            statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        }

        // When the status bar is exactly white, dark status-bar icons are requested on devices
        // that allow it, so the icons stay visible.
        if (statusColor == getResources().getColor(R.color.white)) {
            if (DeviceCheck.isAtLeastM()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Gray mode switches to the theme colour and replaces all system UI flags with
        // LAYOUT_STABLE, which also clears the light-status-bar flag set just above.
        if (themeData.themeGray == 1) {
            statusColor = dialogColor;
            if (DeviceCheck.isSupported()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        if (DeviceCheck.isPermitted()) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and then the slide-out animation is applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Retry entry point, used by the error layout. Fast repeat taps are ignored, and a presenter
     * is created if setup failed before creating one.
     */
    public void refreshView() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (presenter == null) {
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.start();
    }

    @Override
    public void setLoading(boolean active) {
        progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setView(EPaperResponse response) {
        errorLayout.setVisibility(View.GONE);
        this.response = response;
        if (response == null || response.papers == null || response.papers.size() <= 0) {
            return;
        }

        // First pass: keep the papers whose id appears in showPaper, in response order, stopping
        // once as many papers as showPaper entries are found. For example, response ids [1,2,3,4]
        // with showPaper [3,1] give [1,3].
        if (showPaper != null && showPaper.size() > 0) {
            List<EPaperResponse.Paper> tempPaper = new ArrayList<>();
            for (int i = 0; i < this.response.papers.size(); i++) {
                EPaperResponse.Paper paper = this.response.papers.get(i);

                for (int j = 0; j < showPaper.size(); j++) {
                    NewColumn.showPaperBean showPaperBean = showPaper.get(j);

                    if (paper.id == showPaperBean.id) {
                        tempPaper.add(paper);
                        break;
                    }
                }

                if (tempPaper.size() == showPaper.size()) {
                    break;
                }
            }

            // Second pass: reorder the matches to showPaper order, so [1,3] becomes [3,1]. A
            // duplicated showPaper id adds that paper twice, and if nothing matches, the
            // unfiltered list is kept.
            List<EPaperResponse.Paper> tempPaper3 = new ArrayList<>();
            for (int i = 0; i < showPaper.size(); i++) {
                NewColumn.showPaperBean showPaperBean = showPaper.get(i);
                for (int j = 0; j < tempPaper.size(); j++) {
                    if (showPaperBean.id == tempPaper.get(j).id) {
                        tempPaper3.add(tempPaper.get(j));
                    }
                }
            }
            if (tempPaper3.size() > 0) {
                this.response.papers = tempPaper3;
            }

        }

        // The arrays are sized after filtering, so array indexes match pager positions and grid
        // positions.
        titleViews = new TextView[response.papers.size()];
        iconViews = new ImageView[response.papers.size()];
        itemViews = new View[response.papers.size()];

        PaperAdapter adapter = new PaperAdapter(response.papers);

        // The grid uses three columns and a transparent selector, so card backgrounds alone show
        // selection.
        gridView.setNumColumns(3);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);

        for (int i = 0; i < response.papers.size(); i++) {
            final EPaperResponse.Paper item = response.papers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            // The view id records the index that onItemClick uses as the pager position.
            view.setId(i);
            TextView title = view.findViewById(R.id.text);
            ImageView iconLeft = view.findViewById(R.id.iv_itemhistory_lefticon);

            // Gray mode tints the tab icon gray; otherwise it uses the theme colour, or the dialog
            // colour when no theme colour is set.
            if (themeData.themeGray == 1) {
                Drawable iconDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                iconLeft.setImageDrawable(iconDrawable);
            } else {
                Drawable iconDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(StringUtils.isEmpty(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor)));
                iconLeft.setImageDrawable(iconDrawable);
            }


            title.setText(item.name);
            titleViews[i] = title;
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, position);
                }
            });

            iconViews[i] = iconLeft;

            itemViews[i] = view;
            // Each tab row is appended to the column, so tab order follows the filtered paper
            // order.
            topLayout.addView(view);
        }

        // The first tab starts highlighted, which matches the initial selectedIndex of 0.
        iconViews[0].setVisibility(View.VISIBLE);
        iconViews[0].setBackgroundResource(R.color.white);
        titleViews[0].setBackgroundResource(R.color.white);

        // Tells the pager that its page count now comes from the filtered list.
        pagerAdapter.notifyDataSetChanged();

        //选定当前报纸
        if (currentEpaperId != 0) {
            for (int i = 0; i < response.papers.size(); i++) {
                if (response.papers.get(i).id == currentEpaperId) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void leftMoveEvent() {

    }


    @Override
    public void rightMoveEvent() {
        // Finishes the screen on a right swipe; a left swipe does nothing.
        finish();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the activity is destroyed.
        presenter.detachView();
    }


    /**
     * Adapter for the grid cards. It reuses inflated views through a holder stored in the view
     * tag.
     */
    public class PaperAdapter extends BaseAdapter {
        private List<EPaperResponse.Paper> papers;

        public PaperAdapter(List<EPaperResponse.Paper> papers) {
            this.papers = papers;
        }

        @Override
        public int getCount() {
            return papers == null ? 0 : papers.size();
        }

        @Override
        public Object getItem(int position) {
            return papers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PaperViewHolder holder;
            EPaperResponse.Paper paper = papers.get(position);
            if (convertView == null) {
                holder = new PaperViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.epaper_list_item_layout, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.childLayout = (LinearLayout) convertView.findViewById(R.id.child_layout);
                holder.blankView = convertView.findViewById(R.id.blank_view);
                convertView.setTag(holder);
            } else {
                holder = (PaperViewHolder) convertView.getTag();
            }
            holder.title.setText(paper.name);

            // Only dark mode sets the title colour; otherwise the layout's colour is used.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }

            String placeholderColor = "#E5E1E2";
            int currentPlaceholderColor = Color.parseColor(placeholderColor);

            // The poster is loaded only when a URL is present and themeData.isWiFi is set, and it
            // is grayscaled in gray mode.
            if (!StringUtils.isEmpty(paper.poster) && themeData.isWiFi) {
                Glide.with(HistoryEpaperActivityNew.this.context)
                        .load(paper.poster)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.icon);

                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.icon);
                }
            }

            // The card of the current paper gets the selected shadow, in its dark or light
            // variant.
            if (paper.id == currentEpaperId) {
                holder.childLayout.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_select_dark : R.drawable.epaper_item_shadow_select));
            } else {
                holder.childLayout.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_dark : R.drawable.epaper_item_shadow));
            }
            // A card tap returns "id:lastDate" with result code 2001; the id comes first, the same
            // order initData parses from "currentEpaper". Fast repeat taps are ignored.
            holder.childLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (response != null) {
                        String selectData = response.papers.get(position).id + ":" + response.papers.get(position).lastDate;
                        Intent intent = new Intent();
                        intent.putExtra("selectData", selectData);
                        setResult(2001, intent);
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                    }
                }
            });

            return convertView;
        }

        class PaperViewHolder {
            public TextView title;
            public ImageView icon;
            public LinearLayout childLayout;
            public View blankView;
        }
    }

    @Override
    public void onSelectDateListener(String date) {
        Logger2.info("onSelectDateListener : ", date);
        Intent intent = new Intent();
        intent.putExtra("selectData", date);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Builds one PerEpaperFragment per paper and passes the paper's id and code as arguments.
     */
    private class PaperPagerAdapter extends FragmentPagerAdapter {

        public PaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PerEpaperFragment();
            Bundle args = new Bundle();
            args.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            args.putString("PER_EPAPER_CODE", response.papers.get(position).code);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return response == null || response.papers == null ? 0 : response.papers.size();
        }
    }

    @Override
    public void showError(Throwable e) {
        errorLayout.setVisibility(View.VISIBLE);

        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(errorImage);
        }

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }
}
