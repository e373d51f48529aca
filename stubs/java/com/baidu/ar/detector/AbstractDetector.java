// Stand-in for com.baidu.ar.detector.AbstractDetector (Baidu DuMix AR SDK, not served by the registry): the base of a
// detector that the AR engine sets up, feeds with frames read back as readParams says, and releases; the detector
// reports its start, stop and results to detectorListener. The engine that drives it is not rebuilt here.
package com.baidu.ar.detector;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;

public abstract class AbstractDetector {
    protected PixelReadParams readParams;
    protected DetectorListener detectorListener;

    public abstract String getName();

    protected abstract void setupFrameDetector();

    protected abstract void releaseFrameDetector();

    protected abstract boolean onPixelsRead(FramePixels frame);

    public interface DetectorListener {
        void onDetectorStarted(DetectorStatus status);

        void onDetectorStopped(DetectorStatus status);

        void onDetectorResult(ImageCache result);
    }
}
