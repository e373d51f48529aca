/*
 * Shows a paged list of live-coverage entries inside a pull-to-refresh layout, fetching pages
 * through a LivingDetailPresenter that answers through the LivingView callbacks here. Each trigger
 * sets shared paging state (offset, lastFileId) and mode flags (isInitialLoad, isRefreshing,
 * isLoadingMore, isNewDataPending) before calling loadData3, and getLivingData reads the same
 * flags to decide whether to replace, prepend, append or swap the list. With real-time refresh on,
 * a Timer polls for newer entries, getLivingDataFromRealTime queues them in pendingList, and a
 * Handler shows a "new reports" banner whose click merges the queue into the list. Header data and
 * status go out by posting one reused LivingResponseEvent on EventBus.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import app.livedetail.LivingDetailPresenter;

import app.view.LivingView;

import org.greenrobot.eventbus.EventBus;

import app.gray.Logger2;

/**
 * The XRecyclerView.LoadingListener callbacks at the end of the class are empty; paging is driven
 * by the SmartRefreshLayout listener set in initView.
 */
public class DetailLivingFragment extends ReaderFragment implements LivingView, XRecyclerView.LoadingListener {

    /**
     * Static, so shared by every instance of this fragment: once an upward swipe posts the flag-1
     * event, later swipes post nothing until a non-initial refresh result in getLivingData sets it
     * back to false.
     */
    public static boolean refreshEventSent = false;

    /**
     * Number of polled entries waiting in pendingList and shown on the banner; addPendingCount
     * caps it at 999, and a banner click or stopRealTimeTimer sets it to 0.
     */
    public int pendingCount4 = 0;

    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;

    LinearLayoutManager layoutManager;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.listview_top)
    TextView listview_top;

    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;

    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.v2)
    View loadingView;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.loading)
    AVLoadingIndicatorView mdProLivingProgressbar;

    private String content;// 直播内容
    private String headerImgUrl;// 直播封面图

    /**
     * Held weakly, so this fragment does not by itself keep the activity reachable.
     */
    private WeakReference<LivingListItemDetailActivity> activityRef;

    private LivingDetailPresenter presenter;
    private DetailLivingListAdapter adapter;

    private SeeLiving seeLiving;
    private LivingResponse livingResponse;

    /**
     * The adapter is given this same list object, so changes here show only after
     * notifyDataSetChanged or setEntities.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    /**
     * In non-real-time mode each load-more adds pageSize, giving request offsets 0, 20, 40 and so
     * on; a pull-down resets it to 0.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * After each non-empty getLivingData this holds the fileID of the last entry in that response.
     */
    private int lastFileId = 0;
    /**
     * Each trigger sets these three flags before calling loadData3; getLivingData, showError and
     * the loading indicator read them to decide how to treat the result.
     */
    private boolean isInitialLoad = false;   // 记录是否为首次加载
    private boolean isRefreshing = false;    // 记录是否为下拉刷新
    private boolean isLoadingMore = false;   // 记录是否为上拉加载
    /**
     * In real-time mode any non-empty response sets this true; otherwise it is true only when a
     * full page of pageSize entries came back.
     */
    private boolean hasMore = false;

    /**
     * One event object is reused for every post, so fields set for an earlier post (such as
     * headerImgUrl or isFromFragmentRefresh) are still on it when it is posted again.
     */
    LivingResponseEvent responseEvent = new LivingResponseEvent();

    /**
     * These track the finger in the list's touch listener to slide listview_top and to judge the
     * swipe direction on release.
     */
    private float downY = 0;        // 按下时的Y坐标
    private float lastY = 0;        // 上一次移动时的Y坐标
    private float lastMoveDelta;    // 记录上一次移动的增量（判断方向）

    private String aid;     // aid参数

    private boolean isManualRefresh = false; // 标记是否是手动刷新新的页面

    public boolean realTimeRefresh; // 开启实时刷新;

    /**
     * Milliseconds, used as both the first delay and the period of the polling Timer, so the first
     * poll runs 15 seconds after the timer starts.
     */
    public int realTimeInterval = 15000;
    /**
     * Anchor fileID sent with every timer poll; getLivingDataFromRealTime moves it to the newest
     * queued entry, or back to the list end when a batch repeats shown entries.
     */
    public int realTimeLastId = 0;
    public int realTimeOffset = 0;

    /**
     * A non-null timer means polling is active; startRealTimeTimer checks for null so only one
     * timer is created, and stopRealTimeTimer sets it back to null.
     */
    public Timer realTimeTimer;
    public TimerTask realTimeTask;

    /**
     * Set just before the banner click scrolls to the bottom by code, so the one load-more that
     * scroll can fire is ended without a request.
     */
    private boolean skipNextRefresh = false; // 标记是否跳过下一次加载更多

    /**
     * True during a real-time pull-down; loadData3 copies it into presenter.refreshMode,
     * updateLayoutManager does nothing while it is set, and onLoadMore clears it.
     */
    public boolean isNewDataPending = false;// 标记下拉刷新是否在加载新数据

    private boolean isSwipingUp = false;   // 正在上滑标志
    private boolean isSwipingDown = false; // 正在下滑标志

    /**
     * Set when addPendingCount clamps the count, so the banner reads "999+" instead of "999".
     */
    boolean pendingOverflow = false;   // 待加载数量超过999
    /**
     * While true, a real-time refresh merge in getLivingData keeps only the new response and drops
     * the previous list contents.
     */
    private boolean isFirstData = true; // 标记是否是首次加载数据

    /**
     * Entries found by polling but not yet in dataList; they are appended on a banner click or
     * when the timer is stopped.
     */
    private ArrayList<LivingResponse.MainEntity> pendingList = new ArrayList<>();// 待加载列表

    private NewItemHandler newItemHandler;
    /**
     * Created in initView with the no-argument Handler constructor, so it is bound to that
     * thread's looper; addPendingCount sends message 0 through it so the banner views are updated
     * on that thread. It holds the fragment weakly and skips the update once the fragment is gone.
     */
    private static class NewItemHandler extends Handler {
        WeakReference<DetailLivingFragment> fragmentRef;

        public NewItemHandler(DetailLivingFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if(fragmentRef.get()!=null){
                        RelativeLayout more_tv_view=fragmentRef.get().more_tv_view;
                        if (more_tv_view.getVisibility() != View.VISIBLE) {
                            more_tv_view.setVisibility(View.VISIBLE);
                        }
                        // For example, a count of 5 gives "5条新报道", and a clamped count of 999 with
                        // the overflow flag gives "999+条新报道".
                        String tip="";
                        if (fragmentRef.get().pendingOverflow) {
                            tip="+";
                        }
                        fragmentRef.get().more_tv.setText(fragmentRef.get().pendingCount4 + tip + "条新报道");
                    }
                    break;
            }
        }
    }

    /**
     * Keeps only a weak reference to the hosting activity; everything else comes from the
     * arguments bundle read in initArguments.
     */
    public DetailLivingFragment(LivingListItemDetailActivity context) {
        this.activityRef = new WeakReference<LivingListItemDetailActivity>(context);
    }

    /**
     * Builds and sends the list request from the current flags and paging state. It returns
     * without doing anything before the presenter exists or once the activity is gone. The screen
     * size is passed to the presenter on every request.
     */
    private void loadData3() {
        if (presenter == null || activityRef.get()==null)
            return;

        Display defaultDisplay = activityRef.get().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        defaultDisplay.getSize(screenSize);
        presenter.setScreenSize(screenSize);

        int rtVisiable = realTimeRefresh ? 1 : 0;
        // Only initView sets isInitialLoad to true, and every other caller clears it first, so a
        // response passed in the arguments is rendered directly just once, without a network call;
        // later loads always go to the presenter.
        if (livingResponse != null && isInitialLoad) {
            getLivingData(livingResponse,((LivingListItemDetailActivity) getActivity()).isDesc);
        } else {
            // The last argument false marks a user or list request; the timer poll passes true and
            // its results arrive through getLivingDataFromRealTime.
            presenter.retryCount = 0;
            presenter.refreshMode = isNewDataPending;
            presenter.fetchLiveList(seeLiving.linkID, lastFileId, offset, aid, ((LivingListItemDetailActivity) getActivity()).isDesc, rtVisiable, false);
        }
    }


    @Override
    protected void initArguments(Bundle arguments) {
        // The arguments carry the live item, an optional preloaded first response, an aid value
        // and whether real-time polling is on.
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        livingResponse = (LivingResponse) arguments.getSerializable("livingResponse");
        aid = arguments.getString("aid");       //接收aid
        realTimeRefresh = arguments.getBoolean("realTimeRefresh");// 开启实时刷新;
        Logger2.info("DetailLivingFragment aid ", aid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * Left empty; the first request is issued at the end of initView through loadData3.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mdProLivingProgressbar.setIndicatorColor(dialogColor);
        loadingView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);// 允许刷新

        header_view.setPrimaryColor(dialogColor);

        // Auto load-more is turned on only in real-time mode; in the other mode getLivingData
        // turns load-more on or off from hasMore.
        if (realTimeRefresh) {
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableAutoLoadMore(false);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Records when this pull-down happened in the ClassicsHeader preferences file
                // under LAST_UPDATE_TIME.
                SharedPreferences sp = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);

                if (sp != null) {
                    sp.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }

                // Offline, no request is made: the flag -1 event is posted and the refresh is
                // ended at once so the header does not stay in the refreshing state.
                if (!NetworkUtils.isNetworkConnected(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    responseEvent.flag = -1;//没有网络
                    Logger2.warn(className, className + "--1--点击屏幕重新加载");
                    EventBus.getDefault().post(responseEvent);
                    refreshLayout.finishRefresh();
                    return;
                }

                // A real-time pull-down anchors on the current list: with 35 entries whose first
                // fileID is 900, it requests offset 35 and lastFileId 900 in refresh mode.
                if (realTimeRefresh) {
                    offset = dataList != null ? dataList.size() : 0;   //按照当前列表数量当offset
                    lastFileId = (dataList != null && dataList.size() > 0) ? dataList.get(0).getFileID() : 0;
                    isNewDataPending = true;   //下拉刷新是加载新的
                } else {
                    offset = 0;   //重置偏移量
                    lastFileId = 0;
                }
                isRefreshing = true;
                isInitialLoad = false;
                isLoadingMore = false;
                loadData3();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Any load-more ends the pull-down new-data mode, which lets updateLayoutManager
                // run again.
                isNewDataPending = false;
                // 如果需要跳过刷新
                if (skipNextRefresh) {
                    skipNextRefresh = false;
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    refreshLayout.finishLoadMore();
                    return;
                }
                // In real-time mode hasMore stays true after data has arrived, so this branch
                // issues a request whenever the list has loaded once.
                if (hasMore) {
                    isRefreshing = false;
                    isInitialLoad = false;
                    isLoadingMore = true;
                    // A real-time load-more asks again from offset 0, and getLivingData then
                    // replaces the whole list; otherwise the offset moves one page on, for example
                    // from 20 to 40.
                    if (realTimeRefresh) {
                        offset = 0;
                        lastFileId = 0;
                    } else {
                        offset = offset + pageSize;   //增加偏移量
                    }
                    loadData3();
                } else {
                    if (realTimeRefresh) {
                        int count = pendingCount4;
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // 确保RecyclerView支持嵌套滚动
        xRecyclerView.setNestedScrollingEnabled(true);

        layoutManager = new LinearLayoutManager(context);

        // Created before the first loadData3, which returns early while the presenter is null.
        presenter = new LivingDetailPresenter(this);
        presenter.start();
        // These values make the first result count as the initial load, so the preloaded response
        // can be used and the progress indicator is shown and hidden.
        isRefreshing = false;
        isInitialLoad = true;

        int themeGray = themeData.themeGray;
        view_error_tv.setTextSize(14);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));

        adapter = new DetailLivingListAdapter(context, activity, dataList);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(layoutManager);
        loadData3();

        // Slides listview_top up and down with the finger and records the swipe direction on
        // release. Returning false lets the RecyclerView still handle the events; after the
        // fragment is detached it returns true and consumes them.
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }

                float currentY = event.getY();
                float currentTranslationY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = currentY;
                        lastY = downY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaY = currentY - lastY;
                        float newTranslationY = currentTranslationY + deltaY;

                        // The bar moves only while its offset stays between 0 and minus its
                        // height: with a height of 120 and an offset of -100, a move of -30 gives
                        // -130 and the bar stays put.
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }

                        lastY = currentY;
                        lastMoveDelta = deltaY;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Direction comes from the last move step only: a negative step (finger
                        // moving up) counts as a swipe up, and zero or positive counts as a swipe
                        // down.
                        if (lastMoveDelta < 0) {
                            isSwipingUp = true;    // 设置上滑状态
                            isSwipingDown = false;
                            // 上滑操作
                            if (!refreshEventSent) {
                                refreshEventSent = true;
                                responseEvent.flag = 1;
                                Logger2.warn(className, className + "---1--点击屏幕重新加载");
                                Logger2.info("livingResponseEvent", responseEvent.toString());
                                EventBus.getDefault().post(responseEvent);
                            }
                        } else {
                            // 下滑操作
                            isSwipingDown = true;
                            isSwipingUp = false;
                        }
                        break;
                }
                return false;
            }
        });

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When real-time scrolling stops with pending entries and the last item in view,
                // the banner click is run to merge them; with 30 items, count becomes 29 after the
                // pre-decrement, so a last visible position of 29 triggers it.
                if (realTimeRefresh && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager ll = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = ll.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = ll.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItem = ll.findLastCompletelyVisibleItemPosition();

                    int count = layoutManager.getItemCount();
                    if (pendingCount4 > 0 &&
                            layoutManager.getChildCount() > 0 &&
                            lastVisibleItemPosition >= --count) {
                        more_tv_view.performClick();
                    }
                }
            }
        });

        // The banner handler and click action exist only in real-time mode; in the other mode the
        // banner stays unused.
        if (realTimeRefresh) {
            if (newItemHandler == null) {
                newItemHandler = new NewItemHandler(this);
            }
            more_tv_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Clears the banner, appends the queued entries to the end of the list, shows
                    // the list and hides the error view. After 300 ms it scrolls as far down as
                    // possible, setting skipNextRefresh first so the load-more that scroll can
                    // fire is dropped.
                    pendingCount4 = 0;
                    more_tv_view.setVisibility(View.GONE);
                    dataList.addAll(pendingList);

                    if(dataList.size() > 0 && xRecyclerView.getVisibility() != View.VISIBLE) {
                        xRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (layout_error.getVisibility() != View.GONE) {
                        layout_error.setVisibility(View.GONE);
                    }
                    pendingList.clear();
                    adapter.notifyDataSetChanged();

                    if (activityRef.get() != null) {
                        Window window = activityRef.get().getWindow();
                        View decorView = window.getDecorView();
                        decorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (!isDetached() && isAdded() && !activityRef.get().isFinishing()) {
                                    skipNextRefresh = true;
                                    xRecyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
                                }
                            }
                        }, 300);
                    }
                }
            });
        }
    }

    /**
     * Only closes the load-more footer; the returned parameters are not read.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean mData) {
        refreshLayout.finishLoadMore();// 重置加载
    }

    /**
     * Main result handler for list requests, also called directly from loadData3 with the
     * preloaded response. Both spinners are ended at the bottom even when the response is null.
     */
    @Override
    public void getLivingData(LivingResponse response, int requestDesc) {

        if (response != null) {
            layoutContent.setVisibility(View.VISIBLE);

            if (xRecyclerView != null && xRecyclerView.getVisibility() != View.VISIBLE) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            if (response.getMain() != null) {
                // Header fields on the event are updated only for a pull-down or the initial load,
                // not for load-more.
                if (isRefreshing || isInitialLoad) {
                    responseEvent.flag = 0;//更新直播头部数据
                    responseEvent.liveStatus = response.getMain().getLiveStatus();
                    responseEvent.isRefresh = isRefreshing;
                    if (response.getMain() != null) {
                        responseEvent.liveStream = response.getMain().getLiveStream();
                        responseEvent.articleInfo = response.getMain().articleInfo;
                        responseEvent.liveStreamArray = response.getMain().liveStreamArray;
                    }
                    content = response.getMain().getContent();
                    responseEvent.liveTitle = content;
                    // 检查是否有附件及图片
                    if (response.getMain().getAttachments() != null &&
                            response.getMain().getAttachments().getPics() != null &&
                            response.getMain().getAttachments().getPics().size() >= 1) {
                        String picUrl = response.getMain().getAttachments().getPics().get(0);
                        if (picUrl != null && !picUrl.equals("")) {
                            headerImgUrl = picUrl;
                            responseEvent.headerImgUrl = picUrl;
                        } else {
                            responseEvent.headerImgUrl = "";
                        }
                    }
                }
            } else {
                // With no main entry, the event carries the "not submitted" title and publish 0.
                if (isRefreshing || isInitialLoad) {
                    responseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    responseEvent.publish = 0;//尚未提交
                    responseEvent.isRefresh = isRefreshing;
                }
            }

            List<LivingResponse.MainEntity> dateResponseList = response.getList();//当前数据的集合
            if (dateResponseList != null && dateResponseList.size() > 0) {

                // A non-real-time pull-down starts the list over; real-time refreshes merge below
                // instead.
                if (isRefreshing && !realTimeRefresh) {
                    dataList.clear();
                }

                if (realTimeRefresh) {
                    hasMore = true;
                } else {
                    hasMore = dateResponseList.size() == pageSize;   //判断是否还有更多数据
                    if (!hasMore) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                int isDesc = ((LivingListItemDetailActivity) activity).isDesc;
                // Real-time refresh merge: with isDesc 0 the new entries go above the old ones,
                // otherwise below them. The old entries are kept only when the response was
                // requested with the current isDesc and this is not the first data; for example,
                // 10 shown plus 5 new with isDesc 0 gives 15, newest on top.
                if (isRefreshing && realTimeRefresh) {
                    ArrayList<LivingResponse.MainEntity> tempDataList = new ArrayList<>();
                    tempDataList.addAll(dataList);
                    dataList.clear();
                    if (isDesc == 0) {
                        dataList.addAll(response.getList());
                        if (requestDesc == isDesc && !isFirstData) {
                            dataList.addAll(tempDataList);
                        }

                    } else {
                        dataList.addAll(tempDataList);
                        if (requestDesc == isDesc && !isFirstData) {
                            dataList.addAll(response.getList());
                        }
                    }
                    isFirstData = false;
                } else if (realTimeRefresh && isLoadingMore) {
                    dataList.clear();
                    dataList.addAll(response.getList());
                } else {
                    dataList.addAll(response.getList());   //添加新数据
                }
                lastFileId = response.getList().get(response.getList().size() - 1).getFileID();
                adapter.setEntities(dataList);

                // The list is re-laid out 300 ms later, after the adapter has taken the new
                // entries, so the visible positions updateLayoutManager reads reflect the new
                // data.
                if (realTimeRefresh) {
                    if (activityRef.get() != null) {
                        Window window = activityRef.get().getWindow();
                        View decorView = window.getDecorView();
                        decorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDetached() && isAdded() && !activityRef.get().isFinishing()) {
                                    updateLayoutManager();
                                }
                            }
                        }, 300);
                    }
                }

                loadingView.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);

            } else {
                // 无数据处理
                if (isRefreshing) {
                    dataList.clear();
                }
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
                xRecyclerView.setVisibility(View.GONE);
            }
            // Only a refresh after the first load posts the header event, and it also reopens the
            // one-time swipe-up event.
            if (isRefreshing && !isInitialLoad) {
                refreshEventSent = false;
                responseEvent.isFromFragmentRefresh = true;  // 标记是从Fragment刷新来的
                EventBus.getDefault().post(responseEvent);
            }
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Handles a timer poll. If any fileID in the batch already appears in dataList, the batch is
     * treated as already shown and the anchor moves back to the list's newest end. Otherwise it is
     * counted and queued: with shown IDs 100 and 101 and a batch of 102 and 103, two entries are
     * queued and realTimeLastId becomes 103.
     */
    @Override
    public void getLivingDataFromRealTime(LivingResponse mData) {

        if (mData != null && mData.getList() != null) {
            boolean isRepeat = false;
            List<LivingResponse.MainEntity> newMainList = mData.getList();
            if (newMainList.size() > 0) {
                // The outer loop stops at the first list entry that matches anything in the batch;
                // one match is enough to drop the whole batch.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    for (int i1 = newMainList.size() - 1; i1 >= 0; i1--) {
                        if (dataList.get(i).getFileID() == newMainList.get(i1).getFileID()) {
                            isRepeat = true;
                        }
                    }
                    if (isRepeat) {
                        break;
                    }
                }
                if (!isRepeat) {
                    addPendingCount(mData.getList().size());
                    //只提示有新
                    pendingList.addAll(mData.getList());
                    realTimeLastId = pendingList.get(pendingList.size() - 1).getFileID();
                } else {
                    if (dataList.size() > 0) {
                        // The newest end depends on sort order: the first entry when isDesc is 0,
                        // otherwise the last.
                        int isDesc = ((LivingListItemDetailActivity) getActivity()).isDesc;
                        if (isDesc == 0) {
                            realTimeLastId = dataList.get(0).getFileID();
                        } else {
                            realTimeLastId = dataList.get(dataList.size() - 1).getFileID();
                        }
                    }
                }
            }
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Puts the returned entries above the current list whatever the sort order, then ends the
     * pull-down.
     */
    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse mData) {

        if (mData != null && mData.getList() != null) {
            List<LivingResponse.MainEntity> newMainList = mData.getList();
            if (newMainList.size() > 0) {
                ArrayList<LivingResponse.MainEntity> tempDataList = new ArrayList<>();
                tempDataList.addAll(newMainList);
                tempDataList.addAll(dataList);
                dataList.clear();
                dataList.addAll(tempDataList);
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
    }

    // 清空列表重新加载，之后启动实时刷新
    public void reloadList() {
        lastFileId = 0;
        offset = 0;
        isInitialLoad = false;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadData3();
        if (activityRef.get() != null) {
            activityRef.get().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && isAdded() && !activityRef.get().isFinishing()) {
                        startRealTimeTimer();
                    }
                }
            }, 300);
        }
    }

    /**
     * Text of the main entry from the latest initial load or refresh, or null before any arrived.
     */
    public String getContent2() {
        return content;
    }

    /**
     * Set only from a non-empty first picture, so an empty picture keeps the earlier value here.
     */
    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    /**
     * Sets up a refresh for the newest entries, scrolls to the top only when the first visible
     * position is above 0, and sends the request either way; the argument is not read.
     */
    public void reloadFromTop(int initLastFileId) {
        offset = 0;   // 默认传0，获取最新数据
        lastFileId = 0;// 默认为0 获取最新数据
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;
        if (xRecyclerView != null) {
            // 检查是否已经滚动到顶部
            RecyclerView.LayoutManager layoutManager = xRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                if (first > 0) {
                    // 只有当不在顶部时才执行滚动
                    xRecyclerView.smoothScrollToPosition(0);
                }
            }
        }
        loadData3();
    }

    // 刷新到顶部
    public void refreshToTop() {
        // Acts only in non-real-time mode. At the top it calls autoRefresh, which runs the
        // onRefresh listener; otherwise it only jumps to the top without refreshing. Exceptions,
        // such as views not yet bound, are caught and printed.
        isManualRefresh = true; // 设置标记
        try {
            if (!realTimeRefresh) {
                // 检查是否已经滚动到顶部
                LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    refreshLayout.autoRefresh();
                } else {
                    xRecyclerView.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRealTimeTimer() {
        // Polling starts only when the activity's current page is the live-list page, and only one
        // timer is made while realTimeTimer is non-null.
        boolean isDv = (activity instanceof LivingListItemDetailActivity) && (((LivingListItemDetailActivity) activity).currentPosition == ((LivingListItemDetailActivity) activity).livingPageInPosition);
        if (isDv) {
            if (realTimeRefresh && realTimeTimer == null) {
                realTimeTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread, so each tick first checks that
                        // the activity and fragment are still usable. It recreates the presenter
                        // if onDestroyView released it.
                        if (activityRef.get()!=null && !isDetached() && isAdded() && !activityRef.get().isFinishing()) {
                            Logger2.warn("realTimeAutoRefreshTimer", "查询是否有新的直播列表消息");
                            if (presenter == null) {
                                presenter = new LivingDetailPresenter(DetailLivingFragment.this);
                                presenter.start();
                            }
                            if (presenter != null) {
                                Display defaultDisplay = activityRef.get().getWindowManager().getDefaultDisplay();
                                Point screenSize = new Point();
                                defaultDisplay.getSize(screenSize);
                                presenter.setScreenSize(screenSize);
                                presenter.retryCount = 0;
                                // With no anchor yet, the poll anchors on the list's newest end:
                                // the first entry when isDesc is 0, otherwise the last.
                                if (realTimeLastId <= 0 && dataList != null && dataList.size() > 0) {
                                    int isDesc = ((LivingListItemDetailActivity) getActivity()).isDesc;
                                    if (isDesc == 0) {
                                        realTimeLastId = dataList.get(0).getFileID();  //拿列表中第一条数据的fileId，页码范围内的自动加载
                                    } else {
                                        realTimeLastId = dataList.get(dataList.size() - 1).getFileID();  //拿列表中最后一条数据的fileId，页码范围内的自动加载
                                    }

                                }
                                presenter.fetchLiveList(seeLiving.linkID, realTimeLastId, realTimeOffset, aid, ((LivingListItemDetailActivity) getActivity()).isDesc, realTimeRefresh ? 1 : 0, true);
                            }
                        }

                    }

                };
                if (realTimeTimer == null) {
                    realTimeTimer = new Timer();
                    realTimeTimer.schedule(realTimeTask, realTimeInterval, realTimeInterval);
                }
            }
        }
    }


    /**
     * Runs only for the visible live page in real-time mode and outside a pull-down. If the first
     * item is at the top and the last visible item is fully shown (the list fits on screen), items
     * stack from the top; otherwise a new layout manager stacks them from the end so the newest
     * bottom entries stay in view.
     */
    public void updateLayoutManager() {
        boolean isDv = (activity instanceof LivingListItemDetailActivity) && (((LivingListItemDetailActivity) activity).currentPosition == ((LivingListItemDetailActivity) activity).livingPageInPosition);
        if (!isDv || !realTimeRefresh || isNewDataPending) {
            return;
        }
        LinearLayoutManager currentLayoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = currentLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = currentLayoutManager.findLastVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = currentLayoutManager.findLastCompletelyVisibleItemPosition();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == lastCompletelyVisibleItemPosition) {
            layoutManager.setStackFromEnd(false);
        } else {
            layoutManager.setStackFromEnd(true);
        }
        xRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Adds to the banner count and asks the handler to redraw it. At 999 further calls are ignored
     * and send no message; a sum above 999 is clamped with the overflow flag set, for example 995
     * plus 10 gives 999 and "999+". A count of zero or less is replaced by the new amount.
     */
    public void addPendingCount(int pendingCount) {
        if (pendingCount4 >= 999) {
            return;
        } else {
            if (pendingCount4 <= 0) {
                pendingCount4 = pendingCount;
            } else {
                pendingCount4 = pendingCount4 + pendingCount;
            }
            if (pendingCount4 > 999) {
                pendingCount4 = 999;
                pendingOverflow = true;
            }
            if (newItemHandler != null) {
                Message message = newItemHandler.obtainMessage();
                message.what = 0;
                newItemHandler.sendMessage(message);
            }
        }
    }


    /**
     * Moves any queued entries into the list, hides the banner and cancels both the timer and its
     * task. Setting the fields to null lets startRealTimeTimer create a new timer later.
     */
    public void stopRealTimeTimer() {
        //如果有未加载完成的数据，要主动加载
        if (pendingCount4 > 0 ) {
            if ( pendingList.size()>0) {
                dataList.addAll(pendingList);
                pendingList.clear();
            }
        }

        pendingCount4 = 0;
        more_tv_view.setVisibility(View.GONE);
        pendingList.clear();
        if (realTimeTimer != null) {
            realTimeTimer.cancel();
            realTimeTimer = null;
        }
        if (realTimeTask != null) {
            realTimeTask.cancel();
            realTimeTask = null;
        }

    }


    /**
     * The progress indicator is shown and hidden only for the initial load; refreshes and
     * load-more use the layout's own header and footer.
     */
    @Override
    public void showLoading() {
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * On load-more, or on a real-time pull-down, a failure only ends the spinners and keeps the
     * list. Any other failure shows the no-data view and posts the event with flag 0.
     */
    @Override
    public void showError(String msg) {
        if (isLoadingMore) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();// 重置加载
        } else if (isRefreshing && realTimeRefresh) {
            if (xRecyclerView != null) {
                refreshLayout.finishRefresh();// 结束刷新
                refreshLayout.finishLoadMore();// 重置加载
            }
        } else {
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            xRecyclerView.setVisibility(View.GONE);
            responseEvent.flag = 0;//请求接口失败或数据为空时才会为0
            EventBus.getDefault().post(responseEvent);
        }
    }

    /**
     * Releases the presenter and drops queued banner messages before stopping polling and letting
     * the base class tear down the views.
     */
    @Override
    public void onDestroyView() {
        presenter.release();
        presenter = null;
        if (newItemHandler != null) {
            newItemHandler.removeCallbacksAndMessages(null);
            newItemHandler = null;
        }
        stopRealTimeTimer();
        super.onDestroyView();
    }

    /**
     * Tapping the error view: offline it posts flag -1; in real-time mode with queued entries it
     * merges them through the banner; otherwise it refreshes from offset 0.
     */
    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.layout_error) {
            if (!NetworkUtils.isNetworkConnected(ReaderApplication.getInstace().getApplicationContext())) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                responseEvent.flag = -1;//没有网络
                Logger2.warn(className, className + "--1--点击屏幕重新加载");
                EventBus.getDefault().post(responseEvent);
                return;
            }

            if (realTimeRefresh && pendingCount4 > 0) {
                more_tv_view.performClick();
            } else {
                offset = 0;   // 默认传0，获取最新数据
                lastFileId = 0;// 默认为0 获取最新数据
                isRefreshing = true;
                isInitialLoad = false;
                isLoadingMore = false;
                loadData3();
            }
        }
    }

    /**
     * Empty; the SmartRefreshLayout listener in initView handles refresh and load-more.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
