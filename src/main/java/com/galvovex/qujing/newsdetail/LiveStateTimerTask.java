/*
 * Timer task that, once fired, posts a live-line state update to the UI thread, then cancels the
 * activity's timer and task and nulls both fields.
 */
package com.galvovex.qujing.newsdetail;

import java.util.List;
import java.util.TimerTask;

/**
 * 计时结束后在主线程更新直播线路状态，并关闭计时器
 * */
class LiveStateTimerTask extends TimerTask {
    final LivingListItemDetailActivity activity;
    final List streams;

    LiveStateTimerTask(LivingListItemDetailActivity livingListItemDetailActivity, List streams) {
        this.activity = livingListItemDetailActivity;
        this.streams = streams;
    }

    @Override
    public void run() {
        // The update runs later on the UI thread, so the teardown below does not wait for it.
        this.activity.runOnUiThread(new LiveStateUpdater(this));
        this.activity.refreshTimer.cancel();
        this.activity.refreshTimer = null;
        this.activity.timerTask.cancel();
        this.activity.timerTask = null;
    }
}
