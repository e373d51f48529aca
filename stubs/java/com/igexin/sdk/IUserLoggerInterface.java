// Stand-in for com.igexin.sdk.IUserLoggerInterface (Getui push, not served by the registry).
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
