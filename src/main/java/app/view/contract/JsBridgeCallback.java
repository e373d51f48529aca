/*
 * Callback that receives two kinds of string message from a JS bridge.
 */
package app.view.contract;

public interface JsBridgeCallback {
    void onJsResult(String result);
    void onJsCall(String result);
}
