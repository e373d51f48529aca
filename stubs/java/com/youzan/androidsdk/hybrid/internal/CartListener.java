// Stand-in for com.youzan.androidsdk.hybrid.internal.CartListener (Youzan shop SDK, not served): the cart page as its
// presenter sees it (ErrorListener carries the cart's answers as well as its errors).
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.YouzanException;
import com.youzan.androidsdk.model.trade.TradeCartGoodsModel;

import java.util.List;

public interface CartListener {
    interface ErrorListener {
        void onError(YouzanException e);

        String getKdtId();

        /** 1 the empty cart, 2 the goods, 3 the invalid goods alone, 4 both lists. */
        void setViewState(int state);

        void setInvalidGoods(List<TradeCartGoodsModel> goodsList);

        void setValidGoods(List<TradeCartGoodsModel> goodsList);

        void setShopInfo(String iconUrl, String name, String desc);

        void openUrl(String url);

        void onGoodsRemoved(List<TradeCartGoodsModel> goodsList);

        void onPageReady();
    }
}
