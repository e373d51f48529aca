// Stand-in for com.youzan.androidsdk.hybrid.internal.SkuModel (Youzan shop SDK, not served): the kinds (SKUs) goods
// come in, with their prices. Goods from the stand-in shop come in one kind.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;

import java.util.List;

public class SkuModel {
    private GoodsDetailModel goods;
    private List<Long> prices;

    public void setData(GoodsDetailModel goods, List<Long> prices) {
        this.goods = goods;
        this.prices = prices;
    }
}
