// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsCardListener (Youzan shop SDK, not served): told of the
// goods card's buy and add-to-cart buttons.
package com.youzan.androidsdk.hybrid.internal;

public interface GoodsCardListener {
    void onBuy(String goodsId);

    void onAddCart();
}
