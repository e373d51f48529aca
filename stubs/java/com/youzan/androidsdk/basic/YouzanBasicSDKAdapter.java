// Stand-in for com.youzan.androidsdk.basic.YouzanBasicSDKAdapter (Youzan shop SDK, not served): which web view
// kind the shop uses (the system's one), with the SDK's set-up hooks. The system web view needs no set-up, sign-in
// or sign-out of its own, so the hooks do nothing.
package com.youzan.androidsdk.basic;

import android.content.Context;

import com.youzan.androidsdk.YouzanToken;

public class YouzanBasicSDKAdapter {
    public void init(Context context, String clientId) {
    }

    public void isDebug(boolean isDebug) {
    }

    public void userLogout(Context context) {
    }

    public void sync(Context context, YouzanToken token) {
    }
}
