/*
 * Runs a vertically paged short-video feed in which one shared list player plays whichever page is
 * selected. Each item is keyed by the MD5 of its fileID. Pages arrive through the ColumnView
 * callbacks getNewData and getNextData. Both register every item URL with the player, rebuild the
 * position-to-key table and hand the list to the adapter. The pager listener then calls playAt,
 * which moves the single player overlay into the selected item's holder and switches the player to
 * that key. Player callbacks toggle the host activity's loading and mobile-data layouts, loop or
 * advance when a video ends, and feed progress into VideoWatchTracker and analytics. Many
 * callbacks dereference videoActivity, so setVideoActivity is expected before playback begins.
 */
package com.galvovex.qujing.smallVideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultCallback;
import app.gray.FlagHolder;
import app.gray.Logger2;
import app.analytics.NewsAnalytics;
import app.crypto.NewsListPresenter;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import app.smallvideo.feed.SmallVideoListAdapter;
import app.view.contract.ColumnView;
import app.viewlistener.ViewStateListener;

import analytics.AnalyticsTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.NetworkMonitor;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.smallVideo.adapter.PagerLayoutManager;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.util.Md5Util;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import storage.CacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ColumnView so the NewsListPresenter built in setColumn can push first pages and
 * follow-up pages back into this view.
 */
public class AliyunListPlayerView extends FrameLayout implements ColumnView {

    Column column;
    /**
     * One list player serves all items; switching videos is done with moveTo(key) on this instance
     * rather than by creating new players.
     */
    public AliListPlayer player;
    /**
     * Overlay inflated without a parent that holds the texture view, play icon and progress bar;
     * it is detached and re-added into whichever item holder is current.
     */
    private View containerView;
    public ImageView playIcon;
    private TextureView textureView;
    String aid;
    private RefreshDataListener refreshListener;
    /**
     * Set when a refresh is handed to refreshListener or when the pager nears the end of the list;
     * setData clears it.
     */
    private boolean refreshPending;
    private GestureDetector gestureDetector;
    /**
     * While true, playAt and showItem only record currentKey without calling moveTo, and
     * onPrepared does not start playback.
     */
    private boolean inBackground;
    /**
     * Also read by the state listener, which pauses the player on any state change while this is
     * true.
     */
    public boolean paused;
    public boolean completed;
    MaterialProgressBar progressBar;
    public RecyclerView recyclerView;
    private TextView refreshText;
    private SmallVideoListAdapter adapter;
    private boolean loadingData;
    /**
     * Assigned in setData to the very list passed in; url, title, fileID and cover lookups by
     * position all read it.
     */
    private ArrayList<HashMap<String, String>> videoList;
    /**
     * Decided in initPlayer; when true a finished video seeks to 0 instead of advancing to the
     * next page.
     */
    private boolean loopPlayback;
    /**
     * Second value of the last "pause" report sent by playAt, so the same second is not reported
     * twice in a row.
     */
    private long lastReportedSecond;
    SmartRefreshLayout refreshLayout;
    private com.galvovex.qujing.smallVideo.view.refresh.AlivcSwipeRefreshLayout swipeRefreshLayout;
    HashMap<String, ArticalStatCountBean> countBeanMap;
    /**
     * Position-to-player-key table, rebuilt in full on every data arrival; playAt and showItem
     * read the key for a position here.
     */
    private SparseArray<String> correlationTable;
    boolean grayTheme;
    public int currentPosition;
    /**
     * Both fields hold whole seconds floored from the millisecond values in onInfo and are sent as
     * strings in play events.
     */
    private long currentSeconds;
    private long durationSeconds;
    String columnId;
    private NewsAnalytics newsAnalytics;
    public VideoWatchTracker playStatistics;
    boolean isPraised;
    SmallVideoListPlayerActivity videoActivity;
    TipsView tipsView;
    private StsInfo stsInfo ;
    private PagerLayoutManager layoutManager;
    NewsListPresenter presenter ;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Key last requested from the player; onError moves the player back to it.
     */
    public String currentKey = "";
    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<AliListPlayer> playerList = new ArrayList<>();
    /**
     * These four paging values come from setHasMoretData and are passed back unchanged to
     * presenter.loadMore.
     */
    public int pageNumber = 0;
    public int cursorId = -1;
    public int pageSize = 0;
    int offset = 0;
    public boolean hasMoreData = false;
    /**
     * When true, the next onReset skips playAt and onItemSelected skips stopPlayback; onReset
     * always clears it again.
     */
    boolean suppressPageSelect = false;
    public boolean refreshDone = false;
    /**
     * Position of the page just left, set in onItemSelected and reset to -1 in onReset; playAt
     * uses it to report the previous item's pause.
     */
    private int lastPosition = -1;
    private boolean loaded = false;
    int themeColorValue = 0;
    /**
     * Set when a load-more returns an empty page, so completion of the last item wraps to position
     * 0 instead of waiting for data.
     */
    public boolean noMoreNetData =false ;

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void updateDataList(ArrayList<HashMap<String, String>> dataList) {
    }

    /**
     * Creates the shared player, decides looping, tunes buffering and installs every playback
     * callback; init calls this before any view is built.
     */
    private void initPlayer() {
        player = AliPlayerFactory.createAliListPlayer(getContext());
        playerList.add(player);

        player.enableHardwareDecoder(true);
        player.setPreloadCount(1);
        loopPlayback = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;
        // A stored override wins over the config. Stored "true" turns looping off so finished
        // videos advance, and any other non-empty value turns it on. An empty value falls back to
        // DetailsSetting.smallVideoAuto. Example: stored "false" gives loopPlayback true.
        String smallVideoAuto = CacheManager.getInstance(ReaderApplication.applicationContext).getString("isCustomSmallVideoAuto");
        if (StringUtils.isEmpty(smallVideoAuto)) {
            loopPlayback= ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;
        }
        else {
            if ("true".equals(smallVideoAuto)){
                loopPlayback = false;
            }else {
                loopPlayback = true;
            }
        }
        player.setLoop(loopPlayback);
        PlayerConfig config = player.getConfig();
        // Durations are in milliseconds: at most 30 s delay, 50 s buffer, 30 s high buffer, and
        // playback may begin once 100 ms is buffered. Clearing on stop keeps the last frame of the
        // previous item off the surface.
        config.mClearFrameWhenStop = true;
        config.mMaxDelayTime = 1000 * 30;
        config.mMaxBufferDuration = 1000 * 50;
        config.mHighBufferDuration = 1000 * 30;
        config.mStartBufferDuration = 100;
        player.setConfig(config);

        // Keeps the screen awake while this view is on screen.
        setKeepScreenOn(true);

        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Shows the activity's buffering layout, then hides it again when the activity
                // reports no connection or a deleted item.
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(VISIBLE);
                    if (videoActivity.isUnConect) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    if (videoActivity.isDelete) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                }
                if (tipsView != null) {
                    tipsView.hideAll();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                // Buffering ended, so the activity's speed layout is hidden.
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onStateChanged(int newState) {
                // When the activity marks the current item as deleted, every state change hides
                // the buffering layout and pauses with a report.
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    pausePlayback();
                }
                //状态为3（播放中）时loading停止
                if  (newState == IPlayer.started) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    videoActivity.promptLayout.setVisibility(GONE);
                }
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
                // On mobile data, unless FlagHolder's enabled flag is set, the activity's data
                // prompt is shown.
                if (videoActivity.is4G && !FlagHolder.getInstance().enabled) {
                    videoActivity.promptLayout.setVisibility(VISIBLE);
                }

                //播放中未设置过不显示网络流量提醒弹框并且非wifi下暂停视频
                if (paused || (videoActivity.is4G && !FlagHolder.getInstance().enabled)) {
                    player.pause();
                }
            }
        });

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                // Marks the video both paused and completed so resumePlayback knows it must
                // restart from an ended state.
                paused = true;
                completed = true;
                if (loopPlayback) {
                    player.seekTo(0);
                } else {
                    //获取下一页数据 的前提是 有更多数据
                    //最后一条数据播放完成，需要再获取更多数据
                    if (!noMoreNetData && (currentPosition + 1) >= (dataList.size() - 3)) {
                        getNextData();
                    }
                    //没有更多数据且已是最后一条时滚动到初始位置，否则滚动到下一条
                    if(noMoreNetData && currentPosition == dataList.size() - 1){

                        scrollToPosition(0, true);
                    }
                    else {
                        scrollToPosition(currentPosition + 1, true);
                    }
                }
                // The play icon is shown and "ended" is reported with the last seconds recorded by
                // onInfo.
                playIcon.setVisibility(VISIBLE);
                reportPlayEvent("ended", currentPosition);
            }
        });

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Start is withheld while paused or in the background, and also when neither Wi-Fi
                // nor FlagHolder allows it. The "play" report and analytics entry are sent even
                // when the network check withholds the start.
                completed = false;

                if (!paused && !inBackground) {
                    if (NetworkUtils.isWifiConnected(getContext()) || FlagHolder.getInstance().enabled) {
                        player.start();
                    }
                    reportPlayEvent("play", currentPosition);
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        // The analytics instance is fetched on first use and kept for later calls
                        // in this view.
                        if (newsAnalytics == null) {
                            newsAnalytics = NewsAnalytics.getInstance(getContext());
                            newsAnalytics.recordComeInTarget(getFileId(currentPosition), getVideoUrl(currentPosition));
                        } else {
                            newsAnalytics.recordComeInTarget(getFileId(currentPosition), getVideoUrl(currentPosition));
                        }
                    }
                }

                //在onprepapred这里在停一下，放置退出界面重新恢复播放
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    pausePlayback();
                }

            }
        });

        // When the first frame renders, the current holder's play icon is hidden. After a 200 ms
        // wait on the callback's thread, the cover thumbnail is hidden so the frame is visible
        // before the cover disappears.
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (recyclerView != null) {
                    SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    if (viewHolder == null) {
                        return;
                    }
                    viewHolder.getPlayIcon().setVisibility(View.GONE);
                    try {
                        Thread.sleep(200);	//停200毫秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    viewHolder.getThumbImage().setVisibility(View.GONE);
                }
            }
        });

        // CurrentPosition events carry milliseconds. Progress is current / duration * 100, so
        // 15000 of 60000 gives 25. The second fields are floored, so 15500 ms gives 15.
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if(infoBean != null) {
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        //infoBean.getExtraValue就是当前的进度，单位ms
                        float current = infoBean.getExtraValue();
                        long duration = player.getDuration();   // 总时长，单位ms
                        if(progressBar != null) {
                            progressBar.setProgress((int)((current / duration) * 100));
                        }
                        currentSeconds = (int)Math.floor(current * 0.001);
                        durationSeconds = (int)Math.floor(duration * 0.001);
                        if (playStatistics != null) {
                            // A position equal to the duration closes the watch record: the video
                            // id is set, the length is filled if unknown, the record is submitted
                            // and the marker reset. Any other position is recorded as a watched
                            // range and as the current position.
                            if (current == duration) {
                                if (videoList != null && currentPosition < videoList.size()) {
                                    try {
                                        Object fileIDObj =  videoList.get(currentPosition).get("fileID");
                                        // A missing fileID becomes "0"; a non-numeric value makes
                                        // Integer.valueOf throw, which is logged and leaves the
                                        // tracker's previous id.
                                        String fileID = fileIDObj != null ? fileIDObj.toString(): "0";
                                        playStatistics.setVideoId(Integer.valueOf(fileID));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Length is taken from the player's duration in ms only while the
                                // tracker has none yet.
                                if (playStatistics.videoLength == 0) {
                                    playStatistics.videoLength = (int) duration;
                                }
                            }
                            if (current == duration) {
                                playStatistics.submit();
                                playStatistics.lastMarkedPosition = 0;  // 播完了从头开始
                            } else {
                                playStatistics.recordPlayRange((int) current, false);
                                playStatistics.updatePlayPosition((int) current);
                            }
                        }
                    }
                }
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On error the player is asked to move again to the last requested key, and
                // "error" is reported for the current position.
                completed = false;
                moveToKey(currentKey);
                reportPlayEvent("error", currentPosition);
            }
        });
    }
    /**
     * Builds the player overlay and its touch handling; the overlay is not attached anywhere until
     * playAt or showItem places it into a holder.
     */
    private void initPlayerView() {
        containerView = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        playIcon = containerView.findViewById(R.id.iv_play_icon);
        textureView = containerView.findViewById(R.id.list_player_textureview);
        progressBar = containerView.findViewById(R.id.progress);
        // Uses themeColorValue, which init resolves before calling this method.
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColorValue));
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width,int height) {
                // Each time the texture becomes available, a new Surface wraps it and is given to
                // the player, and redraw repaints the current frame onto it.
                Surface surface = new Surface(surfaceTexture);
                if(player != null) {
                    player.setSurface(surface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                // On resize the player only redraws; the surface stays the same.
                if(player != null) {
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

         // onDown returns true so onTouch claims the gesture and the detector receives the later
         // events it needs to confirm a single tap, which toggles play and pause.
         gestureDetector =
                new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        togglePlayPause();
                        return true;
                    }
                });

        containerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Constructs a NetworkMonitor for this context; no reference to it is kept here.
     */
    private void initPlayerHelper() {
        Context context = getContext();
        new NetworkMonitor(context);
    }

    /**
     * Jumps to the page with zero offset, or smooth-scrolls when asked. Either way the manager is
     * then set to stack from the end.
     */
    public static void scrollToPage(PagerLayoutManager manager, RecyclerView recyclerView, int posi, boolean smooth) {
        if (!smooth) {
            manager.scrollToPositionWithOffset(posi, 0);
        } else {
            recyclerView.smoothScrollToPosition(posi);
        }

        manager.setStackFromEnd(true);
    }
    /**
     * Creates the PagerLayoutManager once and installs the page listener only when none is set, so
     * repeated calls keep the existing listener. Must run before initRefreshLayout, which gives
     * this manager to the RecyclerView.
     */
    private void initPager() {

        if (layoutManager == null) {
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
        }

        if (layoutManager.isPageListenerMissing()) {
            layoutManager.setPageListener(new ViewStateListener() {

                @Override
                public void onReset() {
                    // Takes the first visible page as current, keeping the old value when nothing
                    // is visible.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        currentPosition = position;
                    }

                    // With 20 items and position 16, only 4 remain after it, so refreshPending is
                    // set unless a refresh or load is already under way.
                    if (adapter.getItemCount() - position < 5) {
                        if (!refreshPending && !loadingData) {
                            refreshPending = true;
                        }
                    }

                    if (!suppressPageSelect) {
                        playAt(currentPosition);
                    }
                    suppressPageSelect = false;

                    lastPosition = -1;
                }

                @Override
                public void onItemSelected(boolean isNext, int position, View itemView) {
                    if (currentPosition == position) {
                        SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
                        if (viewHolder != null) {
                            viewHolder.loadingBar.setVisibility(GONE);
                            lastPosition = position;
                            if (!suppressPageSelect) {
                                stopPlayback();
                            }
                            //离开时显示封面
                            SmallVideoListAdapter.VideoItemViewHolder viewHolder2 = (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
                            if (viewHolder2 !=null) {
                                viewHolder2.getThumbImage().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onItemChecked(int position, boolean isBottom,  View itemView) {

                    if (column == null) {
                        return;
                    }

                    videoActivity.isDelete = false;
                    SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
                    if (currentPosition != position || lastPosition == position) {


                        // The progress bar is reset and the new holder's loading bar shown before
                        // playAt switches the player.
                        progressBar.setProgress(0);
                        int itemCount = adapter.getItemCount();
                        SmallVideoListAdapter.VideoItemViewHolder childViewHolder= (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(position);
                        childViewHolder.loadingBar.setVisibility(VISIBLE);
                        playAt(position);

                        // The activity is told the new position and asked to load its article data
                        // when the list is idle or not computing layout.
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                            if(videoActivity != null) {
                                videoActivity.speedLayout.setVisibility(GONE);
                                videoActivity.currentPostion = position;
                                videoActivity.getVideoArticle(position);
                            }
                        }
                        // currentPosition is still the previous page here, because it is only
                        // updated after this block. The submitted watch record therefore carries
                        // the old item's fileID. It is only submitted once a length was recorded.
                        // Example: moving from 3 to 4 submits item 3, then currentPosition becomes
                        // 4.
                        if (playStatistics != null && playStatistics.videoLength > 0) {
                            if (videoList != null && currentPosition < videoList.size()) {
                                try {
                                    Object fileIdObj =  videoList.get(currentPosition).get("fileID");
                                    String fileId = fileIdObj != null ? fileIdObj.toString(): "0";
                                    playStatistics.setVideoId(Integer.valueOf(fileId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            playStatistics.submit();
                            playStatistics.lastMarkedPosition = 0;
                        }

                    }

                    currentPosition = position;

                }
            });
        }
    }

    private void initRefreshLayout() {
        // Inflated with attachToRoot, so the returned root is this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh stays off in both branches; load-more is on only with a column. The
        // column is still unset when init runs, so both start disabled until setCurrentColumn.
        if (column == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the presenter for the newest page and stores the refresh time under
                // LAST_UPDATE_TIME in the ClassicsHeader preferences.
                if (presenter != null) {
                    presenter.loadLatest(false);
                }
                SharedPreferences sharedPreferences =getContext().getSharedPreferences("ClassicsHeader",Context.MODE_PRIVATE);
                if(sharedPreferences !=null){
                    sharedPreferences.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Requests the next page; the reply arrives in getNextData(int, ArrayList), which
                // ends the load-more animation.
                getNextData();

            }
        });

        recyclerView = rootView.findViewById(R.id.list_player_recyclerview);
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_view);
        refreshText = rootView.findViewById(R.id.tv_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        // Swipe refresh and a tap on the refresh text both mark refreshPending and delegate to the
        // external listener; the tap also shows the spinner itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshPending = true;
                    refreshListener.onRefresh();
                }
            }
        });

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (refreshListener != null) {
                    refreshPending = true;
                    refreshListener.onRefresh();
                }

            }
        });

        // layoutManager was created in initPager, which init runs first.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given this view so item holders can call back into playback and praise.
        adapter = new SmallVideoListAdapter(getContext(), column);
        recyclerView.setAdapter(adapter);
        adapter.setPlayerView(this);
    }

    /**
     * Gathers url, publish time, title, fileID and cover for the position from videoList. It fills
     * the tracker's length if unknown and sends a media event with the current and total seconds.
     * Any exception is printed, and the event is dropped.
     */
    private void reportPlayEvent(String playState, int currentPostion) {
        try {
            String infoUrl = "";
            String publishTime = "";
            String title = "";
            String fileID = "";
            String videoCover = "";
            if(videoList != null) {
                infoUrl = getVideoUrl(currentPostion);
                publishTime = videoList.get(currentPostion).get("publishtime");
                title = getTitle(currentPostion);
                fileID = getFileId(currentPostion);
                videoCover = videoList.get(currentPostion).get("pic1");
            }

            // With videoList null, fileID is still empty, so Integer.valueOf throws here and the
            // catch skips the whole event.
            playStatistics.setVideoId(Integer.valueOf(fileID));
            //记录视频时长 单位是毫秒
            if(playStatistics != null && ("play".equals(playState) || "pause".equals(playState) || "ended".equals(playState))) {
                if (playStatistics.videoLength == 0 && player != null) {
                    playStatistics.videoLength = (int) player.getDuration();
                }
                if ("ended".equals(playState)) {
                    playStatistics.lastMarkedPosition = 0;  // 播完从头开始
                }
            }
            if (player != null) {
                // The suffix is the text after the last dot: ".../clip.m3u8" gives "m3u8", while a
                // URL without a dot yields the whole URL.
                String[] nameArray = infoUrl.split("\\.");
                String suffix = "mp4";
                if (nameArray.length>0) {
                    suffix = nameArray[nameArray.length-1];
                }

                String publishAt = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // publishtime in "yyyy-MM-dd HH:mm:ss" is converted to epoch milliseconds and
                    // sent as a string; an unparseable value throws and drops the event.
                    publishAt = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }
                AnalyticsTracker.getInstance().trackMediaPlay(
                        "smallvideo",
                        title,
                        fileID,
                        infoUrl,
                        suffix,
                        videoCover,
                        publishAt,
                        playState,
                        currentSeconds + "",
                        durationSeconds + ""  // s
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNextData() {
        // Sends the stored paging values to the presenter, which exists only after setColumn.
        presenter.loadMore(true, pageNumber, cursorId, pageSize,offset);
    }

    public void addUrl(String url, String markKey) {
        if(player != null) {
            player.addUrl(url, markKey);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // Stops before releasing the player; after release this instance is not reused here.
            player.stop();
            player.release();
        }
    }

    /**
     * Integer and String values are converted to text; any other value, a missing key, an index
     * outside the list or a null list gives "".
     */
    public String getFileId(int currentPositon){
        String fileID = "";
        try {
            Object objectID = videoList.get(currentPositon).get("fileID");
            if (objectID instanceof Integer) {
                fileID = "" + (Integer) objectID;
            } else if (objectID instanceof String) {
                fileID = (String) objectID;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  fileID;
    }

    /**
     * A missing key yields null, while a bad index or a null list is caught and gives "".
     */
    public String getTitle(int currentPositon) {
        String title = "";
        try {
            title = videoList.get(currentPositon).get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    public String getVideoUrl(int currentPositon){
        String infoUrl = "";
        try {
            infoUrl = videoList.get(currentPositon).get("videoUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  infoUrl;
    }


    /**
     * Resolves the theme colour, then builds everything in a fixed order: player, overlay, pager,
     * list and helper. Gray mode 1 uses the grey resource and mode 0 uses the configured theme
     * colour. Any other mode, or no theme colour, uses OverallSetting.theme_color.
     */
    public void init() {
        playStatistics = new VideoWatchTracker();
        try {
            // A failure while reading the configured theme is printed and leaves themeData's
            // previous colour.
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        } else {
            themeColorValue = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        grayTheme = themeData.themeGray == 1 ? true : false;
        initPlayer();
        initPlayerView();
        initPager();
        initRefreshLayout();
        initPlayerHelper();
    }

    public void moveToKey(String key) {
        if (player != null) {
            // Switches the shared player to the item registered under this key.
            player.moveTo(key);
        }
    }

    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    /**
     * 更新数据
     * @param datas  页面数据
     */
    @Override
    public void getNewData(int topFixedPosition, ArrayList<HashMap<String, String>> datas, boolean isHeaderFresh, boolean isFooterRefresh,  boolean isErrorRefresh) {
        // Replaces dataList's contents with the new page; both branches clear and refill, and only
        // the first resets refreshDone. Each item's URL is registered with the player under MD5(""
        // + fileID). The position table is rebuilt, so fileIDs 7, 8, 9 give {0: md5("7"), 1:
        // md5("8"), 2: md5("9")}. Afterwards the refresh is finished and the activity loads the
        // article for currentPosition.
        Logger2.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());

        if (dataList.size() > 0) {
            refreshDone = false;
            this.dataList.clear();
            dataList.addAll(datas);
        } else {
            Logger2.debug("========", "dataLists的长度：" + dataList.size());
            this.dataList.clear();
            dataList.addAll(datas);
        }

        if (dataList != null && dataList.size() > 0) {
            SparseArray<String> correlationTable= new SparseArray<String>();
            for (int i = 0; i < dataList.size(); i++) {
                String markKey = Md5Util.md5("" + dataList.get(i).get("fileID"));
                addUrl(dataList.get(i).get("videoUrl"), markKey);
                correlationTable.put(i,markKey);
            }
            // setData runs before the table is stored, and both finish before any later playAt
            // reads the table.
            setData(dataList);
            setCorrelationTable(correlationTable);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();

        videoActivity.getVideoArticle(currentPosition);

    }
    @Override
    public void hideLoading() {

    }

    /**
     * Pauses or resumes based on the paused flag, so a completed video, which is marked paused,
     * resumes on tap.
     */
    public void togglePlayPause() {
        if (paused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void pausePlayback() {
        // Setting paused first also keeps the state listener pausing the player on any later state
        // change.
        paused = true;
        playIcon.setVisibility(VISIBLE);
        player.pause();
        reportPlayEvent("pause", currentPosition);
    }
    /**
     * Only a checked state sends the praise event; otherwise a toast says praise was already
     * given. On success the praise is saved locally. The count becomes the server's when it is
     * higher, else local + 1: local 5 and server 5 give 6, while server 8 gives 8.
     */
    public void praise(boolean isChecked, String aid) {
        if (isChecked) {
            EventReporter.getInstance().sendEvent("" + aid, "0", "2", "0", new ResultCallback<EventResponse>() {
                @Override
                public void onEmpty(EventResponse mesResult) {

                }

                @Override
                public void onSuccess(EventResponse mesResult) {
                    isPraised = PriseRepository.getInstance().savePrise(getContext(), "" + aid);
                    if (mesResult.isSuccess()) {
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        if (countBeanMap != null) {
                            ArticalStatCountBean mStatCount = countBeanMap.get(aid);
                            mStatCount.setIsPraise(1);
                            if (mesResult.getCountPraise() > mStatCount.getCountPraise()) {
                                mStatCount.setCountPraise(mesResult.getCountPraise());
                            } else {
                                mStatCount.setCountPraise(mStatCount.getCountPraise() + 1);
                            }
                            adapter.setStatCounts(countBeanMap);
                            adapter.bindPraiseState((SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition), aid);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.prise_failed));
                    }

                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    public void resumePlayback() {
        // A finished single-item list that does not loop has no other page to advance to, so the
        // video is rewound before starting.
        if (!loopPlayback && completed && currentPosition == 0 && dataList.size() == 1) {
            player.seekTo(0);
        }
        this.paused = false;
        this.completed = false;
        playIcon.setVisibility(GONE);
        player.start();
        reportPlayEvent("play", currentPosition);
    }

    public void disableRefresh() {

        // Turns off both refresh and load-more on the SmartRefreshLayout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

    }

    public void scrollToPosition(int posi, boolean smooth) {
        // Positions at or past videoList.size() are ignored; videoList must already be set.
        if(posi < videoList.size() && recyclerView != null && layoutManager != null) {
            scrollToPage(layoutManager, recyclerView, posi, smooth);
        }
    }

    /**
     * Attaches the overlay to the item's holder and selects its key like playAt, but leaves paused
     * as it is and sends no reports.
     */
    public void showItem(int positon) {
        if (positon >= 0 && positon <= videoList.size()) {
            playIcon.setVisibility(GONE);
            SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder) recyclerView.findViewHolderForLayoutPosition(positon);
            ViewParent parent = containerView.getParent();
            // A view can have only one parent, so the overlay is removed from its previous holder
            // first. Index 0 places it beneath the holder's other children.
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(containerView);
            }
            if (viewHolder != null) {
                viewHolder.getRootLayout().addView(containerView, 0);
            }

            String markKey = correlationTable.get(positon);
            currentKey = markKey;
            if(!inBackground) {
                player.moveTo(markKey);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records leaving the current item in analytics when the view leaves the window.
        if (videoList != null &&  currentPosition > -1 &&   ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (newsAnalytics == null) {
                newsAnalytics = NewsAnalytics.getInstance(getContext());

            }
            newsAnalytics.recordLeaveTarget(getFileId(currentPosition), getVideoUrl(currentPosition));
        }
        super.onDetachedFromWindow();
    }

    /**
     * Starts the given item: it clears paused, moves the overlay into the item's holder and stores
     * its key. In the foreground the player then switches to that key. When leaving an earlier
     * item with progress not yet reported, a "pause" is sent for it. Example: leaving item 2 at 14
     * s with lastReportedSecond 0 reports item 2 at 14 s and stores 14.
     */
    public void playAt(int position) {

        if (position >= 0 && position <= videoList.size() ){
            paused = false;
            playIcon.setVisibility(GONE);
            SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
            ViewParent parent = containerView.getParent();
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(containerView);
            }
            if (viewHolder != null) {
                viewHolder.getRootLayout().addView(containerView, 0);
            }

            String markKey = correlationTable.get(position);
            currentKey = markKey;
            // In the background only currentKey is stored; the player keeps its current item.
            if(!inBackground) {
                player.moveTo(markKey);
                if (lastPosition != -1 && currentSeconds != 0 && currentSeconds != lastReportedSecond) {
                    reportPlayEvent("pause", lastPosition);
                    lastReportedSecond = currentSeconds;
                    //离开时记录上一个视频的离开事件
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        if (newsAnalytics == null) {
                            newsAnalytics = NewsAnalytics.getInstance(getContext());
                        }
                        newsAnalytics.recordLeaveTarget(getFileId(lastPosition), getVideoUrl(lastPosition));
                    }
                }
            }
        }

    }

    public void stopPlayback() {
        // Detaches the overlay and stops the player. The surface is cleared so that, when the
        // overlay's TextureView is attached again, onSurfaceTextureAvailable supplies a new one.
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(containerView);
        }
        player.stop();
        player.setSurface(null);
    }
    public void refreshItem(int position) {
        // Pushes the current count map to the adapter and redraws only that item.
        if(adapter != null) {
            adapter.setStatCounts(countBeanMap);
            adapter.notifyItemChanged(position);
        }
    }


    public void setAid(String id) {
        this.aid = id;
    }

    /**
     * Passes the map to the adapter as its related-expanded state and redraws the whole list.
     */
    public void setAritleDelete(HashMap expanded) {
        if (adapter != null) {
            adapter.setRelatedExpanded(expanded);
            adapter.notifyDataSetChanged();
        }
    }
    /*
       当前栏目数据
     */
    public void setColumn(Column column) {
        // Only builds the presenter with this view as listener; the column field and refresh
        // switches are set by setCurrentColumn.
        NewsListRequest newsListRequest = new NewsListRequest();
        newsListRequest.context = getContext();
        newsListRequest.listener = this;
        newsListRequest.column = column;

        this.presenter = new NewsListPresenter(newsListRequest);

    }

    public void setColumnID(String columnId) {
        this.columnId = columnId;
        if(adapter != null) {
            adapter.setTrackingColumn(columnId);
            adapter.notifyDataSetChanged();
        }
    }
    public void setCommentDiscuss(int commentCount){
        if (adapter!= null) {
            adapter.setSelectedIndex(commentCount);
            adapter.notifyDataSetChanged();
        }

    }
    public void setCorrelationTable(SparseArray<String> correlationTable) {
        this.correlationTable = correlationTable;
    }

    public void setCurrentColumn(Column column) {
        // A stored column lets onItemChecked proceed; load-more is enabled only with a column, and
        // pull-to-refresh stays off.
        this.column = column;
        if (column == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        adapter.setColumn(column);
    }
    /**
     * 数据显示在列表中
     * @param dataList  处理成集合的数据
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {

        // Clears the refresh flags, stops a running swipe spinner and hands the list to the
        // adapter. videoList becomes the same list object, so later changes to dataList are
        // visible through it.
        updateDataList(dataList);
        refreshPending = false;
        loadingData = false;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if(adapter != null) {
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            videoList = dataList;
        }

    }

    public void setDataMap(HashMap hashMap) {
        if (adapter!= null) {
            adapter.setShareInfo(hashMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String tracking) {
        if(adapter != null) {
            adapter.setTrackingSource(tracking);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void setHasMoretData(boolean hasMoreData, int pageNumber, int cursorId, int pageSize, int offsets) {
        // Stores the paging state reported with a page so the next loadMore continues from it.
        this.hasMoreData = hasMoreData;
        this.pageNumber = pageNumber;
        this.cursorId = cursorId;
        this.pageSize = pageSize;
        this.offset = offsets;
    }


    /**
     * Stores the praise flag and passes it to the adapter's show flag, then redraws the list.
     */
    public void setIsPrise(boolean isPrise) {
        this.isPraised = isPrise;
        if (adapter !=null) {
            adapter.setShowFlag(isPraised);
            adapter.notifyDataSetChanged();
        }

    }

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> mapCountBean) {
        this.countBeanMap = mapCountBean;
        if (adapter != null) {
            adapter.setStatCounts(countBeanMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnBackground(boolean onBackground) {
        // Pauses with a report when already paused or when going to the background. Otherwise it
        // resumes unless the activity marks the item deleted. A video the user paused therefore
        // stays paused after returning.
        this.inBackground = onBackground;
        if (this.paused) {
            pausePlayback();
        } else if(onBackground) {
            pausePlayback();
        } else {
             if (!videoActivity.isDelete) {
                 resumePlayback();
             }
        }
    }

    public void setOnRefreshDataListener(RefreshDataListener listener) {
        this.refreshListener = listener;
    }

    public void setOnStateBackground(boolean onBackground) {
        // Makes the same decision as setOnBackground, but pauses the player directly without
        // touching the paused flag, the icon or reporting.
        this.inBackground = onBackground;
        if (this.paused) {
            player.pause();
        } else if(onBackground) {
            player.pause();
        } else {
            if (!videoActivity.isDelete) {
                resumePlayback();
            }
        }
    }
    public void setPraise(String aid) {
        // Unlike praise, this always adds one to the local count and then rebinds the current
        // holder's praise view.
        if (countBeanMap != null) {
            ArticalStatCountBean mStatCount = countBeanMap.get(aid);
            mStatCount.setIsPraise(1);
            mStatCount.setCountPraise(mStatCount.getCountPraise() + 1);
            adapter.setStatCounts(countBeanMap);
        }
        SmallVideoListAdapter.VideoItemViewHolder viewHolder = (SmallVideoListAdapter.VideoItemViewHolder)recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.bindPraiseState(viewHolder, aid);
    }


    /**
     * Passes the related-video list to the adapter and redraws the whole list.
     */
    public void setRelatedData(List<SmallRelatedVideoBean> sysArticleslist) {

        if(adapter != null) {
            adapter.setRelatedVideos(sysArticleslist);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> listHashMap) {

        if(adapter != null) {
            adapter.setRelatedCache(listHashMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setStsInfo(StsInfo stsInfo) {
        this.stsInfo = stsInfo;
    }

    @Override
    public void setSubColumn(NewColumn currentColum, ArrayList<NewColumn> allColumnLists) {


    }

    public void setVideoActivity(SmallVideoListPlayerActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTenantExpireDialog(String msg) {

    }

    @Override
    public void startLoadNetData(boolean isLoad, boolean isFooterRefresh) {

    }
    @Override
    public void getNextData(int topFixedPosition, ArrayList<HashMap<String, String>> datas) {
        // For a non-empty page, the items that StringUtils.filterNewItems returns for the existing
        // list, the page and cursorId are appended. Every URL, including earlier ones, is
        // registered again, and the position table is rebuilt over the whole list. Example: 10
        // items plus 3 returned gives keys for positions 0 to 12. An empty page sets
        // noMoreNetData.
        if (datas.size() > 0) {
            noMoreNetData = false;
            try {
                ArrayList<HashMap<String, String>> filterItemDates = new ArrayList<>();
                filterItemDates = StringUtils.filterNewItems(dataList, datas, cursorId);
                if (filterItemDates.size() > 0) {
                    this.dataList.addAll(filterItemDates);
                    ArrayList<AliListPlayer> playerLists = new ArrayList<>();
                    if (dataList != null && dataList.size() > 0) {
                        SparseArray<String> correlationTable= new SparseArray<String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String markKey = Md5Util.md5("" + dataList.get(i).get("fileID"));
                            addUrl(dataList.get(i).get("videoUrl"), markKey);
                            correlationTable.put(i,markKey);
                        }
                        setData(dataList);
                        setCorrelationTable(correlationTable);
                    }
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else if (datas.size() == 0) {
            noMoreNetData = true;
        }

        // The load-more animation is finished in every case, including an empty or failed page.
        if(refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Called by swipe-to-refresh and by a tap on the refresh text, after refreshPending is set.
     */
    public interface RefreshDataListener {
        void onRefresh();

    }
}
