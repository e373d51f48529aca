/*
 * Counts started activities across the app. The first start fires every listener's onForeground,
 * and the stop that brings the count back to zero fires onBackground; the other lifecycle
 * callbacks do nothing. Callers get the monitor through of, which registers it with the
 * application, and then add listeners.
 */
package com.galvovex.qujing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the whole app comes to the foreground (its first activity is started) and goes to
 * the background (its last started activity is stopped), from the application's activity
 * lifecycle callbacks.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    private static AppStateMonitor instance;
    /**
     * The application the current instance is registered with; passing a different application to
     * the synchronized of replaces the instance.
     */
    private static Application owner;

    private final List<AppStateListener> listeners = new ArrayList<>();
    private int startedCount = 0;

    public static synchronized AppStateMonitor of(Application application) {
        if (instance == null || owner != application) {
            instance = new AppStateMonitor();
            owner = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value: a first start goes 0→1 and fires foreground,
        // while a second activity's 1→2 fires nothing.
        if (startedCount++ == 0) {
            // Iterates over a copy, so a listener can add listeners during the callback without
            // breaking the loop.
            for (AppStateListener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The >0 check keeps a stop with no matching start from driving the count negative.
        if (startedCount > 0 && --startedCount == 0) {
            for (AppStateListener listener : new ArrayList<>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
