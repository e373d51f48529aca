/*
 * Shows one activity's signup form as a web page in a WebView and connects the page's requests to
 * native pickers and uploaders. initData builds the page URL from the file id in the extras plus
 * theme and user parameters. It then installs the web client, the chrome client and the
 * "activites_app" JavaScript bridge before loading the page. Bridge calls are posted to the UI
 * thread and routed through activitesListener, which changes the title or button, switches to
 * "done" mode, or checks permissions and opens an image, video or document picker. Picked files
 * come back in onActivityResult and are uploaded, and every resulting URL is pushed back to the
 * page through setSubmitFile together with the stored uploadType and uploadFileId. Upload progress
 * is shown in a single MaterialDialog driven by messages to DialogHandler, and submitStatus
 * decides whether the toolbar button submits the form or goes back.
 */
package com.galvovex.qujing.activites.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import picker.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.ResultCallback;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.account.WxThirdPartyAuth;

import analytics.ApiUrls;
import analytics.FileChooserClient;
import analytics.OssUploader;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import app.util3.ClickGuard;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.activities.view.BackListener;
import app.activities.view.WebViewCallback;

import org.json.JSONException;
import org.json.JSONObject;

import account3.UserSession;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import uploadpresenter.ImageUploadPresenter;

import app.topic2.UploadImagesListener;

import videoupload.VideoUploader;

import app.webview.ActivityWebViewClient;

/**
 * 活动报名页面
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity implements UploadImagesListener {

    /**
     * Container that initData adds the WebView to; showError(true) hides it in favour of the error
     * layout.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Toolbar action button; its text and its click behaviour both follow submitStatus.
     */
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    /**
     * When true, the next onResume pushes user info to the page once and clears the flag.
     */
    public boolean isLoginReturn = false;
    public boolean mInited = false;
    public boolean mNetworkError = false;

    String pageUrl;
    /**
     * Target of every JsBridge method; created in initListener, which runs before loadUrl, and any
     * bridge call made while it is null is dropped.
     */
    public WebViewCallback activitesListener;
    /**
     * Created last in initData; showUploadingDialog dereferences it without a null check, while
     * dimissMdDialog checks for null.
     */
    private DialogHandler dialogHandler;
    /**
     * Built lazily by DialogHandler on the first show message and reused for every later upload,
     * so only one progress dialog exists at a time.
     */
    private MaterialDialog uploadDialog;//上传等待框
    /**
     * 1 means the button runs the page's activeSubmit(); 2 means the form is finished and the
     * button goes back; initData resets it to 1.
     */
    private int submitStatus = 1; //可提交
    /**
     * activitesFileId comes from the "activites_fileid" extra and feeds both the page URL and the
     * web client. uploadType and uploadFileId hold the last upload request from the page and are
     * echoed back with each URL. selectedFilePath is the document being uploaded and is cleared to
     * "" once it is rejected or deleted.
     */
    private String activitesFileId, uploadType, uploadFileId, selectedFilePath;
    private ImageUploadPresenter imageUploader;
    private VideoUploader videoUploader;

    /************************相册选择相关变量******************************/
    private ArrayList<LocalMedia> selectedImages, selectedVideos;
    /**
     * Rebuilt from scratch on every image picker result, then read by compressAndUploadImages.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds only the first picked video; uploadVideo reads index 0.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private boolean enabledFlag = true;
    private String emptyText = "";
    /**
     * Set to true when compressAndUploadImages starts a new batch.
     */
    private boolean imagesUploading;//图片正在上传

    /************************网络状态相关*********************************/
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /************************填写view控件层级相关*********************************/
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activites_post_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            activitesFileId = extras.getString("activites_fileid");
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void initData() {
        setSwipeBackEnable(false);

        // Each init starts in submit mode, so the button calls activeSubmit() until the page
        // reports success.
        submitStatus = 1;
        int newsBarcolor = Color.WHITE;
        if (readApp.isDarkMode) {
            newsBarcolor = getResources().getColor(R.color.item_bg_color_dark);
        }
        // Dark mode takes the title, toolbar and divider colours from the dark resources; light
        // mode uses fixed colours and light status-bar icons.
        setTitleColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
        if (readApp.isDarkMode) {
            setStatusBar(4);
        } else {
            StatusBarUtils2.setLightMode(this);
        }
        setToolbarBackgroundColor(newsBarcolor, true, readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? this.getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));
        // The padding is removed, and both the toolbar and its back layout are set to the status
        // bar height plus the toolbar height, so the bar draws beneath the status bar. For
        // example, 63 px + 144 px gives 207 px for each.
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams paramL = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams paramT = mToolbar.getLayoutParams();
        paramL.height = (int) (readApp.staBarHeight + this.getResources().getDimension(R.dimen.toolbar_height));
        paramT.height = (int) (this.getResources().getDimension(R.dimen.toolbar_height) + readApp.staBarHeight);
        toorbar_back_lay.setLayoutParams(paramL);
        mToolbar.setLayoutParams(paramT);

        // The spinner, the submit text and the upload dialog all share dialogColor from the base
        // class.
        loadingView.setIndicatorColor(dialogColor);

        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(dialogColor);
        right_submit.setBackgroundColor(newsBarcolor);
        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setText("报名信息");

        // The WebView is added here, before any settings or clients are set, so it is on screen
        // while the page loads.
        frameLayout.addView(webView);

        // The base address has its "api/" segment removed before the path is appended. An id of
        // "42" yields ".../activeSub/42_site.html", and this local shadows the field until it is
        // stored below.
        String pageUrl = "https://h5.portalhub.example/api/".replace("api/", "") + "activeSub/" + activitesFileId + "_site.html";
        // Drops the first character of themeColor, which must therefore be non-null and non-empty.
        // For example, "#E53935" becomes "E53935".
        String colors = themeData.themeColor.substring(1, themeData.themeColor.length());
        // The built path holds no "?", so the else branch opens the query. With themeGray 0 the
        // URL gains "?themeColor=E53935&themeGray=0".
        if (pageUrl.contains("?")) {
            pageUrl += ("&themeColor=" + colors + "&themeGray=" + themeData.themeGray);
        } else {
            pageUrl += ("?themeColor=" + colors + "&themeGray=" + themeData.themeGray);
        }
        HashMap<String, String> otherParams = ApiUrls.commonParams();
        // Uses "&" because a query was opened just above; themeDark is 1 in dark mode and 0
        // otherwise, and uid comes from the shared request parameters.
        pageUrl += "&uid=" + otherParams.get("uid") + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        this.pageUrl = pageUrl;

        //针对文件相机选择器
        openFileChooserType = 1;

        // App cache is switched off only when the URL lacks that host substring.
        if (pageUrl != null && !pageUrl.contains("portalhub")) {
            this.webView.getSettings().setAppCacheEnabled(false);
        }
        WebSettings webSettings = this.webView.getSettings();
        // Pages loaded from file URLs may read neither other file URLs nor content from any other
        // origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // The web client gets the account info and the file id, so navigation handling can use
        // both.
        this.webView.setWebViewClient(new ActivityWebViewClient(this, this.webView, mContext, getAccountInfo(), activitesFileId));
        this.webView.setWebChromeClient(new VideoChromeClient());
        // The page calls these methods as window.activites_app; they run off the UI thread, which
        // is why every bridge method posts to webView.
        this.webView.addJavascriptInterface(new JsBridge(), "activites_app");
        initListener();
        // initListener must run first, or bridge calls made while the page loads would find a null
        // listener and be lost.
        this.webView.loadUrl(this.pageUrl, WebViewUtils.buildRefererHeader(this.webView.getUrl()));
        isCheckLeftCanGoBack(true);
        // The toolbar back arrow goes through checkWebviewBack instead of finishing the activity
        // directly.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                checkWebviewBack();
            }
        });
        initOSS();

        // The handler is created last, so showUploadingDialog called before this point would hit a
        // null dialogHandler.
        dialogHandler = new DialogHandler(this);
    }

    /****************************网页端交互API*****************************/
    public class JsBridge {
        /**
         * The page reports the outcome of a submit; onLoadingChanged acts only on true, switching
         * the button to "完成" and submitStatus to 2.
         */
        @JavascriptInterface
        public void submitSuccess(final boolean success) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onLoadingChanged(success);
                    }
                });
            }
        }

        /**
         * Goes through the listener's onReceivedError slot, which calls setTopTitle1 with the same
         * status and text.
         */
        @JavascriptInterface
        public void setTopTitle(final int status, final String text) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onReceivedError(webView, status, text);
                    }
                });
            }
        }

        /**
         * The page's upload request; type and fileId are forwarded to onPageMessage, which stores
         * them and runs the permission check.
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(final String type, final String fileId) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onPageMessage(type, fileId);
                    }
                });
            }
        }
    }

    /**
     * Status 1 sets the window title. Status 2 stores 2 in submitStatus and relabels the button,
     * so the next tap goes back instead of submitting. Any other status is ignored, so (2, "完成")
     * turns the button into a done button.
     */
    public void setTopTitle1(int status, String text) {
        if (status == 1) {
            setTitle(text);
        } else if (status == 2) {
            submitStatus = status;
            right_submit.setText(text);
        }
    }

    /****************************数据监听相关*****************************/
    private void initListener() {
        // onPageStarted and onPageFinished are left empty; only the title, upload and
        // submit-result paths have behaviour.
        activitesListener = new WebViewCallback() {
            @Override
            public void onReceivedError(WebView webView, int status, String text) {
                setTopTitle1(status, text);
            }

            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onPageMessage(String type, String fileId) {
                uploadType = type; //上传的类型：含video或4为视频，含6为文件，其余为图片
                // The type and id are stored before the fast-click check, so a throttled second
                // tap still overwrites the values that the pending upload will report.
                uploadFileId = fileId;
                Logger2.info(TAG_LOG, "checkIsHasWritePermissions:" + uploadType + "  fileId:" + fileId);
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The permission hint resource is a format string, and the app name is filled into
                // it.
                String funName = String.format(mContext.getResources().getString(R.string.permission_media_hint), "资讯通");
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ActivitesPostDetailsActivity.this, funName, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean success) {
                        // Branch order matters: a type of "46" contains "4" and opens the video
                        // picker, "6" alone opens documents, and anything else such as "1" opens
                        // images. Nothing happens when permission is denied or the type is empty.
                        if (success && !StringUtils.isNullOrEmpty(uploadType)) {
                            if (uploadType.contains("video") || uploadType.contains("4")) {
                                openVideoPicker();//选择视频
                            } else if (uploadType.contains("6")) {
                                openFileChooser();//上传附件
                            } else {//图片
                                openImagePicker();
                            }
                        }
                    }
                }, StoragePaths.getStoragePermissions());
            }

            @Override
            public void onLoadingChanged(boolean enabled) {
                // false is ignored, so a failed submit leaves the button in submit mode.
                if (enabled) {
                    right_submit.setText("完成");
                    tv_home_title.setText("报名详情");
                    submitStatus = 2;
                }
            }
        };
    }

    private void openImagePicker() {
        // Exactly one image (min and max both 1), with the camera offered and GIFs excluded. The
        // size limit comes from OssUploader, and request code 188 routes the result back to
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .filterMaxFileSize(OssUploader.getInstance().getUploadImageMaxSize())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .isZoomAnim(true)
                .isOriginalControl(false)
                .isPreviewImage(true)
                .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                .isGif(false)
                .forResult(188);
    }

    private void openVideoPicker() {
        // One MP4 only; the duration limit is configured in minutes and converted to seconds, so 5
        // becomes 300. Request code 909 routes the result back.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .filterMaxFileSize(OssUploader.getInstance().getUploadVideoMaxSize())
                .videoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute*60)
                .setImageEngine(GlideImageLoader.getInstance())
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
                .forResult(909);
    }

    private void openFileChooser() {
        // initOSS runs again before the document picker, so the uploader is set up even if the
        // earlier setup has lapsed.
        initOSS();
        final String[] MIME_TYPES =
                new String[]{
                        "text/*",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/pdf",
                        "application/vnd.ms-excel application/x-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",};
        // The system content picker is limited to openable documents of the listed MIME types and
        // returns under request code 0.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        intent.setType("text/*;application/msword;application/vnd.openxmlformats-officedocument.wordprocessingml.document;application/vnd.ms-powerpoint;application/vnd.openxmlformats-officedocument.presentationml.presentation;application/pdf;application/vnd.ms-excel application/x-excel;application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0);
    }

    /*******************************相册/视频/文件选择回调*******************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Images and videos are checked only for non-null data; only the document branch checks
        // RESULT_OK. The early returns in the video-size and unsupported-type branches skip the
        // super call at the end.
        switch (requestCode) {
            case 188: //相册选择照片
                if (data != null) {
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (LocalMedia item : selectedImages) {
                        // Android Q and later read the media's real path; older versions use its
                        // plain path.
                        String filePath = DeviceCheck.isAtLeastQ() ? item.getRealPath() : item.getPath();
                        imagePaths.add(filePath);
                    }
                    compressAndUploadImages();
                }
                break;
            case 909://相册选择视频
                if (data != null) {
                    selectedVideos = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected video is used, and an empty result shows a retry
                    // toast.
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        LocalMedia localMedia = selectedVideos.get(0);
                        String filePath = DeviceCheck.isAtLeastQ()?localMedia.getRealPath():localMedia.getPath();
                        videoPaths.add(filePath);
                        long size = localMedia.getSize();
                        // 104857600 bytes is 100 × 1024 × 1024, so a 120 MB clip stops here and
                        // never reaches uploadVideo.
                        if (size > 104857600) {//视频大于100MB不支持上传
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        } else {
                            uploadVideo();//开启上传
                        }
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
            case 0://选择文件
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The Uri is resolved to a file path; a blank path makes the branch do
                    // nothing.
                    String path = StoragePaths.getPathFromUri(mContext, uri);
                    if (!StringUtils.isBlank(path)) {
                        // The extension check is a substring test on the whole path, so
                        // "report.docx" passes through ".doc".
                        if (path.contains(".ppt") || path.contains(".doc") || path.contains(".pdf") || path.contains(".excel") || path.contains(".xlsx") || path.contains(".txt")) {
                            File file = new File(path);
                            if (!file.isDirectory()) {// 获取文件大小
                                // The size starts as file.length() and is replaced by the stream's
                                // available() when the file exists; any exception keeps the length
                                // value.
                                long size = file.length();
                                try {
                                    if (file.exists()) {
                                        FileInputStream fis = new FileInputStream(file);
                                        size = fis.available();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The limit is 1024 × 1000 × 10 = 10,240,000 bytes. A larger file
                                // gets a toast, and the file at that path is deleted.
                                if (size > 1024 * 1000 * 10) {
                                    ToastUtils.show("不能上传大于10M的文件,请重新选择");
                                    deleteTempFile(file);
                                } else {
                                    selectedFilePath = path;
                                    // The extension is the text after the last dot, so
                                    // "a/report.final.pdf" gives "pdf".
                                    String[] paths = path.split("\\.");
                                    final String fileExtension = paths[paths.length - 1];
                                    // The document goes under the "activite" folder. On success
                                    // the file at that path is deleted, and the result map is sent
                                    // to the page through onEndUploadedImages.
                                    OssUploader.getInstance().uploadDocumentImage("activite", selectedFilePath, file.getName(), fileExtension, new ResultCallback<LinkedHashMap<String, String>>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onEmpty(LinkedHashMap<String, String> data) {

                                        }

                                        @Override
                                        public void onSuccess(LinkedHashMap<String, String> data) {
                                            deleteTempFile(file);
                                            onEndUploadedImages(data);
                                        }
                                    }, new OssUploader.UploadProgressListener() {
                                        @Override
                                        public void onProgress2(long currentSize, long totalSize) {
                                            // For example, 512000 of 1024000 bytes gives 50.0%.
                                            // The dialog is dismissed only when the float reaches
                                            // exactly 100.0.
                                            float rate = (float) currentSize / totalSize;
                                            float percent = rate * 100;
                                            showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "附件") + percent + "%");
                                            if (percent == 100.0F) {
                                                dimissMdDialog(true);
                                            }
                                        }
                                    });
                                }
                            } else {//文件夹
                                selectedFilePath = "";
                            }
                        } else {
                            ToastUtils.show("该文件类型不支持上传,请重新选择");
                            selectedFilePath = "";
                            return;
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //删除临时文件
    private void deleteTempFile(File file) {
        try {
            boolean flag = file.delete();
            selectedFilePath = "";
            Logger2.info("fileSelector", "删除临时文件：" + flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //网页加载完成时按需做灰色处理
    private class VideoChromeClient extends FileChooserClient {
        private VideoChromeClient() {
            super(ActivitesPostDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the spinner is hidden, and the page is grayed when themeGray is 1; any lower
            // progress shows the spinner again.
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 一个Html页面向Android传达"打开文件选择器"的请求，这个方法会被调用。
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger2.info(TAG_LOG, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * 获取默认的视频播放画面
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger2.info(TAG_LOG, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        /**
         * 获取在全屏视频缓冲时显示的视图。
         */
        @Override
        public View getVideoLoadingProgressView() {
            Logger2.info(TAG_LOG, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger2.info(TAG_LOG, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        /**
         * 将JavaScript的调试信息提交给主机应用。
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger2.info(TAG_LOG, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * 请求主机应用程序创建一个新窗口。
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message resultMsg) {
            Logger2.info(TAG_LOG, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, dialog, userGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger2.info(TAG_LOG, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * 隐藏自定义View。
         */
        @Override
        public void onHideCustomView() {
            Logger2.info(TAG_LOG, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        /**
         * 通知客户端弹出一个JavaScript alert的对话框。
         * Tell the client to display a javascript alert dialog.
         */
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            Logger2.info(TAG_LOG, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, url, message, jsResult);
        }

        /**
         * 通知客户端弹出一个对话框，确认是否离开当前页面。
         * Tell the client to display a prompt dialog to confirm the navigation.
         */
        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            Logger2.info(TAG_LOG, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }

        /**
         * 通知客户端显示一个对话框弹出一个javascript confirm对话框。
         * Tell the client to display a confirm dialog to the user.
         */
        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            Logger2.info(TAG_LOG, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, url, message, jsResult);
        }


        /**
         * 通知客户端弹出一个JavaScript对话框，要求用户输入一个值。
         * Tell the client to display a prompt dialog to the user.
         */
        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            Logger2.info(TAG_LOG, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Logger2.info(TAG_LOG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
        }

        /**
         * 通知此WebChromeClient，权限请求被取消。
         * 相关ui应该被隐藏
         */
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            Logger2.info(TAG_LOG, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            Logger2.info(TAG_LOG, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(webView, bitmap);
        }

        /**
         * 获取加载到view的Web页面的标题
         */
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            Logger2.info(TAG_LOG, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(webView, title);
        }

        /**
         * 此WebView请求显示和焦点
         */
        @Override
        public void onRequestFocus(WebView webView) {
            Logger2.info(TAG_LOG, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }
    }

    //提交报名表单
    private void submitForm() {
        // Calls the page's activeSubmit() through a javascript: URL; the native side learns the
        // outcome only when the page calls the bridge's submitSuccess.
        webView.loadUrl("javascript:" + "activeSubmit()", WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    //压缩并上传所选图片
    private void compressAndUploadImages() {
        // Each batch gets a fresh presenter, with this activity as its UploadImagesListener.
        // Compress and upload progress therefore arrives through the on* overrides below, while
        // this ResultCallback does nothing.
        imageUploader = new ImageUploadPresenter(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onEmpty(Boolean result) {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onStart() {
            }
        });
        imagesUploading = true;
        // Each path is both key and value, so duplicate paths collapse into one entry.
        HashMap<String, String> imageMap = new HashMap<>();
        for (int index = 0; index < imagePaths.size(); index++) {
            imageMap.put(imagePaths.get(index), imagePaths.get(index));
        }
        imageUploader.compressImages(imageMap);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down and removed from frameLayout before super.onDestroy.
        onDestroyWebViewX5(frameLayout, webView);

        super.onDestroy();
        // Pending image uploads are cancelled, and queued dialog messages are removed, so neither
        // touches the dialog after destruction.
        if (imageUploader != null) {
            imageUploader.cancelUploads();
            imageUploader = null;
        }
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
    }

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        // In status 2 the button goes back. In status 1 it submits when the network is up and
        // shows the network error toast otherwise. Any other status does nothing.
        int i = view.getId();
        if (i == R.id.baoliao_save) {
            if (submitStatus == 2) {
                checkWebviewBack();
            } else if (submitStatus == 1) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    submitForm();//webview回调
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }
        }
    }

    /**
     * true shows the error layout, grayscales its icon under the gray theme and hides the web
     * container; false reverses this.
     */
    public void showError(boolean flag) {
        if (flag == true) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当程序进入后台的时候，调用WebView.onPause()的方法来暂停所有正在WebView中运行的Javascript代码
        webView.onPause();
    }

    // 当activity重新显示到前台的时候，调用WebView.onResume()的方法来恢复暂停的Javascript代码
    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            // postUserInfoToHtml clears isLoginReturn as well, so the push happens once per login
            // return.
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onStartCompressImages() {
        // First dialog message of an image batch, sent before compression starts.
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(final int percent) {
        // Each progress value replaces the dialog text, for example "…图片45%".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedImages) {
        // Compressed files are uploaded under "activity" with kind "pic"; the presenter then
        // reports back through onUploadImagesProgress and onEndUploadedImages.
        imageUploader.uploadPhotos("activity", "pic", compressedImages);
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> map) {
        ArrayList<String> uploadedImages = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            uploadedImages.add(entry.getValue());
            JSONObject jo = new JSONObject();
            if (this.webView != null) {
                try {
                    jo.put("type", uploadType);
                    jo.put("fileId", uploadFileId);
                    jo.put("url", entry.getValue());
                    // With type "6", fileId "f1" and url u, this becomes javascript:
                    // setSubmitFile({"type":"6","fileId":"f1","url":u}), with the URL slashes
                    // escaped by JSONObject.
                    final String finalUrl = "javascript: setSubmitFile(" + jo.toString() + ")";

                    // On Android O and later the page call is posted to the UI thread; on earlier
                    // versions it runs on the calling thread.
                    if (DeviceCheck.isAtLeastO()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(finalUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(finalUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.info(TAG_LOG, "oss图片地址：" + uploadedImages.toString());
    }

    @Override
    public void onUploadImagesProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                // Only an exact 100 closes the dialog; the new text is always shown first.
                if (percent == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * Created in initData with the no-argument Handler constructor, so it runs on the looper of
     * the creating thread. All dialog creation and updates happen there, whichever thread sent the
     * message.
     */
    private class DialogHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding the activity in memory after it
         * closes.
         */
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Activity activity = activityRef.get();
            // Messages that arrive after the activity is collected, or when mContext is null, are
            // dropped.
            if (activity == null || mContext == null) {
                return;
            }
            switch (message.what) {
                // The first message builds an indeterminate dialog that neither outside touches
                // nor the back key can dismiss. Later messages only update the text, and reshow
                // the dialog when it is hidden and the activity is alive.
                case 1:
                    String msg = (String) message.obj;
                    if (uploadDialog == null) {
                        uploadDialog = new MaterialDialog.Builder(mContext)
                                .content(msg)
                                .canceledOnTouchOutside(false)
                                .widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        uploadDialog.setCancelable(false);
                    } else {
                        uploadDialog.setContent(msg);
                        if (!uploadDialog.isShowing() && !isDestroyed()) {
                            uploadDialog.show(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    // Dismisses only when the flag is true; the dialog object is kept so the next
                    // show message reuses it.
                    boolean flag = (boolean) message.obj;
                    if (uploadDialog != null && flag) {
                        uploadDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Returns null until the first show message has been handled.
     */
    public MaterialDialog getDialog() {
        return uploadDialog;
    }

    /**
     * Ignored while the activity is finishing or destroyed; otherwise it queues a what = 1 message
     * carrying the text.
     */
    public void showUploadingDialog(String msg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message message = dialogHandler.obtainMessage();
        message.obj = msg;
        message.what = 1;
        dialogHandler.sendMessage(message);
    }

    /**
     * Queues what = 2; a false flag reaches the handler but closes nothing.
     */
    public void dimissMdDialog(boolean flag) {
        if (dialogHandler == null) {
            return;
        }
        Message message = dialogHandler.obtainMessage();
        message.what = 2;
        message.obj = flag;
        dialogHandler.sendMessage(message);
    }

    /**
     * 登录返回后将用户信息同步给网页
     */
    public void postUserInfoToHtml() {
        // Clears the flag itself, so calls from onResume and from elsewhere both leave it false.
        // Authorization runs only when a user is logged in.
        isLoginReturn = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(ActivitesPostDetailsActivity.this, null, webView, null, false);
        }
    }

    //上传视频
    private void uploadVideo() {
        // Reads the first picked video; the cache directory is created on demand.
        String filePath = videoPaths.get(0);
        File dir = new File(StoragePaths.UPLAOD_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The target name is fixed, so every video upload from this screen writes to the same
        // cache path.
        File targetFile = new File(dir, "VID_" + "Activites" + ".mp4");
        String targetPath = targetFile.getAbsolutePath();
        showUploadingDialog("正在初始化");
        // The uploader and its three listeners are created on the first upload only. Later uploads
        // reuse it and just swap filePath and targetPath.
        if (videoUploader == null) {
            videoUploader = new VideoUploader(mContext, filePath, targetPath, "activites_cache_") {
                @Override
                public boolean isCompressionNeeded() {
                    // Compression is always requested for this screen's videos.
                    return true;
                }
            };
            videoUploader.setPercentListener(new VideoUploader.PercentListener() {
                @Override
                public void onPercent(int percent) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onProgress(long currentBytes) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + currentBytes + "%");
                }
            });
            videoUploader.setResultListener(new VideoUploader.UploadResultListener() {
                @Override
                public void onResult(boolean state, String url) {
                    // The dialog is dismissed before the result is checked. Success with a
                    // non-empty URL sends the same setSubmitFile payload as images, and any other
                    // outcome calls showUploadError.
                    dimissMdDialog(true);
                    if (state) {//上传成功
                        if (!StringUtils.isNullOrEmpty(url)) {
                            JSONObject jo = new JSONObject();
                            if (ActivitesPostDetailsActivity.this.webView != null) {
                                try {
                                    jo.put("type", uploadType);
                                    jo.put("fileId", uploadFileId);
                                    jo.put("url", url);
                                    final String finalUrl = "javascript: setSubmitFile(" + jo.toString() + ")";

                                    if (DeviceCheck.isAtLeastO()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(finalUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl(finalUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            videoUploader.showUploadError();
                        }
                    } else {
                        videoUploader.showUploadError();
                    }
                }
            });
        } else {
            videoUploader.filePath = filePath;
            videoUploader.targetPath = targetPath;
        }
        videoUploader.start();
        videoUploader.start2();
    }
}
