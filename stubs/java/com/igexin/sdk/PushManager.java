// Stand-in for com.igexin.sdk.PushManager (Getui push, not served by the registry): no push service is reached,
// so the app never gets a push client id (an empty one) and no message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    public String getClientid(Context context) {
        return "";
    }
}
