/*
 * Shows the news list of one service column, with title, access check, paging and inline video
 * that can switch to full screen on rotation. The column arrives through the launch bundle, and
 * initData asks the presenter for its metadata. getServiceColumnsID then either loads news or
 * shows the access-restricted panel. Each page is passed to getServiceNewListData and appended to
 * dataList, which is shared with whichever adapter was built for the configured list style. Paging
 * cursors returned in isHashNextPager are fed back into the next loadNews call.
 */
package com.galvovex.qujing.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleListParser;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import app.crypto.NewsListPresenter2;

import login.OneKeyLoginHelper;

import app.view.contract.NewsListView;

import app.gray.Logger2;
import app.gray.DeviceCheck;

import account3.UserSession;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListView, NewsListBaseActivity.LoadCallback {
    @BindView(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.viewErrorTv)
    TextView viewErrorTv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Set when the restricted-panel click opens the login flow, so that onResume re-checks access
     * once after the user returns.
     */
    private boolean waitingLogin;


    /**
     * Passed unchanged into SubAdapterParamsBean.topStyle.
     */
    private int topStyle = 1;

    /**
     * Refreshed from the global config in setupAdapter; 1 or 2 selects SubAdapter, any other value
     * selects NewsAdapter.
     */
    private int listStyle = 0;
    private NewsAdapter newsAdapter = null;
    private SubAdapter subAdapter;



    private int columnId = 0;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    /**
     * Paging cursor from the presenter (isHashNextPager), sent back on the next loadNews;
     * onMyRefresh sends 0 instead.
     */
    private int pageNum = 0;
    int pageCount = 0;


    private NewsListPresenter2 presenter;

    /**
     * True only after getServiceColumnsID received a column with a non-empty name; the
     * restricted-panel click uses it to decide whether it can load news directly.
     */
    private boolean columnLoaded = false;
    private Column column;

    /**
     * Updated by switchPlayerMode; onResume re-hides the system bars when this is false and a
     * player has been moved to full screen.
     */
    private boolean isPortrait = false;

    private String columnName;
    /**
     * Holds the adapter's player view while it sits in the full-screen container, so
     * switchPlayerMode can hand it back and onDestroy can release it.
     */
    private AliyunVodPlayerView playerView;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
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
    protected void getBundleExtras(Bundle savedInstanceState) {
        // The id is stored as a string; Integer.parseInt throws NumberFormatException if the key
        // is present but its value is null or non-numeric.
        columnId = savedInstanceState.containsKey("thisAttID") ? Integer.parseInt(savedInstanceState.getString("thisAttID")) : 0;
        columnName = savedInstanceState.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) savedInstanceState.getSerializable("column"));

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void getServiceColumnsID(NewColumn column) {
        if (column != null && !StringUtils.isEmpty(column.columnName)) {
            this.column = ExchangeColumnBean.exchangeNewColumn(column);
            columnLoaded = true;
            if (this.column != null) {
                columnId = this.column.columnId;
                columnName = this.column.columnName;
                tvHomeTitle.setText(columnName);
                // A true result means the user's group may read this column, so news is loaded;
                // false shows the restricted panel.
                columnRestrict = checkColumnContainUserGroupID(this.column.accessType, this.column.allowUserGroupID);
                if (columnRestrict) {
                    presenter.loadNews(this, pageCount, columnId, pageNum, dataList.size());
                } else {
                    showColumnRestrict(true);
                }
            }

        } else
            onMyRefresh();
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> newslist) {
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(newslist);
        if (dataList.size() <= 0) {
            layout_error.setVisibility(View.VISIBLE);
            viewErrorTv.setText("暂时还没有内容");
        } else {
            layout_error.setVisibility(View.GONE);
            refreshList();
        }
        // Called in both branches, so the pull-to-refresh indicator stops even when nothing came
        // back.
        lvHomeServiceNewlist.finishRefresh();
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Does nothing when the bundle carried no column, so the presenter is never asked in that
        // case.
        if (column != null)
            presenter.loadServiceColumns(columnId);
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setStatusBar();
        }
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color.
        int detailToolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // If the toolbar would be the same color as the icons tinted with iconColor, the icons
        // would disappear; gray mode also forces dialogColor.
        if (readApp.isOneKeyGray || detailToolbarColor == iconColor) {
            detailToolbarColor = dialogColor;
        }

        // Color.parseColor yields 0 only for fully transparent black, which is treated as "no
        // toolbar color" and replaced by dialogColor.
        if (detailToolbarColor != 0) {
            mToolbar.setBackgroundColor(detailToolbarColor);
            mLineV.setBackgroundColor(detailToolbarColor);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                StatusBarUtils2.setStatusBarColor(this, dialogColor);
            } else
                StatusBarUtils2.setStatusBarColor(this, detailToolbarColor);
        } else {
            StatusBarUtils2.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }


        // Runs after the branches above, so gray theme always overrides the status bar color they
        // chose.
        if (themeData.themeGray == 1) {
            StatusBarUtils2.setStatusBarColor(this, dialogColor);
        }
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.new_share_btn_icon), iconColor));
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        img_left_close.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.icon_close), iconColor));

        img_left_navagation_back.setBackground(null);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        lvHomeServiceNewlist.setLoadingColor(dialogColor);

        setListView(lvHomeServiceNewlist, this);
        // The presenter is created last, from the column read out of the bundle; initData, the
        // refresh and paging handlers and onDestroy all dereference it, so they rely on this
        // having run first.
        presenter = new NewsListPresenter2(this, column);
    }

    @Override
    public void isHashNextPager(boolean isHasPager, int pageNum, int pageCount) {
        // Stores the presenter's paging state. onMyGetBootom checks isHashMore, and the cursors
        // are sent back on the next page request; the footer is shown or hidden to match.
        isHashMore = isHasPager;
        this.pageNum = pageNum;
        this.pageCount = pageCount;
        addFootViewForListView(isHasPager);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    private void bindAdapter() {
        // Builds a fresh adapter each time, and listStyle is re-read in setupAdapter before the
        // choice below, so the adapter matches the current config.
        setupAdapter();
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null)
                lvHomeServiceNewlist.setAdapter(subAdapter);
        } else {
            if (newsAdapter != null) {
                lvHomeServiceNewlist.setAdapter(newsAdapter);
            }
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    private void setupAdapter() {
        Logger2.warn(TAG_LOG, TAG_LOG + "-currentColumn-" + columnId);
        // For NewsAdapter, a non-zero column top count is used unless the parser's static topNum
        // is also non-zero, which wins. For example, column 3 and topNum 0 gives 3, while topNum 5
        // gives 5 either way. SubAdapter ignores this and uses column.topCount.
        int top = 0;
        if (column != null && column.getColumnTopNum() != 0) {
            top = column.getColumnTopNum();
            if (ArticleListParser.topNum != 0)
                top = ArticleListParser.topNum;
        } else
            top = ArticleListParser.topNum;

        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        if (listStyle == 1 || listStyle == 2) {

            SubAdapterParamsBean bean = new SubAdapterParamsBean();
            bean.mContext = mContext;
            // Both adapters get the same dataList instance that getServiceNewListData fills.
            bean.dataList = dataList;
            bean.column = column;
            bean.topArticleNum = column != null ? column.topCount : 0;
            bean.listStyle = listStyle;
            bean.topStyle = topStyle;

            subAdapter = new SubAdapter(bean);
            subAdapter.columnId = columnId;
        } else {
            newsAdapter = new NewsAdapter(this, dataList, top, column);
            newsAdapter.columnId = columnId;
        }
    }

    /*显示或隐藏栏目访问受限提示*/
    private void showColumnRestrict(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && UserSession.loggedIn ?
                    R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing when the column is readable and the user is logged in. A
                        // logged-in tap with loaded metadata, or with account info present, hides
                        // the panel and loads news. Otherwise waitingLogin is set and the one-key
                        // login flow starts.
                        if (columnRestrict || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && columnLoaded) {
                                showColumnRestrict(false);
                                presenter.loadNews(HomeServiceNewsListActivity.this, pageCount, columnId, pageNum, dataList.size());
                            } else if (!UserSession.loggedIn || getAccountInfo() == null) {
                                waitingLogin = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(HomeServiceNewsListActivity.this, mContext, bundle);
                            } else {
                                showColumnRestrict(false);
                                presenter.loadNews(HomeServiceNewsListActivity.this, pageCount, columnId, pageNum, dataList.size());
                            }
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    private void refreshList() {
        // The first page has no adapter yet, so bindAdapter creates and attaches one. Later pages
        // only push the updated list and notify the adapter.
        if (subAdapter != null) {
            subAdapter.setDataList(dataList);
            subAdapter.notifyDataSetChanged();
        } else if (newsAdapter != null) {
            newsAdapter.setData(dataList);
            Logger2.info("===", "===" + column.getTopCount());
            newsAdapter.notifyDataSetChanged();
        } else {
            bindAdapter();
        }

    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Moves the inline player between the list and the full-screen container according to the
        // new orientation.
        switchPlayerMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight presenter requests, stops inline playback and releases any player held
        // for full screen.
        presenter.cancelRequests();
        if (newsAdapter != null) {
            newsAdapter.stopPlaying();
        }
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back only requests portrait and consumes the key, leaving the activity
            // open; when that change reaches onConfigurationChanged, the player is put back into
            // the list.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMyGetBootom() {
        // Bottom-reached handler: fetches the next page with the stored cursors and the current
        // row count, but only when the last response reported more pages.
        if (isHashMore) {
            presenter.loadNews(HomeServiceNewsListActivity.this, pageCount, columnId, pageNum, dataList.size());
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets paging and passes zeros to the presenter. The response then replaces dataList if
        // the base class flags it as a refresh.
        pageCount = 0;
        presenter.loadNews(HomeServiceNewsListActivity.this, 0, columnId, 0, 0);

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
        if (newsAdapter != null && newsAdapter.isPlaying()) {
            newsAdapter.getPlayerView().pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isPortrait && playerView != null) {
            UrlUtils.setSystemUiVisible(this, false);
        }

        // Runs once after the login flow: access is re-checked only for columns whose accessType
        // is non-zero. Readable columns hide the panel and load news; otherwise the panel is shown
        // again.
        if (waitingLogin && UserSession.loggedIn && column != null && column.accessType != 0) {
            waitingLogin = false;
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (UserSession.loggedIn) {
                    showColumnRestrict(false);
                    presenter.loadNews(HomeServiceNewsListActivity.this, pageCount, columnId, pageNum, dataList.size());
                } else {
                    showColumnRestrict(true);
                }
            } else {
                showColumnRestrict(true);
            }
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        // Tapping the error layout retries from the column metadata request.
        switch (view.getId()) {
            case R.id.layout_error:
                initData();
                break;
        }
    }

    @Override
    public void rightMoveEvent() {


    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    public void showException(String message) {
        ToastUtils.showShort(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner is shown only while isFirst is set, so later refreshes and pages rely on the
        // list's own indicators.
        if (isFirst) {
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * 正常、全屏分别设置不同的播放器模式
     *
     * @param portrait true 为竖屏
     */
    private void switchPlayerMode(boolean portrait) {
        isPortrait = portrait;
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (portrait) { // 竖屏
                UrlUtils.setSystemUiVisible(this, true);
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    /*如果全屏容器中有播放器，则放回列表*/
                    newsAdapter.restorePlayerView(playerView);
                }
            } else { // 全屏
                UrlUtils.setSystemUiVisible(this, false);
                AliyunVodPlayerView playerView1 = newsAdapter.getPlayerView();
                ((ViewGroup) playerView1.getParent()).removeAllViews();
                playerView = playerView1;
                video_layout.removeAllViews();
                video_layout.addView(playerView1);

            }
            parent_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshControlScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(portrait ? false : true);
        }
        // 再执行一次切换，不改变系统栏
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (portrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.restorePlayerView(playerView);
                }
            } else {
                AliyunVodPlayerView playerView1 = newsAdapter.getPlayerView();
                ((ViewGroup) playerView1.getParent()).removeAllViews();
                playerView = playerView1;
                video_layout.removeAllViews();
                video_layout.addView(playerView1);
            }
            parent_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshControlScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(portrait ? false : true);
        }
    }
}
