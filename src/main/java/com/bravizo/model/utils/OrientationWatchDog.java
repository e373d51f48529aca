package com.bravizo.model.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches the device orientation for the player; stopWatch stops watching and destroy also drops
 * the listener.
 */
public class OrientationWatchDog {
    private final OrientationEventListener eventListener;
    private OrientationListener orientationListener;

    public OrientationWatchDog(Context context) {
        // The application context is used so that this long-lived listener does not keep the
        // creating activity alive.
        eventListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        };
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void stopWatch() {
        eventListener.disable();
    }

    /**
     * Disables the sensor listener first, then drops the callback, so no reference to the receiver
     * remains afterwards.
     */
    public void destroy() {
        stopWatch();
        orientationListener = null;
    }

    /**
     * Receiver of orientation changes.
     */
    public interface OrientationListener {
    }
}
