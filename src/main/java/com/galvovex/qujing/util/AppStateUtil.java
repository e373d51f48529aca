package com.galvovex.qujing.util;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;

/**
 * Whether the app has been started for real: the application object exists and the reader has
 * accepted the privacy terms. Until then the local databases behind the content providers are not
 * opened and read/collect/praise states are kept in the preferences instead.
 */
public class AppStateUtil {

    public static boolean isAppReady(Context context) {
        ReaderApplication app = ReaderApplication.getInstace();
        // False until the application object exists and the privacy terms are accepted. A null
        // context also gives false.
        return context != null && app != null && app.isAgreePrivacy;
    }

    /**
     * The same test as isAppReady.
     */
    public static boolean canUseProvider(Context context) {
        return isAppReady(context);
    }
}
