/*
 * Countdown that logs each remaining-time tick. When it runs out, it posts a refresh event with
 * index 0 on the default EventBus so subscribers can reload column data.
 */
package app.timer;

import android.os.CountDownTimer;

import analytics.BeanHolder;

import app.gray.Logger2;

import org.greenrobot.eventbus.EventBus;

public class MonitorCountDownTimer extends CountDownTimer {
    public MonitorCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger2.info("monitorTimer", "计时过程：" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Logger2.info("monitorTimer", "计时完成，刷新栏目数据");

        EventBus.getDefault().post(new BeanHolder.TextIndexHolder("refresh", 0));
    }
}
