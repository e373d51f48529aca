/*
 * Adapts the system WebView's chrome callbacks for the app. It passes loading progress and
 * filtered page titles to listeners, answers geolocation prompts through a rationale dialog and a
 * runtime permission request, and hands file chooser requests to FileChooserHandler. It also shows
 * full-screen video in an overlay on the activity's decor view. customView, customViewCallback,
 * customViewContainer and fullScreenFlags hold the full-screen state: onShowCustomView fills them
 * and onHideCustomView undoes them, and a null customView means nothing is shown. The activity is
 * held weakly, so each path checks for it or tolerates its loss.
 */
package app.webchrome;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public class NativeWebChromeClient extends SystemChromeClientDelegate implements ClientLifecycleListener {

    private TitleListener titleListener;
    /**
     * Callback of the current full-screen view, told in onHideCustomView that the view was
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Null whenever no full-screen view is up; both onHideCustomView and hideCustomViewIfShown
     * test it.
     */
    private View customView = null;
    /**
     * Inflated on the first full screen and attached to the decor view once; after that it is only
     * shown or hidden, never removed.
     */
    private ViewGroup customViewContainer = null;
    private final ProgressListener progressListener;
    /**
     * Weak, so this client does not keep a finished activity alive; it is package-visible for the
     * permission listener and callback.
     */
    final WeakReference<Activity> activityRef;
    /**
     * Window flags this client turned on for full screen, stored as (flag, value to restore)
     * pairs; the restore value is 0 in every pair, so hiding clears exactly the flags that were
     * off before.
     */
    private final Set<android.util.Pair<Integer, Integer>> fullScreenFlags;
    private final WebClientConfig clientConfig;
    private String pageTitle;

    private long fullScreenStartTime = 0l;
    private boolean landscapeVideo = false;

    /**
     * All settings are read from the config once, and the activity is wrapped weakly here.
     */
    public NativeWebChromeClient(WebClientConfig clientConfig) {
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

    /* A 1x1 poster keeps the default video poster from showing. */
    @Override
    public Bitmap getDefaultVideoPoster() {
        try{
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }catch (Exception e){
            // If the bitmap cannot be allocated, the superclass poster is used instead.
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With geolocation turned off in the config, the prompt is left entirely to the
        // superclass.
        if (!clientConfig.geolocationEnabled) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        if (this.activityRef == null || this.activityRef.get() == null) {
            // Without an activity no dialog can be shown, so the origin is refused at once and the
            // refusal is not remembered.
            callback.invoke(origin, false, false);
        } else {
            // The page is answered later, by the dialog or the permission result; the superclass
            // is still told about the prompt right after.
            requestLocationPermission(origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        // Nothing is full screen, so repeated calls, such as the back button followed by
        // hideCustomViewIfShown, do nothing.
        if (customView == null) {
            return;
        }
        fullScreenStartTime = 0l;

        // Undoes any landscape request made from the video size by returning to portrait.
        if (activityRef.get() != null && activityRef.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (!fullScreenFlags.isEmpty()) {
            Activity activity = activityRef.get();
            for (android.util.Pair<Integer, Integer> windowFlag : fullScreenFlags) {
                if (activity != null) {
                    // setFlags(value, mask) writes only the masked bits, so a pair
                    // (FLAG_KEEP_SCREEN_ON, 0) clears keep-screen-on and leaves the other flags
                    // alone.
                    activity.getWindow().setFlags((int) windowFlag.second, windowFlag.first);
                }
            }
            // Emptied so the next full screen records afresh which flags it turned on.
            fullScreenFlags.clear();
        }
        customView.setVisibility(View.GONE);
        // Removing the view lets the same container host the next full-screen view.
        if (customViewContainer != null && customView != null) {
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            // Notifies the WebView that its custom view has been dismissed.
            customViewCallback.onCustomViewHidden();
        }
        customView = null;

        // The page's WebView was hidden during full screen and is shown again here.
        if (customWebView != null) {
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
        if (titleListener == null || TextUtils.isEmpty(title) || title.equals("h5-sdk-fe") || title.startsWith("http")) {
            return;
        }
        pageTitle = title;
        titleListener.onReceiveTitle(title);
    }

    /** 播放网络视频时全屏会被调用的方法 */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A collected or finishing activity cannot host the overlay, so the request is ignored and
        // the callback is not answered.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        ((WebView) customWebView.getAgentWebView()).evaluateJavascript("(function() { return { width: document.getElementsByTagName('video')[0].videoWidth, height: document.getElementsByTagName('video')[0].videoHeight }; })();", new com.tencent.smtt.sdk.ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String sizeJson = (String) value;
                try {
                    JSONObject object = new JSONObject(sizeJson);
                    int width = object.getInt("width");
                    int height = object.getInt("height");

                    // landscapeVideo is true for a video that is taller than wide. For example,
                    // 1920x1080 gives false and requests landscape, while 720x1280 gives true and
                    // leaves the orientation alone.
                    landscapeVideo = width < height;
                    Activity videoActivity = activityRef.get();
                    if (!landscapeVideo && videoActivity != null) {
                        videoActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } catch (JSONException e) {
                    // A result that does not parse as an object with integer width and height
                    // leaves the orientation unchanged.
                    e.printStackTrace();
                }
            }
        });

        if (view instanceof ViewGroup) {
            // Hides the player controls that mention download or cache before the view is shown.
            hideDownloadViews((ViewGroup) view);
        }

        if (fullScreenStartTime == 0l) {
            fullScreenStartTime = System.currentTimeMillis();
        }

        Window window = activityRef.get().getWindow();
        // Flags set here are remembered so that onHideCustomView can clear them again.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            // Recorded only when the flag was off beforehand, so a keep-screen-on that the
            // activity set itself survives the hide.
            android.util.Pair<Integer, Integer> pair = new android.util.Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fullScreenFlags.add(pair);
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            // Hardware acceleration is handled the same way: it is turned on only if it was off,
            // and remembered so it is cleared afterwards.
            android.util.Pair<Integer, Integer> pair = new android.util.Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            fullScreenFlags.add(pair);
        }

        // A second view while one is already shown is refused by reporting it hidden at once; the
        // flags just recorded stay until the next hide.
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
            // The overlay goes on the window's decor view, above the activity's content.
            FrameLayout decorView = (FrameLayout) activityRef.get().getWindow().getDecorView();
            customViewContainer = (ViewGroup) LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_full_screen_video_, null);
            View back = customViewContainer.findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay's back button leaves full screen through the same path the
                    // WebView uses.
                    onHideCustomView();
                }
            });
            decorView.addView(customViewContainer);
        }
        customViewCallback = callback;
        customView = view;
        // Index 0 puts the video beneath the views inflated with the container, so the back button
        // stays drawn on top.
        customViewContainer.addView(customView, 0);
        customViewContainer.setVisibility(View.VISIBLE);
        super.onShowCustomView(view, callback);

        fullScreenStartTime = System.currentTimeMillis();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        // With the chooser turned off, the superclass decides and its result is returned.
        if (!clientConfig.fileChooserEnabled) {
            return super.onShowFileChooser(webView, callback, fileChooserParams);
        } else {
            // The superclass result is ignored; returning true tells the WebView that this client
            // will answer the callback, which handleFileChooser takes over.
            super.onShowFileChooser(webView, callback, fileChooserParams);
            handleFileChooser(new FileChooserHandler.FileChooserRequest(null, callback, fileChooserParams.getAcceptTypes()));
            return true;
        }
    }

    @Override
    public boolean hideCustomViewIfShown() {
        // Returns true only when a full-screen view was actually closed, so the caller learns
        // whether anything was shown.
        if (customView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * Walks the view tree depth first. When a TextView's text contains the word for download or
     * for cache, the ViewGroup holding it is hidden, not just the text.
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
        // With no activity the chooser cannot open, so null is delivered and the page's request is
        // still answered.
        if (activityRef == null || activityRef.get() == null) {
            if (request.filePathCallback != null) {
                request.filePathCallback.onReceiveValue(null);
            }
        } else {
            new FileChooserHandler(request, activityRef.get()).show(clientConfig.fileChooserOptions);
        }
    }


    private void requestLocationPermission(final String origin, final GeolocationPermissions.Callback callback) {
        // Fine and coarse location are asked for together.
        String[] permissions = new String[2];
        permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        // If the helper reports the permissions as held, the origin is allowed at once and no
        // dialog is shown.
        if (PermissionHelper.hasPermissions(activityRef.get(), permissions)) {
            callback.invoke(origin, true, false);
        } else {
            // In the rationale dialog, the negative button and cancelling both deny. The positive
            // button hands over to LocationPermissionListener to request the permissions. Every
            // path answers with retain false.
            new AlertDialog.Builder(activityRef.get())
                    .setMessage("为保证正常使用定位，请允许使用手机的位置相关权限")
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callback.invoke(origin, false, false);
                        }
                    }).setPositiveButton("允许", new LocationPermissionListener(this, permissions, callback, origin))
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    }).show();
        }
    }

}
