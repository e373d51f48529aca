// Stand-in for com.youzan.androidsdk.account.Shop (Youzan shop SDK, not served): the shop the buyer is in. No shop
// service is behind it, so no shop is known: no id, address or name.
package com.youzan.androidsdk.account;

public final class Shop {
    private Shop() {
    }

    public static long getSid() {
        return 0;
    }

    public static String getShopUrl() {
        return null;
    }

    public static String getShopName() {
        return null;
    }
}
