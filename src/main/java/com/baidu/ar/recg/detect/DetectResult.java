/*
 * Carries one detection outcome: the timestamp of the frame it belongs to, how long detection
 * took, whether it succeeded or came from a cache, and a file name. Only the timestamp and the
 * file name can be read back; the timestamp can also be replaced after construction.
 */
package com.baidu.ar.recg.detect;

public class DetectResult {
    private long mTimestamp;
    private long durationMs;

    private boolean succeeded;
    private boolean cached;

    private String fileName;


    public DetectResult(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setFileName(String filename) {
        fileName = filename;
    }

    // getting


    public String getFileName() {
        return this.fileName;
    }

    public long getTimestamp() {
        return mTimestamp;
    }


    // setting


    public void setDurationMs(long millis) {
        durationMs = millis;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public void setSucceeded(boolean success) {
        succeeded = success;
    }

    public void setCached(boolean p) {
        cached = p;
    }
}
