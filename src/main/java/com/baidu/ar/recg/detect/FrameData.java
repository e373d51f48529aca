/*
 * Wraps one frame's pixel buffer with its timestamp and size. Width and height start at zero and
 * are set after construction; FrameRecognizer fills them from its read parameters, when those
 * exist, before passing the frame to the detector.
 */
package com.baidu.ar.recg.detect;

import java.nio.ByteBuffer;

public class FrameData {

    private ByteBuffer data;
    private long mTimestamp;

    private int mHeight;
    private int mWidth;

    public FrameData(ByteBuffer data, long ts) {
        this.data = data;
        mTimestamp = ts;
    }


    // getting


    public ByteBuffer getData() {
        return data;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getWidth() {
        return mWidth;
    }


    // setting

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

}
