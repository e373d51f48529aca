package store;

import com.tencent.smtt.sdk.WebView;

/**
 * What the shop page's script asks of the full-screen service page that shows it: share, check
 * the login, show or hide the bottom columns and the title, go back a page or close the window.
 */
public interface StoreListener {
    /**
     * The share's title, link, text and picture, as the page's script sends them.
     */
    void showShareDialog(String title, String shareLink, String content, String shareImageUrl);

    void checkIsLogin(WebView webView);

    void setBottomColumnsVisiable(WebView webView, boolean visiable);

    void setTitleVisiable(WebView webView, boolean visiable, String title);

    void webviewGoBack(WebView webView);

    /**
     * Closes the whole window, where webviewGoBack steps back a single page.
     */
    void windowsBack(WebView webView);
}
