/*
 * Decides whether the page behind a Context is still usable. An Activity, or a ContextWrapper
 * whose base context is an Activity, counts as dead once it is finishing or destroyed. Every other
 * context counts as alive.
 */
package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity 工具类
 *
 */
public class ActivityUtils {



    /**
     * 通过Context判断Activity是否存活
     * @param context 上下文
     * @return 若为true 说明指定Context所在页面依旧存活，为false 则说明指定Activity已经销毁
     */
    public static boolean isContextAlive(Context context) {
        // activity
        if (context instanceof Activity) {
            return !isActivityFinishedOrDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // 有可能是 ContextThemeWrapper
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityFinishedOrDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }

        // A null context, an Application context, or a wrapper whose base is not an Activity all
        // end up here, so callers get true for them.
        return true;
    }

    /**
     * 工具方法，判断activity是否已经销毁
     * @param activity activity
     * @return 是否销毁
     */
    private static boolean isActivityFinishedOrDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }

        return false;
    }


}
