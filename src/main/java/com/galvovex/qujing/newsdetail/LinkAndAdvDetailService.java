/*
 * Shows link-type and advertisement-type articles in an X5 WebView inside LinkNewsDetailActivity.
 * The activity is nested in a Service that does no work; initView starts that service and
 * onDestroy stops it. getBundleExtras reads the launch extras and builds newsUrl, initView sets up
 * the bottom bar, the WebView settings and both WebView clients, and initData with loadData loads
 * the page and asks NewsDataLoader for article data, which comes back through getArticle and
 * getObraRexCount. shouldOverrideUrlLoading sends links and custom schemes to login, page signing,
 * payment, sharing or closing, and picker results travel from onActivityResult through OssUploader
 * or VideoUploader back to the page through setSubmitFile. The shared flags isFirstLoadUrl,
 * isLoginReturn, pendingLoginCallback and notLoginMode connect these paths to onResume when a
 * login screen returns.
 */
package com.galvovex.qujing.newsdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.home.model.VoteShareParamBean;
import com.galvovex.qujing.home.ui.JsBridgeHelper;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ObraRexDyBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NumberTextUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;
import app.account.WxThirdPartyAuth;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.gray.NotchDetector;
import view.contract.ArticleView;
import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.StoragePaths;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import app.util3.ClickGuard;
import app.newsdetail.NewsDataLoader;
import login.OneKeyLoginHelper;
import topic.OssUploader;
import app.pay.PayHelper;
import picker.MediaCallback;
import picker.PictureSelector;
import picker.MediaSelectResult;
import app.event.report.EventReporter;
import app.event.report.NewsDetailItem;
import app.event.report.PriseRepository;
import share.ServerConfig;
import share.ShareHelper;
import app.util4.ToastUtils;
import app.topic2.UploadImagesListener;
import app.analytics.NewsAnalytics;
import pay.view.ImageUploadListener;
import videoupload.VideoUploader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service with no binding and no work of its own. LinkNewsDetailActivity starts it in initView and
 * stops it in onDestroy, so it is running exactly while a detail page is open.
 */
public class LinkAndAdvDetailService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever used through
        // startService and stopService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start is only logged, with its start id and intent; no work is scheduled.
        Logger2.warn("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY tells the system not to recreate the service after the process is
        // killed and not to redeliver the intent; it runs again only on the next startService.
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    /**
     * Activity that shows the page at newsUrl with a bottom bar for comment, praise, collect and
     * share. It implements ArticleView to receive NewsDataLoader results, the image upload
     * listeners to follow compression and upload, and MediaCallback for picker results; onTouch
     * clears isFirstLoadUrl so later navigation counts as user-driven.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements ArticleView, View.OnTouchListener, ImageUploadListener, MediaCallback, UploadImagesListener {
        @Override
        public void onStartCompressImages() {
            // Goes through showUploadingDialog, which posts to uiHandler; uiHandler is created in
            // loadData, so upload callbacks must not arrive before loadData has run.
            showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        }

        @Override
        public void onCompressImagesProgress(int progress) {
            // Posted with runOnUiThread so the dialog text is always changed on the main thread,
            // whatever thread the compressor reports progress from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
                }
            });
        }

        @Override
        public void onEndCompressImages(LinkedHashMap<String, String> result) {
            // The map returned by compression is passed unchanged to uploadPhotos with the fixed
            // "activity" and "pic" arguments, which starts the upload phase reported by the three
            // upload callbacks below.
            ossUploader.uploadPhotos("activity", "pic", result);
        }

        @Override
        public void onStartUploadedImages() {
            showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
        }

        @Override
        public void onUploadImagesProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                    // At 100 percent the dismiss message is queued after the progress message on
                    // the same handler, so the dialog shows the final text briefly and then
                    // closes.
                    if (progress == 100) {
                        dimissMdDialog(true);
                    }
                }
            });
        }

        @Override
        public void onEndUploadedImages(HashMap<String,String> result) {
            // The list is only used for the log line below; each uploaded address is sent to the
            // page on its own through sendSubmitFileToJs, in HashMap iteration order rather than
            // the order the images were picked.
            ArrayList<String> url = new ArrayList<>();
            for (Map.Entry<String, String> entry : result.entrySet()) {
                url.add(entry.getValue());
                // Results that arrive after the WebView is gone are dropped instead of sent.
                if (webView != null) {
                    sendSubmitFileToJs(entry.getValue());
                }
            }
            Logger2.info(BaseAppCompatActivity.TAG_LOG, "oss图片地址：" + url.toString());
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        public static int fontSizeZoomRange = 5;
        /**
         * Comes from the "isVote" extra and is also switched on by onProgressChanged when a vote
         * URL is seen; when true, initView hides praise, comment and collect, and loadData skips
         * fetching article data and counts.
         */
        private boolean isVote;
        /**
         * Comes from the "column_id" extra and stays 0 if the extra is absent; it is reported in
         * analytics, share and statistics calls.
         */
        private int columnId = 0;
        /**
         * Article type as a string; getArticleShareUrl and getBundleExtras build an adv_detail
         * address for "8" and a link_detail address for "4". getBundleExtras replaces a missing
         * value with "4" so the Integer.parseInt calls on it get a number.
         */
        public String articleType;
        Column column;
        /**
         * When true, initView hides the whole bottom bar and the vote sign-up rule in
         * shouldOverrideUrlLoading no longer touches it.
         */
        private boolean hideAllBottomButton;
        /**
         * Fraction of the page scrolled, between 0 and 1 with at most two decimals; the scroll
         * listener updates it and onPause reports it.
         */
        float scrollProgress = 0f;
        /**
         * Scrollable distance in pixels: content height times scale minus the view height,
         * recomputed on every scroll event.
         */
        float maxScrollOffset;
        /**
         * 原文链接
         */
        private String newsUrl;
        /**
         * 新闻的标题
         */
        private String newsTitle;
        private String newsAbstract;
        /**
         * 新闻的配图
         */
        private String sharePic;
        private ArrayList<HashMap<String, String>> extraParams = new ArrayList<>();
        /**
         * Whether the current user has praised the article; set by getObraRexCount, by the local
         * PriseRepository record and by the praise callbacks, and shown through showPriseBtn.
         */
        private boolean isPraised = false;
        /**
         * Seeded from the "countPraise" and "countComment" extras; getObraRexCount later replaces
         * countPraise with the server count.
         */
        private int countPraise = 0, countComment = 0;
        /**
         * Kept as a string that starts at "0"; getBundleExtras sets it from "news_id" (0 when
         * absent) or from "magic_window_id", and several methods run Integer.parseInt on it.
         */
        private String newsId = "0";
        public String columnFullName;
        /**
         * 1 hides the comment button and count; set from the extra, or forced to 1 when
         * checkCloseAllComment returns true.
         */
        private int discussClosed = 0;
        /**
         * Seeded by the "isFxElecBookUrl" extra; checkFxElecBook only ever changes it to true.
         */
        private boolean isFxElecBook = false;
        /**
         * Created by UiHandler on the first message 1 and reused for every later upload message;
         * getDialog exposes it.
         */
        private MaterialDialog progressDialog;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.layout_content)
        RelativeLayout layout_content;
        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.iv_error)
        ImageView errorIv;
        @BindView(R.id.ll_error)
        public LinearLayout layoutError;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.img_close)
        ImageView img_close;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.loading_animation)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.parent_layout)
        LinearLayout top_parent_layout;
        @BindView(R.id.img_tv_home_img)
        ImageView mLeftIv;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.tv_home_title)
        TextView tv_home_title;
        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;
        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        /**
         * Filled by getObraRexCount; the share count label shows only when it is above 0 and the
         * config switch is on.
         */
        private int shareCount = 0;
        /**
         * 1 hides the praise group; taken from the article map in getArticle or forced by the
         * hide-all-like config switch.
         */
        private int thumbsClosed;
        /**
         * 1 hides the share group; taken from the article map in getArticle.
         */
        private int shareClosed;
        /**
         * Set by showError and cleared by the error-layout retry.
         */
        private boolean errorShown = false;
        /**
         * isFirstLoadUrl stays true until the first shouldOverrideUrlLoading call or the first
         * touch, and only while it is true can a credit mall link be diverted. pageLoaded turns
         * true on the first onPageFinished without an earlier connect failure. loadFailed marks
         * connect, timeout or host lookup errors and keeps pageLoaded false until a retry clears
         * it.
         */
        private boolean isFirstLoadUrl = true, pageLoaded = false, loadFailed = false;
        /**
         * Set when a login screen is opened from a checkuserlogin link; onResume then posts the
         * user info to the page and clears it.
         */
        public boolean isLoginReturn = false;//是否登录返回
        /**
         * Remembered from the last checkuserlogin link ("not_login=1"); handleCheckUserLogin and
         * handleEnvCheck use it to decide whether a logged-out user must log in first.
         */
        private boolean notLoginMode;
        /**
         * Set by handleCheckUserLogin and never cleared, so every later onPageFinished clears the
         * WebView history.
         */
        private boolean needClearHistory;
        /**
         * Share data pushed by the page through the JS share interface; shareShow and
         * getArticleShareUrl let its filled fields override the title, image, description and URL,
         * and a parse failure sets it back to null.
         */
        VoteShareParamBean voteShareParam;
        ClientInfoUploader clientInfoUploader;
        /**
         * Start of viewing in whole seconds since the epoch, set in initView; onDestroy subtracts
         * it from the end time for the view-duration upload.
         */
        long viewStartTime;
        public String keywords;
        /**
         * Decoded callbackurl from the last checkuserlogin link; loadUrlWithParams appends the
         * signing parameters to it and loads it.
         */
        private String callbackUrl = "";
        /**
         * Used as the share image when sharePic is empty.
         */
        private String leftImageUrl;
        /**
         * Last picker result for images and for videos; the matching path lists below are cleared
         * before each new selection is added.
         */
        private ArrayList<LocalMedia> selectedImages;
        private ArrayList<LocalMedia> selectedVideos;
        private ArrayList<String> imagePaths = new ArrayList<>();
        private ArrayList<String> videoPaths = new ArrayList<>();
        /**
         * Recreated by uploadImages for each image selection; onEndCompressImages uses the current
         * instance to start the upload.
         */
        private OssUploader ossUploader;
        private VideoUploader videoUploader;
        /**
         * Created in loadData; showUploadingDialog and dimissMdDialog dereference it, so both need
         * loadData to have run first.
         */
        private UiHandler uiHandler;
        /**
         * True when StringUtils.needsCookieSync accepts the launch link; loadData then sets
         * cookies before loading, and postUserInfoToHtml passes the flag to the authorization
         * call.
         */
        private boolean needSyncCookies = false;//是否需要同步cookie
        /**
         * The fullscreen video view and its flag, set in onShowCustomView and cleared in
         * onHideCustomView; onKeyDown checks both before anything else.
         */
        View customView;
        boolean inFullScreen;
        /**
         * Set when a login screen is opened from a checkuserlogin or envcheck link in
         * notLoginMode; onResume then runs buildSignedUrl once and clears it.
         */
        private boolean pendingLoginCallback;
        /**
         * Decided once, at the first load that reaches 100 percent; when true, onProgressChanged
         * leaves the close button alone.
         */
        private boolean isVoteTopicPage = false;
        private boolean isFirstPageLoad = true;
        /**
         * From the "isFromGeTui" extra; back actions then call fromGetuiFinish instead of walking
         * WebView history or finishing.
         */
        private boolean fromGetui;
        //最近一次拦截到的链接
        String lastOverrideUrl;
        /**
         * Accepted file type text; sendSubmitFileToJs sends it back with each uploaded file and
         * onSelectFinish checks it for "video", so it must be set before a picker result arrives.
         */
        public String acceptTypeT;

        /**
         * Handler built with no Looper argument, so it uses the looper of the thread that created
         * it and runs dialog work one message at a time there. Message 1 shows or updates
         * progressDialog with the String in obj; message 2 dismisses it when obj is true.
         */
        private class UiHandler extends Handler {
            /**
             * Holds the activity weakly so a queued message does not keep a finished activity
             * alive; handleMessage drops messages once it has been collected.
             */
            WeakReference<Activity> activityRef = null;

            UiHandler(Activity activity) {
                this.activityRef = new WeakReference<>(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = this.activityRef.get();
                // A null mContext also ends the message without doing anything.
                if (activity == null || mContext == null) {
                    return;
                }

                switch (msg.what) {
                    case 1:
                        // Dialog初始化或者更新
                        String content = (String) msg.obj;
                        // The first message builds the dialog: it cannot be cancelled, shows
                        // indeterminate progress (progress(true, 0)) and is tinted with
                        // dialogColor.
                        if (progressDialog == null) {
                            progressDialog = new MaterialDialog.Builder(mContext)
                                    .content(content)
                                    .canceledOnTouchOutside(false)
                                    .widgetColor(dialogColor)
                                    .progress(true, 0)
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                            progressDialog.setCancelable(false);
                        } else {
                            progressDialog.setContent(content);
                            // The same dialog is shown again only if it was dismissed and the
                            // activity is alive, so one dialog serves every image and video
                            // upload.
                            if (!progressDialog.isShowing() && !isDestroyed()) {
                                progressDialog.show(activityRef.get());
                            }

                        }

                        break;
                    case 2:
                        // Dialog消失
                        boolean isDismiss = (boolean) msg.obj;
                        // Nothing is dismissed while finishing or destroyed, and a false obj
                        // leaves the dialog on screen.
                        if (!isDestroyed() && !isFinishing()) {
                            if (progressDialog != null && isDismiss) {
                                progressDialog.dismiss();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        /**
         * Static weak reference to the most recently created instance; a newer instance replaces
         * it, so finishLinkAdvActivity closes only the latest one.
         */
        private static WeakReference<LinkNewsDetailActivity> activityRef = null;

        /**
         * 关闭页面
         */
        public static void finishLinkAdvActivity() {
            // Does nothing when no instance has been created or the last one has been collected.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
        }

        /**
         * 解析url中的查询参数
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            // Splits on '?', reads the part after the first '?' up to any second one, splits it on
            // '&' and then on '='. Example: "p?x=1&x=2&y" gives {x=[1, 2], y=[""]}; a key with no
            // '=' maps to an empty string and repeated keys keep their order. A URL without '?'
            // gives an empty map.
            try {
                Map<String, List<String>> params = new HashMap<>();
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String[] pairs = urlParts[1].split("&");
                    for (String pair : pairs) {
                        String[] keyValue = pair.split("=");
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        String value = "";
                        if (keyValue.length > 1) {
                            value = URLDecoder.decode(keyValue[1], "UTF-8");
                        }
                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }
                return params;
            } catch (Exception e) {
                // Any exception, such as IllegalArgumentException from URLDecoder on a malformed %
                // escape, is rethrown as an AssertionError, which a catch of Exception in the
                // caller does not stop.
                throw new AssertionError(e);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Published after the base onCreate so finishLinkAdvActivity can reach this instance.
            activityRef = new WeakReference<LinkNewsDetailActivity>(this);
        }

        /**
         * 监听返回键
         */
        @Override
        public void onBackPressed() {
            // After the base handling, pages opened with fromGetui leave through fromGetuiFinish
            // and all others through finish; WebView history is walked only in onKeyDown and the
            // back buttons.
            super.onBackPressed();
            if(fromGetui){
                fromGetuiFinish();
            }else {
                finish();
            }
        }

        @Override
        public void setLoading(boolean pullToRefresh) {
            // The indicator is recoloured with dialogColor on every call; true shows it and false
            // hides it.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean showContent) {
            mLayoutNewDetal.setVisibility(showContent ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean show, Throwable e) {
            layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void initView() {
            super.initView();
            // Records a column behaviour for credit points only when a Column extra was passed.
            if (column != null) {
                readApp.commitColumnJiFenBehavior(column.columnId + "", column.columnName);
            }
            // The global comment switch overrides the per-article discussClosed extra.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            // Whole seconds, to match viewEndTime in onDestroy.
            viewStartTime = System.currentTimeMillis() / 1000;
            setSwipeBackEnable(false); //关闭右滑返回
            // Started here and stopped at the end of onDestroy.
            startService(new Intent(LinkNewsDetailActivity.this, LinkAndAdvDetailService.class));
            applyToolbarStyle();

            if (hideAllBottomButton) {
                content_botom.setVisibility(View.GONE);
            }
            // Closed comments keep the button slot INVISIBLE rather than GONE so the other bottom
            // buttons keep their positions; otherwise the count shows only when isShowDiscussCount
            // is "1".
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);

                }
            }
            // Type "8" and vote pages drop praise and collect, blank the comment slot, and show
            // the two blank spacers to fill the bar.
            if ("8".equalsIgnoreCase(articleType)||isVote) {
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            } else {
                layout_praise.setVisibility(View.VISIBLE);

            }

            // Guards against registering twice; onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            final int version = Build.VERSION.SDK_INT;
            // 混合内容兼容模式
            webView.getSettings().setMixedContentMode(2);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // 不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // Same settings object as above; JavaScript and DOM storage are enabled for the page
            // and for the JS bridge added in loadData.
            com.tencent.smtt.sdk.WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);//支持localStorage

            // setOnScrollChangeListener exists on View only from API 23, so on older devices
            // scrollProgress stays 0.
            if (version >= 23) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: content height 2000 at scale 1.5 in a 1000-pixel view gives
                        // 2000. scrollY 1950 plus 100 exceeds it, so progress is 1.00; scrollY 700
                        // gives 0.35; scrollY 333 gives 0.1665, which the truncation below turns
                        // into 0.16. The last 100 pixels count as fully read.
                        maxScrollOffset = (webView.getContentHeight()*webView.getScale()) - webView.getHeight();
                        if (scrollY+100 > maxScrollOffset) {
                                scrollProgress = 1.00f;
                        } else {
                            scrollProgress = scrollY / maxScrollOffset;
                        }
                        // When the float prints longer than four characters it is cut, not
                        // rounded, to two decimals with RoundingMode.DOWN; values like 0.35 are
                        // left as they are.
                        if (String.valueOf(scrollProgress).length() > 4) {
                            scrollProgress = new java.math.BigDecimal(String.valueOf(scrollProgress)).setScale(2, java.math.RoundingMode.DOWN).floatValue();
                        }
                    }
                });
            }

            // FileChooserClient handles file picking; this subclass adds load progress, fullscreen
            // video, permission prompts and console logging.
            webView.setWebChromeClient(
                    new FileChooserClient(this) {
                        @Override
                        public void onProgressChanged(WebView webView, int progress) {
                            super.onProgressChanged(webView, progress);
                            // setLoading(int) only adjusts the status bar colour;
                            // setLoading(boolean) below shows or hides the spinner.
                            setLoading(progress);
                            if (progress == 100) {
                                setLoading(false);
                                if (layout_content.getVisibility() != View.VISIBLE) {
                                    layout_content.setVisibility(View.VISIBLE);
                                }
                                String currentUrl = webView.getUrl();
                                // Checked only on the first load that completes, so a vote topic
                                // page keeps the flag after the user navigates away.
                                if (isFirstPageLoad) {
                                    isFirstPageLoad = false;
                                    if (currentUrl.contains("voteTopicDetail")) {
                                        isVoteTopicPage = true;
                                    }
                                }
                                // Once lastOverrideUrl is set, a vote marker in it or in the
                                // current URL turns isVote on; nothing here turns it off again.
                                if (!StringUtils.isBlank(lastOverrideUrl)
                                        &&
                                        (lastOverrideUrl.toLowerCase().contains("xkyvote")
                                                || currentUrl.toLowerCase().contains("xkyvote")
                                                || currentUrl.toLowerCase().contains("h5vote"))
                                ) {
                                    isVote = true;
                                }

                                // 投票相关页面不处理关闭按钮
                                if (!isVote && !isVoteTopicPage) {
                                    // The close button finishes the activity outright, so it
                                    // appears only when there is WebView history the back button
                                    // would otherwise walk.
                                    if (webView.canGoBack()) {
                                        img_close.setVisibility(View.VISIBLE);
                                    } else {
                                        img_close.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                setLoading(true);
                            }
                        }

                        @Override
                        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                            Logger2.info(TAG_LOG, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
                            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                        }

                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                            super.onShowCustomView(view, customViewCallback);
                            // When DeviceCheck.isAtLeastOMR1 is true the orientation follows the
                            // sensor during fullscreen video and is forced back to portrait in
                            // onHideCustomView.
                            if (DeviceCheck.isAtLeastOMR1()) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }

                            // Only one custom view is kept: a second request is refused by telling
                            // the WebView it has already been hidden.
                            if (customView != null) {
                                customViewCallback.onCustomViewHidden();
                                return;
                            }

                            if (fullVieoLayout.getVisibility() == View.GONE) {
                                fullVieoLayout.setVisibility(View.VISIBLE);
                            }
                            fullVieoLayout.addView(view);
                            customView = view;

                            // Hides every normal layer so only the video container shows;
                            // onHideCustomView restores them except topToolbar, which
                            // applyToolbarStyle shows again when topping is on.
                            top_parent_layout.setVisibility(View.GONE);
                            topToolbar.setVisibility(View.GONE);
                            vLinkAndAdvDetailContent.setVisibility(View.GONE);
                            inFullScreen = true;

                            //全屏显示
                            if (!NotchDetector.hasNotch(LinkNewsDetailActivity.this)) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }
                            StatusBarUtils2.enterFullScreen(getWindow().getDecorView());
                        }

                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            // Returns without touching the layout unless onShowCustomView accepted
                            // a view, so a repeated hide call changes nothing.
                            if (inFullScreen) {
                                if (DeviceCheck.isAtLeastOMR1()) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                                if (customView == null)
                                    return;

                                customView.setVisibility(View.GONE);
                                fullVieoLayout.removeView(customView);
                                customView = null;
                                fullVieoLayout.setVisibility(View.GONE);
                                top_parent_layout.setVisibility(View.VISIBLE);
                                vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                                inFullScreen = false;


                                // Reapplied so topToolbar is shown again after fullscreen hid it.
                                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                                    applyToolbarStyle();
                                }
                                StatusBarUtils2.exitFullScreen(getWindow().getDecorView());
                            }
                        }

                        @Override
                        public void onPermissionRequest(final PermissionRequest permissionRequest) {
                            Logger2.info(TAG_LOG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
                            // A request that arrives while the activity is closing is denied at
                            // once so the page is not left waiting.
                            if (isFinishing() || isDestroyed()) {
                                permissionRequest.deny();
                                return;
                            }
                            //由用户确认是否允许访问资源
                            new AlertDialog.Builder(LinkNewsDetailActivity.this)
                                    .setMessage(permissionRequest.getOrigin() + " 请求访问：" + Arrays.toString(permissionRequest.getResources()))
                                    .setCancelable(false)
                                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            permissionRequest.grant(permissionRequest.getResources());
                                        }
                                    })
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            permissionRequest.deny();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                            // Copies page console output into the app log with level, message,
                            // source and line number.
                            Logger2.warn("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage
                                    .message() + "(" + consoleMessage.sourceId() +
                                    ":" + consoleMessage
                                    .lineNumber() + ")");
                            return super.onConsoleMessage(consoleMessage);
                        }
                    });

            // WebViewCustomClient receives the application context and the newsId value at the
            // time initView runs.
            webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), LinkNewsDetailActivity.this, newsId) {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // Every finished page is checked against StringUtils.isFxElecBookUrl.
                    checkFxElecBook(url);
                    // pageLoaded becomes true on the first finish without a connect failure and is
                    // never set back except by the error-layout retry.
                    if (!pageLoaded && !loadFailed) {
                        pageLoaded = true;
                    }
                    // After a signed callback load the history is cleared on every finish, so
                    // earlier pages, including the one before signing, leave the back stack.
                    if (needClearHistory) {
                        LinkNewsDetailActivity.this.webView.clearHistory();
                    }

                    try {
                        // Before the first success a finish shows the error layout; once
                        // pageLoaded is true, a finish hides the error layout again even if an
                        // error was reported for that load.
                        if (pageLoaded) {
                            layoutError.setVisibility(View.GONE);
                            LinkNewsDetailActivity.this.webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    // showError runs for every error code; only the three codes below also set
                    // loadFailed, which stops pageLoaded becoming true.
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    showError();
                    // 连接失败、超时、域名解析失败
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        loadFailed = true;
                    }
                    Logger2.info("onReceivedError1 ", "" + errorCode + " : " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                /**
                 * 拦截url
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The base result is ignored and this method decides; returning true means the
                    // WebView does not load the URL itself.
                    super.shouldOverrideUrlLoading(view, url);

                    Logger2.info("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    String currentUrl = webView.getUrl();
                    // Recorded before any branch so refreshLoginInfo can reload it and
                    // onProgressChanged can check it for vote markers.
                    lastOverrideUrl = url;
                    // Only the first intercepted link can be diverted to CreditActivity; the flag
                    // is cleared whether or not it matched.
                    if (isFirstLoadUrl) {
                        isFirstLoadUrl = false;
                        if (url.toLowerCase().contains("duiba")) {
                            //  在积分商城打开积分商城链接
                            Intent intent = new Intent(LinkNewsDetailActivity.this.mContext, CreditActivity.class);
                            intent.putExtra("fromLinkAdv", true);
                            intent.putExtra("url", url);
                            LinkNewsDetailActivity.this.mContext.startActivity(intent);
                            return true;
                        }
                    }
                    // On vote pages a sign-up link hides the bottom bar for the rest of the
                    // activity's life.
                    if (!hideAllBottomButton && isVote && url.toLowerCase().contains("/signup/")) {
                        //报名投票，隐藏底部按钮
                        content_botom.setVisibility(View.GONE);
                    }

                    if (StringUtils.isEmpty(url)) {
                        // 不加载空链接
                        return true;
                    }

                    // Schemes that UrlUtils.isExternalScheme accepts go to the system with
                    // ACTION_VIEW in a new task; if no app handles them the exception is only
                    // printed and true is still returned.
                    if (!StringUtils.isEmpty(url) && UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
                        Uri mUri = Uri.parse(url);
                        Intent mIntent = new Intent("android.intent.action.VIEW", mUri);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(mIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                        if (!isFirstLoadUrl) {
                            isLoginReturn = false;
                            // 站内新闻跳转
                            if (url.contains("xky_newpage=0")) {
                                // Links with xky_newpage=0 stay in this WebView, loaded with a
                                // Referer header for the current page.
                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                return true;
                            }
                            // The hit test shows what the user last touched; HitTestResult type 0
                            // is UNKNOWN_TYPE, meaning no tapped element, as with a script
                            // navigation.
                            WebView.HitTestResult result = view.getHitTestResult();
                            Logger2.warn(TAG_LOG, TAG_LOG + "-BaseFragment-hit-" + result);
                            if (null != result) {
                                int type = result.getType();

                                Logger2.warn(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + type);

                                // 7或8：点击了网页上的链接或图片链接，新页面打开
                                if (type == 7 || type == 8) {
                                    if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", newsTitle);
                                        ArticleNavigator.openLinkPage(LinkNewsDetailActivity.this.mContext, bundle);
                                    }
                                    return true;
                                }

                                // Untapped navigation to a different URL is reloaded here with a
                                // Referer header and the same URL goes to the base client; any
                                // other hit type returns false so the WebView follows the link
                                // itself.
                                if (type == 0) {
                                    if (!url.equals(currentUrl)) {
                                        view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                                        return true;
                                    } else {
                                        return super.shouldOverrideUrlLoading(view, url);
                                    }
                                } else {
                                    return false;
                                }
                            } else if (!isFirstLoadUrl) {
                                view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                                return true;
                            }
                        } else {
                            // 追加用户uid
                            Account account = getAccountInfo();
                            if (account != null) {
                                if (!url.contains("?")) {
                                    url += "?";
                                }
                                url += "&uid=" + account.getUid();
                            }
                            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        }
                    } else if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                        //前端检测用户登录
                        handleCheckUserLogin(url);
                    } else if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                        // Replies to the page with account info or opens login; see
                        // handleEnvCheck.
                        handleEnvCheck(url);
                    } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        // A bare checkuserlogin link: a logged-out user gets the login screen and
                        // isLoginReturn is set so onResume posts the user info; a logged-in user
                        // may first be asked to bind a phone, and the info is posted at once.
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.mContext, bundle);
                        } else {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                new OneKeyLoginHelper(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.mContext, bundle, true);
                            }

                            // isFirstLoadUrl is set back so the next intercepted link is again
                            // treated as the first; postUserInfoToHtml clears isLoginReturn
                            // straight after it is set here.
                            isFirstLoadUrl = true;
                            isLoginReturn = true;
                            postUserInfoToHtml();
                        }
                        Logger2.info("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                    } else if (url.contains("goappreciate://")) {
                        // ClickGuard stops a quick second tap from starting the appreciation flow
                        // twice.
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        PayHelper payHelper = new PayHelper(LinkNewsDetailActivity.this, findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                        payHelper.handlePayResult(url);
                    } else if (url.contains("jumpAPP=1")) {
                        // A link with jumpAPP=1 closes the activity instead of loading.
                        finish();
                    } else if (url.contains("xkyvote://optionShare?")) {
                        // 解析分享参数并弹出分享框
                        try {
                            String[] tempArray = url.split("\\?");
                            if (tempArray != null && tempArray.length >= 2) {
                                String[] tempUrlArray = tempArray[tempArray.length - 1].split("&");
                                if (tempUrlArray != null && tempUrlArray.length > 0) {
                                    HashMap<String, String> shareParams = new HashMap<>();
                                    // Example: a query "xky_ti=Title&xky_url=u&xky_des=50%off"
                                    // gives {xky_ti=Title, xky_url=u, xky_des=50%off}; blank
                                    // pieces and pieces that do not split into exactly a key and a
                                    // value are skipped.
                                    for (int i = 0; i < tempUrlArray.length; i++) {
                                        String urlString = tempUrlArray[i];
                                        if (!StringUtils.isBlank(urlString)) {
                                            String[] tempUrlArrayItem = urlString.split("=");
                                            if (tempUrlArrayItem != null && tempUrlArrayItem.length == 2) {
                                                // A '%' not followed by two hex digits is first
                                                // rewritten to "%25", so "50%off" decodes to
                                                // "50%off" instead of making URLDecoder throw.
                                                tempUrlArrayItem[1] = tempUrlArrayItem[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                                tempUrlArrayItem[1] = URLDecoder.decode(tempUrlArrayItem[1], "UTF-8");
                                                shareParams.put(tempUrlArrayItem[0], tempUrlArrayItem[1]);
                                            }
                                        }
                                    }
                                    if (shareParams.size() > 0) {
                                        // Keys the page left out or sent blank are passed to the
                                        // dialog as empty strings.
                                        String xky_ti = "";
                                        String xky_url = "";
                                        String xky_des = "";
                                        String xky_img = "";
                                        if (!StringUtils.isBlank(shareParams.get("xky_ti"))) {
                                            xky_ti = shareParams.get("xky_ti");
                                        }
                                        if (!StringUtils.isBlank(shareParams.get("xky_url"))) {
                                            xky_url = shareParams.get("xky_url");
                                        }
                                        if (!StringUtils.isBlank(shareParams.get("xky_des"))) {
                                            xky_des = shareParams.get("xky_des");
                                        }
                                        if (!StringUtils.isBlank(shareParams.get("xky_img"))) {
                                            xky_img = shareParams.get("xky_img");
                                        }
                                        // Opens the share dialog with the page's values plus this
                                        // article's id, column id and column name.
                                        ShareHelper.showShareDialog(LinkNewsDetailActivity.this, xky_ti, xky_url, xky_des, newsId, columnId, xky_img, columnFullName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Every branch that has not already returned claims the URL, so the WebView
                    // never loads these links on its own.
                    return true;
                }
            });

            // The WebView is attached to the content frame here, after both clients are set.
            mLayoutNewDetal.addView(webView);
            // The comment and share icons each get a state selector built from the original
            // drawable and a copy tinted with dialogColor.
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable));

            Bitmap bitmapShare = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable bitmapShareDrawable = new BitmapDrawable(bitmapShare);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bitmapShareDrawable, bitmapShareDrawable, bitmapShareDrawable));
        }

        private boolean fromColumnAdvDialog;//是否来自栏目的广告弹框

        /**
         * Sets isFxElecBook to true the first time a non-blank URL passes
         * StringUtils.isFxElecBookUrl; blank URLs are ignored.
         */
        private void checkFxElecBook(String url) {
            if (!StringUtils.isBlank(url)){
                if (!isFxElecBook && StringUtils.isFxElecBookUrl(url)) {
                    isFxElecBook = true;
                } else if (isFxElecBook) {
                    if (layoutBottom != null && layoutBottom.getVisibility() == View.GONE) {

                    }
                }
            }
        }

        /**
         * Any NewsDetailItem event, delivered on the main thread, sends a logged-in user of uType
         * above 0 without a mobile number to phone binding when the config requires it; the
         * event's contents are not read.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailItem newsDetailItem) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this, mContext, bundle, true);
            }
        }

        /**
         * 登录信息刷新后重新加载当前链接
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void refreshLoginInfo(BeanHolder.StringHolder4 stringHolder4) {
            Logger2.warn(TAG_LOG, TAG_LOG + "-refreshLoginInfo-0:" + stringHolder4.text);
            if (webView != null) {
                webView.loadUrl(lastOverrideUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
                EventBus.getDefault().removeStickyEvent(stringHolder4);
            }
        }

        private NewsAnalytics newsAnalytics;
        private NewsDataLoader newsDataLoader;

        /**
         * 进入页面初始化数据
         */
        @Override
        protected void initData() {
            // The spinner stays until onProgressChanged reaches 100.
            setLoading(true);
            // When isPraised is already true the user's praise is added to the shown count, so
            // countPraise 4 shows 5.
            if (isPraised) {
                praiseNumTV.setText("" + (countPraise + 1));
            } else {
                praiseNumTV.setText("" + countPraise);
            }

            // Credit behaviour is committed only for an id that is not empty or "null"; a parse
            // failure is ignored.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {

                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {

                }
            }
            markReadStatus(Integer.parseInt(newsId));
            // With the analytics switch on, NewsAnalytics is set up with the uid from
            // ApiUrls.commonParams, the id and the share URL and records entry; shareShow,
            // priseOperator and onDestroy record forward, praise and leave on the same instance.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                HashMap<String, String> userInfoMap = ApiUrls.commonParams();
                String uid = userInfoMap.get("uid");
                newsAnalytics = NewsAnalytics.getInstance(mContext);
                newsAnalytics.setBaseParams(uid, "", "", "", newsId + "", getArticleShareUrl(), readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                //记录进入详情页事件
                newsAnalytics.recordComeIn();
            }

            // Loads the page and article data, then shows the comment count from the extras if
            // positive; getObraRexCount replaces it with the server count later.
            loadData();
            if (countComment > 0) {
                commentNumTV.setText("" + countComment);
            }
        }

        @Override
        public void showToast(String text) {
            ToastUtils.show(text);
        }

        public void onItemClick(View view) {
        }

        @OnClick(
                {
                        R.id.ll_error,
                        R.id.img_btn_commont_viewer,
                        R.id.lldetail_back,
                        R.id.img_btn_detail_share,
                        R.id.img_btn_detail_collect,
                        R.id.img_btn_detail_collect_cancle,
                        R.id.img_detail_praise,
                        R.id.img_detail_praise_cancle,
                        R.id.img_btn_comment_publish,
                        R.id.img_tv_home_img,
                        R.id.img_close
                }
        )
        public void onClick(View v) {
            // Every button except the home image and close is debounced with ClickGuard.
            switch (v.getId()) {
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(false);
                    break;
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) return;
                    // fromGetui pages leave through fromGetuiFinish; otherwise back steps through
                    // WebView history and finishes only when there is none.
                    if(fromGetui){
                        fromGetuiFinish();
                    }else{
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            finish();
                        }
                    }
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) return;
                    // The praise button is ignored once praised; the cancel button reaches
                    // priseOperator(false), which only shows a toast.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) return;
                    priseOperator(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_tv_home_img:
                    if(fromGetui){
                        fromGetuiFinish();
                    }else{
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            finish();
                        }
                    }
                    break;
                case R.id.img_close:
                    finish();
                    break;
                case R.id.ll_error:
                    if (ClickGuard.isFastClick()) return;
                    // Retry clears the load flags so the next onPageFinished can set pageLoaded,
                    // hides the error layout and runs loadData, which reloads newsUrl without
                    // fetching article data again because newsDataLoader already exists.
                    loadFailed = false;
                    pageLoaded = false;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                default:
                    break;
            }
        }

        public void shareShow() {
            // Uses the page's own title when no usable title came in the extras; the literal text
            // "null" counts as missing.
            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                newsTitle = webView.getTitle();
            }
            String shareUrl = getArticleShareUrl();
            String shareTitle = newsTitle;
            String sharePic = this.sharePic;
            ConfigBean.ShareSettingBean shareSetting = readApp.configBean.ShareSetting;
            String shareDescribe = shareSetting.link_share_content;
            String newsAbstract = this.newsAbstract;
            // With share_abs_content_priority 0 the abstract wins whenever it is not empty; with
            // any other value link_share_content is kept unless it is empty, and then the abstract
            // is used.
            if (shareSetting.share_abs_content_priority == 0 ? !StringUtils.isEmpty(newsAbstract) : StringUtils.isEmpty(shareDescribe)) {
                shareDescribe = newsAbstract;
            }
            //投票添加服务器分享
            if (voteShareParam != null) {
                // Only the fields the page filled in override the defaults; blank ones are
                // ignored.
                if (!StringUtils.isBlank(voteShareParam.getTitle())) {
                    shareTitle = voteShareParam.getTitle();
                }
                if (!StringUtils.isBlank(voteShareParam.getPicUrl())) {
                    sharePic = voteShareParam.getPicUrl();
                }
                if (!StringUtils.isBlank(voteShareParam.getDes())) {
                    shareDescribe = voteShareParam.getDes();
                }
            }

            // No dialog opens without both a title and a URL; getArticleShareUrl gives "" for
            // types other than 4 and 8 when the page supplied no share URL.
            if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareUrl)) {
                NewShareAlertDialogRecyclerview dialog = null;
                String replaceUrl = newsId + "";

                // The image falls back to leftImageUrl and the column id to -1 when no Column was
                // passed.
                dialog = new NewShareAlertDialogRecyclerview(mContext, shareTitle, column != null ? column.columnId : -1, columnFullName, shareDescribe, "0", "-1", StringUtils.isEmpty(sharePic) ? leftImageUrl : sharePic, shareUrl, replaceUrl, newsId + "", null, null);
                dialog.createShareDialog(this, false, 4);
                dialog.setTargetType(articleType);
                dialog.initShareItems();

                dialog.showShareDialog();

                // Forward is recorded when the dialog opens, not after a share completes.
                if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    newsAnalytics.recordForward();
                }
            }
        }

        /**
         * 处理 xkyvote://checkuserlogin：解析 callbackurl 中的参数，签名后加载
         *
         * @param url
         */
        private void handleCheckUserLogin(String url) {
            try {
                // From here on every finished page clears the history.
                needClearHistory = true;
                notLoginMode = url.contains("not_login=1");
                // Takes the text after the last "callbackurl=" as the encoded callback; if the key
                // is absent the split returns the whole URL, which is then decoded and used.
                String[] split1 = url.split("callbackurl=");
                String encodedCallbackUrl;
                if (split1 != null && split1.length > 0) {
                    encodedCallbackUrl = split1[split1.length - 1];
                } else {
                    encodedCallbackUrl = "";
                }
                if (!StringUtils.isBlank(encodedCallbackUrl)) {
                    //url decode
                    callbackUrl = URLDecoder.decode(encodedCallbackUrl, "UTF-8");
                } else {
                    callbackUrl = "";
                }
                // Takes the text after the last '?' as the query: a callback ending in "?a=1&b=2"
                // gives disorderList [a=1, b=2], and a callback with no '?' is kept whole as one
                // entry.
                String[] split2 = callbackUrl.split("\\?");
                String paramStr = split2 != null && split2.length > 0 ? split2[split2.length - 1] : "";
                String[] params = paramStr.split("&");

                List<String> strings = Arrays.asList(params);
                disorderList = new ArrayList<>(strings);
                if (disorderList.size() > 0) {
                    // In notLoginMode a logged-out user goes to login and signing waits for
                    // onResume through pendingLoginCallback; outside it the URL is signed at once,
                    // logged in or not.
                    if (notLoginMode) {
                        if (UserSession.loggedIn) {
                            buildSignedUrl();
                        } else {
                            pendingLoginCallback = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(LinkNewsDetailActivity.this, mContext, bundle);
                        }
                    } else {
                        buildSignedUrl();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Callback parameters as "key=value" strings; handleCheckUserLogin fills it and
         * buildSignedUrl extends and sorts it, so handleCheckUserLogin must run before
         * buildSignedUrl.
         */
        private ArrayList<String> disorderList;

        /**
         * Builds the page signature: adds siteID, uid and deviceID, sorts, joins with '&', appends
         * WebViewUtils.getSignKey() and passes the text through WebViewUtils.encodeParam;
         * loadUrlWithParams then uses the result as pageSign, and it is also returned.
         */
        private String buildSignedUrl() {
            String signedUrl = "";
            //add new params
            HashMap<String, String> commonParams = ApiUrls.commonParams();
            String uid = commonParams.get("uid");
            String deviceID = commonParams.get("deviceID");

            disorderList.add("siteID=" + WebViewUtils.getSiteId());
            disorderList.add("uid=" + uid);
            disorderList.add("deviceID=" + deviceID);

            //sort asc
            Collections.sort(disorderList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    char item1 = o1.charAt(0);
                    char item2 = o2.charAt(0);
                    return Character.compare(item1, item2);
                }
            });

            String originSign = "";
            for (int j = 0; j < disorderList.size(); j++) {
                String param = disorderList.get(j);
                if (j == 0) {
                    originSign += param;
                } else {
                    originSign += "&" + param;
                }
            }
            originSign += WebViewUtils.getSignKey();
            originSign = WebViewUtils.encodeParam(originSign);
            signedUrl = originSign;

            loadUrlWithParams(signedUrl);
            return signedUrl;
        }

        private void loadUrlWithParams(String signedUrl) {
            // Loads only when the callback host equals the host of newsUrl, ignoring case;
            // otherwise the signature is discarded and nothing is loaded.
            String callbackHost = Uri.parse(callbackUrl).getHost();
            if (callbackHost == null || newsUrl == null || !callbackHost.equalsIgnoreCase(Uri.parse(newsUrl).getHost())) {
                return;
            }
            HashMap<String, String> commonParams = ApiUrls.commonParams();
            String uid = commonParams.get("uid");
            String deviceID = commonParams.get("deviceID");
            // Removes "uid=0" and "uid=\"\"" text left by the page; the surrounding '&' stays, so
            // "?a=1&uid=0" becomes "?a=1&" before siteID, uid, deviceID and pageSign are added.
            callbackUrl = callbackUrl.replace("uid=0", "");
            callbackUrl = callbackUrl.replace("uid=\"\"", "");
            callbackUrl = callbackUrl + ("&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceID + "&pageSign=" + signedUrl);

            // Loaded without a Referer header, unlike most loads in this class.
            webView.loadUrl(callbackUrl);
        }

        /**
         * 处理 xkyvote://envcheck：有登录信息则回传给网页，否则打开登录
         */
        private void handleEnvCheck(String url) {
            try {
                // notLoginMode comes from the last checkuserlogin link. Outside it the account
                // info is sent with false and the page decides; inside it a logged-out user goes
                // to login and onResume then runs buildSignedUrl.
                if (notLoginMode) {
                    if (UserSession.loggedIn && UserSession.accountInfo != null) {
                        WebViewUtils.sendAccountInfo(true, url, null, webView);
                    } else {
                        pendingLoginCallback = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(LinkNewsDetailActivity.this, mContext, bundle);
                    }
                } else {
                    WebViewUtils.sendAccountInfo(false, url, null, webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取文章地址
         *
         * @return
         */
        private String getArticleShareUrl() {
            String share = "";
            // Types 8 and 4 map to adv_detail and link_detail on ServerConfig's base URL with the
            // "_qjrb" suffix; other types give "". A share URL supplied by the page always wins.
            if (8 == Integer.parseInt(articleType)) {
                share = ServerConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_qjrb";

            } else if (4 == Integer.parseInt(articleType)) {
                share = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_qjrb";
            }
            //投票时优先使用网页设置的分享地址
            if (voteShareParam != null && !StringUtils.isBlank(voteShareParam.getShareUrl())) {
                return voteShareParam.getShareUrl();
            }
            return share;
        }


        /**
         * 发起收藏
         *
         * @param isCollect
         */
        public void collectOperator(boolean isCollect) {
            // Logged-out users get the login screen and the collect action is not retried after
            // login.
            if (UserSession.loggedIn) {
                if (isCollect) {
                    sendCollectEvent("6");
                } else {
                    sendCollectEvent("7");
                }

            } else {
                Bundle bundle = null;
                new OneKeyLoginHelper(this, mContext, bundle);

            }
        }

        /**
         * 收藏触发事件
         *
         * @param type
         */
        private void sendCollectEvent(final String type) {
            // Type "6" adds and "7" removes the collection; the UI changes only in the callback,
            // from the server's reply.
            EventReporter.getInstance().sendEvent(newsId + "", "0", type, "0", new ResultCallback<EventResponse>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    // For "6" the button follows result.isSuccess(); for "7" it goes back to the
                    // not-collected state whatever the reply says.
                    boolean currentState = result.isSuccess();
                    if ("6".equalsIgnoreCase(type)) {
                        StatisticsManager.getInstance().trackNewsCollect(true, newsId + "", column != null ? column.getFullNodeName() : "", columnId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : getArticleShareUrl(), newsTitle, getArticleShareUrl(), 4);

                        showCollectBtn(currentState);

                        AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName, getArticleShareUrl(), "" + newsId);
                        if (currentState) {
                            ToastUtils.show(getResources().getString(R.string.collect_success));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.collect_fail));
                        }
                    } else if ("7".equalsIgnoreCase(type)) {
                        StatisticsManager.getInstance().trackNewsCollect(false, newsId + "", columnFullName, columnId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", newsTitle, getArticleShareUrl(), 4);

                        showCollectBtn(false);
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onEmpty(EventResponse result) {
                    // An empty reply shows the collect-failed toast for both types.
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });

        }


        /**
         * 发起点赞
         *
         * @param isPrise
         */
        public void priseOperator(boolean isPrise) {

            // Only the praise direction reaches the server; the cancel direction only shows a
            // toast.
            if (isPrise) {
                EventReporter.getInstance().sendEvent(newsId + "", "0", "2", "0", new ResultCallback<EventResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        if (result != null && result.isSuccess()) {
                            // PriseRepository keeps a local record of praised ids and its return
                            // value becomes isPraised; getObraRexCount reads the same record.
                            isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                            StatisticsManager.getInstance().trackThumbsUp(columnId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", newsTitle, newsUrl, 4);

                            showPriseBtn(true);
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));

                            try {
                                // Shows the server's total; a total of 0 is read as missing and
                                // the local count plus one is shown, so local 4 shows 5, while
                                // countPraise itself is left unchanged.
                                int countPraiseNum = result.getCountPraise();
                                // 获取不到点赞数时在本地数量上加一
                                if (countPraiseNum == 0) {
                                    countPraiseNum = countPraise + 1;
                                }
                                praiseNumTV.setText(StringUtils.formatCount(countPraiseNum));
                                if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, getArticleShareUrl(), newsId + "");
                                // 点赞插码
                                if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                                    newsAnalytics.recordPraise();
                                }
                            } catch (Exception e) {
                                // Any exception while updating the count falls back to onEmpty,
                                // which saves the praise again and counts up locally.
                                onEmpty(null);
                            }

                        } else {
                            onEmpty(null);
                        }
                    }

                    @Override
                    public void onEmpty(EventResponse result) {
                        // Fallback for an empty or failed reply: the praise is still saved locally
                        // and reported as a success, and countPraise goes up before it is shown,
                        // so 4 becomes 5.
                        isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                        showPriseBtn(isPraised);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText("" + ++countPraise);
                    }
                });
            } else {
                ToastUtils.show("您已经点过赞了");
            }
        }

        @Override
        public void leftMoveEvent() {
        }

        @Override
        public void rightMoveEvent() {

        }

        /**
         * 默认加载远程网页数据
         */
        public void loadData() {
            // NewsDataLoader is created once per activity; article data and counts are requested
            // only on that first call and only for non-vote pages, and arrive through getArticle
            // and getObraRexCount.
            if (newsDataLoader == null) {
                newsDataLoader = new NewsDataLoader();
                newsDataLoader.setView(this);
                if (!isVote) {
                    newsDataLoader.loadArticle(Integer.parseInt(newsId), 0);
                    newsDataLoader.loadObraRexCount(newsId, columnId + "");
                }
            }

            // Cookies are set before loadUrl so the first request sends them.
            if (needSyncCookies) {
                WebViewUtils.setupCookies(newsUrl, webView, null);
            }

            initOSS();

            // Replaces any handler from an earlier call; later dialog messages go to the new one.
            uiHandler = new UiHandler(this);

            // The JS bridge is added before loadUrl so the page can call it during its first load;
            // its share callback stores the page's share data, or null when the JSON cannot be
            // parsed.
            JsBridgeHelper webHelper = new JsBridgeHelper(this, null, webView, null);
            webHelper.addJsInterfaces(new JsBridgeHelper.ShareInfoListener() {
                @Override
                public void onShareInfo(String json) {
                    try {
                        VoteShareParamBean voteShareParamBean = VoteShareParamBean.objectFromData(json);
                        voteShareParam = voteShareParamBean;
                    } catch (Exception e) {
                        voteShareParam = null;
                        e.printStackTrace();
                    }
                }
            });

            webView.loadUrl(newsUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));

            // With no session the page is told to log out: Account.userLogout is applied to the
            // cached user_id and the result is passed to the page's userLogout function, queued
            // with runOnUiThread after the load request.
            if (getAccountInfo() == null || !UserSession.loggedIn) {
                // 用户信息退出
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        String userId = mCache.getAsString("user_id");
                        String commitStr = Account.userLogout(userId);
                        webView.loadUrl("javascript: userLogout('" + commitStr + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                });
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // After a login started from a checkuserlogin link the user info is posted to the
            // page; otherwise a signing deferred by handleCheckUserLogin or handleEnvCheck runs
            // once.
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            } else {
                if (pendingLoginCallback) {
                    pendingLoginCallback = false;
                    buildSignedUrl();
                }
            }

            // Resumes the WebView and its JavaScript timers every time the activity returns.
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Reports the scroll depth reached so far each time the activity pauses.
            StatisticsManager.getInstance().noopTrackFloat(columnId + "", column != null ? column.getColumnId() + "" : "", column != null ? "" + column.getColumnName() : "", newsTitle, newsUrl, scrollProgress);
        }


        //销毁WebView并释放资源
        @Override
        protected void onDestroy() {
            // Leave is recorded before the WebView is destroyed and before super.onDestroy.
            if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalytics.recordLeave();
            }
            // The WebView is torn down and removed from its frame before the base onDestroy runs.
            onDestroyWebViewX5(mLayoutNewDetal, webView);

            super.onDestroy();

            commitDataShowAnalysis(columnFullName, keywords, "" + columnId, "" + newsId, true, newsTitle, 12);

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (clientInfoUploader == null) {
                    clientInfoUploader = new ClientInfoUploader();
                }
                long viewEndTime = System.currentTimeMillis() / 1000;
                // Sent only when isOpenForce is on: a viewStartTime of 1000 and viewEndTime of
                // 1065 give news_view_duration 65 seconds; the JSON is built by string joining
                // with newsId inserted as it is.
                clientInfoUploader.uploadClientInfo("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime
                        + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
            }

            commitDataBackAnalysis(columnFullName, "" + newsId);
            // Unregisters from EventBus and stops the helper service last.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(LinkNewsDetailActivity.this, LinkAndAdvDetailService.class));
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        public void payCallback(boolean isSuc, String result) {
            Logger2.info("newsdetail onWxPayResult:", result);
            if (webView != null) {
                // Passes the result to the page's appreciateResult function inside single quotes,
                // with the text inserted into the script as it is.
                webView.loadUrl("javascript: appreciateResult('" + result + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }

        @Override
        public void refreshView(Object obj) {

        }

        /**
         * Shows the error layout and hides the WebView and its frame; with themeGray 1 the error
         * image is desaturated to grey. Tapping ll_error retries.
         */
        public void showError() {
            errorShown = true;
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {

                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(cf);
            }

            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);

        }

        @Override
        protected boolean toggleOverridePendingTransitionStart() {
            return true;
        }

        @Override
        protected boolean toggleOverridePendingTransitionFinish() {
            return true;
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
            // Null extras leave every field at its default, including a null newsUrl.
            if (null != extras) {
                if (extras.containsKey("Column")) {
                    column = (Column) extras.get("Column");
                }

                if (extras.containsKey("column_id")) {
                    columnId = extras.getInt("column_id");
                }

                // Missing keys give false for the booleans and 0 for the ints, so newsId becomes
                // "0" when news_id is absent.
                hideAllBottomButton = extras.getBoolean("hideAllBottomButton", false);
                isFxElecBook = extras.getBoolean("isFxElecBookUrl", false);

                countPraise = extras.getInt("countPraise");
                countComment = extras.getInt("countComment");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                newsId = extras.getInt("news_id") + "";
                leftImageUrl = extras.getString("leftImageUrl");
                sharePic = extras.getString("share_pic", "");

                discussClosed = extras.getInt("discussClosed");

                articleType = extras.getString("article_type");
                columnFullName = extras.getString("columnFullName");
                fromColumnAdvDialog = extras.getBoolean("from_column_adv_dialog");
                isVote = extras.getBoolean("isVote", false);
                fromGetui = extras.getBoolean("isFromGeTui", false);
                // Missing, empty or "null" article types become "4", so later Integer.parseInt
                // calls get a number.
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                String magic_window_id = extras.getString("magic_window_id");
                // A non-empty magic_window_id replaces newsId, and the rebuilt URL below uses it.
                if (null != magic_window_id && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                    newsId = magic_window_id;
                }

                newsUrl = extras.getString("newsLink");

                // For cookie-sync links the launch URL is not checked here; checkFxElecBook then
                // runs only from onPageFinished.
                if (StringUtils.needsCookieSync(newsUrl)) {
                    needSyncCookies = true;
                } else {
                    checkFxElecBook(newsUrl);
                }

                // For non-vote pages with a real id the newsLink address is replaced: type 8 gets
                // adv_detail and type 4 gets link_detail with the device id and uid from
                // ApiUrls.commonParams, on a base address with its "api/" segment removed.
                if (!isVote && !"0".equals(newsId) && !"".equals(newsId)) {

                    if (8 == Integer.parseInt(articleType)) {
                        final String address = "https://h5.media-portal.example/api/".replace("api/", "");
                        newsUrl = address + "adv_detail?newsid=" + newsId + "_qjrb";
                    } else if (4 == Integer.parseInt(articleType)) {
                        HashMap<String, String> params = ApiUrls.commonParams();
                        final String address = "https://h5.media-portal.example/api/".replace("api/", "");
                        newsUrl = address + "link_detail?newsid=" + newsId + "_qjrb&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
                    }
                }

                // Set here so the first intercepted link after launch can still be diverted to the
                // credit mall.
                isFirstLoadUrl = true;
                // Common parameters are appended by JsBridgeHelper as the last step, after any
                // rebuild.
                newsUrl = JsBridgeHelper.appendCommonParams(newsUrl);
                Logger2.info("newsUrl", "" + newsUrl);
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_ad;
        }


        @Override
        protected int getContentViewLayoutOlderVersionID() {
            return R.layout.activity_ad_older;
        }

        /**
         * Touches the status bar only when the toolbar is not topped: below 10 percent it applies
         * the light status bar style and from 10 on a white colour, so progress 5 gives the light
         * style and 40 gives white.
         */
        public void setLoading(int progress) {
            if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                if (progress >= 10) {
                    StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
                } else {
                    StatusBarUtils2.setLightStatusBar(this);
                }
            }
        }

        /**
         * With detailToolbarTopping on, the top toolbar is shown and its background, icons and
         * status bar are coloured from config; with it off, the toolbar is hidden, the floating
         * back button shown, the status bar made transparent and light, and the content moved down
         * by the status bar height.
         */
        private void applyToolbarStyle() {
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                topToolbar.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.VISIBLE);
                tv_home_title.setVisibility(View.GONE);
                backBtn.setVisibility(View.INVISIBLE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse, so imgColor, detailToolbarColor and toolbar_bg must hold valid
                        // colour strings when these lines run.
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }

                GradientDrawable toolbarBgDrawable = new GradientDrawable();
                GradientDrawable gradientBackground = new GradientDrawable();
                boolean isStatusBarSetToFinish = false;
                // Theme-colour toolbars: a detailToolbarColor of 0 or isOpenToolbarColr off gives
                // dialogColor to toolbar and status bar; otherwise toolbar and line take the
                // custom colour, and the status bar takes dialogColor when open_jrnsh_config is
                // on, the light style for white outside dark mode, or else the custom colour.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    toolbarBgDrawable.setColor(dialogColor);
                    int ss = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (ss == 0 || !readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(dialogColor);
                    } else {
                        mToolbar.setBackgroundColor(ss);
                        mLineV.setBackgroundColor(ss);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        } else if (ss == Color.WHITE && !readApp.isDarkMode) {
                            StatusBarUtils2.setLightStatusBar(this);
                            // Only this white, light-status-bar case sets the flag, which later
                            // moves the content below the status bar.
                            isStatusBarSetToFinish = true;
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, ss);
                        }
                    }
                } else {
                    // Other toolbars use toolbar_bg unless a custom colour is enabled; the status
                    // bar falls back to toolbar_bg when neither the custom colour nor
                    // open_jrnsh_config chose it.
                    int ss = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    boolean statusBarColorSet = false;
                    if (ss == 0 || !readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        toolbarBgDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    } else {
                        mToolbar.setBackgroundColor(ss);
                        mLineV.setBackgroundColor(ss);
                        if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            StatusBarUtils2.setStatusBarColor(this, ss);
                            statusBarColorSet = true;
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        }
                    }
                    if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !statusBarColorSet) {

                        StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // themeGray 1 overrides the toolbar drawable colour and the status bar with
                    // dialogColor.
                    if (themeData.themeGray == 1) {
                        toolbarBgDrawable.setColor(dialogColor);
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    }
                }

                gradientBackground.setColor(getResources().getColor(R.color.icon_selector_press));

                // The grey theme forces white icons on a grey toolbar; otherwise the icons take
                // imgColor when isChangeImageColor is on and gray_888888 when it is off.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (mLeftIv != null) {
                    int toldTextColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    int toldTextColor5 = getResources().getColor(R.color.white);
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
                    }
                }
                // Stops the toolbar adding system-window padding; the margin calls handle the
                // spacing.
                topToolbar.setFitsSystemWindows(false);

                // isShowImageView decides the home image last, overriding the VISIBLE set at the
                // start of this branch.
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
                if (isStatusBarSetToFinish) {
                    DensityUtils.setMarginTop(vLinkAndAdvDetailContent, readApp.staBarHeight);
                }
            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                StatusBarUtils2.setTransparentStatusBar(this);
                StatusBarUtils2.setLightStatusBar(this);
                DensityUtils.setMarginTop(vLinkAndAdvDetailContent, readApp.staBarHeight);

            }
        }

        /**
         * 把上传后的文件地址回传给网页
         */
        private void sendSubmitFileToJs(String url) {
            // Calls the page's setSubmitFile with {"acceptType": acceptTypeT, "url": url};
            // JSONObject escapes both values, and a null acceptTypeT leaves that key out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("acceptType", acceptTypeT);
                jsonObject.put("url", url);
                final String js = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                // WebView calls must run on the UI thread, so a call from a background thread is
                // reposted with runOnUiThread.
                if (DeviceCheck.isBackgroundThread()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(js, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        }
                    });
                } else {
                    webView.loadUrl(js, WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 压缩并上传选中的图片
         */
        private void uploadImages() {
            // A new OssUploader per selection with this activity as its listener, so compression
            // and upload progress return through the image callbacks at the top of the class.
            ossUploader = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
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
            // Each path maps to itself, so the same path picked twice becomes one entry.
            HashMap<String, String> pathMap = new HashMap<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                pathMap.put(imagePaths.get(i), imagePaths.get(i));
            }
            ossUploader.compressImages(pathMap);
        }

        /**
         * 压缩并上传选中的视频
         */
        private void uploadVideo() {
            // Only the first selected video is uploaded; videoPaths must not be empty.
            String videoPath = videoPaths.get(0);
            File cacheDir = new File(StoragePaths.cachePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Every upload writes to the same output file in the cache directory, which is created
            // first if missing.
            String outputPath = new File(cacheDir, "VID_thrid" + ".mp4").getAbsolutePath();
            showUploadingDialog("正在初始化");
            // The uploader and its listeners are built once and later reused by swapping filePath
            // and targetPath; isCompressionNeeded returns true, so every video is compressed
            // before upload.
            if (videoUploader == null) {
                videoUploader = new VideoUploader(mContext, videoPath, outputPath, "activites_cache_") {
                    @Override
                    public boolean isCompressionNeeded() {
                        return true;
                    }
                };
                videoUploader.setPercentListener(new VideoUploader.PercentListener() {
                    @Override
                    public void onPercent(int progress) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                    }
                });
                videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                    @Override
                    public void onProgress(long progress) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                    }
                });
                videoUploader.setResultListener(new VideoUploader.UploadResultListener() {
                    @Override
                    public void onResult(boolean success, String url) {
                        // The dialog closes before the result is checked; a success with an empty
                        // URL is handled like a failure.
                        dimissMdDialog(true);
                        if (success) {
                            if (!StringUtils.isEmpty(url)) {
                                if (webView != null) {
                                    sendSubmitFileToJs(url);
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
                videoUploader.filePath = videoPath;
                videoUploader.targetPath = outputPath;
            }
            // start and start2 are both called on every upload.
            videoUploader.start();
            videoUploader.start2();
        }

        private void postUserInfoToHtml() {
            // Clears isLoginReturn first so onResume does not post a second time; authorization
            // runs only with an active session.
            isLoginReturn = false;
            if (UserSession.loggedIn) {
                WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null, needSyncCookies);
            }
        }

        public void dimissMdDialog(boolean isDismiss) {
            // Message 2 with a boolean; UiHandler dismisses only when it is true.
            Message message = uiHandler.obtainMessage();
            message.what = 2;
            message.obj = isDismiss;
            uiHandler.sendMessage(message);
        }

        @Override
        public void getArticle(HashMap articleMap) {
            // Values from NewsDataLoader: shareClosed and thumbsClosed are cast to Integer when
            // present and not empty, and columnName fills columnFullName only when none came in
            // the extras.
            if (articleMap != null) {
                Object shareClosedValue = articleMap.get("shareClosed");
                Object thumbsClosedValue = articleMap.get("thumbsClosed");
                String columnName = (String) articleMap.get("columnName");
                keywords = (String) articleMap.get("keywords");
                if (StringUtils.isBlank(columnFullName)) {
                    columnFullName = columnName;
                }
                if (shareClosedValue != null && !"".equalsIgnoreCase(shareClosedValue.toString())) {
                    shareClosed = (Integer) articleMap.get("shareClosed");
                }
                if (thumbsClosedValue != null && !"".equalsIgnoreCase(thumbsClosedValue.toString())) {
                    thumbsClosed = (Integer) articleMap.get("thumbsClosed");
                }
                // 被隐藏的底部按钮个数
                int hiddenCount;
                // Counts the hidden groups to fill their slots: one hidden shows blank_view1 and
                // two show both spacers, so shareClosed 1 with thumbsClosed 1 gives hiddenCount 2.
                if (shareClosed == 1) {
                    share_parent_layout.setVisibility(View.GONE);
                    hiddenCount = 1;
                } else {
                    hiddenCount = 0;
                }
                if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                    thumbsClosed = 1;
                }
                if (thumbsClosed == 1) {
                    layout_praise.setVisibility(View.GONE);
                    hiddenCount++;
                }
                if (hiddenCount == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (hiddenCount == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
                // Detail tracking runs with both 2 and 1, then a show event is committed with the
                // keywords just read.
                AnalyticsTracker.getInstance().trackArticleDetail(2, articleMap);
                AnalyticsTracker.getInstance().trackArticleDetail(1, articleMap);
                commitDataShowAnalysis(columnFullName, keywords, "" + columnId, "" + newsId, false, newsTitle, 12);
            }
        }

        @Override
        public void getObraRexCount(ArticalStatCountBean statCountBean) {
            if (statCountBean != null) {
                // Example: server praise count 5 with isPraise 0, the id in the local
                // PriseRepository and a logged-out user give isPraised true and countPraise 6; a
                // count of 0 becomes 1 whether logged in or not, and logged-in users with a
                // positive count keep the server value.
                countPraise = statCountBean.getCountPraise();
                shareCount = statCountBean.getCountShare();
                isPraised = statCountBean.getIsPraise() == 1;
                showCollectBtn(statCountBean.getIsCollect() == 1);
                if (PriseRepository.getInstance().isPrised("" + newsId)) {
                    isPraised = true;
                    if (countPraise == 0) {
                        countPraise = 1;
                    } else if (!UserSession.loggedIn) {
                        countPraise++;
                    }
                }
                showPriseBtn(isPraised);
                // Closed comments are hidden whatever the counts; otherwise the count shows only
                // when config allows it and at least one comment exists.
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    boolean showDiscussCount = "1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount);
                    if (showDiscussCount && statCountBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    // An article the user has not praised but others have gets the praise icon
                    // with a dialogColor-tinted selector background.
                    if (!isPraised && statCountBean.getCountPraise() > 0) {
                        praiseBtn.setImageDrawable(null);
                        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable));
                    }
                    // Type "8" pages keep their current count text; other types show formatted
                    // server counts and hide the praise count at 0. The label uses the server
                    // count, not the adjusted countPraise.
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(statCountBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                        commentNumTV.setText(StringUtils.formatCount((float) statCountBean.getCountDiscuss()));
                        praiseNumTV.setText(StringUtils.formatCount((float) statCountBean.getCountPraise()));
                    }
                }
                NumberTextUtils.applyNumberStyle(praiseNumTV);
                NumberTextUtils.applyNumberStyle(commentNumTV);
                // The share count appears only with the config switch on and a positive count;
                // nothing here hides it again.
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount((float) shareCount));
                    NumberTextUtils.applyNumberStyle(tv_detail_share_count_num);
                }
            }
        }

        public void getObraRexDy(ObraRexDyBean statDyBean) {
        }

        public MaterialDialog getDialog() {
            return progressDialog;
        }

        /**
         * Logged-out users go to login unless isOpenNotLoggedInCommitComment allows commenting;
         * logged-in users of uType above 0 without a mobile go to phone binding when required.
         * Otherwise CommentActivity opens in a new task with the article details, leaving out
         * newsid or articleType when they do not parse.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                new OneKeyLoginHelper(this, mContext, bundle);
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, mContext, bundle, true);
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                        try {
                            bundle.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", column);
                    bundle.putInt("sourceType", 0);
                    bundle.putString("columnFullName", columnFullName);
                    bundle.putString("shareUrl", getArticleShareUrl());
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 188 carries image results and 909 video results, matching onSelectFinish; other
            // codes only reach super.
            if (requestCode != 188) {
                if (requestCode == 909 && data != null) {
                    ArrayList<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    selectedVideos = result;
                    if (result != null && result.size() > 0) {
                        videoPaths.clear();
                        LocalMedia media = selectedVideos.get(0);
                        // When DeviceCheck.isAtLeastQ is true, getAndroidQToPath is used instead
                        // of getPath.
                        String path = DeviceCheck.isAtLeastQ() ? media.getAndroidQToPath() : media.getPath();
                        videoPaths.add(path);
                        // 视频不能超过100MB
                        if (media.getSize() > 104857600) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
            } else if (data != null) {
                // The new selection replaces the previous image list and is uploaded as one batch.
                selectedImages = PictureSelector.obtainMultipleResult(data);
                imagePaths.clear();
                for (LocalMedia media : selectedImages) {
                    String path = DeviceCheck.isAtLeastQ() ? media.getAndroidQToPath() : media.getPath();
                    imagePaths.add(path);
                }
                uploadImages();
            }
            // super runs after the local handling for every request code.
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back order: leave fullscreen video first (and reload the page), then the fromGetui
            // exit, then WebView history, and only then the default behaviour.
            if (keyCode == KeyEvent.KEYCODE_BACK && inFullScreen && customView != null) {
                webView.getWebChromeClient().onHideCustomView();
                webView.reload();
                return true;
            }
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onSelectFinish(MediaSelectResult.PictureSelectResult selectResult) {
            // -1 is Activity.RESULT_OK; an acceptTypeT containing "video" routes to the video path
            // (909) and anything else to images (188), so acceptTypeT must not be null here.
            onActivityResult(acceptTypeT.contains("video") ? 909 : 188, -1, selectResult.data);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A finger down on a view this listener is attached to marks later navigation as
            // user-driven; returning false lets the view handle the touch as usual.
            if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger2.info("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
            return false;
        }

        @Override
        public void setContentView(int layoutResID) {
            // The theme is set before inflation so the inflated views use it.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
        }

        @Override
        protected int setDarkModeTheme() {
            return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int setNormalModeTheme() {
            return R.style.TopicDetailTheme;
        }

        /**
         * Shows exactly one of the collect and un-collect buttons; the un-collect button gets the
         * pressed icon tinted with dialogColor.
         */
        public void showCollectBtn(boolean isCollected) {
            collectBtn.setVisibility(!isCollected ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isCollected ? View.GONE : View.VISIBLE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        /**
         * Shows exactly one of the praise and praised buttons; the praised button gets the pressed
         * icon tinted with dialogColor.
         */
        public void showPriseBtn(boolean isPrised) {
            praiseBtn.setVisibility(!isPrised ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isPrised ? View.GONE : View.VISIBLE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        public void showUploadingDialog(String content) {
            // Ignored while finishing or destroyed; otherwise message 1 makes UiHandler create or
            // update the dialog with this text.
            if (!isDestroyed() && !isFinishing()) {
                Message message = uiHandler.obtainMessage();
                message.obj = content;
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }

    }

}
