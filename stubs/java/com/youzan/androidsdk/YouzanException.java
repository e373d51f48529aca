// Stand-in for com.youzan.androidsdk.YouzanException (Youzan shop SDK, not served): an error the shop answered, with
// its code.
package com.youzan.androidsdk;

public class YouzanException extends Exception {
    private final int code;

    public YouzanException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
