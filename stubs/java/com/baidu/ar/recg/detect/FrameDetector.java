// Stand-in for com.baidu.ar.recg.detect.FrameDetector (Baidu DuMix AR SDK, not served by the registry): the native
// image recognizer. No recognition model runs on this host: setup and release report the start and stop to the
// callback, and frames are taken without a result.
package com.baidu.ar.recg.detect;

public class FrameDetector {
    private static final FrameDetector INSTANCE = new FrameDetector();

    private DetectCallback callback;

    public static FrameDetector getInstance() {
        return INSTANCE;
    }

    public void setup(DetectParams params, DetectCallback callback) {
        this.callback = callback;
        callback.onStarted(true);
    }

    public void detect(FrameData data) {
    }

    public void release() {
        if (callback != null) {
            callback.onStopped(true);
            callback = null;
        }
    }
}
