// Stand-in for com.baidu.ar.recg.CornerPoint (Baidu DuMix AR SDK, not served by the registry): a corner of a recognized image, in frame pixels.
package com.baidu.ar.recg;

public class CornerPoint {
    public float x;
    public float y;

    public CornerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
