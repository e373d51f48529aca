// Stand-in for com.baidu.ar.detector.DetectorStatus (Baidu DuMix AR SDK, not served by the registry):
// a detector's start or stop, by the detector's name, with whether the step went through.
package com.baidu.ar.detector;

public class DetectorStatus {
    private final String detectorName;
    private final boolean success;

    public DetectorStatus(String detectorName, boolean success) {
        this.detectorName = detectorName;
        this.success = success;
    }
}
