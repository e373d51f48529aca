// Stand-in for com.youzan.mobile.growinganalytics.Logger (Youzan growing-analytics SDK, not served by the registry):
// the SDK's debug log, written to Android's log.
package com.youzan.mobile.growinganalytics;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
