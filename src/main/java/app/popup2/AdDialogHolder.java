package app.popup2;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Process-wide holder, so one splash dialog instance outlives the activity that first requested
 * it.
 */
public class AdDialogHolder {
    public static HashMap<String, Boolean> adFlags = new HashMap<>();
    static SplashAdDialog dialog;

    public static SplashAdDialog getDialog(Context context, Activity activity) {
        // Later calls reuse the first instance and ignore the context and activity passed in.
        if (null == dialog)
            dialog = new SplashAdDialog(context, activity);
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
