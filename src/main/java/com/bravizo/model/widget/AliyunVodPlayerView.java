/*
 * A video player widget built on a RelativeLayout. It stacks a render surface, a cover layer, a
 * gesture layer, a control bar, a guide, a tips overlay and a share panel, and keeps them in step
 * with an AliPlayer-backed render view. The host picks a source through playUrlSource,
 * setLocalSource or setAuthInfo; each of these resets the UI and stops the player, may show a
 * mobile-data prompt, and otherwise prepares the player. SDK callbacks come back through
 * weakly-held wrapper listeners into the private handle methods. Those methods update the shared
 * fields (playerState, seeking, currentPosition, liveStream, mediaInfo), refresh the children and
 * then call the listeners the host registered. Children are created in init at construction, and
 * release should be called when the page ends.
 */
package com.bravizo.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lifecycle.AutoPlayListener;
import lifecycle.ChangeQualityListener;
import lifecycle.LockPortraitMode;
import app.lifecycle.StopListener;
import app.popup.PopupManager;

import com.bravizo.model.R;
import com.bravizo.model.ShareView;
import com.bravizo.model.guide.GuideView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.newplayer.AliyunRenderView;
import com.bravizo.model.newplayer.constants.GlobalPlayerConfig;
import com.bravizo.model.speed.SpeedView;
import com.bravizo.model.tipsview.ErrorView;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.ImageUrlLoader;
import com.bravizo.model.utils.NetworkMonitor;
import com.bravizo.model.utils.OrientationWatchDog;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.view.gesture.GestureView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.welcome.beans.ColumnsResponse.ChannelBean;

import theme.ThemeableView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.gray.ActivityHolder;
import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.gray.ImageFilters;
import app.gray.Logger2;

import config.SourceConfig;

public class AliyunVodPlayerView extends RelativeLayout implements ThemeableView {
    /**
     * Marks media whose loading has finished. handleLoadingEnd puts TRUE under the current
     * mediaInfo field, stopAndClearState removes the render view's current media info, and release
     * clears the map. HashMap accepts a null key, so a loading end that comes before preparation
     * is stored under null.
     */
    private Map<MediaInfo, Boolean> mediaInfoStates = new HashMap<>();

    private AliyunRenderView renderView;
    private GestureView gestureView;
    /**
     * Public and set to null by release, so outside callers need a null check just as the methods
     * below do.
     */
    public ControlView controlView;
    private SpeedView speedView;
    private GuideView guideView;
    private ControlView.OnShowMoreClickListener showMoreListener;
    public ShareView shareView;
    private ControlView.OnPipClickListener pipClickListener;

    /**
     * Only written by playLocalUri, which stores the raw uri before it is wrapped in a UrlSource.
     */
    public String localUri = ""; // 下载的uri源


    /**
     * 如果点击播放，播放失败，则点击重试，重新加载视频源
     */
    public UrlSource currentSource;


    /**
     * 界面显示状态，正常/锁定
     */
    private boolean screenLocked = false;
    /**
     * Read by the back button, by onKeyDown and by the screen-mode toggle to decide between
     * leaving full screen and finishing the page. switchScreenMode and setScreenMode change it.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    /**
     * While true, CurrentPosition reports in handleInfo stop moving the bar, so a drag is not
     * pulled back by playback. Bar drags, seekTo and the end of a seek gesture set it;
     * handleSeekComplete, completion and the reset paths clear it.
     */
    public boolean seeking = false;  // 是否正在seek，在seek完成后设置为false
    /**
     * While true, releasing the seek bar only clears seeking and does not seek. The reset methods
     * set it back to false.
     */
    private boolean ignoreSeek = false;

    /**
     * Handler that holds this view weakly. Message 1 is sent on each loading end; it only releases
     * listeners after a message 0 has armed it.
     */
    private WeakHandler handler = new WeakHandler(this);
    private long duration;
    private long bufferPosition = 0;
    public long currentPosition = 0;
    /**
     * Mirror of the SDK state, written by handlePlayerState and setPlayerState. The play, pause,
     * toggle and cover-icon logic branch on it.
     */
    public int playerState = IPlayer.idle;
    private String videoId;

    /**
     * Built again inside the prepared callback whenever the cover is enabled, so the reference
     * changes with each preparation.
     */
    public ImageView coverView;
    /**
     * Added straight to this view, not to coverLayout, so it is removed and hidden on its own
     * path.
     */
    public ImageView playIconView;
    private RelativeLayout coverLayout;
    private PopupManager screenHelper;
    public TipsView tipsView;

    private MediaInfo mediaInfo;
    private IPlayer.OnInfoListener infoListener = null;
    private PlayPositionListener playerInfoListener = null;
    private BufferPositionListener bufferInfoListener = null;
    private IPlayer.OnErrorListener errorListener = null;
    private IPlayer.OnPreparedListener preparedListener = null;
    private IPlayer.OnCompletionListener completionListener = null;
    private IPlayer.OnSeekCompleteListener seekCompleteListener = null;
    private IPlayer.OnRenderingStartListener renderingStartListener = null;
    private ScreenBrightnessListener screenBrightnessListener = null;
    private VolumeListener volumeListener = null;
    private ScreenModeChangeListener screenModeChangeListener = null;
    private PlayStateBtnListener playStateBtnListener;

    public LoadingCallback loadingListener;
    private IPlayer.OnLoadingStatusListener loadingStatusListener = null;
    public ShareListener shareListener;
    public IPlayer.OnSnapShotListener snapShotListener = null;
    private AgreementListener agreementListener = null;
    private PlayControlListener playListener = null;
    private NetAlertListener netAlertListener = null;
    private StopListener stoppedListener;
    private IPlayer.OnTrackReadyListener trackReadyListener = null;

    public boolean liveStream = false;
    /**
     * Copied from playUrlSource's seekOnStart. In cover mode an error tip is shown only when this
     * is true.
     */
    private boolean startOnPrepared = false;
    private String coverImageUrl = "";

    /**
     * Static, so every instance shares one seek listener and the last setter wins. The static
     * WeakSeekCompleteListener reads it directly.
     */
    private static SeekStartListener seekStartListener;

    private boolean coverEnabled;  // 是否显示遮盖
    /**
     * Weak so the widget does not keep the page alive. startPlayback gives up once the referent is
     * collected and compares its class name with the current top activity.
     */
    private WeakReference<Activity> activityRef = null;

    public boolean castMode = false;
    public String themeName = "";


    private boolean gestureEnabled = true;
    /**
     * Brightness percentage passed to the brightness popup at the start of each drag and updated
     * from its result, so consecutive drags continue from the last value.
     */
    private int screenBrightness;
    private int currentBrightness;
    /**
     * Stored as a 0–100 percentage by the volume gesture, while the render view itself gets the
     * value divided by 100.
     */
    private float currentVolume;
    private float currentSpeed;
    /**
     * Speed in effect before a long press forced 2x; restoreSpeed puts it back.
     */
    private float savedSpeed;
    /**
     * Bar position saved when a mobile-network switch pauses playback. onContinuePlay resumes in
     * place only when this is above zero and the source is unchanged.
     */
    private int lastPosition;

    public int viewType;
    private NetworkMonitor networkMonitor;
    private OrientationWatchDog orientationWatchDog;
    private AudioManager audioManager = null;

    private Context overrideContext;
    /**
     * Line data handed to the ControlView at creation. channelCount, set separately, chooses
     * between the single-line and multi-line error texts.
     */
    ArrayList<ChannelBean> channelList;
    int lineNum = 0;
    int channelCount;
    boolean lineBottom;
    boolean pendingFlag = false;

    private boolean advPlaying = false;
    /**
     * True only between a long press and the next restoreSpeed; it keeps restoreSpeed from
     * touching the speed when no boost happened.
     */
    private boolean speedBoosted = false; // 是否处于长按倍速播放
    private boolean longPressTips = false;
    public boolean onlyCenterPlay = false;
    /**
     * When false, getSP reports true, which skips the mobile-data prompt, and startPlayback skips
     * the top-activity check.
     */
    private boolean checkTaskTop = true;

    public String lastUri = "";
    /**
     * The first playUrlSource leaves this true; each later call recomputes it before currentSource
     * is cleared.
     */
    boolean sameSource = true; // 是否是相同的视频源，如果是，需要恢复上次播放位置
    boolean firstSource = true;

    /**
     * Turns on aspect-ratio measuring in onMeasure and stops startPlayback from showing the bar,
     * the gesture layer and the cover icon.
     */
    public boolean keepVideoRatio = false;
    public boolean adjustVideoRatio = true;
    public boolean disablePlaceholder = false;
    /** Picture-in-picture state that the pages keep on their player: in the window, left it, asked for by the button. */
    public boolean inPipMode = false;
    public boolean pipExited = false;
    public boolean pipClicked = false;


    /**
     * Fields are assigned before init because initControlView, initGuideView, initTipsView and
     * initShareView read viewType, castMode, themeName, channelList, lineNum and longPressTips
     * while they build the children.
     */
    public AliyunVodPlayerView(Context context, Activity activity, int viewType, boolean castMode, String themeName,
            ArrayList<ChannelBean> channelList, int lineNum, boolean longPressTips) {
        super(context);
        activityRef = new WeakReference<>(activity);
        this.viewType = viewType;
        this.castMode = castMode;
        this.themeName = themeName;
        this.channelList = channelList;
        this.lineNum = lineNum;
        this.longPressTips = longPressTips;
        init();
    }

    /**
     * Leaves channelList null, lineNum 0 and longPressTips false, so the control bar is built with
     * no line data.
     */
    public AliyunVodPlayerView(Context context, Activity activity, int viewType, boolean castMode, String themeName) {
        super(context);
        activityRef = new WeakReference<>(activity);
        this.viewType = viewType;
        this.castMode = castMode;
        this.themeName = themeName;
        init();
    }

    /**
     * Layout-inflation path: activityRef stays null, so startPlayback skips both activity checks,
     * and viewType and castMode keep their defaults of 0 and false.
     */
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Two-step trigger for releaseListeners: message 0 sets pendingRestore, and the next message 1
     * releases once and disarms. For example, the sequence 1, 0, 1, 1 releases exactly once, on
     * the second 1.
     */
    private static class WeakHandler extends Handler {
        private boolean pendingRestore;
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakHandler(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                pendingRestore = true;
            }
            if (msg.what == 1) {
                AliyunVodPlayerView view = viewRef.get();
                if (view != null && pendingRestore) {
                    view.releaseListeners();
                    pendingRestore = false;
                }
            }
        }
    }

    /**
     * Each SDK callback is wrapped in a class that holds the view weakly, so the player's listener
     * references cannot keep a finished page in memory. A callback that arrives after collection
     * is dropped.
     */
    private static class WeakErrorListener implements IPlayer.OnErrorListener {

        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakErrorListener(AliyunVodPlayerView playerSkinView) {
            viewRef = new WeakReference<>(playerSkinView);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleError(errorInfo);
            }
        }
    }

    /**
     * Routes every SDK state change into handlePlayerState, the main writer of playerState.
     */
    private static class WeakStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakStateChangedListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int state) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handlePlayerState(state);
            }
        }
    }

    /**
     * Runs the view's own seek-complete handling first, so seeking is already false, and then
     * reports the last known position, cut to int milliseconds, to the shared static seek
     * listener.
     */
    private static class WeakSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakSeekCompleteListener(AliyunVodPlayerView playerSkinView) {
            viewRef = new WeakReference<>(playerSkinView);
        }

        @Override
        public void onSeekComplete() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleSeekComplete();
            }
            if (seekStartListener != null) {
                seekStartListener.onSeekFinished((int) view.currentPosition);
            }
        }
    }

    /**
     * Inner rather than static, because it forwards to the outer instance's host-supplied snapshot
     * listener. It does so only while its weak referent is alive.
     */
    private class WeakSnapShotListener implements IPlayer.OnSnapShotListener {

        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakSnapShotListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSnapShot(Bitmap bitmap, int width, int height) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                snapShotListener.onSnapShot(bitmap, width, height);
            }
        }
    }

    /**
     * handlePrepared runs first because it fills the mediaInfo field that the live-stream test
     * below reads. After that the tips are cleared and, in cover mode, the cover layer is rebuilt.
     */
    public class WeakPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakPreparedListener(AliyunVodPlayerView playerSkinView) {
            viewRef = new WeakReference<>(playerSkinView);
        }

        @Override
        public void onPrepared() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handlePrepared();
            }
            // A prepared media whose duration is zero or negative counts as a live stream. That
            // disables the long-press speed boost and keeps onPlayCompleted from moving the bar to
            // the end.
            if (mediaInfo != null && mediaInfo.getDuration() <= 0) {
                liveStream = true;
            } else {
                liveStream = false;
            }
            if (tipsView != null) tipsView.hideAll();


            // The cover is rebuilt from scratch each time: old cover children and the old play
            // icon are removed first, so repeated preparations do not stack duplicate views.
            if (coverEnabled) {
                if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
                coverLayout.removeAllViews();
                if (playIconView != null) removeView(playIconView);
                coverView = new ImageView(getHostContext());
                coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                coverView.setLayoutParams(lp);
                coverLayout.addView(coverView, lp);


                ImageView imageView1 = new ImageView(getHostContext());
                ImageView coverIconBg = new ImageView(getHostContext());

                //添加mIvPlayIcon
                playIconView = new ImageView(getHostContext());
                imageView1.setImageResource(R.drawable.cast_center_bg);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // In cast mode the default background and the icon background are drawn in
                // grayscale. The loaded cover image gets the same treatment further down.
                if (castMode) {
                    ImageFilters.applyGrayscale(imageView1);
                    ImageFilters.applyGrayscale(coverIconBg);
                }

                coverIconBg.setImageResource(R.drawable.cast_center_icon_bg);
                // The icon starts as the pause image when the player is already prepared and as
                // the start image in every other state.
                if (playerState == IPlayer.prepared) {
                    playIconView.setImageResource(R.drawable.video_play_pause);
                } else {
                    playIconView.setImageResource(R.drawable.video_play_start);
                }
                // The 50-pixel padding on each side enlarges the touch target around the icon
                // without changing the image.
                int padding = 50;
                playIconView.setPadding(padding, padding, padding, padding);

                LayoutParams iconLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                LayoutParams buttonLayoutParams
                        = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                LayoutParams buttonLayoutParams2
                        = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                iconLp.addRule(CENTER_VERTICAL);
                buttonLayoutParams.addRule(CENTER_IN_PARENT);
                buttonLayoutParams2.addRule(CENTER_IN_PARENT);

                coverLayout.addView(imageView1, iconLp);
                coverLayout.addView(coverIconBg, buttonLayoutParams);
                // The icon goes into this layout rather than coverLayout, after every other child,
                // so it draws above the tips and share layers as well.
                addView(playIconView, buttonLayoutParams2);


                playIconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Prepared or paused starts playback; any other state, including buffering
                        // or error, pauses.
                        if (playerState == IPlayer.prepared || playerState == IPlayer.paused) {
                            playIconView.setImageResource(R.drawable.video_play_pause);
                            startPlayback();
                        } else {
                            playIconView.setImageResource(R.drawable.video_play_start);
                            pausePlayback();
                        }
                    }
                });

                if (controlView != null && playIconView != null) {
                    controlView.setScreenButtonsVisible(coverEnabled, playIconView);
                }
                // Glide shows black while loading and on error. Success puts the image on the
                // cover and hides the default background and icon background, while failure shows
                // them. disablePlaceholder skips the load entirely.
                if (coverView != null && !disablePlaceholder) {
                    Glide.with(getHostContext()).load(coverImageUrl).priority(Priority.IMMEDIATE).placeholder(R.color.alivc_black)
                            .error(R.color.alivc_black).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    if (coverView != null && imageView1 != null && coverIconBg != null) {
                                        coverView.setImageDrawable(resource);
                                        imageView1.setVisibility(GONE);
                                        coverIconBg.setVisibility(GONE);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (imageView1 != null && coverIconBg != null) {
                                        imageView1.setVisibility(VISIBLE);
                                        coverIconBg.setVisibility(VISIBLE);
                                    }
                                }
                            });

                    if (castMode) {
                        ImageFilters.applyGrayscale(coverView);
                    }
                }
            }

        }
    }

    /**
     * On loading begin and end, the view is updated first, then the LoadingCallback and then the
     * host's loading listener. Progress goes only to the view and the host listener.
     */
    private class WeakLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakLoadingStatusListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onLoadingBegin() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleLoadingBegin();
            }
            if (loadingListener != null) {
                loadingListener.onLoadingBegin2();
            }
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingBegin();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float netSpeed) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleLoadingProgress(percent);
            }
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingProgress(percent, netSpeed);
            }
        }

        @Override
        public void onLoadingEnd() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleLoadingEnd();
            }
            if (loadingListener != null) {
                loadingListener.onLoadingEnd2();
            }
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingEnd();
            }
        }
    }

    private class WeakRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakRenderingStartListener(AliyunVodPlayerView playerSkinView) {
            viewRef = new WeakReference<>(playerSkinView);
        }

        @Override
        public void onRenderingStart() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleRenderingStart();
            }
        }
    }

    private static class WeakCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakCompletionListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompletion() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleCompletion();
            }
        }
    }

    private static class WeakTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakTrackChangedListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleTrackChanged(trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleTrackChangeFail(trackInfo, errorInfo);
            }
        }
    }

    private static class WeakTrackReadyListener implements IPlayer.OnTrackReadyListener {
        public WeakReference<AliyunVodPlayerView> viewRef;

        public WeakTrackReadyListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTrackReady(MediaInfo mediaInfo) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.notifyTrackReady(mediaInfo);
            }
        }
    }

    private static class WeakInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakInfoListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) {
                view.handleInfo(infoBean);
            }
        }
    }

    /**
     * Only relays to the host's track-ready listener; the view keeps no state from this callback.
     */
    private void notifyTrackReady(MediaInfo mediaInfo) {
        if (trackReadyListener != null) {
            trackReadyListener.onTrackReady(mediaInfo);
        }
    }


    /**
     * Registered with the network monitor, but its callbacks have empty bodies, so reactions to
     * network changes come only through WeakNetworkListener.
     */
    private class NetworkCallbackAdapter implements NetworkMonitor.NetworkChangeCallback {
        public NetworkCallbackAdapter(AliyunVodPlayerView aliyunVodPlayerView) {

        }

        @Override
        public void onConnected(boolean isWiFi) {
        }

        @Override
        public void onDisconnected() {
        }
    }

    /**
     * Maps network states to actions: mobile data pauses and prompts, Wi-Fi calls the empty
     * resetNetworkState, and loss shows the disconnect tip.
     */
    private static class WeakNetworkListener implements NetworkMonitor.NetworkStateCallback {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakNetworkListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onMobileNetwork() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) view.pauseOnNetworkChange();
        }

        @Override
        public void onWifiNetwork() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) view.resetNetworkState();
        }

        @Override
        public void onNetworkLost() {
            AliyunVodPlayerView view = viewRef.get();
            if (view != null) view.showNetworkTips();
        }
    }

    private static class WeakOrientationListener implements OrientationWatchDog.OrientationListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakOrientationListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }
    }

    /**
     * Returns true, which callers read as permission to play on mobile data without a prompt, when
     * the task-top check is off; otherwise it returns the shared FlagHolder flag. Every caller
     * tests !getSP() before showing the prompt.
     */
    private boolean getSP() {
        if (!checkTaskTop) {
            return true;
        } else {
            return FlagHolder.getInstance().enabled;
        }
    }

    /**
     * Created first, so the video surface sits beneath every other child. If construction throws,
     * renderView stays null and the renderView null checks make the source and playback methods
     * return early.
     */
    private void initRenderView() {
        try {
            renderView = new AliyunRenderView(getHostContext());
            addChildView(renderView);
            renderView.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW);

            renderView.setOnPreparedListener(new WeakPreparedListener(this));
            renderView.setOnErrorListener(new WeakErrorListener(this));
            renderView.setOnLoadingStatusListener(new WeakLoadingStatusListener(this));
            renderView.setOnTrackReadyListenenr(new WeakTrackReadyListener(this));
            renderView.setOnStateChangedListener(new WeakStateChangedListener(this));
            renderView.setOnCompletionListener(new WeakCompletionListener(this));
            renderView.setOnInfoListener(new WeakInfoListener(this));
            renderView.setOnRenderingStartListener(new WeakRenderingStartListener(this));
            renderView.setOnTrackChangedListener(new WeakTrackChangedListener(this));
            renderView.setOnSeekCompleteListener(new WeakSeekCompleteListener(this));
            renderView.setOnSnapShotListener(new WeakSnapShotListener(this));


        } catch (Exception e) {
            Logger2.info("bravizo", "crash:" + e.getMessage());
            e.printStackTrace();
        }

    }

    private void initControlView() {
        controlView = new ControlView(getHostContext(), viewType, castMode, themeName, channelList, lineNum, checkTaskTop);
        addChildView(controlView);
        // The chosen speed is recorded before it is applied, so a later long press saves and
        // restores it. With no player yet, only the record changes.
        controlView.setOnSpeedClickListener(new ControlView.OnSpeedSelectedListener() {
            @Override
            public void onSpeedSelected(float speed) {
                setCurrentSpeed(speed);
                if (AliyunVodPlayerView.this.getPlayer() != null) {
                    AliyunVodPlayerView.this.getPlayer().setSpeed(speed);
                }
            }
        });
        controlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                togglePlayPause();
            }
        });
        // A drag start freezes position updates through seeking. On release the bar is set to the
        // drop point before the seek, so it does not jump back while the seek is in flight.
        controlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int progress) {
                seeking = true;
            }

            @Override
            public void onSeekStop(int progress) {
                if (controlView != null) {
                    controlView.setVideoPosition(progress);
                }
                if (ignoreSeek) {
                    seeking = false;
                } else {
                    if (seekStartListener != null) {
                        seekStartListener.onSeekStart(progress);
                    }
                    seekTo(progress);
                }
            }

        });

        controlView.setOnMenuClickListener(new ControlView.OnMenuClickListener() {

        });

        controlView.setOnScreenLockClickListener(new ControlView.OnScreenLockClickListener() {

        });

        // Toggles between Full and Small. isChange false requests normal rather than reverse
        // landscape when entering full screen.
        controlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onScreenModeClick() {
                AliyunScreenMode screenModeType = AliyunScreenMode.Full;
                if (screenMode == screenModeType) {
                    screenModeType = AliyunScreenMode.Small;
                } else {
                    screenModeType = AliyunScreenMode.Full;
                }
                switchScreenMode(screenModeType, false);
            }
        });
        // isMuted runs first on purpose: it creates audioManager on its first call, and the toggle
        // on the next lines needs it. The icon is set to the opposite of the current mute state,
        // and then the system music stream's mute is toggled with the volume UI shown.
        controlView.setOnVoiceBtnClickListener(new ControlView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick() {
                boolean volumeMuted = isMuted();
                controlView.updateVoiceIcon(!volumeMuted);
                audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.STREAM_MUSIC, AudioManager.FLAG_SHOW_UI);
            }
        });

        // In full screen, back leaves full screen; in small mode it finishes the page, but only
        // when the host context is an Activity.
        controlView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {

                Logger2.info("log", "里面的back listener");
                if (screenMode == AliyunScreenMode.Full) {
                    switchScreenMode(AliyunScreenMode.Small, false);
                } else if (screenMode == AliyunScreenMode.Small) {
                    Context context = getHostContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });

        // 更多按钮，显示分享
        controlView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void onShowMoreClick() {
                if (showMoreListener != null) {
                    showMoreListener.onShowMoreClick();
                }
                if (shareView != null) {
                    shareView.show();
                }
            }
        });

        // 画中画
        controlView.setOnPipClickListener(new ControlView.OnPipClickListener() {

            @Override
            public void onPipClick() {
                if (pipClickListener != null) {
                    pipClickListener.onPipClick();
                }
            }

        });


    }

    /**
     * A full-size layer added just above the render view. The prepared callback fills it with the
     * cover image and default backgrounds, and resetPlaybackState empties it.
     */
    private void initCoverLayout() {
        coverLayout = new RelativeLayout(getHostContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverLayout.setLayoutParams(lp);
        addChildView(coverLayout);
    }

    /**
     * Brightness, volume and seek gestures all go through this popup helper, so when the host
     * context is not an Activity those gestures have no effect.
     */
    private void initScreenHelper() {
        Context context = getHostContext();
        if (context instanceof Activity) {
            screenHelper = new PopupManager((Activity) context);
        }
    }

    private void initGestureView() {
        gestureView = new GestureView(getHostContext());
        addChildView(gestureView);

        gestureView.setOnGestureListener(new GestureView.OnGestureListener() {
            @Override
            public void onLeftVerticalDistance(float withoutX, float downY) {
                // 调节亮度
                if (onlyCenterPlay || advPlaying) return;
                if (tipsView != null && tipsView.tipShowing) {
                    return;
                }
                if (!gestureEnabled) {
                    return;
                }
                // The difference of the two values as a percentage of the view height. With 300
                // and 500 on a 1000-pixel-tall view, the popup receives 20.
                int nowY = (int) ((downY - withoutX) * 100.0F / getHeight());
                if (screenHelper != null) {
                    // The popup starts from the stored brightness and returns the adjusted value.
                    // That value is written back so the next drag continues from it.
                    screenHelper.showTimedPopup(AliyunVodPlayerView.this, screenBrightness);
                    int currentBright = screenHelper.updateTimedPopup(nowY);
                    if (screenBrightnessListener != null)
                        screenBrightnessListener.onBrightnessChanged(currentBright);
                    screenBrightness = currentBright;
                }
            }

            @Override
            public void onRightVerticalDistance(float startX, float startY) {
                // 调节音量
                if (onlyCenterPlay || advPlaying) return;
                if (tipsView != null && tipsView.tipShowing) {
                    return;
                }
                if (!gestureEnabled) {
                    return;
                }
                if (renderView != null) {
                    // The player volume is on a 0–1 scale and the popup on 0–100. For example, 0.5
                    // opens the popup at 50; if it returns 70, the player gets 0.7 while
                    // currentVolume and the listener get 70.
                    float volume = renderView.getVolume();
                    int nowY = (int) ((startY - startX) * 100.0F / getHeight());
                    if (screenHelper != null) {
                        screenHelper.showFloatPopup(AliyunVodPlayerView.this, volume * 100);
                        float currentVolume = screenHelper.updateFloatPopup(nowY);
                        AliyunVodPlayerView.this.currentVolume = currentVolume;
                        renderView.setVolume(currentVolume / 100);
                        if (volumeListener != null) {
                            volumeListener.onVolumeChanged(AliyunVodPlayerView.this.currentVolume);
                        }
                    }
                }
            }

            @Override
            public void onHorizontalDistance(float withoutX, float downY) {
                if (advPlaying) return;
                if (tipsView != null) {
                    if (tipsView.tipShowing) {
                        return;
                    }
                }
            }

            @Override
            public void onDoubleTap() {
                if (advPlaying) return;
                togglePlayPause();
            }

            // restoreSpeed runs before the gesture-enabled check, so a long-press boost ends even
            // when gestures are disabled. After that the popups close and any seek offset the
            // popup collected is applied.
            @Override
            public void onGestureEnd() {
                if (advPlaying) return;
                if (tipsView != null) {
                    if (tipsView.tipShowing) {
                        return;
                    }
                }
                restoreSpeed();
                if (!gestureEnabled) {
                    return;
                }
                if (screenHelper != null) {
                    screenHelper.dismissTimedPopup();
                    screenHelper.dismissFloatPopup();

                    // The offset is clamped to one second before the end. With a duration of 60000
                    // and an offset of 65000, the seek goes to 59000. A negative offset means no
                    // seek took place, so nothing happens.
                    int seek = screenHelper.getDefaultOffset();
                    if (seek >= renderView.getDuration()) {
                        seek = (int) (renderView.getDuration() - 1000);
                    }
                    if (seek >= 0) {
                        seekTo(seek);
                        seeking = true;
                    }
                }

            }

            // When the user paused through the bar, a tap goes to the bar's screen-line listener
            // with false instead of toggling the bar. Otherwise it shows or hides the bar.
            @Override
            public void onSingleTap() {
                if (advPlaying) return;
                if (tipsView != null) {
                    if (tipsView.tipShowing) {
                        return;
                    }
                }
                if (controlView != null) {
                    if (controlView.pausedByUser) {
                        if (controlView.screenLineListener != null) {
                            controlView.screenLineListener.onScreenLineClick(false);
                        }
                    } else {
                        if (controlView.getVisibility() != View.VISIBLE) {
                            controlView.show();
                        } else {
                            controlView.hide(ViewAction.HideType.Normal);
                        }
                    }
                }

            }

            // Live streams are excluded. Otherwise the current player speed is saved (1 when there
            // is no player), playback goes to 2x, the speed tip is shown and the bar is hidden
            // until restoreSpeed undoes the boost.
            @Override
            public void onLongPress(long time) {
                if (liveStream) {
                    // 直播流不支持倍速
                    return;
                }
                speedBoosted = true;
                if (renderView != null) {
                    if (getPlayer() != null) {
                        savedSpeed = getPlayer().getSpeed();
                    } else {
                        savedSpeed = 1;
                    }
                    renderView.setSpeed(2.0f);
                }
                if (tipsView != null) {

                    tipsView.showSpeedTip(longPressTips);
                }
                if (controlView != null) {
                    controlView.hide(ViewAction.HideType.Normal);
                }
            }


        });
    }


    private void initGuideView() {
        guideView = new GuideView(getHostContext(), viewType, castMode);
        addChildView(guideView);
    }

    /**
     * The tips overlay's buttons feed back into playback: continuing on mobile data, replaying
     * after the end, stopping and leaving, and retrying after an error.
     */
    private void initTipsView() {
        tipsView = new TipsView(getHostContext(), viewType, castMode);
        tipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                tipsView.hideAll();
                tipsView.showBufferLoadingTip();
                if (agreementListener != null) {
                    agreementListener.onAgreementAccepted();
                }
                // If the source is unchanged and a pause position was saved, the still-prepared
                // player is simply started. Otherwise the stored source is set and prepared again
                // from the start.
                if (sameSource && lastPosition > 0) { // 从暂停处继续播放

                    startPlayback();
                    if (coverEnabled && playIconView != null && playIconView.getVisibility() != VISIBLE) {
                        playIconView.setVisibility(VISIBLE);
                    }
                } else {
                    if (currentSource != null) {
                        applyUrlSource(currentSource);
                    }
                }
            }

            @Override
            public void onReplay() {
                restartPlayback();
            }

            // Stops and clears playback state, then finishes the page when the host context is an
            // Activity.
            @Override
            public void onStopPlay() {
                tipsView.hideAll();
                stopAndClearState();
                Context context = getHostContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }

            }

            @Override
            public void onRetryPlay() {
                reloadSource();
            }

        });
        addChildView(tipsView);

    }

    /**
     * 添加所有组件
     */
    private void init() {
        // Children are added in this order, and later children draw over earlier ones: render,
        // cover, gesture, control, guide, tips, share. setTheme only walks children that already
        // exist, so the share panel added afterwards is not themed by it.
        getSP();
        // 初始化渲染View
        initRenderView();


        initCoverLayout();

        // 手势
        initGestureView();

        // 控制栏相关
        initControlView();

        // 引导相关
        initGuideView();

        // 提示相关
        initTipsView();

        // 网络变化监听
        initNetworkMonitor();

        // 初始化屏幕监听
        initOrientationWatchDog();

        //初始化
        initScreenHelper();

        //记着调用默认主题!!
        setTheme(Theme.Blue);

        hideAllControls();
        initShareView();

    }

    /**
     * The share panel forwards choices to shareListener and closes itself. Its picture-in-picture
     * button reuses the same host listener as the control bar's button.
     */
    private void initShareView() {
        shareView = new ShareView(getHostContext(), viewType, castMode);
        shareView.setOnShareClickListener(new ShareView.OnShareClickListener() {
            @Override
            public void onShareClick(String share_media) {
                if (shareListener != null) {
                    shareListener.onShare(share_media);
                }
                shareView.hide();
            }
        });
        shareView.setOnPipClickListener(new ControlView.OnPipClickListener() {
            @Override
            public void onPipClick() {
                if (pipClickListener != null) {
                    pipClickListener.onPipClick();
                }
            }
        });
        addChildView(shareView);

    }


    /**
     * 判断当前视频源是否不是带scheme的本地源
     */
    private boolean isRemoteSource() {
        if ("vidsts".equals(SourceConfig.sourceType)) {
            return false;
        }

        return ("localSource".equals(SourceConfig.sourceType)
                ? Uri.parse(SourceConfig.sourceUri).getScheme() : null) == null;
    }


    /**
     * Creates the AudioManager lazily on first use. The stream counts as muted only when the music
     * volume is exactly 0.
     */
    private boolean isMuted() {
        if (audioManager == null) {
            audioManager = (AudioManager) getHostContext().getSystemService(Context.AUDIO_SERVICE);
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return currentVolume == 0;
    }

    /**
     * Stops network and orientation callbacks and pauses. The handler's two-message sequence calls
     * it.
     */
    public void releaseListeners() {
        if (networkMonitor != null) networkMonitor.unregister();
        if (orientationWatchDog != null) orientationWatchDog.stopWatch();
        pausePlayer();
    }

    /**
     * 获取SDK版本。
     */
    public String getSDKVersion() {
        return AliPlayerFactory.getSdkVersion();
    }


    /**
     * 设置上方标题栏是否可以显示。
     */
    public void setTitleBarCanShow(boolean canShow) {
        if (controlView != null) controlView.setTitleBarCanShow(canShow);
    }

    /**
     * 设置下方控制栏是否可以显示。
     */
    public void setControlBarCanShow(boolean canShow) {
        if (controlView != null) controlView.setControlBarCanShow(canShow);
    }

    /**
     * 添加铺满的子View。
     */
    public void addChildView(View child) {
        // Every child fills this layout; the order of addChildView calls alone decides which layer
        // is on top.
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void removeChildView(View child) {
        removeView(child);
    }

    private void hideAllControls() {
        if (gestureView != null) gestureView.hide(ViewAction.HideType.Normal);
        if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
    }


    /**
     * 按当前屏幕模式刷新控制栏
     */
    public void refreshControlScreenMode() {
        if (controlView != null) controlView.updateForScreenMode(screenMode);
    }


    public interface CreateSuccessListener {
    }

    public void setCreateSuccessListener(CreateSuccessListener listener) {

    }

    /**
     * 设置截图监听
     */
    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listeenr) {
        this.snapShotListener = listeenr;
    }


    /**
     * 移动网络下同意播放的监听
     */
    public interface AgreementListener {
        void onAgreementAccepted();
    }

    public void setAgreement4GPlayListener(AgreementListener l) {
        this.agreementListener = l;
    }

    public interface OrientationChangeListener {
    }

    public void setOrientationChangeListener(OrientationChangeListener l) {
    }

    public interface PlayerViewClickListener {
    }

    public void setmOnPlayerViewClickListener(PlayerViewClickListener l) {
    }


    /**
     * 视频准备成功监听
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        // Called at the end of handlePrepared, which returns early when the SDK has no media info,
        // so this listener is skipped in that case.
        preparedListener = listener;
    }

    /**
     * 视频大小改变监听
     */
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        if (renderView != null) {
            renderView.setOnVideoSizeChangedListener(listener);
        }
    }

    /**
     * 视频首帧显示出来后监听
     */
    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        // Called after the cover visibility is updated in handleRenderingStart.
        renderingStartListener = listener;
    }

    /**
     * 视频开始、暂停监听
     */
    public interface PlayControlListener {
        public void pause();

        public void start();
    }


    public void setOnPlayListener(PlayControlListener l) {
        playListener = l;
    }


    /**
     * 设置视频加载监听器。
     */
    public void setOnLoadingListener(IPlayer.OnLoadingStatusListener listener) {
        // Called from the internal loading listener after its own handling.
        loadingStatusListener = listener;
    }

    public void setOnLoadingbeginListener(IPlayer.OnLoadingStatusListener listener) {

    }

    public interface LoadingCallback {
        void onLoadingEnd2();

        void onLoadingBegin2();
    }

    public void setAliyunLoadingBegin(LoadingCallback loadingCallback) {
        loadingListener = loadingCallback;
    }


    /**
     * 设置视频出错监听器。
     */
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }


    public void setVideoScalingMode(IPlayer.ScaleMode mode) {
        if (renderView != null) {
            renderView.setScaleModel(mode);
        }
    }


    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        if (renderView != null) {
            renderView.setMirrorMode(mode);
        }
    }


    /**
     * 视频播放完成监听器。
     */
    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * seek完成监听。
     */
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        // Called from handleSeekComplete, before the static seek listener's onSeekFinished.
        seekCompleteListener = listener;
    }

    /**
     * seek开始监听。
     */
    public void setOnSeekStartListener(SeekStartListener l) {
        // Stored in the static field, so it replaces the seek listener of every other instance
        // too.
        seekStartListener = l;
    }

    /**
     * seek开始、结束监听。
     */
    public static interface SeekStartListener {
        public void onSeekStart(int pos);

        public void onSeekFinished(int pos);
    }

    public interface NetConnectedListener {
    }

    public void setNetConnectedListener(NetConnectedListener l) {
    }


    /**
     * 通过vid与playauth播放
     */
    public void setAuthInfo(VidAuth vidAuth) {
        // The old source and UI are cleared and the player stopped before the new source is
        // judged. applyAuthSource runs only off mobile data; on mobile the prompt is shown when
        // neither the flag nor ad mode allows playing directly.
        if (renderView == null) return;
        clearSource();
        resetPlaybackState();
        if (controlView != null) {
            controlView.setForceQuality(vidAuth.isForceQuality());
        }
        if (NetworkMonitor.isMobileNetwork(getHostContext())) {
            if (tipsView != null && !getSP() && !advPlaying) {
                tipsView.showNetChangeTip();
                if (netAlertListener != null) {
                    netAlertListener.onNetAlertToggle();
                    if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
                }
            }
        } else {
            applyAuthSource(vidAuth);
        }
    }

    /**
     * Shows the buffering tip and prepares. Whether playback then starts depends on the autoplay
     * setting in effect.
     */
    private void applyAuthSource(VidAuth vidAuth) {
        if (tipsView != null) tipsView.showBufferLoadingTip();
        if (controlView != null) controlView.setIsMtsSource(false);
        renderView.setDataSource(vidAuth);
        renderView.prepare();
    }


    /**
     * 通过vid与sts播放
     */
    public void setVidSts(VidSts vidSts) {
        // Clears and stops the current playback, carries the source's force-quality flag to the
        // bar, and on mobile data shows the prompt under the same conditions as setAuthInfo.
        if (renderView == null) return;
        clearSource();
        resetPlaybackState();
        if (controlView != null) {
            controlView.setForceQuality(vidSts.isForceQuality());
        }
        if (NetworkMonitor.isMobileNetwork(getHostContext()) && tipsView != null) {
            if (!getSP() && !advPlaying) {
                tipsView.showNetChangeTip();
                if (netAlertListener != null) {
                    netAlertListener.onNetAlertToggle();
                    if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
                }
            }
        }
    }


    /**
     * 设置封面图地址
     */
    public void setCoverUri(String uri) {
        // Does nothing without a cover view or with an empty uri. The cover stays visible unless
        // the player is currently started.
        if (coverView != null) {
            if (!TextUtils.isEmpty(uri)) {
                ImageUrlLoader loadImag = new ImageUrlLoader(coverView);
                loadImag.load(uri);
                coverView.setVisibility(isPlayingState() ? GONE : VISIBLE);
            }
        }
    }


    /**
     * 播放时间变化监听
     */
    public interface PlayPositionListener {
        void onPlayPosition(long position);
    }

    public void setOnPlayerInfoListener(PlayPositionListener l) {
        playerInfoListener = l;
    }

    public interface BufferPositionListener {
        void onBufferPosition(long position);
    }

    public void setOnPlayerBufferInfoListener(BufferPositionListener l) {
        bufferInfoListener = l;
    }

    /**
     * currentSource is assigned after clearSource and the reset, so the stored source always
     * belongs to this playback. No mobile-data check is made on this path.
     */
    public void setLocalSource(UrlSource urlSource) {
        if (renderView == null) return;
        clearSource();
        resetPlaybackState();

        currentSource = urlSource;
        applyUrlSource(urlSource);
    }

    /**
     * Autoplay is forced on, so prepare leads straight into playback and an earlier
     * setAutoPlay(false) from the host is overridden.
     */
    private void applyUrlSource(UrlSource source) {
        if (controlView != null) controlView.setForceQuality(true);
        if (controlView != null) controlView.setIsMtsSource(false);
        renderView.setAutoPlay(true); // 设置可以开始播放
        renderView.setDataSource(source);
        renderView.prepare();
    }

    public void playLocalUri(String uri, String title) {
        localUri = uri;
        // Stops the player before the new source is built; setLocalSource then runs its own reset.
        stopAndClearState();
        UrlSource source = new UrlSource();
        source.setUri(uri);
        source.setTitle(title);
        setLocalSource(source);
    }

    public void setCoverUrl(String url) {
        coverImageUrl = url;
    }

    public void setCoverEnabled(boolean enabled) {
        coverEnabled = enabled;
    }


    public void setOnSurfaceCreate(SurfaceCreateListener listener) {

    }

    public void setOnChangeQualityListener(ChangeQualityListener l) {

    }

    public void setLockPortraitMode(LockPortraitMode lockPortraitMode) {

    }

    public LockPortraitMode getLockPortraitMode() {
        return null;
    }

    public void setAutoPlay(boolean auto) {
        if (renderView != null) renderView.setAutoPlay(auto);
    }

    public void setCirclePlay(boolean flag) { // 是否循环播放
        if (renderView != null) renderView.setLoop(flag);
    }

    public void setOnAutoPlayListener(AutoPlayListener l) {
    }

    public boolean isErrorState() {
        return playerState == IPlayer.error;
    }


    /**
     * 设置是否为广告播放器
     */
    public void setAdvPlayer(boolean is) {
        advPlaying = is;
    }


    public interface TimeExpiredErrorListener {
    }

    public void setOnTimeExpiredErrorListener(TimeExpiredErrorListener l) {

    }


    /**
     * 只显示中间播放按钮
     */
    public void setOnlyShowCenterPlayIcon(boolean isOnly) {
        onlyCenterPlay = isOnly;
    }


    public Map<String, String> getAllDebugInfo() {
        return null;
    }

    public void pauseVideo() {
        pausePlayback();
    }

    /**
     * On mobile data the prompt blocks playback unless getSP or ad mode allows it. If there is no
     * tips view on mobile data, nothing starts. Off mobile data, playback starts directly.
     */
    public void startIfAllowed() {
        if (NetworkMonitor.isMobileNetwork(getHostContext())) {
            if (tipsView != null) {
                if (!getSP() && !advPlaying) {
                    tipsView.showNetChangeTip();
                    if (netAlertListener != null) {
                        netAlertListener.onNetAlertToggle();
                        if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
                    }
                    return;
                }
                startPlayback();
            }
        } else {
            startPlayback();
        }
    }


    public interface NetAlertListener {
        public void onNetAlertToggle();
    }

    public void setShowOrHideNetAlertListener(NetAlertListener l) {
        netAlertListener = l;
    }

    public void setWhetherCheckTaskTop(boolean check) {
        checkTaskTop = check;
    }

    /*
     * 设置线路
     */
    public void setLineNum(int num) {
        // Stored and passed to both the bar and the tips overlay so both show the same line.
        lineNum = num;
        if (controlView != null) {
            controlView.setLineNum(num);
        }
        if (tipsView != null) {
            tipsView.setLineNum(num);
        }
    }

    /*
     * 设置线路数目，为0时显示播放错误
     */
    public void setOnChannelCount(int num) {
        // Zero lines turns the error view's retry control into a play button and shows error code
        // 1. Any exception from the tips chain is caught and only printed.
        channelCount = num;
        if (num == 0) {
            try {
                tipsView.errorView.retryView.setVisibility(View.VISIBLE);
                tipsView.errorView.retryTextView.setText("点击播放");
                showErrorTips(1, "", "播放错误");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getPlayerState() {
        return playerState;
    }

    public void setLineBottom(boolean status) {
        lineBottom = status;
    }

    public void setControlParentViewBottom() {
        if (controlView != null) {
            controlView.setParentViewBottom();
        }
    }

    // 获取当前播放器，可能还没有准备好，会返回null
    public AliPlayer getPlayer() {
        if (renderView != null) {
            return renderView.getPlayer();
        }
        return null;
    }

    /**
     * The render view duration in milliseconds, cut to int; 0 without a render view.
     */
    public int getDuration() {
        if (renderView != null) {
            return (int) renderView.getDuration();
        }
        return 0;
    }

    /**
     * started pauses, paused or prepared starts, and completion re-prepares through
     * restartPlayback; other states do nothing. The listener receives playerState as it is now,
     * because the new state only arrives later through handlePlayerState.
     */
    private void togglePlayPause() {
        if (playerState == IPlayer.started) {
            pausePlayback();
            if (coverEnabled)
                if (playIconView != null) playIconView.setImageResource(R.drawable.video_play_start);
        } else if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {
            startPlayback();
            if (coverEnabled)
                if (playIconView != null) playIconView.setImageResource(R.drawable.video_play_pause);
        } else if (playerState == IPlayer.completion) {
            restartPlayback();
        }
        if (playStateBtnListener != null) {
            playStateBtnListener.onPlayStateChanged(playerState);
        }
    }


    /**
     * 播放按钮点击后的状态回调
     */
    public interface PlayStateBtnListener {
        void onPlayStateChanged(int playerState);
    }

    public void setOnPlayStateBtnClickListener(PlayStateBtnListener l) {
        playStateBtnListener = l;
    }

    public void setOnStoppedListener(StopListener l) {
        stoppedListener = l;
    }


    public enum PlayViewType {
        Download, ScreenCast
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, any key except home and the volume keys leaves full screen and returns
        // false. Otherwise keys are reported as handled unless the screen is locked; when locked,
        // only home is reported as handled.
        if (screenMode == AliyunScreenMode.Full &&
                keyCode != KeyEvent.KEYCODE_HOME &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            exitFullScreenIfNeeded(true);
            return false;
        }
        return !screenLocked || keyCode == KeyEvent.KEYCODE_HOME;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keepVideoRatio && adjustVideoRatio && getPlayerView() != null && getPlayerView().getBraviZo() != null) {
            int width = getPlayerView().getBraviZo().getVideoWidth();
            int height = getPlayerView().getBraviZo().getVideoHeight();

            if (width != 0 && height != 0) {

                // ratio is height over width. A 1920×1080 video gives 0.5625, so an exact width of
                // 1080 measures a height of 607.
                float ratio = (float) height / (float) width;

                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

                if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSpecSize * ratio), MeasureSpec.EXACTLY));
                } else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // Only the height is fixed here, so the width is derived from it: 607 / 0.5625
                    // gives 1079.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (heightSpecSize / ratio), MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    // When both dimensions or neither are exact, the width wins and the height is
                    // derived from it.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSpecSize * ratio), MeasureSpec.EXACTLY));
                }
            } else {
                // 视频尺寸未知时按默认方式测量
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only forgets the stored source; the player keeps whatever it was given.
     */
    void clearSource() {
        currentSource = null;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return screenMode;
    }

    /**
     * 音量变化监听
     */
    public interface VolumeListener {
        void onVolumeChanged(float volume);
    }

    /**
     * 亮度变化监听
     */
    public interface ScreenBrightnessListener {
        void onBrightnessChanged(int brightness);
    }

    public enum Theme {
        Blue, Green, Orange, Red
    }


    /**
     * The listener receives the value the brightness popup returns after each drag.
     */
    public void setOnScreenBrightness(ScreenBrightnessListener l) {
        this.screenBrightnessListener = l;
    }

    public void setCurrentScreenBrigtness(int brightness) {
        this.currentBrightness = brightness;
    }


    /**
     * 横竖屏切换监听
     */
    public interface ScreenModeChangeListener {
        void onScreenModeChanged(AliyunScreenMode screenModeType);
    }

    public void setOnScreenModeChangeListener(ScreenModeChangeListener l) {
        this.screenModeChangeListener = l;
    }

    public void setOnVolumeListener(VolumeListener l) {
        this.volumeListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        this.showMoreListener = l;
    }

    public void setOnPIPClickListener(ControlView.OnPipClickListener listener) {
        this.pipClickListener = listener;
    }

    /**
     * 分享点击监听
     **/
    public interface ShareListener {
        void onShare(String share_media);
    }

    public void setOnShareClick(ShareListener l) {
        this.shareListener = l;
    }


    public void setCoverResource(int resId) {
        if (coverView != null) {
            coverView.setImageResource(resId);
            coverView.setVisibility(isPlayingState() ? GONE : VISIBLE);
        }
    }

    public boolean isPlayingState() {
        return playerState == IPlayer.started;
    }


    public boolean isStoppedState() {
        return playerState == IPlayer.stopped;
    }


    /**
     * A new CacheConfig is built on every call. Without a render view the settings are dropped.
     */
    public void setCacheConfig(boolean enable, String cachePath, int maxDurationS, int maxSizeMB) {
        if (renderView != null) {
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.mEnable = enable;
            cacheConfig.mMaxDurationS = maxDurationS;
            cacheConfig.mDir = cachePath;
            cacheConfig.mMaxSizeMB = maxSizeMB;
            renderView.setCacheConfig(cacheConfig);
        }
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    /**
     * Puts the player's own settings back to their starting values: normal speed, gestures on and
     * no picture-in-picture button until the page enables one.
     */
    public void initPlayerSetting() {
        // Resetting savedSpeed as well means a long-press boost still in progress ends at 1x when
        // it is restored.
        currentSpeed = savedSpeed = 1;
        if (renderView != null) renderView.setSpeed(1);
        gestureEnabled = true;
        if (controlView != null) controlView.pipEnabled = false;
        if (shareView != null) shareView.showPipButton = false;
    }

    /**
     * Called by the page once playback has ended: the bar stops at the end and shows its play
     * button, which replays from the completion state.
     */
    public void onPlayCompleted() {
        seeking = false;
        restoreSpeed();
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            // Live streams have no meaningful end, so only on-demand media moves the bar to the
            // full duration.
            if (!liveStream) controlView.setVideoPosition(getDuration());
            controlView.show();
        }
        if (coverEnabled && playIconView != null) playIconView.setImageResource(R.drawable.video_play_start);
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (renderView != null) {
            renderView.setPlayerConfig(config);
        }
    }

    public PlayerConfig getPlayerConfig() {
        if (renderView != null) {
            return renderView.getPlayerConfig();
        }
        return null;
    }


    /**
     * 为了防止不必要的内存泄露，需要销毁播放器
     */
    public void release() {
        // Stopping comes first while renderView still exists. tipsView is cleared after
        // restoreSpeed so an active speed tip can still be hidden. The children stay attached and
        // only lose their references here.
        stopAndClearState();
        if (renderView != null) {
            renderView.release();
            renderView = null;
        }
        gestureView = null;
        controlView = null;
        coverView = null;
        screenHelper = null;
        if (networkMonitor != null) networkMonitor.unregister();
        networkMonitor = null;
        restoreSpeed();
        tipsView = null;
        mediaInfo = null;
        if (orientationWatchDog != null) orientationWatchDog.destroy();
        orientationWatchDog = null;
        if (mediaInfoStates != null) mediaInfoStates.clear();
    }

    public MediaInfo getCurrentMediaInfo() {
        return mediaInfo;
    }

    /**
     * 是否开启手势
     */
    public void setOpenGesture(boolean inputEnable) {
        gestureEnabled = inputEnable;
    }


    public void setCurrentSpeed(float speed) {
        currentSpeed = speed;
    }

    /**
     * 设置主题颜色
     *
     * @param theme 主题颜色
     */
    @Override
    public void setTheme(Theme theme) {
        // Only direct children that implement ThemeableView are themed; their own children are
        // left to them.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ThemeableView) {
                ((ThemeableView) child).setTheme(theme);
            }
        }
    }

    /**
     * 获取当前播放器音量
     */
    public float getCurrentVolume() {
        // The raw render-view volume on its 0–1 scale, not the percentage kept in currentVolume.
        if (renderView != null) {
            return renderView.getVolume();
        }
        return 0;
    }

    public void setCurrentVolume(float volume) {
        this.currentVolume = volume;
        // The number is stored and passed to the render view as given, with no conversion.
        renderView.setVolume(volume);
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public interface SurfaceCreateListener {

    }

    public void setContext(Context context) {
        this.overrideContext = context;
    }

    public Context getHostContext() {
        // The override context is used unless it is unset or its Activity is finishing, in which
        // case the view's own context is used. Every child and the Glide loads take their context
        // from here.
        if (overrideContext == null || ((Activity) overrideContext).isFinishing()) {
            return getContext();
        }
        return overrideContext;
    }


    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setShowRightMoreBtn(boolean show) {
        if (controlView != null) {
            controlView.showRightMoreButton = show;
        }
    }


    /**
     * 切换播放模式
     */
    public void switchScreenMode(AliyunScreenMode screenModeType, boolean isChange) {
        AliyunScreenMode finalMode;
        // A locked screen forces Full whatever was requested, and the listener hears this final
        // mode before any state changes.
        if (screenLocked) {
            finalMode = AliyunScreenMode.Full;
        } else {
            finalMode = screenModeType;
        }
        if (screenModeChangeListener != null) {
            screenModeChangeListener.onScreenModeChanged(finalMode);
        }
        // screenMode receives finalMode only when the requested mode differs from the stored one.
        if (screenModeType != screenMode) {
            screenMode = finalMode;
        }
        if (controlView != null) controlView.setScreenModeStatus(finalMode);
        if (speedView != null) speedView.setScreenMode(finalMode);
        if (guideView != null) guideView.setScreenMode(finalMode);

        if (shareView != null) shareView.setScreenMode(finalMode);
        Context context = getHostContext();
        if (context instanceof Activity) {

            // Full requests reverse landscape when isChange is true and normal landscape
            // otherwise; Small requests portrait. Nothing happens unless the host context is an
            // Activity.
            if (finalMode == AliyunScreenMode.Full) {
                getLockPortraitMode();
                if (isChange) {
                    ((Activity) context).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    ((Activity) context).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (finalMode == AliyunScreenMode.Small) {
                getLockPortraitMode();
                ((Activity) context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setScreenMode(AliyunScreenMode mode) {
        // Only records the mode, without touching the children or the screen orientation.
        screenMode = mode;
    }

    /**
     * 全屏时退出全屏
     */
    public void exitFullScreenIfNeeded(boolean isChange) {
        // Has no effect while locked, and with isChange false it leaves the screen mode unchanged.
        if (screenLocked) return;
        if (screenMode == AliyunScreenMode.Full) {
            getLockPortraitMode();
            if (isChange) switchScreenMode(AliyunScreenMode.Small, false);
        }
    }

    private void resetNetworkState() {

    }

    private void pauseOnNetworkChange() {
        // Acts only when no error tip is showing, the top check is on, and neither the flag nor ad
        // mode allows mobile playback.
        if (!tipsView.isErrorShow() && checkTaskTop && tipsView != null && !getSP() && !advPlaying) {
            pausePlayback();
            // playerState is set to paused at once, so togglePlayPause and onContinuePlay see a
            // resumable state before the SDK reports it.
            handlePlayerState(IPlayer.paused);
            gestureView.hide(ViewAction.HideType.Normal);
            controlView.hide(ViewAction.HideType.Normal);
            tipsView.showNetChangeTip();
            if (netAlertListener != null) {
                netAlertListener.onNetAlertToggle();
                if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
            }
            // The bar position becomes the resume point that onContinuePlay checks through
            // lastPosition > 0.
            if (controlView != null) lastPosition = controlView.getVideoPosition();  // 记录暂停时的位置
            if (coverEnabled && playIconView != null) {
                this.playIconView.setVisibility(GONE);
            }
        }
    }

    private void showNetworkTips() {
        // An error tip already on screen is left in place rather than replaced by the disconnect
        // tip.
        if (tipsView.isErrorShow()) return;
        if (tipsView != null) tipsView.showNetDisconnectTip();
    }

    public AliyunRenderView getPlayerView() {
        return renderView;
    }


    /**
     * 停止播放并清除当前媒体的状态
     */
    public void stopAndClearState() {
        AliyunRenderView currentPlayView = renderView;
        MediaInfo mediaInfo = null;
        if (currentPlayView != null && mediaInfoStates != null) {
            // The media info is read before stop, so the map entry removed below belongs to the
            // media being stopped. Without a render view, the null key is removed.
            mediaInfo = currentPlayView.getMediaInfo();
            Boolean played = mediaInfoStates.get(mediaInfo);
        }
        if (renderView != null) renderView.stop();
        if (controlView != null) controlView.setPlayState(ControlView.PlayState.NotPlaying);
        if (mediaInfoStates != null) mediaInfoStates.remove(mediaInfo);
    }


    public void pausePlayback() {
        // The host and the bar are updated even when no render view exists. The SDK pause is
        // issued only from started or prepared.
        if (playListener != null) {
            playListener.pause();
        }

        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (coverEnabled)
                if (playIconView != null) playIconView.setImageResource(R.drawable.video_play_start);
        }
        if (renderView == null) return;
        if (playerState == IPlayer.started || playerState == IPlayer.prepared) {
            renderView.pause();
        }

    }

    private void pausePlayer() {
        if (renderView == null) return;
        pausePlayback();
    }

    /**
     * The same pause path as pausePlayback with a chosen icon, where 0 selects the default start
     * image. The host play listener is not notified here.
     */
    public void pauseWithCoverImage(int resId) {
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (coverEnabled)
                if (playIconView != null) {
                    if (resId != 0)
                        playIconView.setImageResource(resId);
                    else
                        playIconView.setImageResource(R.drawable.video_play_start);
                }
        }
        if (renderView == null) return;
        if (playerState == IPlayer.started || playerState == IPlayer.prepared) {
            renderView.pause();
        }

    }

    /**
     * Only updates the bar and the cover icon to look paused; the player is not touched.
     */
    public void showPauseState() {
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (coverEnabled) {
                playIconView.setImageResource(R.drawable.video_play_start);
            }
        }
    }


    /**
     * 继续播放
     */
    public void startPlayback() {
        // Returns when the page has been collected. With the task-top check active, it also
        // returns unless the page's class name matches, ignoring case, the activity name
        // ActivityHolder reports.
        if (activityRef != null && activityRef.get() == null) return;

        // 需要检查任务栈顶时，只有当前Activity在栈顶才播放
        if (!keepVideoRatio && checkTaskTop && DeviceCheck.isPermitted() && activityRef != null
                && !activityRef.get().getClass().getName().equalsIgnoreCase(ActivityHolder.getInstance().getCurrentActivityName())) {
            return;
        }

        if (playListener != null) {
            playListener.start();
        }

        // The bar is marked Playing before the state check below, so it shows Playing even when
        // the player is not in a startable state.
        if (controlView != null) {
            if (!coverEnabled && !keepVideoRatio && !advPlaying) {
                controlView.show();
            }
            controlView.setPlayState(ControlView.PlayState.Playing);
        }
        if (renderView == null) return;

        if (gestureView != null && !keepVideoRatio && !advPlaying) {
            gestureView.show();
        }
        // The SDK start is issued only from paused or prepared; other states keep only the UI
        // changes above.
        if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {
            renderView.start();
            if (coverEnabled)
                if (playIconView != null && !keepVideoRatio)
                    playIconView.setImageResource(R.drawable.video_play_pause);

        }
    }

    /**
     * 重新播放
     */
    public void restartPlayback() {
        // Re-prepares the data source the player already has, without setting it again. The
        // buffering tip is skipped for ads.
        ignoreSeek = false;
        seeking = false;
        if (tipsView != null) {
            tipsView.hideAll();
        }
        if (controlView != null) {
            controlView.reset();
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (renderView != null) {
            if (tipsView != null && !advPlaying) {
                tipsView.showBufferLoadingTip();
            }
            renderView.prepare();
        }
    }

    public void reloadSource() {
        ignoreSeek = false;
        seeking = false;
        // The bar is the source of the resume position, so nothing happens without it.
        if (controlView == null) return;
        int vp = controlView.getVideoPosition();
        if (tipsView != null) {
            tipsView.hideAll();
        }
        if (controlView != null) {
            controlView.reset();
            // reset clears the bar, so the saved position is written back to keep it steady
            // through the reload.
            controlView.setVideoPosition(vp);
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (shareView != null) shareView.hide();
        if (renderView != null) {
            if (tipsView != null) {
                tipsView.showBufferLoadingTip();
            }
            if (currentSource != null) renderView.setDataSource(currentSource);
            renderView.prepare();
            // The player is re-prepared and then sent back to the saved position. For example, a
            // bar at 42000 ms reloads and seeks to 42000, using accurate or inaccurate mode per
            // the global config.
            if (GlobalPlayerConfig.PlayConfig.accurateSeek) {
                renderView.seekTo(vp, IPlayer.SeekMode.Accurate);
            } else {
                renderView.seekTo(vp, IPlayer.SeekMode.Inaccurate);
            }

        }
    }

    public void seekTo(int position) {
        if (renderView == null) return;
        // seeking stays true until handleSeekComplete, which keeps position reports from moving
        // the bar mid-seek.
        seeking = true;
        performSeek(position);
    }

    private void performSeek(int position) {
        if (GlobalPlayerConfig.PlayConfig.accurateSeek) {
            renderView.seekTo(position, IPlayer.SeekMode.Accurate);
        } else {
            renderView.seekTo(position, IPlayer.SeekMode.Inaccurate);
        }
        // A seek always ends with start, so seeking from a paused state resumes playback and the
        // bar shows Playing.
        renderView.start();
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.Playing);
        }
    }


    private void initNetworkMonitor() {
        Context context = getHostContext();
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.setNetworkStateCallback(new WeakNetworkListener(this));
        networkMonitor.setNetworkChangeCallback(new NetworkCallbackAdapter(this));
        // Registration starts at construction; releaseListeners and release unregister it.
        networkMonitor.register();
    }

    private void initOrientationWatchDog() {
        Context context = getHostContext();
        orientationWatchDog = new OrientationWatchDog(context);
        orientationWatchDog.setOnOrientationListener(new WeakOrientationListener(this));
    }

    /**
     * Clears positions and seek flags, empties the tips, bar, gestures and cover layer, hides the
     * separately-attached play icon, and finally stops the player. Every source setter calls it
     * before loading a new source.
     */
    public void resetPlaybackState() {
        ignoreSeek = false;
        seeking = false;
        currentPosition = 0;
        bufferPosition = 0;
        if (tipsView != null) {
            tipsView.hideAll();
        }
        if (controlView != null) {
            controlView.reset();
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (coverLayout != null) {
            coverLayout.removeAllViews();
        }
        if (playIconView != null) {
            playIconView.setVisibility(GONE);
        }


        stopAndClearState();

    }

    /**
     * 播放网络流
     */
    public void playUrlSource(UrlSource source, boolean seekOnStart) {
        if (renderView == null) return;

        startOnPrepared = seekOnStart;
        // The comparison runs before clearSource empties currentSource. Uri and title match
        // ignoring case, and null titles match only each other. "A.m3u8" after "a.m3u8" with the
        // same title counts as the same source, so lastPosition is kept.
        if (!firstSource) {
            sameSource = currentSource != null && lastUri.equalsIgnoreCase(source.getUri())
                    && (currentSource.getTitle() == null ? source.getTitle() == null
                    : currentSource.getTitle().equalsIgnoreCase(source.getTitle()));
        } else {
            firstSource = false;
        }
        if (!sameSource) {
            lastPosition = 0; // 不相等
        }

        lastUri = source.getUri();
        clearSource();
        resetPlaybackState();

        currentSource = source;
        if (controlView != null) controlView.setForceQuality(true);
        // On mobile data the source is applied only when getSP or ad mode allows it; otherwise the
        // prompt is shown and onContinuePlay applies currentSource later.
        if (NetworkMonitor.isMobileNetwork(getHostContext())) {
            if (tipsView != null) {
                if (!getSP() && !advPlaying) {
                    tipsView.showNetChangeTip();
                    if (netAlertListener != null) {
                        netAlertListener.onNetAlertToggle();
                        if (controlView != null) controlView.hide(ViewAction.HideType.Normal);
                    }
                } else {
                    applyUrlSource(source);
                }
            }
        } else {
            applyUrlSource(source);
        }
        if (tipsView != null) tipsView.hideNetLoadingTip();
    }

    public MediaInfo getMediaInfo() {
        if (renderView != null) {
            return renderView.getMediaInfo();
        }
        return null;
    }

    public void setPlayerState(int play) {
        // Overrides the mirrored state until the next SDK state callback replaces it.
        this.playerState = play;
    }

    public void setScreenLocked(boolean locked) {
        // The lock also makes switchScreenMode force Full, turns exitFullScreenIfNeeded into a
        // no-op and limits onKeyDown to home.
        this.screenLocked = locked;
        if (controlView != null) controlView.setScreenLockStatus(locked);
        if (gestureView != null) gestureView.setScreenLockStatus(screenLocked);
    }

    public void showErrorTips(int errorCode, String errorEvent, String errorMsg) {
        // Pauses and then stops, so the host's pause callback fires. The bar and gestures are
        // hidden with the End type before the error tip appears.
        pausePlayback();
        stopAndClearState();
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (tipsView != null) {
            gestureView.hide(ViewAction.HideType.End);
            controlView.hide(ViewAction.HideType.End);
            tipsView.showErrorTip(errorCode, errorEvent, errorMsg);
        }
    }

    private void handleCompletion() {
        // Clearing seeking lets position updates reach the bar again for a replay. The share panel
        // is closed after the host's completion listener runs.
        seeking = false;
        if (tipsView != null) {
            isRemoteSource();
        }
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        if (shareView != null) {
            shareView.hide();
        }
    }

    private void handleError(ErrorInfo errorInfo) {
        if (tipsView != null) {
            tipsView.hideAll();
        }
        // The screen is unlocked so the error tip and the back handling work again.
        setScreenLocked(false);
        String errorMsg;
        // With at most one line, the retry control becomes a play button and the error view's back
        // click runs onContinuePlay. With several lines, it becomes a reload button with the
        // multi-line message.
        if (channelCount <= 1) {
            try {
                tipsView.errorView.retryView.setVisibility(View.VISIBLE);
                tipsView.errorView.retryTextView.setText("点击播放");
                if (tipsView.tipClickListener != null) {
                    tipsView.errorView.setOnBackClickListener(new ErrorView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {
                            tipsView.tipClickListener.onContinuePlay();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            errorMsg = "播放错误";
        } else {
            try {
                tipsView.errorView.retryTextView.setText("重新加载");
                tipsView.errorView.retryView.setBackground(getHostContext().getResources()
                        .getDrawable(R.drawable.alivc_rr_bg_white));
            } catch (Exception e) {
                e.printStackTrace();
            }
            errorMsg = "播放错误，请切换线路...";
        }
        // A loading timeout replaces either message with the network-quality text.
        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            errorMsg = "网络不给力";
        }
        // The numeric error value is shown in hex as the event text; 255, for example, becomes
        // "ff".
        int code = errorInfo.getCode().getValue();
        // In cover mode the play icon is hidden, and the tip appears only when the source was
        // loaded with seekOnStart. The host error listener is called in every case.
        if (coverEnabled) {
            if (playIconView != null) {
                playIconView.setVisibility(GONE);
            }
            if (startOnPrepared) {
                showErrorTips(code, Integer.toHexString(code), errorMsg);
            }
        } else {
            showErrorTips(code, Integer.toHexString(code), errorMsg);
        }
        if (errorListener != null) {
            errorListener.onError(errorInfo);
        }
    }

    private void handleInfo(InfoBean infoBean) {
        InfoCode code = infoBean.getCode();
        if (code == InfoCode.AutoPlayStart) {
            if (controlView != null) {
                controlView.setPlayState(ControlView.PlayState.Playing);
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // The buffered position goes to the bar without the null check used for other bar
            // calls, and then to the host's buffer listener.
            bufferPosition = infoBean.getExtraValue();
            controlView.setVideoBufferPosition((int) bufferPosition);
            if (bufferInfoListener != null) {
                bufferInfoListener.onBufferPosition(bufferPosition);
            }
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // The position is always stored and sent to the host, but it moves the bar only while
            // the player is started and no seek is pending.
            currentPosition = infoBean.getExtraValue();
            if (controlView != null && !seeking && playerState == IPlayer.started) {
                controlView.setVideoPosition((int) currentPosition);
            }
            if (playerInfoListener != null) {
                playerInfoListener.onPlayPosition(currentPosition);
            }
        } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (controlView != null) {
                controlView.setPlayState(ControlView.PlayState.Playing);
            }
        } else {
            // Only codes not handled above reach the host's info listener, so position, buffer and
            // autoplay reports are not forwarded to it.
            if (infoListener != null) {
                infoListener.onInfo(infoBean);
            }
        }
    }

    private void handleLoadingBegin() {
        if (tipsView != null) {
            tipsView.showLoadingTip();
        }
    }

    private void handleLoadingEnd() {
        if (tipsView != null) {
            tipsView.hideBufferLoadingTip();
        }
        // During playback the end of loading also clears any network error tip.
        if (isPlayingState()) {
            tipsView.hideNetErrorTip();
        }
        mediaInfoStates.put(mediaInfo, Boolean.TRUE);
        // Message 1 triggers releaseListeners only if message 0 armed the handler earlier.
        handler.sendEmptyMessage(1);
    }

    private void handleLoadingProgress(int percent) {
        if (tipsView != null) {
            tipsView.updateLoadingPercent(percent);
            // Reaching 100 percent hides the buffering tip without waiting for the loading-end
            // callback.
            if (percent == 100) {
                tipsView.hideBufferLoadingTip();
            }
        }
    }

    private void handleRenderingStart() {
        if (coverView != null) {
            // In cover mode the cover stays over the rendered video; otherwise the first frame
            // hides it.
            coverView.setVisibility(coverEnabled ? VISIBLE : GONE);
        }
        if (renderingStartListener != null) {
            renderingStartListener.onRenderingStart();
        }
    }

    private void handlePrepared() {
        if (renderView == null) return;
        // The stored mediaInfo is what the prepared wrapper uses right after this for the
        // live-stream test; when the SDK has none, the bar, gestures and host listener are left
        // untouched.
        mediaInfo = renderView.getMediaInfo();
        if (mediaInfo == null) return;
        videoId = renderView.getMediaInfo().getVideoId();
        duration = renderView.getDuration();
        // The media info's duration is replaced with the render view's value, cut to int
        // milliseconds, before the bar reads it.
        mediaInfo.setDuration((int) duration);
        controlView.setMediaInfo(mediaInfo, "FD");
        controlView.setHideType(ViewAction.HideType.Normal);
        gestureView.setHideType(ViewAction.HideType.Normal);
        gestureView.show();
        if (tipsView != null) {
            tipsView.hideNetLoadingTip();
        }
        if (renderView.getVisibility() != VISIBLE) {
            renderView.setVisibility(VISIBLE);
        }
        // The media's own cover URL is passed to setCoverUri, which ignores it when empty.
        setCoverUri(mediaInfo.getCoverUrl());
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    private void handleSeekComplete() {
        // Clearing seeking lets CurrentPosition reports move the bar again. The host's seek
        // listener runs before the shared static one in the wrapper.
        seeking = false;
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
        if (coverEnabled && playIconView != null) {
            playIconView.setImageResource(R.drawable.pause_icon);
        }
    }

    private void handlePlayerState(int newState) {
        // Stopped and started are the only states with side effects here; every other state only
        // updates the field.
        playerState = newState;
        if (newState == IPlayer.stopped) {
            if (stoppedListener != null) {
                stoppedListener.onStop();
            }
        } else if (newState == IPlayer.started) {
            if (controlView != null) {
                controlView.setPlayState(ControlView.PlayState.Playing);
            }
        }
    }

    // 结束长按倍速，恢复原来的速度
    private void restoreSpeed() {
        // Only acts after a long press. The saved speed goes both to the player and to
        // currentSpeed: 1.5 before the press becomes 2.0 during it and 1.5 again afterwards.
        if (speedBoosted) {
            if (renderView != null) {
                renderView.setSpeed(currentSpeed = savedSpeed);
            }
            if (tipsView != null) {
                tipsView.hideSpeedTip();
            }
            speedBoosted = false;
        }
    }

    void handleTrackChangeFail(TrackInfo info, ErrorInfo error) {
        if (tipsView != null) tipsView.hideNetLoadingTip();
        // A failed track change hides the loading tip and stops playback entirely.
        stopAndClearState();
    }

    void handleTrackChanged(TrackInfo info) {
        // Only on-demand tracks update the quality label and resume playback; other track types
        // are ignored.
        if (info.getType() == TrackInfo.Type.TYPE_VOD) {
            // 显示当前播放的清晰度文字
            controlView.setCurrentQuality(info.getVodDefinition());
            startPlayback(); // 切换画质
            if (tipsView != null) tipsView.hideNetLoadingTip();

        }
    }

    public void setOnTrackReadyListener(IPlayer.OnTrackReadyListener listener) {
        trackReadyListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        infoListener = listener;
    }
}
