/*
 * Holds a mutable width and height for an image as floats, with no checks; both start at 0.0f
 * until they are set.
 */
package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class TopicImageBean implements Serializable {
    private float imageWidth;
    private float imageHeight;

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }
}
