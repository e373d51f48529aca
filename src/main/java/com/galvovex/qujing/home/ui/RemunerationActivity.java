/*
 * Hosts a web page inside an X5 WebView and lets that page ask the app to pick and upload an
 * image, a video or a document, then hands each resulting URL back to the page. The page calls
 * methods on the bridge registered as "activites_app". Those calls are posted to the UI thread and
 * routed through activitesListener, which asks for storage permission and opens the matching
 * picker. Picker results come back to onActivityResult by request code (188 image, 909 video, 0
 * document) and are uploaded. Each uploaded URL is then pushed to the page through a javascript:
 * setSubmitFile call that carries the uploadType and fileId saved from the page's request.
 * Progress text and dismissal of the single uploading dialog always go through UiHandler messages,
 * so any thread can trigger them.
 */
package com.galvovex.qujing.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import picker.PictureSelector;

import account3.UserSession;

import analytics.OssUploader;
import analytics.StoragePaths;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.ad.ApiClient;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureMimeType;

import butterknife.BindView;

import app.callback.ResultCallback;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import app.crypto.SignUtils;

import app.util3.ClickGuard;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.activities.view.BackListener;
import app.activities.view.WebViewCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.util4.ToastUtils;

import uploadpresenter.ImageUploadPresenter;

import app.topic2.UploadImagesListener;

import videoupload.VideoUploader;

/**
 * Implements UploadImagesListener so that ImageUploadPresenter can report each compress and upload
 * stage back to this activity, which turns those stages into dialog text and setSubmitFile calls.
 */
public class RemunerationActivity extends WebViewBaseActivity implements UploadImagesListener {

    @BindView(R.id.fl_account_cancel) FrameLayout flAccountCancel;
    @BindView(R.id.avLoading) AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.img_right_finish) ImageView img_right_finish;
    @BindView(R.id.img_leftNavagationBack) ImageView imgLeftNavagationBack;
    /**
     * Starts as a fixed default in getBundleExtras and is replaced by a non-empty "title" extra;
     * onPageFinished falls back to it when the page has no usable title.
     */
    String title;
    /**
     * Must be set from the "web_url" extra before initData runs, because initData calls contains
     * on it and appends the theme parameters to it. isSameHostAsStart also compares page hosts
     * against it.
     */
    String webUrl;
    /**
     * Chooses the back-button behaviour: true closes the activity, false defers to
     * checkWebviewBack.
     */
    boolean isSubList = false;
    private ImageUploadPresenter imageUploader;
    private VideoUploader videoUploader;
    /**
     * Every bridge method does nothing while this is null. It is assigned in initData right after
     * the bridge is registered and before the page is loaded.
     */
    public WebViewCallback activitesListener;
    private boolean imageUploading;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * uploadType and fileId hold the page's most recent upload request. They are overwritten on
     * every checkIsHasWritePermissions call, even one that ClickGuard then drops, and are echoed
     * back unchanged in every setSubmitFile payload.
     */
    private String uploadType;
    private String fileId;
    /**
     * Created on the first "show" message and then reused: later messages only change its text or
     * show it again.
     */
    private MaterialDialog uploadingDialog;
    private UiHandler uiHandler;
    /**
     * Path of the document being uploaded; reset to "" when a file is rejected, is a directory, or
     * is deleted.
     */
    private String selectedFilePath;

    @Override protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override protected boolean ActivityIsBackUp() {
        return  true;
    }

    @Override protected String ActivityTitle() {
        return title;
    }

    /**
     * The title falls back to the fixed default unless the bundle has a non-empty "title". webUrl
     * is only assigned when "web_url" is non-empty, so without that extra it keeps its previous
     * value (null on a fresh activity).
     */
    @Override protected void getBundleExtras(Bundle bundle) {
        title = "我的稿酬";
        String webTitle = bundle.getString("title","");
        isSubList = bundle.getBoolean("isSubList",false);
        if(!StringUtils.isEmpty(webTitle)) title = webTitle;
        String webUrl1 = bundle.getString("web_url");
        if(!StringUtils.isEmpty(webUrl1)) webUrl = webUrl1;
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.activity_account_cancel;
    }

    @Override protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    /**
     * The WebView object comes from the base class. Here it is given its clients, placed into the
     * layout container, and the back, close and upload plumbing is wired up around it.
     */
    @Override protected void initView() {
        super.initView();
        if (DeviceCheck.isAtLeastLollipop()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        //Mixed Content兼容模式
        if (DeviceCheck.isAtLeastLollipop()) {
            webView.getSettings().setMixedContentMode(2);
        }
        // PageWebViewClient drives the loading spinner, the title and URL routing;
        // ProgressChromeClient applies the gray or dark styling once loading reaches 100.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The same container is handed to onDestroyWebViewX5 in onDestroy so that the WebView is
        // removed from where it was added.
        flAccountCancel.addView(webView);
        avLoadingIndicatorView.setIndicatorColor(dialogColor);
        isCheckLeftCanGoBack(true);
        // With isSubList set, the back arrow closes the activity directly; otherwise the decision
        // goes to checkWebviewBack in the base class.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                if(isSubList){
                    onBackPressed();
                }else{
                    checkWebviewBack();
                }
            }
        });
        initOSS();
        // showUploadingDialog uses this handler without a null check, so it must exist before any
        // upload can start; it is created here, well before the page can request one.
        uiHandler = new UiHandler(this);
        img_right_finish.setVisibility(View.VISIBLE);
        // The right-side close icon always leaves through onBackPressed, whatever the web history
        // holds.
        img_right_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override protected void initData() {
        //JS代码调用Java代码
        webView.addJavascriptInterface(new ActivityJsBridge(), "activites_app");

        initActivitiesListener();

        //获取主题色与皮肤模式
        String themeColor = "";
        // themeColor is sent without its first character and only when themeGray is 0. For
        // example, "#FF5722" becomes "FF5722"; in gray mode an empty value is sent.
        if (themeData != null && themeData.themeGray == 0) {
            themeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
        }
        String jointStr = (webUrl.contains("?") ? "&" : "?");
        webUrl = webUrl + jointStr + ("themeColor=" + themeColor) + ("&themeGray=" + themeData.themeGray);
        webView.loadUrl(webUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    /**
     * Only two callbacks do work here: the title callback and the upload request callback. The
     * page-start, page-finish and loading callbacks are left empty.
     */
    private void initActivitiesListener() {
        activitesListener = new WebViewCallback() {
            // Receives the page's setTopTitle calls: newProgress carries the page's isOk flag, and
            // setTopTitle1 changes the title only when it equals 1.
            @Override public void onReceivedError(WebView view, int newProgress, String title) {
                setTopTitle1(newProgress, title);
            }

            @Override public void onPageStarted(String url) {
            }

            @Override public void onPageFinished(String url) {
            }

            @Override public void onLoadingChanged(boolean isLoading) {
            }

            // The type and id are stored before the double-tap guard, so a suppressed second
            // request still replaces them. The picker opens only after the permission flow reports
            // agreement and the type is non-empty.
            @Override public void onPageMessage(String type, String fileId) {
                RemunerationActivity.this.uploadType = type;
                RemunerationActivity.this.fileId = fileId;
                Logger2.info(TAG_LOG, "checkIsHasWritePermissions:" + uploadType + "  fileId:" + fileId);
                if (ClickGuard.isFastClick()) { //预防双击
                    return;
                }
                String requestHint = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例阅读");
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(RemunerationActivity.this, requestHint, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean isAgreePermission) {
                        if (isAgreePermission && !StringUtils.isEmpty(uploadType)) {
                            // The checks run in order. Any type containing "video" or "4" opens
                            // the video picker; any other type containing "6" opens the document
                            // picker; everything else opens the image picker. For example, "46"
                            // opens video, and "5" opens images with the crop engine enabled.
                            if (uploadType.contains("video") || uploadType.contains("4")) {
                                openVideoPicker();
                            }else if(uploadType.contains("6")){
                                openDocumentPicker();
                            } else {
                                openImagePicker();
                            }
                        }
                    }
                },StoragePaths.getStoragePermissions());
            }
        };
    }

    /**
     * When progress reaches 100, a gray theme (themeGray 1) takes precedence; dark-mode styling is
     * applied only when the theme is not gray and the app is in dark mode.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                } else {
                    if (readApp.isDarkMode) {
                        js2JavaDocumentDarkMode(webView);
                    }
                }
            }
        }

    }

    /**
     * Built with the application context plus this activity, so the base WebViewCustomClient can
     * act on both.
     */
    private class PageWebViewClient extends WebViewCustomClient {

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), RemunerationActivity.this);
        }

        /**
         * The spinner is recoloured and shown at every page start and hidden again in
         * onPageFinished.
         */
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override public void onPageFinished(WebView view, String url) {
            avLoadingIndicatorView.setVisibility(View.GONE);
            // The page's own title is used unless it is blank or looks like a URL, in which case
            // the title from the bundle is shown.
            if (!StringUtils.isBlank(view.getTitle()) && !StringUtils.isUrl(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(title);
            }
        }

        /**
         * This method always returns true, so the WebView never navigates on its own. http and
         * https links are reloaded explicitly with a Referer header; other schemes are dropped
         * unless they match the token-sign request below.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
            // The token-sign request needs four things: a non-http scheme, "getaccounttokensign"
            // anywhere in the URL regardless of case, a logged-in session, and a current page on
            // the same host as the starting webUrl.
            if (!url.startsWith("http://") && !url.startsWith("https://") && url.toLowerCase().contains("getaccounttokensign") && UserSession.loggedIn && isSameHostAsStart(view.getUrl())) {
                try {
                    String[] split = URLDecoder.decode(url, "UTF-8").split("//\\?");
                    final String signSource = StringUtils.getUrlParam(split.length > 1 ? split[1] : "", "str");
                    // The app token is fetched asynchronously. Only onSuccess answers the page; an
                    // empty result, or a signing or JSON error, leaves the page with no reply.
                    ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(final String response) {
                            try {
                                String sign = SignUtils.sign(response, signSource);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("sign", sign);
                                jsonObject.put("token", response);

                                // Unlike setSubmitFile, the JSON here is wrapped in single quotes,
                                // so the page's getAccountTokenSign receives it as a string.
                                String call = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                                Logger2.warn(TAG_LOG, TAG_LOG + ",getAccountTokenSign:" + call);
                                webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onEmpty(String response) {
                        }

                        @Override
                        public void onStart() {
                        }


                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }

    /**
     * Android calls JavascriptInterface methods on a WebView background thread, so each method
     * posts to webView to run on the UI thread. Every method is a no-op while activitesListener is
     * null.
     */
    public class ActivityJsBridge {

        /**
         * The status argument is ignored; any call closes the activity.
         */
        @JavascriptInterface public void submitReturnBack(boolean status) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            }
        }

        /**
         * Forwards to the listener's title callback; only isOk equal to 1 changes the title.
         */
        @JavascriptInterface public void setTopTitle(final int isOk, final String title) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onReceivedError(webView, isOk, title);
                    }
                });
            }
        }

        /**
         * Starts the upload flow. The type chooses the picker, and both the type and fileId come
         * back to the page with the uploaded URL.
         */
        @JavascriptInterface public void checkIsHasWritePermissions(final String type, final String fileId) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onPageMessage(type, fileId);
                    }
                });
            }
        }

        /**
         * Forwards to onLoadingChanged, which is empty in this activity, so the call has no
         * visible effect here.
         */
        @JavascriptInterface public void submitSuccess(final boolean status) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onLoadingChanged(status);
                    }
                });
            }
        }

    }

    /**
     * Sends the MIME list both as EXTRA_MIME_TYPES and as a ";"-joined type string. The result
     * comes back to onActivityResult with request code 0.
     */
    private void openDocumentPicker( ){
        initOSS();
        String[] mimeTypes = {
                "text/*",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/pdf",
                "application/vnd.ms-excel application/x-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        };
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        StringBuilder sb = new StringBuilder();

        for (String mimeType : mimeTypes) {

            sb.append(mimeType + ";");

        }

        intent.setType(sb.substring(0, sb.length() - 1));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent,0);

    }
    private void openImagePicker() {
        // Picks exactly one image (minimum and maximum are both 1), capped by the image size limit
        // from OssUploader. The crop engine is attached only when uploadType is exactly "5". The
        // result arrives with request code 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .filterMaxFileSize(OssUploader.getInstance().getUploadImageMaxSize()) // 整体照片可选择的最大数量
                .setImageEngine(GlideImageLoader.getInstance()) // 图片加载引擎
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .isZoomAnim(true)
                .isOriginalControl(true)
                .isPreviewImage(true)
                .setCropEngine("5".equals(uploadType) ? new FileTypeUtil.ImageCountLimiter(1,1) : null)
                .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                .isGif(false)
                .forResult(188);// 结果回调onActivityResult code

    }

    private void openVideoPicker() {
        // Picks exactly one MP4 video. The duration cap is the configured minutes times 60, so a
        // setting of 5 allows 300 seconds. The result arrives with request code 909.
        PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                .filterMaxFileSize(OssUploader.getInstance().getUploadVideoMaxSize()) // 整体视频可选择的最大数量
                .videoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)//选择视频允许的时长
                .setImageEngine(GlideImageLoader.getInstance()) // 图片加载引擎
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .isZoomAnim(true)
                .isOriginalControl(false)
                .isPreviewImage(true)
                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                .forResult(909);// 结果回调onActivityResult code

    }

    /**
     * Dispatches picker results by request code. A null data means the picker was cancelled, and
     * then the image and video branches do nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188: //选择图集返回
                if (data != null) {
                    selectedImages =  PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        // On Android Q and later the real path is used instead of getPath, for
                        // both images and videos.
                        String picPath = DeviceCheck.isAtLeastQ() ? media.getRealPath() : media.getPath();
                        imagePaths.add(picPath);
                    }
                    uploadImages();
                }
                break;
            case 909:
                if (data != null) {
                    selectedVideos =  PictureSelector.obtainMultipleResult(data);
                    // An empty selection shows a retry toast and stops without uploading.
                    if (selectedVideos == null || selectedVideos.size() <= 0) {
                        ToastUtils.show("视频选择失败,请重试");
                        break;
                    }
                    videoPaths.clear();
                    LocalMedia media = selectedVideos.get(0);
                    String ossPathType = DeviceCheck.isAtLeastQ() ? media.getRealPath() : media.getPath();
                    videoPaths.add(ossPathType);
                    long videoSize = media.getSize();
                    // The limit is 100 × 1024 × 1024 = 104,857,600 bytes. A larger video shows a
                    // toast and returns at once, so super.onActivityResult is not reached on that
                    // path.
                    long uploadVideoSize = 100 * 1024 * 1024;
                    if (videoSize > uploadVideoSize) {
                        ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                        return;
                    } else {
                        uploadVideo();
                    }
                }
                break;
            case 0:
                // Document results are handled only on RESULT_OK. The Uri is resolved to a file
                // path by StoragePaths, and a blank path is ignored.
                if (resultCode == RESULT_OK) {
                    Uri fileUri = data.getData(); // 从选择器获取Uri
                    String selectedPath = StoragePaths.getPathFromUri(mContext, fileUri);
                    if (StringUtils.isBlank(selectedPath)) {
                        break;
                    } else if (!selectedPath.contains(".ppt") &&
                            !selectedPath.contains(".doc") &&
                            !selectedPath.contains(".pdf") &&
                            !selectedPath.contains(".excel") &&
                            !selectedPath.contains(".xlsx") &&
                            !selectedPath.contains(".txt")) {
                        // The extension check is a substring test on the whole path: "report.docx"
                        // passes through ".doc", and "notes.txt" passes, while anything matching
                        // none of the listed fragments is rejected here.
                        ToastUtils.show("该文件类型不支持上传,请重新选择");
                        selectedFilePath = "";
                        return;
                    } else {
                        // A directory is skipped silently, with only selectedFilePath cleared.
                        File file = new File(selectedPath);
                        if (file.isDirectory()) {
                            selectedFilePath = "";
                            break;
                        }
                        // The size starts as file.length() and is replaced by the stream's
                        // available() when the file exists. Any exception keeps the length value.
                        long size = file.length();
                        try {
                            if (file.exists()){
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    size = fis.available();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The limit is 10 × 1024 × 1000 = 10,240,000 bytes. A larger file triggers
                        // a toast, and deleteTempFile removes the file at that path and clears
                        // selectedFilePath.
                        if (size > 10 * 1024 * 1000 ) {
                            ToastUtils.show("不能上传大于10M的文件,请重新选择");
                            deleteTempFile(file);
                        } else {
                            selectedFilePath = selectedPath;
                            // The suffix is the text after the last dot, so "/x/report.final.pdf"
                            // gives "pdf".
                            String[] sArray = selectedPath.split("\\.");
                            String fileSuffix = sArray[sArray.length - 1];
                            // On success the local file is deleted, and the result map goes
                            // through onEndUploadedImages, so documents reach the page through the
                            // same setSubmitFile call as images.
                            OssUploader.getInstance().uploadDocumentImage(
                                    "activite",
                                    selectedFilePath,
                                    file.getName(),
                                    fileSuffix,
                                    new ResultCallback<LinkedHashMap<String, String>>() {
                                        @Override
                                        public void onSuccess(LinkedHashMap<String, String> resultMap) {
                                            deleteTempFile(file);
                                            onEndUploadedImages(resultMap);
                                        }

                                        @Override
                                        public void onEmpty(LinkedHashMap<String, String> response) {
                                        }

                                        @Override
                                        public void onStart() {
                                        }
                                    }, new OssUploader.UploadProgressListener() {

                                        @Override
                                        public void onProgress2(long uploadedBytes, long totalBytes) {
                                            // Computed as a percentage float: 512 of 2048 bytes
                                            // gives 25.0. The dialog is dismissed only when the
                                            // value is exactly 100.0.
                                            float currentSize = (float) uploadedBytes / totalBytes * 100;
                                            showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "附件") + currentSize + "%");
                                            if (currentSize == 100) {
                                                dimissMdDialog(true);
                                            }
                                        }
                                    });

                        }
                    }
                }
                break;
            default:
                break;
        }
        // Reached by every branch except the early returns for an oversized video and an
        // unsupported document type.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs whether delete() succeeded and clears selectedFilePath either way.
     */
    private void deleteTempFile(File file) {
        try {
            Logger2.info("fileSelector", "删除临时文件：" + file.delete());
            selectedFilePath = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new presenter is created on every call, and onDestroy cancels only the latest one. Its
     * ResultCallback is empty: all progress arrives through this activity's UploadImagesListener
     * methods, from onStartCompressImages through onEndUploadedImages.
     */
    private void uploadImages() {
        imageUploader = new ImageUploadPresenter(mContext, this, new ResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean response) {
            }

            @Override public void onEmpty(Boolean response) {
            }

            @Override
            public void onStart() {

            }

        });
        imageUploading = true;
        // Each key and value is the local path itself, so duplicate paths collapse into one entry.
        HashMap<String, String> mapSources = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            mapSources.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageUploader.compressImages(mapSources);
    }

    /**
     * The compressed output always goes to the same "VID_Activites.mp4" file in the video cache
     * directory, so each upload overwrites the previous output.
     */
    private void uploadVideo() {
        String videoSourcesPath = videoPaths.get(0);
        File dir = new File(StoragePaths.videoCachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dest = new File(dir, "VID_Activites" + ".mp4");
        String mtargetPath = dest.getAbsolutePath();
        showUploadingDialog("正在初始化");
        // The uploader and its listeners are built only once; later calls just swap in the new
        // source and target paths. The result listener reads uploadType and fileId when the result
        // arrives, so it sends the values of the latest request.
        if (videoUploader == null) {
            videoUploader = new VideoUploader(mContext, videoSourcesPath, mtargetPath, "activites_cache_") {
                @Override public boolean isCompressionNeeded() {
                    return true;
                }
            };
            videoUploader.setPercentListener(new VideoUploader.PercentListener() {
                @Override public void onPercent(int percent) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onProgress(long percent) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + percent + "%");
                }
            });
            videoUploader.setResultListener(new VideoUploader.UploadResultListener() {
                // The dialog is dismissed first. Only a successful upload with a non-empty URL
                // reaches the page; every other outcome calls showUploadError.
                @Override public void onResult(boolean isUploadSuccess, final String videoURL) {
                    dimissMdDialog(true);
                    if (isUploadSuccess) {
                        if (!StringUtils.isEmpty(videoURL)) {
                            if (webView != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("type",uploadType);
                                    jsonObject.put("fileId",fileId);
                                    jsonObject.put("url",videoURL);
                                    // The JSON is inserted unquoted, so the page's setSubmitFile
                                    // receives an object with type, fileId and url.
                                    final String call = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                                    // The result can arrive on a worker thread, and
                                    // WebView.loadUrl must run on the UI thread, hence the switch.
                                    if (DeviceCheck.isBackgroundThread()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            videoUploader.showUploadError();
                        }
                    } else {
                        videoUploader.showUploadError();
                    }
                }
            });
        } else {
            videoUploader.filePath = videoSourcesPath;
            videoUploader.targetPath = mtargetPath;
        }

        videoUploader.start();

        videoUploader.start2();

    }

    /**
     * Called from the compression worker. The posted Runnable only calls showUploadingDialog,
     * which itself hands the text to UiHandler.
     */
    @Override public void onCompressImagesProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    /**
     * Starts the second stage: the compressed map is uploaded under the "activity" and "pic"
     * arguments.
     */
    @Override public void onEndCompressImages(LinkedHashMap<String, String> map) {
        imageUploader.uploadPhotos("activity", "pic", map);
    }

    @Override public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * The dialog closes when upload progress reports exactly 100.
     */
    @Override public void onUploadImagesProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                if (percent == 100) dimissMdDialog(true);
            }
        });
    }

    /**
     * Sends one setSubmitFile call per map entry, each with the same type and fileId and the
     * entry's value as url. The collected URLs are only logged.
     */
    @Override public void onEndUploadedImages(HashMap<String, String> map) {
        ArrayList<String> picturePath = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            picturePath.add(entry.getValue());
            if(webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type",uploadType);
                    jsonObject.put("fileId",fileId);
                    jsonObject.put("url",entry.getValue());
                    final String call = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    if (DeviceCheck.isBackgroundThread()) {
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.info(TAG_LOG, "oss图片地址：" + picturePath.toString());
    }

    @Override
    protected void onResume() {
        // Resumes both the WebView and its JavaScript timers whenever the activity comes back to
        // the front.
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * The WebView is torn down from its container first. Then pending image uploads are cancelled
     * and queued dialog messages are dropped. Clearing uiHandler turns later dimissMdDialog calls
     * into no-ops.
     */
    @Override protected void onDestroy() {
        onDestroyWebViewX5(flAccountCancel, webView);
        super.onDestroy();
        if (imageUploader != null) {
            imageUploader.cancelUploads();
            imageUploader = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Sends message 1 with the text. Nothing is queued once the activity is finishing or
     * destroyed.
     */
    public void showUploadingDialog(String msg) {
        if (!isDestroyed() && !isFinishing()) {
            Message message = uiHandler.obtainMessage();
            message.obj = msg;
            message.what = 1;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Only state 1 applies the title; any other value is ignored.
     */
    public void setTopTitle1(final int state, final String title) {
        if (state == 1) {
            setTitle(title);
        }
    }

    /**
     * Created in initView on the UI thread, so its messages run there. It reads the activity
     * through a weak reference and skips every message once the activity has been collected.
     */
    private class UiHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        UiHandler(Activity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity target = activityRef.get();
            if (target != null && mContext != null) {
                switch (msg.what) {
                    case 1:
                        String message = (String) msg.obj;
                        // The first message builds an indeterminate progress dialog
                        // (progress(true, 0)) that touches outside and back presses cannot close.
                        // Later messages only replace its text and show it again if it has been
                        // dismissed.
                        if (uploadingDialog == null) {
                            uploadingDialog = new MaterialDialog.Builder(mContext).content(message).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                            uploadingDialog.setCancelable(false);
                        } else {
                            uploadingDialog.setContent(message);
                            if (!uploadingDialog.isShowing() && !isDestroyed()) {
                                uploadingDialog.show(activityRef.get());
                            }
                        }
                        break;
                    case 2:
                        // Message 2 dismisses the dialog only when obj is true; the dialog object
                        // is kept for reuse.
                        boolean isDismiss = (boolean) msg.obj;
                        if (uploadingDialog != null && isDismiss) {
                            uploadingDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Reads the handler into a local once, so a null check and the send use the same reference;
     * after onDestroy the call does nothing.
     */
    public void dimissMdDialog(boolean dismiss) {
        UiHandler handler = uiHandler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = dismiss;
        handler.sendMessage(message);
    }

    /**
     * Compares hosts case-insensitively: a starting URL on host "a.b" matches a page on "A.B". A
     * null page URL, a null webUrl or a missing host gives false.
     */
    private boolean isSameHostAsStart(String pageUrl) {
        if (pageUrl == null || webUrl == null) {
            return false;
        }
        String host = Uri.parse(webUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Returns null until the first "show" message has been handled.
     */
    public MaterialDialog getDialog() {
        return uploadingDialog;
    }

}
