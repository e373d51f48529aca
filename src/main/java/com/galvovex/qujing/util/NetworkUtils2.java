package com.galvovex.qujing.util;

import com.galvovex.qujing.ReaderApplication;

/**
 * Connectivity checks against the application context, for callers that hold no context.
 */
public class NetworkUtils2 {

    /**
     * The check always runs on ReaderApplication.applicationContext; the three names below give
     * the same answer.
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext);
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }
}
