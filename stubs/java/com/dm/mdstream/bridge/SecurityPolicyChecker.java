// Stand-in for com.dm.mdstream.bridge.SecurityPolicyChecker (recommended-stream SDK, not served): decides whether a
// message from the page at url, with its parameters, reaches the native handlers.
package com.dm.mdstream.bridge;

public interface SecurityPolicyChecker {
    boolean check(String url, String parameters);
}
