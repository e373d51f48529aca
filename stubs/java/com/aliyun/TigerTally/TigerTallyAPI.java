// Stand-in for com.aliyun.TigerTally.TigerTallyAPI (Aliyun TigerTally risk-control SDK, not served by the
// registry): it collects and sends nothing; set-up answers OK so that the app goes on.
package com.aliyun.TigerTally;

import android.content.Context;

public class TigerTallyAPI {
    public enum CollectType {
        DEFAULT
    }

    private static String account;

    /** Returns 0 (OK). */
    public static int init(Context context, String appKey, CollectType type) {
        return 0;
    }

    public static void setAccount(String accountId) {
        account = accountId;
    }
}
