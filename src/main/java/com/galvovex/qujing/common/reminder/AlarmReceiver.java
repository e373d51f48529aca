/*
 * Turns an alarm broadcast into a notification. It reads the reminder as JSON from the
 * "intent_alarm" extra, makes sure the notification channel exists, and posts a notification whose
 * tap starts SplashActivity in a new task. It then deletes that reminder through ReminderDbHelper.
 * A missing extra, or JSON that parses to null, ends the call with nothing shown and nothing
 * deleted.
 */
package com.galvovex.qujing.common.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.welcome.ui.SplashActivity;

import app.reminder.ReminderDbHelper;

/**
 * Fires when a reminder set by ReminderAlarms is due (two minutes before a live starts): shows a notification with the
 * reminder's title that opens the app, and removes the reminder, which is then spent.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Used both to create the channel and to build the notification. The two must match, because
     * on API 26 and later a notification posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        String json = intent.getStringExtra("intent_alarm");
        if (json == null) {
            return;
        }
        // fastjson maps the JSON fields onto ReminderBean. The null check below covers only input
        // that parses to null.
        ReminderBean reminder = JSON.parseObject(json, ReminderBean.class);
        if (reminder == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one, so this runs on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.live_start_alert), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, SplashActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The file id is the request code, so reminders with different file ids get separate
        // PendingIntents. A mutability flag is required from API 31.
        PendingIntent contentIntent = PendingIntent.getActivity(context, reminder.getFileID(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.live_start_alert))
                .setContentText(reminder.getTitle())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // The notification id is the same file id. A later alarm with the same id replaces the
        // shown notification instead of adding one; for example, two reminders with file id 42
        // leave a single notification.
        manager.notify(reminder.getFileID(), builder.build());
        // The reminder is deleted only after the notification is posted. The application context
        // is used because a receiver's context is valid only during onReceive.
        ReminderDbHelper.getInstance(context.getApplicationContext()).deleteReminder(reminder);
    }
}
