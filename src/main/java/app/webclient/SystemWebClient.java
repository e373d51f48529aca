/*
 * Routes page loads for a platform WebView. onPageStarted and notifyError fill two URL sets, and
 * onPageFinished reads them to call resetPageState only after a clean load. Each finished page
 * then gets the bridge script injected, has any startup bridge messages flushed, and has its
 * cookies copied into CookieHolder. Navigation URLs are decoded, stored under a KvStore key, and
 * checked in a fixed order: pay prefix, weixin scheme, out-link markers, bridge scheme, then the
 * optional UrlInterceptListener, and finally the delegating superclass. Listeners are set through
 * setters after construction, and each is skipped while null.
 */
package app.webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

public class SystemWebClient extends DelegatingSystemWebViewClient {
    /**
     * URLs reported by notifyError since the last finished page; onPageFinished empties the whole
     * set, so an error only suppresses the reset for the page that finishes next.
     */
    private Set<String> failedUrls = new HashSet<>();
    /**
     * URLs seen in onPageStarted and not yet finished; a finish for a URL that is not in this set
     * never triggers resetPageState.
     */
    private Set<String> loadingUrls = new HashSet<>();

    private OutLinkListener outLinkListener;
    private PageLoadStateListener pageLoadStateListener;
    private PayInterceptListener payInterceptListener;
    private UrlInterceptListener urlInterceptListener;

    /**
     * Held weakly so this client does not keep the activity or error callback reachable; every use
     * re-reads get() and copes with null.
     */
    private WeakReference<Activity> activity;
    private WeakReference<WebErrorCallback> callback;
    private WebViewJavascriptBridge bridge;

    /**
     * Only the error callback and the bridge are taken from config; the bridge is held strongly,
     * unlike the callback.
     */
    public SystemWebClient(Activity activity, WebClientSettings.Config config) {
        this.activity = new WeakReference<>(activity);

        this.callback = new WeakReference<>(config.errorCallback);
        this.bridge = config.bridge;
    }

    private void notifyError(int errorCode, String description, String failingUrl) {
        // The URL is recorded before the callback check, so even with no live callback the next
        // onPageFinished for that URL skips resetPageState.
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

    /**
     * Both overrides below only forward to the delegating superclass.
     */
    @Override
    public void setNextClient(WebViewClient nextClient) {
        super.setNextClient(nextClient);
    }

    @Override
    public void bind(AgentWebViewClient agentWebViewClient,
            ICustomWebView webView) {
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

    public void setUrlInterceptListener(UrlInterceptListener urlInterceptListener){
        this.urlInterceptListener = urlInterceptListener;
    }


    /**
     * Example: start A, main-frame error on A, finish A. A is in both sets, so resetPageState is
     * skipped; A then leaves loadingUrls and failedUrls is emptied, so a later clean reload of A
     * does reset. This relies on error callbacks arriving before the finish.
     */
    @Override
    public void onPageFinished(android.webkit.WebView webView, String url) {
        // 本次加载开始过且未出错时才回调加载成功
        if (!failedUrls.contains(url) && loadingUrls.contains(url)) {
            if (callback != null && callback.get() != null) {
                callback.get().resetPageState();
            }
        }

        if (loadingUrls.contains(url)) {
            loadingUrls.remove(url);
        }

        // Cleared on every finish, not just for this url, so errors from other URLs never carry
        // over to the next page.
        if (!failedUrls.isEmpty()) {
            failedUrls.clear();
        }


        if (pageLoadStateListener != null) {
            pageLoadStateListener.onPageFinished(url);
        }

        //注入H5需要调用的JS
        String bridgeJSString = FileUtils.readAsset(webView.getContext().getApplicationContext(), "XEWebViewJavascriptBridge.js");
        // The asset is re-read and injected on every finished page, including error pages and
        // reloads.
        webView.loadUrl("javascript:" + bridgeJSString);

        WebViewJavascriptBridge bridge = this.bridge;
        // Startup messages are sent once: the list is set to null after dispatch, so later
        // finishes skip this block.
        if (bridge != null && bridge.getStartupMessage() != null) {
            for (BridgeMessage message : this.bridge.getStartupMessage()) {
                this.bridge.dispatchMessage(message);
            }
            this.bridge.setStartupMessage(null);
        }

        // getCookie returns null when the URL has no cookies, and that null is passed on to
        // CookieHolder as is.
        String cookieStr = CookieManager.getInstance().getCookie(url);
        CookieHolder.getInstance().setCookie(cookieStr);
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
        // A set keeps one entry per URL, so repeated starts of the same URL need only one finish
        // to clear it.
        if (!loadingUrls.contains(url)) {
            loadingUrls.add(url);
        }


        if (pageLoadStateListener != null) {
            pageLoadStateListener.onPageStarted(url);
        }

        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(android.webkit.WebView webView,
            WebResourceRequest request, WebResourceError webResourceError) {
        // api >= 23时，才可以使用这几个API
        int apiLevel = Build.VERSION.SDK_INT;

        // Only main-frame failures reach notifyError here, so a failing subresource neither shows
        // the error page nor blocks the reset; below API 23 this overload reports nothing itself.
        if (request.isForMainFrame() && apiLevel >= Build.VERSION_CODES.M) {
            notifyError(
                    webResourceError.getErrorCode(),
                    webResourceError.getDescription().toString(),
                    request.getUrl().toString());
        }
        super.onReceivedError(webView, request, webResourceError);
    }


    /**
     * Returning true keeps the WebView from loading the URL itself. Checks run on the decoded URL:
     * a link ending in %26needoutlink%3D1 decodes to contain needoutlink=1 and goes to the
     * out-link listener.
     */
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {

        //将url decode
        String rawUrl = url;

        try {
            // A malformed escape such as a lone % throws IllegalArgumentException, leaving url as
            // the raw string for the checks below.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Stored before any routing, so every URL passing through this method is recorded
        // whichever branch handles it.
        KvStore.put("xiaoe_app_target_url", url);

        // 解决微信支付的问题
        if (url.startsWith("https://wx.tenpay.com")) {
            // A listener returning true takes over the pay URL; otherwise the page loads it with
            // the referer header below.
            if (payInterceptListener != null) {
                if (payInterceptListener.interceptPay(0, url))
                    return true;
            }

            Map<String, String> extraHeaders = new HashMap<>();
            // KvStore is initialised only while the activity is alive; the read below runs either
            // way with a default value.
            if (activity.get() != null) {
                KvStore.init(
                        activity.get().getApplicationContext(),
                        "XIAO_E_SDK");
            }
            String appReturnUrl = (String) KvStore.get("referer", "https://h5-pay.sdk.shop.example");
            extraHeaders.put("referer", appReturnUrl);
            // Loads rawUrl rather than the decoded form, so the original percent-encoding is kept,
            // and true stops the WebView's own load of the same URL.
            webView.loadUrl(rawUrl, extraHeaders);
            return true;
        }

        // 调起微信
        if (openWeixinScheme(url)) {
            return true;
        }

        // 打开网页链接
        if (url.contains("needoutlink=1") || url.contains("needbrowserlink=1")) {
            // The URL is consumed even with no listener set, so such links never load inside this
            // WebView.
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

        // The listener sees the decoded URL; when it declines, the superclass decides.
        if (urlInterceptListener != null) {
            boolean isIntercept = urlInterceptListener.shouldOverrideUrlLoading(url);
            if (!isIntercept){
                return super.shouldOverrideUrlLoading(webView, url);
            }else {
                return isIntercept;
            }
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * This overload reports every error it receives, with no main-frame filter.
     */
    @Override
    public void onReceivedError(android.webkit.WebView webview, int errorCode,
            String description, String failingUrl) {
        notifyError(errorCode, description, failingUrl);

        super.onReceivedError(webview, errorCode, description, failingUrl);

    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
            WebResourceRequest request) {

        // From API 24 the full routing runs; below it only the interceptor and the superclass
        // decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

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
                // Loads the request URL's original string, the same undecoded form the string
                // overload loads.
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
                // Unlike the string overload, the listener here receives the raw request URL, not
                // the decoded one.
                boolean isIntercept = urlInterceptListener.shouldOverrideUrlLoading(request.getUrl().toString());
                if (!isIntercept){
                    return super.shouldOverrideUrlLoading(view, request);
                }else {
                    return isIntercept;
                }
            }

            return super.shouldOverrideUrlLoading(view, request);

        } else{
            if (urlInterceptListener != null) {
                boolean isIntercept = urlInterceptListener.shouldOverrideUrlLoading(request.getUrl().toString());
                if (!isIntercept){
                    return super.shouldOverrideUrlLoading(view, request);
                }else {
                    return isIntercept;
                }
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }


}
