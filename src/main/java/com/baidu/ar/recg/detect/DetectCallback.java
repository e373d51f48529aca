/*
 * Receives a detector's start and stop events and each detection result.
 */
package com.baidu.ar.recg.detect;

public interface DetectCallback {

    void onStarted(boolean isFirst);

    void onStopped(boolean isLast);

    void onResult(DetectResult result);

}
