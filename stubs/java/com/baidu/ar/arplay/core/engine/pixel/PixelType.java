// Stand-in for com.baidu.ar.arplay.core.engine.pixel.PixelType (Baidu DuMix AR SDK, not served by the registry): the pixel format a frame is read back in.
package com.baidu.ar.arplay.core.engine.pixel;

public enum PixelType {
    NV21
}
