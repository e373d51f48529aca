/*
 * Singleton that reports a long-running task's progress through an ongoing system notification
 * and, separately, through a dialog updated by handler messages. showNotification builds and
 * stores a builder under an id and posts an indeterminate bar; the update and finish methods then
 * work on the builder stored under the notificationId field, so callers pass the value from
 * nextNotificationId to showNotification. The finish methods cancel the notification, post a
 * result event on the default EventBus, clear the active flag, draw a fresh id and drop the
 * handler. Dialog updates are sent to the handler only while the dialog is showing.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;

import analytics.BeanHolder;
import analytics.DeviceId;

import app.gray.DeviceCheck;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 文件描述： 底层通知
 **/
public class ProgressNotifier {
    /**
     * Volatile so a thread that passes the unsynchronized null check sees a fully constructed
     * object.
     */
    private static volatile ProgressNotifier instance;
    /**
     * Current id that update and finish methods look up in notificationBuilders; it matches a
     * posted notification only when showNotification was given this same value.
     */
    private int notificationId;
    /**
     * Set true when showNotification posts a new notification; cleared by the dismiss and finish
     * methods.
     */
    public boolean active = false;
    /**
     * Supplied from outside; it must be non-null whenever a dialog update is sent while the dialog
     * is showing, and both finish methods reset it to null.
     */
    public Handler handler;
    public AlertDialog dialog;

    private ThemeData theme;
    private int dialogColor;

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Builders kept by notification id so later progress and finish calls change and re-post the
     * same notification.
     */
    private HashMap<Integer, NotificationCompat.Builder> notificationBuilders = new HashMap<>();

    public static ProgressNotifier getInstance(){
        if (instance == null) {
            synchronized (ProgressNotifier.class) {
                if (instance == null)
                    instance = new ProgressNotifier();
            }
        }
        return instance;
    }

    private ProgressNotifier() {
        // The application context is cast to ThemeData, so construction throws ClassCastException
        // if it is not one.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = ReaderApplication.getInstace().getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Replaces the current id with a fresh one from DeviceId, so the next showNotification with it
     * creates a new builder instead of finding the finished one.
     */
    public int nextNotificationId() {
        notificationId = DeviceId.generateNumericId();
        return notificationId;
    }

    public boolean isActive(){
        return this.active;
    }

    /**
     * progress is a 0..1 fraction; arg1 5 marks a progress message and arg2 holds it as a whole
     * percent, truncated by the cast, so 0.375 becomes 37.
     */
    public void updateDialogProgress(String text, float progress) {
        if (this.dialog != null && this.dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 5;
            message.arg2 = (int) (progress * 100.0F);
            message.obj = text;
            // getInstance() returns this same singleton, so this reads the handler field set on
            // it.
            getInstance().handler.sendMessage(message);
        }
    }

    /**
     * Does nothing unless a builder is stored under the current notificationId; for progress 0.256
     * the bar shows 25 of 100 and the text reads "label 25.60%".
     */
    public void updateNotificationProgress(String text, float progress) {
        if (this.notificationBuilders.containsKey(notificationId)) {
            NotificationCompat.Builder builder = this.notificationBuilders.get(notificationId);
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            @SuppressLint("DefaultLocale") String tip = String.format("%.2f%%", progress * 100.0F);
            String text2 = text + " " + tip;
            // Switches from the indeterminate bar set at creation to a determinate bar out of 100.
            builder.setProgress(100, (int) (progress * 100.0F), false);
            builder.setContentText(text2);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * arg1 4 marks a text-only dialog message, sent only while the dialog is on screen.
     */
    public void sendDialogMessage(String text) {
        if (this.dialog != null && this.dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 4;
            message.obj = text;
            getInstance().handler.sendMessage(message);
        }
    }

    /**
     * When the dialog is not showing, nothing is dismissed and no event is posted.
     */
    public void dismissDialogWithMessage(String text) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.active = false;
            EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, text, true));
        }
    }

    /**
     * Same as dismissDialogWithMessage but posts the success string resource as the event text.
     */
    public void dismissDialogSuccess() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.active = false;
            EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, context.getResources().getString(R.string.ask_submint_success), true));
        }
    }

    /**
     * Both the notification's title and text receive text; title travels only in the posted event.
     * The updated notification is posted and then cancelled at once.
     */
    public void finishNotificationWithTitle(String title, String text) {
        if (this.notificationBuilders.containsKey(notificationId)) {
            NotificationCompat.Builder builder = this.notificationBuilders.get(notificationId);
            builder.setContentTitle(text);
            builder.setContentText(text);
            notificationManager.notify(notificationId, builder.build());
            notificationManager.cancel(notificationId);
            EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, title, true));
            this.active = false;
            this.nextNotificationId();
        }
        // The handler is cleared even when no builder was found for the current id.
        this.handler = null;
    }

    /**
     * Same sequence as finishNotificationWithTitle, but the event carries the success string
     * resource.
     */
    public void finishNotification(String text) {
        if (this.notificationBuilders.containsKey(notificationId)) {
            NotificationCompat.Builder builder = this.notificationBuilders.get(notificationId);
            builder.setContentTitle(text);
            builder.setContentText(text);
            notificationManager.notify(notificationId, builder.build());
            notificationManager.cancel(notificationId);
            EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, context.getResources().getString(R.string.ask_submint_success), true));
            this.active = false;
            this.nextNotificationId();
        }
        this.handler = null;
    }

    /**
     * Ignored when a builder already exists for notificationId, so a repeat call neither re-posts
     * nor sets active again.
     */
    public void showNotification(int notificationId, String from, String text) {
        if (!this.notificationBuilders.containsKey(notificationId)) {
            NotificationCompat.Builder builder;
            dialogColor = ReaderApplication.getInstace().dialogColor;
            // From Android O a channel is required; creating a channel whose id already exists
            // does not add a second one.
            if (DeviceCheck.isAtLeastO()) {
                NotificationChannel channel = new NotificationChannel("qjrb","新闻资讯",NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this.context, "qjrb");
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(this.dialogColor);
            } else {
                // Before O, the colored ic_notification icon is used only when
                // DeviceCheck.isPermitted is true; otherwise ic_notifi without a color.
                if (DeviceCheck.isPermitted()) {
                    builder = new NotificationCompat.Builder(this.context);
                    builder.setSmallIcon(R.drawable.ic_notification);
                    builder.setColor(this.dialogColor);
                } else {
                    builder = new NotificationCompat.Builder(this.context);
                    builder.setSmallIcon(R.drawable.ic_notifi);
                }
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_notifi)).setContentTitle(from);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            if (DeviceCheck.isSupported()) {
                // 2 is the maximum notification priority, paired with an empty vibration pattern.
                builder.setPriority(2);
                builder.setVibrate(new long[0]);
            }
            builder.setContentText(text);
            // Zero max with indeterminate true shows a moving bar until the first
            // updateNotificationProgress call.
            builder.setProgress(0, 0, true);
            // setDefaults assigns rather than merges, so the defaults value ends as 8.
            builder.setDefaults(-1);
            builder.setDefaults(8);
            // Ongoing keeps the user from swiping it away; it is removed by the finish methods'
            // cancel.
            builder.setOngoing(true);
            this.notificationBuilders.put(notificationId, builder);
            notificationManager.notify(notificationId, builder.build());
            this.active = true;
        }
    }
}
