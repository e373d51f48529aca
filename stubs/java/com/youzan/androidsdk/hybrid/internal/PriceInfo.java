// Stand-in for com.youzan.androidsdk.hybrid.internal.PriceInfo (Youzan shop SDK, not served): the prices of goods (in
// hundredths) with the extras' note on them.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.goods.GoodsDetailModel;
import com.youzan.androidsdk.model.ump.PromotionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PriceInfo {
    private final List<Long> priceList = new ArrayList<>();
    private String extraInfo;

    public void setData(GoodsDetailModel goods, PromotionModel promotion) {
        priceList.clear();
        if (goods != null) {
            priceList.add(goods.getPrice());
        }
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<Long> getPriceList() {
        return priceList;
    }

    /** The lowest price, with the extras' note after it when there is one. */
    String describe() {
        if (priceList.isEmpty()) {
            return "";
        }
        String price = String.format(Locale.getDefault(), "¥%.2f", priceList.get(0) / 100.0);
        return extraInfo == null ? price : price + " " + extraInfo;
    }
}
