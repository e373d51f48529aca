// Stand-in for com.baidu.ar.arplay.core.engine.pixel.PixelReadParams (Baidu DuMix AR SDK, not served by the registry):
// how the AR engine reads a camera frame back for a detector. The stand-in hands the algorithm the frame at the output size.
package com.baidu.ar.arplay.core.engine.pixel;

public class PixelReadParams {
    private final PixelType pixelType;
    private int outputWidth;
    private int outputHeight;

    public PixelReadParams(PixelType pixelType) {
        this.pixelType = pixelType;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    public int getAlgoWidth() {
        return outputWidth;
    }

    public int getAlgoHeight() {
        return outputHeight;
    }
}
