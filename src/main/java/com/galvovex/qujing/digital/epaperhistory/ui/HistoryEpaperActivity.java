/*
 * Shows the papers as a vertical column of tab rows inside a ScrollView, next to a ViewPager that
 * holds one PerEpaperFragment per paper. initUI binds the views and applies theme colours, then
 * initData reads an optional preselected paper id, attaches the adapter and starts the presenter.
 * The presenter reports back through setLoading, setView or showError. setView builds the rows and
 * jumps to the preselected paper, and from then on tapping a row or swiping keeps the row
 * highlight and scroll position in step through the page listener. Picking a date in a fragment
 * returns it to the caller with result code 2001.
 */
package com.galvovex.qujing.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.digital.BaseFragmentActivity;
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import presenter.EPaperPresenterImpl;
import core.view.EpaperView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.gray.DeviceCheck;
import app.gray.Logger2;

public class HistoryEpaperActivity extends BaseFragmentActivity implements EpaperView<EPaperResponse>, PerEpaperFragment.OnSelectDateListener {

    /**
     * Created in initData, or lazily in refreshView if still null, and detached in onDestroy.
     */
    private presenter.EPaperPresenter presenter;

    private ViewPager viewPager;
    private ScrollView scrollView;
    private LinearLayout topLayout;
    private MaterialProgressBar progressBar;
    private LinearLayout errorLayout;
    private ImageView errorImage;

    /**
     * Reads paperResponse directly, so its page count and pages follow whatever setView last
     * stored.
     */
    private PaperPagerAdapter pagerAdapter;

    // 当前页面(pager)序号
    private int currentPage = 0;
    /**
     * Null until setView runs, which keeps the adapter count at 0.
     */
    private EPaperResponse paperResponse;

    // 选中的报纸id
    private int selectedId;

    /**
     * titleViews, iconViews and itemViews are parallel arrays indexed by paper position and filled
     * in setView; highlightPage and scrollToPage index them by pager position, so both need
     * setView to have built them first.
     */
    private TextView[] titleViews;
    private ImageView[] iconViews;
    private View[] itemViews;

    // 缓存scollview高度
    private int cachedScrollHeight = 0;
    /**
     * 0 means not yet computed, so the value is recomputed on every call for as long as the layout
     * reports a height of 0.
     */
    private int cachedScrollCenter = 0;


    /**
     * Only onPageSelected acts: it is the single place where a page change is mirrored onto the
     * tab column.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {


            // Keeps the pager on the reported position if its current item differs.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            // Rows are restyled and scrolled only on a real change. Example: with currentPage 0
            // and position 2, row 2 is highlighted and scrolled into view, then currentPage
            // becomes 2, so a repeated event for page 2 does nothing.
            if (currentPage != position) {
                highlightPage(position);
                scrollToPage(position);

            }
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    };


    /**
     * Height is taken from layout bounds, so it is 0 before the view has been laid out.
     */
    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }


    /**
     * Every row except the selected one has its icon hidden and the normal background and text
     * colour restored. The selected row then gets the card background and a visible icon, so only
     * one row shows as highlighted.
     */
    private void highlightPage(int position) {


        //防止出现多个高亮的情况
        for (int i = 0; i < titleViews.length; i++) {
            if (i != position) {
                iconViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.item_bg_color_dark : R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.color_histroy_text));
            }

        }

        iconViews[position].setVisibility(View.VISIBLE);
        iconViews[position].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);

        titleViews[position].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);

    }

    /**
     * Centres the row in the ScrollView: row top minus half the viewport plus half the row height.
     * Example: top 500, height 100, viewport 800 (centre 400) gives 500 − 400 + 50 = 150, so the
     * visible range 150–950 is centred on the row's middle at 550. ScrollView clamps values that
     * fall outside its scroll range.
     */
    private void scrollToPage(int position) {


        int scrollY = itemViews[position].getTop() - getScrollCenter()
                + getViewHeight(itemViews[position]) / 2;

        scrollView.smoothScrollTo(0, scrollY);
    }

    /**
     * @return 获取scrollview中心位置
     */
    private int getScrollCenter() {
        // Derived from the cached height and cached in turn, so the centre is measured only once.
        if (cachedScrollCenter == 0) {
            cachedScrollCenter = getScrollHeight() / 2;
        }

        return cachedScrollCenter;
    }


    private int getScrollHeight() {
        if (cachedScrollHeight == 0) {
            // Measured once from layout bounds, so later size changes of the ScrollView are not
            // picked up.
            cachedScrollHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return cachedScrollHeight;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Relies on viewPager and scrollView already being bound by initUI.
     */
    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            String currentEpaper = intent.getStringExtra("currentEpaper");
            // Accepts only a non-empty value other than "null" that splits on ":" into at least
            // two parts, and takes the first part as the paper id. Example: "12:abc" gives
            // selectedId 12. A non-numeric first part is ignored and leaves selectedId at 0, which
            // setView treats as no preselection.
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length() > 0) {
                String[] parts = currentEpaper.split(":");
                if (parts != null && parts.length >= 2) {
                    try {
                        selectedId = Integer.parseInt(parts[0]);
                    } catch (Exception e) {
                        // ignore
                    }

                }
            }

            // The adapter must exist before the presenter starts, because setView calls
            // notifyDataSetChanged on it.
            viewPager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ReaderApplication.getInstace().isDarkMode) {
            scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

    }

    public void initUI() {
        // On supported devices the window is left non-translucent and draws the system bar
        // background, so the colour set later in setStatusBar can show.
        if (DeviceCheck.isSupported()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        }


        // This layout serves as the error view: showError shows it and setView hides it.
        errorLayout = (LinearLayout) findViewById(R.id.layout_title_Layout);

        errorImage = findViewById(R.id.error_Empty_Image);


        //region 标题栏
        RelativeLayout mtitlebar_layout = findViewById(R.id.title_bar_view_rl);
        View mline = findViewById(R.id.title_bar_view_line);
        TextView mtitle_view_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        mtitle_view_title.setText(getString(R.string.forward_epaper));

        FrameLayout left_btn_title_back = findViewById(R.id.title_btn_back);
        ImageView image_left_back = findViewById(R.id.image_left_back);
        Drawable drawable = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        image_left_back.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(iconColor)));
        // The back button finishes the screen with the same slide-out animation as the hardware
        // back key.
        left_btn_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });

        progressBar = (MaterialProgressBar) findViewById(R.id.progressbar);


        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        viewPager = (ViewPager) findViewById(R.id.pager_layout);

        topLayout = findViewById(R.id.layout_top);

        //region 顶部栏
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            mtitlebar_layout.setBackgroundColor(dialogColor);
        } else {
            mtitlebar_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                mtitlebar_layout.setBackgroundColor(dialogColor);
            }
        }

        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            mline.setBackgroundColor(dialogColor);
        } else {
            mline.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                mline.setBackgroundColor(dialogColor);
            }
        }


        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            mtitle_view_title.setTextColor(dialogColor);
        } else {
            mtitle_view_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));

        }

        // The grey theme forces a white title, overriding either branch above.
        if (themeData.themeGray == 1) {
            mtitle_view_title.setTextColor(getResources().getColor(R.color.white));
        }


        progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));


        // Runs last, after the theme data and views used for colouring are ready.
        setStatusBar();


    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling so that the slide-out exit animation
        // is applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this finished screen.
        presenter.detachView();
    }

    /**
     * Fast repeat taps are dropped. Each row's id was set to its index in setView, so the view id
     * selects the matching pager page, and the page listener then restyles and scrolls the column.
     */
    public void onItemClick(View view, int position) {
        if (app.util3.ClickGuard.isFastDoubleClick()) {
            return;
        }
        EPaperResponse.Paper paper = paperResponse.papers.get(position);
        viewPager.setCurrentItem(view.getId());


    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics are reported only once privacy has been agreed and the SDK has been
        // initialised; onResume applies the same guard.
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK)
            MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK)
            MobclickAgent.onResume(this);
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
     * Used as the retry action from the error view. It ignores fast repeat taps, recreates the
     * presenter if it is missing and starts it again.
     */
    public void refreshView() {
        if (app.util3.ClickGuard.isFastDoubleClick()) {
            return;
        }
        if (presenter == null) {
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
        }

        presenter.start();
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }


    @Override
    public void setLoading(boolean active) {
        // GONE rather than INVISIBLE, so the bar takes no space while loading is off.
        progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void setStatusBar() {

        // When the configured status colour equals the configured theme colour, dialogColor is
        // used instead. A white result turns on dark status icons on Android M and later. The grey
        // theme forces dialogColor and resets the UI flags to LAYOUT_STABLE, which replaces the
        // light-status flag because setSystemUiVisibility overwrites all flags.
        int color = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            color = dialogColor;
        }
        if (color == getResources().getColor(R.color.white) && DeviceCheck.isAtLeastM()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        if (themeData.themeGray == 1) {
            if (DeviceCheck.isSupported()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = dialogColor;
        }
        if (DeviceCheck.isSupported()) {
            getWindow().setStatusBarColor(color);

        }
    }

    @Override
    public void showError(Throwable e) {
        // Shows the error view, desaturated to grey under the grey theme; tapping it retries
        // through refreshView.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorImage.setColorFilter(grayColorFilter);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView();
            }
        });
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    public void setView(EPaperResponse data) {
        // The error view is hidden and the data stored before the empty check, so an empty result
        // clears the error view but builds no rows and leaves the adapter count at 0.
        errorLayout.setVisibility(View.GONE);
        paperResponse = data;
        if (paperResponse == null || paperResponse.papers == null || paperResponse.papers.size() <= 0)
            return;
        // One slot per paper. Example: 3 papers give arrays of length 3 and rows with ids 0, 1 and
        // 2, added to topLayout in list order.
        titleViews = new TextView[data.papers.size()];
        iconViews = new ImageView[data.papers.size()];
        itemViews = new View[data.papers.size()];
        for (int i = 0; i < data.papers.size(); i++) {
            EPaperResponse.Paper paper = data.papers.get(i);
            View titleView = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            // The view id doubles as the page index that onItemClick passes to the pager.
            titleView.setId(i);
            TextView title = (TextView) titleView.findViewById(R.id.text);
            ImageView iconView = (ImageView) titleView.findViewById(R.id.iv_itemhistory_lefticon);

            // Icons are tinted grey under the grey theme and with the theme colour otherwise.
            if (themeData.themeGray == 1) {
                iconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
            } else {
                iconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(Color.parseColor(themeData.themeColor))));
            }

            title.setText(paper.name);
            titleViews[i] = title;
            final int itemIndex = i;
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, itemIndex);
                }
            });

            iconViews[i] = iconView;

            itemViews[i] = titleView;

            topLayout.addView(titleView);
        }

        // The first row starts highlighted to match the initial currentPage of 0.
        iconViews[0].setVisibility(View.VISIBLE);
        iconViews[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);

        titleViews[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);


        // Makes the pager pick up the new count, which the adapter reads from paperResponse.
        pagerAdapter.notifyDataSetChanged();

        // 跳转到选中的报纸页面
        if (selectedId != 0) {
            for (int i = 0; i < data.papers.size(); i++) {
                if (data.papers.get(i).id == selectedId) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Builds one PerEpaperFragment per paper, passing that paper's id and code as arguments.
     */
    private class PaperPagerAdapter extends FragmentPagerAdapter {

        public PaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 until setView has stored a response with a paper list.
            return paperResponse == null || paperResponse.papers == null ? 0 : paperResponse.papers.size();

        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created only here, with their arguments taken from the current
            // paperResponse at the given position.
            PerEpaperFragment fragment = new PerEpaperFragment();

            Bundle args = new Bundle();
            args.putLong("PER_EPAPER_ID", paperResponse.papers.get(position).id);
            args.putString("PER_EPAPER_CODE", paperResponse.papers.get(position).code);
            fragment.setArguments(args);
            return fragment;
        }


    }


}
