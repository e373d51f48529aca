/*
 * Callbacks for events of a com.tencent.smtt WebView: page start, progress, finish, errors, URL
 * overrides, plus share requests carrying text, a news id and an image URL.
 */
package app.view.contract;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {
    void onShareRequest(String s, String jsonText, String newsId, String imgUrl);
    void onPageStarted(WebView view);
    void onPageProgress(WebView webView, boolean b);
    void onPageFinished(WebView webView);
    void onReceivedError(WebView webView);
    void onOverrideUrl(WebView webView, boolean b, String url);
}
