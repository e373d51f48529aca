// Stand-in for com.mob.MobApplication (MobTech SDK, not served by the registry): an Application that starts MobSDK.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }
}
