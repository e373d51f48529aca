/*
 * Loads a column's article list through a presenter, shows it as a two-column grid under one video
 * player, and plays the selected entry's video URL in that player. Data flows from presenter.start
 * or a refresh into getNewData, which replaces videoList, selects the first entry and calls
 * switchVideo; switchVideo rebuilds the player through createPlayer, which ends in loadVideo. Grid
 * clicks and playback completion change currentPosition and go through the same path. EventBus
 * events, visibility callbacks and lifecycle callbacks pause, resume, release or recreate the
 * player, and picture-in-picture mode adds seek and play buttons handled by a broadcast receiver.
 * A timer sends periodic statistics while playback runs, and vertical drags on the list can slide
 * the host toolbar and bottom bar away.
 */
package com.galvovex.qujing.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tvcastview.PlaybackListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.tvcast.adapter.TvVideoDetailsAdapter;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.SharedPrefsUtils;
import com.galvovex.qujing.widget.VolumeObserver;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.WebViewUtils;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.crypto.NewsListPresenter;
import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.view.contract.ColumnView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import view.ViewUtils;

import programme.ProgrammeLoader;

/**
 * Receives list pages from NewsListPresenter through the ColumnView callbacks (getNewData,
 * getNextData, setHasMoretData) and drives a single player view that is released and rebuilt as
 * the selection or visibility changes.
 */
public class TvCastVideoDetailsFragment extends ReaderFragment implements ColumnView, PlaybackListener {
    LinearLayout topLayout;

    @BindView(R.id.video_list)
    XRecyclerView videoRecyclerView;

    LinearLayout bottomLayout;
    /**
     * Updated only when the list's scroll state changes; onFragmentResume reads it to decide
     * whether to scroll the list past the collapsed toolbar.
     */
    boolean isAtTop = true;

    /**
     * Previous touch coordinates, used by the touch listener to measure movement between
     * consecutive move events.
     */
    int lastX = 0;
    int lastY = 0;
    /**
     * Non-null only between registerMediaReceiver and unregisterMediaReceiver, so the unregister
     * path can tell whether a receiver is still registered.
     */
    private BroadcastReceiver mediaReceiver;

    /**
     * Created in initView with this fragment as its listener, so its results come back through
     * getNewData, getNextData and setHasMoretData.
     */
    NewsListPresenter presenter;
    private ProgrammeLoader disposable;
    TvVideoDetailsAdapter adapter;

    /**
     * Image URL and title of the selected entry; callers set them before switchVideo, because
     * createPlayer passes them on to loadVideo.
     */
    public String videoImageUrl = "";
    public String videoTitle = "";
    /**
     * The application context cast to ThemeData; its isWiFi flag gates image loading and resuming,
     * and themeGray selects the grayscale player and cover.
     */
    private ThemeData themeData18 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Null after any release, so most methods check it before use.
     */
    private AliyunVodPlayerView playerView;
    View headerLayout;
    /**
     * Read from the "videoPlayer" argument; when true, lists keep only entries whose articleType
     * is "2" and tapping the selected entry toggles play and pause.
     */
    boolean isVideoPlayer = false;
    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;
    public boolean isFirstLoad = false;
    View pipOverlay;
    View topBarView;
    int moveX;
    /**
     * URL of the entry being played; loadVideo stores it and builds the player source from it.
     */
    private String videoUrl = "";
    int moveY;
    /**
     * Index into videoList of the playing entry; getNewData resets it to 0 for every fresh page,
     * and completion or an item click moves it.
     */
    private int currentPosition = 0;
    private int[] pendingIndexes = {-1, -1, -1};
    /**
     * Resume paths call restartPlayback instead of startPlayback while this is true.
     */
    private boolean playCompleted;//播放是否完成
    @BindView(R.id.pip_hint)
    View pip_hint;
    /**
     * Paging state saved by setHasMoretData and passed back unchanged to presenter.loadMore when
     * the next page is requested.
     */
    int loadedPage = 0;
    private int pageNumber = 0;
    private int pageSize = -1;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(2131296544)
    AVLoadingIndicatorView avloadingprogressbar;
    Column childColumn;

    ColumnClassifyResponse.ColumnBean columnBean;


    /**
     * The timer and its task are created together in startHeartbeat and cleared together in
     * cancelHeartbeat.
     */
    public Timer heartbeatTimer;

    public TimerTask heartbeatTask;

    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Host tab index captured once in initView; comparing it with getCurrentTabIndex shows whether
     * the user has since moved to another tab.
     */
    private int rootTabIndex = -1;//竖屏的情况，当前viewpager的item的index

    Toolbar toolbar;
    private GradientDrawable roundedBackground;
    /**
     * Read from the "currentIndex" argument; only index 0 gets the toolbar-aware padding and
     * drag-to-collapse behaviour.
     */
    private int currentIndex = 0;

    public boolean hasMoreData = false;
    private int totalCount = 0;
    private Column column;

    @BindView(R.id.img_left_back)
    ImageView img_left_back;
    /**
     * Holds the list passed to initTvcastProData.
     */
    private ArrayList<TvcastProgrammeBean> programmeList;

    /**
     * The same list object is given to the adapter in setupRecyclerView, so updates clear and
     * refill it in place and then call notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> videoList = new ArrayList<>();

    private float hgPosition = 0.0F;
    private float lastTouchY = 0.0F;


    /**
     * Cancelled by animateToolbar when it is running, before new toolbar and bottom bar animations
     * start.
     */
    ValueAnimator valueAnimator;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Display size from measureScreen; applyFullscreen derives the player's aspect ratio from it.
     */
    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    /**
     * Passed to setCoverEnabled, and it selects 3 or 4 as the type value in heartbeat statistics
     * events.
     */
    private boolean isVideoMode;
    /**
     * The cover URL last handed to Glide; the share dialog reuses it as the share image.
     */
    private String loadedImageUrl;

    /**
     * Shows the loading layout and its indicator while the presenter fetches a page.
     */
    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when the indicator view is not bound, so it can run before the view exists or
     * after it is gone.
     */
    @Override
    public void hideLoading() {
        if (avloadingprogressbar == null) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Only hides the loading views; the message is not shown.
     */
    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Passes the message on only when the host is a BaseActivity; other hosts ignore it.
     */
    @Override
    public void showTenantExpireDialog(String str) {
        if (activity instanceof BaseActivity){
            ((BaseActivity) activity).showTenantExpireDialog(str);
        }
    }
    private VolumeObserver volumeObserver;

    /**
     * Public no-argument constructor for the framework to recreate the fragment; host views stay
     * null, so every toolbar-dependent path is skipped.
     */
    public TvCastVideoDetailsFragment() {

    }

    /**
     * Keeps the host's toolbar, bars, header and overlay views, but only when a toolbar is given;
     * otherwise they stay null and headerOffset stays 0.
     */
    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerLayout, LinearLayout topLayout,
            View topBarView, int headerOffset, View pipOverlay) {
        if (toolbar != null) {
            this.topLayout = topLayout;
            this.bottomLayout = bottomLayout;
            this.headerLayout = headerLayout;
            this.toolbar = toolbar;
            this.topBarView = topBarView;
            this.headerOffset = headerOffset;
            this.pipOverlay = pipOverlay;
        }
    }


    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception while reading arguments, for example when no arguments are set, drops into
        // the catch block, which falls back to an empty column bean.
        try {

            if (getArguments().containsKey("column")) {
                columnBean = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
            }
            // An empty bean keeps later code such as ColumnClassifyResponse.columnColumnBean and
            // the share check from receiving null when no column was passed.
            if (columnBean == null) {
                columnBean = new ColumnClassifyResponse.ColumnBean();
            }

            // childColumn, isFloatAdv and videoPlayer are read from the bundle parameter, while
            // the other values come from getArguments.
            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }
            if (getArguments().containsKey("currentIndex")) {
                currentIndex = getArguments().getInt("currentIndex");
            }
            if (getArguments().containsKey("currentViewpagerIndex")) {
                viewPagerIndex = getArguments().getInt("currentViewpagerIndex");
            }
            if (getArguments().containsKey("currentPostion")) {
                currentPosition = getArguments().getInt("currentPostion");
            }
            // Defaults to false, which turns off all toolbar padding and drag handling in
            // initView.
            isHomeScroll = getArguments().getBoolean("isHomeScroll", false);

            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isVideoPlayer = bundle.getBoolean("videoPlayer", false);
        } catch (Exception e) {
            e.printStackTrace();
            // Fields read after the failing line keep their declared defaults.
            columnBean = new ColumnClassifyResponse.ColumnBean();

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_video_details_layout;
    }


    /**
     * Left empty: the first page is requested in initView when presenter.start is called.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Order matters: screen size is measured first for later fullscreen changes, the presenter is
     * wired to this fragment before it starts, and the adapter exists before the first page can
     * arrive.
     */
    @Override
    protected void initView() {
        noDataLayout.setVisibility(View.GONE);
        measureScreen();//测量屏幕信息
        // Registration is checked so a recreated view does not register the same subscriber twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        videoRecyclerView.setRefreshTheme(dialogColor, application.isDarkMode);
        roundedBackground = DrawableUtils.createRoundedDrawable(8, dialogColor, false, 2);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Snapshot of the host tab at creation; later callbacks compare against it to detect that
        // the user left this tab.
        rootTabIndex = getCurrentTabIndex();
        column = ColumnClassifyResponse.columnColumnBean(columnBean);
        // The request bundles context, this fragment as listener and the converted column, so the
        // presenter can load this column and report back.
        NewsListRequest newsListRequest = new NewsListRequest();
        newsListRequest.context = getContext();
        newsListRequest.listener = this;
        newsListRequest.column = column;
        presenter = new NewsListPresenter(newsListRequest);
        presenter.start();

        //顶部视频的默认封面图
        showTopLayout();

        // Builds the adapter before data arrives so getNewData can always call adapter methods.
        setupRecyclerView();

        if (isHomeScroll) {
            ConfigBean configBean = application.configBean;
            // Padding and collapsing only apply when the app config enables scrolling and, for the
            // collapsing case, shows the toolbar header on the first index.
            if (configBean.FenceSetting.isScroll) {
                if (toolbar != null && currentIndex == 0
                        && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // Top padding equals 40dp plus the home toolbar top height plus the status bar
                    // height, so the first grid row starts below the overlaid toolbar and status
                    // bar.
                    videoRecyclerView.setPadding(0, DensityUtils.dip2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);

                    // The listener returns false, so the list still receives every event and
                    // scrolls normally while the toolbar animates.
                    videoRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY();
                            toolbar.getTranslationY();
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    // The down event resets the baselines, so the first move is
                                    // measured from the touch-down point.
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();

                                    lastTouchY = downY;
                                    lastY = downY;
                                    break;


                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) event.getY();
                                    moveX = (int) event.getX();
                                    // 横向移动小且纵向移动明显时才收起或展开工具栏
                                    if (Math.abs((moveX - lastX)) < 20 && Math.abs(moveY - lastY) > 20) {
                                        // Example: with lastX 100 and lastY 500, a move to 105,
                                        // 470 gives horizontal 5 below 20 and vertical 30 above
                                        // 20, so animateToolbar runs with y 470 below lastY 500,
                                        // which collapses the bars.
                                        animateToolbar(0, moveY, lastY);
                                    }
                                    // Baselines advance on every move, so thresholds apply to each
                                    // step rather than to the whole drag from touch-down.
                                    lastTouchY = y;
                                    lastY = moveY;
                                    lastX = moveX;

                                    break;
                            }
                            return false;
                        }

                    });
                } else {
                    // Without the toolbar header, padding is 46dp plus the status bar height.
                    videoRecyclerView.setPadding(0, DensityUtils.dip2px(context, 46f) + application.staBarHeight, 0, 0);
                }
            }
        }


        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false when the list cannot scroll further up, so
                // isAtTop becomes true only at the first row.
                isAtTop = !recyclerView.canScrollVertically(-1);
            }
        });
    }

    private void showTopLayout() {
        // Shows the cover layer above the player; the first rendered frame, an error or the
        // network alert hide it again.
        tv_top_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> arrayList) {

    }

    /**
     * May return null after the player has been released.
     */
    public AliyunVodPlayerView getVideoPlayer() {
        return playerView;
    }
    @Override
    protected void onFragmentResume() {

        if (isHomeScroll) {
            if (toolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isAtTop) {
                    if (ReaderApplication.getInstace().isZoom) {
                        videoRecyclerView.scrollBy(0, DensityUtils.dip2px(context, 46f));
                        isAtTop = false;
                    }

                }
            }
        }
    }

    /**
     * Only events titled "广播电视" in HomeActivityNew apply: selected pauses, otherwise playback
     * resumes when the event's position and count match this fragment's tabIndex and
     * fragmentIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(BeanHolder.ItemHolder itemHolder) {
        if (itemHolder.title.equals("广播电视") && activity instanceof HomeActivityNew) {
            boolean isInBackground = itemHolder.selected;
            int newFragmentIndex = itemHolder.position;
            if (isInBackground) {
                pausePlayer();
            }else if (tabIndex==newFragmentIndex && itemHolder.count==fragmentIndex){
                resumePlayer();
            }
        }
    }
    /**
     * Releases the player, removes its view and nulls the field so createPlayer starts fresh; does
     * nothing when no player exists.
     */
    public void destroyPlayer() {
        if (playerView!=null){
            playerView.release();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * 切换到指定条目：重建播放器并加载当前视频
     */
    private void switchVideo(int position) {
        // Tears down before rebuilding: createPlayer ends with loadVideo, which reads videoUrl,
        // videoImageUrl and videoTitle, so callers must set these fields first.
        destroyPlayer();
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(columnBean.getColumnName());
        }
        showTopLayout();
        createPlayer();
        // Run after the player exists so the volume listener can update its control view.
        initVolumeObserver();
    }

    private void initVolumeObserver() {
        // Hardware volume keys then change the music stream the video plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The old observer is unregistered first, so repeated switchVideo calls leave only one
        // observer registered.
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        volumeObserver = new VolumeObserver(context);
        volumeObserver.register();
        volumeObserver.setListener(new VolumeObserver.VolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Logger2.info("tvcast", "volume change : " + volume);
                if (playerView != null && playerView.getmControlView() != null) {
                    // The voice icon shows the muted state when the volume reaches 0.
                    playerView.getmControlView().updateVoiceIcon(volume == 0);
                }
            }
        });
    }

    /**
     * Builds a new player view, puts it in player_layout, attaches all listeners and then starts
     * loading the current entry through loadVideo.
     */
    public void createPlayer() {
        playerView = new AliyunVodPlayerView(context, activity, dialogColor, themeData18.themeGray == 1, "");
        // Any previous player view in the container is dropped before the new one is added.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView == null) {
            return;
        }
        // Marks that a player was built, which lets onHiddenChanged and setUserVisibleHint rebuild
        // it later.
        playerReady = true;
        playerView.getmControlView().setShowTitle(true);
        playerView.setCoverEnabled(isVideoMode);
        // Picture-in-picture and the back button are only set up when hosted by
        // TvCastDetailsActivity.
        if (activity instanceof TvCastDetailsActivity) {
            playerView.controlView.pipEnabled = true;
            playerView.pipExited = false;
            // The back button is shown unless the column style is "视频"; tapping it asks the
            // activity to check its configuration.
            if (!(activity instanceof TvCastDetailsActivity) || column == null || !"视频".equals(column.columnStyle)) {
                img_left_back.setVisibility(View.VISIBLE);
                img_left_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((TvCastDetailsActivity) activity).checkConfiguration();

                    }
                });
            }
            playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {

                @Override
                public void onPipClick() {
                    enterPip();
                }
            });

        }
        // Sharing is offered only when the column style is not "视频" and tvAllowShare is "1".
        if (columnBean!=null&& !"视频".equals(columnBean.columnStyle) && "1".equals(columnBean.tvAllowShare)){
            playerView.getmControlView().setShowRightMoreBtn(true);
            playerView.getmControlView().setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
                @Override
                public void onShowMoreClick() {
                    String tvcastProgrammeUrl = "https://h5.newsapp.example/api/".replace("api/", "");
                    // The share link appends "svaDetail/", the column ID and "_news.html" to the
                    // base address; for column ID 12 the tail is "svaDetail/12_news.html".
                    String h5Link = tvcastProgrammeUrl + "svaDetail/" + columnBean.columnID + "_news.html";
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, columnBean.getColumnName()
                            , columnBean.columnID,  columnBean.columnName,  columnBean.description, "0", "0", loadedImageUrl,h5Link,"" + columnBean.columnID,"" + columnBean.columnID,null,null);

                    // The dialog is created before its target type is set and the poster route
                    // removed, and it is shown last.
                    dialog.createShareDialog(activity,false,3);
                    dialog.setTargetType("2");
                    dialog.removePosterRoute();
                    dialog.showShareDialog();
                }
            });
        }


        // Keeps the screen awake while the player view is attached.
        playerView.setKeepScreenOn(true);
        String saveDir = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // The local cache goes under the app files directory; 3600 and 300 are passed straight to
        // setCacheConfig.
        playerView.setCacheConfig(true, saveDir, 3600, 300);//设置本地缓存配置
        // Fits the whole video inside the view without cropping.
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        getParentFragment();
        playerView.setAutoPlay(true);

        // Once prepared, other audio playback is shut down, the hidden surface is shown again, and
        // playback starts or the player is released, depending on whether this page is still the
        // one in front.
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.info("tvcast","===onPrepared==");

                // Stops the app's audio players and notification so only the video is heard.
                AudioPlayerNotifier.release(false, false);
                AudioContentManager.shutdown(false, false);
                AudioPlayerManager.closePlayer(false);
                 // loadVideo hides the surface while loading; it is shown again here unless cover
                 // mode is on.
                 if(playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE &&
                         !isVideoMode){
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                // Becomes true when the fragment is no longer on the pager page or host tab it was
                // created on, checked for three ways it can be nested.
                boolean isScServiceJump=false;
                // Direct child of the pager: the pager's current page must equal viewPagerIndex.
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment){
                    if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() !=viewPagerIndex){
                        isScServiceJump=true;
                    }
                }

                // Nested under TvCastParentFragment: the pager above it must be on the same page
                // and the host on the same tab; with no pager above, a home host must still be on
                // rootTabIndex.
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment){
                    if (getParentFragment().getParentFragment()!=null &&getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (rootTabIndex!= getCurrentTabIndex()){
                        isScServiceJump=true;
                    }else {
                            if (((NewsViewPagerFragment)getParentFragment().getParentFragment()).getCurrentPosition()!=viewPagerIndex){
                                isScServiceJump=true;
                            }
                        }
                    }else {
                        if (activity instanceof HomeActivity || activity instanceof HomeActivityNew){
                            int currentTabIndex = getCurrentTabIndex();
                            if (rootTabIndex!=currentTabIndex){
                                isScServiceJump=true;
                            }
                        }
                    }
                }

                // Visible and not moved away: playback starts and the heartbeat begins; otherwise
                // the player is released, which also cancels the heartbeat.
                if (getUserVisibleHint() && !isScServiceJump) {
                    Logger2.info("tvcast","===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index："+viewPagerIndex+";当前电视在根栏目的index:"+rootTabIndex);

                    playWhenVisible();
                } else {
                    updatePlayerVisibility(true);
                    Logger2.info("tvcast","===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index："+viewPagerIndex+";当前电视在根栏目的index:"+rootTabIndex);

                }
                // If the host is already in picture-in-picture, the new player re-enters it and
                // the control receiver is registered again.
                if (((BaseActivity)activity).isPIP()) {
                    enterPip();
                    registerMediaReceiver();
                    updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE_RESUME, REQUEST_RESUME);
                }
            }
        });
        // The first rendered frame clears the completion flag, hides the cover, and releases the
        // player if the page has been left while it was preparing.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                playCompleted=false;
                if (tv_top_layout!=null ){
                    tv_top_layout.setVisibility(View.GONE);
                }
                // Same page-and-tab check as in onPrepared.
                boolean isScServiceJump=false;

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment){
                    if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() !=viewPagerIndex){
                        isScServiceJump=true;
                    }
                }

                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment){
                    if (getParentFragment().getParentFragment()!=null &&getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (rootTabIndex!= getCurrentTabIndex()){
                            isScServiceJump=true;
                        }else {
                            if (((NewsViewPagerFragment)getParentFragment().getParentFragment()).getCurrentPosition()!=viewPagerIndex){
                                isScServiceJump=true;
                            }
                        }

                    }else {
                        if (activity instanceof HomeActivity || activity instanceof HomeActivityNew){
                            int currentTabIndex = getCurrentTabIndex();
                            if (rootTabIndex!=currentTabIndex){
                                isScServiceJump=true;
                            }
                        }
                    }
                }

                if (getUserVisibleHint() && !isScServiceJump) {
                    Logger2.info("tvcast","===onFirstFrameStart==开始播放，页面可见"+viewPagerIndex);

                } else {
                    updatePlayerVisibility(true);
                    Logger2.info("tvcast","===onFirstFrameStart==开始播放，但是页面不可见"+viewPagerIndex);

                }

            }
        });
        // Marks completion, stops the player and, when allowed, moves to the next entry.
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playCompleted=true;
                playerView.stopAndClearState();

                //获取是否自动连播
                String autoplay_cache_= SharedPrefsUtils.getString(context,"isautoplay_cache_","true");

              Boolean isAutoPlay = Boolean.valueOf(autoplay_cache_);
              boolean isLand = ViewUtils.isLandscape(activity);
              // Advances only when a next entry exists, auto play is on and the screen is
              // portrait; with 5 entries, position 3 moves to 4, while at 4 the check 5 <= 4 fails
              // and playback stops.
              if (currentPosition+1<=videoList.size()-1 && isAutoPlay && !isLand) {
                currentPosition = currentPosition+1;
                  HashMap<String, String> map = videoList.get(currentPosition);
                  videoUrl = map.get("videoUrl");
                  videoImageUrl = map.get("videoImgUrl");
                  videoTitle = map.get("title");

                  // The grid highlight follows the new entry before the player is rebuilt for it.
                  adapter.setSelectedPosition(currentPosition);
                  adapter.notifyDataSetChanged();
                  switchVideo(currentPosition);
              }
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The cover reappears on error unless the current load was started with auto play.
                if (tv_top_layout!=null){
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (isAutoPlay) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Logger2.info("tvcast",tv_top_layout.getVisibility()+"==="+errorInfo.getMsg()+"----code:"+errorInfo.getCode());

            }
        });

        //屏幕亮度调节
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                if (activity instanceof BaseActivity ) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }
                if (playerView!=null){
                    playerView.setScreenBrightness(brightness);
                }

            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The value is divided by 100 before it is set, so 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertToggle() {
                // Hides the cover when the network alert is toggled.
                if (tv_top_layout!=null){
                    tv_top_layout.setVisibility(View.GONE);
                }
            }
        });


        // Only in video player mode: the adapter's playing flag mirrors pause and start, and row
        // play buttons open the entry in a separate video screen.
        if (isVideoPlayer) {
            playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
                @Override
                public void pause() {
                    Logger2.info(className,"视频暂停");
                    if (adapter != null) {
                        adapter.playing = false;
                        adapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void start() {
                    Logger2.info(className,"视频播放");
                    if (adapter != null) {
                        adapter.playing = true;
                        adapter.notifyDataSetChanged();
                    }

                }
            });
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
                @Override
                public void onPlayPosition(long currentPosition) {
                    // Positions past the media duration are ignored; otherwise the last reported
                    // position is kept for reopening the entry.
                    if (currentPosition > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    playPosition = (int) currentPosition;
                }
            });


            adapter.setOnPlayClickListener(new TvVideoDetailsAdapter.OnPlayClickListener() {
                @Override
                public void onPlayClick(int position,boolean isReportRead,HashMap<String,String> map) {
                    // When the clicked position equals currentIndex the saved position (empty when
                    // none) is put into the map; otherwise the column is flagged not to seek on
                    // open.
                    if (position==currentIndex){
                        map.put("currentPos",playPosition>0?playPosition+"":"");
                      column.customFlagNotSeekPlayPosition=false;
                    }else {
                      column.customFlagNotSeekPlayPosition=true;
                    }
                    ArticleNavigator.openNewsOrVideo(context, map ,column);


                }
            });
        }

        // The entry's image URL is passed as both images with auto play on, so loadVideo loads
        // that same URL as the cover.
        loadVideo(videoUrl, videoImageUrl, videoImageUrl, videoTitle, true);
    }
    /**
     * Reads the selected tab from HomeActivity or HomeActivityNew; any other host reports 0.
     */
    public int getCurrentTabIndex() {
        if (activity instanceof HomeActivity ) {
            int currentIndex = ((HomeActivity) activity).currentIndex;
            return currentIndex;
        }

        if (activity instanceof HomeActivityNew ) {
            int currentIndex = ((HomeActivityNew) activity).currentIndex;
            return currentIndex;
        }
        return 0;
    }

    /**
     * Two-column vertical grid with 10dp spacing, pull-to-refresh and load-more, whose item clicks
     * either switch entries or toggle playback.
     */
    private void setupRecyclerView() {
        // 创建一个GridLayoutManager，并指定列数
        int spanCount = 2; // 设置每行展示的条目数
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        videoRecyclerView.setLayoutManager(layoutManager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
        videoRecyclerView.addItemDecoration(decoration);

        // The adapter gets the same videoList object that later updates refill in place.
        adapter =new TvVideoDetailsAdapter(context, videoList, isVideoPlayer);
      videoRecyclerView.setAdapter(adapter);
      // 自定义footView
      FooterView footView = new FooterView(context);
      footView.setTextView("查看更多新闻");

      videoRecyclerView.setFootView(footView);
      videoRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
          isRefreshing = true;
          isLoadingMore = false;
          // Refresh resets loadedPage and asks for the first page again; the result arrives in
          // getNewData, which replaces the list.
          loadedPage = 0;
          presenter.loadLatest(false);
        }

        @Override
        public void onLoadMore() {
          Logger2.info("NewsColumnRvListFragment", "onLoadMore====");
          isRefreshing = false;
          isLoadingMore = true;
          // Load-more results arrive in getNextData, which appends them.
          requestNextPage();
        }
      });

        adapter.setOnItemClickListener(new TvVideoDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 处理列表项的点击事件
                if (currentPosition != position) {
                    currentPosition = position;
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    HashMap<String, String> map = videoList.get(position);
                    videoUrl = map.get("videoUrl");
                    videoImageUrl = map.get("videoImgUrl");
                    videoTitle = map.get("title");

                    switchVideo(position);
                } else {

                    if (isVideoPlayer && playerView != null) {
                        //为true 表示 正在 播放
                        if (playerView.isPlayingState()) {
                            pausePlayer();
                        } else {
                            resumePlayer();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        // The initial highlight comes from the "currentPostion" argument.
        adapter.setSelectedPosition(currentPosition);
    }
    /**
     * 加载下一页数据
     */
    private void requestNextPage() {
        // Sends back the paging state last stored by setHasMoretData.
        presenter.loadMore(true, pageNumber, pageSize, totalCount, loadedPage);
    }

    /**
     * With release true, the player is dropped and the heartbeat cancelled; with false, an
     * existing player resumes when this page is still current, and a missing one is built again.
     */
    public void updatePlayerVisibility(boolean release) {

        if (playerView != null) {
            if (release) {

                playerView.release();
                player_layout.removeAllViewsInLayout();
                playerView = null;
            } else {
                if (activity instanceof HomeActivity || activity instanceof HomeActivityNew) {
                    if (activity instanceof HomeActivity) {
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment();
                    }else if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment();
                    }

                    int currentTabIndex = getCurrentTabIndex();

                    // Home hosts only resume when the user is still on the tab this fragment
                    // started on.
                    if (rootTabIndex == currentTabIndex) {
                        playerView.startPlayback();
                    }
                } else if (activity instanceof TvCastDetailsActivity) {
                    // The detail activity hosts a single page, so it resumes without a tab check.
                    playerView.startPlayback();
                }
            }
            // After either branch, a player still reporting state -1 or 1 is released as well.
            if (playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                Logger2.info("tvcast","暂停的时候，正在初始化，只能销毁");
                playerView.release();
                player_layout.removeAllViewsInLayout();
                playerView = null;

            }

        }else if (!release){
            createPlayer();
        }
        // Statistics stop only on release, not on resume.
        if (release){
            cancelHeartbeat();
        }
    }
    @Override
    public void getCurrentColumn(NewColumn newColumn) {


    }


    /**
     * Stores the paging state the presenter reports, used for the next load-more request.
     */
    @Override
    public void setHasMoretData(boolean hasMoreData, int pageNumber, int pageSize, int totalCount, int loadedPage) {
        this.hasMoreData = hasMoreData;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.loadedPage = loadedPage;
    }

    @Override
    public void startLoadNetData(boolean finishSubsribe, boolean isLogin) {

    }

    /**
     * Replaces the list with a fresh page: it filters entries in video player mode, starts the
     * first entry or shows the empty state, then resets the highlight and ends the refresh
     * animation.
     */
    @Override
    public void getNewData(int i1, ArrayList<HashMap<String, String>> newsDataLists, boolean hasMoreData1, boolean loadMore, boolean repeatOpen) {

        // Results arriving after the fragment has left its host are dropped.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        // A null page is treated as empty, which shows the empty state.
        if (newsDataLists == null) {
            newsDataLists = new ArrayList<>();
        }

        if (isVideoPlayer) {
            // Removes entries whose articleType is not "2", stepping i back after each removal so
            // the shifted entry is checked; [A2, B1, C1, D2] becomes [A2, D2]. The caller's list
            // is changed in place.
            for (int i = 0; i < newsDataLists.size(); i ++){
                if (!"2".equals(newsDataLists.get(i).get("articleType"))) {
                    newsDataLists.remove(i);
                    i--;
                }
            }
        }
        // A new page always starts playback from its first entry.
        currentPosition = 0;

        noDataLayout.setVisibility(View.GONE);
        if (newsDataLists.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);


            isRefreshing = false;

            // Refilled in place so the adapter, which holds the same list, sees the new entries.
            videoList.clear();
            videoList.addAll(newsDataLists);

            videoUrl = newsDataLists.get(0).get("videoUrl");
            videoImageUrl = newsDataLists.get(0).get("videoImgUrl");
            videoTitle = newsDataLists.get(0).get("title");

            // Plays the first entry; the three fields above must be set first because createPlayer
            // reads them.
            switchVideo(0);


        } else {
            // For an empty page the no-data layout and text are shown and the list is emptied.
            noDataLayout.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂时还没有内容");
            Logger2.debug("========", "dataLists的长度：" + newsDataLists.size());
            videoList.clear();
            videoList.addAll(newsDataLists);
        }

        adapter.setSelectedPosition(currentPosition);
        adapter.notifyDataSetChanged();
        if (videoRecyclerView != null) {
        String kTag = "key_news_column_update_time_";
        Logger2.debug("zzz", kTag);

        // Ends the pull-to-refresh animation for both refresh and first load.
        videoRecyclerView.refreshComplete();
      }
    }

    /**
     * Appends a load-more page: it merges the result with the current list, applies the same
     * articleType filter in video player mode, and marks the end of data when the page is empty.
     */
    @Override
    public void getNextData(int i, ArrayList<HashMap<String, String>> newsDataListsResult) {

        if (isDetached() || context == null) {
            return;
        }
        if (newsDataListsResult.size() > 0) {
            Logger2.warn(className, className+ "-getNextData-" + newsDataListsResult.size());
            try {
                // mergeNewsList gets the existing list, the new page and pageSize; a null result
                // is treated as an empty list.
                ArrayList<HashMap<String, String>> newsDataList = StringUtils.mergeNewsList(videoList, newsDataListsResult, pageSize);
                if (newsDataList == null) {
                    newsDataList = new ArrayList<>();
                }
                if (isVideoPlayer){
                    for (int j = 0; j < newsDataList.size(); j ++){
                        if (!"2".equals(newsDataList.get(j).get("articleType"))) {
                            newsDataList.remove(j);
                            j--;
                        }
                    }
                }

                if (newsDataList.size() >0){
                    // Only appended when something survives the merge and filter.
                    videoList.addAll(newsDataList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // An empty page with nothing loaded hides the list entirely.
            if (videoList.size() ==0){
                this.videoRecyclerView.setVisibility(View.GONE);
            }
        }

        if (videoRecyclerView != null) {
            // Ends the load-more footer animation whether or not data came back.
            videoRecyclerView.loadMoreComplete();
        }

        if (videoRecyclerView != null && (!isDetached() && isAdded() && !isRemoving())) {
            // An empty page turns on the no-more state, so the footer stops requesting further
            // pages.
            videoRecyclerView.setNoMore(newsDataListsResult.size() > 0 ? false : true);
        }

    }

    @Override
    public void emptyData() {

    }

    @Override
    public void showCloseApp() {

    }


    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaList, int listSize) {

    }

    /**
     * Hides the error layout and keeps the programme list.
     */
    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> list) {
        layout_error.setVisibility(View.GONE);
        programmeList = list;
    }


    /**
     * 此方法只是关闭定时。
     * 调用后如需继续初始化定时参数，需要调用方法： startHeartbeat()
     */
    public void cancelHeartbeat() {
            // Both the timer and its task are cancelled and nulled, so the next startHeartbeat
            // builds new ones.
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                heartbeatTimer = null;
            }
            if (heartbeatTask != null) {
                heartbeatTask.cancel();
                heartbeatTask = null;
            }
    }
    /**
     * Only when statistics are enabled: sends one play event at once, then schedules the same
     * event every tvHeartbeatSeconds; with 30 the first repeat comes after 30000 ms. A second call
     * while the timer exists does nothing.
     */
    public void startHeartbeat() {
        if (StatisticsManager.getInstance().isEnabled()) {
            if (heartbeatTimer == null) {
                StatisticsManager.getInstance().trackTvPlay(columnBean.columnID+"",columnBean.columnName,isVideoMode? 3:4);
                heartbeatTask = new TimerTask() {
                    @Override
                    public void run() {
                        StatisticsManager.getInstance().trackTvPlay(columnBean.columnID+"",columnBean.columnName,isVideoMode? 3:4);

                    }
                };
            }
            if (heartbeatTimer==null){
                heartbeatTimer = new Timer();
                heartbeatTimer.schedule(heartbeatTask, StatisticsManager.tvHeartbeatSeconds * 1000, StatisticsManager.tvHeartbeatSeconds * 1000);
            }
        }
    }

    /**
     * Hides the surface and controls and sets the title, shows a placeholder cover, loads the real
     * cover only on WiFi, applies network settings and starts the URL; with no player only the
     * cover is updated.
     */
    public void loadVideo(String url, String videoImgUrl, String broadcastImg, String title, boolean isAutoPlay) {
        if (playerView != null) {
            if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
                playerView.getmControlView().hide(ViewAction.HideType.Normal);//隐藏控制面板
                playerView.getmControlView().setTitleTxt(title+"",!isVideoPlayer);
            }

        }

        videoUrl = url;
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        tv_top_layout.setVisibility(View.VISIBLE);
        // Off WiFi the placeholder stays and no image request is made.
        if (!themeData18.isWiFi) {
            tv_top_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            // Auto play picks the broadcast image, otherwise the video image; the chosen URL is
            // also kept for sharing.
            loadedImageUrl=isAutoPlay? broadcastImg:videoImgUrl;
            Glide.with(context).load(loadedImageUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv_top_bg.setImageDrawable(resource);
                }
            });

            // Grayscale theme also grays the cover image.
            if (themeData18.themeGray == 1) {
                ImageFilters.applyGrayscale(tv_top_bg);
            }
        }
        UrlSource urlS = new UrlSource();
        urlS.setUri(videoUrl);
        // Stored for the error listener, which keeps the cover hidden for auto play loads.
        this.isAutoPlay=isAutoPlay;
        if (playerView!=null){
            PlayerConfig mConfig =  playerView.getPlayerConfig();
            // Network timeout is 30000 ms with 5 retries, and requests use the same user agent as
            // the app's web views.
            mConfig.mNetworkTimeout = 30000;
            mConfig.mNetworkRetryCount = 5;
            mConfig.mUserAgent= WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(mConfig);


            urlS.setTitle(title);
            playerView.playUrlSource(urlS, isAutoPlay);
        }
    }

    /**
     * Adds spacing around every grid item: half the horizontal gap on each side and the full
     * vertical gap above.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int verticalSpacing;
        private int horizontalSpacing;

        public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            parent.getChildAdapterPosition(view);
            // Splitting the gap in half makes adjacent columns end up one full gap apart; 10dp at
            // density 3 is 30px, so each side gets 15px.
            outRect.left = horizontalSpacing / 2;
            outRect.top = verticalSpacing;
            outRect.right = horizontalSpacing / 2;
        }
    }

    boolean isHomeScroll = false;
    boolean isFloatAdv = true;

    /**
     * Kept so a running animation can be cancelled before a new one starts in the opposite
     * direction.
     */
    ObjectAnimator bottomAnimator = null;
    ObjectAnimator toolbarAnimator = null;
    int downX;
    int downY;
    /**
     * Moving up (y below lastY) collapses the toolbar and bottom bar by 46dp, moving down restores
     * them; the app-wide isZoom flag records the collapsed state and prevents repeating an
     * animation already done.
     */
    private void animateToolbar(int showType, int y, int lastY) {
        if (toolbar == null) {
            return;
        }
        // A running toolbar animation is only cancelled when the drag direction differs from the
        // current collapsed state.
        if (toolbarAnimator != null && toolbarAnimator.isRunning()
                && ((y - lastY) < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        if ((y - lastY) < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar from its current offset to minus 46dp.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46f));

                headerLayout.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // After collapsing, the overlay is shown and, on Android M and later, the
                        // status bar switches to dark icons.
                        pipOverlay.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isAtLeastM()) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }


                    }
                });
            }

        } else {
            headerLayout.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar back to offset 0 only if it is currently collapsed.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        pipOverlay.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported()) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });


            }

        }

        // Example: collapsed (isZoom true) and moving up again gives true equals true, so nothing
        // starts; moving down while collapsed starts the expand.
        if (toolbarAnimator != null && ((y - lastY) < 0) != ReaderApplication.getInstace().isZoom) {

            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));

            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear));
        }

        // The bottom bar follows the drag in either direction, and isZoom is updated here after
        // the toolbar check has used the old value.
        if ((y - lastY) < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46f));
        } else {
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (bottomAnimator != null) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear));
            bottomAnimator.start();
        }
    }



    int headerOffset = 0;
    private int playPosition = 0;
    private boolean isAutoPlay = true;
    /**
     * Resumes only on WiFi or when the FlagHolder flag is on; a finished video restarts from the
     * beginning instead of continuing.
     */
    private void resumePlayer() {
        if (playerView !=null && (themeData18.isWiFi || FlagHolder.getInstance().enabled)) {
            if (playCompleted){
                playerView.restartPlayback();
            }else {
                playerView.startPlayback();
            }
        }
    }

    /**
     * 暂停音视频播放的方法
     */
    private void pausePlayer() {
        if (playerView != null) {
            playerView.pausePlayback();
        }

    }
    /**
     * 退出画中画时注销控制广播
     */
    private void exitPip() {
        // Receiver goes first so the PIP buttons no longer reach the player once the window leaves
        // picture-in-picture.
        unregisterMediaReceiver();
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls(false);
            }
        },200);
    }

    /**
     * Only true hides the control panel; false returns without changes.
     */
    private void hideControls(boolean hide) {
        if (!hide){
            return;
        }
        if (playerView!=null &&  playerView.getmControlView()!=null) {
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Landscape turns fullscreen on, any other orientation turns it off.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isVertical = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyFullscreen(isVertical);
    }
    /**
     * Set when createPlayer finishes setup and cleared in onDestroyView; the visibility callbacks
     * rebuild the player only while it is true.
     */
    private boolean playerReady = false;
    /**
     * Pager page this fragment sits on, from the "currentViewpagerIndex" argument; -1 when not
     * given.
     */
    private int viewPagerIndex=-1;
    /**
     * Created by enterPip and reused by updatePipActions, so PIP actions can only be updated after
     * enterPip has run.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Hides the PIP hint after 200 ms, skipping it if the activity is finishing or destroyed by
     * then.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isDestroyed()||activity.isFinishing()){
                        return;
                    }
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.GONE);
                    }
                }
            }, 200);

        }
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Request code of the play-pause PendingIntent.
     */
    private static final int REQUEST_RESUME = 2;

    //更新画中画控制按钮
    private void updatePipActions(int imgRes, final String controlTypeApp, int controlType, int requestCode) {
        // Needs Android O or later, where PIP remote actions exist.
        if (!DeviceCheck.isAtLeastO()) {
            return;
        }

        ArrayList<RemoteAction> pipActions = new ArrayList<>();
        // Back and forward buttons appear only for non-live media with a known duration, giving
        // retreat, play-pause, forward from left to right.
        if (!playerView.liveStream && playerView.getDuration() > 0 ){
            // Request codes 111, 2 and 222 keep the three broadcasts as separate PendingIntents;
            // "type" extras 11 and 22 match CONTROL_TYPE_RETREAT and CONTROL_TYPE_FORWARD in the
            // receiver.
            PendingIntent playbackIntent2 =
                    PendingIntent.getBroadcast(activity, 111,
                            new Intent("media_control").putExtra("type",11),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                    ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                    : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon iconPause2 = Icon.createWithResource(activity, R.drawable.pip_left_icon);
            RemoteAction remoteActionLeft=new RemoteAction(iconPause2, "retreat", "后退", playbackIntent2);
            pipActions.add(remoteActionLeft);
        }
        PendingIntent playbackIntent =
                PendingIntent.getBroadcast(activity, requestCode,
                        new Intent("media_control").putExtra("control_type", controlType),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        Icon iconPause = Icon.createWithResource(activity, imgRes);
        RemoteAction remoteActionPause =
                new RemoteAction(iconPause,
                        controlTypeApp, controlTypeApp, playbackIntent);
        pipActions.add(remoteActionPause);
        if (!playerView.liveStream && playerView.getDuration() > 0 ) {
            PendingIntent playbackIntentRight =
                    PendingIntent.getBroadcast(activity, 222,
                            new Intent("media_control").putExtra("type", 22),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            Icon iconRightPause = Icon.createWithResource(activity, R.drawable.pip_right_icon);
            RemoteAction remoteActionRight = new RemoteAction(iconRightPause, "forward", "前进", playbackIntentRight);
            pipActions.add(remoteActionRight);
        }

        // Replaces the full action list each time, so the icon reflects the latest state.
        pipParamsBuilder.setActions(pipActions);
        activity.setPictureInPictureParams(pipParamsBuilder.build());
    }
    /**
     * Both values are treated the same by the receiver: each toggles playback.
     */
    private static final int CONTROL_TYPE_PAUSE = 1;
    private static final int CONTROL_TYPE_PAUSE_RESUME = 2;

    private static final String ACTION_MEDIA_CONTROL = "media_control";
    /**
     * 进入画中画并加载画中画控制按钮
     */
    private void enterPip() {
        // Does nothing below Android O or without a player.
        if (!DeviceCheck.isAtLeastO() || playerView == null) {
            return;
        }
        // After 150 ms, a landscape screen is forced back to portrait, otherwise the PIP hint is
        // shown.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 是否横屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 150);
        pipParamsBuilder = new PictureInPictureParams.Builder();

        // Ratio comes from the video size minus 8 in each direction; 1920 by 1080 gives 1912 by
        // 1072, about 1.78.
        final int width = playerView.getPlayer().getVideoWidth() - 8;
        final int height = playerView.getPlayer().getVideoHeight() - 8;
//控制视频比例
        ratio_framelayout.setRatioCusCode(((float) width)/height);

        Rational aspectRatio = new Rational(width, height);
        Logger2.info("PictureInPicture","minimize=========width: "+width+"    height:"+height);
        pipParamsBuilder.setAspectRatio(aspectRatio).build();

        activity.enterPictureInPictureMode(pipParamsBuilder.build());
        playerView.inPipMode = true;
        // Shows the play icon when paused and the pause icon when playing, so the button offers
        // the next action.
        updatePipActions(!playerView.isPlayingState() ? R.drawable.pip_play_icon:R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE_RESUME, REQUEST_RESUME);
        hideControls(true);


    }

    /**
     * Switches the player container between full screen and a 16:9 box, hiding or restoring system
     * bars and the host's tabs and status view to match.
     */
    private void applyFullscreen(boolean isFullscreen){
        if (!(activity instanceof HomeActivityNew)
                && !isVideoPlayer) {
            // Immersive flags hide the status and navigation bars except in HomeActivityNew and
            // video player mode.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }

        if (playerView!=null && activity!=null ){
            if ((activity instanceof HomeActivity)) {

                ((HomeActivity) activity).setTabViewVisible(!isFullscreen);
            }else if ((activity instanceof HomeActivityNew)) {

                ((HomeActivityNew) activity).fullScreenHideShowViews(isFullscreen,fragmentIndex,tabIndex);
            }else if (activity instanceof VideoListFragmentActivity){
                ((VideoListFragmentActivity) activity).changeFullFlag(isFullscreen);
                ((VideoListFragmentActivity) activity).setTabViewVisible(!isFullscreen);
            }

            tvcast_parent_layout.setBackgroundColor(isFullscreen?Color.BLACK:Color.WHITE);
            if (isFullscreen) {
                // Full screen uses height over width; a 2400 by 1080 screen gives 0.45.
                float ratioCusCode = (float) screenHeight / screenWidth;
                ratio_framelayout.setRatioAndMeasure(ratioCusCode, DensityUtils.px2dip(activity, screenHeight));

                if (activity instanceof HomeActivityNew) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    StatusBarUtils2.hideSystemBars(activity.getWindow().getDecorView());
                    if (((HomeActivityNew) activity).status_bar_view.getVisibility()==View.VISIBLE){
                        ((HomeActivityNew) activity).status_bar_view.setVisibility(View.GONE);
                        // Records that this fragment hid the status view, so leaving full screen
                        // only restores it in that case.
                        statusBarHidden=true;
                    }
                }else {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }
                // Disables pager swiping in full screen so horizontal gestures reach the player.
                if (activity  instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment()!=null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                }
            } else {
                // 1.778 is the 16:9 ratio, sized to the screen width.
                ratio_framelayout.setRatioAndMeasure(1.778f, DensityUtils.px2dip(activity,screenWidth));
                if (activity instanceof HomeActivityNew){
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    StatusBarUtils2.restoreStatusBar(activity);
                if (statusBarHidden){
                    ((HomeActivityNew) activity).status_bar_view.setVisibility(View.VISIBLE);
                }
                statusBarHidden=false;
            }else {
                StatusBarUtils2.showSystemBars(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
              }
                // Returns the player to small mode before refreshing its controls.
                playerView.switchScreenMode(AliyunScreenMode.Small, false);
                if (activity  instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                }
            }
            playerView.refreshControlScreenMode();
        }

    }
    private boolean statusBarHidden = false;

    /**
     * Height includes the status bar, since getSize leaves it out; a 1080 by 2280 display with a
     * 60px status bar stores 2340.
     */
    private void measureScreen() {
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        screenWidth = p.x;
        screenHeight = p.y+ StatusBarUtils2.getStatusBarHeight(context);
    }

    /**
     * Starts playback if paused and starts the heartbeat, which does nothing when a timer is
     * already running.
     */
    public void playWhenVisible(){
        if (playerView!=null && !playerView.isPlayingState()){
            playerView.startPlayback();
        }
        startHeartbeat();
    }

    /**
     * Hiding releases the player and stops the heartbeat; showing again rebuilds or resumes it
     * once a player has been created.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
             updatePlayerVisibility(true);
        } else {
            if (playerReady){
                updatePlayerVisibility(false);
            }
        }
    }

    /**
     * Only HomeActivityNew pauses here; other hosts keep playing until hidden or stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (activity instanceof HomeActivityNew) {
            pausePlayer();
        }
    }

    /**
     * Same handling as onHiddenChanged, for pager-based visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            updatePlayerVisibility(true);
        } else {
            if (playerReady){
                updatePlayerVisibility(false);
            }
        }
    }
    /**
     * With a player, playback resumes only when the host tab and pager page still match the ones
     * this fragment was created on; the detail activity always resumes. Without a player, hosts
     * other than HomeActivityNew build a new one.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (playerView!=null){
            if ((activity instanceof HomeActivity) || (activity instanceof HomeActivityNew)){
                if (getParentFragment() instanceof TvCastParentFragment){
                    if (getParentFragment().getParentFragment()!=null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){

                        if (rootTabIndex==getCurrentTabIndex()){
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() == viewPagerIndex) {
                                playerView.startPlayback();
                            } else {
                                // The player exists, but its pager page is not current, so it is
                                // paused instead of started.
                                playerView.pausePlayback();
                            }
                        }

                    }else {
                        if (rootTabIndex==getCurrentTabIndex() && playerView.getPlayerView().getVisibility()!=View.VISIBLE){
                            playerView.startPlayback();
                        }
                    }

                }else if (getParentFragment() instanceof NewsViewPagerFragment){
                    if (rootTabIndex==getCurrentTabIndex()) {
                        if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() == viewPagerIndex) {
                            playerView.startPlayback();
                        } else {
                            playerView.pausePlayback();
                        }
                    }
                }else {
                    int currentTabIndex = getCurrentTabIndex();
                    if (rootTabIndex == currentTabIndex) {
                        playerView.startPlayback();
                    }
                }
            }else if (activity instanceof TvCastDetailsActivity){
                playerView.startPlayback();
            }

        }else {
            if (activity instanceof HomeActivityNew) {
                resumePlayer();
            }else {
                createPlayer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterMediaReceiver();
        if (((BaseActivity)activity).isPIP()) {
            activity.finish();
        }
    }

    /**
     * "type" values carried by the PIP seek buttons.
     */
    private static final int CONTROL_TYPE_FORWARD = 22;
    private static final int CONTROL_TYPE_RETREAT = 11;
    /**
     * 画中画按钮操作的广播处理
     */
    private void registerMediaReceiver() {
        // Unregistering first keeps at most one receiver registered.
        unregisterMediaReceiver();
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Ignores broadcasts when no player exists or the action is different.
                if (playerView == null || !ACTION_MEDIA_CONTROL.equals(action)) {
                    return;
                }
                int controlType = intent.getIntExtra("control_type", 0);
                int timeType = intent.getIntExtra("type", -1);
                int imgRes=R.drawable.pip_pause_icon;
                // Seek buttons move 15000 ms: forward from 60000 goes to 75000, back from 10000
                // clamps -5000 to 0.
                if (timeType != -1) {
                    long cp = playerView.currentPosition;
                    if (timeType == CONTROL_TYPE_FORWARD) {
                        playerView.seekTo((int) (cp + 15000));
                    } else if (timeType == CONTROL_TYPE_RETREAT) {
                        cp = cp - 15000;
                        if (cp < 0) {
                            cp = 0;
                        }
                        playerView.seekTo((int) cp);
                    }
                    updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE_RESUME, REQUEST_RESUME);
                    return;
                }
                // Play-pause restarts a finished video, otherwise toggles between pause and start.
                if (controlType == CONTROL_TYPE_PAUSE ||controlType == CONTROL_TYPE_PAUSE_RESUME) {
                    if (playCompleted){
                        playerView.restartPlayback();
                    }else {
                        if (playerView.isPlayingState()) {
                            playerView.pausePlayback();
                        } else {
                            playerView.startPlayback();
                        }
                    }


                 imgRes= playerView.isPlayingState() ?R.drawable.pip_play_icon:R.drawable.pip_pause_icon;
                    updatePipActions(imgRes, "pause", CONTROL_TYPE_PAUSE_RESUME, REQUEST_RESUME);
                }
            }
        };
        // On Android 13 and later the receiver is registered as not exported, so only the app's
        // own PendingIntents reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 注册广播接收器，并指定接收器标志为 RECEIVER_NOT_EXPORTED
            activity.registerReceiver(mediaReceiver, new IntentFilter(ACTION_MEDIA_CONTROL),Context.RECEIVER_NOT_EXPORTED);
        } else {
            // 使用传统的注册方式
            activity.registerReceiver(mediaReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        }
        if (playerView.getmControlView()!=null){
            playerView.getmControlView().hide(ViewAction.HideType.Normal);//隐藏控制面板
        }
        // Entering PIP hides the controls and starts playback.
        getVideoPlayer().startPlayback();
        hidePipHint();
    }
    /**
     * 取消注册画中画按钮广播
     */
    private void unregisterMediaReceiver() {
        // Only unregisters a receiver this fragment registered, then clears the field so a second
        // call does nothing.
        if (mediaReceiver != null) {
            activity.unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
    }


    /**
     * 画中画模式切换时注册或注销按钮广播
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Stores the mode in an app-wide flag, registers the button receiver on entry and tears it
        // down on exit.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        application.isInPictureInPictureMode=isInPictureInPictureMode;
        hidePipHint();
        if (isInPictureInPictureMode) {
            registerMediaReceiver();
        } else {
            exitPip();
        }

    }
    /**
     * Clearing playerReady stops visibility callbacks from rebuilding a player for the destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        playerReady = false;
        if (playerView != null){
            playerView.release();
        }
        super.onDestroyView();

    }

    /**
     * Stops the heartbeat, EventBus delivery and the volume observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelHeartbeat();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (volumeObserver != null) {
            volumeObserver.unregister();
        }

        if (disposable != null) {
            disposable.destroy();
        }
    }

    /**
     * Ignores events where old and new tab are equal; on this tab, playback resumes when the
     * pager's current page equals fragmentIndex and pauses otherwise; any other tab pauses. With
     * tabIndex 2 and event 1 to 2 on page fragmentIndex, it resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder switchMeta) {
        int oldPos = switchMeta.first;
        int newPos = switchMeta.second;
        if ((oldPos == newPos)) {
            return;
        }

        if (tabIndex == newPos) {
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                int newFragmentIndex = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                if (fragmentIndex == newFragmentIndex) {
                    resumePlayer();
                }else {
                    pausePlayer();
                }
            }


        } else {
            pausePlayer();
        }
    }
    /**
     * In video player mode, result code 6190 with a numeric message seeks to that value, unless
     * playback has completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(BeanHolder beanHolder) {
        int resultCode = beanHolder.resultCode;
        if (isVideoPlayer && resultCode == 6190 && StringUtils.isNumeric(beanHolder.resultMessage)) {
            int resultMessage = Integer.parseInt(beanHolder.resultMessage);
            if (playerView != null && !playCompleted) {
                playerView.seekTo(resultMessage);
            }
        }
    }
}
