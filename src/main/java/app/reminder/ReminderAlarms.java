/*
 * Schedules, checks and cancels reminder alarms through AlarmManager. Each alarm is a broadcast
 * PendingIntent to AlarmReceiver whose request code is the reminder's file id and whose extras
 * carry the reminder serialized to JSON under "intent_alarm". Because matching ignores extras, the
 * same file id always maps to one PendingIntent: scheduling again replaces the earlier alarm, and
 * cancelAlarm rebuilds an equal intent to cancel it after deleting the database row. hasReminder
 * answers from the database, not from AlarmManager.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.common.reminder.AlarmReceiver;
import com.galvovex.qujing.common.reminder.ReminderBean;

import app.gray.DeviceCheck;

import java.util.List;

/**
 * 文件描述： 提醒功能
 **/
public class ReminderAlarms {

    /**
     * An alarm time of 0 or less means no alarm, so nothing is scheduled.
     */
    public static void scheduleIfDue(Context context, ReminderBean reminder){
        if(reminder.getAlarm() > 0)
            scheduleAlarm(context, reminder, reminder.getAlarm());
    }

    /**
     * Two reminders with the same file id share a PendingIntent, so the later call overwrites the
     * extras and replaces the earlier alarm.
     */
    public static void scheduleAlarm(Context context, ReminderBean reminder, long time) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_alarm", JSON.toJSONString(reminder));
        intent.putExtras(bundle);
        PendingIntent pendingIntent;
        // From Android S a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  //兼容S以上版本
            pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // S and later use plain setExact; M up to R use setExactAndAllowWhileIdle so the alarm can
        // fire in Doze; older devices get setExact only when DeviceCheck.isEnabled, otherwise an
        // inexact set.
        if (DeviceCheck.isAtLeastS()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else if (DeviceCheck.isAtLeastM()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else if (DeviceCheck.isEnabled()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    /**
     * FLAG_NO_CREATE returns null when no matching intent exists, so this returns true only if one
     * is present.
     */
    public static boolean isAlarmSet(Context context, int requestCode){
        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  //兼容S以上版本
            // Intent matching ignores extras, so a bare intent to AlarmReceiver finds an alarm
            // scheduled with a reminder payload under the same request code.
            pIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, AlarmReceiver.class),PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
        }
        return pIntent != null;
    }

    /**
     * Scans every stored reminder and reports true when any has both ids; rows that
     * queryAllReminders filters out (fileId 0 or no title) can never match.
     */
    public static boolean hasReminder(Context context, int fileId, int linkId){
        List<ReminderBean> all_remind = ReminderDbHelper.getInstance().queryAllReminders();
        int fileID = 0;
        boolean have = false;
        for(ReminderBean reminder : all_remind){
            fileID = reminder.getFileID();
            int linkID = reminder.getLinkID();
            if(fileID == fileId && linkID == linkId){
                have = true;
            }
        }
        return have;
    }

    /**
     * Deletes every row with this file id, then cancels both the alarm and the PendingIntent
     * itself. FLAG_UPDATE_CURRENT returns an existing or new intent, so there is always a target
     * to cancel.
     */
    public static void cancelAlarm(Context context, ReminderBean reminderBean){
        ReminderDbHelper.getInstance().deleteReminder(reminderBean);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  //兼容S以上版本
            alarmIntent = PendingIntent.getBroadcast(context, reminderBean.getFileID(), intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(context, reminderBean.getFileID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmMgr.cancel(alarmIntent);
        alarmIntent.cancel();
    }
}
