package com.galvovex.qujing.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service that AudioPlayerManager binds while the audio player is in use, so that the
 * process counts as serving the reader and is kept while audio plays in the background. Playback
 * itself stays in AudioPlayerManager.
 */
public class MediaService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system won't recreate the service after killing it; it is only needed while bound.
        return START_NOT_STICKY;
    }
}
