/*
 * Handles the user's answer to the privacy dialog opened by PrivacyCheckCallback, and always
 * clears the dialog reference. On agreement it repeats that class's SDK setup, using the
 * activity's initSDKMethod plus a phone-state permission check, and rebuilds the speech
 * synthesizer when audio content is enabled. It starts no playback.
 */
package com.galvovex.qujing.newsdetail;

import com.galvovex.qujing.base.BaseActivity;
import com.iflytek.cloud.SpeechSynthesizer;

import app.audio.AudioContentManager;

import audioplayer.CastAudioPlayer;

class PrivacyAgreeCallback implements BaseActivity.PrivacyResultListener {
    final PrivacyCheckCallback callback;

    PrivacyAgreeCallback(PrivacyCheckCallback privacyCheckCallback) {
        this.callback = privacyCheckCallback;
    }

    @Override
    public void onPrivacyResult(boolean agreed) {
        this.callback.client.activity.materialPrivacyDialog = null;
        if (agreed) {
            // A cast player from a different article is closed before the SDK starts; the same
            // article keeps it.
            if (!this.callback.isSameNews) {
                CastAudioPlayer.closePlayer(false);
            }
            this.callback.client.activity.initSDKMethod();
            this.callback.client.activity.checkReadPhoneStatusPermissions();
            if (AudioContentManager.getInstance().enabled) {
                this.callback.client.activity.tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(this.callback.client.activity.mContext, AudioContentManager.getInstance().initListener);
                AudioContentManager.getInstance().configureSynthesizer();
            }
        }
    }
}
