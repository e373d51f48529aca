// Stand-in for com.youzan.androidsdk.hybrid.internal.DetailSource (Youzan shop SDK, not served): the goods page as
// its loader sees it.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;
import com.youzan.androidsdk.model.shop.ShopBasicModel;
import com.youzan.androidsdk.model.shop.ShopStatusModel;
import com.youzan.androidsdk.model.ump.PromotionModel;

public interface DetailSource {
    interface DetailSourceListener {
        void showPage(String url);

        void onGoodsLoaded(GoodsDetailModel goods, PromotionModel promotion, ShopStatusModel shopStatus,
                           ShopBasicModel shopBasic, GoodsExtra goodsExtra);

        void onError(String message);

        long getNumIid();

        String getAlias();

        void onWebReady();
    }
}
