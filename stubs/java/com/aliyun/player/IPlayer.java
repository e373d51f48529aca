// Stand-in for com.aliyun.player.IPlayer (Aliyun player SDK, not served by the registry): the player's state
// values, modes, listeners and calls.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * The SDK's IPlayer declares further calls and listeners, subtitle display among them, that this
 * stub leaves out, so code that uses them does not build against it.
 */
public interface IPlayer {
    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    enum SeekMode {
        Accurate, Inaccurate
    }

    enum MirrorMode {
        MIRROR_MODE_NONE, MIRROR_MODE_HORIZONTAL, MIRROR_MODE_VERTICAL
    }

    enum RotateMode {
        ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnTrackReadyListener {
        void onTrackReady(MediaInfo mediaInfo);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    long getDuration();

    long getCurrentPosition();

    int getPlayerState();

    int getVideoWidth();

    int getVideoHeight();

    void setSpeed(float speed);

    float getSpeed();

    void setLoop(boolean loop);

    boolean isLoop();

    void setAutoPlay(boolean autoPlay);

    void setMute(boolean mute);

    boolean isMute();

    void setVolume(float volume);

    float getVolume();

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    void setMirrorMode(MirrorMode mode);

    void setRotateMode(RotateMode mode);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    void surfaceChanged();

    void redraw();

    void snapshot();

    void setConfig(PlayerConfig config);

    PlayerConfig getConfig();

    void enableHardwareDecoder(boolean enable);

    MediaInfo getMediaInfo();

    void selectTrack(int index);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnSnapShotListener(OnSnapShotListener l);

    void setOnTrackReadyListener(OnTrackReadyListener l);

    void setOnTrackChangedListener(OnTrackChangedListener l);
}
