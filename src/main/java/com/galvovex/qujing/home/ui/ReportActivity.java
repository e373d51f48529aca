/*
 * Shows a report form as an H5 page in an X5 WebView and connects it to native image picking,
 * image upload and the toolbar. initData builds the form URL from the bundle extras, the uid and
 * the theme, installs the chrome client and the "report_app" JS bridge, and loads the page. The
 * bridge posts each page call to the UI thread, and the WebViewCallback in activitesListener
 * routes it on: a picker request, a title or submit-button change, or a submit result. A picked
 * image goes through OssUploader, first compressed and then uploaded, while DialogHandler shows
 * progress. Each uploaded URL is sent back to the page through setSubmitFile.
 */
package com.galvovex.qujing.home.ui;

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

import picker.PictureSelector;

import app.activities.view.BackListener;
import app.activities.view.WebViewCallback;
import app.account.WxThirdPartyAuth;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import topic.OssUploader;
import app.topic2.UploadImagesListener;
import app.webview.ActivityWebViewClient;

import account3.UserSession;

import pickerconfig.MediaPickerConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseAppCompatActivity;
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
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.FileChooserClient;
import analytics.StoragePaths;
import analytics.UploadConfig;
import analytics.WebViewUtils;

import app.util3.ClickGuard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.util4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends WebViewBaseActivity implements UploadImagesListener {

    /**
     * Toolbar background container; initData grows its height by the status bar height so the bar
     * reaches under the status bar.
     */
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Right-hand toolbar button; what a tap does depends on submitMode, which the page sets
     * through the bridge.
     */
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    /**
     * Picked in initData from themeGray: 1 gives the grey resource colour, 0 parses
     * themeData.themeColor, and any other value parses the configured overall theme colour. It
     * tints the loading indicator, the upload dialog and the enabled submit text.
     */
    int primaryColor;
    /**
     * When true, onResume pushes login info to the page once and then clears the flag.
     */
    public boolean isLoginReturn = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    String reportUrl;

    public static final String articleTitleStr = "reportTitle";
    public static final String columnIDStr = "columnID";

    private String targetId;//举报文章id
    private String targetType;//举报文章类型
    /**
     * Raw "target" extra, placed as a segment of the form URL.
     */
    private String target;
    public boolean mInited = false;

    public boolean mNetworkError = false;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    /**
     * Mode 1 is the initial state, in which tapping the button does nothing.
     */
    private int submitMode = 1; //2 关闭  3 提交

    /**
     * Local paths of the images picked in the last picker result; they are cleared and refilled on
     * each result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private String columnId;
    private String reportTitle;
    /**
     * Created anew for each upload. onDestroy cancels it, and the compress and upload callbacks
     * below use it to start the upload step.
     */
    private OssUploader imageUploader;
    private ArrayList<String> uploadUrls = new ArrayList<>();
    private boolean uploading;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Left empty because the heading is shown in tv_home_title instead.
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.report_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing column id defaults to "0", which initData treats the same as blank: the URL
        // then carries no column segment.
        if (extras != null) {
            target = extras.getString("target");
            targetId = extras.getString("targetID");
            targetType = extras.getString("targetType");
            reportTitle = extras.getString(articleTitleStr, "");
            columnId = extras.getString(columnIDStr, "0");
        }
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
    protected void initData() {
        // Swipe-back is turned off so a swipe cannot leave the form; leaving goes through
        // checkWebviewBack.
        setSwipeBackEnable(false);
        submitMode = 1;
        if (themeData.themeGray == 1) primaryColor = getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0) primaryColor = Color.parseColor(themeData.themeColor);
        else primaryColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);


        // Dark mode swaps each colour below for a dark resource; light mode uses white, black or
        // fixed grey values.
        int toorbar_back_color = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        int title_color = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333");
        setTitleColor(title_color);
        if (readApp.isDarkMode)
            setStatusBar(4);
        else
            StatusBarUtils2.setLightMode(this);
        int top_title = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
        setToolbarBackgroundColor(toorbar_back_color, true, top_title);
        //分割线颜色
        int line_color = readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed");
        mLineV.setBackgroundColor(line_color);

        img_left_navagation_back.setImageDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back));
        int img_left_navagation_back_color = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
        img_left_navagation_back.setColorFilter(img_left_navagation_back_color);

        //修改顶部状态栏
        int temp_height = StatusBarUtils2.getStatusBarHeight(mContext);
        // The toolbar's padding is cleared and its height is set by hand next, so the status bar
        // inset is not counted twice.
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams params = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams params_toorbar = mToolbar.getLayoutParams();
        int temp_toorbar_height = (int) getResources().getDimension(R.dimen.toolbar_height);
        // Both the toolbar and its background take the toolbar dimension plus the status bar
        // height, e.g. 144 px + 72 px = 216 px.
        params_toorbar.height = params.height = temp_toorbar_height + temp_height;
        toorbar_back_lay.setLayoutParams(params);
        mToolbar.setLayoutParams(params_toorbar);

        loadingView.setIndicatorColor(primaryColor);
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        // The button starts grey; it turns primaryColor only when the page calls setTopTitle with
        // type 3.
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(toorbar_back_color);

        tv_home_title.setVisibility(View.VISIBLE);
        // The title is the configured left-navigation report label with "内容" appended.
        tv_home_title.setText(ReaderApplication.getInstace().configBean.
                UserCenterSetting.UserLeftSetting.navigation_left_jubao + "内容");
        frameLayout.addView(webView);

        HashMap<String, String> httpHeader = ApiUrls.commonParams();
        // Drops the "api/" segment so the form path is built on the site root rather than the API
        // path.
        String domain = "https://h5.newsplatform.example/api/".replace("api/", "");
        String formUrl = "";
        // With no column id, the id segment is just targetId. Example: uid 5, target a, targetId
        // 9, type 1 gives reportSubmitInfo/qjrb_5_a_9_1.
        if (StringUtils.isBlank(columnId) || "0".equals(columnId)) {
            formUrl = domain + "reportSubmitInfo/qjrb_" + httpHeader.get("uid") + "_" + target + "_" + targetId + "_" + targetType;
        } else {
            // For target types 220, 221 and 106, the column id replaces the target id in the path;
            // these branches build the same string.
            if ("220".equals(targetType) || "221".equals(targetType)) {
                formUrl = domain + "reportSubmitInfo/qjrb_" + httpHeader.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else if ("106".equals(targetType)) {
                formUrl = domain + "reportSubmitInfo/qjrb_" + httpHeader.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else {
                // For any other type both ids are joined with a hyphen. Example: targetId 9,
                // columnId 3 gives the segment 9-3, as in qjrb_5_a_9-3_1.
                formUrl = domain + "reportSubmitInfo/qjrb_" + httpHeader.get("uid") + "_" + target + "_" + targetId + "-" + columnId + "_" + targetType;
            }
        }
        String themeColor = themeData.themeColor;
        // Drops the first character, the "#" that Color.parseColor needs above, so "#1E90FF" goes
        // into the query as 1E90FF.
        String webColor = themeColor.substring(1, themeColor.length());

        if (!StringUtils.isBlank(reportTitle)) {
            // The title is URL-encoded so spaces or "&" in it cannot break the query string built
            // next.
            reportTitle = StringUtils.urlEncode(reportTitle);
        }

        // The page receives the title, the theme colour without "#", the grey flag, and dark mode
        // as 1 or 0.
        reportUrl = formUrl + "?reportTitle=" + reportTitle;
        reportUrl += "&themeColor=" + webColor + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        openFileChooserType = 1;
        // In dark mode the WebView stays hidden until onProgressChanged reaches 100, so no
        // half-loaded light page shows.
        if (readApp.isDarkMode) frameLayout.setVisibility(View.GONE);
        if (reportUrl != null && !reportUrl.contains("newsplatform")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Pages loaded from file URLs may not read other file or cross-origin content.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The WebView client gets the account info and targetId in addition to the activity and
        // context.
        webView.setWebViewClient(new ActivityWebViewClient(this, webView, mContext, getAccountInfo(), targetId));
        webView.setWebChromeClient(new ReportChromeClient());
        // Page scripts reach ReportJsBridge as window.report_app.
        webView.addJavascriptInterface(new ReportJsBridge(), "report_app");

        // The listener must exist before the page loads, because each bridge method drops its call
        // while activitesListener is null.
        initActivitiesListener();
        // 加载网页
        webView.loadUrl(reportUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));

        //设置左上角返回事件
        isCheckLeftCanGoBack(true);
        // The toolbar back arrow goes through checkWebviewBack, like the submit button in mode 2.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                checkWebviewBack();
            }
        });

        initOSS();
        // Created last in initData, on the UI thread, so upload callbacks that post dialog
        // messages find it set.
        dialogHandler = new DialogHandler(this);
    }

    /**
     * Receives every bridge call after it is posted to the UI thread. The slot names do not match
     * the bridge names: onReceivedError carries setTopTitle, and onLoadingChanged carries
     * submitSuccess.
     */
    public WebViewCallback activitesListener;

    /**
     * 处理H5页面通过JsBridge发来的回调
     */
    private void initActivitiesListener() {
        activitesListener = new WebViewCallback() {
            @Override
            public void onReceivedError(final WebView view, final int errorType, final String description) {
                // Bridge setTopTitle(type, text) lands here and is passed to setTopTitle1.
                setTopTitle1(errorType, description);
            }

            @Override
            public void onPageMessage(final String mediaType, final String fileId) {
                // Both values are stored before the fast-click check, so even a throttled call
                // updates the type and fileId that onEndUploadedImages later sends back.
                ReportActivity.this.mediaType = mediaType;
                ReportActivity.this.fileId = fileId;
                String text = "checkIsHasWritePermissions:" + mediaType + "  fileId:" + fileId;
                Logger2.info(BaseAppCompatActivity.TAG_LOG, text);
                // A repeated request in quick succession stops here, before any permission prompt
                // or picker opens.
                if (ClickGuard.isFastClick()) return;
                String permisionhint = String.format(mContext.getResources().getString(R.string.permission_media_hint), "新闻客户端");
                // The privacy check and storage permission request run first; the result arrives
                // in the listener below.
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ReportActivity.this, permisionhint, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean result) {
                        if (result) {
                            // The picker opens only for image requests: a blank media type, or one
                            // that contains neither "video" nor "4". Other granted requests do
                            // nothing here.
                            if (StringUtils.isBlank(ReportActivity.this.mediaType)
                                    || (!ReportActivity.this.mediaType.contains("video") && !ReportActivity.this.mediaType.contains("4"))) {
                                openMediaPicker();
                            }
                        } else {
                            // On denial the listener is passed null.
                            setmListener(null);
                        }
                    }
                }, StoragePaths.getStoragePermissions());
            }

            @Override
            public void onPageStarted(String targetUrl) {
            }

            @Override
            public void onPageFinished(final String targetUrl) {
            }


            @Override
            public void onLoadingChanged(final boolean mLoadingNow) {
                // Only a true result acts: the title becomes "举报", the submit button hides, and
                // mode 2 turns the button into a back action. A false result leaves the form as it
                // is.
                if (mLoadingNow) {
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    submitMode = 2;
                }
            }


        };
    }

    /**
     * Picks exactly one image; request code 188 must match the check in onActivityResult.
     */
    private void openMediaPicker() {
        // The size limit comes from UploadConfig. The camera tile is shown, with captures written
        // to the app files directory, and GIFs are excluded.
        PictureSelector.create(ReportActivity.this)
                .openGallery(MediaPickerConfig.ofImage())
                .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize())
                .setImageEngine(GlideImageLoader.getInstance())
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
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback()).isGif(false)
                .forResult(188);
    }

    private void triggerReportSubmit() {
        // Runs the page's reportSubmit(); the page answers later through the bridge's
        // submitSuccess.
        String jsStr = "javascript:" + "reportSubmit()";
        webView.loadUrl(jsStr, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    private void uploadSelectedImages() {
        // This activity is passed as the UploadImagesListener, so progress and results come back
        // through the onStart, onCompress and onUpload callbacks below. The ResultCallback methods
        // do nothing.
        imageUploader = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onEmpty(Boolean sourceData) {
            }
        });
        uploading = true;
        // Each path is used as both key and value, so the same path picked twice is uploaded once.
        HashMap<String, String> sourcePaths = new HashMap<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            sourcePaths.put(selectedPaths.get(i), selectedPaths.get(i));
        }
        // Starts the chain: onStartCompressImages, then progress, then onEndCompressImages, which
        // begins the upload.
        imageUploader.compressImages(sourcePaths);
    }

    private String fileId;

    private String mediaType;

    /**
     * Swaps the WebView container for the error layout; in grey theme the error icon is shown in
     * greyscale.
     */
    public void showError(boolean isShow) {
        if (isShow) {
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

    /**
     * Type 1 sets the activity title. Type 2 sets the button text and makes it a back action. Type
     * 3 recolours the button and enables submit. Other types are ignored.
     */
    public void setTopTitle1(final int type, final String title) {
        if (type == 1) {
            setTitle(title);
        } else if (type == 2) {
            submitMode = type;
            right_submit.setText(title);
        } else if (type == 3) {
            submitMode = type;
            right_submit.setTextColor(primaryColor);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 188 from openMediaPicker is handled here; a null intent, such as a
        // cancelled picker, starts nothing.
        if (requestCode == 188) {
            if (data != null) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                selectedPaths.clear();
                for (LocalMedia media : selectedMedia) {
                    String path = "";
                    // On Android Q and later the real path is used instead of getPath.
                    if (DeviceCheck.isAtLeastQ()) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                    selectedPaths.add(path);
                }
                // Each picker result starts a new upload of the freshly filled path list.
                uploadSelectedImages();
            }
        }
        // Runs for every request code, so the base class still sees results this method does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ArrayList<LocalMedia> selectedMedia;

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.baoliao_save) {
            // Mode 2 acts like the back arrow; mode 3 submits; mode 1 does nothing.
            if (submitMode == 2) {
                checkWebviewBack();
            } else if (submitMode == 3) {
                // Offline taps only show a toast, so the page script is never run without a
                // network.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    triggerReportSubmit();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when returning from login; login info is pushed to the page once, then the flag is
        // cleared.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        // resumeTimers restores the JavaScript timers that a pause can stop.
        webView.resumeTimers();
    }

    public void postUserInfoToHtml() {
        isLoginReturn = false;
        boolean isAlreadyLogin = UserSession.loggedIn;
        // Only a logged-in user triggers wxAuthorize with this WebView; otherwise nothing is sent.
        if (isAlreadyLogin) {
            WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down from its container before super.onDestroy runs.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if (imageUploader != null) {
            imageUploader.cancelUploads();
            imageUploader = null;
        }
        if (dialogHandler != null) {
            // Queued dialog messages are dropped and the handler is cleared; dimissMdDialog then
            // returns early because it checks for null.
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
    }

    private MaterialDialog progressDialog;

    public void showUploadingDialog(String title) {
        // Posts message 1 (show or update); DialogHandler applies it later on the UI thread.
        if (isDestroyed() || isFinishing()) return;
        Message message = dialogHandler.obtainMessage();
        message.obj = title;
        message.what = 1;
        dialogHandler.sendMessage(message);

    }

    public void dimissMdDialog(boolean isSuccess) {
        // Posts message 2; the dialog closes only when isSuccess is true.
        if (isDestroyed() || dialogHandler == null) return;
        Message message = dialogHandler.obtainMessage();
        message.what = 2;
        message.obj = isSuccess;
        dialogHandler.sendMessage(message);
    }

    public MaterialDialog getDialog() {
        return this.progressDialog;
    }

    private DialogHandler dialogHandler;

    /**
     * Message 1 carries a title string and shows or updates the progress dialog. Message 2 carries
     * a Boolean and dismisses on true. The activity is held weakly, and messages arriving after it
     * is gone are ignored.
     */
    private class DialogHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // The handler stops when the activity has been collected or the base context is unset.
            if (activity == null || mContext == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    String title = (String) msg.obj;
                    // The first message builds an indeterminate dialog that cannot be cancelled.
                    // Later messages only change its text and show it again if it was dismissed.
                    if (progressDialog == null) {
                        progressDialog = new MaterialDialog.Builder(mContext)
                                .content(title).canceledOnTouchOutside(false)
                                .widgetColor(primaryColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        progressDialog.setCancelable(false);
                    } else {
                        progressDialog.setContent(title);
                        if (!progressDialog.isShowing()) {
                            if (!isDestroyed()) {
                                progressDialog.show(activityRef.get());
                            }
                        }
                    }
                }
                break;
                case 2: {
                    // A false result leaves the dialog on screen.
                    boolean isSuccess = (boolean) msg.obj;
                    if (progressDialog != null && isSuccess) {
                        progressDialog.dismiss();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onStartCompressImages() {
        // The compress hint is formatted with "图片" as its argument.
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(int per) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + per + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> filePaths) {
        // A null or empty compress result starts no upload. Otherwise the files go to the "report"
        // folder with type "pic".
        if (filePaths != null && filePaths.size() > 0) {
            imageUploader.uploadPhotos("report", "pic", filePaths);
        }
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int per) {
        // Progress may arrive off the UI thread, so the update is run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + per + "%");
                // At 100 the show message is queued before the dismiss message, so the 100% text
                // is handled before the dialog closes.
                if (per == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> filePaths) {
        ArrayList<String> urls = new ArrayList<>();
        // Each uploaded URL is sent to the page as {type, fileId, url}, using the mediaType and
        // fileId from the last picker request. Example:
        // setSubmitFile({"type":"image","fileId":"f1","url":"U"}).
        for (HashMap.Entry<String, String> entry : filePaths.entrySet()) {
            urls.add(entry.getValue());
            if (webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", mediaType);
                    jsonObject.put("fileId", fileId);
                    jsonObject.put("url", entry.getValue());
                    String js = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    // On Android O and later the script is posted to the UI thread; on older
                    // versions it is loaded on the calling thread.
                    if (DeviceCheck.isAtLeastO()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(js, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            }
                        });
                    } else {
                        // 加载网页
                        webView.loadUrl(js, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.info(BaseAppCompatActivity.TAG_LOG, "oss图片地址：" + urls.toString());
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * The parent FileChooserClient is built with this activity. Most overrides only log and then
     * delegate to it.
     */
    private class ReportChromeClient extends FileChooserClient {

        private ReportChromeClient() {
            super(ReportActivity.this);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(message);
        }

        @Override
        public void onHideCustomView() {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public void onCloseWindow(WebView view) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(view);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(view);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(request);
        }

        /**
         * Handles progress without calling the parent: below 100 the loading view shows; at 100
         * the page is revealed.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // In grey theme, the one-key grey script is applied to the page once loading is
                // done.
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }
                loadingView.setVisibility(View.GONE);
                // Shows the container that dark mode hid in initData.
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 供H5调用的JsBridge
     */
    public class ReportJsBridge {
        /**
         * JavascriptInterface methods run on a WebView background thread, so each call is posted
         * to the WebView's UI thread. Calls that arrive while activitesListener is null are
         * dropped.
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(final String mediaType, final String fileId) {
            if (activitesListener != null) {
                // The posted call reaches onPageMessage, which checks permissions and may open the
                // picker.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onPageMessage(mediaType, fileId);
                    }
                });
            }
        }

        /**
         * Page-driven title and button change; the type values are those handled by setTopTitle1.
         */
        @JavascriptInterface
        public void setTopTitle(final int titleType, final String title) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onReceivedError(webView, titleType, title);
                    }
                });
            }
        }


        /**
         * Reports the outcome of reportSubmit(); only true changes the screen.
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

    }
}
