/*
 * Countdown timer whose only real work happens when it runs out. It marks playback as manually
 * stopped and clears MonitorTimer's shared running flag. It then tells PlaybackManager that the
 * timed close happened and calls updateFloatingView(false). Each tick only logs the remaining
 * milliseconds.
 */
package app.monitor;

import android.os.CountDownTimer;

import app.audio.playback.PlaybackManager;
import app.gray.Logger2;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;

public class MonitorCountDownTimer extends CountDownTimer {
    public MonitorCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        Logger2.info("monitorTimer", "计时完成，关闭音频");
        AudioPlayerManager.isManualStop = true;
        // Clearing running is what lets MonitorTimer.start begin a new countdown later, because
        // start returns early while the flag is true.
        MonitorTimer.running = false;
        PlaybackManager.getInstance().dispatchOnTimingClosed();
        AudioPlayerManager.getInstance().updateFloatingView(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger2.info("monitorTimer", "计时过程：" + millisUntilFinished);
    }
}
