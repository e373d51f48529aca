// Stand-in for com.youzan.androidsdk.model.goods.GoodsDetailModel (Youzan shop SDK, not served): goods as the shop
// describes them (its price in hundredths).
package com.youzan.androidsdk.model.goods;

public class GoodsDetailModel {
    private String title;
    private String alias;
    private String shareUrl;
    private String picUrl;
    private String desc;
    private long numIid;
    private long price;

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDesc() {
        return desc;
    }

    public long getNumIid() {
        return numIid;
    }

    public long getPrice() {
        return price;
    }
}
