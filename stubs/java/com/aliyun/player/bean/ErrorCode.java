// Stand-in for com.aliyun.player.bean.ErrorCode (Aliyun player SDK, not served by the registry).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_GENERAL_EIO(0x20020002),
    ERROR_DATASOURCE_EMPTYURL(0x20030001),
    ERROR_LOADING_TIMEOUT(0x20030002);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
