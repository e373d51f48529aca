package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvovex.qujing.ReaderApplication;

/**
 * Status bar colour, transparency and icon style through the window flags, full-screen and
 * system-UI visibility, and the screen, status-bar and navigation-bar sizes.
 * <p>
 * "Transparent" means the content is laid out under a transparent status bar; screens that use it
 * keep a placeholder of the status-bar height at their top.
 */
public class StatusBarUtils2 {

    /**
     * The flags that hide the bars and make them immersive; showSystemUI clears these, and layout
     * flags are not among them.
     */
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // ---- colour ----

    /**
     * A solid status bar of the given colour, with the content below it.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A status bar colour only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The colour darkened by alpha (0 leaves it as it is, 255 gives black), as a solid bar.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, darken(color, alpha));
    }

    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        setStatusBarColor(activity, activity.getResources().getColor(colorRes));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // alpha above 255 counts as 255. Example: alpha 51 keeps 0.8 of each channel, so (200,
        // 100, 50) becomes (160, 80, 40); the colour's own alpha is kept.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5));
    }

    // ---- transparent status bar, content under it ----

    public static void setTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed as bars hide and show. OR-ing keeps flags set before, such as dark icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With the window flags above, a transparent colour lets the content under the bar show
        // through.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Every name from here to resetStatusBar does exactly what setTransparent does, with
     * prepareStatusBar moving it to the UI thread.
     */
    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setTransparentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setImmersive(Activity activity) {
        setTransparent(activity);
    }

    public static void applyImmersive(Activity activity) {
        setTransparent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void prepareStatusBar(Activity activity) {
        // callers may be on a download thread; the window is changed on its own thread
        activity.runOnUiThread(() -> setTransparent(activity));
    }

    public static void setStatusBarStyle(Activity activity) {
        setTransparent(activity);
    }

    public static void resetStatusBar(Activity activity) {
        setTransparent(activity);
    }

    // ---- icon colour ----

    /**
     * Dark status-bar icons and text, for a light bar.
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // LIGHT_STATUS_BAR takes effect from API 23; below that the icons stay light.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Dark status-bar icons for a light bar when light is true, light icons otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (light) {
            setLightStatusBar(activity);
            return;
        }
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only this bit is cleared, so the layout and hide flags stay as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void setDarkStatusBarIcons(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void setStatusBarTextColor(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setLightStatusBar(activity);
    }

    // ---- full screen and system UI ----

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    public static void hideSystemUI(View decorView) {
        if (decorView == null) {
            return;
        }
        // The layout flags lay the content out as if the bars were gone, so it does not resize as
        // they hide and show. IMMERSIVE_STICKY lets a swipe bring the bars back for a moment; they
        // hide again by themselves.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void hideSystemUi(View decorView) {
        hideSystemUI(decorView);
    }

    public static void hideSystemBars(View decorView) {
        hideSystemUI(decorView);
    }

    public static void enterFullScreen(View decorView) {
        hideSystemUI(decorView);
    }

    public static void setViewImmersiveMode(View decorView) {
        hideSystemUI(decorView);
    }

    /**
     * Shows the bars again, keeping the layout flags (and so a transparent bar) as they are.
     */
    public static void showSystemUI(View decorView) {
        if (decorView == null) {
            return;
        }
        // LAYOUT_FULLSCREEN and LAYOUT_STABLE stay, so a screen set transparent stays laid out
        // under the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~HIDE_FLAGS & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void showSystemUi(View decorView) {
        showSystemUI(decorView);
    }

    public static void showSystemBars(View decorView) {
        showSystemUI(decorView);
    }

    public static void showStatusBar(View decorView) {
        showSystemUI(decorView);
    }

    public static void exitFullScreen(View decorView) {
        showSystemUI(decorView);
    }

    /**
     * Clears every system-UI flag: visible bars and the content laid out below them.
     */
    public static void clearViewSystemUi(View decorView) {
        if (decorView != null) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this also drops dark icons and the transparent
            // layout.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Window full screen plus hidden bars.
     */
    public static void enterFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // The window flag keeps the status bar hidden apart from the view's visibility flags,
        // which the system may clear.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUI(activity.getWindow().getDecorView());
    }

    public static void exitFullScreen(Activity activity) {
        restoreStatusBar(activity);
    }

    public static void showSystemUi(Activity activity) {
        restoreStatusBar(activity);
    }

    /**
     * Leaves full screen: clears the window's full-screen flag and shows the bars.
     */
    public static void restoreStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // Both have to be undone; showing the bars while the window flag stays would leave the
        // status bar hidden.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSystemUI(activity.getWindow().getDecorView());
    }

    // ---- sizes ----

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources resources = context.getResources();
        // The platform's own dimen looked up by name; a name the system lacks gives id 0 and a
        // height of 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // The size of the app's display area; getRealScreenHeight below counts the system bars as
        // well.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * The full display height, system bars included.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, so the height can be larger than heightPixels
        // by the bars.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * A large or extra-large screen layout counts as a tablet.
     */
    public static boolean isPad() {
        // The mask keeps only the size bits; LARGE and XLARGE are the values at or above LARGE.
        int size = ReaderApplication.applicationContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Screens of 2:1 or taller, the shape that carries a notch or punch hole.
     */
    public static boolean isNotchScreen() {
        Context context = ReaderApplication.applicationContext;
        int width = getScreenWidth(context);
        int height = getRealScreenHeight(context);
        int shorter = Math.min(width, height);
        // Example: 1080x2340 gives 2.17 and counts; 1080x1920 gives 1.78 and does not. max over
        // min ignores orientation, and shorter > 0 avoids dividing by zero.
        return shorter > 0 && Math.max(width, height) / (float) shorter >= 2.0f;
    }
}
