/*
 * Shows an article's comments in a pull-to-refresh list and keeps them current while the user
 * watches. Page loads go through CommentPresenter, which calls back into getNomalCommentsData and
 * setHasMoretData. The flags set by refreshComments or loadMoreComments decide whether a response
 * replaces or extends the shared commentList. After each page response, startRealTimeRefresh may
 * start a Timer that polls for newer comments. Polled comments are held in pendingComments and
 * counted in a banner until the user taps it, which merges them into the list. Comment-posted and
 * comment-deleted notices arrive through EventBus.
 */
package com.galvovex.qujing.comment.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.CommentBaseFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.adapter.CommentAdapterNew;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import account3.UserSession;
import app.gray.Logger2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import commentview.CommentItemCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the CommentItemCallback target for the presenter's results and as the adapter's
 * action listener for reply and delete taps.
 */
public class CommentListFragmentNew extends CommentBaseFragment implements CommentItemCallback, CommentAdapterNew.OnCommentActionListener {
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.comment_list)
    RecyclerView comment_list;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.listview_top)
    TextView listview_top;

    /**
     * Cursor sent with each page request; "0" means start from the beginning, and it is reset to
     * that whenever the list ends up empty.
     */
    private String lastCommentId = "0";

    private CommentPresenter presenter = null;
    /**
     * The adapter is built on this same list instance, so every add, clear or remove here must be
     * followed by an adapter notify.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();

    private CommentAdapterNew commentAdapter;
    /**
     * These two flags are set before each request and read in getNomalCommentsData to choose
     * between replacing and appending the list.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean initLoading = false;
    private int commentOffset = 0;
    /**
     * Touch positions used to slide listview_top along with the finger; lastDeltaY keeps the
     * direction of the final move for ACTION_UP.
     */
    private float touchDownY = 0;
    private float lastTouchY = 0;
    private float lastDeltaY;


    Column column2;
    private int newsId2;
    private String topicName;
    private int sourceType;
    private int articleType;
    private boolean isLive;

    // 是否开启评论实时刷新
    public boolean realTimeRefresh = false;

    /**
     * When true, pull-down and pull-up swap roles: pull-down runs loadMoreComments and pull-up
     * runs refreshComments, and the server's paging cursor from setHasMoretData is used.
     */
    private boolean fromNormalPage;

    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;
    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;

    //未读消息总数
    public int pendingCount3 = 0;
    //刷新时间
    public int refreshIntervalMs = 15 * 1000;
    //定时器
    public Timer refreshTimer;
    public TimerTask refreshTask;
    //刷新专用
    public int lastRealTimeCommentId = 0;
    public int refreshOffset = 0;
    private boolean isDetailRefreshing = false;

    /**
     * Held weakly so a pending timer task or delayed runnable does not keep a finished activity
     * alive; each use checks get() first.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * 消息记录提醒的Handler
     */
    private RefreshHandler messageHandler;

    /**
     * Set when addPendingCount clamps the count, so the banner adds a "+" after 999.
     */
    boolean hasOverflow = false; // 标记是否实际超过了999

    //列表是否为空
    private boolean isEmptyList = false;

    //实时加载到新消息时，先存到这里
    private ArrayList<NewsComment.ListEntity> pendingComments = new ArrayList<>();
    /**
     * Set by the CommentMsg event; this class only records it.
     */
    private boolean commentsUpdated = false;

    /**
     * With this constructor the reference stays empty until initView falls back to getActivity().
     */
    public CommentListFragmentNew() {
        activityRef = new WeakReference<>(null);
    }

    public CommentListFragmentNew(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }


    /**
     * A posted-comment notice lets the touch gesture and load actions send a LivingResponseEvent
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        commentsUpdated = true;
        DetailLivingFragment.refreshEventSent = false;
    }

    /**
     * The final false marks a normal page request; the timer task passes true for its polls, and
     * those results come back through getNomalCommentsDataFromRealTime.
     */
    private void requestComments() {
        presenter.requestComments("" + newsId2, sourceType, lastCommentId, commentOffset, realTimeRefresh ? 1 : 0, false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list_new;
    }

    /**
     * Order matters here: EventBus registration and the presenter come before the first request,
     * and the adapter is attached before the response can arrive.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        if (activityRef.get() == null && getActivity() instanceof BaseActivity) {
            activityRef = new WeakReference<>((BaseActivity) getActivity());
        }
        presenter = new CommentPresenter(this);//初始化presenter
        presenter.start();

        initLoading = true;
        contentInitProgressbar.setVisibility(View.VISIBLE);
        commentOffset = 0;

        // The empty-state image is forced to 240dp square before the list has any data.
        ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(context, 240.0F);
        layoutParams.height = DensityUtils.dpToPx(context, 240.0F);
        ivNoData.setLayoutParams(layoutParams);
        tvNoData.setText(getResources().getString(R.string.str_not_diss));
        ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
        tvNoData.setVisibility(View.VISIBLE);
        noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Orientation 1 is RecyclerView.VERTICAL, which is the same as the manager built in
        // updateLayoutManager.
        comment_list.setLayoutManager(new WrapContentLinearLayoutManager(context, 1, false));

        commentAdapter = new CommentAdapterNew(context, commentList, this);
        comment_list.setAdapter(commentAdapter);

        // The progress bar shown above stays visible until a response with comments arrives, or
        // until hideLoading runs for an empty list.
        requestComments();

        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        header_view.setPrimaryColor(dialogColor);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Both callbacks rely on getNomalCommentsData to finish the refresh and load-more
        // indicators.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (fromNormalPage) {
                    DetailLivingFragment.refreshEventSent = false;
                    loadMoreComments();
                } else {
                    refreshComments();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (fromNormalPage) {
                    refreshComments();

                } else {
                    DetailLivingFragment.refreshEventSent = false;
                    loadMoreComments();
                }
            }
        });
        // This second presenter is used only for deleting comments, in onCommentItemDelete.
        commentPresenter = new CommentPresenter2(getContext(), this);
        // Slides listview_top up to its own height as the list is dragged. Returning false lets
        // the RecyclerView still scroll normally.
        comment_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true; // 屏蔽所有触摸事件
                }
                //处理评论滑动的事件
                float currentY = event.getY(); // 当前触摸点Y坐标

                float currentTranslationY = listview_top.getTranslationY(); // 当前TranslationY值

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = currentY;
                        lastTouchY = touchDownY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaY = currentY - lastTouchY; // 计算Y轴移动距离
                        float newTranslationY = currentTranslationY + deltaY;

                        // 实时更新TranslationY（边界检查：最大0，最小-控件高度）
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = currentY;
                        lastDeltaY = deltaY; // 记录最后一次滑动方向
                        break;

                    case MotionEvent.ACTION_UP:
                        // A final upward move posts one LivingResponseEvent with flag 1; the
                        // static refreshEventSent blocks repeats until a refresh, a load-more or a
                        // CommentMsg clears it.
                        if (lastDeltaY < 0) {
                            if (!DetailLivingFragment.refreshEventSent) {
                                DetailLivingFragment.refreshEventSent = true;
                                LivingResponseEvent event2 = new LivingResponseEvent();
                                event2.flag = 1;
                                EventBus.getDefault().post(event2);
                            }
                        }
                        break;
                }

                return false; // 不消费事件，继续传递
            }
        });

        //点击更新显示
        if (realTimeRefresh) {
            if (messageHandler == null) {
                messageHandler = new RefreshHandler();
            }

            more_tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingCount3 = 0;
                    more_tv_view.setVisibility(View.GONE);
                    // isEmptyList records whether the list was empty before the pending batch is
                    // appended; startRealTimeRefresh reads it to skip the relayout.
                    if (commentList.size() == 0) {
                        isEmptyList = true;
                    } else {
                        isEmptyList = false;
                    }
                    if (noDataLayout.getVisibility() != View.GONE) {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    commentList.addAll(pendingComments);
                    pendingComments.clear();
                    commentAdapter.notifyDataSetChanged();
                    // The layout is rebuilt once now and again after 300 ms, when the appended
                    // rows have been laid out, so the visible-position check in
                    // updateLayoutManager sees them.
                    updateLayoutManager(false);
                    if (activityRef.get() != null) {
                        activityRef.get().getWindow()
                                .getDecorView()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The fragment may have been detached or the activity
                                        // finished during the delay.
                                        if (isDetached() || !isAdded() || activityRef.get().isFinishing()) {
                                            return;
                                        }
                                        updateLayoutManager(true);
                                    }
                                }, 300);
                    }
                }
            });
        }
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the empty view first checks the network, then merges any waiting polled
                // comments, and otherwise starts a pull-to-refresh, which reaches onRefresh above.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.base_check_net_setting),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (realTimeRefresh && pendingCount3 > 0) {
                    more_tv_view.performClick();
                    return;
                } else {
                    refreshLayout.autoRefresh();
                }
            }
        });


    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onCommentCommitted(boolean success) {

    }

    /**
     * Restarts paging from the beginning. The flags make getNomalCommentsData replace the list:
     * isRefreshing is used on a normal page, isLoadingMore otherwise.
     */
    public void refreshComments() {
        //更新列表
        commentOffset = 0;
        lastCommentId = "0";
        if (fromNormalPage) {
            isRefreshing = true;
            isLoadingMore = false;
        } else {
            isRefreshing = false;
            isLoadingMore = true;
        }
        requestComments();
    }


    /**
     * Off a normal page, the offset and cursor come from the loaded list. For example, 20 comments
     * with the first id 500 give offset 20 and cursor "500". On a normal page, the cursor last
     * stored by setHasMoretData is kept.
     */
    public void loadMoreComments() {
        if (fromNormalPage) {
            isRefreshing = false;
            isLoadingMore = true;
        } else {
            isRefreshing = true;
            isLoadingMore = false;
        }

        if (commentList.size() > 0) {
            if (!fromNormalPage) {
                commentOffset = commentList.size();
                lastCommentId = "" + commentList.get(0).getCommentID();
            }
        } else {
            commentOffset = 0;
            lastCommentId = "0";
        }
        //更新列表
        requestComments();
    }

    /**
     * Polling starts only when the host is LivingListItemDetailActivity and its current page is
     * the comment page; because refreshTimer must be null, repeated calls after each response
     * start just one timer.
     */
    public void startRealTimeRefresh() {
        boolean isCurrentPositionInCommentPage = false;
        //只有正在该评论页显示时才启动定时器
        Activity hostActivity = activity;
        if (hostActivity instanceof LivingListItemDetailActivity) {
            LivingListItemDetailActivity detialAvtivity = (LivingListItemDetailActivity) hostActivity;
            if (detialAvtivity.currentPosition == detialAvtivity.commentPageInPosition) {
                isCurrentPositionInCommentPage = true;
            }
        }
        if (isCurrentPositionInCommentPage) {
            if (realTimeRefresh && !isEmptyList) {
                updateLayoutManager(true);
            }
        }
        if (isCurrentPositionInCommentPage) {
            if (realTimeRefresh && refreshTimer == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so it stops quietly once the fragment or
                        // activity is gone.
                        if (activityRef.get() == null || isDetached() || !isAdded() || activityRef.get().isFinishing()) {
                            return;
                        }
                        Logger2.warn("realTimeAutoRefreshTimer", "查询是否有新的评论列表消息");
                        if (presenter == null) {
                            presenter = new CommentPresenter(CommentListFragmentNew.this);//初始化presenter
                            presenter.start();
                        }
                        // Before the first poll, the cursor is seeded from the last loaded
                        // comment; an empty list always polls from 0.
                        if (lastRealTimeCommentId <= 0 && commentList != null && commentList.size() > 0) {
                            lastRealTimeCommentId = commentList.get(commentList.size() - 1).getCommentID();
                        }
                        if (commentList.size() == 0) {
                            lastRealTimeCommentId = 0;
                        }
                        presenter.requestComments("" + newsId2, sourceType, lastRealTimeCommentId + "", refreshOffset, realTimeRefresh ? 1 : 0, true, null);
                    }
                };
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs);
                }
            }
        }
    }

    /**
     * Adds a polled batch to the unread count and caps it. For example, 990 plus 20 gives 1010,
     * which is clamped to 999 and marked overflowed. Once the count reaches 999, later calls
     * change nothing and send no banner update.
     */
    public void addPendingCount(int needPendingNum) {
        if (pendingCount3 < 999) {
            if (pendingCount3 <= 0) {
                pendingCount3 = needPendingNum;
            } else {
                pendingCount3 += needPendingNum;
            }
            if (pendingCount3 > 999) {
                pendingCount3 = 999;
                hasOverflow = true;
            }
            // 使用Handler更新UI
            if (messageHandler != null) {
                messageHandler.sendMessage(messageHandler.obtainMessage(0));
            }
        }
    }

    /**
     * Replaces the layout manager. Visible positions are read from the old manager first, so it
     * must be a LinearLayoutManager.
     */
    public void updateLayoutManager(boolean xianshi) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) comment_list.getLayoutManager();

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        // 创建新的自定义布局管理器（使用WrapContent版本）
        LinearLayoutManager newLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // If the list is empty, or its first row is at the top and its last visible row is fully
        // shown, the rows fit on screen and are laid out from the top. Otherwise the list is
        // anchored to the bottom, where newly appended comments appear.
        if (commentList.size() == 0 || (firstVisibleItemPosition <= 0 && lastVisibleItemPosition == lastCompletelyVisibleItemPosition)) {
            //列表为空，或第一项可见且最后一项完全可见时，从顶部开始布局
            newLayoutManager.setStackFromEnd(false);
        } else {
            newLayoutManager.setStackFromEnd(true); // 从底部开始布局
        }
        // 应用新的布局管理器
        comment_list.setLayoutManager(newLayoutManager);
    }

    /**
     * Before stopping the timer, any waiting polled comments are merged into the list so they are
     * not lost, and the banner is hidden.
     */
    public void cancelTimers() {
        if (pendingCount3 > 0 && pendingComments.size() > 0) {
            commentList.addAll(pendingComments);
            pendingComments.clear();
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
        pendingCount3 = 0;
        more_tv_view.setVisibility(View.GONE);
        updateLayoutManager(false);
        // 取消定时器
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * isEmptyList reflects the list before this response is merged.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> comments, String loadTag) {
        if (commentList.size() == 0) {
            isEmptyList = true;
        } else {
            isEmptyList = false;
        }
        // A reload replaces the list, so any polled comments waiting in pendingComments are
        // discarded rather than merged.
        if (isLoadingMore) {
            pendingCount3 = 0;
            more_tv_view.setVisibility(View.GONE);//不论有无新评论
            pendingComments.clear();//一起清空
        }
        if (comments != null && comments.size() > 0) {
            // A replace happens on a load-more, or on a refresh from a normal page. For example,
            // off a normal page a load-more returning 20 rows clears the list and holds those 20.
            // A refresh off a normal page only appends.
            if (isLoadingMore || (fromNormalPage && isRefreshing)) {
                if (fromNormalPage) {
                    if (isRefreshing) {
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                }
                commentList.addAll(comments);

                commentAdapter.updateComments(commentList);
            } else {
                commentList.addAll(comments);

                commentAdapter.notifyDataSetChanged();
            }
            if (noDataLayout != null && noDataLayout.getVisibility() != View.GONE) {
                noDataLayout.setVisibility(View.GONE);
            }

            if (contentInitProgressbar != null && contentInitProgressbar.getVisibility() != View.GONE) {
                contentInitProgressbar.setVisibility(View.GONE);
            }
        } else {
            // An empty answer to a load-more off a normal page empties the list and shows the
            // empty view.
            if (isLoadingMore) {
                if (!fromNormalPage) {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                    if (noDataLayout != null && noDataLayout.getVisibility() != View.VISIBLE) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (commentList.size() == 0) {
            lastCommentId = "0";
            commentOffset = 0;
            if (noDataLayout != null && noDataLayout.getVisibility() != View.VISIBLE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }

            hideLoading();
        }
        // Both indicators are finished, since either gesture may have started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The response ends any refresh in flight, so the flag is cleared and polling starts.
        isRefreshing=false;
        // Every page response tries to start polling; the timer guard keeps it to one timer.
        startRealTimeRefresh();
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> comments) {
        // Polled results are ignored while a refresh is running, so they do not mix with a list
        // that is being replaced.
        if (comments != null && comments.size() > 0 && !isRefreshing) {
            boolean isAnyDuplicate = false;
            // If any polled id already exists in the list, the whole batch is dropped and the
            // cursor moves to the last loaded comment. Otherwise the batch is queued as pending
            // and the cursor moves to its last id. Only commentList is checked, not
            // pendingComments.
            outerLoop:
            for (int i = commentList.size() - 1; i >= 0; i--) { // 遍历已有评论
                for (int j = comments.size() - 1; j >= 0; j--) { // 遍历新评论
                    if (commentList.get(i).getCommentID() == comments.get(j).getCommentID()) {
                        isAnyDuplicate = true;
                        break outerLoop; // 直接跳出外层循环
                    }
                }
            }

            if (isAnyDuplicate) {
                if (commentList.size() > 0) {
                    lastRealTimeCommentId = commentList.get(commentList.size() - 1).getCommentID();//记录最后id
                }
            } else {
                addPendingCount(comments.size());
                pendingComments.addAll(comments);
                lastRealTimeCommentId = pendingComments.get(pendingComments.size() - 1).getCommentID();//记录最后id
            }
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> comments) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastId, int offset) {
        // Only a normal page takes the server's offset and cursor, and it turns load-more off when
        // the server reports no more comments.
        if (fromNormalPage) {
            commentOffset = offset;
            lastCommentId = lastId + "";
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar != null && contentInitProgressbar.getVisibility() != View.GONE) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * A tap opens the reply dialog only after several checks pass: network, login, phone binding
     * where the config requires it, and comments not being closed. Each failed check returns or
     * constructs a OneKeyLoginHelper instead.
     */
    @Override
    public void onItemClick(Object data) {
        Intent intent = new Intent();
        if (!NetworkUtils2.isNetworkConnected()) { // 网络不好
            return;
        }
        //需要登录
        if (!UserSession.loggedIn) {
            OneKeyLoginHelper helper2;
            helper2 = new OneKeyLoginHelper(activity, context, null);
            return;
        }
        if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle mbundle = new Bundle();
            mbundle.putBoolean("isBingPhone", true);
            mbundle.putBoolean("isChangePhone", false);
            OneKeyLoginHelper helper2;
            helper2 = new OneKeyLoginHelper(activity, context, mbundle, true);
        } else {
            if (canCloseAllComments()) {
                return;
            }
            NewsComment.ListEntity showCommentDetail = (NewsComment.ListEntity) data;
            // The reply hint is the localized reply label followed by the formatted name of the
            // comment's author.
            String commentNew = getResources().getString(R.string.base_replay) + UrlUtils.formatUserName(showCommentDetail.getUserName());
            setCommentTarget(showCommentDetail.getCommentID(), newsId2, topicName, commentNew,column2);

            showCommentDialog(true);
            if (commentDialog != null) {
                commentDialog.showDialog();
            }
        }
    }

    @Override
    public void onCommentItemDelete(HashMap params) {
        // 删除评论
        if (UserSession.loggedIn) {
            // The result comes back as a CommentDeleteMsg event, handled further down.
            commentPresenter.deleteComment(params);
        } else {
            OneKeyLoginHelper tempHelper;
            tempHelper = new OneKeyLoginHelper(activity, context, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is dropped here; the timer is stopped next so that no further polls start.
        presenter.cancelRequests();
        presenter = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg delMsg) {
        if (delMsg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(delMsg.msg);
        }
        for (NewsComment.ListEntity tempComment : commentList) {
            if (tempComment.getCommentID() == delMsg.getCommentID()) {
                commentList.remove(tempComment);
                commentAdapter.notifyDataSetChanged();
                if (commentList.size() == 0) {
                    isEmptyList = true;
                } else {
                    isEmptyList = false;
                }
                updateLayoutManager(true);
                // 删除后不再继续遍历，避免并发修改异常
                break;
            }
        }
        // Only live articles show the empty view when a deletion leaves no comments.
        if (isLive) {
            if (commentList.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Column is optional; the other values fall back to Bundle defaults (0, null, false) when
        // their keys are missing.
        if (bundle.containsKey("Column"))
            column2 = (Column) bundle.get("Column");
        newsId2 = bundle.getInt("newsid");
        topicName = bundle.getString("topic");
        sourceType = bundle.getInt("sourceType");
        articleType = bundle.getInt("articleType");
        isLive = bundle.getBoolean("isLive");
        fromNormalPage = bundle.getBoolean("fromNormalPage", false);
        realTimeRefresh = bundle.getBoolean("realTimeRefresh");
    }

    /**
     * Created in initView with the no-argument Handler constructor, so it is bound to the Looper
     * of that thread. This lets addPendingCount hand banner updates over to that thread.
     */
    private class RefreshHandler extends Handler {

        RefreshHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //显示新消息条数
                    if (more_tv_view.getVisibility() != View.VISIBLE) {
                        more_tv_view.setVisibility(View.VISIBLE);
                    }
                    // For example, a clamped count of 999 shows as "999+条新消息".
                    String plusSign = hasOverflow ? "+" : ""; // 超过999时显示加号
                    more_tv.setText(pendingCount3 + plusSign + "条新消息");
                    break;
            }
        }
    }


}
