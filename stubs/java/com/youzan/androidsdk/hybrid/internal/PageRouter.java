// Stand-in for com.youzan.androidsdk.hybrid.internal.PageRouter (Youzan shop SDK, not served): opens the shop's
// addresses in the shop view. The stand-in shows every address as a web page on top of the view (the SDK's native
// goods, cart and order pages need the shop's data, which no service here gives), and shows errors as a toast. An
// error about the sign-in asks the app to sign the buyer in again.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.ui.YouzanClient;

public class PageRouter {
    private final ViewGroup host;

    public PageRouter(ViewGroup host) {
        this.host = host;
    }

    /** Loads the address in the web page on top, or puts a new one there. */
    public void load(Context context, String url) {
        View top = host.getChildAt(host.getChildCount() - 1);
        if (top instanceof WebPage) {
            ((WebPage) top).loadUrl(url);
        } else {
            WebPage page = new WebPage(context);
            host.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.loadUrl(url);
        }
    }

    public void handleError(Context context, Exception e) {
        if (!MessageBus.instance.sendForResult("getUserInfo", "true")) {
            showError(context, e);
        }
    }

    public void showError(Context context, Exception e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** A shop web page; it tells the shop view when a page has loaded and shares its title and address. */
    static class WebPage extends YouzanBrowser implements YouzanClient {
        WebPage(Context context) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    MessageBus.instance.send("webReady");
                }
            });
        }

        @Override
        public int getPageType() {
            return 0;
        }

        @Override
        public boolean pageCanGoBack() {
            return canGoBack();
        }

        @Override
        public void sharePage() {
            GoodsShareModel model = new GoodsShareModel();
            model.setTitle(getTitle());
            model.setDesc(getTitle());
            model.setLink(getUrl());
            MessageBus.instance.sendForResult("returnShareData", model.toJson());
        }

        @Override
        public boolean receiveFile(int requestCode, Intent data) {
            return isReceiveFileForWebView(requestCode, data);
        }
    }
}
