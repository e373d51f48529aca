/*
 * Serializable holder of a site id and a column attribute type and version, all ints with a plain
 * getter and setter each. Every field starts at 0, and the setters store any value without checks.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class NewsColumnAttBean implements Serializable {
    private int newsSiteId;
    private int newsColumnAttType;
    private int newsColumnAttVersion;

    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    public int getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public void setNewsColumnAttVersion(int newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }
}
