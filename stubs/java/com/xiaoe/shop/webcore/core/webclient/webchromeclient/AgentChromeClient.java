// Stand-in for com.xiaoe.shop.webcore.core.webclient.webchromeclient.AgentChromeClient (XiaoE shop SDK, not served
// by the registry): the chrome client that a page's host may put in for the system or X5 web view. Each callback
// answers as the web view's own default does (nothing handled, no poster, no new window); a host overrides what
// it handles.
package com.xiaoe.shop.webcore.core.webclient.webchromeclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import chromecallback.AgentCustomViewCallback;
import chromecallback.GeolocationPermissionsCallback2;

/**
 * Extends nothing, so these methods run only when a caller forwards the web view's events to them.
 * Callbacks that differ by web view come as two overload sets: one with android.webkit types and
 * one with the X5 smtt types. A subclass overrides the set for the web view it serves. Only
 * openFileChooser acts on its argument: it hands the upload callback null at once, which ends the
 * pick with no file.
 */
public class AgentChromeClient {

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback2 callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsTimeout() {
        return true;
    }

    public void onShowCustomView(View view, AgentCustomViewCallback callback) {
    }

    public void onShowCustomView(View view, int requestedOrientation, AgentCustomViewCallback callback) {
    }

    // The system web view.

    public void onCloseWindow(WebView view) {
    }

    public boolean onConsoleMessage(ConsoleMessage message) {
        return false;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(WebView view) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    // The X5 web view.

    public void onCloseWindow(com.tencent.smtt.sdk.WebView view) {
    }

    public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage message) {
        return false;
    }

    public boolean onCreateWindow(com.tencent.smtt.sdk.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message,
                             com.tencent.smtt.export.external.interfaces.JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(com.tencent.smtt.sdk.WebView view, String url, String message,
                                    com.tencent.smtt.export.external.interfaces.JsResult result) {
        return false;
    }

    public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message,
                               com.tencent.smtt.export.external.interfaces.JsResult result) {
        return false;
    }

    public boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue,
                              com.tencent.smtt.export.external.interfaces.JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
    }

    public void onReceivedIcon(com.tencent.smtt.sdk.WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
    }

    public void onReceivedTouchIconUrl(com.tencent.smtt.sdk.WebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(com.tencent.smtt.sdk.WebView view) {
    }

    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                     com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }
}
