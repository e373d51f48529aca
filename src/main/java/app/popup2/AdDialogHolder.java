package app.popup2;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Process-wide holder for the splash dialog, which is recreated when a different activity
 * requests it.
 */
public class AdDialogHolder {
    public static HashMap<String, Boolean> adFlags = new HashMap<>();
    static SplashAdDialog dialog;
    private static WeakReference<Activity> dialogActivity;

    public static SplashAdDialog getDialog(Context context, Activity activity) {
        // Later calls from the same activity reuse the instance; another activity gets a new one.
        if (null == dialog || null == dialogActivity || dialogActivity.get() != activity) {
            dialog = new SplashAdDialog(context, activity);
            dialogActivity = new WeakReference<>(activity);
        }
        return dialog;
    }

    public static boolean getFlag(String key) {
        // A missing key makes get return null, and unboxing that throws, which is caught here and
        // read as false.
        try {
            return adFlags.get(key);
        } catch (Exception e) {//没有这个key或null
            return false;
        }
    }
}
