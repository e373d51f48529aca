// Stand-in for com.pili.pldroid.player.widget.PLVideoTextureView (Qiniu PLDroid player, not served by the
// registry): a video view that decodes and shows nothing. It keeps the path, options, state, position, display
// orientation and aspect ratio that callers set, shows its buffering view until "rendering starts", and walks its
// listeners through what a player reports (an error for an empty path; rendering start; and, with nothing to
// play, completion), on the main thread. Its controls, when set, are bound to it.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * Unlike the real player, nothing here ever advances: the position moves only through seekTo, the
 * duration stays 0, and each start ends with completion on the next main-thread turn, skipped when
 * setVideoPath or stopPlayback came between.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    /** onInfo code: the first frame is shown. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** onError code: the player could not open the source. */
    public static final int ERROR_CODE_OPEN_FAILED = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private AVOptions options = new AVOptions();
    private View bufferingIndicator;
    private IMediaController controller;
    private PLOnInfoListener onInfo;
    private PLOnBufferingUpdateListener onBufferingUpdate;
    private PLOnVideoSizeChangedListener onVideoSizeChanged;
    private PLOnErrorListener onError;
    private PLOnCompletionListener onCompletion;
    private boolean playing;
    private long position;
    private int orientation;
    private int aspectRatio;
    private int generation;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions avOptions) {
        options = avOptions;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController mediaController) {
        controller = mediaController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletion = l;
    }

    public void setVideoPath(String videoPath) {
        generation++;
        path = videoPath;
        position = 0;
        playing = false;
    }

    @Override
    public void start() {
        if (playing) {
            return;
        }
        final int gen = generation;
        if (path == null || path.trim().isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (gen == generation && onError != null) {
                        onError.onError(ERROR_CODE_OPEN_FAILED);
                    }
                }
            });
            return;
        }
        playing = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || !playing) {
                    return;
                }
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(GONE);
                }
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(100);
                }
                if (onInfo != null) {
                    onInfo.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                // Nothing to decode: the video is played through at once.
                playing = false;
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }
        });
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        generation++;
        playing = false;
        position = 0;
    }

    /**
     * Always 0, while the real player gives the loaded video's length.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long pos) {
        // Only stores the clamped value; the real player moves playback there.
        position = Math.max(0, pos);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return playing ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void setDisplayOrientation(int degrees) {
        orientation = degrees;
        setRotation(degrees);
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }
}
