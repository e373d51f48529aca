/*
 * Home screen that asks ColumnListPresenter for the top-level columns, turns each visible one into
 * a bottom tab, and creates each tab's NewsViewPagerFragment only on its first visit, hiding and
 * showing fragments after that. The parallel lists tabColumns, tabFragments and tabViews share
 * indexes, and currentIndex points into them. Until columns have loaded once, errors show the
 * error layout, and a tap on it or a reconnect asks again; after that, errors only hide the
 * spinner. Switching tabs posts the old and new index on EventBus, and back closes the drawer
 * before leaving.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import analytics.BeanHolder;
import app.crypto.ColumnListPresenter;
import app.util4.ToastUtils;
import app.view.contract.ColumnsResponseView;

import java.util.ArrayList;

/**
 * 旧版首页（ReaderApplication.userNewHome 为 false 时使用）：左侧抽屉、顶部 Toolbar，
 * 一级栏目作为底部导航，每个栏目一页 NewsViewPagerFragment。
 */
public class HomeActivity extends BaseActivity implements ColumnsResponseView {

    /**
     * Column id asked for on first load, on retry from the error layout and on reconnect.
     */
    private static final int HOME_COLUMN_ID = 0;

    public SwipeRefreshLayout swipeRefreshWebview;
    public TextView shequTitle;
    public RelativeLayout shequ;
    public LinearLayout shequWebLayout;
    public ScrollWebViewX5 home_webview;
    public Rota3DSwithView rota3DSwithView;
    public ImageView back_btn;
    public ImageView img_left_close;
    public DrawerLayout drawer_layout;
    public RelativeLayout home_layout;
    public RelativeLayout rl_home_bottom_navigation_bottom;
    public AVLoadingIndicatorView contentInitProgressbar;
    public LinearLayout llHomeBottomNavigationBottom;
    public TextView btnSplashSkip;
    public FrameLayout huashuSplashView;
    public ImageView huashuSplashImgaeView;
    public LinearLayout layoutError;
    public LinearLayout layout_toolbar_container;
    public FrameLayout layoutContainer;
    public View popViewSubScribe;
    public View vCateGory;
    public View vCateGoryMore;
    public TextView tvColumnComplete;
    public TextView my_category_tip_text;
    public TextView my_category_text;
    public TextView more_category_text;
    public TextView more_category_tip_text;
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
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
    public ImageView imgFloatingHomeMsg;
    public ImageView imgWxHomeMsg;
    public Toolbar homeToolbar;
    public View bottom_splite_line;
    public View toolbar_top_v2;
    public View toolbar_top_v0;
    public LinearLayout baoliaoNotification;
    public TextView textView;
    public TextView textTitle;

    /**
     * 当前底部导航的下标
     */
    public int currentIndex = 0;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * 商城页所在的底部导航下标，没有时为 -1
     */
    public int storePageIndex = -1;
    /**
     * 凸起样式的底部导航下标
     */
    public ArrayList<Integer> bottomHumpIndexs = new ArrayList<>();

    private ColumnListPresenter columnPresenter;
    /**
     * Shares its indexes with tabFragments and tabViews; showColumns refills all three together.
     */
    private final ArrayList<NewColumn> tabColumns = new ArrayList<>();
    /**
     * A null slot is a tab not visited yet; goToHome fills it.
     */
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    private final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * Set true by the first successful showColumns and never cleared, so later failures keep the
     * tabs on screen.
     */
    private boolean columnsLoaded = false;
    /**
     * Web view last handed to setCurrentColumnName, whose history the web back button walks.
     */
    private WebView currentWebView;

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
        return R.layout.activity_home;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        // Raised here and lowered in onDestroy.
        readApp.isExistsHome = true;
        setStatusBar();
        layoutError.setVisibility(View.GONE);
        popViewSubScribe.setVisibility(View.GONE);
        btnSplashSkip.setVisibility(View.GONE);
        huashuSplashView.setVisibility(View.GONE);
        llHomeBottomNavigationBottom.setOrientation(LinearLayout.HORIZONTAL);
        homeToolbar.setTitle(readApp.configBean.appName);

        // 左侧抽屉：个人信息与功能入口
        FrameLayout drawerContainer = new FrameLayout(this);
        // A fresh id lets the fragment transaction find this container, which is built in code.
        drawerContainer.setId(View.generateViewId());
        drawer_layout.addView(drawerContainer, new DrawerLayout.LayoutParams(
                (int) (300 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        mNavigationDrawerFragment = new NavigationDrawerFragment();
        // commitNow adds the fragment before the next line calls setUp on it; a plain commit would
        // run later.
        getSupportFragmentManager().beginTransaction().replace(drawerContainer.getId(), mNavigationDrawerFragment).commitNow();
        mNavigationDrawerFragment.setUp(this, homeToolbar, drawerContainer.getId(), drawer_layout, "0");
    }

    @Override
    protected void initData() {
        columnPresenter = new ColumnListPresenter(this);
        columnPresenter.loadColumns(HOME_COLUMN_ID);
    }

    @Override
    public void showColumns(ColumnsResponse response) {
        // The reply can arrive after the activity has begun closing; its views and fragment
        // manager are then left alone.
        if (isFinishing() || isDestroyed()) return;
        ArrayList<NewColumn> columns = new ArrayList<>();
        if (response.columns != null) {
            for (NewColumn column : response.columns) {
                // Only columns with isHide 0 become tabs; of five columns with two hidden, three
                // tabs are built.
                if (column.isHide == 0) {
                    columns.add(column);
                }
            }
        }
        // If none are left, the reply's single column is used as the only tab.
        if (columns.size() == 0 && response.column != null) {
            columns.add(response.column);
        }
        // With no column at all, showError runs, and it shows the error layout only if columns
        // never loaded.
        if (columns.size() == 0) {
            showError(getString(R.string.data_error));
            return;
        }
        columnsLoaded = true;
        layoutError.setVisibility(View.GONE);
        // All three lists are rebuilt together so their indexes match the new columns.
        tabColumns.clear();
        tabColumns.addAll(columns);
        tabFragments.clear();
        llHomeBottomNavigationBottom.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < columns.size(); i++) {
            final int index = i;
            // Placeholder so the list size equals the tab count, which goToHome checks.
            tabFragments.add(null);
            TextView tab = new TextView(this);
            tab.setText(columns.get(i).columnName);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToHome(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share; with four tabs, a quarter each.
            llHomeBottomNavigationBottom.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        // Bars are shown, the bottom one only with more than one tab, and the first tab is opened.
        setTabViewVisible(true);
        goToHome(0);
    }

    /**
     * 切换到第 index 个底部导航页
     */
    public void goToHome(int index) {
        // Out-of-range indexes are ignored, including any call before columns load, when the list
        // is empty.
        if (index < 0 || index >= tabFragments.size()) return;
        // The previous index is kept for the tab-change event.
        int lastIndex = currentIndex;
        currentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every created fragment is hidden first, so after this transaction only the chosen one is
        // visible.
        for (Fragment fragment : tabFragments) {
            if (fragment != null) ft.hide(fragment);
        }
        Fragment fragment = tabFragments.get(index);
        if (fragment == null) {
            NewColumn column = tabColumns.get(index);
            fragment = new NewsViewPagerFragment();
            // The arguments carry the column id, name, tab index and the column itself.
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", column.columnID);
            bundle.putString("theParentColumnName", column.columnName);
            bundle.putInt("currentIndex", index);
            bundle.putSerializable("column", column);
            fragment.setArguments(bundle);
            tabFragments.set(index, fragment);
            // On the first visit the new fragment is added to the container; later visits only
            // show it.
            ft.add(R.id.container, fragment);
        } else {
            ft.show(fragment);
        }
        // Commits even after the activity has saved its state; such a change can be lost if the
        // activity is later restored from that state.
        ft.commitAllowingStateLoss();
        // The chosen tab takes dialogColor; the rest take gray_999_light in dark mode and
        // text_color_333 otherwise.
        int unselectColor = getResources().getColor(readApp.isDarkMode ? R.color.gray_999_light : R.color.text_color_333);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? dialogColor : unselectColor);
        }
        // Tapping the tab already shown posts nothing, though the transaction above still runs.
        if (lastIndex != index) {
            EventBus.getDefault().post(new BeanHolder.IntPairHolder(lastIndex, index));
        }
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentIndex < 0 || currentIndex >= tabFragments.size()) return null;
        Fragment fragment = tabFragments.get(currentIndex);
        // Null when the tab's fragment has not been created yet.
        return fragment instanceof NewsViewPagerFragment ? (NewsViewPagerFragment) fragment : null;
    }

    /**
     * 视频全屏时收起底部导航和顶部栏
     */
    public void setTabViewVisible(boolean visible) {
        layout_toolbar_container.setVisibility(visible ? View.VISIBLE : View.GONE);
        setBottomColumnShowOrHide(visible);
    }

    public void setBottomColumnShowOrHide(boolean visible) {
        // A single tab shows no bottom bar even when visible is true; with two or more tabs the
        // bar follows visible.
        int visibility = visible && tabViews.size() > 1 ? View.VISIBLE : View.GONE;
        llHomeBottomNavigationBottom.setVisibility(visibility);
        rl_home_bottom_navigation_bottom.setVisibility(visibility);
        bottom_splite_line.setVisibility(visibility);
    }

    /**
     * 栏目页是否提供栏目订阅（定制）面板
     */
    public void setIsShowSubScribe(boolean isShow) {
        // True changes nothing here; only false acts, by hiding the panel.
        if (!isShow) {
            popViewSubScribe.setVisibility(View.GONE);
        }
    }

    /**
     * Toolbar 显示应用名（logo 样式）或父栏目名
     */
    public void setIsShowNiceTab(boolean showLogoToolbar, boolean isNewsViewPager, String parentColumnName) {
        // The title is the app name when the logo style is asked for or the parent name is empty,
        // and the parent name otherwise; calls with isNewsViewPager false leave the title as it
        // is.
        if (isNewsViewPager) {
            homeToolbar.setTitle(showLogoToolbar || StringUtils.isEmpty(parentColumnName) ? readApp.configBean.appName : parentColumnName);
        }
    }

    /**
     * 网页页面的标题：visible 时在 Toolbar 上显示 leftTitle，返回键让网页后退
     */
    public void setCurrentColumnName(WebView webview, boolean visible, String leftTitle) {
        // Remembered even when visible is false, so the web back button still works on it.
        currentWebView = webview;
        if (visible) {
            homeToolbar.setTitle(leftTitle);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // Retry: hide the error layout and ask for the columns again.
        if (id == R.id.layoutError) {
            layoutError.setVisibility(View.GONE);
            columnPresenter.loadColumns(HOME_COLUMN_ID);
        } else if (id == R.id.imgbtn_webview_back) {
            // Does nothing when the page has no history to go back to.
            if (currentWebView != null && currentWebView.canGoBack()) {
                currentWebView.goBack();
            }
        }
    }

    /**
     * 账号在服务端失效：清除本地登录并通知各页面
     */
    public void loginOutMethod(String reason) {
        // Local login data is cleared before the LoginOut event is posted; the toast shows only
        // for a non-empty reason.
        readApp.LoginOutClearCacheData(this);
        EventBus.getDefault().post(new BeanHolder.StringHolder6("LoginOut"));
        if (!StringUtils.isEmpty(reason)) {
            ToastUtils.show(reason);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and only closes.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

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
        hideLoading();
        // After a first load, errors keep the current tabs and only stop the spinner.
        if (!columnsLoaded) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
        // Reloads only while no columns have ever been shown; the null check covers a reconnect
        // that comes before initData made the presenter.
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
            // Pending column requests are cancelled before the flag is lowered and the activity is
            // torn down.
            columnPresenter.cancelRequests();
        }
        readApp.isExistsHome = false;
        super.onDestroy();
    }
}
