package com.galvovex.qujing.push;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.galvovex.qujing.ReaderApplication;

import app.callback.ResultCallback;

/**
 * Receives the payloads of pushed messages ("getuiData" in the starting intent) and hands them to
 * ReceiveGeTuiData, which opens the app or the pushed page. Also holds the checks the players make
 * before showing their notification: whether notifications are allowed, and whether the reader
 * has agreed to the privacy policy.
 */
public class GeTuiIntentService extends Service {
    /** The request code with which the notification settings are opened (onActivityResult). */
    public static final int REQUEST_NOTIFICATION_SETTINGS = 10021;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents carrying getuiData are forwarded. Any other start is dropped.
        if (intent != null && intent.getStringExtra("getuiData") != null) {
            Intent data = new Intent(this, ReceiveGeTuiData.class);
            // Copies every extra, so ReceiveGeTuiData gets getuiData along with anything sent with
            // it.
            data.putExtras(intent);
            startService(data);
        }
        // Stopping by startId keeps the service alive if a newer start arrived meanwhile.
        // START_NOT_STICKY means a killed service is not restarted with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Whether this app's notifications are on. When they are off and ask is true, the reader is
     * asked to turn them on in the system settings (the result comes back under
     * REQUEST_NOTIFICATION_SETTINGS). The callback, if any, gets the answer when they are on.
     */
    public static boolean checkNotificationPermission(final Activity activity, boolean ask, ResultCallback<Boolean> callback) {
        // This is the app-wide switch, not the setting of a single channel.
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (enabled) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return true;
        }
        // When notifications are off, the callback gets onEmpty(false) before any dialog, and it
        // is not called again if the reader turns them on later.
        if (callback != null) {
            callback.onEmpty(false);
        }
        // No dialog is shown for an activity that is finishing, since a dialog cannot be attached
        // to it.
        if (ask && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("通知权限未开启，开启后可在通知栏控制播放")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去开启", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTINGS);
                    })
                    .show();
        }
        return false;
    }

    /** Tells the callback whether the reader has agreed to the privacy policy. */
    public static void checkPrivacy(Activity activity, boolean ask, ResultCallback<Boolean> callback) {
        // Nothing happens without a callback. The answer is read from ReaderApplication on each
        // call.
        if (callback != null) {
            callback.onSuccess(ReaderApplication.getInstace().isAgreePrivacy);
        }
    }
}
