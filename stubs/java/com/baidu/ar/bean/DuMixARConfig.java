// Stand-in for com.baidu.ar.bean.DuMixARConfig (Baidu DuMix AR SDK, not served by the registry): the app's AR keys.
package com.baidu.ar.bean;

public class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAPIKey(String key) {
        apiKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }

    public static String getAppId() {
        return appId;
    }
}
