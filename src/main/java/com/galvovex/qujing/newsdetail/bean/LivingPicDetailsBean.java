/*
 * Pairs a picture URL with its link URL as a Serializable value.
 */
package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

public class LivingPicDetailsBean implements Serializable {
    public String picLinkUrl;
    public String pic;

    public LivingPicDetailsBean() {
    }

    /**
     * Takes pic first and picLinkUrl second, the reverse of the field order.
     */
    public LivingPicDetailsBean(String pic, String picLinkUrl) {
        this.pic = pic;
        this.picLinkUrl = picLinkUrl;
    }
}
