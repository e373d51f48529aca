/*
 * Handles the bind result for the audio service opened from the news detail page. It hands the
 * binder to the activity and registers the activity as a playback listener. It then queues and
 * plays this article's audio. Title and URL are fixed at construction; news id, cover image and
 * list state are read from the activity when the connection arrives.
 */
package com.galvovex.qujing.newsdetail;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvovex.qujing.newsdetail.service.AudioService;

import analytics.LocationHelper;

import app.event.report.AudioPlayInfo;

class AudioServiceConnection implements ServiceConnection {
    final String audioTitle;
    final String audioUrl;
    final NewsDetailWebViewClient client;

    AudioServiceConnection(NewsDetailWebViewClient newsDetailWebViewClient, String audioTitle, String audioUrl) {
        this.client = newsDetailWebViewClient;
        this.audioTitle = audioTitle;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the bound service returns an AudioService.AudioBinder; any other binder
        // type throws ClassCastException here.
        this.client.activity.audioBinder = (AudioService.AudioBinder) service;
        this.client.activity.audioBinder.getService().addListener(this.client.activity);
        // Nothing is loaded while the app is in the background (isLocating); the binder is set,
        // so a later tap plays it.
        if (!LocationHelper.getInstance().isLocating) {
            AudioPlayInfo audioInfo = new AudioPlayInfo(String.valueOf(this.client.activity.newsId), this.audioTitle, this.audioUrl, this.client.activity.leftImageUrl);
            // The item is queued under the same newsId string that playWithList receives next, so
            // it is added before the list starts.
            this.client.activity.audioBinder.getService().addToPlaylist(audioInfo);
            this.client.activity.audioBinder.getService().playWithList(String.valueOf(this.client.activity.newsId), this.client.activity.audioListState, this.client.activity.audioDataList);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
