/*
 * Drives app-wide audio playback as a lazily created singleton that holds the play list, the
 * current index and one player view, binds a media service, handles audio focus, and builds the
 * floating ball, play-list and play-order dialogs. A UI action (togglePlay, playNext,
 * playPrevious, playCurrent, advanceAfterEnd) picks an index and calls loadAndPlay. loadAndPlay
 * asks the presenter for the article, and playAt and playUrl then hand the URL to the player.
 * Player callbacks for prepared, first frame, completion and error update the static flags, notify
 * PlaybackManager and the notification, and completion calls advanceAfterEnd to choose the next
 * item by playOrderType. Much of the state is static and read by other classes, so currentIndex,
 * currentFileId, currentAudioUrl and the is-flags must stay in step with playList. init must run
 * before calls that use context or playOrderCache.
 */
package com.galvovex.qujing.audio.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.bean.OrderDataBean;
import com.galvovex.qujing.audio.download.DownloadQueeActivity;
import com.galvovex.qujing.audio.service.MediaService;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.util.ColorUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.BlurTransformation;
import com.galvovex.qujing.widget.SharedPrefsUtils;
import com.galvovex.qujing.floatingView.FloatingMagnetView;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import app.audio.adapter.AudioOrderAdapter;
import app.audio.adapter.AudioPlayListAdapter;

import audioplayer.CastAudioPlayer;

import app.callback.ResultCallback;

import alsania.CastNotification;

import app.util3.ClickGuard;

import callback.ConfirmCallback;

import listener.MagnetViewListener;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;

import app.audio.playback.PlaybackManager;

import audio.presenter.AudioArticlePresenter;

import app.audio.view.SuccessCallback;

import app.gray.ActivityHolder;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import app.util4.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 音频播放管理器
 */
public class AudioPlayerManager {
    /**
     * Option lists for showTypeDialog. controlType 1 shows this list with playOrderType selected,
     * controlType 3 shows randomOrderList with downloadOrderType, and controlType 2 shows
     * listOrderList with listOrderType. The setters refill these lists in place rather than
     * replacing them.
     */
    private ArrayList<OrderDataBean> normalOrderList = new ArrayList<>();
    private  ArrayList<OrderDataBean> randomOrderList =new ArrayList<>();
    public  ArrayList<OrderDataBean> listOrderList =new ArrayList<>();
    //正在播放的列表
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = new ArrayList<>();
    //方式：0、顺序播放, 1、单曲循环播放 2、列表循环播放
    public static int playOrderType;
    /**
     * playUrl applies this speed after setting each new source, but only when it is nonzero, so 0
     * leaves the player's speed unchanged.
     */
    public static float playSpeed;
    /**
     * Selected entry for the controlType 2 dialog; setListOrderList sets it to 1.
     */
    public static int listOrderType;
    /**
     * Selected entry for the controlType 3 dialog in showTypeDialog.
     */
    public static int downloadOrderType;
    /**
     * Passed unchanged to ArticleNavigator.openAudioDialog when the floating ball's image is
     * tapped.
     */
    public static int scanMode=1;
    /**
     * Cross-fade length in milliseconds for every Glide poster and background load in this class.
     */
    public static int crossFadeDuration=1000;
    //播放器的唯一对象
    private static volatile AudioPlayerManager instance;
    /**
     * togglePlay clears it on its first run, and reset sets it again so the next session starts as
     * a first load.
     */
    public static volatile boolean isFirstLoad = true;
    /**
     * Index into playList of the item being played. playNext and advanceAfterEnd briefly set it to
     * -1 so the following increment lands on 0. Readers guard with currentIndex >= 0 and a size
     * check.
     */
    public static volatile int currentIndex;
    /**
     * Copied from currentIndex whenever playNext, playPrevious or playAt picks an item, and set
     * back to -1 by reset.
     */
    public static volatile int pendingIndex = -1;
    // 当前播放的文件id、栏目id
    public static volatile long currentFileId = -1L;
    /**
     * Set with currentFileId from the chosen list item and set to -1 by a full reset.
     */
    public static volatile long currentColumnId = -1L;
    public static int lastPlayType = -1;
    public static volatile Activity currentActivity;
    //当前播放的音频地址
    public static String currentAudioUrl = "";
    /**
     * True from onPrepared until completion, an error or reset. setSpeed2 changes the speed only
     * while it is true.
     */
    public static volatile boolean isPrepared;
    //切换音频中（已设置新地址、尚未准备完成）
    public static volatile boolean isSwitching;
    //定时关闭已停止播放
    public static boolean isTimingClosed;
    //由链接进入、进度拖动来自用户、已恢复播放
    public static boolean isFromLink;
    public static boolean isFromUser;
    public static boolean isRestored;
    //被打断（焦点丢失等）
    public boolean isInterrupted;
    //主动停止
    public static boolean isManualStop;
    // 视图的状态
    public int viewMode;
    /**
     * When true, updateDetailViews and updateFloatingView run ImageFilters.applyGrayscale on their
     * images. The value is also passed into the player view.
     */
    public boolean shouldAnimate;
    //真正播放器
    private static AliyunVodPlayerView playerView;
    //服务
    private static ServiceConnection serviceConnection;
    /**
     * Updated only by the connection callbacks. bindMediaService builds a new ServiceConnection
     * whenever this is false.
     */
    private boolean isServiceBound;
    // 进度
    public long positionMs;
    //总进度
    public long durationMs;
    //缓冲进度
    public long bufferMs;
    /**
     * With savedPosition, lets the floating start button resume from a stored position: when this
     * is true and nothing is playing, the button seeks to savedPosition instead of calling
     * togglePlay.
     */
    public static boolean isPausedByFocus;
    public static int savedPosition;
    /**
     * Read and cleared by togglePlay when it is called from the play fragment at the last index.
     */
    public static boolean pendingAutoNext;
    //在播放的文件id
    public  String fileId = "0";
    //在播放的栏目id
    public  String columnId = "0";
    //服务意图
    private Intent serviceIntent = null;
    /**
     * Two-valued state kept in playState. Each method sets it explicitly rather than reading it
     * back from the player.
     */
    public enum PlayState {
        Playing, NotPlaying
    }

    /**
     * Static, so any class can read whether playback is believed to be running. stop,
     * releasePlayer and the error and completion callbacks set NotPlaying, and onPrepared and the
     * first frame set Playing.
     */
    public static PlayState playState = PlayState.NotPlaying;

    //焦点控制
    private AudioManager audioManager;
    /**
     * Built once in requestFocus and attached to focusRequest. It forwards each focus change to
     * execute.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    public static boolean isFocusEnabled = true;

    /** 音频属性 */
    private AudioAttributes audioAttributes;
    /** 音频焦点请求 */
    private AudioFocusRequest focusRequest;
    /**
     * Set by init, which prefers AudioDialogActivity's context when one exists and otherwise uses
     * the activity passed in. Toasts, preferences and the AudioManager lookup all use it.
     */
    public static Context context;
    /** 文章加载失败的文件id */
    public LinkedList<String> playedFileIds = new LinkedList<>();
    /**
     * Set by onCompletion and cleared when the first frame renders. togglePlay,
     * requestFocusAndPlay and the floating start button use it to choose between restarting,
     * resuming and advancing.
     */
    public static boolean isCompleted;
    /**
     * onCallbackAction acts only while this is true. In single-item loop mode, a recalled article
     * moves to the next item when this is true.
     */
    public static boolean isDeleteMode;
    /**
     * Set when the article is recalled and cleared at the first frame. While it is set and
     * isNoData is false, updateDetailViews blanks the texts and shows placeholders.
     */
    public static volatile boolean isLoadError;
    /**
     * Set when the article is recalled, when the URL is empty or when the player reports an empty
     * data source. While it or isLoadError is set, togglePlay treats the network as unavailable.
     */
    public static volatile boolean isNoData;
    /**
     * isNetworkAllowed sets this to true once currentAudioUrl contains StoragePaths.downloadDir.
     * togglePlay then plays even without a network, and the no-network toast is suppressed.
     */
    public static volatile boolean isTrialContent;

    public static boolean isLoadingEnabled = true;
    public static boolean isResumePending;
    public static boolean isSecondaryReload;

    public static Activity activity;
    /**
     * Suffix appended to the poster URL when loading the blurred background image.
     */
    public static String imageBlurSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";
    /**
     * Shared by isDoubleClick and by requestFocusAndPlay, which stamps it when focus is granted. A
     * transient focus loss within 300 ms of that start is therefore ignored by execute.
     */
    private static long lastClickTime;
    /**
     * showFloatingView sets it to false and reset sets it to true.
     */
    public static volatile boolean isFloatingShown = true;
    /**
     * Passed to every postNotificationUpdate call so that the notification reflects this flag.
     */
    public static volatile boolean hasMedia;
    public static PlayerListener playerListener;
    public interface PlayerListener{
        void onInterrupted();
    }

    /**
     * The first frame and the error callback set it to true, and togglePlay clears it. The delayed
     * task posted by onPrepared calls togglePlay only while it is still false.
     */
    boolean isRendering = false;
    /**
     * Cleared each time showFloatingView runs.
     */
    public boolean isShuffled = false;

    /**
     * Only logs focus changes. It is registered through the older stream-based requestAudioFocus
     * call in requestFocus.
     */
    private AudioManager.OnAudioFocusChangeListener logFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.info(TAG, " focusChange======" + focusChange);
        }
    };
    private ListView playListView;
    private ListView typeListView;
    private TextView dialogTitle;

    /**
     * Rebuilt by every showPlayListDialog call with the current list, index, viewMode and
     * shouldAnimate.
     */
    public AudioPlayListAdapter playListAdapter;
    private AudioOrderAdapter typeAdapter;
    /**
     * Static, so toggleTypeDialog can show or dismiss the last dialog built by showTypeDialog from
     * any caller.
     */
    private static Dialog typeDialog;
    private static Dialog playListDialog;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private AudioPlayerManager() {
    }

    /**
     * Double-checked creation on the volatile instance field. Because instance is assigned before
     * the nested getInstance call, that call returns the new object and bindMediaService runs
     * exactly once per created manager.
     */
    public static AudioPlayerManager getInstance() {
        prepareEnvironment();
        if (instance == null) {
            synchronized (com.imuxuan.floatingview.FloatingView.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                    getInstance().bindMediaService();
                }
            }
        }
        return instance;
    }
    public static AudioArticlePresenter playOrderCache;

    private static void prepareEnvironment() {
    }
    /**
     * Returns true when the previous recorded time is less than 300 ms and more than 0 ms ago, and
     * in that case it does not update the stamp. For example, with lastClickTime 1000, a call at
     * 1200 gives a gap of 200 and returns true with the stamp left at 1000. A call at 1400 gives
     * 400, stores 1400 and returns false.
     */
    public static boolean isDoubleClick() {

        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;
        Logger2.info("audio: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        if (0 < timeD && timeD < 300) {
            return true;
        }

        lastClickTime = time;

        return false;

    }
    /**
     * Must run before playback so that context, playOrderType and playOrderCache are set.
     */
    public static void init(Activity act) {
        activity = act;
        if (AudioDialogActivity.getContext1()!=null){
            context = AudioDialogActivity.getContext1();
        }else {
            context=act;
        }
        prepareEnvironment();

        // Restores the play mode written by saveOrderMode under the same key, with 0 (sequential)
        // when nothing is stored.
        playOrderType = SharedPrefsUtils.getInt(context, "audioPlayOrderCacheKey", 0);
        // The presenter is created only once and reused by loadAndPlay and the first-frame
        // statistics.
        if (playOrderCache == null) {
            playOrderCache = new AudioArticlePresenter(context);
        }
    }

    public static void setPlayerListener(PlayerListener l){
        playerListener= l;
    }
    //设置音频播放速度
    public static void setSpeed2(float value){
        // A speed set before the source is prepared is not applied here. It also does nothing when
        // no player view exists.
        if (playerView != null &&isPrepared) {
            playerView.getPlayer().setSpeed(value);
        }
    }

    // 显示或关闭播放方式弹窗
    public static void toggleTypeDialog(boolean dismiss) {
        // When dismiss is false the last dialog is shown again. When dismiss is true but the
        // dialog is not showing, the else branch shows it as well. Nothing happens before
        // showTypeDialog has built a dialog.
        if (typeDialog != null) {
            if (dismiss && typeDialog.isShowing()) {
                typeDialog.dismiss();
            } else {
                typeDialog.show();
            }
        }
    }

    /**
     * Static stop that clears currentFileId, so getCurrentItem returns null afterwards. It pauses
     * but keeps the player view and cancels the notification, with isManualStop set whether or not
     * a player exists.
     */
    public static void stopPlayback() {
        currentFileId = -1;
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.pausePlayback();
            isManualStop = true;
        }
        AudioNotificationManager.getInstance().cancelNotification(false, false);
        isManualStop = true;
    }

    private static final String TAG = "audio";

    /**
     * Sends one analytics media event for the current item. The extension is the text after the
     * last dot of the URL: ".../a.mp3" gives "mp3". Positions go from ms to whole seconds by
     * floor, so 125400 ms gives "125". The publish time is parsed as yyyy-MM-dd HH:mm:ss into
     * epoch milliseconds. A parse failure is caught and no event is sent.
     */
    private void reportPlayEvent(String playEvent){
        if(StringUtils.isBlank(currentAudioUrl)) return;
        String[] uri = currentAudioUrl.split("\\.");

        String extension = uri.length>0 ? uri[uri.length-1]: "mp3";

        AudioColumnsBean.ColumnBean.ListBean item = getCurrentItem();
        // getCurrentItem returns null unless currentFileId is positive and the index is valid, so
        // nothing is reported after stopPlayback or reset.
        if(item != null){
            try {
                String publishTimeSec = "";
                if (item!=null && !StringUtils.isEmpty(item.getPublishTime())) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date update_date = simpleDateFormat.parse(item.getPublishTime());
                    publishTimeSec = "" + update_date.getTime();
                }

                AnalyticsTracker.getInstance().trackMediaPlay("audio", item.getTitle(), "" + item.getFileID(), currentAudioUrl, extension,
                        item.getPic1(), publishTimeSec, playEvent, "" + (int) Math.floor(positionMs * 0.001), "" + (int) Math.floor(durationMs * 0.001));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With releasePlayer true this is a full teardown: it unbinds the service, resets the index
     * and ids, and finally drops the singleton so the next getInstance builds a new manager and
     * binds again. With false it keeps the manager but clears the file and column ids, stops
     * playback and marks a manual stop. Both paths release the player view and dispatch destroy.
     */
    public static void reset(boolean releasePlayer) {
        pendingIndex = -1;
        isFloatingShown = true;
        if (releasePlayer) {
            if (serviceConnection != null) {
                ReaderApplication.getInstace().unbindService(serviceConnection);
            }
            currentIndex = 0;
            currentFileId = -1;
            currentColumnId = -1;
            isManualStop = false;
        } else {
            currentFileId = -1;
            getInstance().fileId = "0";
            getInstance().columnId = "0";
            getInstance().stop();
            isManualStop = true;
        }

        // This runs before instance is set to null. Calling getInstance afterwards would create
        // and bind a fresh manager instead.
        getInstance().releasePlayer();
        isFirstLoad = true;
        isPrepared = false;
        isDeleteMode = false;
        PlaybackManager.getInstance().dispatchDestory();
        if (releasePlayer) {
            if (instance != null) {
                isFirstLoad = true;
                instance = null;
            }
        }
    }

    /**
     * 重新加载并播放当前条目
     */
    public void playCurrent(ResultCallback<Boolean> callback) {
        // Stopping first reports "ended" and notifies listeners before the same item is reloaded.
        if (playState == PlayState.Playing) {
            stop();
        }
        List<AudioColumnsBean.ColumnBean.ListBean> list = getPlayList();
        if (list != null && list.size() > currentIndex) {
            // Type 0 means reload the current item. The callback receives the article's success
            // flag.
            loadAndPlay(0, callback);
        }
    }

    /**
     * 绑定服务
     */
    public void bindMediaService() {
        // The service is started only the first time, while serviceIntent is still null.
        // bindService is called on every invocation, reusing the connection while it is still
        // bound.
        if (serviceIntent == null) {
            serviceIntent = new Intent(ReaderApplication.getInstace(), MediaService.class);
            AudioService.launch(ReaderApplication.getInstace(), serviceIntent);
        }
        if (serviceConnection == null || !isServiceBound) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isServiceBound = true;
                    Logger2.debug(TAG, "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isServiceBound = false;
                    Logger2.debug(TAG, "onServiceDisconnected");
                }
            };
        }
        ReaderApplication.getInstace().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * 切换播放和暂停
     */
    public void togglePlay(final boolean isFromPlayFragment) {
        // Clearing this means a later AUDIOFOCUS_GAIN will not resume playback that the user has
        // toggled.
        pausedForFocusLoss = false;

        boolean isNetworkAllowed = isNetworkAllowed();
        // With no data or a load error, the notification is refreshed and the network is treated
        // as unavailable. Unless isTrialContent is set, nothing else runs.
        if(isNoData || isLoadError){
            AudioNotificationManager.getInstance().postNotificationUpdate(hasMedia);
            if(isNoData) showFloatingView();
            isNetworkAllowed = false;
        }
        //本地音频或者有网络的情况下
        if(isNetworkAllowed || isTrialContent){

            isRendering = false;
            // From the play fragment at the last index, it moves on through advanceAfterEnd(true),
            // which in sequential mode wraps to the first item. When pendingAutoNext is set, it is
            // consumed and the move happens only if the item had completed.
            if (!isTrialContent && isFromPlayFragment) {
                if (currentIndex == playList.size() - 1) {
                    if (pendingAutoNext) {
                        pendingAutoNext = false;
                        if (isCompleted) {
                            if (playOrderType == 0 && currentIndex == getInstance().getPlayList().size() - 1) {
                                getInstance().advanceAfterEnd(true);
                            } else {
                                getInstance().advanceAfterEnd(true);
                            }
                        }
                    } else {
                        advanceAfterEnd(true);
                    }
                }
            }
            if (isFirstLoad) {
                isFirstLoad = false;
            }
            showFloatingView();
            requestFocus();
            // With no player yet, the view is built and the source set, then focus is requested so
            // playback can start.
            if (null == playerView) {
                isLoadError = false;
                startPlayer();
                requestFocusAndPlay();
            } else {
                // Pause path: reports the pause, abandons focus and switches the floating ball to
                // its paused look.
                if (playerView.isPlayingState()) {
                    reportPlayEvent("pause");
                    playState = PlayState.NotPlaying;
                    playerView.pausePlayback();
                    isManualStop = true;

                    abandonFocus();
                    PlaybackManager.getInstance().dispatchPause();
                    updateFloatingView(false);
                }
                else {
                    // Resume path: it clears isLoadError before asking for focus, and playback
                    // starts only if focus is granted.
                    reportPlayEvent("play");
                    playState = PlayState.Playing;
                    isLoadError = false;
                    requestFocusAndPlay();
                    isManualStop = false;
                }
            }
            AudioNotificationManager.getInstance().postNotificationUpdate(hasMedia);
        }
    }


    /**
     * 请求焦点和处理播放准备
     *
     * 此方法用于在播放准备完成后请求音频焦点，并根据焦点请求的结果
     * 执行不同的播放操作如果焦点请求成功则开始播放，否则不执行播放
     * 如果焦点请求延迟，表明可能存在电话等其他音频流干扰，不执行播放
     */
    private void requestFocusAndPlay(){
        if (DeviceCheck.isAtLeastO()) {
            int ret = audioManager.requestAudioFocus(focusRequest);
            switch (ret) {
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    //焦点申请失败 不执行播放
                    Logger2.info(TAG, "焦点申请失败 不执行播放");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                    //焦点申请delay 不执行播放（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）
                    Logger2.info(TAG, "焦点申请delay 不执行播放（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    //焦点申请成功 执行播放
                    if (getPlayerView() != null) {
                        Logger2.info(TAG, "焦点申请成功 执行播放");
                        // Stamping the click time here makes execute ignore a transient focus loss
                        // arriving within 300 ms of this start.
                        lastClickTime = System.currentTimeMillis();
                        // A completed single-item list is restarted from the beginning. Every
                        // other case resumes from the player's current position.
                        if (!isCompleted || playList.size() != 1) {
                            getPlayerView().setPlayerState(2);
                            getPlayerView().startPlayback();
                            AudioContentManager.shutdown(false, false);
                        } else {
                            getPlayerView().restartPlayback();
                        }
                        PlaybackManager.getInstance().dispatchStart();
                        updateFloatingView(true);
                    }
                    break;
            }
        } else {
            // Before Android O no focus result is checked and playback starts directly. This
            // branch sets playState itself, while the O branch leaves that to the callers.
            playState = PlayState.Playing;
            playerView.setPlayerState(2);
            playerView.startPlayback();
            AudioContentManager.shutdown(false, false);
            PlaybackManager.getInstance().dispatchStart();
            updateFloatingView(true);
        }
    }

    /**
     * Returns false only when context is set and NetworkUtils reports no network. A null context
     * counts as allowed. A local download is marked as trial content first, so it gets no toast
     * and togglePlay plays it anyway.
     */
    public static boolean isNetworkAllowed() {
        if(! isTrialContent )
        {
            if(!StringUtils.isBlank(currentAudioUrl))
            {
                isTrialContent = currentAudioUrl.contains(StoragePaths.downloadDir);
            }
        }
        if( context != null && !NetworkUtils.isNetworkAvailable(context) )
        {
            if(!isTrialContent)
                ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
            return false;
        }
        return true;
    }

    /**
     * 播放上一首
     */
    public void playPrevious() {
        // Example with 3 items: at index 0 in mode 1 or 2, index becomes 3 and currentIndex
        // becomes 2, wrapping to the last item. In mode 0 it returns. A single item list replays
        // index 0 only in mode 2.
        int index = currentIndex;
        if (playList != null && playList.size() == 1) {
            if (playOrderType != 2) {
                return;
            }else {
                index = 1;
            }
        }else if (index - 1 < 0) {
            if (playOrderType == 0) {
                return;
            }else {
                index=getPlayList().size();
            }
        }
        stop();

        currentIndex = index - 1;
        pendingIndex = currentIndex;
        // Saved position and buffer are cleared only when the chosen item is a different file, so
        // replaying the same file keeps them.
        if (currentFileId != getPlayList().get(currentIndex).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(currentIndex).getFileID();
        currentColumnId = getPlayList().get(currentIndex).getColumnID();
        if (getPlayList() != null && getPlayList().size() > currentIndex) {
            if (getPlayList().get(currentIndex) != null) {
                // Type 2 marks a move to the previous item, which loadAndPlay uses for the recall
                // fallback and dispatchPlayLast.
                loadAndPlay(2, new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(Boolean o) {

                    }

                    @Override
                    public void onSuccess(Boolean o) {

                    }
                });
            }
        }

    }

    /**
     * 播放下一首
     */
    public void playNext() {
        // Wrapping past the end is allowed in mode 2, and in mode 1 when the list has more than
        // one item. For example, with 4 items at index 3 in mode 2, index becomes -1 and then
        // currentIndex becomes 0. In mode 0 at the end the method returns without stopping.
        boolean isReachLast = playOrderType == 1 ? getPlayList().size() != 1 : playOrderType == 2;
        int index = currentIndex;
        if (index + 1 > getPlayList().size() - 1) {
            if (!isReachLast) {
                return;
            } else {
                index=-1;
                currentIndex = -1;
            }
        }
        stop();
        currentIndex = index + 1;
        pendingIndex = currentIndex;
        if (currentFileId != getPlayList().get(currentIndex).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(currentIndex).getFileID();
        currentColumnId = getPlayList().get(currentIndex).getColumnID();
        if (getPlayList() != null && getPlayList().size() > currentIndex) {
            if (getPlayList().get(currentIndex) != null) {
                // Single-item loop mode loads with type 3, which re-sets the URL. Other modes use
                // type 1, the next-item type.
                loadAndPlay(playOrderType == 1 ? 3 : 1, new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(Boolean o) {

                    }

                    @Override
                    public void onSuccess(Boolean o) {

                    }
                });
            }
        }
    }
    /**
     * Returns a new ARGB_4444 bitmap where each pixel whose red channel is between 198 and 246
     * inclusive takes the RGB of value and keeps its alpha. Other pixels are copied unchanged. The
     * components come from splitting ColorUtils.toRgbString on commas. The literal fallbacks apply
     * only when that split yields too few parts. For example, pixel (220,10,10) with value parsed
     * as 0,128,255 becomes (0,128,255), while red 250 is left as is.
     */
    public static Bitmap applyColorFilter(Bitmap srcBitmap, int value) {
        int[] pixels = new int[srcBitmap.getWidth() * srcBitmap.getHeight()];

        String colorValue = ColorUtils.toRgbString(value);
        String[] colors = colorValue.split(",");
        int red = colors.length > 0 && colors[0]!=null ? Integer.parseInt(colors[0]) : 70;
        int green = colors.length > 1&& colors[1]!=null ? Integer.parseInt(colors[1]) : 151;
        int blue = colors.length > 2&& colors[2]!=null ? Integer.parseInt(colors[2]) : 255;

        int index = 0;
        for (int y = 0; y < srcBitmap.getHeight(); y++) {
            for (int x = 0; x < srcBitmap.getWidth(); x++) {
                int pixel = srcBitmap.getPixel(x, y);
                int a = Color.alpha(pixel);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                if (198 <= r && r <= 246) {
                    r = red;
                    g = green;
                    b = blue;
                }

                pixels[index++] = Color.argb(a, r, g, b);
            }
        }

        return Bitmap.createBitmap(pixels, srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_4444);
    }

    /**
     * Actions are ignored unless isDeleteMode is set. 1 reloads the current item and 2 toggles
     * play and pause.
     */
    public void onCallbackAction(int action) {
        if (isDeleteMode) {
            switch (action) {
                case 1:
                    //重播
                    loadAndPlay(0, null);
                    break;
                case 2:
                    //播放/暂停
                    if (playState == PlayState.Playing) {
                        stop();
                    } else {
                        togglePlay(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void resetPositions() {
        // Goes through getInstance, so it clears the singleton's progress fields whichever object
        // it is called on.
        getInstance().positionMs = 0;
        getInstance().durationMs = 0;
        getInstance().bufferMs = 0;
    }

    /**
     * Copies the entries into the existing list, so any holder of the list reference sees the new
     * contents.
     */
    public void setNormalOrderList(ArrayList<OrderDataBean> typeDataList){
        normalOrderList.clear();
        normalOrderList.addAll(typeDataList);
    }
    public void setRandomOrderList(ArrayList<OrderDataBean> typeDataList){
        randomOrderList.clear();
        randomOrderList.addAll(typeDataList);
    }
    public void setListOrderList(ArrayList<OrderDataBean> typeDataList){
        listOrderList.clear();
        listOrderList.addAll(typeDataList);
        // Supplying list options also selects option 1 for the controlType 2 dialog.
        listOrderType=1;
    }
    // 保存用户选择的播放方式
    public void saveOrderMode() {
        // Written under the key that init reads back on the next start.
        SharedPrefsUtils.putInt(context, "audioPlayOrderCacheKey", playOrderType);
    }


    /**
     * Stored values are read by later dialogs and by a player view created afterwards. An existing
     * player view is not updated.
     */
    public void setViewState(int viewMode, boolean shouldAnimate) {
        this.viewMode = viewMode;
        this.shouldAnimate = shouldAnimate;
    }

    /**
     * Builds a new bottom dialog on each call and returns early for an empty list or a finishing
     * or destroyed activity. The back key cannot close it, but touching outside does.
     */
    public void showPlayListDialog(Activity activity, int type) {
        if (playList == null || playList.size() == 0) {
            return;
        }
        if (activity == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        playListDialog = new android.app.Dialog(activity);
        playListDialog.setOwnerActivity(activity);
        playListDialog.setCancelable(false);

        playListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_audio_play_list_layout, null);
        playListDialog.setContentView(view);
        playListDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = playListDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.GlobalAudioStyle);
        // Height is 55% of the screen height, plus the status bar height when the screen height is
        // at most 1808. For example, 1800 px with a 60 px bar gives 990 + 60 = 1050, and 2400 px
        // gives 1320.
        int topDistance = ReaderApplication.getInstace().screenHeight<=1808 && context!=null?StatusBarUtils2.getStatusBarHeight(context):0;
        double offset = 0.55;
        dialogWindow.setLayout(-1, (int) (ReaderApplication.getInstace().screenHeight * offset + topDistance));

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        playListView = (ListView) view.findViewById(R.id.listView);

        RelativeLayout playListLayout = (RelativeLayout) view.findViewById(R.id.dialog_parent_layout);

        ImageView downloadBtn = (ImageView) view.findViewById(R.id.right_download);
        if (ReaderApplication.getInstace().isDarkMode) {
            ((GradientDrawable) playListLayout.getBackground()).setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast taps are dropped. The dialog is dismissed before the network check, so the
                // dialog closes even when the download page does not open.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (playListDialog != null && playListDialog.isShowing()) {
                    playListDialog.dismiss();
                }

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }

                //设置中是否允许非wifi下载
                boolean isNonWifiDownloadAllowed = Boolean.valueOf(SharedPrefsUtils.getString(context, "not_wifi_status_download_cache_"));
                boolean isWifi = NetworkUtils.isWifi(context);
                if (!isWifi && !isNonWifiDownloadAllowed) {
                    ReaderApplication.getInstace().downloadManager.showDeleteConfirmDialog(context, "2", new ConfirmCallback() {
                        @Override
                        public void onResult(boolean isConfirmed) {
                            if (isConfirmed) {
                                Intent intent = new Intent((Context)activity, DownloadQueeActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent((Context)activity, DownloadQueeActivity.class);
                    activity.startActivity(intent);
                }

            }
        });

        playListAdapter = new AudioPlayListAdapter(playList, ReaderApplication.getInstace(), currentIndex, viewMode, shouldAnimate);
        playListView.setAdapter(playListAdapter);

        // Only while viewMode is still 0 is it replaced by type and the adapter's playing color
        // set. After a nonzero type, later dialogs skip this.
        if (viewMode == 0) {
            viewMode = type;
            playListAdapter.setPlayingColor(type);
        }

        playListDialog.show();
    }

    /**
     * controlType selects the option list and the selected entry: 2 uses the list options, 1 the
     * play-mode options and 3 the random options. Any other value, or an empty list, returns
     * without showing anything.
     */
    public void showTypeDialog(AudioDialogActivity audioDialogActivity,TextView orderTextView,Activity activity, String data, int controlType, int typ) {
        ArrayList<OrderDataBean> orderDataList=null;
        int orderType=0;
        if (controlType==2){
            orderDataList=listOrderList;
            orderType=listOrderType;
        }else if(controlType==1){
            if (normalOrderList!=null&&normalOrderList.size()!=0){
                orderDataList=normalOrderList;
                orderType=playOrderType;
            }else {
                return;
            }
        }else if(controlType==3){
            if (randomOrderList!=null&&randomOrderList.size()!=0){
                orderDataList=randomOrderList;
                orderType=downloadOrderType;
            }else {
                return;
            }
        }
        if (orderDataList==null||orderDataList.size()==0){
            return;
        }

        if (activity == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        typeDialog = new android.app.Dialog(activity);
        typeDialog.setOwnerActivity(activity);
        typeDialog.setCancelable(false);
        typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_audio_type_layout, null);
        typeDialog.setContentView(view);
        typeDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = typeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.GlobalAudioStyle);
        // Unlike the play-list dialog, this one wraps its content height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);

        LinearLayout playListLayout = (LinearLayout) view.findViewById(R.id.dialog_parent_layout);

        typeListView = (ListView) view.findViewById(R.id.listView);

        TextView cancleLayout = (TextView) view.findViewById(R.id.tv_cancle);
        cancleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });

        if (ReaderApplication.getInstace().isDarkMode) {
            ((GradientDrawable) playListLayout.getBackground()).setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        dialogTitle.setText(data);

        typeAdapter = new AudioOrderAdapter(audioDialogActivity,orderTextView,orderDataList, ReaderApplication.getInstace(),controlType, orderType,viewMode);
        typeListView.setAdapter(typeAdapter);
        // Same one-time rule as the play-list dialog: a zero viewMode takes typ and marks that row
        // selected.
        if (viewMode == 0) {
            viewMode = typ;
            typeAdapter.setSelectedIndex(typ);
        }
        typeDialog.show();
    }
    /**
     * 停止播放
     */
    public void stop() {
        // playState becomes NotPlaying even without a player. With a player, "ended" is reported
        // and it is paused rather than released, so togglePlay can resume it.
        playState = PlayState.NotPlaying;
        if (playerView != null) {

                reportPlayEvent("ended");
                playerView.pausePlayback();
                isManualStop = true;

            PlaybackManager.getInstance().dispatchStop();
            updateFloatingView(false);
        }
    }
    /**
     * 更新详情页面信息
     *
     * @param needUpdate 是否更新图片
     * @param background 背景
     * @param poster 封面
     * @param title 标题
     * @param subTitle 作者
     * @param editor 编辑
     * @param reporter 记者
     * @param dataType 数据类型
     */
    public void updateDetailViews(boolean needUpdate,ImageView background, ImageView poster, TextView title,
                                         TextView subTitle, TextView editor, TextView reporter,int dataType) {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> columnList = getPlayList();
        // With no valid current item the views are left as they were. Only the grayscale step
        // below still runs.
        if (columnList != null && currentIndex >= 0 && columnList.size() > currentIndex && columnList.get(currentIndex)!=null) {
            AudioColumnsBean.ColumnBean.ListBean item = columnList.get(currentIndex);
            // A load error without isNoData blanks the text fields and the title.
            title.setText(isLoadError && !isNoData?"":item.getTitle());
            boolean audio_details_show_author=ReaderApplication.getInstace().configBean.DetailsSetting.audio_details_show_author;

            if (audio_details_show_author&&!StringUtils.isBlank(item.getAuthor())){
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(isLoadError && !isNoData?"":"作者：" + item.getAuthor());
            }else {
                subTitle.setVisibility(View.GONE);
            }
            String video_editor_start_str = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            // Falls back to the label "编辑" when the configured editor prefix is blank.
            if (StringUtils.isBlank(video_editor_start_str)) video_editor_start_str = "编辑";
            editor.setText((isLoadError && !isNoData) || StringUtils.isEmpty(item.getEditor())?"":video_editor_start_str + "：" + item.getEditor());
            reporter.setText((isLoadError && !isNoData) || StringUtils.isEmpty(item.getReporter())? "":"记者：" + item.getReporter());
            // The poster uses pic1 and falls back to the audio poster when pic1 is empty.
            String posterUrl = item.getPic1();
            if (StringUtils.isEmpty(posterUrl)) {
                posterUrl = item.getAudioPoster();
            }
            if(needUpdate){
                // When the app's isWiFi flag is set, the poster is loaded at width 720, or
                // replaced by a placeholder on a load error. dataType 1 picks the holder_43
                // drawable and other values pick holder_169. When the flag is not set, only the
                // placeholder is shown.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(isLoadError && !isNoData
                                    ? (Object) Integer.valueOf(dataType == 1 ? R.drawable.holder_43 : R.drawable.holder_169)
                                    : (Object) (posterUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                            .priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(dataType!=1?R.drawable.holder_169:R.drawable.holder_43)
                            .into(poster);

                }else {
                    poster.setImageDrawable(ReaderApplication.getInstace().getDrawable(dataType!=1?R.drawable.holder_169:R.drawable.holder_43));
                }


                // When isNoData is set, the Wi-Fi flag or an empty poster URL gives the default
                // top background, and otherwise the blurred poster is loaded. Without isNoData,
                // the blurred poster is loaded only with the Wi-Fi flag, no load error and a
                // nonempty URL.
                if (isNoData) {
                    if (((ThemeData) ReaderApplication.applicationContext).isWiFi || StringUtils.isEmpty(posterUrl)) {
                        background.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Glide.with(ReaderApplication.getInstace())
                                .load(posterUrl+imageBlurSuffix)
                                .priority(Priority.HIGH)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(background);
                    }

                }else {
                    if (!isLoadError && !StringUtils.isEmpty(posterUrl)) {
                        if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                            Glide.with(ReaderApplication.getInstace())
                                    .load(posterUrl + imageBlurSuffix)
                                    .priority(Priority.HIGH)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(background);
                        } else {
                            background.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        background.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }

        }
        // Applied whether or not needUpdate is set, so the grayscale state follows shouldAnimate
        // on every call.
        if (shouldAnimate) {
            ImageFilters.applyGrayscale(background);
            ImageFilters.applyGrayscale(poster);
        }
    }
    /**
     * 更新悬浮视图
     *
     * @param isPlaying 是否正在播放
     */
    public void updateFloatingView(boolean isPlaying) {
        // 获取悬浮视图
        View floatingView = com.imuxuan.floatingview.FloatingView.get().getView();
        // 如果悬浮视图不为空
        if (null != floatingView) {
            // 获取开始按钮、关闭按钮、左侧图片、阴影背景、影子播放图标
            ImageView start = (ImageView) floatingView.findViewById(R.id.start_btn);
            ImageView close = (ImageView) floatingView.findViewById(R.id.close_btn);
            ImageView leftPic = (ImageView) floatingView.findViewById(R.id.left_pic);
            ImageView shadowBg=(ImageView)floatingView.findViewById(R.id.shadow_bg);
            ImageView shadowPlayIcon=(ImageView)floatingView.findViewById(R.id.shadow_play_icon);
            // 从播放列表中获取当前索引对应的信息
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> columnList = getPlayList();
            if (columnList != null && currentIndex >= 0 && columnList.size() > currentIndex) {
                // 获取当前索引的信息
                AudioColumnsBean.ColumnBean.ListBean item = columnList.get(currentIndex);
                // 获取海报 URL
                String posterUrl = item.getPic1();
                if (StringUtils.isEmpty(posterUrl)) {
                    posterUrl = item.getAudioPoster();
                }
                // Same Wi-Fi rule as the detail poster. Grayscale is applied only on this branch,
                // so the placeholder stays in color.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    // 使用 Glide 加载图片
                    Glide.with(ReaderApplication.getInstace())
                            .load(posterUrl+"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.holder_11)
                            .transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(leftPic);
                    if (shouldAnimate) {
                        ImageFilters.applyGrayscale(leftPic);
                    }
                }else {
                    leftPic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                }

            }
            // 如果正在播放
            if (isPlaying) {
                start.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close.setVisibility(View.GONE);
                shadowBg.setVisibility(View.VISIBLE);
                shadowPlayIcon.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace()).load(Integer.valueOf(R.drawable.audio_column_list_left_gif2)).apply(requestOptions).into(shadowPlayIcon);
            }else {
                start.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close.setVisibility(View.VISIBLE);
                shadowBg.setVisibility(View.GONE);
                shadowPlayIcon.setVisibility(View.INVISIBLE);
            }
            // 设置开始按钮的点击监听器
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion in sequential mode on the last item, positions are cleared
                    // and togglePlay(true) runs. That call, being at the last index, wraps to the
                    // first item through advanceAfterEnd(true). Otherwise the ball advances by
                    // play mode.
                    if (isCompleted) {
                        if (playOrderType == 0 && currentIndex == getInstance().getPlayList().size() - 1) {
                            getInstance().resetPositions();
                            getInstance().togglePlay(true);
                        } else {
                            getInstance().advanceAfterEnd(true);
                        }
                    } else
                    {
                        // Resumes a focus-driven pause by seeking to savedPosition rather than
                        // calling togglePlay.
                        if (isPausedByFocus && playState == PlayState.NotPlaying ) {
                            // 从记录的位置恢复播放
                            playState = PlayState.Playing;
                            isManualStop = false;
                            isPausedByFocus = false;
                            if (getInstance().getPlayerView() != null) {
                                getInstance().getPlayerView().seekTo(savedPosition);
                                PlaybackManager.getInstance().dispatchStart();
                                updateFloatingView(true);
                                AudioNotificationManager.getInstance().postNotificationUpdate(hasMedia);
                            }
                        } else {
                            // 普通播放/暂停切换
                            togglePlay(false);
                        }
                    }
                }
            });
            // 设置左侧图片的点击监听器
            leftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the audio dialog with scanMode.
                    ArticleNavigator.openAudioDialog(context, scanMode);
                }
            });
            // 设置关闭按钮的点击监听器
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭播放器
                    closePlayer(false);
                    Logger2.debug(TAG, "点击了关闭按钮");
                }
            });
        }
    }
    /**
     * 关闭音频播放器
     */
    public static void closePlayer(boolean releasePlayer) {
        // Checks instance directly instead of calling getInstance, so closing never creates and
        // binds a new manager. The cast player is released by the same flag.
        if (instance != null) {

            reset(releasePlayer);
            com.imuxuan.floatingview.FloatingView.get().remove();
            AudioNotificationManager.getInstance().cancelNotification(releasePlayer, false);
        }
        if (CastAudioPlayer.instance != null) {
            CastAudioPlayer.release(releasePlayer);
            CastNotification.getInstance().cancelNotification(releasePlayer, false);
        }
    }


    /**
     * 关闭音频播放器，可保留悬浮球
     */
    public static void closePlayerKeepFloat(boolean releasePlayer, boolean isCarOn) {
        // Same as closePlayer, except the floating ball stays when isCarOn is true.
        if (instance != null) {

            reset(releasePlayer);

            if (!isCarOn){
                com.imuxuan.floatingview.FloatingView.get().remove();
            }
            AudioNotificationManager.getInstance().cancelNotification(releasePlayer, false);
        }
        if (CastAudioPlayer.instance != null) {
            CastAudioPlayer.release(releasePlayer);
            CastNotification.getInstance().cancelNotification(releasePlayer, false);
        }
    }
    public void abandonFocus() {
        // Only the request-based focus is abandoned, and only on Android O and later with a built
        // request.
        if (audioManager != null && focusRequest != null) {
            if (DeviceCheck.isAtLeastO()) {
                audioManager.abandonAudioFocusRequest(focusRequest) ;
            }
        }
    }
    //显示悬浮球
    public void showFloatingView() {
        // Adds the floating ball with the dark or light layout. Its own click listener is empty,
        // and button clicks are handled by the listeners set in updateFloatingView.
        getInstance().isShuffled = false;
        isFloatingShown = false;
        com.imuxuan.floatingview.FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
        com.imuxuan.floatingview.FloatingView.get().add();
        com.imuxuan.floatingview.FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onClick(FloatingMagnetView view) {
            }
        });

    }

    /**
     * 更新上一首按钮
     */
    public void updatePreviousButton() {
        // Uses the same rules as playPrevious: a single item allows "previous" only in mode 2, and
        // the first index allows it only when the mode is not 0.
        int index = currentIndex;
        if (playList != null && playList.size() == 1) {
            if (playOrderType == 2) {
                PlaybackManager.getInstance().dispatchCanPlayLast(true);
            } else {
                PlaybackManager.getInstance().dispatchCanPlayLast(false);
            }
        } else if (index - 1 < 0) {

            if (playOrderType == 0) {
                PlaybackManager.getInstance().dispatchCanPlayLast(false);
            } else {
                PlaybackManager.getInstance().dispatchCanPlayLast(true);
            }

        } else {
            PlaybackManager.getInstance().dispatchCanPlayLast(true);
        }
    }

    /**
     * 更新下一首按钮
     */
    public void updateNextButton() {
        // Uses the same rules as playNext: a single item allows "next" only in mode 2, and the
        // last of several items allows it in modes 1 and 2.
        int index = currentIndex;
        int reachLastIndex = getPlayList().size() - 1;
        if (playList != null && playList.size() == 1) {
            // 单条
            if (playOrderType != 2) {
                PlaybackManager.getInstance().dispatchCanPlayNext(false);
            } else {
                PlaybackManager.getInstance().dispatchCanPlayNext(true);
            }
        } else {
            boolean isReachLast = playOrderType == 2 ? true : (playOrderType == 1 ? true : false);
            // 多条
            if (index + 1 > reachLastIndex) {

                if (!isReachLast) {
                    PlaybackManager.getInstance().dispatchCanPlayNext(false);
                } else {
                    PlaybackManager.getInstance().dispatchCanPlayNext(true);
                }
            } else {
                PlaybackManager.getInstance().dispatchCanPlayNext(true);
            }
        }
    }

    /**
     * 当前条目结束后按播放方式继续
     */
    public void advanceAfterEnd(boolean loop) {
        // Nothing advances without network unless the current URL is local.
        if (!isNetworkAllowed()) {
            return;
        }
        // Mode 0 on the last item wraps only when loop is true. onCompletion passes false, so
        // sequential playback stops at the end. Mode 1 reloads the same item with type 3 when
        // looping and type 0 otherwise. Every other mode calls playNext, which wraps in mode 2.
        if (playOrderType == 0) {
            if (currentIndex == playList.size() - 1) {
                if (loop) {
                    currentIndex = -1;
                    playNext();
                } else {
                    Logger2.debug(TAG, "最后一个了，播放完成后停止");
                }
            } else {
                playNext();
            }
        } else if (playOrderType == 1) {
            loadAndPlay(loop ? 3 : 0, null);
        } else {
            playNext();
        }
    }

    /**
     * 释放播放器资源
     */
    public void releasePlayer() {
        // After the view is released and nulled, the next startPlayer or playUrl builds a new view
        // with fresh listeners.
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.stopAndClearState();
            playerView.release();
            playerView = null;
        }
    }

    /**
     * 获取当前音频信息
     *
     * @return 当前音频信息
     */
    public AudioColumnsBean.ColumnBean.ListBean getCurrentItem() {
        // 如果当前播放音频的索引有效
        if (currentIndex >= 0 && getInstance().getPlayList().size() > currentIndex && currentFileId > 0) {
            // Besides a valid index, currentFileId must be positive, so after stopPlayback or
            // reset this returns null even though playList is unchanged.
            return getPlayList().get(currentIndex);
        }
        // 如果当前音频索引无效，则返回 null
        return null;
    }

    /**
     * 获取播放器视图
     *
     * @return 播放器视图
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * 获取播放列表
     *
     * @return 播放列表
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getPlayList() {
        return playList;
    }

    /**
     * 启动音频播放器
     */
    public void startPlayer() {
        // Releases the other audio notifier before this player starts.
        AudioPlayerNotifier.release(false, false);
        // 初始化播放器
        initPlayer();
        // 如果当前有媒体地址，则设置音乐源
        if (!StringUtils.isEmpty(currentAudioUrl)) {
            // With a URL, the source is set on the new view. Without one, the no-data state is
            // raised, a toast shown and the floating ball switched to paused.
            playUrl(currentAudioUrl);
        } else {
            // 如果当前没有媒体地址，则停止播放
            playState = PlayState.NotPlaying;
            isNoData = true;
            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
            // 分发无媒体源事件
            PlaybackManager.getInstance().dispatchNoMediaSource();
            showFloatingView();
            updateFloatingView(false);
        }
    }

    public void initPlayer() {
        try {
            // Built only when no view exists, so the listeners below are registered once per view.
            // Any exception is printed and swallowed, which can leave playerView null for the
            // caller.
            if (null == playerView) {
                playerView = new AliyunVodPlayerView(AudioPlayerManager.context, activity, viewMode, shouldAnimate,"");

                playerView.setWhetherCheckTaskTop(false);
                playerView.setActivity(activity);
                String cacheFilePath = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace()) + "/audio_save_cache";
                playerView.setCacheConfig(true, cacheFilePath, 60 * 60, 300);
                playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                // Autoplay is off, so playback starts only through togglePlay, either from the
                // caller or from the delayed task in onPrepared.
                playerView.setAutoPlay(false);

                playerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.BufferPositionListener() {
                    @Override
                    public void onBufferPosition(long currentBuffer) {
                        // Keeps the latest buffer and play positions in the manager so that
                        // resetPositions and reportPlayEvent can use them.
                        bufferMs = currentBuffer;
                        PlaybackManager.getInstance().dispatchBufferListener(currentBuffer);
                    }
                });
                playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
                    @Override
                    public void onPlayPosition(long currentPosition) {
                        positionMs = currentPosition;
                        PlaybackManager.getInstance().dispatchPlayInfo(currentPosition);
                    }
                });

                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingBegin() {
                            Logger2.debug(TAG, "loading start");
                            PlaybackManager.getInstance().dispatchLoadingStart();
                        }

                        @Override
                        public void onLoadingProgress(int percent, float netSpeed) {

                        }

                        @Override
                        public void onLoadingEnd() {
                            Logger2.debug(TAG, "onLoadingEnd");

                            PlaybackManager.getInstance().dispatchLoadingEnd();
                        }
                    });
                }

                playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
                    @Override
                    public void onLoadingEnd2() {
                    }

                    @Override
                    public void onLoadingBegin2() {
                        reportPlayEvent("MediaBuffered");
                    }
                });

                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // Completion marks the item finished, then advanceAfterEnd(false) chooses
                        // what plays next. Sequential mode stops after the last item here.
                        reportPlayEvent("ended");
                        playState = PlayState.NotPlaying;
                        isPrepared = false;
                        isCompleted = true;
                        Logger2.debug(TAG, "onCompletion");
                        updateFloatingView(false);
                        advanceAfterEnd(false);
                        PlaybackManager.getInstance().dispatchOnCompletion();
                    }
                });

                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener(){
                    @Override
                    public void onPrepared() {
                        reportPlayEvent("play");
                        playState = PlayState.Playing;
                        isPrepared = true;
                        isSwitching = false;
                        Logger2.debug(TAG, "onPrepared");
                        // The one-element array lets the runnable clear its own Handler. new
                        // Handler() binds to the looper of the thread that runs onPrepared.
                        Handler[] handler = new Handler[1];
                        handler[0] = new Handler();
                        handler[0].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If no first frame has rendered within 500 ms of prepare,
                                // togglePlay runs. A first frame or an error sets isRendering and
                                // cancels this start.
                                if(!isRendering) togglePlay(false);
                                handler[0].removeCallbacksAndMessages(null);
                                handler[0] = null;
                            }
                        }, 500);

                    }
                });

                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        playState = PlayState.Playing;
                        isLoadError = false;
                        isNoData = false;
                        isCompleted = false;
                        isManualStop = false;
                        isRendering = true;

                        Logger2.debug(TAG, "onRenderingStart");
                        updateFloatingView(true);

                        // The duration is taken from the media info once the first frame renders.
                        // Without media info, durationMs keeps its old value.
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        if (mediaInfo != null) {
                            int duration = mediaInfo.getDuration();
                            durationMs = duration;
                            PlaybackManager.getInstance().dispatchFirstFrameStart(duration);
                        }
                        if (playOrderCache != null) {
                            // A successful start resets the presenter's retry count and sends the
                            // column statistic using the string ids set by playAt or loadAndPlay.
                            playOrderCache.retryCount = 0;
                            playOrderCache.sendColumnStat(columnId, fileId);
                        }
                    }
                });

                playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        reportPlayEvent("error");
                        playState = PlayState.NotPlaying;
                        isPrepared = false;
                        // Setting isRendering here stops the pending onPrepared task from
                        // restarting playback after an error.
                        isRendering = true;
                        Logger2.warn(TAG, ",errorCode:" + errorInfo.getCode());
                        // A loading timeout reloads the same source with a retry toast. An empty
                        // URL raises the no-data state. Other codes only update the flags and the
                        // notification.
                        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                            ToastUtils.show("正在重试，请稍后");
                            if (playerView != null) {
                                playerView.reloadSource();
                            }
                        } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                            isNoData = true;
                            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
                            PlaybackManager.getInstance().dispatchNoMediaSource();
                            updateFloatingView(false);
                        }
                        AudioNotificationManager.getInstance().postNotificationUpdate(hasMedia);
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void requestFocus() {
            /*
                AudioManager.AUDIOFOCUS_GAIN,永久获得焦点，如长时间播放音乐
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT，暂时获得焦点，如播放语音，播放完成释放
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK：可以暂时获得焦点，不过焦点拥有者仍可以播放音频，
                这种类型建议在播放导航或其他对音质要求不高的场景，行通过降低音量的方式播放
             */
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        // The stream-based transient request is made on every call. It is separate from
        // focusRequest, which is built once below and used by requestFocusAndPlay.
        audioManager.requestAudioFocus(logFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (focusListener == null) {
            // AudioManager.OnAudioFocusChangeListener 用于监听音频焦点状态变化
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    execute(focusChange);
                }
            };
        }

        // The attributes are built only when DeviceCheck.isPermitted returns true. They describe
        // media music playback.
        if (audioAttributes == null && DeviceCheck.isPermitted()) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }

        if (focusRequest == null && DeviceCheck.isAtLeastO()) {
            // Asks for full focus, accepts a delayed grant and pauses when ducked. A delayed grant
            // arrives later as AUDIOFOCUS_GAIN in execute.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .setAudioAttributes(audioAttributes)
                    .build();

        }
    }

    private void execute(int AudioFocusState) {
        switch (AudioFocusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Logger2.info(TAG, "继续播放AUDIOFOCUS_GAIN");
                // Playback paused by a transient loss resumes when focus comes back.
                if (pausedForFocusLoss) {
                    togglePlay(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS://永久失去焦点
                Logger2.info(TAG, "停止播放AUDIOFOCUS_LOSS");
                // A permanent loss stops playback. Focus gain resumes only what a transient loss
                // paused.
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂性失去焦点
                try {
                    if (DeviceCheck.isPermitted()) {
                        // A transient loss is handled only when permitted and when it is not
                        // within 300 ms of the last recorded click. It closes the player when the
                        // current activity name contains "LinkNewsDetailActivity" and pauses
                        // playback otherwise. Any exception from that lookup is caught.
                        if (!isDoubleClick()) {
                            if (ActivityHolder.getInstance()
                                    .getCurrentActivityName()
                                    .contains("LinkNewsDetailActivity")) {
                                closePlayer(false);
                            } else {
                                pauseForFocusLoss();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                Logger2.info(TAG, "暂停播放AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂性失去焦点并作降音处理
                Logger2.info(TAG, "混音播放AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // A duck request pauses playback here as well, through the same path as a
                // transient loss.
                pauseForFocusLoss();
                break;
            default:
                Logger2.info(TAG, "default: " + AudioFocusState);
                break;
        }

    }

    /**
     * Set only when a focus loss actually paused playback, and cleared at the start of each
     * togglePlay. AUDIOFOCUS_GAIN therefore resumes only these pauses.
     */
    private boolean pausedForFocusLoss;

    /**
     * Nothing is recorded unless the player is playing, so a paused or missing player is never
     * resumed on regain.
     */
    private void pauseForFocusLoss() {
        if (playerView != null && playerView.isPlayingState()) {
            pausedForFocusLoss = true;
            playState = PlayState.NotPlaying;
            playerView.pausePlayback();
            PlaybackManager.getInstance().dispatchPause();
            updateFloatingView(false);
            AudioNotificationManager.getInstance().postNotificationUpdate(hasMedia);
        }
    }
    /**
     * 加载和播放音频
     *
     * @param type 播放类型
     * @param onLoadFinish 加载完成后的回调
     */
    private void loadAndPlay(int type, ResultCallback<Boolean> onLoadFinish) {
        // 检查当前位置是否在播放列表内
        if (getPlayList() != null && getPlayList().size() > currentIndex) {
            //记录音频播放
            fileId = ""+getPlayList().get(currentIndex).getFileID();
            columnId = ""+getPlayList().get(currentIndex).getColumnID();
            // fileId and columnId are updated before the network check, so they change even when
            // nothing loads. The ids are parsed back with Integer.valueOf for the article request.
            if (!isNetworkAllowed()) return;
            if (playOrderCache != null) {
                playOrderCache.loadArticle(Integer.valueOf(fileId),Integer.valueOf(columnId),new SuccessCallback<AudioArticleParentBean>() {
                    @Override
                    public void onSuccess(AudioArticleParentBean articleResponse) {
                        if(onLoadFinish != null) {
                            onLoadFinish.onSuccess(articleResponse.success);
                        }
                        // A failed article counts as recalled: its id is recorded, progress
                        // cleared and the recall dispatched. In single-item mode, type 0 outside
                        // delete mode then stops silently, type 1 or delete mode moves next, type
                        // 2 moves back, and type 3 only shows the toast. In other modes, types 0
                        // and 1 move next and type 2 moves back.
                        if (!articleResponse.success) {
                            //文章已撤稿
                            playedFileIds.add(fileId);
                            isLoadError = true;
                            isNoData = true;
                            positionMs = 0;
                            durationMs = 0;
                            bufferMs = 0;
                            PlaybackManager.getInstance().dispatchArticleRecall(currentIndex,fileId);
                            if (playOrderType == 1) {
                                // 单条
                                if ((type != 0) || isDeleteMode) {
                                    ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                    Logger2.info(TAG, "这一条被撤稿了，自动播放下一条");
                                    if (type == 1 || isDeleteMode) {
                                        playNext();
                                    } else if (type == 2) {
                                        playPrevious();
                                    }
                                }
                            } else {

                                ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                Logger2.info(TAG, "这一条被撤稿了，自动播放下一条");
                                if (type == 0) {
                                    playNext();
                                } else if (type == 1) {
                                    playNext();
                                } else if (type == 2) {
                                    playPrevious();
                                }
                            }
                        } else {
                            //完全正常流程
                            getPlayList().get(currentIndex).setRecall(false);

                            // The URL change is measured before currentAudioUrl is overwritten, so
                            // type 0 can restart the same source instead of setting it again.
                            String newAudioUrl = getPlayList().get(currentIndex).getAudioUrl();
                            boolean hasAudioUrlChange = !currentAudioUrl.equals(newAudioUrl);
                            currentAudioUrl = newAudioUrl;

                            if (StringUtils.isEmpty(newAudioUrl)) {
                                isNoData = true;
                            } else {
                                isNoData = false;
                            }
                            PlaybackManager.getInstance().dispatchPlayingArticleData(articleResponse.data);
                            // Single-item mode with a player: type 0 sets a changed URL or
                            // restarts an unchanged one, type 3 always sets the URL, and types 1
                            // and 2 go through advanceAfterEnd(true), which reloads with type 3.
                            // Without a player, togglePlay builds one from the currentAudioUrl
                            // just stored.
                            if (playOrderType == 1) {
                                // 单条
                                if (currentFileId != getPlayList().get(currentIndex).getFileID()) {
                                    positionMs = 0;
                                    bufferMs = 0;
                                }

                                currentFileId = getPlayList().get(currentIndex).getFileID();

                                if (getPlayerView() != null) {
                                    Logger2.info(TAG, "audioPlayingPosition:" + currentIndex + "    type:" + type);
                                    if (type == 0) {
                                        if (hasAudioUrlChange) {
                                            playAt(currentIndex, currentAudioUrl);
                                            togglePlay(false);
                                        } else {
                                            getPlayerView().restartPlayback();
                                        }
                                    }
                                    //播放指定音频
                                    else if (type == 3) {
                                        playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                        togglePlay(false);
                                    }
                                    else {
                                        advanceAfterEnd(true);
                                    }
                                }else {
                                    togglePlay(false);
                                }

                            } else {
                                // Other modes set the URL and start for types 0, 1 and 2, and also
                                // tell listeners about next or previous. Type 3 does nothing here
                                // after the article data is dispatched.
                                if (type == 0) {
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                }
                                // 下一首
                                else if (type == 1) {
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                    PlaybackManager.getInstance().dispatchPlayNext();
                                }
                                // 上一首
                                else if (type == 2) {
                                    playAt(currentIndex, getPlayList().get(currentIndex).getAudioUrl());
                                    togglePlay(false);
                                    PlaybackManager.getInstance().dispatchPlayLast();
                                }
                            }
                        }
                    }
                });
            }
        }
    }
    public void setPlayList(List<AudioColumnsBean.ColumnBean.ListBean> datas) {
        // An empty input leaves the old list in place. Otherwise the entries are copied into
        // playList.
        if (datas.size() > 0) {
            playList.clear();
            playList.addAll(datas);
            // Only a null URL, not an empty string, makes the first item's URL and ids the current
            // ones.
            if (currentAudioUrl == null && playList.size() > 0) {
                //音频地址为空时取第一条的音频地址
                currentAudioUrl = playList.get(0).getAudioUrl();
                columnId = ""+playList.get(0).getColumnID();
                fileId = ""+playList.get(0).getFileID();
            }
        }

    }
    /**
     * Makes the given index current, syncs every id field and the URL, and marks isSwitching until
     * onPrepared clears it. Saved positions are reset only when the file changes.
     */
    public void playAt(int audioPlayingPosition, String audioPlayingUrl) {
        currentIndex = audioPlayingPosition;
        pendingIndex = audioPlayingPosition;
        if (currentFileId != getPlayList().get(audioPlayingPosition).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(audioPlayingPosition).getFileID();
        currentColumnId = getPlayList().get(audioPlayingPosition).getColumnID();
        currentAudioUrl = audioPlayingUrl;
        isSwitching = true;
        columnId =""+playList.get(currentIndex).getColumnID();
        fileId =""+playList.get(currentIndex).getFileID();
        playUrl(audioPlayingUrl);
    }
    public void playUrl(String url) {
        // A null or empty URL becomes an empty source, which the player reports as
        // ERROR_DATASOURCE_EMPTYURL and onError turns into the no-data state.
        if (StringUtils.isEmpty(url))
            url = "";
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
            if (playerView != null) {
                // Each source gets a 30000 ms network timeout, 5 retries, a 500 start-buffer value
                // and the WebView user agent before the URL is handed to the view.
                PlayerConfig config = playerView.getPlayerConfig();
                config.mNetworkTimeout = 30000;
                config.mNetworkRetryCount = 5;
                config.mStartBufferDuration = 500;
                config.mUserAgent = WebViewUtils.getUserAgent();
                playerView.setPlayerConfig(config);
                urlSource.setTitle("");
                playerView.playUrlSource(urlSource, false);
            } else {
                // Without a view, startPlayer builds one, and the recursive call then sets this
                // URL on it.
                startPlayer();
                playUrl(url);
            }
        // Applies the chosen speed after the source is set, but setSpeed2 acts only while
        // isPrepared is true.
        if (playSpeed!=0){
            setSpeed2(playSpeed);
        }
    }

}
