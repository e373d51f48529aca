// Stand-in for com.xiaoe.shop.webcore.core.uicontroller.WebParentLayout (XiaoE shop SDK, not served by the
// registry): the frame that holds a shop page's web view, its error layout and its loading layout. The error
// layout (the given view, the given layout, or a plain text) reloads the page when tapped; the loading layout is
// the given view, the given layout, or a spinner.
package com.xiaoe.shop.webcore.core.uicontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

import app.web.WebErrorCallback;

public class WebParentLayout extends FrameLayout {
    private ICustomWebView webView;
    private View errorView;
    private int errorLayoutRes;
    private int reloadViewId;
    private View loadView;
    private int loadLayoutRes;

    public WebParentLayout(Context context) {
        super(context);
    }

    /** The callback shows and hides this layout's error page from then on. */
    public void setWebErrorCallback(WebErrorCallback callback) {
        if (callback != null) {
            callback.bindLayout(this);
        }
    }

    public void bindWebView(ICustomWebView webView) {
        this.webView = webView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    /**
     * @param errorLayoutRes the error layout, used when no error view was set (0: a plain text)
     * @param reloadViewId   the view in it that reloads the page when tapped (0: the whole layout)
     */
    public void setLayoutRes(int errorLayoutRes, int reloadViewId) {
        this.errorLayoutRes = errorLayoutRes;
        this.reloadViewId = reloadViewId;
    }

    public void initErrorLayout() {
        if (errorView == null) {
            if (errorLayoutRes != 0) {
                errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
            } else {
                TextView text = new TextView(getContext());
                text.setText("页面加载失败，点击重试");
                text.setTextColor(Color.DKGRAY);
                text.setBackgroundColor(Color.WHITE);
                text.setGravity(Gravity.CENTER);
                errorView = text;
            }
        }
        if (errorView.getParent() == null) {
            addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View reload = reloadViewId != 0 ? errorView.findViewById(reloadViewId) : null;
        (reload != null ? reload : errorView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorLayout();
                reloadPage();
            }
        });
    }

    public void showErrorLayout() {
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.bringToFront();
        }
    }

    public void hideErrorLayout() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void setLoadView(View loadView) {
        this.loadView = loadView;
    }

    public void setLoadLayoutRes(int loadLayoutRes) {
        this.loadLayoutRes = loadLayoutRes;
    }

    public void initLoadLayout() {
        if (loadView == null) {
            loadView = loadLayoutRes != 0
                    ? LayoutInflater.from(getContext()).inflate(loadLayoutRes, this, false)
                    : new ProgressBar(getContext());
        }
        if (loadView.getParent() == null) {
            addView(loadView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideLoadLayout() {
        if (loadView != null) {
            loadView.setVisibility(GONE);
        }
    }

    private void reloadPage() {
        // Without a bound web view, the page is the first child, where the container puts it.
        View view = webView != null ? webView.getAgentWebView() : getChildAt(0);
        if (view instanceof android.webkit.WebView) {
            ((android.webkit.WebView) view).reload();
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) view).reload();
        }
    }
}
