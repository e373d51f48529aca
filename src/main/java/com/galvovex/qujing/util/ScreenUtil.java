package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screen sizes and a screen's status-bar setup: the content under a transparent status bar, and
 * the window style of dark status-bar icons on top of it.
 */
public class ScreenUtil {

    /**
     * getScreenWidth and getDisplayWidth return the same display-metrics width.
     */
    public static int getScreenWidth(Context context) {
        return StatusBarUtils2.getScreenWidth(context);
    }

    public static int getDisplayWidth(Context context) {
        return StatusBarUtils2.getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils2.getStatusBarHeight(context);
    }

    /**
     * initStatusBar and setupStatusBar only make the bar transparent; applyWindowStyle and
     * setupWindow only set dark icons.
     */
    public static void initStatusBar(Activity activity) {
        StatusBarUtils2.setTransparent(activity);
    }

    public static void setupStatusBar(Activity activity) {
        StatusBarUtils2.setTransparent(activity);
    }

    public static void applyWindowStyle(Activity activity) {
        StatusBarUtils2.setLightStatusBar(activity);
    }

    public static void setupWindow(Activity activity) {
        StatusBarUtils2.setLightStatusBar(activity);
    }

    /**
     * Both steps: transparent status bar with dark icons.
     */
    public static void adaptScreen(Activity activity) {
        // Both steps OR their flags into the decor's current ones, so neither undoes the other.
        StatusBarUtils2.setTransparent(activity);
        StatusBarUtils2.setLightStatusBar(activity);
    }

    public static void adaptActivity(Activity activity) {
        adaptScreen(activity);
    }

    /**
     * Full screen for a video: the window flag plus hidden bars.
     */
    public static void hideSystemUi(Activity activity) {
        // This also adds the window's FLAG_FULLSCREEN; showSystemUi clears both through
        // restoreStatusBar.
        StatusBarUtils2.enterFullScreen(activity);
    }

    public static void showSystemUi(Activity activity) {
        StatusBarUtils2.restoreStatusBar(activity);
    }
}
