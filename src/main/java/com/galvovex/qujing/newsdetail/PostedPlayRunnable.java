/*
 * Posted to the decor view right after PrivacyCheckCallback starts playback, so it runs on a later
 * UI pass. It shows the floating view if hidden and refreshes its playing state only when no audio
 * URL was given.
 */
package com.galvovex.qujing.newsdetail;

import com.galvovex.qujing.util.StringUtils;
import com.imuxuan.floatingview.FloatingView;

import app.audio.AudioContentManager;

class PostedPlayRunnable implements Runnable {
    final PrivacyCheckCallback callback;

    PostedPlayRunnable(PrivacyCheckCallback privacyCheckCallback) {
        this.callback = privacyCheckCallback;
    }

    @Override
    public void run() {
        if (!FloatingView.get().isShowing()) {
            AudioContentManager.getInstance().showFloatingView();
        }
        if (StringUtils.isEmpty(this.callback.audioUrl)) {
            AudioContentManager.getInstance().updateFloatingView(!this.callback.isSameNews || !this.callback.isPlaying);
        }
    }
}
