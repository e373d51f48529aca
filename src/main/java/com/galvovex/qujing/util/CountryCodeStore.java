/*
 * Reads the saved dialing region from private preferences, falling back to the caller's value when
 * there is none.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.qujing.ReaderApplication;

/**
 * The dialing region that the login and register screens start with, stored as "name,code" (for
 * example "中国大陆,0086") in the "user_info" preferences.
 */
public class CountryCodeStore {

    private static final String KEY = "country_code";

    /**
     * Returns the stored "name,code" pair, or defaultValue when none is stored or no application
     * context exists yet.
     */
    public static String get(String defaultValue) {
        // Until the application sets its static context the preferences can't be reached, so the
        // fallback is returned.
        if (ReaderApplication.applicationContext == null) {
            return defaultValue;
        }
        SharedPreferences prefs = ReaderApplication.applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String value = prefs.getString(KEY, null);
        // An empty stored string counts as absent; for example, "" returns defaultValue.
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }
}
