/*
 * Plays the video at the "url" extra full screen in a PLVideoTextureView, keeping the screen on
 * and setting a cache directory through AVOptions. initData finds the views and starts playback,
 * so it must run before onPause, onResume and onDestroy, which all use videoView. Player errors
 * close the screen, except the network IO error, which goes to reconnect: that shows the loading
 * layout and posts message 1 on reconnectHandler after 500 ms, and the handler retries until the
 * network is back, then reloads url. The paused flag, set in onPause and cleared in onResume,
 * makes the handler drop those retries while the screen is not in front; playback completion also
 * finishes the screen.
 */
package com.galvovex.qujing.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import analytics.StoragePaths;
import app.gray.Logger2;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.LiveVideoMediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoViewActivity extends BaseActivity {

    /**
     * The last toast shown, canceled before the next one so messages replace each other instead of
     * queuing.
     */
    private Toast toast = null;
    private String url = null;

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger2.debug(TAG_LOG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                default:
                    break;
            }
        }
    };
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
            Logger2.debug(TAG_LOG, "onBufferingUpdate: " + precent);
        }
    };
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG_LOG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Only the network IO case reconnects; every other code, -1 included, closes the
            // screen. For example -3 shows a toast and schedules a retry, while -2 shows a toast
            // and finishes.
            boolean isNeedReconnect = false;
            Logger2.debug(TAG_LOG, TAG_LOG + ",errorCode:" + errorCode);
            switch (errorCode) {
                case -3://网络异常
                    showToast("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -2:
                    showToast("failed to open player !");
                    break;
                case -4:
                    showToast("failed to seek !");
                    break;
                case -1:
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            if (isNeedReconnect) {
                reconnect();
            } else {
                finish();
            }
            // returning true marks the error as handled
            return true;
        }
    };
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            //播放完成回调处理
            finish();
        }
    };
    private LiveVideoMediaController mediaController;
    private PLVideoTextureView videoView;
    private LinearLayout loadingLayout;
    private int rotation = 0;
    private int aspectRatio = 1;
    /**
     * Runs on the main looper, so it may touch the views; reconnect sends its only message kind,
     * what 1.
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Drops the message while paused or when NetworkUtils.canCheckNetwork() is false,
            // which also ends the retry loop, since nothing is rescheduled.
            if (msg.what == 1 && !paused && NetworkUtils.canCheckNetwork()) {
                if (!NetworkUtils.isNetworkAvailable(VideoViewActivity.this)) {
                    // Still offline: queue another try 500 ms later, so the check repeats every
                    // half second.
                    reconnect();
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    videoView.setVideoPath(url);
                    videoView.start();
                }
            }
        }
    };
    /**
     * Starts true so the handler ignores messages until the first onResume; onPause sets it again.
     */
    private boolean paused = true;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The base hands an empty bundle when the intent has no extras; without "url" the
        // player reports an open failure and the screen closes.
        url = bundle.getString("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The immersive sticky flag needs API 19 (KITKAT), hence the check; the fullscreen flag
        // hides the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_view_activity;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        videoView = (PLVideoTextureView) findViewById(R.id.show_video_view);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_video);
        // Given to the player as its buffering indicator and shown now, before the stream has
        // loaded.
        videoView.setBufferingIndicator(loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);

        //mediacodec 选项，0 代表软解
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        //设置缓存位置
        options.setString("cache-dir", StoragePaths.cacheDir);
        videoView.setAVOptions(options);

        mediaController = new LiveVideoMediaController(this, false, false);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        //视频全屏时，点击全屏按钮回调函数
        mediaController.setOnFullScreenListener(new LiveVideoMediaController.FullScreenListener() {
            @Override
            public void onFullScreenClick() {
                // Toggles between rotation 0 and 270: 0 requests landscape and becomes 270, and
                // 270 requests portrait and becomes 0. After onClickRotate leaves 90 or 180, a
                // click requests portrait and rotation stays unchanged.
                if (rotation == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (rotation == 0) {
                    rotation = 270;
                } else if (rotation == 270) {
                    rotation = 0;
                }
            }
        });
        // Listeners are attached before setVideoPath and start so that early errors and completion
        // are caught.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setVideoPath(url);
        videoView.start();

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
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right move event closes the screen; left moves do nothing.
        finish();
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger2.debug(TAG_LOG, "触摸屏幕");
        }
        // Returning false leaves the event unconsumed; only a press down is logged.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Log.d(TAG_LOG, "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onPause() {
        Logger2.info(TAG_LOG, "onPause");
        super.onPause();

        // Drops the reference without canceling, so showToast will not cancel a toast shown before
        // the pause.
        toast = null;

        videoView.pause();
        // Set after pausing so any queued reconnect message is ignored while in the background.
        paused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before start so queued reconnect messages are acted on again; a retry loop that
        // ended during the pause is not restarted here.
        paused = false;
        videoView.start();

    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG_LOG, "onDestroy");
        super.onDestroy();
        videoView.stopPlayback();
    }

    public void onClickRotate(View v) {
        // Steps the display orientation by 90 degrees: 0, 90, 180, 270, then back to 0.
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {
        // Cycles the ratio value through 1, 2, 3, 4, 0; from the initial 1, the first click sets
        // 2.
        aspectRatio++;
        aspectRatio %= 5;
        videoView.setDisplayAspectRatio(aspectRatio);
        switch (videoView.getDisplayAspectRatio()) {
            default:
                break;
        }
    }

    private void showToast(final String content) {
        // Posted to the UI thread so the error listener and reconnect can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoViewActivity.this, content, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void reconnect() {
        showToast("正在重连...");
        loadingLayout.setVisibility(View.VISIBLE);
        // Clears pending retries first, so several errors within 500 ms leave just one queued
        // attempt.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500);
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

}
