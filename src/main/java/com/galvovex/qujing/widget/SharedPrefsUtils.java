package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's small settings kept on the device (play order, autoplay, downloads over mobile
 * data, the privacy version agreed to), in one preferences file. A missing string reads as "".
 */
public class SharedPrefsUtils {
    private static final String FILE = "app_settings";

    private static SharedPreferences prefs(Context context) {
        // Any context, activity or application, reads the same file.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /** The same as getString(context, key). */
    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes in the background; reading the value back at once still sees it.
        prefs(context).edit().putString(key, value).apply();
    }

    /** Stores the value as its text. */
    public static void put(Context context, String key, Object value) {
        // An int 5 is stored as "5" and null as "null". It is read back with getString, since
        // getInt on a string key throws.
        putString(context, key, String.valueOf(value));
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
