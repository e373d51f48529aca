/*
 * Serializable share target holding an icon resource int, route title, item title, picture string
 * and url. All fields are private with getters only, so they keep what the five-argument
 * constructor stored; the no-argument constructor leaves the strings null and the icon 0.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ShareRouteBean implements Serializable {
    private String shareRouteTitle;
    private int shareRouteImg;
    private String title;
    private String pic1;
    private String url;

    public ShareRouteBean() {
    }

    /**
     * Takes the item title last, after pic1 and url, unlike the field order above.
     */
    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url, String title) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
        this.title = title;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getTitle() {
        return title;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }
}
