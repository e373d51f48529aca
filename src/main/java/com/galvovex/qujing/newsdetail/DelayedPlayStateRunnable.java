/*
 * Runs 350 ms after PrivacyCheckCallback starts playback. It shows the floating audio view if
 * hidden, then refreshes it with false only when the same news is already playing, and true
 * otherwise.
 */
package com.galvovex.qujing.newsdetail;

import com.imuxuan.floatingview.FloatingView;

import app.audio.AudioContentManager;

class DelayedPlayStateRunnable implements Runnable {
    final PrivacyCheckCallback callback;

    DelayedPlayStateRunnable(PrivacyCheckCallback privacyCheckCallback) {
        this.callback = privacyCheckCallback;
    }

    @Override
    public void run() {
        if (!FloatingView.get().isShowing()) {
            AudioContentManager.getInstance().showFloatingView();
        }
        AudioContentManager.getInstance().updateFloatingView(!this.callback.isSameNews || !this.callback.isPlaying);
    }
}
