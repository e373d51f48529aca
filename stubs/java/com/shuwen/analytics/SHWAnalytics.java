// Stand-in for com.shuwen.analytics.SHWAnalytics (Shuwen analytics, not served by the registry): events are
// accepted and sent nowhere.
package com.shuwen.analytics;

import android.content.Context;

import java.util.Map;

public class SHWAnalytics {
    public static void init(Context context) {
    }

    public static void init(Context context, SHWAnalyticsConfig config) {
    }

    public static void recordEvent(String name, Map<String, String> params) {
    }

    public static void recordEvent(String name, Map<String, String> params, boolean sendNow) {
    }
}
