/*
 * Decides whether the screen has a notch by trying vendor-specific probes in turn, then the
 * platform display cutout, then a tall status bar; the first check that answers yes wins. Each
 * vendor probe reaches hidden APIs through reflection and falls back to 0 or false when they are
 * missing. A device from another vendor therefore simply passes through to the later checks.
 */
package app.gray;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchDetector {

    /**
     * 是否有刘海,分辨率高不一定就有刘海
     * @param activity Aty
     * @return 是否有
     */
    public static boolean hasNotch(Activity activity) {

        if (getSystemProperty("ro.miui.notch", activity) == 1) {
            return true;
        }
        if (hasHuaweiNotch(activity)) {
            return true;
        }
        if (hasOppoNotch(activity)) {
            return true;
        }
        if (hasFtNotch(activity)) {
            return true;
        }
        if (getDisplayCutout(activity) != null) {
            return true;
        }
        // Last resort: a status bar of 80 pixels or more is taken as a sign of a notch, so 84 px
        // passes while 63 px does not.
        if (getStatusBarHeight(activity) >= 80) {
            return true;
        }
        return false;
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the framework dimension by name; an id of 0 means it does not exist, and the
        // height then reads as 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static int getSystemProperty(String key, Activity activity) {
        int ret = 0;
        // Only Xiaomi devices are queried; everywhere else the property reads as 0.
        if (isXiaomi()) {
            try {
                ClassLoader cl = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                Method get = SystemProperties.getMethod("getInt", String.class, int.class);
                // SystemProperties.getInt is static, so the class object stands in for the
                // receiver, and 0 is the default when the key is unset.
                ret = (int) get.invoke(SystemProperties, new String(key), new Integer(0));

            } catch (ClassNotFoundException e) {
                e.printStackTrace();

            } catch (NoSuchMethodException e) {

                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            } catch (IllegalArgumentException e) {

                e.printStackTrace();

            } catch (InvocationTargetException e) {

                e.printStackTrace();
            }
        }

        return ret;
    }

    private static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any failure, including the class not existing on non-Huawei devices, lands in the
            // catch and leaves false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable ignored) {

        }
        return ret;
    }

    /**
     * Oppo has notch or not
     * @param context 上下文
     */
    private static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable ignored) {

        }
        return ret;
    }


    @TargetApi(Build.VERSION_CODES.P)
    private static DisplayCutout getDisplayCutout(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        // Display cutouts exist only from API 28, so earlier releases always get null.
        if (rootView != null && DeviceCheck.isAtLeastP()) {
            WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
            // Insets are null until the decor view is attached to a window, so a call made too
            // early reports no cutout.
            if (rootWindowInsets != null) {
                return rootWindowInsets.getDisplayCutout();
            }
        }
        return null;
    }

    private static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

}
