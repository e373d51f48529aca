// Stand-in for com.baidu.ar.utils.ARLog (Baidu DuMix AR SDK, not served by the registry): the SDK's logger, on android.util.Log.
package com.baidu.ar.utils;

import android.util.Log;

public final class ARLog {
    private ARLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
