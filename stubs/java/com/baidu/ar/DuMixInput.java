// Stand-in for com.baidu.ar.DuMixInput (Baidu DuMix AR SDK, not served by the registry): the camera texture the engine reads.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {
    private final SurfaceTexture texture;
    private final int width;
    private final int height;
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
