/*
 * Routes the X5 browser's page, resource, error and input callbacks to one of three handlers in a
 * fixed order of precedence. When a next client is set, a callback goes to it with the original X5
 * view. Otherwise, when bind has supplied an agent, the agent gets the bound custom web view in
 * place of the X5 view, and with neither present the base class handles the callback. Page starts
 * and request-based errors reach both the agent and the base class. Certificate errors are always
 * cancelled, and URL-loading checks sync cookies through the bound view first, so bind must run
 * before pages load.
 */
package app.webclient;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xiaoe.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

public class DelegatingX5WebViewClient extends WebViewClient {

    /**
     * Second-choice handler, reached only while nextClient is null.
     */
    private AgentWebViewClient agentClient;
    private static final String[] trustedDomains = new String[]{"vendor-one.example", "vendor-two.example"};
    /**
     * Passed to the agent instead of the X5 view and used for cookie sync in both
     * shouldOverrideUrlLoading overloads.
     */
    protected ICustomWebView webView;
    /**
     * Highest-precedence delegate: when it is non-null, the agent and the base class are skipped
     * for each forwarded callback.
     */
    private WebViewClient nextClient;
    /**
     * Passing null restores routing to the agent or the base class.
     */
    public void setNextClient(WebViewClient nextClient){ this.nextClient = nextClient; }

    /**
     * Stores both references without checks. A null agent makes callbacks fall through to the base
     * class, but a null webView makes the cookie sync in shouldOverrideUrlLoading throw
     * NullPointerException.
     */
    public void bind(AgentWebViewClient agentClient, ICustomWebView webView){
        this.agentClient = agentClient;
        this.webView = webView;
    }

    /**
     * The next client is tried first, then the agent with the bound view, then the base class,
     * stopping at the first one present.
     */
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload){
        if(nextClient != null){
            nextClient.doUpdateVisitedHistory(view, url, isReload);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.doUpdateVisitedHistory(this.webView, url, isReload);
            return;
        }

        super.doUpdateVisitedHistory(view, url, isReload);
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend){
        if(nextClient != null){
            nextClient.onFormResubmission(view, dontResend, resend);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onFormResubmission(this.webView, dontResend, resend);
            return;
        }

        super.onFormResubmission(view, dontResend, resend);
    }

    public void onLoadResource(WebView view, String url){
        if(nextClient != null){
            nextClient.onLoadResource(view, url);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onLoadResource(this.webView, url);
            return;
        }

        super.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url){
        if(nextClient != null){
            nextClient.onPageFinished(view, url);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onPageFinished(this.webView, url);
            return;
        }

        super.onPageFinished(view, url);
    }

    /**
     * No return follows the agent call, so with an agent bound, both the agent and the base class
     * see the page start.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon){
        if(nextClient != null){
            nextClient.onPageStarted(view, url, favicon);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onPageStarted(this.webView, url, favicon);
        }

        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedClientCertRequest(WebView view, com.tencent.smtt.export.external.interfaces.ClientCertRequest request){
        if(nextClient != null){
            nextClient.onReceivedClientCertRequest(view, request);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedClientCertRequest(this.webView, request);
            return;
        }

        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * As in onPageStarted, the agent call is followed by the base-class call; a next client still
     * short-circuits both.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
        if(nextClient != null){
            nextClient.onReceivedError(view, request, error);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedError(this.webView, request, error);
        }

        super.onReceivedError(view, request, error);
    }

    /**
     * In this code-based overload, the agent handles the error alone and the base class is
     * skipped.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        if(nextClient != null){
            nextClient.onReceivedError(view, errorCode, description, failingUrl);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedError(this.webView, errorCode, description, failingUrl);
            return;
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm){
        if(nextClient != null){
            nextClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedHttpAuthRequest(this.webView, handler, host, realm);
            return;
        }

        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
        if(nextClient != null){
            nextClient.onReceivedHttpError(view, request, errorResponse);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedHttpError(this.webView, request, errorResponse);
            return;
        }

        super.onReceivedHttpError(view, request, errorResponse);
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args){
        if(nextClient != null){
            nextClient.onReceivedLoginRequest(view, realm, account, args);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onReceivedLoginRequest(this.webView, realm, account, args);
            return;
        }

        super.onReceivedLoginRequest(view, realm, account, args);
    }

    // Pages with certificate errors are not loaded.
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
        // Cancels every SSL error without consulting the next client or the agent, so neither can
        // change the outcome.
        handler.cancel();
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale){
        if(nextClient != null){
            nextClient.onScaleChanged(view, oldScale, newScale);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onScaleChanged(this.webView, oldScale, newScale);
            return;
        }

        super.onScaleChanged(view, oldScale, newScale);
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg){
        if(nextClient != null){
            nextClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onTooManyRedirects(this.webView, cancelMsg, continueMsg);
            return;
        }

        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event){
        if(nextClient != null){
            nextClient.onUnhandledKeyEvent(view, event);
            return;
        }

        if(this.agentClient != null){
            this.agentClient.onUnhandledKeyEvent(this.webView, event);
            return;
        }

        super.onUnhandledKeyEvent(view, event);
    }

    /**
     * When the agent is set, its response is returned; otherwise super's response is returned.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request){
        // A null response from the next client or the agent is returned as is; it does not fall
        // through to the base class.
        if(nextClient != null)
            return nextClient.shouldInterceptRequest(view, request);

        if(this.agentClient != null){
            return this.agentClient.shouldInterceptRequest(this.webView, request);
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url){
        if(nextClient != null)
            return nextClient.shouldInterceptRequest(view, url);

        if(this.agentClient != null){
            // In this overload, the agent receives only the URL string and no view.
            return this.agentClient.shouldInterceptRequest(url);
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * The base class is asked only when both delegates are absent.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event){
        if(nextClient != null)
            return nextClient.shouldOverrideKeyEvent(view, event);

        if(this.agentClient != null)
            return this.agentClient.shouldOverrideKeyEvent(this.webView, event);

        return super.shouldOverrideKeyEvent(view, event);
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
        // The cookie sync runs before delegation on every call, whichever handler then decides;
        // the request's Uri is turned into a string for it.
        this.webView.syncCookie(request.getUrl().toString(), null);

        if(nextClient != null)
            return nextClient.shouldOverrideUrlLoading(view, request);

        if(this.agentClient != null)
            return this.agentClient.shouldOverrideUrlLoading(this.webView, request);

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // Mirrors the request overload: cookies are synced for the URL first, then the usual
        // precedence applies.
        this.webView.syncCookie(url, null);

        if(nextClient != null)
            return this.nextClient.shouldOverrideUrlLoading(view, url);

        if(this.agentClient != null)
            return this.agentClient.shouldOverrideUrlLoading(this.webView, url);

        return super.shouldOverrideUrlLoading(view, url);
    }
}
