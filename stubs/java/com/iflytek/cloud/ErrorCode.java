// Stand-in for com.iflytek.cloud.ErrorCode (iFlytek speech SDK, not served by the registry).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
