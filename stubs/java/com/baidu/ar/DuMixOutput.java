// Stand-in for com.baidu.ar.DuMixOutput (Baidu DuMix AR SDK, not served by the registry): the texture the engine draws into, and its size.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {
    private final SurfaceTexture texture;
    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        outputWidth = width;
        outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }
}
