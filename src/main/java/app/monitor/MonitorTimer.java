/*
 * Keeps one process-wide countdown for timed closing in static fields. initialize creates the
 * MonitorCountDownTimer, or replaces it when the duration changes. start posts message 0 to a
 * fresh handler, which sets running and starts the countdown; release cancels it. initialize has
 * to run before start, because the handler calls start on the static timer that initialize sets.
 */
package app.monitor;

import android.os.Handler;
import android.os.Message;

import app.gray.Logger2;

public class MonitorTimer {
    private static volatile MonitorTimer instance;
    public static volatile boolean enabled = true;
    public static volatile boolean running;
    private static Handler handler;

    private static MonitorCountDownTimer timer;

    private static long lastDuration;

    public static MonitorTimer initialize(long millisInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (MonitorTimer.class) {
                if (instance == null) {
                    // The first call records the duration, so a later call with a different length
                    // can be detected.
                    lastDuration = millisInFuture;
                    instance = new MonitorTimer();
                    timer = new MonitorCountDownTimer(millisInFuture, countDownInterval);
                }
            }
        } else if (lastDuration != 0 && lastDuration != millisInFuture) {
            timer.cancel();
            timer = new MonitorCountDownTimer(millisInFuture, countDownInterval);
            running = false;
            lastDuration = millisInFuture;
        } else {
            lastDuration = millisInFuture;
        }
        return instance;
    }

    public static void release() {
        if (timer != null) timer.cancel();
        running = false;
        // With instance null, the next initialize builds a new instance and timer; the old timer
        // stays cancelled.
        instance = null;
    }

    public void start() {
        // Repeated calls while a countdown runs, or while enabled is false, only log and never
        // restart it.
        if (running || !enabled) {
            Logger2.info("monitorTimer", "已经启动");
            return;
        }
        // A new Handler is created on each start and bound to the calling thread's Looper, so
        // message 0 is handled later on that thread, not inline.
        handler = new MonitorHandler();

        Message message;
        message = handler.obtainMessage(0);
        handler.sendMessage(message);
        Logger2.info("monitorTimer", "start启动");
    }

    private class MonitorHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 处理消息0
                    Logger2.info("monitorTimer", "handler 0 启动，开始计时");
                    MonitorTimer.running = true;
                    timer.start();
                    break;
                case 1: // 处理消息1
                    Logger2.info("monitorTimer", "handler 1 重置");
                    // Message 1 clears running before cancelling, so start can launch the
                    // countdown again.
                    MonitorTimer.running = false;
                    timer.cancel();
                    break;
            }
        }
    }
}
