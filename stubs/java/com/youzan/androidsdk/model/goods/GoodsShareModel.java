// Stand-in for com.youzan.androidsdk.model.goods.GoodsShareModel (Youzan shop SDK, not served): goods to share.
package com.youzan.androidsdk.model.goods;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsShareModel {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String timeLineTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTimeLineTitle(String timeLineTitle) {
        this.timeLineTitle = timeLineTitle;
    }

    /** The share data as the shop page hands it on (the keys that AbsShareEvent reads). */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("title", title);
            o.put("desc", desc);
            o.put("link", link);
            o.put("img_url", imgUrl);
            o.put("timeline_title", timeLineTitle);
        } catch (JSONException e) {
            // put fails only on a non-finite number; these are strings
        }
        return o.toString();
    }
}
