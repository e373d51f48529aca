// Stand-in for com.baidu.ar.record.RecordCallback (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean success);

    void onRecorderProcess(int progress);

    void onRecorderComplete(boolean success, String path);
}
