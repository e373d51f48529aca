package com.galvovex.qujing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Link and start-up checks: file links that the system viewer should open, the dark-mode test of
 * the web screens, and whether the help pages are due (first start, or first start of a new
 * version).
 */
public class UrlCheckUtil {

    /**
     * The stored value is the version code for which the help pages were last marked shown.
     */
    private static final String PREFS = "help_pages";
    private static final String KEY_SHOWN_VERSION = "help_shown_version";

    public static String getFileExtension(String url) {
        return UrlUtils.getFileExtension(url);
    }

    public static boolean isExternalFileType(String extension) {
        return UrlUtils.isOpenableType(extension);
    }

    public static boolean isDarkMode(Context context) {
        return UrlUtils.isDarkMode(context);
    }

    /**
     * True when the help pages have not yet been shown for the installed version; with markShown
     * the version is recorded, so they show only once.
     */
    public static boolean shouldShowHelp(Context context, boolean markShown) {
        // When the package cannot be looked up, the version counts as 0, and help is due once
        // under 0 like any other version.
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default -1 never equals a read version code, so a first start is always due. Any
        // change of version, up or down, makes it due again.
        boolean due = prefs.getLong(KEY_SHOWN_VERSION, -1) != versionCode;
        // Without markShown nothing is stored, so every call keeps answering true.
        if (due && markShown) {
            prefs.edit().putLong(KEY_SHOWN_VERSION, versionCode).apply();
        }
        return due;
    }
}
