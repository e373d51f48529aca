// Stand-in for com.youzan.androidsdk.model.trade.TradePaidModel (Youzan shop SDK, not served): the answer about an
// order after payment, with its share data and the extras of a paid promotion or a fission coupon.
package com.youzan.androidsdk.model.trade;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class TradePaidModel {
    private Order order;
    private boolean allowShare;
    private GoodsShareModel share;
    private String paidPromotionExt;
    private boolean paidPromotion;
    private String fissionExt;
    private boolean hasFission;

    public Order getOrder() {
        return order;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public GoodsShareModel getShare() {
        return share;
    }

    public String getPaidPromotionExt() {
        return paidPromotionExt;
    }

    public boolean isPaidPromotion() {
        return paidPromotion;
    }

    public String getFissionExt() {
        return fissionExt;
    }

    public boolean isHasFission() {
        return hasFission;
    }

    public static class Order {
        private String detailUrl;

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
