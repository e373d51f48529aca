/*
 * Shows a column's articles as a two-column grid, keeping only entries whose articleType is "2",
 * with pull-to-refresh, paging, a login-gated access screen and an optional floating ad. initView
 * checks access. If access is allowed and the parent fragment is visible, it creates a
 * NewsListPresenter with this fragment as the listener. The presenter then calls back into the
 * ColumnView methods: startLoadNetData, setHasMoretData, getNewData for the first page and
 * getNextData for later pages. Those callbacks fill dataList, which the grid adapter shares.
 * Paging counters from setHasMoretData are passed back unchanged in onLoadMore. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.videoPlayer.adapter.VideoBoxGridListAdapter;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.crypto.NewsListPresenter;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;

import account3.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gray.Logger2;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ColumnView supplies the presenter's result callbacks, and XRecyclerView.LoadingListener supplies
 * onRefresh and onLoadMore for pull-down and scroll-to-end.
 */
public class VideoBoxGridFragment extends ReaderFragment implements ColumnView, XRecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;


    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Set by loadFloatingAd to the last type-11 ad that is not blocked. Until it is set, clicking
     * the image does nothing and NoOneFloatingAdv will not show the image.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    int floatingAdId;
    /**
     * isFloatAdvHidden follows the latest NoOneFloatingAdvBean event. isFloatAdv is read from
     * arguments (default true) and gates loadFloatingAd.
     */
    boolean isFloatAdvHidden;
    boolean isFloatAdv;
    /**
     * The same list instance is handed to the adapter, so mergeList changes the grid's backing
     * data directly.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Null until the first loadColumnData call. onRefresh ends the spinner and returns while it is
     * still null.
     */
    private BasePresenter presenter;
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    public Column column;
    public Column childColumn;
    private VideoBoxGridListAdapter gridAdapter;
    /**
     * Stays null when the arguments lack "videoPlayer", which is why it is compared with
     * Boolean.TRUE.equals instead of being unboxed.
     */
    private Boolean isVideoPlayer;
    public boolean autoPlayChanged;
    public boolean isRefreshing, isLoadingMore, hasMoreData;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    String parentColumnName;
    /**
     * Paging state copied from the presenter in setHasMoretData and passed straight back in
     * onLoadMore. onRefresh resets only pageIndex, to 0.
     */
    private int pageSize, pageCount, totalCount;
    int pageIndex;

    /**
     * 合并列表，只保留视频稿件
     */
    private void mergeList(ArrayList<HashMap<String, String>> req, boolean clearList) {

        if (clearList) {
            dataList.clear();
        }
        // The clear runs before this check, so a refresh with an empty or null list still empties
        // the grid's data.
        if (req == null || req.size() <= 0)
            return;

        // Filters req in place. After a removal, i is stepped back so the element that shifted
        // into slot i is also tested. For articleTypes [2,1,1,2], index 1 is removed and then the
        // new index 1 is removed, leaving [2,2].
        for (int i = 0; i < req.size(); i++) {
            if (!"2".equals(req.get(i).get("articleType"))) {
                req.remove(i);
                i--;
            }
        }

        // The caller's list has been shortened by the loop above, so it now holds only the kept
        // entries.
        dataList.addAll(req);
    }

    /**
     * Assumes presenter already exists. It sends back the counters last stored by setHasMoretData
     * so the presenter can compute the next page.
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        isLoadingMore = true;
        isRefreshing = false;

        ((NewsListPresenter) presenter).loadMore(true, pageCount, pageSize, totalCount, pageIndex);
    }

    /**
     * The first call builds the request with this fragment as listener and attaches the retry
     * click once. Every call, including later ones, then calls presenter.start().
     */
    public void loadColumnData() {
        if (presenter == null) {
            NewsListRequest newsListRequest = new NewsListRequest();
            newsListRequest.context = getContext();
            newsListRequest.listener = this;
            newsListRequest.column = column;
            presenter = new NewsListPresenter(newsListRequest);

            // Tapping the error layout hides it and reloads the latest page without the refreshing
            // flag.
            layoutError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击错误界面刷新数据
                    layoutError.setVisibility(View.GONE);
                    ((NewsListPresenter) presenter).loadLatest(false);
                }
            });

        }
        presenter.start();
    }


    /**
     * The first call creates the adapter over dataList and attaches it. Later calls hand dataList
     * to setItems again after its contents change.
     */
    private void setupAdapter() {
        if (gridAdapter == null) {
            gridAdapter = new VideoBoxGridListAdapter(dataList, context);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new VideoBoxGridListAdapter.VideoItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    VideoBoxGridFragment.this.onItemClick(pos);
                }
            });
        } else {
            gridAdapter.setItems(dataList);
        }
    }

    /**
     * Any exception is only printed, so the fields keep the values they had already reached or
     * their defaults, and column may stay null.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        try {
            parentColumnName = bundle.getString("thisParentColumnName", "");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            column = (Column) bundle.getSerializable("column");

            // childColumn is set only when the key is present, so an existing value is not
            // overwritten with null.
            if (bundle.containsKey("childColumn"))
                childColumn = (Column) bundle.getSerializable("childColumn");

            // -1 marks a fragment that was given no index.
            fragmentIndex = bundle.getInt("fragmentIndex", -1);

            if (bundle.containsKey("videoPlayer")) {
                isVideoPlayer = bundle.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_box_grid_fragment_layout;
    }

    /**
     * Runs after the views are bound. It configures the list first and attaches the empty adapter,
     * then decides between loading data and showing the access-restriction screen.
     */
    @Override
    protected void initView() {

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Adds 10dp spacing on both axes between grid cells.
        recyclerView.addItemDecoration(new TvCastVideoDetailsFragment.SpaceItemDecoration(DensityUtils.dp2px(context, 10.0f), DensityUtils.dp2px(context, 10.0f)));


        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);

        // Keeps up to 20 off-screen item views cached so short scrolls back reuse them without
        // rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(context);
        footerView.applyTheme(dialogColor, application.isDarkMode);
        recyclerView.setFootView(footerView);

        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setRefreshTheme(dialogColor, application.isDarkMode);

        // Binds the still-empty dataList so later results only need setupAdapter to refresh it.
        setupAdapter();

        loadingView.setVisibility(View.VISIBLE);
        // When column is null, firstLoad keeps the value it already had.
        if (column != null)
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);

        if (firstLoad) {//可以访问
            // Data and the ad are requested only when the parent fragment is visible. Otherwise
            // the spinner just set visible stays on.
            if (isFragmentVisible(getParentFragment())) {
                loadColumnData();
                loadFloatingAd();
            }
        } else {
            showRestrictError(true);
        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingAdBean != null) {
                    ArticleNavigator.openAdvBean(activity, floatingAdBean);
                }
            }
        });
    }

    /**
     * Like the other lifecycle overrides below, this only logs, prefixed with the column name when
     * one is set.
     */
    @Override
    protected void loadData() {
        Logger2.info(className, column != null ? column.columnName + " onFirstUserVisible" : "onFirstUserVisible");
    }

    @Override
    protected void onFragmentPause() {
        Logger2.info(className, column != null ? column.columnName + " onUserInvisible" : "onUserInvisible");
    }

    @Override
    protected void onFragmentResume() {
        Logger2.info(className, column != null ? column.columnName + " onUserVisible" : "onUserVisible");
    }

    /**
     * Because it is sticky, the last posted event is delivered at registration in initView, so a
     * late-created fragment still picks up the current hide state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean messageEvent) {
        if (messageEvent != null) {
            // Under a NewsViewPagerFragment parent, a true isVs also clears isFloatAdv, so later
            // loadFloatingAd calls return early.
            if (messageEvent.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isFloatAdvHidden = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isFloatAdvHidden = false;
                // The image is shown again only if an ad was actually loaded.
                if (floatingAdBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(BeanHolder.ItemHolder message) {

        // Requires a non-null title. Acts only for that exact title, and only while hosted by one
        // of the two home activities.
        if (message.title.equals("广播电视") && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currentIndex = 0;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew) {
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(BeanHolder event) {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(BeanHolder.FlagHolder2 message) {
        if (message != null) {
            if (gridAdapter != null && message.flag) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(BeanHolder message) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder event) {
        if (event.first != event.second) {
            if (gridAdapter != null) {
                if (Boolean.TRUE.equals(isVideoPlayer)) {

                }
            }
        }
    }


    /**
     * Dropping the adapter makes the next setupAdapter build and attach a new one. onRefresh then
     * reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 message) {
        boolean olderVersion = application.olderVersion;
        gridAdapter = null;
        onRefresh();
    }

    /**
     * Has no threadMode, so it runs on the posting thread. Code 640 marks that autoplay settings
     * changed.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(BeanHolder event) {
        if (event.resultCode == 630) {
            if (gridAdapter != null && Boolean.TRUE.equals(isVideoPlayer)) {

            }
        } else if (event.resultCode == 640) {
            autoPlayChanged = true;

        }
    }


    /**
     * Skipped unless the fragment is attached and not being removed and its views are bound, so
     * late results after teardown touch no views. The update-time write below uses
     * column.columnId, so column must be set here.
     */
    @Override
    public void getNewData(int pageCount, ArrayList<HashMap<String, String>> newsList, boolean isSuccess, boolean isLoadingAgain, boolean hasMoreData) {
        if (context != null && !isDetached() && isAdded() && !isRemoving() && loadingView != null) {

            isRefreshing = false;
            recyclerView.refreshComplete();//刷新结束
            loadingView.setVisibility(View.GONE);

            // A non-empty first page replaces dataList. An empty one shows the no-data message and
            // clears the grid.
            if (newsList.size() > 0) {

                mergeList(newsList, true);
                setupAdapter();

                if (layoutError != null) {
                    layoutError.setVisibility(View.GONE);
                }

            } else {
                layoutError.setVisibility(View.VISIBLE);
                errorTv.setText(R.string.sub_detail_no_data);
                dataList.clear();
                setupAdapter();
            }

            //更新时间存在缓存中
            prefs.put("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");

            Logger2.info(className, "getNewData====");
        }
    }


    /**
     * When the network is unavailable it only shows a toast. The load itself is left to proceed.
     */
    @Override
    public void startLoadNetData(boolean isRefreshing, boolean hasMoreData) {
        this.isRefreshing = isRefreshing;

        if (!NetworkUtils.isNetworkAvailable(context))
            ToastUtils.show(getResources().getString(R.string.network_error));
        this.hasMoreData = hasMoreData;

        Logger2.info(className, "startLoadNetData====");
    }

    /**
     * Appends a later page to the grid. Only a null loadingView, meaning the views are not bound,
     * stops it.
     */
    @Override
    public void getNextData(int pageCount, ArrayList<HashMap<String, String>> newsList) {
        if (loadingView == null)
            return;

        if (newsList.size() > 0) {
            Logger2.warn(className, className + "-getNextData-" + newsList.size());
            mergeList(newsList, false);
            setupAdapter();

        } else {
            Logger2.debug("getNextData", "没有更多数据");
        }
        recyclerView.loadMoreComplete();// 加载更多结束
        loadingView.setVisibility(View.GONE);
        // Loading more stays enabled only when the grid holds more than 20 items. For example, 21
        // items allows further paging, while 20 or fewer marks the list as finished.
        recyclerView.setNoMore(dataList.size() > 20 ? false : true);

        Logger2.info(className, "getNextData====");
    }

    /**
     * tipCount is stored as totalCount. All five values are reused as-is by the next onLoadMore.
     */
    @Override
    public void setHasMoretData(boolean hasMoretData, int pageCount, int pageSize, int tipCount, int pageIndex) {
        Logger2.warn(className, className + "-setHasMoretData-" + hasMoretData + "," + pageCount);
        this.hasMoreData = hasMoretData;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
        this.totalCount = tipCount;
        this.pageIndex = pageIndex;
    }

    /**
     * Rebuilds subColumns on each call. It keeps only non-hidden entries (isHide 0) whose
     * columnStyle ends with one of the listed suffixes, so a visible column whose style ends in 视频
     * is kept, while any entry with isHide 1 is dropped.
     */
    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subColumList) {
        subColumns.clear();
        for (NewColumn nc : subColumList) {
            if (nc.isHide == 0 && (nc.columnStyle.endsWith("新闻") || nc.columnStyle.endsWith("新闻icon")
                    || nc.columnStyle.endsWith("外链") || nc.columnStyle.endsWith("报料")
                    || nc.columnStyle.endsWith("关联订阅") || nc.columnStyle.endsWith("话题+")
                    || nc.columnStyle.endsWith("问答+")
                    || nc.columnStyle.endsWith("视频") || nc.columnStyle.endsWith("电视")
                    || nc.columnStyle.endsWith("广播") || nc.columnStyle.endsWith("跳转App")
                    || nc.columnStyle.endsWith("问政")
                    || nc.columnStyle.endsWith("读报")
                    || nc.columnStyle.endsWith("订阅分类")

                    || nc.columnStyle.endsWith("关联订阅")
                    || nc.columnStyle.endsWith("话题详情")
                    || nc.columnStyle.endsWith("音频"))) {
                subColumns.add(nc);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(className, column != null ? column.columnName + " setUserVisibleHint" : "setUserVisibleHint");
    }

    /**
     * Delegates only when the host activity is a BaseActivity and does nothing otherwise.
     * showTenantExpireDialog follows the same rule.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String exceptionMessage) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(exceptionMessage);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void getCurrentColumn(NewColumn thisColumn) {

    }


    /**
     * Unregisters the subscriber that initView registered. The check avoids an error when
     * registration never happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(className, column != null ? column.columnName + " onDestroy" : "onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(className, column != null ? column.columnName + " onPause" : "onPause");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger2.info(className, column != null ? column.columnName + " onPictureInPictureModeChanged" : "onPictureInPictureModeChanged");
    }

    /**
     * Called by pull-to-refresh and by olderVersionSwitch. Before any presenter exists it just
     * stops the refresh spinner. Otherwise it resets paging to the first page and asks for the
     * latest data.
     */
    @Override
    public void onRefresh() {
        if (presenter == null) {
            this.isRefreshing = false;
            if (recyclerView != null)
                recyclerView.refreshComplete();
            return;
        }
        this.isRefreshing = true;
        this.isLoadingMore = false;
        pageIndex = 0;
        ((NewsListPresenter) presenter).loadLatest(false);

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(className, column != null ? column.columnName + " onStop" : "onStop");
    }

    /**
     * Positions at or beyond the list size are ignored, so a click racing a list shrink cannot
     * index past the end.
     */
    private void onItemClick(int position) {
        if (dataList == null || dataList.size() <= position)
            return;

        HashMap<String, String> item = dataList.get(position);
    }

    /**
     * Picks column_restrict_hint when firstLoad is true or the user is logged out, and
     * column_restrict_hint2 otherwise. The click listener is attached only while switching from
     * hidden to visible.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(this.getResources().getString(firstLoad == true || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));

            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //当用户登录，并且firstLoad为false时，点击事件无效
                        if (firstLoad || !UserSession.loggedIn) {
                            // If the user is logged in and data is already present, the overlay is
                            // just hidden. If logged in with an account, data and the ad are
                            // loaded. Otherwise the one-tap login flow starts with isdetail set.
                            if (UserSession.loggedIn && dataList != null && dataList.size() > 0) {
                                showRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false);
                                loadColumnData();
                                loadFloatingAd();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);

                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }

        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * Skips when the ad is disabled or its image is already visible. Assumes column is non-null,
     * since its id keys the request.
     */
    private void loadFloatingAd() {
        if (!isFloatAdv) {
            return;
        }
        if (imgFloatingHomeMsg.getVisibility() == View.VISIBLE) {
            return;
        }

        ColumnAdvLoader columnAdvLoader = new ColumnAdvLoader();
        columnAdvLoader.loadWindowAdv(column.getColumnId() + "", new LoadCallback<String>() {
            @Override
            public void onFailure(String tag, String message) {

            }

            @Override
            public void onSuccess(String data, String message) {
                if (data != null) {
                    ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(data);
                    if (columenAdvBean.getSuccess()) {
                        List<ColumenAdvBean.ListBean> listBeans = columenAdvBean.getList();
                        // Every type-11 entry that is not blocked overwrites floatingAdBean and
                        // starts its own image load, so the last such entry wins the click target.
                        for (int i = 0; i < listBeans.size(); i++) {
                            ColumenAdvBean.ListBean thisAdv = listBeans.get(i);
                            if (thisAdv.getType() == 11) {
                                // An ad is blocked only when a config response exists, its link
                                // type is 4 and that config's userContribute is 0.
                                boolean isBlock = application.configresponse != null && thisAdv.getAdLinkType() == 4 && application.configresponse.userContribute == 0;
                                if (!isBlock) {
                                    floatingAdBean = thisAdv;
                                    String uri = thisAdv.getImgUrl();
                                    loadResizedImage(uri, imgFloatingHomeMsg, new ResultCallback<Integer>() {
                                        @Override
                                        public void onEmpty(Integer data) {

                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer data) {
                                            // Records the integer that the image loader reports on
                                            // success.
                                            floatingAdId = data;
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });

    }

}
