// Stand-in for com.youzan.androidsdk.tool.Preference (Youzan shop SDK, not served): the SDK's stored settings,
// renewed when a shop page shows. The stand-in stores none, so there is nothing to renew.
package com.youzan.androidsdk.tool;

import android.content.Context;

public final class Preference {
    private Preference() {
    }

    public static void renew(Context context) {
    }
}
