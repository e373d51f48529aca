/*
 * Service that passes on a push payload. If the home screen does not exist yet, it starts the
 * splash screen with the incoming extras plus a flag marking the push origin. Otherwise it posts
 * the payload string on the default EventBus for screens that are already running. It stops itself
 * after every command.
 */
package com.galvovex.qujing.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ActivityStack;
import com.galvovex.qujing.welcome.ui.SplashActivity;

import analytics.BeanHolder;

import org.greenrobot.eventbus.EventBus;

import app.gray.Logger2;

/**
 * 接收个推消息
 */
public class ReceiveGeTuiData extends Service {

    private static final String TAG = "ReceiveGeTuiData";

    private ReaderApplication application;

    private String getuiData;
    private Intent splashIntent;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.warn(TAG, "onStartCommand-isAppOnForeground: " + ActivityStack.getInstance().size());
        if (intent != null) {
            // The cast only works while the app's Application class is ReaderApplication.
            application = (ReaderApplication) getApplicationContext();
            if (!application.isExistsHome) {
                // 启动应用
                splashIntent = new Intent(this, SplashActivity.class);
                if (getuiData != null) {
                    getuiData = intent.getExtras().getString("getuiData");
                }
                // The flag goes onto the incoming intent before its extras are read, so the copy
                // given to the splash intent carries it.
                intent.putExtra("isFromManyGeTui",true);
                Bundle extras = intent.getExtras();
                splashIntent.putExtras(extras);
                // NEW_TASK is needed because a service has no activity task to launch into.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
                Logger2.warn(TAG, TAG + "-onStartCommand-启动应用");

            } else {
                // 跳转到相应的页面
                getuiData = intent.getExtras().getString("getuiData");
                // Subscribers get the raw string wrapped in a StringHolder.
                EventBus.getDefault().post(new BeanHolder.StringHolder(getuiData));
                Logger2.warn(TAG, TAG + "-onStartCommand-跳转到相应的页面");
            }
        }

        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }
}
