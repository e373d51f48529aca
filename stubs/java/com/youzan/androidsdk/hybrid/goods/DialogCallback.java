// Stand-in for com.youzan.androidsdk.hybrid.goods.DialogCallback (Youzan shop SDK, not served): told of the goods
// card's buy and add-to-cart buttons.
package com.youzan.androidsdk.hybrid.goods;

public interface DialogCallback {
    void onBuy(String goodsId);

    void onAddCart();
}
