/*
 * Watches the media volume and reports it to a single listener. register installs a broadcast
 * receiver for the system volume-change action. The receiver keeps only a weak reference to its
 * observer, accepts only music-stream changes and passes the current STREAM_MUSIC level read from
 * AudioManager. unregister removes the receiver and clears the listener.
 */
package com.galvovex.qujing.widget;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class VolumeObserver {
    private Context context;
    private AudioManager audioManager;
    private VolumeChangeReceiver receiver;
    private VolumeListener listener;

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    public VolumeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取当前的媒体音量
     */
    public int getCurrentVolume() {
        // Returns a level from 0 up to the stream's maximum as defined by AudioManager.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 注册广播
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Each call creates a new receiver, and only the latest is kept for unregister.
        receiver = new VolumeChangeReceiver(this);
        // From Android 13 the overload with flags is used and the receiver is marked not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Manifest.permission.CHANGE_NETWORK_STATE, new Handler(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter, Manifest.permission.CHANGE_NETWORK_STATE, new Handler());
        }
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        // A repeated call finds receiver null and only clears the listener.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }

    private static class VolumeChangeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeObserver> ownerRef;

        VolumeChangeReceiver(VolumeObserver observerOwner) {
            // The weak reference lets the observer be garbage-collected while the receiver stays
            // registered.
            ownerRef = new WeakReference<>(observerOwner);
        }

        /**
         * Other streams, and intents without the stream-type extra (which then default to -1), are
         * ignored.
         */
        private boolean isVolumeChangedIntent(Intent intent) {
            // 媒体音量发生变化
            return intent.getAction() != null
                    && intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early when the observer has been collected or no listener is set.
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            if (ownerRef.get().listener == null) {
                return;
            }
            if (isVolumeChangedIntent(intent)) {
                ownerRef.get().listener.onVolumeChanged(ownerRef.get().getCurrentVolume());
            }
        }
    }

}
