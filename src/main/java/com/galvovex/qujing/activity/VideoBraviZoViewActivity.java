/*
 * Full-screen video screen that plays one address, taken from the launching extras, in an
 * AliyunVodPlayerView. initData stops other audio, builds and themes the player, wires its
 * listeners and starts the source. onResume and onPause start and pause playback and flip the
 * paused flag, which gates the reconnect handler. Play, pause and end events go through
 * reportPlayEvent to the analytics tracker with position and length in whole seconds. When the
 * return-home monitor is on, its timer is held off during playback and restarted once the video
 * ends.
 */
package com.galvovex.qujing.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.VolumeObserver;

import analytics.AnalyticsTracker;
import analytics.WebViewUtils;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.timer.MonitorTimer;
import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoBraviZoViewActivity extends BaseActivity {
    private RelativeLayout playerLayout;
    private AliyunVodPlayerView playerView;
    private VolumeObserver volumeObserver;
    private Toast toast = null;
    private String url = null;
    private MaterialProgressBar progressBar;
    private int state = 0;
    /**
     * Starts true and is cleared only in onResume, so the reconnect handler does nothing until the
     * screen is resumed, and again after onPause.
     */
    private boolean paused = true;
    /**
     * The application context cast to ThemeData; initData reads its themeColor and themeGray,
     * where themeGray 1 selects the grey styling.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Runs on the main looper. Message 1 calls reconnect only while the screen is resumed,
     * DeviceCheck.isAvailable() holds and the network is not connected; reconnect queues message 1
     * again after 500 ms, so the check repeats every half second until one of those conditions
     * fails.
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!paused && DeviceCheck.isAvailable() && !NetworkUtils.isConnected(VideoBraviZoViewActivity.this)) {
                        reconnect();
                    }
                    break;
            }
        }
    };

    /**
     * Posts the toast to the UI thread so it can be called from any thread, including player
     * callbacks.
     */
    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            try {
                url = extras.getString("url", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_ali_player_view_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        playerLayout = findViewById(R.id.player_layout);
        progressBar = findViewById(R.id.content_init_progressbar);
        // Falls back to the configured overall theme colour when the theme data has none;
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid
        // colour, both here and when the player is built.
        String themeColor = StringUtils.isEmpty(themeData.themeColor)? ReaderApplication.getInstace().configBean.OverallSetting.theme_color : themeData.themeColor;
        if (themeData.themeGray == 1) {
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        }
        // Stops the notifier, the audio content service and the audio player before the video view
        // is created, so no audio keeps playing under the video.
        AudioPlayerNotifier.release(false, false);
        AudioContentManager.shutdown(false,false);
        AudioPlayerManager.closePlayer(false);

        // The player is coloured with the same themeColor, fallback included.
        playerView = new AliyunVodPlayerView(mContext, this, Color.parseColor(themeColor), themeData.themeGray == 1, "");

        // Clears the container so only this player view sits in it.
        playerLayout.removeAllViews();

        playerLayout.addView(playerView);
        if (playerView == null) {
            return;
        }
        playerView.setActivity(this);
        //屏幕常亮
        playerView.setKeepScreenOn(true);
        // Cache folder under the app files directory, used by the play-while-caching setting
        // below.
        String DEF_PATH = DeviceCheck.getFilesDirPath(mContext) + "/video_save_cache";
        //边播边缓存配置
        playerView.setCacheConfig(true, DEF_PATH, 60 * 60, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setShowTitleBar(true);
        }
        playerView.setAutoPlay(true);

        // With the return-home monitor on, the timer is marked disabled and restarted with the
        // configured time and a 1000 interval while the video plays; onCompletion enables and
        // starts it again.
        if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.enabled = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).restart();
        }


        // 设置播放器事件监听器
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                reportPlayEvent("ended");
                playerView.stopAndClearState();
                if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.enabled = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                }
            }
        });
        // 设置播放错误事件监听器
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                reportPlayEvent("error");
            }
        });
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
            @Override
            public void pause() {
                // Reports pause only once media info exists, so a pause before any media is loaded
                // is not sent.
                if(playerView!=null && playerView.getCurrentMediaInfo()!=null){
                    reportPlayEvent("pause");
                }
            }

            @Override
            public void start() {
                // Repeats the audio shutdown on every start, so audio begun after initData is
                // stopped again before playback goes on.
                AudioPlayerNotifier.release(false, false);
                AudioContentManager.shutdown(false,false);
                AudioPlayerManager.closePlayer(false);
                reportPlayEvent("play");
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.warn(TAG_LOG, TAG_LOG + ",errorCode:" + errorInfo.getCode());
                showMessage(errorInfo.getCode() + ":" + errorInfo.getMsg());
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                // Applies the value to the window first, then hands it to the view.
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }

            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // Divides by 100, so a volume of 50 becomes 0.5; the mute icon is shown for 0 or
                // below.
                playerView.setCurrentVolume(volume / 100);
                if (volume > 0) {
                    playerView.getmControlView().updateVoiceIcon(false);
                } else {
                    playerView.getmControlView().updateVoiceIcon(true);
                }
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertToggle() {
            }
        });

        // Playback starts only when the extra held a non-empty address.
        if (!StringUtils.isNullOrEmpty(url)) {
            setPlaySource(url);
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initVolumeObserver();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.debug(TAG_LOG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Lets the player view adjust its controls to the new configuration after the base class
        // has handled it.
        playerView.refreshControlScreenMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The portrait request comes before super.onCreate so the screen opens in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the volume observer set up in initView, then releases the player after the
        // base teardown.
        Logger2.debug(TAG_LOG, "onDestroy");
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        super.onDestroy();
        playerView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only returns to portrait and consumes the key; in any other case the
        // default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPause() {
        Logger2.debug(TAG_LOG, "onPause");
        super.onPause();
        // paused is set after pausing so the reconnect handler stops acting while the screen is in
        // the background.
        toast = null;
        playerView.pausePlayback();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the system UI flags each time the screen returns, then clears paused and
        // resumes playback.
        applyImmersiveMode();
        paused = false;
        playerView.startPlayback();
    }

    private void applyImmersiveMode() {
        // The forced case sets one fixed visibility value; the enabled case combines immersive,
        // layout and hide flags so status and navigation bars are hidden and content lays out
        // behind them. With neither, visibility is left as it is.
        if (DeviceCheck.isForced()) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (DeviceCheck.isEnabled()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击屏幕
            Logger2.warn(TAG_LOG, "触摸屏幕");
        }
        // Returning false leaves every touch unconsumed; a down action is only logged.
        return false;
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen, while leftMoveEvent does nothing.
        finish();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    private void initVolumeObserver() {
        // 调整媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registered here and unregistered in onDestroy; each system volume change sets the mute
        // icon, muted exactly when the volume is 0.
        volumeObserver = new VolumeObserver(mContext);
        volumeObserver.register();
        volumeObserver.setListener(new VolumeObserver.VolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Logger2.info("tvcast", "volume change : " + volume);
                if (playerView != null && playerView.getmControlView() != null) {
                    playerView.getmControlView().updateVoiceIcon(volume == 0);
                }
            }
        });
    }

    private void reconnect() {
        showMessage("正在重连...");
        // Dropping all pending messages first keeps a single check queued however often reconnect
        // is called.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500);

    }

    public void setPlaySource(String videoUrl) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        if (playerView != null) {
            // Only when the view exists: a 30000 network timeout, 5 retries and the web view user
            // agent are written into the view's config before the source is played, so they apply
            // to it.
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            playerView.playUrlSource(urlSource,false);
        }
    }

    private void reportPlayEvent(String status) {
        try {
            MediaInfo currentMediaInfo = playerView.getCurrentMediaInfo();
            int duration = currentMediaInfo==null? 0 :currentMediaInfo.getDuration();
            String[] formaterNameArr = url.split("\\.");
            String format = formaterNameArr.length > 0 ? formaterNameArr[formaterNameArr.length - 1] : "mp4";
            AnalyticsTracker.getInstance().trackMediaPlay(
                    "video",
                    "",
                    "",
                    url,
                    format,
                    "",
                    "",
                    status,
                    "" + (int) Math.floor(playerView.currentPosition * 0.001),// 当前播放时间(秒)
                    "" + (int) Math.floor(duration * 0.001));// 视频总时长(秒)
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }
}
