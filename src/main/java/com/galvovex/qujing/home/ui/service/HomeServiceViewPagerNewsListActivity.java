/*
 * Hosts a tabbed pager of content pages for one parent column, building one child fragment per
 * visible sub-column and styling the tab strip, toolbar and status bar from the app's theme
 * configuration. getBundleExtras reads the parent column from the launch extras, then initView
 * styles the screen and either starts the column presenter or shows the access-restricted panel.
 * The presenter, handed this activity as its ServiceViewPagerView, delivers sub-columns through
 * getServiceViewPagerColumns, which filters them and passes them to initFragments to fill the
 * pager and tabs. The restricted panel and onResume re-check access through the columnRestrict
 * flag and restart loading once a logged-in user is allowed in.
 */
package com.galvovex.qujing.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.audio.ui.AudioListFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.digital.epaper.ui.EpaperFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;

import app.adapter2.FragmentListPagerAdapter;
import app.callback2.HomeServiceFragment2;
import app.crypto.ServiceNewListPresenter;
import account3.UserSession;
import login.OneKeyLoginHelper;
import subscribe.SubListFragment;
import app.gray.DeviceCheck;
import videotype.VideoTypeHelper;
import app.view.contract.ServiceViewPagerView;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.mainSlideLayout)
    TabSlideLayout mainSlideLayout;
    @BindView(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @BindView(R.id.vp_service_news)
    ViewPagerSlide vpServiceNews;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Built in initView from the parent column's id; start() is called on it from initView,
     * onResume and the restricted panel's click handler whenever access is allowed.
     */
    private ServiceNewListPresenter columnPresenter;
    private String columnName;
    private Column column;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Stays 0 unless the "thisAttID" extra parses as an integer; it is forwarded as
     * "paentcolumnID" to the video and audio list fragments.
     */
    private int parentColumnId = 0;
    /**
     * fragments, titles, uncheckedIconUrls and iconUrls are filled together in initFragments, so
     * index i of each refers to the same sub-column, which the pager adapter and the tab layout
     * rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> uncheckedIconUrls = new ArrayList<String>();
    private ArrayList<String> iconUrls = new ArrayList<String>();
    NewColumn newColumn;
    /**
     * Index of the page last selected in the pager, updated by onPageSelected.
     */
    public int currentIndex = 0;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        // 0 means no separate layout for older system versions.
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A non-numeric "thisAttID" falls back to 0, so columnName, newColumn and column are
        // still read.
        try {
            if (extras.containsKey("thisAttID")) {
                try {
                    parentColumnId = Integer.parseInt(extras.getString("thisAttID"));
                } catch (NumberFormatException e) {
                    parentColumnId = 0;
                }
            } else {
                parentColumnId = 0;
            }
            columnName = extras.getString("columnName");
            // The serialized NewColumn is kept for the access checks and converted into a Column
            // for the title style, presenter id and fragment arguments.
            newColumn = (NewColumn) extras.getSerializable("column");
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (DeviceCheck.isAtLeastLollipop()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        tvHomeTitle.setText(columnName);
        // The tab layout gets icon drawables only when the parent column's style is "新闻icon"; a
        // null column is treated as an empty style.
        mainSlideLayout.setDrawableFlags("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : ""), themeData.themeGray == 1);
        mainSlideLayout.setIndicatorStyle(this.readApp.configBean.TopNewSetting.tl_indicator_style);
        // When the tab strip's background equals the configured theme color, it is switched to
        // dialogColor so it follows the same accent as the rest of the screen.
        if(mainSlideLayout.getBackground() instanceof ColorDrawable
                && (((ColorDrawable) mainSlideLayout.getBackground()).getColor()
                        == Color.parseColor(readApp.configBean.OverallSetting.theme_color))) {
            mainSlideLayout.setBackgroundColor(dialogColor);
        }
        // Indicator style picks the indicator size: style 0 sets width 20, style 1 sets height 6
        // and width 10, style 2 sets height 42; other styles keep the layout defaults.
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20);
        } else if (mainSlideLayout.getIndicatorStyle() == 1) {
            mainSlideLayout.setIndicatorHeight(6);
            mainSlideLayout.setIndicatorWidth(10);
        } else if (mainSlideLayout.getIndicatorStyle() == 2) {
            mainSlideLayout.setIndicatorHeight(42);
        }
        // Gray theme: tab text and indicator are white on a dialogColor background, except that
        // selected text uses dialogColor for style 2 when the second-level background is not the
        // theme color.
        if (themeData.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            mainSlideLayout.setTextSelectColor(((mainSlideLayout).getmIndicatorStyle() == 2 && !readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color))?this.dialogColor:getResources().getColor(R.color.white));
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            flNewsNiceTabContaner.setBackgroundColor(dialogColor);
            toolbar.setBackgroundColor(dialogColor);
        } else {
            mainSlideLayout.setIndicatorColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));
            // Non-gray theme starts from the configured selected and unselected colors, which the
            // block below may turn white so text stays readable on a theme-colored strip.
            int textSelectColor = Color.parseColor(readApp.configBean.TopNewSetting.top_column_select_color);
            int textUnSelectColor = Color.parseColor(readApp.configBean.TopNewSetting.top_column_un_select_color);
            //二级栏目背景使用主题色时，调整选中/未选中文字颜色
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_select_color)) {
                    textSelectColor = Color.WHITE;
                }
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_un_select_color)) {
                    textUnSelectColor = Color.WHITE;
                }
                // Example: a theme-colored background whose selected color already became white
                // and whose unselected color is "#000000" ends with both colors white.
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color)
                        && readApp.configBean.TopNewSetting.top_column_un_select_color.equals("#000000")
                        && textSelectColor == Color.WHITE) {
                    textUnSelectColor = Color.WHITE;
                }
            }
            mainSlideLayout.setTextSelectColor(textSelectColor);
            mainSlideLayout.setTextUnselectColor(textUnSelectColor);
            // A blank background setting leaves the container and toolbar colors untouched; a
            // theme-color value maps to dialogColor, any other value is parsed as a color.
            if(!StringUtils.isBlank(readApp.configBean.TopNewSetting.top_column2_bg_color)){
                int color;
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                    color = dialogColor;
                } else {
                    color = Color.parseColor(readApp.configBean.TopNewSetting.top_column2_bg_color);
                }
                flNewsNiceTabContaner.setBackgroundColor(color);
                toolbar.setBackgroundColor(color);
            }
            // Back arrow and title then use the selected tab color; in gray mode iconColor keeps
            // the value it already had.
            iconColor = textSelectColor;
        }
        imgLeftNavagationBack.setColorFilter(iconColor);
        imgLeftNavagationBack.setBackgroundColor(0);
        tvHomeTitle.setTextColor(iconColor);
        vpServiceNews.setSlide(true);
        // The presenter receives the parent column id as a string and this activity as its view.
        columnPresenter = new ServiceNewListPresenter(mContext, column.columnId + "", this);
        if (newColumn != null) {
            // If newColumn is null, columnRestrict keeps whatever value it had before this call.
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        // columnRestrict true means the user may see the column, so loading starts; otherwise the
        // restricted panel is shown and nothing is loaded.
        if (columnRestrict) {
            columnPresenter.start();
        } else {
            setRestrictErrorVisible(true);
        }
    }

    @Override
    public void getServiceViewPagerColumns(NewColumn aNewColumn, ArrayList<NewColumn> columns) {
        // The iterator's remove is used so hidden columns (isHide not 0) can be dropped while
        // walking the list without a concurrent-modification error.
        Iterator<NewColumn> iterator = columns.iterator();
        while (iterator.hasNext()) {
            NewColumn column = iterator.next();
            if (column.isHide != 0) {
                iterator.remove();
            }
        }
        boolean shortNews = false;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).columnStyle.equals("快讯公告") || columns.get(0).columnStyle.equals("置顶快讯")) {
                shortNews = true;
                break;
            }
        }
        // When a short-news style is found, the child list is replaced by the parent column alone,
        // giving a single page and hence no tab strip.
        if (columns.size() >= 1 && shortNews) {
            ArrayList<NewColumn> columns2 = new ArrayList<>();
            columns2.add(aNewColumn);
            initFragments(columns2);
        } else {
            initFragments(columns);
        }
    }

    /**
     * Each column's style picks the fragment class and the argument keys it reads; any style not
     * listed falls through to NewsColumnListFragment. The adapter, listeners and tab layout are
     * set up after the loop even when the list is null or empty.
     */
    private void initFragments(ArrayList<NewColumn> columnArrayList) {
        if (null != columnArrayList && columnArrayList.size() > 0) {
            for (int i = 0; i < columnArrayList.size(); i++) {
                NewColumn column = columnArrayList.get(i);
                uncheckedIconUrls.add(column.imgUrlUncheck);
                iconUrls.add(column.imgUrl);
                titles.add(column.columnName);
                Fragment fragment;
                if ("政情".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomePoliticalTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                    // A missing account sends uid "0".
                    String uid = accountInfo != null ? "" + accountInfo.getUid() : "0";
                    // Builds the external-link page address from the column id plus a fixed
                    // suffix, the device id from the common request parameters, the theme color
                    // with its "#" removed, the gray flag and the uid.
                    String newMoreURl = "https://h5.portal.example/api/".replace("api/", "") + "columnLink_detail?newsid="
                            + column.getColumnID() + "_qjrb&xky_deviceid=" + ApiUrls.commonParams().get("deviceID")
                            + "&themeColor=" + String.valueOf(themeData.themeColor).replace("#", "")
                            + "&themeGray=" + themeData.themeGray
                            + "&uid=" + uid;
                    fragment = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("URL", newMoreURl);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    // fragmentIndex lets the video page know its own position in this pager.
                    bundle.putInt("fragmentIndex", i);
                    // TV-cast video types get a details fragment and a ColumnBean conversion;
                    // every other video column gets the recycler list with a Column conversion.
                    if (VideoTypeHelper.getInstance().isTvCastVideo(column.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
                    } else {
                        fragment = new NewsColumnRvListFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    }
                    fragment.setArguments(bundle);
                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                    // epaper_style 1 selects one of two e-paper fragments; only that one is told
                    // whether it is the first tab ("2") or a later one ("1").
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        fragment = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        bundle.putString("ColumnLvPosition", i == 0 ? "2" : "1");
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new app.epaper2.EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        fragment.setArguments(bundle);
                    }
                } else if ("电视".equalsIgnoreCase(column.columnStyle)
                        || "广播".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new SubListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new SmallVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new ActivitesViewPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putInt("thisAttID", column.columnID);
                    // Unlike most branches, the raw NewColumn is passed here instead of a
                    // converted Column.
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("音频".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new AudioListFragment();
                    Bundle bundle = new Bundle();

                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putString("columnID", column.columnID + "");
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    fragment.setArguments(bundle);
                } else if ("书架".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeServiceBookCaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("NewColumn", column);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeServiceFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                }
                // Fragments are added in the same order as titles and icon URLs so the adapter and
                // tabs line up.
                fragments.add(fragment);
            }
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // every swipe.
        vpServiceNews.setOffscreenPageLimit(2);
        // The tab layout takes the gray flag as the string "2" for gray and "0" otherwise.
        String themeGray = themeData.themeGray == 1 ? "2" : "0";
        // Icon style is 0 unless the parent style is "新闻icon"; then it is 2 when
        // isShowToolsBarHeader is "1" and 1 otherwise.
        int iconStyle = ("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : "")) ? ("1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader) ? 2 : 1) : 0;
        mainSlideLayout.setViewPagerWithIcons(vpServiceNews, iconStyle, uncheckedIconUrls, iconUrls, themeGray);
        mainSlideLayout.setCurrentTab(0);
        // A single page needs no tabs, so the strip is hidden and, if no column name was passed
        // in, that page's title becomes the toolbar title.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            if (StringUtils.isEmpty(columnName)) {
                tvHomeTitle.setText(titles.get(0));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void rightMoveEvent() {
        //do nothing
    }

    @Override
    public void leftMoveEvent() {
        //do nothing
    }

    @Override
    public void hideLoading() {
        // Mirrors initFragments: the tab strip reappears only when there is more than one page, so
        // a single-page column keeps it hidden.
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // The loading spinner takes dialogColor so it matches the themed toolbar.
        contentInitProgressbar.setIndicatorColor(dialogColor);
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        //do nothing
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system bars, toolbar and tabs and goes fullscreen; portrait restores
        // them and re-applies the status bar color. The pager's two slide flags are switched in
        // opposite directions in each case.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarUtils2.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);
            vpServiceNews.setSlide2(true);
        } else {
            StatusBarUtils2.showSystemUI(getWindow().getDecorView());
            StatusBarUtils2.setStatusBarColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);
            vpServiceNews.setSlide2(false);
        }
    }

    /**
     * Keeps the pager's two slide flags opposite each other, the same pairing
     * onConfigurationChanged uses.
     */
    public void setViewPagerSlide(boolean isSlide) {
        vpServiceNews.setSlide(isSlide);
        vpServiceNews.setSlide2(!isSlide);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key press, including back, only requests portrait and is consumed, so
        // the first press leaves fullscreen rather than closing the screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks access only when the column is restricted, the restricted panel is showing and
        // a user is now logged in, such as after returning from the login flow.
        if (newColumn != null && newColumn.accessType != 0 && layout_column_restrict_error.getVisibility() == View.VISIBLE && UserSession.loggedIn) {
            if (newColumn != null) {
                columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            }
            // On success loading starts and the panel hides; otherwise the panel text is refreshed
            // for a logged-in user without rights.
            if (columnRestrict) {
                columnPresenter.start();
                setRestrictErrorVisible(false);
            } else setRestrictErrorVisible(true);
        }
    }

    /**
     * Shows or hides the access-restricted panel and swaps it with the tab container, so the two
     * are never visible together.
     */
    private void setRestrictErrorVisible(boolean visible) {
        if (visible) {
            // A logged-in user without rights gets hint2; everyone else gets the general hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is installed only when the panel goes from hidden to visible, so
            // repeated calls do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!columnRestrict && UserSession.loggedIn) return;//已登录但无权限时不处理
                        // A logged-in user who already has pages just hides the panel; one with an
                        // account but no pages hides it and starts loading; anyone not logged in
                        // is sent to the one-key login with "isdetail" set.
                        if (UserSession.loggedIn && fragments != null && fragments.size() > 0) {
                            setRestrictErrorVisible(false);
                        } else if (UserSession.loggedIn && getAccountInfo() != null) {
                            setRestrictErrorVisible(false);
                            columnPresenter.start();//已登录 进入
                        } else {
                            //未登录 进入登录
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(HomeServiceViewPagerNewsListActivity.this, mContext, bundle);
                        }
                    }
                });
            }
            // Hiding the tab container keeps the panel from sitting under a visible tab strip.
            if (flNewsNiceTabContaner.getVisibility() != View.GONE) {
                flNewsNiceTabContaner.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            // Showing the tab container here happens even when there is only one page, unlike
            // hideLoading.
            if (flNewsNiceTabContaner.getVisibility() != View.VISIBLE) {
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
        }
    }
}
