/*
 * Wraps a DetectResult for the framework listener and copies the detector name and the result's
 * timestamp into the ImageCache base.
 */
package com.baidu.ar.recg.detect;

import com.baidu.ar.detector.ImageCache;

public class ResultMessage extends ImageCache {

    private DetectResult result;

    public ResultMessage(String pn, DetectResult re) {
        this.result = re;
        setDetectorName(pn);
        setTimestamp(re.getTimestamp());
    }

    public DetectResult getResult() {
        return result;
    }
}
