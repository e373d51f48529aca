// Stand-in for com.iflytek.cloud.InitListener (iFlytek speech SDK, not served by the registry).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
