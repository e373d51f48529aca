/*
 * Runs the home screen. It asks a ColumnListPresenter for the root columns, turns the visible ones
 * into a row of equal-width text tabs at the bottom, and creates each tab's fragment only when
 * that tab is first selected. After that, unselected fragments are hidden rather than destroyed.
 * An optional user-center page is stored as a null column in the same parallel lists of columns,
 * titles, fragments and tab views, so one index addresses every list. Child NewsViewPagerFragment
 * pages drive the shared top bar, the column-customisation panel and the top background through
 * public fields and methods, keyed by currentIndex or by a column id. Startup also opens any deep
 * link or push payload handed over by the splash screen, subscribes to EventBus for later pushes,
 * and offers an update when the configured Android version is newer than the installed one.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.SplashBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.qujing.updateVersion.DownloadNewVersionService;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.widget.CustomRoundView;
import com.galvovex.qujing.widget.LinearGradientView;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.LocationHelper;
import app.adapter2.AboveColumnAdapter;
import app.adapter2.UnderColumnAdapter;
import app.adapter2.UnderTagAdapter;
import app.callback.ResultCallback;
import app.crypto.ColumnListPresenter;
import app.util4.ToastUtils;
import app.view.contract.ColumnsResponseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页：从服务器取一级栏目作为底部导航，每个栏目一页 NewsViewPagerFragment（其子栏目为顶部 tab），
 * 配置打开“我的”时再加一页个人中心。顶部栏目条、栏目定制面板和顶部背景由当前页的
 * NewsViewPagerFragment 通过本页的公开成员驱动。
 */
public class HomeActivityNew extends BaseActivity implements ColumnsResponseView, NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * 一级栏目的父栏目 id：根栏目下的栏目是底部导航。
     */
    private static final int HOME_COLUMN_ID = 0;

    /**
     * initView and the other methods dereference these views without null checks, so every view
     * used here must already be bound to the layout when initView runs.
     */
    public SwipeRefreshLayout swipeRefreshWebview;
    public TextView shequTitle;
    public RelativeLayout shequ;
    public LinearLayout shequWebLayout;
    public ScrollWebViewX5 home_webview;
    public Rota3DSwithView rota3DSwithView;
    public ImageView back_btn;
    public ImageView img_left_close;
    public View view_toolbar_bottom_line;
    public TextView btnSplashSkip;
    public FrameLayout huashuSplashView;
    public ImageView huashuSplashImgaeView;
    public FrameLayout top_big_img_parent_layout;
    public CustomRoundView top_big_img;
    public ImageView top_big_img_style3;
    public LinearGradientView top_big_img_style2;
    public ImageView top_big_img_shadow_bg;
    public ImageView top_big_img_style_bg;
    public LinearLayout layout_toolbar_container;
    public FrameLayout flNewsNiceTabContaner;
    public FrameLayout columns_parent_layout;
    public RelativeLayout columns_layout1;
    public RelativeLayout columns_layout;
    public View tabslide_bg;
    public TextView column_title;
    public ImageView right_custom_img;
    public View status_bar_view;
    public View bottom_splite_line;
    public RelativeLayout rl_home_bottom_navigation_bottom;
    public AVLoadingIndicatorView contentInitProgressbar;
    public FrameLayout layoutContainer;
    public LinearLayout layoutError;
    public RelativeLayout left_navagation_menu_layout2;
    public ImageView left_navagation_menu2;
    public ImageView left_navagation_menu_red_dot2;
    public ImageView imgFloatingHomeMsg;
    public ImageView imgWxHomeMsg;
    public LinearLayout baoliaoNotification;
    public TextView textView;
    public TextView textTitle;
    public ImageView img_score_rank;
    public RelativeLayout aloneTopBar;
    public TextView aloneTitle;
    public ImageView aloneIcon;
    public RelativeLayout alone_menu_layout;
    public ImageView alone_left_menu;
    public ImageView alone_menu_red_dot;
    public ImageView aloneRightShare;
    public LinearLayout llHomeBottomNavigationBottom;
    public View popViewSubScribe;
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
    public TextView tvColumnComplete;
    public TextView my_category_tip_text;
    public TextView my_category_text;
    public TextView more_category_text;
    public TextView more_category_tip_text;
    public RelativeLayout column_back_layout;
    public ImageView column_left_back;
    public LinearLayout custom_layout1;
    public TextView custom_channel_text1;
    public TextView custom_tip_text1;
    public CustomGridView custom_gridview1;
    public LinearLayout custom_layout2;
    public TextView custom_channel_text2;
    public TextView custom_tip_text2;
    public CustomGridView custom_gridview2;
    public LinearLayout custom_layout3;
    public TextView custom_channel_text3;
    public TextView custom_tip_text3;
    public CustomGridView custom_gridview3;
    public TextView moreNodata;
    public TextView moreNodata1;
    public TextView moreNodata2;
    public TextView moreNodata3;
    public LinearLayout custom_follow_column_layout;
    public TextView custom_follow_column_tv;
    public CustomGridView custom_follow_gridview;
    public TextView custom_follow_column_edit;
    public ImageView column_left_custom_btn;

    /**
     * 当前底部导航的下标；页面在 attach 时记下它作为自己的 tabIndex。
     */
    public int currentIndex = 0;
    /**
     * 当前底部导航对应的栏目（“我的”页为 null）
     */
    public NewColumn currentColumn;
    /**
     * 本地（定位）栏目在底部导航中的下标，没有时为 -1
     */
    public int LocationColumnPos = -1;
    /**
     * 左侧抽屉菜单，由 left_navagation_menu_layout2 和报纸页（app.epaper2.EpaperFragment）的 home_slideleft 打开
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;

    // 栏目定制面板的适配器，由当前页的 NewsViewPagerFragment 创建
    public AboveColumnAdapter aboveAdapter;
    /**
     * These adapters are only held here so that the current NewsViewPagerFragment and the panel
     * views share them; this class never builds them.
     */
    public UnderColumnAdapter underColumnAdapter;
    public UnderColumnAdapter customColumnAdapter1;
    public UnderColumnAdapter customColumnAdapter2;
    public UnderColumnAdapter customColumnAdapter3;
    public UnderTagAdapter customFollowColumnAdapter;
    public int customFollowColumnColorIndex = -1;

    /**
     * 搜索框里滚动的热搜标题（ArticleLoadCallback 填入）
     */
    public MarqueeView marqueeView;

    // 顶部背景（跟随 banner 变色）的状态
    public String topBigImgUrl = "";
    /**
     * Set to true only when Glide delivers the top background image. It goes back to false when
     * the URL is empty or the load is cleared.
     */
    public boolean TopBgisLoadSuccess = false;
    /**
     * Stays at -1 until setTopRedImgAlpha is called with save set to true, so -1 means no alpha
     * has been remembered yet.
     */
    public float lastRedImgAlpha = -1;
    /**
     * Starts fully opaque and is overwritten only by setTopColumnsBgAlpha calls with save set to
     * true.
     */
    public float lastColumnsBgAlpha = 1;
    public boolean inIndex0Page = false;
    public boolean inIndex0PageNotQuick = false;

    /**
     * Stays null until initData runs, which is why onNetConnected and onDestroy check it before
     * use.
     */
    private ColumnListPresenter columnPresenter;
    /**
     * tabColumns, tabTitles, tabFragments and tabViews are parallel: index i is the same bottom
     * tab in each list. A null column marks the user-center page, and a null fragment marks a tab
     * that has not been opened yet.
     */
    private final ArrayList<NewColumn> tabColumns = new ArrayList<>();
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    private final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * Keyed by the column id as a string, one top tab strip per bottom-navigation column, all
     * inside flNewsNiceTabContaner.
     */
    private final HashMap<String, View> tabSlideLayouts = new HashMap<>();
    /**
     * Keyed by bottom tab index. An index with no entry reads as true, so a page shows its column
     * strip until it says otherwise.
     */
    private final SparseBooleanArray showColumns = new SparseBooleanArray();
    /**
     * Remembered so that setToolBarShowContent can apply the button visibility again after every
     * tab switch.
     */
    private boolean customColumnIcon = false;
    /**
     * Once true, later errors no longer show the full-screen error layout, and reconnecting no
     * longer reloads the columns.
     */
    private boolean columnsLoaded = false;
    /**
     * The web page that last claimed the alone top bar; the back click in onClick calls goBack on
     * it.
     */
    private WebView aloneWebView;
    /**
     * Read in getBundleExtras, used once in initData, then set to null.
     */
    private SplashBean splashBean;
    /**
     * 应用未运行时收到的推送内容，由启动页转交（isFromGeTui）
     */
    private String getuiData;

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_new;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // Both reads share one try block. A null extras or a failed cast on splashBean
            // therefore leaves getuiData unread as well, and both fields stay null.
            splashBean = (SplashBean) extras.getSerializable("splashBean");
            getuiData = extras.getString("getuiData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Publishes this activity as the global home instance. onDestroy clears it only if it
        // still points here.
        readApp.homeActivityNew = this;
        readApp.isExistsHome = true;
        AudioPlayerManager.init(this);
        setStatusBar();
        // Sizes the spacer view to the status-bar height and tints it with the theme colour, so
        // the content below starts under the system bar.
        ViewGroup.LayoutParams statusParams = status_bar_view.getLayoutParams();
        statusParams.height = getStatusBarHeight();
        status_bar_view.setLayoutParams(statusParams);
        status_bar_view.setBackgroundColor(dialogColor);

        // Every overlay and optional button starts hidden. Column loading, config and the child
        // pages switch them on later.
        layoutError.setVisibility(View.GONE);
        popViewSubScribe.setVisibility(View.GONE);
        aloneTopBar.setVisibility(View.GONE);
        btnSplashSkip.setVisibility(View.GONE);
        huashuSplashView.setVisibility(View.GONE);
        columns_layout1.setVisibility(View.GONE);
        right_custom_img.setVisibility(View.GONE);
        column_left_custom_btn.setVisibility(View.GONE);
        // The score-rank button depends only on the fence config flag.
        img_score_rank.setVisibility(readApp.configBean.FenceSetting.home_right_jifen_btn ? View.VISIBLE : View.GONE);
        llHomeBottomNavigationBottom.setOrientation(LinearLayout.HORIZONTAL);
        // Starts with the configured default background; an empty URL collapses the background
        // area, as setTopBigBgImg shows.
        topBigImgUrl = readApp.configBean.TopNewSetting.top_columns_bg;
        setTopBigBgImg(topBigImgUrl, 0);

        // Both customise buttons share one listener. setCustomColumnIcon makes at most one of them
        // visible, depending on the configured side.
        View.OnClickListener customListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCustom();
            }
        };
        right_custom_img.setOnClickListener(customListener);
        column_left_custom_btn.setOnClickListener(customListener);
        View.OnClickListener closeCustomListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeColumnCustom();
            }
        };
        column_back_layout.setOnClickListener(closeCustomListener);
        column_left_back.setOnClickListener(closeCustomListener);

        // 左侧抽屉：个人信息与功能入口（其视图在 onStart 后才有，setUp 在 onPostCreate）
        mNavigationDrawerFragment = new NavigationDrawerFragment();
        // commitNow attaches the drawer fragment synchronously, so it is already in the fragment
        // manager when onPostCreate calls setUp and when the menu button is clicked.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_drawer, mNavigationDrawerFragment).commitNow();
        left_navagation_menu_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDrawerFragment.openDrawer();
            }
        });
        // Required for onGeTuiData to receive pushes; onDestroy removes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mNavigationDrawerFragment.setUp(this, null, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), "0");
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its ColumnsResponseView. Results come back through
        // showColumns, showLoading, hideLoading, showNetError and showError.
        columnPresenter = new ColumnListPresenter(this);
        // Loads the children of the root column id 0, which become the bottom tabs.
        columnPresenter.loadColumns(HOME_COLUMN_ID);
        new ArticleLoadTask(this, etSearchKeyword, getWindow().getDecorView()).run();
        // 从外部链接打开应用时，首页之上打开链接指向的页面
        if (splashBean != null) {
            // The deep link opens on top of the home screen while the columns are still loading.
            // Clearing the field keeps the same payload from opening twice.
            initappLinkIntent(null, splashBean);
            splashBean = null;
        }
        // 应用未运行时点开的推送：首页之上打开推送的页面
        if (getuiData != null) {
            // The push JSON becomes a Bundle and takes the same path that onGeTuiData uses for
            // pushes received while running.
            initLinkTyIntent(JsonUtils.jsonToBundle(getuiData));
            getuiData = null;
        }
        checkNewVersion();
    }

    /**
     * 应用运行时收到的推送（ReceiveGeTuiData）：打开推送的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeTuiData(BeanHolder.StringHolder holder) {
        // Pushes arriving while the app runs are posted as a StringHolder whose text is the JSON
        // payload. It is converted exactly like the launch-time getuiData.
        initLinkTyIntent(JsonUtils.jsonToBundle(holder.text));
    }

    /**
     * 配置的 androidVer 比本机版本新时提示更新；确认后由 DownloadNewVersionService 下载，
     * DownloadNewVersionReceiver 显示进度并交给系统安装。androidForceUpdate 为 1 时不能取消。
     */
    private void checkNewVersion() {
        // No prompt is shown when the server config is missing or its version is not strictly
        // newer than readApp.appVersionName.
        final ConfigResponse config = readApp.configresponse;
        if (config == null || !isNewerVersion(config.getAndroidVer(), readApp.appVersionName)) return;
        // Only the exact value 1 forces the update. Any other value allows postponing.
        final boolean force = config.getForceUpdate() == 1;
        // In forced mode the postpone text is empty and the flag passed after the confirm label is
        // false. In normal mode the postpone text is set and the flag is true.
        customEasyDalog(this, dialogColor, "发现新版本 " + config.getAndroidVer(), force ? "" : "以后再说", config.getAndroidDes(),
                "立即更新", !force, new ResultCallback<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // On success the service starts with the download URL, the version string
                        // as new_version_code, and a receiver. That receiver holds a Handler made
                        // on this thread, the force flag and the description.
                        Intent intent = new Intent(HomeActivityNew.this, DownloadNewVersionService.class);
                        intent.putExtra("new_version_url", config.getAndroidUrl());
                        intent.putExtra("new_version_code", config.getAndroidVer());
                        intent.putExtra("receiver", new DownloadNewVersionReceiver(HomeActivityNew.this, new Handler(), force, config.getAndroidDes()));
                        startService(intent);
                    }

                    @Override
                    public void onEmpty(Object result) {
                    }
                }, null);
    }

    /**
     * 按点分的数字逐段比较版本号（缺的段按 0），如 1.0.1 比 1.0 新，1.0.0 与 1.0 相同
     */
    private static boolean isNewerVersion(String version, String current) {
        // String.valueOf turns a null version into the text null. That text is not numeric, so
        // each of its segments counts as 0.
        String[] a = String.valueOf(version).split("\\.");
        String[] b = String.valueOf(current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing or non-numeric segment counts as 0. For example, 2.10 against 2.9: segment
            // 0 is 2 and 2, then segment 1 is 10 against 9, so the result is true.
            int x = i < a.length && StringUtils.isNumeric(a[i]) ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && StringUtils.isNumeric(b[i]) ? Integer.parseInt(b[i]) : 0;
            // The first differing segment decides the result, and later segments are never looked
            // at.
            if (x != y) return x > y;
        }
        // Equal versions, such as 1.0.0 and 1.0, fall through to false, so no update is offered.
        return false;
    }

    // ---------------- 栏目加载 ----------------

    @Override
    public void showColumns(ColumnsResponse response) {
        // The response can arrive after the activity has started finishing; building fragments
        // then would touch a dead fragment manager.
        if (isFinishing() || isDestroyed()) return;
        // A closeApp value of 1 stores the title and content, shows the close dialog and builds no
        // tabs.
        if ("1".equals(response.closeApp)) {
            readApp.closeAppTitle = response.closeAppTitle;
            readApp.closeAppContent = response.closeAppContent;
            showCloseAppDialog();
            return;
        }
        ArrayList<NewColumn> columns = new ArrayList<>();
        if (response.columns != null) {
            for (NewColumn column : response.columns) {
                // Only columns with isHide equal to 0 become bottom tabs, and server order is
                // kept.
                if (column.isHide == 0) {
                    columns.add(column);
                }
            }
        }
        // When filtering leaves nothing, the single response.column is used as a one-tab home.
        if (columns.size() == 0 && response.column != null) {
            columns.add(response.column);
        }
        // With no usable column, the error layout appears because columnsLoaded is still false.
        if (columns.size() == 0) {
            showError(getString(R.string.data_error));
            return;
        }
        columnsLoaded = true;
        layoutError.setVisibility(View.GONE);
        // The shared list in LocationHelper is replaced, not appended to, so it always mirrors the
        // current bottom columns.
        LocationHelper.getInstance().newColumns.clear();
        LocationHelper.getInstance().newColumns.addAll(columns);
        buildTabs(columns);
    }

    private void buildTabs(ArrayList<NewColumn> columns) {
        // Fragments from an earlier load are removed synchronously, before the lists are cleared.
        // Otherwise they would stay in the container with no tab pointing at them. Allowing state
        // loss lets a late response rebuild after onSaveInstanceState.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            if (fragment != null) ft.remove(fragment);
        }
        ft.commitNowAllowingStateLoss();
        tabColumns.clear();
        tabTitles.clear();
        tabFragments.clear();
        tabSlideLayouts.clear();
        flNewsNiceTabContaner.removeAllViews();
        // Reset before the scan so a reload without a local column does not keep an old position.
        LocationColumnPos = -1;

        for (int i = 0; i < columns.size(); i++) {
            NewColumn column = columns.get(i);
            // Only the first column whose style is 本地 is marked as the local tab.
            if (LocationColumnPos == -1 && "本地".equals(column.columnStyle)) {
                LocationColumnPos = i;
            }
            tabColumns.add(column);
            tabTitles.add(column.columnName);
            // Placeholders only: selectTab creates each fragment on first use.
            tabFragments.add(null);
        }
        // 配置打开“我的”时加一页个人中心，位置取配置，无效时放在最后
        if (readApp.configresponse != null && "1".equals(readApp.configresponse.getUcTabisShow())) {
            String position = readApp.configresponse.getUcTabPosition();
            // A non-numeric or out-of-range position places the user tab last. With 3 columns,
            // position 1 puts it at index 1 with the columns at 0, 2 and 3, while position 9
            // becomes 3.
            int index = StringUtils.isNumeric(position) ? Integer.parseInt(position) : tabColumns.size();
            if (index < 0 || index > tabColumns.size()) index = tabColumns.size();
            String title = readApp.configresponse.getUcTabString();
            tabColumns.add(index, null);
            tabTitles.add(index, StringUtils.isEmpty(title) ? "我的" : title);
            tabFragments.add(index, null);
            // The insertion shifts later columns right. A local column at 1 with the user tab
            // inserted at 1 moves to 2, so isHomeLocation still matches it.
            if (LocationColumnPos >= index) LocationColumnPos++;
        }

        llHomeBottomNavigationBottom.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12);
            // Converts 8 dp to pixels: at density 3 the padding is 24 px above and below.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row, whatever its
            // title length.
            llHomeBottomNavigationBottom.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        // 只有一页时不显示底部导航
        int bottomVisibility = tabTitles.size() > 1 ? View.VISIBLE : View.GONE;
        llHomeBottomNavigationBottom.setVisibility(bottomVisibility);
        rl_home_bottom_navigation_bottom.setVisibility(bottomVisibility);
        bottom_splite_line.setVisibility(bottomVisibility);
        // A rebuild keeps the previous tab when it still exists; otherwise it falls back to 0. For
        // example, index 4 with only 3 tabs now selects 0.
        selectTab(currentIndex < tabTitles.size() ? currentIndex : 0);
    }

    private Fragment createTabFragment(int index) {
        NewColumn column = tabColumns.get(index);
        Bundle bundle = new Bundle();
        // A null column is the user-center slot and gets HomeUserCenterFragment with fromLeftInto
        // set to false.
        if (column == null) {
            HomeUserCenterFragment fragment = new HomeUserCenterFragment();
            bundle.putBoolean("fromLeftInto", false);
            fragment.setArguments(bundle);
            return fragment;
        }
        NewsViewPagerFragment fragment = new NewsViewPagerFragment();
        bundle.putInt("thisAttID", column.columnID);
        bundle.putString("theParentColumnName", column.columnName);
        // The fragment receives its bottom position, and is flagged as local when that position
        // equals LocationColumnPos after any user-tab shift.
        bundle.putInt("currentIndex", index);
        bundle.putBoolean("isHomeLocation", index == LocationColumnPos);
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换底部导航：先改 currentIndex，新页面 attach 时据此记下自己的 tabIndex。
     */
    private void selectTab(int index) {
        // Out-of-range requests are ignored, including any made before the first columns arrive,
        // when the lists are empty.
        if (index < 0 || index >= tabFragments.size()) return;
        int lastIndex = currentIndex;
        currentIndex = index;
        currentColumn = tabColumns.get(index);
        // All other created pages are hidden in the same transaction that shows or adds the
        // target, so their state and scroll position survive.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            Fragment fragment = tabFragments.get(i);
            if (fragment != null && i != index) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = tabFragments.get(index);
        if (fragment == null) {
            fragment = createTabFragment(index);
            // The list entry is stored before the asynchronous commit.
            // getCurrentNewsViewPagerFragment therefore already returns the new page for
            // setToolBarShowContent below.
            tabFragments.set(index, fragment);
            ft.add(R.id.container, fragment);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();

        // Unselected titles use a light gray in dark mode and dark text otherwise. The selected
        // title uses the theme colour.
        int unselectColor = getResources().getColor(readApp.isDarkMode ? R.color.gray_999_light : R.color.text_color_333);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? dialogColor : unselectColor);
        }
        // Only the strip whose key matches the current column id stays visible. On the user-center
        // page currentColumn is null, so every strip is hidden.
        for (Map.Entry<String, View> entry : tabSlideLayouts.entrySet()) {
            entry.getValue().setVisibility(isCurrentColumn(entry.getKey()) ? View.VISIBLE : View.GONE);
        }
        setToolBarShowContent(currentColumn);
        // Posts the pair (previous, new) only on a real change, so reselecting the same tab sends
        // nothing.
        if (lastIndex != index) {
            EventBus.getDefault().post(new BeanHolder.IntPairHolder(lastIndex, index));
        }
    }

    /**
     * Compares against the column id as a string, because the strips are keyed that way.
     */
    private boolean isCurrentColumn(String attId) {
        return currentColumn != null && attId.equals(currentColumn.columnID + "");
    }

    /**
     * 返回首页某个底部导航页
     */
    public void goToHome(int index) {
        selectTab(index);
    }

    /**
     * Returns null for the user-center page, an unopened tab or an invalid index, and callers skip
     * their work in that case.
     */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentIndex < 0 || currentIndex >= tabFragments.size()) return null;
        Fragment fragment = tabFragments.get(currentIndex);
        return fragment instanceof NewsViewPagerFragment ? (NewsViewPagerFragment) fragment : null;
    }

    // ---------------- 顶部栏目条 ----------------

    /**
     * 栏目 attId 的顶部 tab 条，首次调用时建在顶部栏里；只有当前底部导航页的那条显示。
     */
    public View getTabSlideLayout(String attId, int index, int count) {
        // Creates the strip lazily the first time a column asks for it. Later calls return the
        // same view.
        View tabSlide = tabSlideLayouts.get(attId);
        if (tabSlide == null) {
            TabSlideLayout layout = new TabSlideLayout(this);
            layout.setId(R.id.main_tab_layout);
            flNewsNiceTabContaner.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabSlideLayouts.put(attId, layout);
            tabSlide = layout;
        }
        // Shown only when the caller is the current bottom tab and has at least one sub-column. A
        // page registering in the background stays hidden until selectTab matches its column id.
        tabSlide.setVisibility(index == currentIndex && count != 0 ? View.VISIBLE : View.GONE);
        return tabSlide;
    }

    public TabSlideLayout getCurrentTabSlideLayout() {
        if (currentColumn == null) return null;
        // Looks up the strip under the current column's id; the user-center page and unknown ids
        // give null.
        View view = tabSlideLayouts.get(currentColumn.columnID + "");
        return view instanceof TabSlideLayout ? (TabSlideLayout) view : null;
    }

    /**
     * 固定栏目滑出 tab 条后，在左侧显示它的名字，点击回到该栏目。
     */
    public void setFixedColumnListener(TabSlideLayout tabLayout) {
        tabLayout.setFixedColumnVisibleListener(new TabSlideLayout.OnFixedColumnVisibleListener() {
            @Override
            public void onFixedColumnVisibilityChanged(final NewColumn column, boolean isVisible) {
                // When the current page hides its column strip, columns_layout1 already shows the
                // title, so the fixed-column callback must not toggle it.
                if (!showColumns.get(currentIndex, true)) return;
                columns_layout1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                column_title.setText(column.columnName);
                // The listener is replaced on every change so the click always returns to the
                // column from the latest callback.
                columns_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
                        if (fragment != null) fragment.selectColumnById(column.columnID);
                    }
                });
            }
        });
    }

    /**
     * 第 index 页是否显示顶部栏目条；不显示时改为显示栏目标题。
     */
    public void setShowColumns(boolean show, int index) {
        // The flag is stored per page. Only the current page applies it at once; other pages get
        // it applied by setToolBarShowContent when they are selected.
        showColumns.put(index, show);
        if (index == currentIndex) {
            applyShowColumns();
        }
    }

    private void applyShowColumns() {
        boolean show = showColumns.get(currentIndex, true);
        columns_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        flNewsNiceTabContaner.setVisibility(show ? View.VISIBLE : View.GONE);
        // The title row is the exact inverse of the strip, so exactly one of the two shows.
        columns_layout1.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 栏目多时显示定制栏目按钮（配置决定在左还是在右）
     */
    public void setCustomColumnIcon(boolean show) {
        customColumnIcon = show;
        // A value of 1 puts the button on the left; any other value puts it on the right.
        boolean left = readApp.configBean.TopNewSetting.column_left_custom_btn == 1;
        column_left_custom_btn.setVisibility(show && left ? View.VISIBLE : View.GONE);
        right_custom_img.setVisibility(show && !left ? View.VISIBLE : View.GONE);
    }

    /**
     * 顶部栏显示 column 的内容：新闻页显示栏目条或栏目标题，其他页收起。
     */
    public void setToolBarShowContent(NewColumn column) {
        // A page counts as news only if the current fragment is a NewsViewPagerFragment. The user
        // center collapses the whole column bar.
        boolean isNews = getCurrentNewsViewPagerFragment() != null;
        columns_parent_layout.setVisibility(isNews ? View.VISIBLE : View.GONE);
        aloneTopBar.setVisibility(View.GONE);
        if (column != null) {
            // A user-set customColumnName takes precedence over the server name.
            column_title.setText(StringUtils.isEmpty(column.customColumnName) ? column.columnName : column.customColumnName);
        }
        if (isNews) {
            applyShowColumns();
            setCustomColumnIcon(customColumnIcon);
        } else {
            right_custom_img.setVisibility(View.GONE);
            column_left_custom_btn.setVisibility(View.GONE);
        }
    }

    // ---------------- 栏目定制面板 ----------------

    /**
     * 打开当前页的栏目定制面板
     */
    public void columnCustom() {
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        // Does nothing on the user-center page or before the page exists.
        if (fragment == null) return;
        popViewSubScribe.setVisibility(View.VISIBLE);
        fragment.initColumnViews();
    }

    private void closeColumnCustom() {
        popViewSubScribe.setVisibility(View.GONE);
        // Clears the static edit flag on the adapter, so the next time the panel opens it starts
        // outside edit mode.
        AboveColumnAdapter.editMode = false;
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            fragment.onColumnEditFinished();
        }
    }

    // ---------------- 顶部背景 ----------------

    public void setTopRedImgAlpha(float alpha, boolean save) {
        // The background layer and the status-bar spacer fade together. save records the value in
        // lastRedImgAlpha for later restoring.
        top_big_img_style_bg.setAlpha(alpha);
        status_bar_view.setAlpha(alpha);
        if (save) {
            lastRedImgAlpha = alpha;
        }
    }

    public void setTopColumnsBgAlpha(float alpha, boolean save) {
        Drawable background = columns_parent_layout.getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share the drawable
            // state. The clamp then scales the value: 0.5 gives 127 and 1.3 gives 255.
            background.mutate().setAlpha((int) (Math.max(0, Math.min(1, alpha)) * 255));
        }
        if (save) {
            lastColumnsBgAlpha = alpha;
        }
    }

    /**
     * 顶部大背景图；url 为空时收起（position 为当前栏目页的位置）。
     */
    public void setTopBigBgImg(String url, int position) {
        // An empty URL clears the image and hides the whole background container.
        if (StringUtils.isEmpty(url)) {
            TopBgisLoadSuccess = false;
            top_big_img_style3.setImageDrawable(null);
            top_big_img_parent_layout.setVisibility(View.GONE);
            return;
        }
        top_big_img_parent_layout.setVisibility(View.VISIBLE);
        // A CustomTarget is used instead of loading straight into the view, so the success flag
        // can be updated alongside the drawable.
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                top_big_img_style3.setImageDrawable(resource);
                TopBgisLoadSuccess = true;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                top_big_img_style3.setImageDrawable(placeholder);
                TopBgisLoadSuccess = false;
            }
        });
    }

    public void setTopBigBgImgWH(int height) {
        ViewGroup.LayoutParams params = top_big_img_parent_layout.getLayoutParams();
        params.height = height;
        top_big_img_parent_layout.setLayoutParams(params);
    }

    public void setStatusBarBeforeColor() {
        setStatusBar();
    }

    // ---------------- 全屏与网页页 ----------------

    /**
     * 第 tabIndex 页的视频全屏时收起首页的顶部栏与底部导航，退出全屏时恢复。
     */
    public void fullScreenHideShowViews(boolean isFullscreen, int fragmentIndex, int tabIndex) {
        // Fullscreen changes from pages that are not the current tab are ignored.
        if (tabIndex != currentIndex) return;
        int visibility = isFullscreen ? View.GONE : View.VISIBLE;
        layout_toolbar_container.setVisibility(visibility);
        // On leaving fullscreen, the column bar comes back only if the current page is a news
        // page.
        columns_parent_layout.setVisibility(isFullscreen || getCurrentNewsViewPagerFragment() == null ? View.GONE : View.VISIBLE);
        setBottomColumnShowOrHide(!isFullscreen);
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            // Passes the inverse of the fullscreen flag to the page, so sliding is off while the
            // video fills the screen.
            fragment.setSlideEnabled(!isFullscreen);
        }
    }

    public void setBottomColumnShowOrHide(boolean visible) {
        // Even when asked to show, a single-tab home keeps the bottom bar hidden, matching
        // buildTabs.
        int visibility = visible && tabTitles.size() > 1 ? View.VISIBLE : View.GONE;
        llHomeBottomNavigationBottom.setVisibility(visibility);
        rl_home_bottom_navigation_bottom.setVisibility(visibility);
        bottom_splite_line.setVisibility(visibility);
    }

    /**
     * 网页页面自己的标题栏：显示 leftTitle，返回键让网页后退。
     */
    public void setCurrentColumnName(WebView webview, boolean visible, String leftTitle) {
        aloneWebView = webview;
        aloneTopBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        aloneTitle.setText(leftTitle);
        // The back icon reflects canGoBack at the moment of this call; nothing here updates it as
        // the page navigates afterwards.
        aloneIcon.setVisibility(webview != null && webview.canGoBack() ? View.VISIBLE : View.GONE);
    }

    // ---------------- 点击 ----------------

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_error) {
            layoutError.setVisibility(View.GONE);
            // Retrying hides the error layout and requests the root columns again.
            columnPresenter.loadColumns(HOME_COLUMN_ID);
        } else if (id == R.id.img_score_rank || id == R.id.right_jifen_btn_layout) {
            openCredit();
        } else if (id == R.id.aloneIcon || id == R.id.aloneTitle) {
            // Back on the alone bar steps back in the stored web page, and falls back to the first
            // tab when there is no history.
            if (aloneWebView != null && aloneWebView.canGoBack()) {
                aloneWebView.goBack();
            } else {
                goToHome(0);
            }
        } else if (id == R.id.alone_left_menu) {
            // 个人中心页
            int userTab = tabColumns.indexOf(null);
            if (userTab >= 0) selectTab(userTab);
        }
    }

    /**
     * 积分商城
     */
    private void openCredit() {
        // The user-center custom link wins. The server config's mall URL is used only when that
        // link is empty and the config exists.
        String url = readApp.configBean.UserCenterSetting.custom_jifen_link_url;
        if (StringUtils.isEmpty(url) && readApp.configresponse != null) {
            url = readApp.configresponse.duibaMallUrl;
        }
        Intent intent = new Intent(this, CreditActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 点击搜索框里滚动的热搜标题：打开搜索页并以该标题为提示词
     */
    public void openHotSearch(AudioArticleBean articleBean) {
        Intent intent = new Intent(this, SearchNewsActivity.class);
        // Column id 0 matches the root id the home tabs are loaded from.
        intent.putExtra("columnId", "0");
        intent.putExtra("hotArticle", articleBean);
        startActivity(intent);
    }

    /**
     * 账号在服务端失效：清除本地登录并通知各页面
     */
    public void loginOutMethod(String reason) {
        // Local login data is cleared before the LoginOut event is posted, so subscribers already
        // see the logged-out state. The toast appears only with a non-empty reason.
        readApp.LoginOutClearCacheData(this);
        EventBus.getDefault().post(new BeanHolder.StringHolder6("LoginOut"));
        if (!StringUtils.isEmpty(reason)) {
            ToastUtils.show(reason);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open customisation panel and runs its edit-finished step, instead
        // of leaving the screen.
        if (popViewSubScribe.getVisibility() == View.VISIBLE) {
            closeColumnCustom();
            return;
        }
        super.onBackPressed();
    }

    // ---------------- 加载状态与网络 ----------------

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        // After the first successful load, later failures only hide the spinner and leave the
        // existing tabs on screen.
        hideLoading();
        if (!columnsLoaded) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
        // Reconnecting retries automatically, but only while no columns have loaded and after
        // initData has created the presenter.
        if (!columnsLoaded && columnPresenter != null) {
            columnPresenter.loadColumns(HOME_COLUMN_ID);
        }
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onDestroy() {
        if (columnPresenter != null) {
            // Cancels pending column requests before teardown; showColumns also checks isDestroyed
            // for any response already on its way.
            columnPresenter.cancelRequests();
        }
        EventBus.getDefault().unregister(this);
        // Clears the global reference only if it still points here, so a newer home instance that
        // registered itself is left in place.
        if (readApp.homeActivityNew == this) {
            readApp.homeActivityNew = null;
            readApp.isExistsHome = false;
        }
        super.onDestroy();
    }
}
