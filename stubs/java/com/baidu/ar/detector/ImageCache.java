// Stand-in for com.baidu.ar.detector.ImageCache (Baidu DuMix AR SDK, not served by the registry):
// the base of a detector's result message, naming the detector and the timestamp of the frame it came from.
package com.baidu.ar.detector;

public class ImageCache {
    private String detectorName;
    private long timestamp;

    public void setDetectorName(String name) {
        detectorName = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
