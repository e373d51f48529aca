/*
 * Base screen for pages shown in a Tencent X5 WebView. initView builds the view and then applies
 * its settings, and the back key walks page history before closing the screen. When the view
 * reports an image through onQrCodeResult, a bottom dialog offers a QR scan or a save; a scan's
 * returned links are listed and the chosen one opens in a new web page. Page file inputs go to the
 * system picker through startActivityForResult, and the picked files are handed back to whichever
 * upload callback is waiting. It can also inject scripts that grey out the page or turn on a dark
 * theme.
 */
package com.galvovex.qujing.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.QRCodeBean;
import com.galvovex.qujing.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.FileChooserClient;
import analytics.WebViewUtils;

import app.callback.ResultCallback;
import app.gray.Logger2;
import app.gray.DeviceCheck;
import app.util3.ClickGuard;
import app.util4.ToastUtils;
import app.ad.ApiClient;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Implements FileChooserCallback so that page file inputs reach this activity. The two upload
 * callback fields below hold a page's pending request until onActivityResult or a failed launch
 * answers it.
 */
public abstract class WebViewBaseActivity extends BaseActivity implements FileChooserClient.FileChooserCallback {

    /** Request code of the system file picker opened for a page's file input. */
    public static final int REQUEST_FILE_CHOOSER = 10000;
    public int openFileChooserType; // which kind of file chooser the page asked for (1: the upload form's)
    /**
     * Set by the single-file path and cleared once a result has been delivered.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Set by the multi-file path; while it is non-null, the picker also allows selecting several
     * files.
     */
    private ValueCallback<Uri[]> multiFileUploadCallback;

    private String pendingUrl = "";

    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_GEOLOCATION = 2;
    public GeolocationPermissionsCallback mGeolocationCallback;
    public String locationPermissionUrl;
    public WebView webView;
    /**
     * Both are requested together by verifyLocationPermissions, but only fine location is checked
     * before asking.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The title bar's title view, or null when the layout has none.
     */
    public TextView getToolbarTitle() {
        return tv_title;
    }

    /**
     * The whole string is decoded into memory and then written to targetPath, replacing any
     * existing file there. A decode or write failure propagates to the caller as an exception.
     */
    public static void decoderBase64File(String base64Code, String targetPath)
            throws Exception {
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
    }

    /**
     * 配置WebView
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void configureWebView() {
        //webView设置混合模式
        webView.getSettings().setMixedContentMode(2);

        // Dark mode only sets a dark background, while the scroll bar settings are applied only in
        // light mode.
        if (ReaderApplication.getInstace().isDarkMode){
            webView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }else {
            webView.setHorizontalScrollBarEnabled(false);//水平不显示
            // The X5 extension is checked for null before use, so the vertical fading setting is
            // applied only when it exists.
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            webView.setScrollbarFadingEnabled(false);//垂直不显示
        }

        // JavaScript must be on for the scripts injected by the js2Java methods and for the
        // myScoreTask bridge to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 可调试包下关闭WebView内容调试
        if (DeviceCheck.isEnabled()) {
            ApplicationInfo appInfo = getApplicationInfo();
            if ((0 != (appInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE & appInfo.flags))) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }

        // 设置自动播放，跳过用户手势
        if (DeviceCheck.isAvailable()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        //支持http和https混合
        if (DeviceCheck.isPermitted()) {
            webView.getSettings().setMixedContentMode(2);
        }

        //不允许密码保存
        webView.getSettings().setSavePassword(false);
        //移除系统注入的js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        //js交互
        webView.addJavascriptInterface(new member.web.JsBridge(this, null), "myScoreTask");
        //是否支持缩放
        webView.getSettings().setSupportZoom(true);
        //不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        //是否使用其内置的变焦机制。
        webView.getSettings().setBuiltInZoomControls(true);
        //是否使用概述模式加载页面。
        webView.getSettings().setLoadWithOverviewMode(true);

        //设置WebView是否使用宽视口
        webView.getSettings().setUseWideViewPort(true);


        WebSettings webSettings = webView.getSettings();
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //允许访问本地文件
        webSettings.setAllowFileAccess(true);

        //允许访问content网址
        webSettings.setAllowContentAccess(true);

        //禁止file URL中的JS访问其他file URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        //禁止file URL中的JS访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //提高渲染优先级
        webView.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);

        //启用或禁用Web数据库API
        webSettings.setDatabaseEnabled(true);
        // One folder under the app's private files directory serves as both the database path and
        // the app cache path.
        final String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
        Logger2.warn("cachePath", cachePath);
        //设置数据库的位置
        webView.getSettings().setDatabasePath(cachePath);

        //设置应用缓存路径
        webView.getSettings().setAppCachePath(cachePath);
        //启用应用缓存
        webView.getSettings().setAppCacheEnabled(true);

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        webSettings.setSaveFormData(true);

        String userAgent = webSettings.getUserAgentString();

        //设置WebView的用户代理字符串
        webSettings.setUserAgentString(userAgent);
        webSettings.setUserAgentString(WebViewUtils.buildUserAgent());
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request with
     * REQUEST_GEOLOCATION and returns false, and the answer arrives later through the activity's
     * permission result callback.
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        // Check if we have location permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_LOCATION,
                    REQUEST_GEOLOCATION
            );
            return false;
        }
        return true;
    }

    /**
     * Always true here; subclasses can override it.
     */
    public boolean isOpenCache() {
        return true;
    }


    @Override
    protected void initView() {
        // The order matters: configureWebView uses webView right away, so the view must be created
        // first.
        createWebview();
        configureWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkWebviewBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * check webview history back
     */
    public void checkWebviewBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void createWebview() {
        // The view is created only once, so a second call keeps the existing view and its
        // settings.
        if (webView == null) {
            webView = new BaseWebviewX5(this) {
                @Override
                public void onQrCodeResult(final String url, final String data) {
                    //识别二维码或保存图片
                    showWebViewImageDialog(true, new WebViewImageListener() {
                        @Override
                        public void onAction(int action) {
                            if (action == 1) {
                                // The scan outcome arrives in the callback below, and onStart does
                                // nothing.
                                ScanQrUrlData("qjrb", url, data, new ResultCallback<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String responseStr) {
                                        //二维码识别成功,取后台返回的地址
                                        List<QRCodeBean.ListBean> qrcodeLinks = getScanQrJson2Str(responseStr);
                                        if (qrcodeLinks != null && qrcodeLinks.size() > 0) {
                                            showScanDialog(WebViewBaseActivity.this.mContext, qrcodeLinks, new QRCodeItemSelectListener() {
                                                @Override
                                                public void onUrlSelected(String ScanQrResult) {
                                                    Logger2.info("qrcode", "ScanQrResult data:" + ScanQrResult);
                                                    // An empty selection is ignored. Any other link
                                                    // opens in a new web page with an empty title and
                                                    // sharing hidden.
                                                    if (StringUtils.isEmpty(ScanQrResult)) { return; }
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("url", ScanQrResult);
                                                    bundle.putString("title", "");
                                                    bundle.putBoolean("isShowShare", false);
                                                    ArticleNavigator.openWebView(WebViewBaseActivity.this.mContext, bundle);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onEmpty(String msg) {
                                        Logger2.info("qrcode", "onFail："+msg);
                                        ToastUtils.show("二维码识别识别,请稍后重试.");
                                    }

                                });
                            } else {
                                // Action 2, the download option, saves the image found at url.
                                ApiClient.getInstance().saveImage(WebViewBaseActivity.this.mContext, true, url, null);
                            }
                        }
                    });
                }
            };

        }
    }

    /**
     * The dialog below passes 1 for the QR option and 2 for download.
     */
    public interface WebViewImageListener {
        void onAction(int type);
    }


    /**
     * When hasQrcode is false, the QR row and its divider are hidden, leaving only download. Each
     * option dismisses the dialog before it notifies the listener, and a null listener simply
     * means nothing happens after the dismiss.
     */
    public void showWebViewImageDialog(boolean hasQrcode, final WebViewImageListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.webview_image_dialog_custom_view,null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();//创建dialog
        //识别二维码和下载的点击事件
        TextView qrcodeView = (TextView) view.findViewById(R.id.qrcode);
        View qrcodeLine= view.findViewById(R.id.qrcode_line);
        TextView downloadView = (TextView) view.findViewById(R.id.download);
        if(!hasQrcode){
            qrcodeView.setVisibility(View.GONE);
            qrcodeLine.setVisibility(View.GONE);
        };

        qrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null){
                    listener.onAction(1);
                }
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null){
                    listener.onAction(2);
                }
            }
        });

        dialog.show();//在按照之前将所有的参数设定好之后，再show dialog
        // The window attributes are changed after show(): the dialog sits at the bottom, as wide
        // as the screen width stored in the application.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ReaderApplication.getInstace().screenWidth*1;
        dialog.getWindow().setAttributes(layoutParams);
    }


    public void IntentActivity() {
        // Rapid repeat clicks are ignored, so only one invite screen opens.
        if (ClickGuard.isFastClick()) {
            return;
        }

        Intent btIntent = new Intent();
        Bundle bundle = new Bundle();

        int inviteNum = 0;
        String inviteCode = "";
        // With no account info, the invite URL is built from an empty code and a count of 0.
        if (getAccountInfo() != null) {
            getAccountInfo().getUid();
            inviteCode = getAccountInfo().inviteCode;
            inviteNum = getAccountInfo().getInviteNum();
        }

        bundle.putString("url", ApiUrls.inviteCodeUrl(inviteCode, inviteNum));
        bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        bundle.putString("isInviteCode","1");
        bundle.putBoolean("isMall", true);
        btIntent.putExtras(bundle);
        btIntent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        startActivity(btIntent);
    }

    /**
     * Defines oneKeyGray and calls it at once, setting a 100% grayscale filter on the html element
     * under each vendor-prefixed style name. The script's result is ignored.
     */
    public void js2JavaDocumentOneKeyGray(WebView webView) {

        String js = "" + "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                "curHtml.style['filter'] = 'grayscale(100%)';" +
                "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\n"+
                "oneKeyGray();";

        webView.evaluateJavascript(js, null);


    }

    public void js2JavaDocumentDarkMode(WebView webView) {

        // With n fixed at 1, the script stops early only when the page URL has a themeGray
        // parameter equal to 1. Otherwise it loads the DarkReader library when DarkReader is
        // undefined and then enables it if it is off. Every step catches errors and logs them to
        // the console.
        String js = "try{function darkModel(n){" +
                "var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};" +
                "if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;" +
                "var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";" +
                "function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";" +
                "try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}" +
                "else{script.onload=function(){typeof callback==\"function\"&&callback()}}" +
                "script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}" +
                "function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}" +
                "else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}" +
                "if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}" +
                "darkModel(1)}catch(e){console.log(e)}";

        webView.evaluateJavascript(js, null);


    }

    /**
     * A page's file input (old single-file form): the system picker opens for the accepted type
     * and the picked file goes back to the page.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
        // The callback is stored before the picker opens so that onActivityResult can reach it
        // later.
        fileUploadCallback = valueCallback;
        openFilePicker(acceptType);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accepted type is used, and null params or no types mean any type.
        // Returning true tells the view that the request is handled and the callback will be
        // answered.
        multiFileUploadCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        openFilePicker(acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : null);
        return true;
    }

    private void openFilePicker(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(StringUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiFileUploadCallback != null);
        try {
            // If starting the picker throws, the page gets a null result at once, so its file
            // input is not left waiting.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            deliverPickedFiles(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to subclasses; super has already been called for them.
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri[] picked = null;
        // Several picks arrive in ClipData and a single pick in getData, so two files give an
        // array of length 2. A cancel or missing data leaves picked null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                picked = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    picked[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                picked = new Uri[]{data.getData()};
            }
        }
        deliverPickedFiles(picked);
    }

    /** Hands the picked files (null when cancelled) to the waiting page, once. */
    private void deliverPickedFiles(Uri[] picked) {
        // Each callback is cleared after use so that a request is answered only once. The
        // single-file callback receives only the first uri, so three picks give it picked[0] and
        // no picks give it null.
        if (multiFileUploadCallback != null) {
            multiFileUploadCallback.onReceiveValue(picked);
            multiFileUploadCallback = null;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(picked != null && picked.length > 0 ? picked[0] : null);
            fileUploadCallback = null;
        }
    }
}
