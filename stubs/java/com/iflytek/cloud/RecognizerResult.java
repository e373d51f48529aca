// Stand-in for com.iflytek.cloud.RecognizerResult (iFlytek speech SDK, not served by the registry).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
