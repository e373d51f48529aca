// Stand-in for com.baidu.ar.DuMixCallback (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean success, DuMixInput input, DuMixOutput output);

    void onCaseCreate(boolean success, String caseId, String errorInfo);

    void onCaseDestroy();

    void onRelease();

    void onError(DuMixErrorType type, String errorInfo, String componentName);
}
