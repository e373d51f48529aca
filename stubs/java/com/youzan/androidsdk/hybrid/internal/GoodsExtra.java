// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsExtra (Youzan shop SDK, not served): the extras the shop
// gives with goods (a note on their price).
package com.youzan.androidsdk.hybrid.internal;

public class GoodsExtra {
    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }
}
