// Stand-in for com.youzan.androidsdk.model.shop.ShopStatusModel (Youzan shop SDK, not served): which parts a shop
// has set up.
package com.youzan.androidsdk.model.shop;

public class ShopStatusModel {
    private boolean setShoppingCart;
    private boolean setCustomerReviews;

    public boolean isSetShoppingCart() {
        return setShoppingCart;
    }

    public boolean isSetCustomerReviews() {
        return setCustomerReviews;
    }
}
