/*
 * Does the same job as NativeWebChromeClient for the com.tencent.smtt WebView. Progress and
 * filtered titles go to listeners, geolocation prompts go through a rationale dialog and a runtime
 * permission request, and file choosers go to FileChooserHandler, including the single-file
 * openFileChooser path. Full-screen video is shown in a black overlay on the decor view.
 * customView, customViewCallback, customViewContainer and fullScreenFlags hold the state that
 * onShowCustomView sets and onHideCustomView undoes, and a null customView means nothing is shown.
 * The activity is held weakly.
 */
package app.webchrome;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.xiaoe.shop.webcore.R;
import com.xiaoe.shop.webcore.core.file.FileChooserHandler;
import com.xiaoe.shop.webcore.core.webclient.config.WebClientConfig;
import com.xiaoe.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.xiaoe.shop.webcore.core.webview.ICustomWebView;
import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

import lifecycle.ClientLifecycleListener;
import app.web.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TbsWebChromeClient extends X5ChromeClientDelegate implements ClientLifecycleListener {

    private TitleListener titleListener;

    /**
     * Callback of the current full-screen view, told in onHideCustomView that the view is gone.
     */
    private com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Null whenever no full-screen view is shown; both hide paths test it.
     */
    private View customView = null;
    /**
     * Created on the first full screen with a black background and kept on the decor view
     * afterwards; it is only shown and hidden.
     */
    private ViewGroup customViewContainer = null;

    private final ProgressListener progressListener;
    /**
     * Weak, so a finished activity is not kept alive; TbsLocationPermissionListener and
     * TbsPermissionCallback read it.
     */
    final WeakReference<Activity> activityRef;
    /**
     * Stores (flag, restore value) pairs for the flags this client switched on; the restore value
     * is 0 in every pair, so hiding switches off only flags that were off before.
     */
    private final Set<android.util.Pair<Integer, Integer>> fullScreenFlags;
    private final WebClientConfig clientConfig;
    private String pageTitle;

    private long fullScreenStartTime = 0l;
    private boolean landscapeVideo = false;

    /**
     * Settings are read from the config once, and the activity is wrapped weakly.
     */
    public TbsWebChromeClient(WebClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        progressListener = clientConfig.progressListener;
        activityRef = new WeakReference<>(clientConfig.activity);
        fullScreenFlags = new HashSet();
        pageTitle = "";
    }

    @Override
    public void setSystemClient(WebChromeClient client) {
        super.setSystemClient(client);
    }

    @Override
    public void bindAgentClient(AgentChromeClient client, ICustomWebView view) {
        super.bindAgentClient(client, view);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // With geolocation disabled in the config, the prompt is left to the superclass.
        if (!clientConfig.geolocationEnabled) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        if (this.activityRef == null || this.activityRef.get() == null) {
            // No activity means no dialog, so the origin is refused now and the refusal is not
            // remembered.
            callback.invoke(origin, false, false);
        } else {
            // The dialog or permission result answers the page later; the superclass is told of
            // the prompt straight after.
            requestLocationPermission(origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        // Repeated hide calls, such as the overlay's back button followed by
        // hideCustomViewIfShown, stop here once customView is null.
        if (customView == null) {
            return;
        }

        fullScreenStartTime = 0l;
        // Returns to portrait in case the video size answer asked for landscape.
        if (activityRef.get() != null && activityRef.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Read once; if the activity is gone, the recorded flags are dropped without being
        // applied.
        Activity hideActivity = activityRef.get();
        if (!fullScreenFlags.isEmpty()) {
            for (android.util.Pair<Integer, Integer> windowFlag : fullScreenFlags) {
                if (hideActivity != null) {
                    // setFlags(value, mask) changes only the masked bits, so (FLAG_KEEP_SCREEN_ON,
                    // 0) turns keep-screen-on off and leaves the other flags as they are.
                    hideActivity.getWindow().setFlags((int) windowFlag.second, windowFlag.first);
                }
            }
            // Emptied so the next full screen records again which flags it switched on.
            fullScreenFlags.clear();
        }

        customView.setVisibility(View.GONE);
        if (customViewContainer != null && customView != null) {
            // Removing the view lets the reused container take the next one.
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            // Tells the WebView that the full-screen view has been dismissed.
            customViewCallback.onCustomViewHidden();
        }
        customView = null;

        if (customWebView != null) {
            // Brings back the WebView that was hidden during full screen.
            customWebView.setVisibility(View.VISIBLE);
        }

        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        // Unlike the system client, titles starting with http are passed on. Only a missing
        // listener, empty titles and the one value h5-sdk-fe are dropped, and in those cases the
        // last accepted title is kept.
        if (titleListener == null || TextUtils.isEmpty(title) || title.equals("h5-sdk-fe")) {
            return;
        }
        pageTitle = title;
        titleListener.onReceiveTitle(title);
    }

    /** 播放网络视频时全屏会被调用的方法 */
    @Override
    public void onShowCustomView(View view, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
        // Download and cache controls are hidden first, even if the activity check below then
        // returns.
        if (view instanceof ViewGroup) {
            hideDownloadViews((ViewGroup) view);
        }

        ((WebView) customWebView.getAgentWebView()).evaluateJavascript("(function() { return { width: document.getElementsByTagName('video')[0].videoWidth, height: document.getElementsByTagName('video')[0].videoHeight }; })();", new com.tencent.smtt.sdk.ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String sizeJson = (String) value;
                try {
                    JSONObject object = new JSONObject(sizeJson);
                    int width = object.getInt("width");
                    int height = object.getInt("height");

                    // landscapeVideo is true when the video is taller than wide. For example,
                    // 1280x720 gives false and requests landscape, while 720x1280 gives true and
                    // keeps the orientation.
                    landscapeVideo = width < height;
                    Activity videoActivity = activityRef.get();
                    if (!landscapeVideo && videoActivity != null) {
                        videoActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } catch (JSONException e) {
                    // A size result that cannot be parsed or is incomplete leaves the orientation
                    // as it was.
                    e.printStackTrace();
                }
            }
        });


        Activity activity = activityRef.get();
        // No overlay is shown for a collected or finishing activity, and the callback is not
        // answered.
        if (activity == null || activity.isFinishing()) {
            return;
        }


        if (fullScreenStartTime == 0l) {
            fullScreenStartTime = System.currentTimeMillis();
        }

        Window window = activity.getWindow();
        // Flags set here are remembered so that onHideCustomView can clear them again.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            // Recorded only if keep-screen-on was off, so a flag the activity set itself survives
            // the hide.
            android.util.Pair<Integer, Integer> pair = new android.util.Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fullScreenFlags.add(pair);
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            // Hardware acceleration likewise is switched on only when it was off, and recorded so
            // it is cleared on hide.
            android.util.Pair<Integer, Integer> pair = new android.util.Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            fullScreenFlags.add(pair);
        }

        // Only one full-screen view is allowed at a time: a second one is reported hidden at once,
        // while the flags recorded above remain until the next hide.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (customWebView != null) {
            // The WebView stays hidden until onHideCustomView shows it again.
            customWebView.setVisibility(View.GONE);
        }

        // Add the custom view to its container.
        if (customViewContainer == null) {
            // The overlay is attached to the window's decor view, above the activity's content.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_full_screen_video_, null);
            View back = customViewContainer.findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button leaves full screen through the normal hide path.
                    onHideCustomView();
                }
            });

            // Black fills the parts of the overlay that the video does not cover.
            customViewContainer.setBackgroundColor(Color.BLACK);
            decorView.addView(customViewContainer);
        }
        customViewCallback = callback;
        customView = view;
        // Index 0 keeps the container's own children, such as the back button, drawn above the
        // video.
        customViewContainer.addView(customView, 0);
        customViewContainer.setVisibility(View.VISIBLE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
        // The variant with a requested orientation skips the overlay and is left entirely to the
        // superclass.
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (!clientConfig.fileChooserEnabled) {
            // With the chooser disabled, the superclass decides and its answer is returned.
            return super.onShowFileChooser(webView, callback, fileChooserParams);
        } else {
            // The superclass answer is ignored; returning true tells the WebView that this client
            // will answer the callback through handleFileChooser.
            super.onShowFileChooser(webView, callback, fileChooserParams);
            handleFileChooser(new FileChooserHandler.FileChooserRequest(null, callback, fileChooserParams.getAcceptTypes()));
            return true;
        }
    }

    @Override
    public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> callback, String acceptType, String capture) {
        // The superclass is called in both branches; only when the chooser is enabled is the
        // request also passed to handleFileChooser with its single accept type.
        if (!clientConfig.fileChooserEnabled) {
            super.openFileChooser(callback, acceptType, capture);
        } else {
            super.openFileChooser(callback, acceptType, capture);
            handleFileChooser(new FileChooserHandler.FileChooserRequest(callback, acceptType));
        }
    }

    @Override
    public boolean hideCustomViewIfShown() {
        // True only when a full-screen view was actually closed.
        if (customView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * Walks the tree depth first. A TextView whose text contains the word for download or for
     * cache hides its whole parent ViewGroup, so sibling controls are hidden too.
     */
    private void hideDownloadViews(ViewGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                hideDownloadViews((ViewGroup) child);
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (textView.getText().toString().contains("下载") || textView.getText().toString().contains("缓存")) {
                    group.setVisibility(View.GONE);
                }
            }
        }
    }

    private void handleFileChooser(FileChooserHandler.FileChooserRequest request) {
        // Without an activity no chooser opens, so null is passed back and the page is not left
        // waiting.
        if (activityRef == null || activityRef.get() == null) {
            if (request.filePathCallback != null) {
                request.filePathCallback.onReceiveValue(null);
            }
        } else {
            new FileChooserHandler(request, activityRef.get()).show(clientConfig.fileChooserOptions);
        }
    }


    private void requestLocationPermission(final String origin, final GeolocationPermissionsCallback callback) {
        // Fine and coarse location are asked for together.
        String[] permissions = new String[2];
        permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        // If the permissions are already held, the origin is allowed at once, the decision is not
        // retained, and no dialog is shown.
        if (PermissionHelper.hasPermissions(activityRef.get(), permissions)) {
            callback.invoke(origin, true, false);
        } else {
            // In the rationale dialog, refusing or cancelling denies, and allowing hands over to
            // TbsLocationPermissionListener to request the permissions; every answer passes retain
            // false.
            new AlertDialog.Builder(activityRef.get())
                    .setMessage("为保证正常使用定位，请允许使用手机的位置相关权限")
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callback.invoke(origin, false, false);
                        }
                    }).setPositiveButton("允许", new TbsLocationPermissionListener(this, permissions, callback, origin))
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    }).show();
        }
    }

}
