// Stand-in for com.aliyun.player.AliPlayerFactory (Aliyun player SDK, not served by the registry): makes the
// stand-in players, which decode nothing.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new StandInPlayer();
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
