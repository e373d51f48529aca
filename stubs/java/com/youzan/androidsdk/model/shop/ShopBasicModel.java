// Stand-in for com.youzan.androidsdk.model.shop.ShopBasicModel (Youzan shop SDK, not served): a shop's id.
package com.youzan.androidsdk.model.shop;

public class ShopBasicModel {
    private long sid;

    public long getSid() {
        return sid;
    }
}
