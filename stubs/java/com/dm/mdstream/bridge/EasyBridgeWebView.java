// Stand-in for com.dm.mdstream.bridge.EasyBridgeWebView, the recommended-stream SDK's web view (not served by any
// registry), on the system web view. It loads the stream page plainly and carries a small JavaScript bridge: the
// page posts {"handlerName", "data", "callbackId"} to window.EasyBridge.postMessage; the handler registered under
// that name answers, if the policy checker lets the page's URL through, and the answer goes back to the page as
// window.easyBridge.receive({"callbackId", "data"}). callHandler sends {"handlerName", "data"} the same way. The
// listeners are what the handlers tell the screen.
package com.dm.mdstream.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import jsbridge.BaseBridgeHandler;

public class EasyBridgeWebView extends WebView {

    public interface OnRefreshEnabledListener {
        void onEnabled(boolean enabled);
    }

    public interface OnPullDownRefreshDoneListener {
        void onDone(String message);
    }

    public interface OnWebTitleGotListener {
        void onGotTitle(String title);
    }

    public interface OnWebShareInfoGotListener {
        void onGotShareInfo(ShareInfo shareInfo);
    }

    public interface OnDismissPageListener {
        void onPageDismissed();
    }

    private final Map<String, BaseBridgeHandler> handlers = new HashMap<>();
    private SecurityPolicyChecker policyChecker;
    private OnRefreshEnabledListener refreshEnabledListener;
    private OnPullDownRefreshDoneListener pullDownRefreshDoneListener;
    private OnWebTitleGotListener webTitleGotListener;
    private OnWebShareInfoGotListener webShareInfoGotListener;
    private OnDismissPageListener dismissPageListener;

    public EasyBridgeWebView(Context context) {
        this(context, null);
    }

    public EasyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new PageMessages(), "EasyBridge");
    }

    public void registerHandler(BaseBridgeHandler handler) {
        handlers.put(handler.getName(), handler);
    }

    /** Calls the page's handler of that name; callBack (may be null) gets what the page returns. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
        } catch (JSONException e) {
            return;
        }
        evaluateJavascript(script(message), callBack == null ? null : value -> callBack.onCallBack(value));
    }

    public void setDebuggable(boolean debuggable) {
        WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    public void setPolicyChecker(SecurityPolicyChecker policyChecker) {
        this.policyChecker = policyChecker;
    }

    public OnRefreshEnabledListener getRefreshEnabledListener() {
        return refreshEnabledListener;
    }

    public void setRefreshEnabledListener(OnRefreshEnabledListener refreshEnabledListener) {
        this.refreshEnabledListener = refreshEnabledListener;
    }

    public OnPullDownRefreshDoneListener getPullDownRefreshDoneListener() {
        return pullDownRefreshDoneListener;
    }

    public void setPullDownRefreshDoneListener(OnPullDownRefreshDoneListener pullDownRefreshDoneListener) {
        this.pullDownRefreshDoneListener = pullDownRefreshDoneListener;
    }

    public OnWebTitleGotListener getWebTitleGotListener() {
        return webTitleGotListener;
    }

    public void setWebTitleGotListener(OnWebTitleGotListener webTitleGotListener) {
        this.webTitleGotListener = webTitleGotListener;
    }

    public OnWebShareInfoGotListener getWebShareInfoGotListener() {
        return webShareInfoGotListener;
    }

    public void setWebShareInfoGotListener(OnWebShareInfoGotListener webShareInfoGotListener) {
        this.webShareInfoGotListener = webShareInfoGotListener;
    }

    public OnDismissPageListener getDismissPageListener() {
        return dismissPageListener;
    }

    public void setDismissPageListener(OnDismissPageListener dismissPageListener) {
        this.dismissPageListener = dismissPageListener;
    }

    /** One message from the page, on the main thread. */
    void dispatch(String message) {
        final String name, data, callbackId;
        try {
            JSONObject json = new JSONObject(message);
            name = json.optString("handlerName");
            Object value = json.opt("data");
            data = value == null || value == JSONObject.NULL ? "{}" : value.toString();
            callbackId = json.optString("callbackId");
        } catch (JSONException e) {
            return;
        }
        BaseBridgeHandler handler = handlers.get(name);
        String url = getUrl();
        if (handler == null || (policyChecker != null && (url == null || !policyChecker.check(url, data)))) return;
        handler.handle(data, answer -> {
            if (callbackId.isEmpty()) return;
            JSONObject response = new JSONObject();
            try {
                response.put("callbackId", callbackId);
                response.put("data", answer);
            } catch (JSONException e) {
                return;
            }
            evaluateJavascript(script(response), null);
        });
    }

    private static String script(JSONObject message) {
        return "window.easyBridge && window.easyBridge.receive(" + message + ")";
    }

    private class PageMessages {
        @JavascriptInterface
        public void postMessage(String message) {
            post(() -> dispatch(message));
        }
    }
}
