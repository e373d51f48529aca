/*
 * Builds a WebParentLayout around a supplied or new WebView, adds its error and load layouts (both
 * hidden) and an optional progress indicator on top. The constructor attaches it right away: as
 * the activity's content view when no parent is set, otherwise into parent. Builder gathers the
 * settings, the constructor copies them, and attach calls createParentLayout, which calls
 * createWebView. getIndicator exposes the indicator for progress updates.
 */
package app.web;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaoe.shop.webcore.R;
import com.xiaoe.shop.webcore.core.uicontroller.BaseIndicatorView;
import com.xiaoe.shop.webcore.core.uicontroller.WebParentLayout;
import com.xiaoe.shop.webcore.core.uicontroller.WebProgressIndicatorView;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;
import com.xiaoe.shop.webcore.core.webview.ICustomWebView;

import java.lang.ref.WeakReference;

import ui.UiUtils;

/**
 * 创建WebView页面布局，包括WebParentLayout、WebView、错误布局、加载布局和进度条
 */

public class WebViewContainer implements WebContainer {
    /**
     * The WebParentLayout from the latest attach call.
     */
    private FrameLayout rootLayout;
    private ViewGroup parent;
    /**
     * -1 appends to parent; any other value is an insert position. Builder leaves it 0, so the
     * layout goes first in parent unless setInsertIndex(-1) is called.
     */
    private int insertIndex;
    private WeakReference<Activity> activityRef;
    /**
     * The view from webView.getAgentWebView(); null when no webView was supplied, in which case
     * createWebView makes a new CustomAndroidWebView.
     */
    private View agentWebView;
    private View errorView;
    private View loadView;

    /**
     * Used only when adding to parent, not for setContentView.
     */
    private ViewGroup.LayoutParams layoutParams;
    private boolean enableIndicator;
    private boolean useCustomIndicator;
    private String indicatorColorString;

    /**
     * Null when the indicator is disabled, or when a custom one was requested but not supplied.
     */
    private ProgressCallback indicator;
    private ICustomWebView webView;
    private WebErrorCallback eventHandler;
    private BaseIndicatorView customIndicator;
    private int indicatorHeight;

    private boolean needsLayoutRefresh;
    private int indicatorColor;

    private int errorLayoutRes = 0;
    private int mainLayoutRes = 0;
    private int loadLayoutRes = 0;


    public WebViewContainer(Builder builder) {
        this.webView = builder.webView;
        this.parent = builder.parent;
        this.insertIndex = builder.insertIndex;
        this.activityRef =new WeakReference<Activity>(builder.activity);
        this.errorView = builder.errorView;
        this.loadView = builder.loadView;
        this.indicatorColor = builder.indicatorColor;
        this.indicatorColorString = builder.indicatorColorString;
        this.indicatorHeight = builder.indicatorHeight;
        this.layoutParams = builder.layoutParams;
        this.errorLayoutRes = builder.errorLayoutRes;
        this.mainLayoutRes = builder.mainLayoutRes;
        this.loadLayoutRes = builder.loadLayoutRes;
        this.enableIndicator = builder.enableIndicator;
        this.useCustomIndicator = builder.useCustomIndicator;
        this.customIndicator = builder.customIndicator;
        this.eventHandler = builder.eventHandler;
        // agentWebView must be read before attach, which uses it through createWebView.
        if (webView != null){
        this.agentWebView = webView.getAgentWebView();}
        this.needsLayoutRefresh = builder.needsLayoutRefresh;

        // Runs last, after every field is copied, since building the layout reads them; a missing
        // or collected activity throws here.
        attach();
    }


    private FrameLayout createParentLayout() {
        WebParentLayout webParentLayout = new WebParentLayout(activityRef.get());
        webParentLayout.setWebErrorCallback(eventHandler);
        webParentLayout.setBackgroundColor(Color.WHITE);
        webParentLayout.setId(R.id.web_parent_layout);
        FrameLayout.LayoutParams webCreateParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView goes in first and fills the layout; views added later, such as the
        // indicator, draw above it.
        View webView = createWebView();
        webParentLayout.addView(webView, webCreateParams);
        webParentLayout.bindWebView(this.webView);
        if (errorView != null) {
            webParentLayout.setErrorView(errorView);
        }
        // The error layout is created and then hidden, so the page starts by showing the WebView.
        webParentLayout.setLayoutRes(errorLayoutRes,
                mainLayoutRes);
        webParentLayout.initErrorLayout();
        webParentLayout.hideErrorLayout();
        if (loadView != null) {
            webParentLayout.setLoadView(loadView);
        }
        // The same goes for the load layout: created, then hidden.
        webParentLayout.setLoadLayoutRes(loadLayoutRes);
        webParentLayout.initLoadLayout();
        webParentLayout.hideLoadLayout();
        if (enableIndicator) {
            if (!useCustomIndicator) {
                WebProgressIndicatorView indicatorView = new WebProgressIndicatorView(activityRef.get());
                // A fixed height converted from dp with WRAP_CONTENT width when indicatorHeight is
                // set, otherwise the indicator's own params.
                FrameLayout.LayoutParams params = indicatorHeight > 0 ?
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dp2px(activityRef.get(), indicatorHeight)) : indicatorView.getIndicatorLayoutParams();
                // -1 means no int color, which is the Builder default, so indicatorColorString is
                // used when no int color was set.
                if (indicatorColor != -1) {
                    indicatorView.setIndicatorColor(indicatorColor);
                } else if (!TextUtils.isEmpty(indicatorColorString)) {
                    indicatorView.setIndicatorColor(indicatorColorString);
                }
                // Pinned to the top edge; the indicator starts GONE.
                params.gravity = Gravity.TOP;
                indicator = indicatorView;
                webParentLayout.addView(indicatorView, params);
                indicatorView.setVisibility(View.GONE);
            } else {
                // With useCustomIndicator set but no view supplied, nothing is added and indicator
                // stays null.
                if (customIndicator != null) {
                    webParentLayout.addView(customIndicator, customIndicator.getIndicatorLayoutParams());
                    indicator = customIndicator;
                    customIndicator.setVisibility(View.GONE);
                }
            }

        }
        return webParentLayout;
    }

    private View createWebView() {

        View view = (agentWebView == null) ? new CustomAndroidWebView(activityRef.get()) : agentWebView;

        return view;
    }

    /**
     * Each call builds a new layout and adds it again, replacing rootLayout; the constructor
     * already calls it once.
     */
    public WebContainer attach() {
        if (activityRef == null || activityRef.get() == null) {
            throw new NullPointerException("mActivity most not to be null!");
        }
        if (parent == null) {
            rootLayout = createParentLayout();
            // default use setContentView.
            UiUtils.getActivity(activityRef.get()).setContentView(rootLayout);
        } else {
            if (insertIndex != -1) {
                rootLayout = createParentLayout();
                // An index beyond parent's child count makes addView throw.
                parent.addView(rootLayout, insertIndex, layoutParams);
            } else {
                rootLayout = createParentLayout();
                parent.addView(rootLayout, layoutParams);
            }
        }
        return this;
    }



    /**
     * Null unless an indicator was added; it is a ProgressCallback, so it can be set on a
     * ProgressDispatcher.
     */
    public ProgressCallback getIndicator() {
        return indicator;
    }


    /**
     * webView容器的构造器
     */
    public static class Builder {
        private Activity activity;
        private ViewGroup parent;
        private int insertIndex;
        private ViewGroup.LayoutParams layoutParams;
        private boolean enableIndicator;
        private boolean useCustomIndicator;
        private BaseIndicatorView customIndicator;
        private boolean needsLayoutRefresh;
        private WebErrorCallback eventHandler;
        private ICustomWebView webView;
        private View errorView;
        private int indicatorColor = -1;
        private String indicatorColorString;
        private int indicatorHeight;
        private int errorLayoutRes;
        private int mainLayoutRes;
        private int loadLayoutRes;
        private View loadView;

        public Builder() {

        }

        public Builder setErrorLayoutRes(int errorLayoutRes) {
            this.errorLayoutRes = errorLayoutRes;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Leaving parent null makes the layout the activity's content view.
         */
        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView customIndicator) {
            this.customIndicator = customIndicator;
            return this;
        }

        public Builder setWebView(ICustomWebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setIndicatorColorString(String indicatorColor) {
            this.indicatorColorString = indicatorColor;
            return this;
        }

        public Builder setEventHandler(WebErrorCallback eventHandler) {
            this.eventHandler = eventHandler;
            return this;
        }

        /**
         * Takes effect only with setEnableIndicator(true), and needs setCustomIndicator to add
         * anything.
         */
        public Builder setUseCustomIndicator(boolean useCustomIndicator) {
            this.useCustomIndicator = useCustomIndicator;
            return this;
        }

        /**
         * Constructs and immediately attaches the layout, so setActivity must come first, and this
         * must run on the main thread, where views may be touched.
         */
        public WebViewContainer build() {
            return new WebViewContainer(this);
        }


        public Builder setMainLayoutRes(int mainLayoutRes) {
            this.mainLayoutRes = mainLayoutRes;
            return this;
        }

        public Builder setLoadView(View loadView) {
            this.loadView = loadView;
            return this;
        }

        public Builder setEnableIndicator(boolean enableIndicator) {
            this.enableIndicator = enableIndicator;
            return this;
        }

        public Builder setLoadLayoutRes(int loadLayoutRes) {
            this.loadLayoutRes = loadLayoutRes;
            return this;
        }

        /**
         * -1 appends; other values are positions in parent.
         */
        public Builder setInsertIndex(int insertIndex) {
            this.insertIndex = insertIndex;
            return this;
        }

        /**
         * Color.WHITE equals the unset marker -1, so passing it leaves indicatorColorString in
         * effect.
         */
        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        /**
         * In dp; 0 or less keeps the indicator view's own layout params.
         */
        public Builder setIndicatorHeight(int height) {
            this.indicatorHeight = height;
            return this;
        }
    }
}
