/*
 * Single shared controller for one MonitorCountDownTimer, gated by the enabled switch and a
 * running flag. start and restart post messages to a Handler, which starts or cancels the
 * countdown, so running changes only when a message is handled. reset cancels directly and drops
 * the instance, so the next getInstance builds a new timer.
 */
package app.timer;

import android.os.Handler;
import android.os.Message;

import app.gray.Logger2;

public class MonitorTimer {
    private static MonitorCountDownTimer countDownTimer;

    private static volatile MonitorTimer instance = null;
    public static volatile boolean enabled = true; // 开关
    public static volatile boolean running = false;

    private static Handler handler;

    public static MonitorTimer getInstance(long millisInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (MonitorTimer.class) {
                if (instance == null) {
                    instance = new MonitorTimer();
                    // Only the first call after creation or reset uses its duration and interval;
                    // later arguments are ignored.
                    countDownTimer = new MonitorCountDownTimer(millisInFuture, countDownInterval);
                }
            }
        }
        return instance;
    }

    public static void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        running = false;
        instance = null;
    }


    /**
     * Posts message 1, which cancels the countdown and clears running; running the countdown again
     * needs another start call. Nothing is posted unless running is set.
     */
    public void restart() {
        if (running) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1));
            }
            Logger2.info("monitorTimer", "reset重置");
        } else {
            Logger2.info("monitorTimer", "没有启动");
        }
    }

    public void start() {
        if (running || !enabled) {
            Logger2.info("monitorTimer", "已经启动");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, such as the main thread.
        handler = new MonitorHandler();
        handler.sendMessage(handler.obtainMessage(0));
        Logger2.info("monitorTimer", "start启动");
    }

    private class MonitorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Logger2.info("monitorTimer", "handler 0 启动，开始计时");
                    running = true;
                    countDownTimer.start();
                    break;
                case 1:
                    Logger2.info("monitorTimer", "handler 1 重置");
                    running = false;
                    countDownTimer.cancel();
                    break;
            }
        }
    }
}
