/*
 * Callback that receives one message string as its result.
 */
package app.view.contract;

public interface WxSubMsgCallback {
    void sendWxSubMsgResult(String msg);
}
