// Stand-in for com.xiaoe.shop.webcore.core.webclient.webviewclient.AgentWebViewClient (XiaoE shop SDK, not served
// by the registry): the web view client that a page's host may put in for the shop's web view, system or X5. Each
// callback answers as the web view's own default does (the web view loads the URL, no response is put in, nothing
// is handled); a host overrides what it handles.
package com.xiaoe.shop.webcore.core.webclient.webviewclient;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

/**
 * Most callbacks take the shop's ICustomWebView rather than a concrete web view; the X5
 * shouldInterceptRequest(String) takes no view at all. Each decision object is settled at once:
 * cert requests and auth handlers are cancelled, a form is not resent and a redirect loop is
 * cancelled, unless a subclass overrides them.
 */
public class AgentWebViewClient {

    public void doUpdateVisitedHistory(ICustomWebView view, String url, boolean isReload) {
    }

    public void onFormResubmission(ICustomWebView view, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void onLoadResource(ICustomWebView view, String url) {
    }

    public void onPageCommitVisible(ICustomWebView view, String url) {
    }

    public void onPageFinished(ICustomWebView view, String url) {
    }

    public void onPageStarted(ICustomWebView view, String url, Bitmap favicon) {
    }

    public void onReceivedError(ICustomWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedLoginRequest(ICustomWebView view, String realm, String account, String args) {
    }

    public void onScaleChanged(ICustomWebView view, float oldScale, float newScale) {
    }

    public void onTooManyRedirects(ICustomWebView view, Message cancelMsg, Message continueMsg) {
        cancelMsg.sendToTarget();
    }

    public void onUnhandledKeyEvent(ICustomWebView view, KeyEvent event) {
    }

    public boolean shouldOverrideKeyEvent(ICustomWebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(ICustomWebView view, String url) {
        return false;
    }

    // The system web view.

    public void onReceivedClientCertRequest(ICustomWebView view, ClientCertRequest request) {
        request.cancel();
    }

    public void onReceivedError(ICustomWebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpAuthRequest(ICustomWebView view, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    public void onReceivedHttpError(ICustomWebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public WebResourceResponse shouldInterceptRequest(ICustomWebView view, WebResourceRequest request) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(ICustomWebView view, String url) {
        return null;
    }

    public boolean shouldOverrideUrlLoading(ICustomWebView view, WebResourceRequest request) {
        return false;
    }

    // The X5 web view.

    public void onReceivedClientCertRequest(ICustomWebView view,
                                            com.tencent.smtt.export.external.interfaces.ClientCertRequest request) {
        request.cancel();
    }

    public void onReceivedError(ICustomWebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
                                com.tencent.smtt.export.external.interfaces.WebResourceError error) {
    }

    public void onReceivedHttpAuthRequest(ICustomWebView view,
                                          com.tencent.smtt.export.external.interfaces.HttpAuthHandler handler,
                                          String host, String realm) {
        handler.cancel();
    }

    public void onReceivedHttpError(ICustomWebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
                                    com.tencent.smtt.export.external.interfaces.WebResourceResponse errorResponse) {
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
            ICustomWebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return null;
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    public boolean shouldOverrideUrlLoading(ICustomWebView view,
                                            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return false;
    }
}
