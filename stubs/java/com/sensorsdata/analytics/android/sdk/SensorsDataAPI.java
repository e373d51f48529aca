// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI (Sensors analytics, not served by the
// registry): events are accepted and sent nowhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static void initSDK(String serverUrl, Context context, String channel, String userId, String project,
                               boolean debug, boolean autoTrack) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, JSONObject properties, String userId) {
    }

    public void trackEventAndFlush(String name, JSONObject properties, String userId) {
    }
}
