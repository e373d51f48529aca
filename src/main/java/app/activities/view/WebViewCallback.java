/*
 * Events a com.tencent.smtt WebView host forwards: loading changes, errors with code and text,
 * page start and finish by URL, and category-tagged JSON messages.
 */
package app.activities.view;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {
    void onLoadingChanged(boolean itemExit);

    void onReceivedError(WebView view, int errorCode, String description);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onPageMessage(String category, String jsonMessage);
}
