/*
 * Starts text-to-speech playback of the current article once privacy consent allows it. With
 * consent given, it closes a cast player from another article, initialises the speech SDK and
 * builds the synthesizer. If only the SDK was already initialised, it skips that setup; otherwise
 * it shows the privacy dialog and stops. Playback then stops other players, drives
 * ttsPlayController and refreshes the floating view three times: at once, on a later UI pass and
 * after 350 ms.
 */
package com.galvovex.qujing.newsdetail;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.iflytek.cloud.SpeechSynthesizer;

import app.callback.ResultCallback;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;

import audioplayer.CastAudioPlayer;

import app.gray.Logger2;

class PrivacyCheckCallback implements ResultCallback<Boolean> {
    final NewsDetailWebViewClient client;
    /**
     * isSameNews and isPlaying are fixed at construction, so the posted runnables see the state
     * from when playback was requested.
     */
    final boolean isSameNews;
    final boolean isPlaying;
    final String audioUrl;

    PrivacyCheckCallback(NewsDetailWebViewClient newsDetailWebViewClient, boolean sameNews, boolean playing, String audioUrl) {
        this.client = newsDetailWebViewClient;
        this.isSameNews = sameNews;
        this.isPlaying = playing;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onSuccess(Boolean result) {
        boolean samePlaying = false;
        NewsDetailService.NewsDetailActivity activity = this.client.activity;
        ReaderApplication readApp = activity.readApp;
        // With isInitedSDK true but isAgreePrivacy false, the inner block is skipped and playback
        // goes ahead without rebuilding the synthesizer.
        if (readApp.isAgreePrivacy || readApp.isInitedSDK) {
            if (this.client.activity.readApp.isAgreePrivacy) {
                if (!this.isSameNews) {
                    CastAudioPlayer.closePlayer(false);
                }
                this.client.activity.readApp.initXunfeiSDK();
                if (AudioContentManager.getInstance().enabled) {
                    this.client.activity.tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                    AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(this.client.activity.mContext, AudioContentManager.getInstance().initListener);
                    AudioContentManager.getInstance().configureSynthesizer();
                }
            }
        } else {
            // Privacy not yet agreed and SDK not initialised: ask first
            this.client.activity.showPrivacyDialog();
            // The listener is set after the dialog is shown, and playback below does not run;
            // after agreeing, the user starts it again.
            this.client.activity.setmOnPrivacyClickListener(new PrivacyAgreeCallback(this));
            return;
        }
        ReaderApplication.getInstace().currentPlayingAudioType = 1;
        AudioPlayerManager.stopPlayback();
        Logger2.info("clientplayvoice", "clientplayvoice");
        if (!this.isSameNews) {
            // The notifier is released only when switching to another article; playback of the
            // same article keeps it.
            AudioPlayerNotifier.release(false, false);
        }
        if (this.isSameNews) {
            this.client.activity.ttsPlayController();
        } else {
            // Clearing active before ttsPlayController is the only difference from the same-news
            // branch.
            AudioContentManager.getInstance().active = false;
            this.client.activity.ttsPlayController();
        }
        AudioContentManager instance = AudioContentManager.getInstance();
        // Example: same news and playing gives samePlaying true and updateFloatingView(false);
        // every other combination passes true.
        if (this.isSameNews && this.isPlaying) {
            samePlaying = true;
        }
        instance.updateFloatingView(!samePlaying);
        this.client.activity.getWindow().peekDecorView().postDelayed(new DelayedPlayStateRunnable(this), 350);
        this.client.activity.getWindow().peekDecorView().post(new PostedPlayRunnable(this));
        AudioContentManager.getInstance().newsId = String.valueOf(this.client.activity.newsId);
    }

    @Override
    public void onEmpty(Boolean result) {
    }

    @Override
    public void onStart() {
    }
}
