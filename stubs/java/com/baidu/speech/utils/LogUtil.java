// Stand-in for com.baidu.speech.utils.LogUtil (Baidu speech SDK, not served by the registry): logs to Android's log.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String message) {
        Log.e("BaiduSDK", String.valueOf(message));
    }
}
