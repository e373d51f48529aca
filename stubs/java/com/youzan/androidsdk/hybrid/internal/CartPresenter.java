// Stand-in for com.youzan.androidsdk.hybrid.internal.CartPresenter (Youzan shop SDK, not served): the cart page's
// data. No shop service is behind it: the cart is empty, nothing is checked out or paid, and goods the buyer
// deletes leave the page.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.trade.TradeCartGoodsModel;

import java.util.List;

public class CartPresenter {
    private final CartListener.ErrorListener view;

    public CartPresenter(CartListener.ErrorListener view) {
        this.view = view;
    }

    public void load(String kdtId) {
        start();
    }

    public void start() {
        view.setViewState(1);
        view.onPageReady();
    }

    public void deleteGoods(String kdtId, List<TradeCartGoodsModel> goods) {
        view.onGoodsRemoved(goods);
    }

    /** No shop takes the order, so nothing is checked out. */
    public void checkout(String kdtId, List<TradeCartGoodsModel> goods) {
    }
}
