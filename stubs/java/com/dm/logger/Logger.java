// Stand-in for com.dm.logger.Logger, the recommended-stream SDK's logger (not served): a formatted debug line in
// Android's log.
package com.dm.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "mdstream";

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
