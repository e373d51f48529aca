/*
 * Hosts a bridged WebView page inside a pull-to-refresh layout, wiring the page's bridge calls to
 * native behaviour such as titles, share data, refresh completion, page dismissal and file
 * picking. The view lifecycle sets things up in order: onCreateView inflates the layout,
 * onViewCreated looks up the views, and onActivityCreated builds the ActivityContext, runs init
 * and only then loads h5Url. Refresh is shared with the page: onRefresh shows the spinner and asks
 * the page to refresh, and the spinner is cleared by onPageFinished or by onDone. File chooser
 * requests started by StreamWebChromeClient come back through onRequestPermissionsResult and
 * onActivityResult.
 */
package com.dm.mdstream.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dm.logger.Logger;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.R;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.SecurityPolicyChecker;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.utils.MediumUtils;

import uploadMessage.AppKeyCheckedHandler;
import uploadMessage.DismissPageHandler;
import uploadMessage.DismissPullDownRefreshHandler;
import uploadMessage.GetNativeContextInfoHandler;
import uploadMessage.OpenPageHandler;
import uploadMessage.SetNativeContextInfoHandler;
import uploadMessage.SharePageHandler;
import uploadMessage.UpdateShareInfoHandler;

public class StreamFragment extends Fragment implements EasyBridgeWebView.OnRefreshEnabledListener, EasyBridgeWebView.OnPullDownRefreshDoneListener, EasyBridgeWebView.OnWebTitleGotListener, EasyBridgeWebView.OnWebShareInfoGotListener,
        EasyBridgeWebView.OnDismissPageListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String H5_DETAILS_URL = "detailsH5Url";

    /**
     * URL loaded into the WebView, and also the only host the security policy accepts; set by
     * newInstance before the fragment is attached.
     */
    public String h5Url;

    public ActivityContext activityContext;

    public EasyBridgeWebView webView;
    public StreamWebChromeClient streamWebChromeClient;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View recPanel;
    public TextView recTips;
    public EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener;
    /**
     * Latest share data pushed by the page through onGotShareInfo; null until the page sends any.
     */
    public ShareInfo shareInfo;
    public AppBarLayoutChangedListener appBarLayoutChangedListener;

    /**
     * Every pending WebView file callback must get exactly one answer, null included, so this
     * always answers and then clears it so the next chooser can open. On RESULT_OK a non-empty
     * data string wins; with no data or an empty string it falls back to the camera URI if one was
     * prepared; any other result code answers null.
     */
    private void handleFileChooserActivityResult(int resultCode, Intent data) {
        if (streamWebChromeClient.mFilePathCallback == null)
            return;
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (streamWebChromeClient.cameraImageUri != null) {
                    results = new Uri[]{streamWebChromeClient.cameraImageUri};
                }
            } else {
                String dataString = data.getDataString();
                if (!TextUtils.isEmpty(dataString)) {
                    // 选择图片的方式
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    // 相机拍照的方式
                    if (streamWebChromeClient.cameraImageUri != null) {
                        results = new Uri[]{streamWebChromeClient.cameraImageUri};
                    }
                }
            }
        }
        streamWebChromeClient.mFilePathCallback.onReceiveValue(results);
        streamWebChromeClient.mFilePathCallback = null;
    }

    /**
     * Needs the views bound in onViewCreated, so it may run only after that; it is called from
     * onActivityCreated before the first load.
     */
    private void init() {
        // Refresh stays disabled until the page turns it on through onEnabled.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The layout asks this before starting a pull; a pull starts only when the WebView is
        // scrolled to the top (scrollY 0). Each query also reports the current scroll offset to
        // the app bar listener.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                if (appBarLayoutChangedListener != null)
                    appBarLayoutChangedListener.onChanged(webView.getScrollY());
                return webView.getScrollY() > 0;
            }
        });
        // Each handler is registered under the name the page uses to call it through the bridge.
        webView.registerHandler(new GetNativeContextInfoHandler("getNativeContextInfo", webView));
        webView.registerHandler(new SetNativeContextInfoHandler("setNativeContextInfo", webView));
        webView.registerHandler(new OpenPageHandler("openPage", webView));
        webView.registerHandler(new SharePageHandler("sharePage", webView));
        webView.registerHandler(new AppKeyCheckedHandler("appKeyChecked", webView));
        webView.registerHandler(new DismissPullDownRefreshHandler("dismissPullDownRefresh", webView));
        webView.registerHandler(new UpdateShareInfoHandler("updateShareInfo", webView));
        webView.registerHandler(new DismissPageHandler("dismissPage", webView));
        webView.setDebuggable(false);
        webView.setDismissPageListener(this);
        webView.setWebTitleGotListener(this);
        webView.setWebShareInfoGotListener(this);
        webView.setRefreshEnabledListener(this);
        webView.setPullDownRefreshDoneListener(this);
        streamWebChromeClient = new StreamWebChromeClient(this, webView);
        webView.setWebChromeClient(streamWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing any page load ends a refresh spinner that is still showing.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        });
        webView.setPolicyChecker(new SecurityPolicyChecker() {
            @Override
            public boolean check(String url, String parameters) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Logger.d("check web url: %s, scheme: %s, parameters: %s", url, scheme, parameters);
                // Accepts only http or https URLs whose host matches the host of h5Url, compared
                // ignoring case; if h5Url is null or has no host every URL is rejected. For
                // example, a URL with host "A.B" passes when h5Url's host is "a.b", but an https
                // URL with any other host fails.
                String allowedHost = h5Url == null ? null : Uri.parse(h5Url).getHost();
                return (TextUtils.equals("https", scheme) || TextUtils.equals("http", scheme))
                        && allowedHost != null && allowedHost.equalsIgnoreCase(uri.getHost());
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the WebView has history;
                // otherwise false lets the activity handle Back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Stores the URL straight on the new instance; it is read later in onActivityCreated and by
     * the policy checker.
     */
    public static StreamFragment newInstance(String h5Url) {
        StreamFragment streamFragment = new StreamFragment();
        streamFragment.h5Url = h5Url;
        return streamFragment;
    }

    /**
     * Scrolling to the top first lets canChildScrollUp report 0 while the spinner shows.
     */
    public void autoRefresh() {
        webView.scrollTo(0, 0);
        onRefresh();
    }

    public ActivityContext getActivityContext() {
        return activityContext;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs getView(), so it must follow onCreateView; the context is also handed to the
        // shared MediumReporter instance.
        activityContext = new ActivityContext(getActivity(), getView());
        MediumReporter.getInstance().setActivityContext(activityContext);
        WebView.setWebContentsDebuggingEnabled(false);
        init();
        // 加载
        webView.loadUrl(h5Url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one whose results are routed to the file chooser handling.
        if (requestCode == 100)
            handleFileChooserActivityResult(resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_stream, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView once the fragment is destroyed; it must not be used after this.
        webView.destroy();
    }

    @Override
    public void onDone(String message) {
        swipeRefreshLayout.setRefreshing(false);
        recTips.setText(message);
        recPanel.setVisibility(View.VISIBLE);
        float height = MediumUtils.dipToPixels(recPanel.getContext(), 42);
        ObjectAnimator animator = ObjectAnimator.ofFloat(swipeRefreshLayout, "translationY", 0.0f, -height);
        animator.setStartDelay(2000);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (appBarLayoutChangedListener != null)
                    appBarLayoutChangedListener.onChanged(-1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts the layout back at its resting position and hides the panel so the next
                // onDone starts from the same state.
                swipeRefreshLayout.setY(0.0f);
                recPanel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    public void onEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onGotShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void onGotTitle(String title) {
        // The action bar title is set only for an AppCompatActivity whose action bar exists and
        // whose ActionBarConfig asks for titles; the external listener is told in every case.
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            ActionBarConfig actionBarConfig = MediumReporter.getInstance().getStreamBuilder().getActionBarConfig();
            if (actionBar != null && actionBarConfig != null && actionBarConfig.isShowActionbarTitle())
                actionBar.setTitle(title);
        }
        if (webTitleGotListener != null) webTitleGotListener.onGotTitle(title);
    }

    @Override
    public void onPageDismissed() {
        // The page asked to close, so the whole hosting activity is finished, not just this
        // fragment.
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Asks the page to refresh through its "doPullDownRefresh" handler with an empty JSON
        // object and no callback; completion comes back through onDone or a page load.
        webView.callHandler("doPullDownRefresh", "{}", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 10 is the one answered here; only the first grant result is checked, and an
        // empty result counts as a refusal.
        if (requestCode == 10) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                streamWebChromeClient.doShowFileChooser();
            } else {
                // The toast says that without storage permission the camera and album cannot be
                // used.
                Toast.makeText(getActivity(), "拒绝授予存储权限，将无法使用您的相机和相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recPanel = view.findViewById(R.id.rec_panel);
        recTips = view.findViewById(R.id.rec_tips);
        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
    }

    public void setAppBarLayoutChangedListener(AppBarLayoutChangedListener appBarLayoutChangedListener) {
        this.appBarLayoutChangedListener = appBarLayoutChangedListener;
    }

    public void setWebTitleGotListener(EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener) {
        this.webTitleGotListener = webTitleGotListener;
    }
}
