// Stand-in for com.baidu.ar.arplay.core.engine.pixel.FramePixels (Baidu DuMix AR SDK, not served by the registry):
// one camera frame that the AR engine read back, its pixels and its timestamp.
package com.baidu.ar.arplay.core.engine.pixel;

import java.nio.ByteBuffer;

public class FramePixels {
    private final ByteBuffer pixels;
    private final long timestamp;

    public FramePixels(ByteBuffer pixels, long timestamp) {
        this.pixels = pixels;
        this.timestamp = timestamp;
    }

    public ByteBuffer getPixelsAddress() {
        return pixels;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
