/*
 * Applies the same page-load routing as the platform client, built on the com.tencent.smtt WebView
 * types. onPageStarted and notifyError fill two URL sets that onPageFinished reads to decide
 * whether to call resetPageState. It then injects the bridge script, flushes startup bridge
 * messages once, and stores the page's cookies from the com.tencent.smtt CookieManager. Both
 * shouldOverrideUrlLoading overloads decode the URL, store it in KvStore, and try the pay prefix,
 * weixin scheme, out-link markers and bridge scheme before the optional UrlInterceptListener and
 * the superclass. There are no API-level checks, so both overloads always run the full routing.
 */
package app.webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xiaoe.shop.webcore.core.bridge.WebViewJavascriptBridge;
import com.xiaoe.shop.webcore.core.webclient.WebClientSettings;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.OutLinkListener;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.PageLoadStateListener;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.PayInterceptListener;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.UrlInterceptListener;
import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

import app.web.WebErrorCallback;
import ar.ixletra.FileUtils;
import cookie.CookieHolder;
import jsbridge.BridgeMessage;
import storage.KvStore;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class X5WebClient extends DelegatingX5WebViewClient {
    /**
     * Filled by notifyError and emptied whole on each page finish; a URL present here at finish
     * time blocks the success reset.
     */
    private Set<String> failedUrls = new HashSet<>();
    /**
     * Filled by onPageStarted and removed on finish, so a finish without a matching start never
     * resets the page state.
     */
    private Set<String> loadingUrls = new HashSet<>();

    private OutLinkListener outLinkListener;
    private PayInterceptListener payInterceptListener;
    private PageLoadStateListener pageLoadStateListener;
    private UrlInterceptListener urlInterceptListener;

    /**
     * Weak references let the activity and error callback be collected; every use checks get() for
     * null.
     */
    private WeakReference<Activity> activity;
    private WeakReference<WebErrorCallback> callback;
    private WebViewJavascriptBridge bridge;

    public X5WebClient(Activity activity, WebClientSettings.Config config) {
        this.activity = new WeakReference<>(activity);
        this.callback = new WeakReference<>(config.errorCallback);
        this.bridge = config.bridge;
    }

    private void notifyError(int errorCode, String description, String failingUrl) {
        // Added even when the callback has been collected, so the reset suppression still applies.
        failedUrls.add(failingUrl);
        if (callback != null && callback.get() != null) {
            callback.get().onShowErrorPage(errorCode, description, failingUrl);
        }
    }

    private boolean openWeixinScheme(String url) {
        if (url.startsWith("weixin://")) {
            try {
                Activity context = activity.get();
                if (context == null) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void setNextClient(com.tencent.smtt.sdk.WebViewClient nextClient) {
        super.setNextClient(nextClient);
    }

    @Override
    public void bind(
        AgentWebViewClient agentWebViewClient, ICustomWebView webView) {
        super.bind(agentWebViewClient, webView);
    }

    public void setOutLinkListener(OutLinkListener outLinkListener) {
        this.outLinkListener = outLinkListener;
    }

    public void setPageLoadStateListener(PageLoadStateListener pageLoadStateListener) {
        this.pageLoadStateListener = pageLoadStateListener;
    }

    public void setPayInterceptListener(PayInterceptListener payInterceptListener) {
        this.payInterceptListener = payInterceptListener;
    }

    public void setUrlInterceptListener(UrlInterceptListener urlInterceptListener) {
        this.urlInterceptListener = urlInterceptListener;
    }

    /**
     * Example: start B, finish B with no error. B is in loadingUrls and not in failedUrls, so
     * resetPageState runs and B is then removed.
     */
    @Override public void onPageFinished(WebView webView, String url) {
        // 本次加载开始过且未出错时才回调加载成功
        if (!failedUrls.contains(url) && loadingUrls.contains(url)) {
            if (callback != null && callback.get() != null) {
                callback.get().resetPageState();
            }
        }

        if (loadingUrls.contains(url)) {
            loadingUrls.remove(url);
        }

        if (!failedUrls.isEmpty()) {
            // Emptied for all URLs, so a failure on one page never blocks the reset of the next.
            failedUrls.clear();
        }

        if (pageLoadStateListener != null) {
            pageLoadStateListener.onPageFinished(url);
        }

        //注入H5需要调用的JS
        String bridgeJSString = FileUtils.readAsset(webView.getContext().getApplicationContext(), "XEWebViewJavascriptBridge.js");
        // The javascript: URL runs the asset's script in the page just finished, and this repeats
        // on every finish.
        webView.loadUrl("javascript:" + bridgeJSString);

        WebViewJavascriptBridge bridge = this.bridge;
        // The startup list is dispatched in order and then set to null, so it is sent only once
        // for this bridge.
        if (bridge != null && bridge.getStartupMessage() != null) {
            for (BridgeMessage message : this.bridge.getStartupMessage()) {
                this.bridge.dispatchMessage(message);
            }
            this.bridge.setStartupMessage(null);
        }

        // Cookies come from the com.tencent.smtt CookieManager, the same engine that loaded the
        // page; a null result is stored as is.
        String cookieStr = CookieManager.getInstance().getCookie(url);
        CookieHolder.getInstance().setCookie(cookieStr);
        super.onPageFinished(webView, url);
    }

    @Override public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!loadingUrls.contains(url)) {
            loadingUrls.add(url);
        }

        if (pageLoadStateListener != null) {
            pageLoadStateListener.onPageStarted(url);
        }

        super.onPageStarted(webView, url, favicon);
    }

    @Override public void onReceivedError(
        WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        // Main-frame errors only, with no API-level guard, unlike the platform client.
        if (request.isForMainFrame()) {
            notifyError(
                webResourceError.getErrorCode(),
                webResourceError.getDescription().toString(),
                request.getUrl().toString());
        }

        super.onReceivedError(webView, request, webResourceError);
    }

    @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        //将url decode
        String rawUrl = url;
        try {
            // On a malformed escape, decoding throws and url stays the raw string.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        KvStore.put("xiaoe_app_target_url", url);

        // 解决微信支付的问题
        if (url.startsWith("https://wx.tenpay.com")) {
            // A listener returning true takes over the pay URL and skips the referer reload.
            if (payInterceptListener != null) {
                if (payInterceptListener.interceptPay(0, url)) {
                    return true;
                }
            }

            Map<String, String> extraHeaders = new HashMap<>();
            // KvStore is initialised only while the activity is alive; the referer read runs
            // either way with a default value.
            if (activity.get() != null) {
                KvStore.init(
                    activity.get().getApplicationContext(),
                    "XIAO_E_SDK");
            }
            String appReturnUrl = (String) KvStore.get("referer", "https://h5-pay.sdk.shop.example");
            extraHeaders.put("referer", appReturnUrl);
            // Reloads the undecoded URL with the referer header and returns true so the WebView
            // does not load it again itself.
            webView.loadUrl(rawUrl, extraHeaders);
            return true;
        }

        // 调起微信
        if (openWeixinScheme(url)) {
            return true;
        }

        // 打开网页链接
        if (url.contains("needoutlink=1") || url.contains("needbrowserlink=1")) {
            // Returns true even with no listener, so marked links never load in this WebView.
            if (outLinkListener != null) {
                outLinkListener.onOutLinkCallBack(url);
            }
            return true;
        }

        // 调用JS方法
        if (url.startsWith("wvjbscheme://return/")) {
            bridge.handlerReturnData(url);
            return true;
        } else if (url.startsWith("wvjbscheme://")) {
            bridge.flushMessageQueue();
            return true;
        }

        if (urlInterceptListener != null) {
            boolean isIntercept = urlInterceptListener.shouldOverrideUrlLoading(url);
            if (!isIntercept) {
                return super.shouldOverrideUrlLoading(webView, url);
            } else {
                return isIntercept;
            }
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override public void onReceivedError(
        WebView webview, int errorCode, String description, String failingUrl) {
        // Every error passed to this overload is reported, for any frame.
        notifyError(errorCode, description, failingUrl);

        super.onReceivedError(webview, errorCode, description, failingUrl);
    }

    /**
     * Mirrors the string overload step by step, but decodes request.getUrl() and reloads that
     * undecoded request URL for pay links.
     */
    @Override public boolean shouldOverrideUrlLoading(
        WebView view, WebResourceRequest request) {
        // 获取webview的url
        String url = request.getUrl().toString();
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        KvStore.put("xiaoe_app_target_url", url);

        if (url.startsWith("https://wx.tenpay.com")) {
            if (payInterceptListener != null) {
                if (payInterceptListener.interceptPay(0, url)) {
                    return true;
                }
            }

            Map<String, String> extraHeaders = new HashMap<>();
            if (activity.get() != null) {
                KvStore.init(
                    activity.get().getApplicationContext(),
                    "XIAO_E_SDK");
            }
            String appReturnUrl = (String) KvStore.get("referer", "https://h5-pay.sdk.shop.example");
            extraHeaders.put("referer", appReturnUrl);
            view.loadUrl(request.getUrl().toString(), extraHeaders);
            return true;
        }

        // 调起微信
        if (openWeixinScheme(url)) {
            return true;
        }

        // 打开网页链接
        if (url.contains("needoutlink=1") || url.contains("needbrowserlink=1")) {
            if (outLinkListener != null) {
                outLinkListener.onOutLinkCallBack(url);
            }
            return true;
        }

        // 调用JS方法
        if (url.startsWith("wvjbscheme://return/")) {
            bridge.handlerReturnData(url);
            return true;
        } else if (url.startsWith("wvjbscheme://")) {
            bridge.flushMessageQueue();
            return true;
        }

        if (urlInterceptListener != null) {
            // Here the listener gets the decoded URL, matching the string overload.
            boolean isIntercept = urlInterceptListener.shouldOverrideUrlLoading(url);
            if (!isIntercept) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                return isIntercept;
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
