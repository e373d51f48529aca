package store;

import com.tencent.smtt.sdk.WebView;

/**
 * What the shop page's script asks of the tab that shows it: share a product, check the login,
 * show or hide the bottom columns and the title, go back and reload.
 */
public interface StoreActionListener {
    /**
     * The share's title, link, description and picture, as the page's script passes them.
     */
    void showShareDialog(String title, String url, String desc, String imageUrl);

    void checkIsLogin(WebView webView);

    /**
     * True shows the bottom columns, false hides them.
     */
    void setBottomColumnsVisiable(WebView webView, boolean visiable);

    void webviewGoBack(WebView webView);

    void reload(WebView webView);

    void setTitleVisiable(WebView webView, boolean visiable, String leftTitle);
}
