/*
 * Keeps one shared list of open activities in push order, so they can be closed together. Callers
 * push an activity when it starts and remove it when it ends. finishAll closes either every app
 * task or each entry from the newest back. finishAllExcept spares the newest entry and any whose
 * class name appears in a given string.
 */
package com.galvovex.qujing.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.galvovex.qujing.ReaderApplication;

import app.gray.DeviceCheck;

import java.util.LinkedList;
import java.util.List;

//Activity对象入栈列表
public class ActivityStack {
    private static List<Activity> activities = new LinkedList<Activity>();
    private static ActivityStack instance;

    private ActivityStack() {
    }

    //单例模式
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    //入栈
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    //关闭所有Activity并清空列表
    public synchronized void finishAll() {
        boolean isPermitted = DeviceCheck.isPermitted();
        if (isPermitted) {
            ActivityManager mAM = (ActivityManager) ReaderApplication.getInstace().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask appTask : mAM.getAppTasks()) {
                appTask.finishAndRemoveTask();
            }
            activities.clear();
        } else {
            // The size is read again on each pass because remove shrinks the list, and the loop
            // stops once it is empty. For example, three entries are finished at index 2, then 1,
            // then 0.
            for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
                Activity activity = activities.get(i);
                remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllExcept(String classNames) {
        // The loop starts at size minus 2, so the newest activity is never finished here, and with
        // one entry the loop does not run. An activity is kept if its class name appears anywhere
        // in classNames, since this is a substring match.
        for (int i = activities.size() - 2; i > -1; i--) {
            Activity activity = activities.get(i);
            if (!classNames.contains(activity.getClass().getName())) {
                remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public int size() {
        return activities.size();
    }
}
