/*
 * Applies the same three-level routing to the X5 SDK's WebChromeClient: each callback goes to the
 * client set with setSystemClient, else to the bound AgentChromeClient, else to the inherited X5
 * behavior. The "system" client here is itself an X5 WebChromeClient, so X5 WebView,
 * ValueCallback, JsResult and ConsoleMessage objects flow through without conversion. Routing is
 * decided afresh on every call from the two fields, and neither setter depends on the other, so
 * setSystemClient and bindAgentClient may be called in either order. Unlike the Android delegate,
 * console messages also reach the agent with its result returned, and the X5 openFileChooser hook
 * is routed as well.
 */
package app.webchrome;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import chromecallback.AgentCustomViewCallback;
import chromecallback.GeolocationPermissionsCallback2;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.xiaoe.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

/**
 * X5 variant: forwards each callback to the set client if one is set, otherwise to the agent
 * client, otherwise to the default implementation.
 */
public class X5ChromeClientDelegate extends com.tencent.smtt.sdk.WebChromeClient {

    /**
     * Holds an X5 WebChromeClient rather than the Android one; while non-null it takes every
     * overridden callback and the agent client is skipped.
     */
    private WebChromeClient systemClient;
    /**
     * Second-priority target, reached only while systemClient is null; with both null the
     * inherited X5 implementation runs.
     */
    private AgentChromeClient agentClient;
    /**
     * Web view stored alongside the agent client by bindAgentClient; protected so subclasses can
     * read it.
     */
    protected ICustomWebView customWebView;

    /**
     * Replaces any earlier client; null hands routing back to the agent client, or to the X5
     * default if no agent is bound.
     */
    public void setSystemClient(WebChromeClient systemClient) {
        this.systemClient = systemClient;
    }

    /**
     * Binds the agent client used when no other client is set, together with its web view.
     */
    public void bindAgentClient(AgentChromeClient client, ICustomWebView webView) {
        // Both fields are overwritten together, so binding again replaces the previous agent and
        // web view pair.
        this.agentClient = client;
        this.customWebView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Whichever client is set decides the result even when it returns null; the next level is
        // tried only when the client field itself is null.
        if (systemClient != null) {
            return systemClient.getDefaultVideoPoster();
        } else if (agentClient != null) {
            return agentClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (systemClient != null) {
            return systemClient.getVideoLoadingProgressView();
        } else if (agentClient != null) {
            return agentClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        // The X5 ValueCallback is handed on untouched, so the chosen handler owns completing it.
        if (systemClient != null) {
            systemClient.getVisitedHistory(valueCallback);
        } else if (agentClient != null) {
            agentClient.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override
    public void onCloseWindow(WebView webView) {
        if (systemClient != null) {
            systemClient.onCloseWindow(webView);
        } else if (agentClient != null) {
            agentClient.onCloseWindow(webView);
        } else {
            super.onCloseWindow(webView);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Here the agent's boolean is returned as well, so once an agent is bound the inherited X5
        // handler never sees console messages.
        if (systemClient != null) {
            return systemClient.onConsoleMessage(consoleMessage);
        } else if (agentClient != null) {
            return agentClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // The result tells the X5 WebView whether a new window will be delivered through message,
        // and it comes from exactly one handler.
        if (systemClient != null) {
            return systemClient.onCreateWindow(webView, isDialog, isUserGesture, message);
        } else if (agentClient != null) {
            return agentClient.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Quota events skip the agent entirely; without a system client the inherited X5 handling
        // receives quotaUpdater.
        if (systemClient != null) {
            systemClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (systemClient != null) {
            systemClient.onGeolocationPermissionsHidePrompt();
        } else if (agentClient != null) {
            agentClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissionsCallback callback) {
        // The X5 client accepts the X5 GeolocationPermissionsCallback directly, and the return
        // ends handling on this path.
        if (systemClient != null) {
            systemClient.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        } else if (agentClient != null) {
            // Adapts the agent's callback type to the X5 one: an invoke from the agent is relayed
            // with the same origin, allow and retain values to the original callback.
            GeolocationPermissionsCallback2 geolocationPermissionsCallback2 = new GeolocationPermissionsCallback2() {
                @Override
                public void invoke(String origin, boolean allow, boolean retain) {
                    callback.invoke(origin, allow, retain);
                }
            };
            agentClient.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback2);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (systemClient != null) {
            systemClient.onHideCustomView();
        } else if (agentClient != null) {
            agentClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }


    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // A true result means the chosen handler has taken charge of confirming or cancelling
        // jsResult; false leaves the dialog to the X5 WebView.
        if (systemClient != null) {
            return systemClient.onJsAlert(webView, url, message, jsResult);
        } else if (agentClient != null) {
            return agentClient.onJsAlert(webView, url, message, jsResult);
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, final JsResult jsResult) {
        if (systemClient != null) {
            return systemClient.onJsBeforeUnload(webView, url, message, jsResult);
        } else if (agentClient != null) {
            return agentClient.onJsBeforeUnload(webView, url, message, jsResult);
        } else {
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
        if (systemClient != null) {
            return systemClient.onJsConfirm(webView, url, message, jsResult);
        } else if (agentClient != null) {
            return agentClient.onJsConfirm(webView, url, message, jsResult);
        } else {
            return super.onJsConfirm(webView, url, message, jsResult);
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // jsPromptResult carries the reply text back to the page; the handler that returns true is
        // responsible for completing it.
        if (systemClient != null) {
            return systemClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        } else if (agentClient != null) {
            return agentClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public boolean onJsTimeout() {
        if (systemClient != null) {
            return systemClient.onJsTimeout();
        } else if (agentClient != null) {
            return agentClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // newProgress is forwarded unchanged to the one handler chosen, so only that handler
        // observes the page reaching full progress.
        if (systemClient != null) {
            systemClient.onProgressChanged(webView, newProgress);
        } else if (agentClient != null) {
            agentClient.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Like the database quota callback, this deprecated X5 hook never reaches the agent;
        // without a system client the inherited handling gets quotaUpdater.
        if (systemClient != null) {
            systemClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (systemClient != null) {
            systemClient.onReceivedIcon(webView, bitmap);
        } else if (agentClient != null) {
            agentClient.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (systemClient != null) {
            systemClient.onReceivedTitle(webView, title);
        } else if (agentClient != null) {
            agentClient.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(webView, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        if (systemClient != null) {
            systemClient.onReceivedTouchIconUrl(webView, url, precomposed);
        } else if (agentClient != null) {
            agentClient.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView webView) {
        if (systemClient != null) {
            systemClient.onRequestFocus(webView);
        } else if (agentClient != null) {
            agentClient.onRequestFocus(webView);
        } else {
            super.onRequestFocus(webView);
        }
    }

    @Override
    public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The X5 IX5WebChromeClient.CustomViewCallback reaches the system client or super
        // unchanged; the agent path builds its own AgentCustomViewCallback instance.
        if (systemClient != null) {
            systemClient.onShowCustomView(view, customViewCallback);
        } else if (agentClient != null) {
            AgentCustomViewCallback customViewCallback2 = new AgentCustomViewCallback() {

            };
            agentClient.onShowCustomView(view, customViewCallback2);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // A true result commits the chosen handler to completing valueCallback later; false lets
        // the X5 default decide how to respond.
        if (systemClient != null) {
            return systemClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        } else if (agentClient != null) {
            return agentClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // Older single-file chooser hook: uploadFile is handed on untouched with acceptType and
        // captureType as received, so the chosen handler owns completing it.
        if (systemClient != null) {
            systemClient.openFileChooser(uploadFile, acceptType, captureType);
        } else if (agentClient != null) {
            agentClient.openFileChooser(uploadFile, acceptType, captureType);
        } else {
            super.openFileChooser(uploadFile, acceptType, captureType);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Same three-way routing as the two-argument onShowCustomView, with requestedOrientation
        // passed through unchanged.
        if (systemClient != null) {
            systemClient.onShowCustomView(view, requestedOrientation, customViewCallback);
        } else if (agentClient != null) {
            AgentCustomViewCallback customViewCallback2 = new AgentCustomViewCallback() {

            };
            agentClient.onShowCustomView(view, requestedOrientation, customViewCallback2);
        } else {
            super.onShowCustomView(view, requestedOrientation, customViewCallback);
        }
    }

}
