package com.galvovex.qujing.newsdetail;

import com.imuxuan.floatingview.a_2;

import app.audio.AudioContentManager;

/**
 * Posted 350 ms after PrivacyCheckCallback's immediate update, to set the floating view state
 * again.
 */
class DelayedPlayStateRunnable implements Runnable {
    final PrivacyCheckCallback callback;

    DelayedPlayStateRunnable(PrivacyCheckCallback privacyCheckCallback) {
        this.callback = privacyCheckCallback;
    }

    @Override
    public void run() {
        if (!a_2.k().q()) {
            AudioContentManager.getInstance().showFloatingView();
        }
        // Shows the play state unless the same article is already playing.
        AudioContentManager.getInstance().updateFloatingView(!this.callback.isSameNews || !this.callback.isPlaying);
    }
}
