/*
 * Builds a bar of controls in code and works through the IMediaController contract: the player
 * side calls setMediaPlayer, setAnchorView, show and hide, and the bar reads position, duration
 * and buffer back through MediaPlayerControl. show() marks the bar showing, starts a once-a-second
 * progress refresh and restarts a three-second hide timer; hide() cancels both and removes the bar
 * from layout. Taps on the play and full-screen buttons and releasing the seek bar call show()
 * again, which keeps the bar up while it is used. The fullScreen flag only drives the button's
 * label; the listener does the turning.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * Play controls laid over a video view: play/pause, a seek bar with the time played and the
 * length, and a full-screen button whose tap goes to the screen's listener. A tap on the video
 * shows them and they hide again after a few seconds. A live stream (live) has nothing to seek,
 * so the bar and the times are left out.
 */
public class LiveVideoMediaController extends LinearLayout implements IMediaController {

    /** Told when the full-screen button is tapped; the screen turns itself. */
    public interface FullScreenListener {
        void onFullScreenClick();
    }

    private static final int SHOW_TIMEOUT_MS = 3000;
    /**
     * The seek bar runs from 0 to 1000, so each step is one thousandth of the duration.
     */
    private static final int SEEK_MAX = 1000;

    private final boolean live;
    private boolean fullScreen;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final TextView fullScreenButton;
    private MediaPlayerControl player;
    private FullScreenListener fullScreenListener;
    private boolean showing;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) {
                // Reposts itself only while showing, so the refresh chain ends on its own after
                // hide.
                postDelayed(this, 1000);
            }
        }
    };

    /**
     * live: a live stream, shown without the seek bar; fullScreen: whether the screen starts in
     * full screen (the button then offers to leave it).
     */
    public LiveVideoMediaController(Context context, boolean live, boolean fullScreen) {
        super(context);
        this.live = live;
        this.fullScreen = fullScreen;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        playButton = new ImageView(context);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Only user drags seek; the refresh sets progress with fromUser false, so it
                    // never seeks. Example: a 200000 ms video dragged to 250 seeks to 200000 × 250
                    // / 1000 = 50000 ms.
                    player.seekTo(player.getDuration() * progress / SEEK_MAX);
                    updateTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Stays up while the reader drags.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Releasing restarts the hide timer that onStartTrackingTouch removed.
                show();
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setPadding(pad, 0, pad, 0);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener is told, so the label already offers the next
                // action.
                LiveVideoMediaController.this.fullScreen = !LiveVideoMediaController.this.fullScreen;
                updateFullScreenButton();
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenClick();
                }
                show();
            }
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (live) {
            // INVISIBLE rather than GONE keeps the seek bar's weighted space, so the full-screen
            // button stays at the right end.
            seekBar.setVisibility(INVISIBLE);
            timeText.setVisibility(GONE);
        }
        updateFullScreenButton();
        // Hidden until the first show().
        setVisibility(GONE);
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePlayButton();
    }

    /**
     * Lays the controls at the bottom of the anchor (inside it when it is a frame, else beside it
     * in its parent).
     */
    @Override
    public void setAnchorView(View view) {
        // The bar is taken out of any earlier parent first, since adding a view that still has a
        // parent throws.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A frame anchor holds the bar full width at its bottom; any other anchor gets it appended
        // to the anchor's own parent with default params; a null anchor leaves it detached.
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).addView(this);
        }
    }

    @Override
    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        updatePlayButton();
        // Removing before posting keeps repeated show() calls from stacking refresh chains.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIMEOUT_MS);
    }

    @Override
    public void hide() {
        showing = false;
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        // A live stream's seek bar stays disabled even when the controls are enabled.
        seekBar.setEnabled(enabled && !live);
        fullScreenButton.setEnabled(enabled);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            // A stream that cannot pause is left playing; the icon is refreshed either way.
            if (player.canPause()) {
                player.pause();
            }
        } else {
            player.start();
        }
        updatePlayButton();
        show();
    }

    private void updatePlayButton() {
        boolean playing = player != null && player.isPlaying();
        playButton.setImageResource(playing ? R.drawable.video_play_pause : R.drawable.video_play_start);
    }

    private void updateFullScreenButton() {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private void updateProgress() {
        updatePlayButton();
        if (player == null || live) {
            return;
        }
        long duration = player.getDuration();
        // Position scaled to 0–1000: 30000 ms of 120000 ms gives 250. A duration of 0 or less
        // leaves the bar at 0 instead of dividing by it.
        seekBar.setProgress(duration > 0 ? (int) (player.getCurrentPosition() * SEEK_MAX / duration) : 0);
        // Buffer percentage 0–100 scaled to the same range, e.g. 40 gives 400.
        seekBar.setSecondaryProgress(player.getBufferPercentage() * SEEK_MAX / 100);
        updateTime();
    }

    private void updateTime() {
        if (player != null) {
            timeText.setText(format(player.getCurrentPosition()) + "/" + format(player.getDuration()));
        }
    }

    private static String format(long ms) {
        // Negative times show as 00:00, and minutes are not folded into hours, so 3725000 ms shows
        // as 62:05.
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
