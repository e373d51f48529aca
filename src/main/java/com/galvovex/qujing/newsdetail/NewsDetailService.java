/*
 * Shows one news article inside a WebView and keeps the bottom toolbar, the audio player bar and
 * the text-to-speech reader in step with it. The outer Service does no work: the activity starts
 * it and stops it, so its lifetime matches a detail page. getBundleExtras copies intent extras
 * into fields, initView builds and configures the BaseWebview, and initData calls loadData, whose
 * NewsDataLoader answers through refreshView, getArticle and getObraRexCount. refreshView loads a
 * local HTML template; the page calls back through JavascriptBridge, registered as tts_text, and
 * the activity pushes state into the page with javascript: URLs. Audio comes from a bound
 * AudioService, while spoken text and playing flags live in the AudioContentManager singleton,
 * which this page fills and reads.
 */
package com.galvovex.qujing.newsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.account.WxThirdPartyAuth;

import com.alibaba.fastjson.JSONObject;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseWebview;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.QRCodeBean;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ObraRexDyBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.qujing.newsdetail.model.AudioDurationEvent;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.miviLor.ReporterViewPagerDetailsActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.ReadStatusHelper;
import analytics.WebViewUtils;

import app.callback.ResultCallback;

import app.util3.ClickGuard;

import app.comment.CommentPresenter2;

import view.contract.ArticleView;
import view.contract.AudioPlayerView;

import app.newsdetail.NewsDataLoader;

import immersive.ImmersiveBarUtils;

import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import interaction.NewsItem;
import app.event.report.PriseRepository;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pay.view.UserListPopWindow;

import account3.UserSession;

import share.ServerConfig;

import app.user.SocialFeedHelper;

import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.gray.NotchDetector;

import app.util4.ToastUtils;

import app.analytics.NewsAnalytics;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;

import tts.AudioItem;

import pay.view.ImageUploadListener;

/**
 * Started by NewsDetailActivity.initView and stopped at the end of its onDestroy, so it runs only
 * while a detail page exists. Its own callbacks do nothing beyond logging and calling super.
 */
public class NewsDetailService extends Service {
    /**
     * Appends "&aid=" and the id to a fixed article endpoint that already carries a sid parameter;
     * for newId 42 the result ends in "&aid=42". It is static, so it can be used without a running
     * service.
     */
    public static String buildArticleUrl(int newId) {
        String articleUrl = new StringBuffer().append("https://h5.reader.example/api/getArticle?sid=demo").append("&aid=").append(newId).toString();
        return articleUrl;
    }

    /**
     * Returning null means no client can bind to this service; the only way to run it is
     * startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Logs the start id and intent and returns START_NOT_STICKY, so if the system kills the
     * process the service is not recreated unless a new start intent arrives.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.warn("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /**
     * Static nested activity, so it holds no reference to a service instance. ArticleView receives
     * NewsDataLoader results, AudioPlayerView receives AudioService player events after onResume
     * binds, and the touch and upload interfaces come from the page's WebView. Most UI fields are
     * injected by ButterKnife from the layout that the base class chooses.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity
            implements ArticleView,
            View.OnTouchListener, ImageUploadListener, AudioPlayerView {

        /**
         * The request code that onActivityResult accepts for a successful file-chooser result; a
         * RESULT_OK with any other code except 10001 throws IllegalStateException there.
         */
        public static final int REQUEST_CODE = 1234;
        /**
         * Two ways a page's file input can be answered: uploadMessage takes one Uri and
         * filePathCallback takes an array. cameraImageUri is the capture target returned when the
         * result intent carries no data. onActivityResult serves uploadMessage first when both are
         * set.
         */
        private ValueCallback<Uri> uploadMessage;
        private Uri cameraImageUri;
        private ValueCallback<Uri[]> filePathCallback;

        /**
         * Article id used as the key for every request, event, analytics call and template
         * parameter. It comes from the "news_id" extra and can be replaced by magic_window_id or
         * setNewsSimpleDetail.
         */
        int newsId;
        public int columnID;
        public String columnFullName;
        /**
         * Kept as a string. "65" and "70" pick alternate HTML templates in refreshView, and
         * getArticle overwrites the value with the server's integer type. gotoCommentActivity
         * parses it with Integer.valueOf, so it must stay numeric.
         */
        public String articleType = "0";
        String logoUrl = "";
        /**
         * Flags from the article map; the value 1 hides the share area and the praise area
         * respectively. A thumbsClosed of 1 also keeps the praise count hidden.
         */
        private int shareClosed, thumbsClosed;
        private NewsSimpleDetail simpleDetail;
        private ArrayList<HashMap<String, String>> articleMapList = new ArrayList<>();
        private String columnUrl;
        String isUserSubscribe;
        Column column;
        String newsTitle, newsAbstract, leftImageUrl, sharePicUrl;
        private String newsType;
        private String audioUrl;
        private boolean isPraised = false;
        private int praiseCount = 0;
        private int shareCount = 0;
        private int commentCount = 0;
        /**
         * 1 hides every comment control. The "discussClosed" extra sets it first, getArticle
         * adopts the server value only while it is still 0, and checkCloseAllComment can force it
         * to 1; the value is also passed to the page template.
         */
        private int discussClosed = 0;//是否关闭评论
        /**
         * Static, so every detail page shares it; refreshView rebuilds it completely before each
         * load, and the posted Runnable reads it later.
         */
        private static String templateUrl = "";
        boolean isError = false, isFullScreen;
        /**
         * isFromPush comes from the "isFromGeTui" extra and routes back key, back button and right
         * swipe through fromGetuiFinish instead of finish.
         */
        private boolean isDataLoaded = false, isFromPush;
        private String articleVersion = "";
        public BaseWebview mWebView;

        private View decorRootView;
        /**
         * Audio articles get a different share URL, an extra audioImageScale template parameter
         * taken from audioRatio (default 1), and share type "22".
         */
        private boolean isAudioNews;
        private int audioRatio;

        View fullScreenView;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        public boolean touch = true;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(2131297882)
        public LinearLayout layoutError;
        @BindView(2131300233)
        ImageView errorIv;
        @BindView(2131297572)
        ImageView mLeftIv;
        @BindView(2131296544)
        AVLoadingIndicatorView nfProgressBar;

        /**
         * Maps a size code to a WebView text zoom percent: "sm" is 90, or 100 when isNewVersion;
         * "md" is 110; "lg" is 125; "hg" is 150. Any other code, null included, keeps the default
         * of 110. For example "lg" sets 125.
         */
        private void applyTextZoom(String zoomCode) {
            int zoomValue = 110;
            if ("sm".equals(zoomCode)) {
                zoomValue = isNewVersion() ? 100 : 90;
            } else if ("md".equals(zoomCode)) {
                zoomValue = 110;
            } else if ("lg".equals(zoomCode)) {
                zoomValue = 125;
            } else if ("hg".equals(zoomCode)) {
                zoomValue = 150;
            }

            mWebView.getSettings().setTextZoom(zoomValue);
        }

        /**
         * On RESULT_OK it first broadcasts a media scan of cameraImageUri. A result intent with a
         * data Uri answers the page with that Uri, and one without data answers null. A missing
         * intent is treated as a camera capture and answers cameraImageUri. Any other result
         * answers null, and the callback is cleared at the end so the next file input begins with
         * no pending callback.
         */
        private void handleFileChooserResult(int resultCode, Intent data) {
            if (Activity.RESULT_OK == resultCode) {
                scanMediaFile();

                if (data != null) {
                    // 优先获取系统返回的URI
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        Uri[] results = new Uri[]{dataUri};
                        new StringBuilder().append("系统返回URI：").append(dataUri.toString());
                        filePathCallback.onReceiveValue(results);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    // 使用自定义的拍摄URI
                    new StringBuilder().append("自定义结果：").append(cameraImageUri.toString());
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }

            // 每次调用后重置回调
            filePathCallback = null;
        }

        /**
         * Same rules as handleFileChooserResult but for the single-Uri callback: the intent's Uri,
         * null, or cameraImageUri, and uploadMessage is cleared afterwards.
         */
        private void handleSingleFileResult(int resultCode, Intent data) {
            if (Activity.RESULT_OK == resultCode) {
                scanMediaFile();

                if (data != null) {
                    // 优先获取系统返回的URI
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        new StringBuilder().append("系统返回URI：").append(dataUri.toString());
                        uploadMessage.onReceiveValue(dataUri);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                } else {
                    // 使用自定义的拍摄URI
                    new StringBuilder().append("自定义结果：").append(cameraImageUri.toString());
                    uploadMessage.onReceiveValue(cameraImageUri);
                }
            } else {
                uploadMessage.onReceiveValue(null);
            }

            // 每次调用后重置回调
            uploadMessage = null;
        }

        /**
         * Filled by getArticle from the article map. keywords goes to the show and exit analytics;
         * ip and ipAddress are sent into the page with sendTerritoryIP once loading reaches 100
         * percent.
         */
        private String keywords, ip, ipAddress;

        /**
         * Sends interaction mode "6" to collect or "7" to cancel. For "6", the collect button
         * follows result.isSuccess and a success or failure toast is shown. For "7", the button
         * always returns to the uncollected state and the cancel toast appears whatever the
         * result. An empty response shows the failure toast in both modes.
         */
        private void collectNews(final String mode) {//收藏新闻
            String newsId2 = newsId + "";
            EventReporter.getInstance().sendEvent(newsId2, newsType, mode, "0", new ResultCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse result) {
                    boolean isSuccess = result.isSuccess();
                    if (("6").equalsIgnoreCase(mode)) {//收藏
                        StatisticsManager.getInstance().trackNewsCollect(true, newsId + "", column != null ? column.getFullNodeName() : "", columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);

                        showCollectBtn(isSuccess);

                        AnalyticsTracker.getInstance().trackArticleCollected(newsTitle,
                                columnFullName, buildShareUrl(), newsId + "");
                        if (isSuccess) {
                            ToastUtils.show(getResources().getString(R.string.collect_success));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.collect_fail));
                        }
                    } else if (("7").equalsIgnoreCase(mode)) {
                        StatisticsManager.getInstance().trackNewsCollect(false, newsId + "", columnFullName, columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);

                        showCollectBtn(false);
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onEmpty(EventResponse emptyResult) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onStart() {

                }
            });
        }

        /**
         * Distances in pixels between two fingers, measured when the second finger lands and when
         * one of the two lifts.
         */
        private double startTouchDistance, endTouchDistance = 0;
        private boolean isAudioDetailsInto;

        /**
         * Pinch to change font size. Only a lift with exactly two pointers is judged: spreading
         * more than 100 px raises the size one step and pinching more than 100 px lowers it, while
         * smaller moves change nothing. For example, a start of 200 and an end of 350 give 150, so
         * index 1 becomes 2, "lg" sets zoom 125, the toast names the label for 2, and "2" is
         * cached. The event always goes on to super, so the WebView still receives it.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {//双指缩放
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        // 当有两个手指按在屏幕上时，计算两指之间的距离
                        startTouchDistance = pointerDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        // 当有两个手指离开屏幕上时，计算两指之间的距离
                        endTouchDistance = pointerDistance(event);
                        Logger2.info("ACTION_POINTER_UP", startTouchDistance + " : " + endTouchDistance + " :" + (endTouchDistance - startTouchDistance));
                        // The current index comes from fontSizeIndex for new-version articles and
                        // from the cached "detailFontSize" otherwise; a missing or non-numeric
                        // cache value counts as "1".
                        String fZize = mCache.getAsString("detailFontSize");
                        if (isNewVersion()) {
                            firstInFontChangeDialog = false;
                            fZize = fontSizeIndex + "";
                        } else {
                            if (!StringUtils.isNumeric(fZize)) {
                                fZize = "1";
                            }
                        }
                        int fontIndex = Integer.parseInt(fZize);
                        // At index 3 a spread only shows the largest-size toast, and at index 0 a
                        // pinch only shows the smallest-size toast. The page's
                        // swiperUpdateTranslate is called in both cases so it can lay itself out
                        // again.
                        if (endTouchDistance - startTouchDistance > 100) {
                            if (fontIndex < 3) {
                                fontIndex++;
                                applyTextZoom(fontSizeCodes[fontIndex]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontIndex]);
                                mCache.put("detailFontSize", fontIndex + "");
                                fontSizeIndex++;
                            } else if (fontIndex == 3) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        } else if (endTouchDistance - startTouchDistance < -100) {
                            if (fontIndex > 0) {
                                fontIndex--;
                                applyTextZoom(fontSizeCodes[fontIndex]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontIndex]);
                                mCache.put("detailFontSize", fontIndex + "");
                                fontSizeIndex--;
                            } else if (fontIndex == 0) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * Straight-line distance between pointer 0 and pointer 1; points (0,0) and (30,40) give
         * 50.
         */
        private double pointerDistance(MotionEvent event) {
            return Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
        }

        /**
         * Builds the share link and also stores it in shareUrl, which gotoCommentActivity passes
         * on. Audio articles use an audioInfo page named id_column_ratio_demo.html, where ratio is
         * 1 if the configured list image ratio contains "1.3" and 2 otherwise; id 42, column 7 and
         * ratio 1 give "audioInfo/42_7_1_demo.html". Other articles use the server base with
         * /news_detail, newsid suffixed "_demo" and isUserSubscribe.
         */
        private String buildShareUrl() {
            if (isAudioNews) {
                String audioRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
                int ratio = audioRatio.contains("1.3") ? 1 : 2;
                String url = "https://h5.reader.example/api/".replace("api/", "");
                shareUrl = url + "audioInfo/" + newsId + "_" + columnID + "_" + ratio + "_demo.html";
            } else {
                shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_demo&isUserSubscribe=" + isUserSubscribe;
            }
            return shareUrl;
        }

        /**
         * Set once by parseNewsDetail from JSON the page sends; stays null until then.
         * isNewVersion, gotoCommentActivity, showPayDialog and the TTS click handling all read it.
         */
        NewsDetailResponse detailResponse;

        /**
         * isActive comes from the "isactive" extra and is passed to the template. needsFontInit
         * gates the font reapplication in onProgressChanged, which runs only while it is false,
         * and every javascript: injection here sets it to false.
         */
        private int isActive = 0;
        boolean needsFontInit = false;
        private boolean isVoicePlaying = true;

        /**
         * Builds templateUrl from the local template folder under the app files directory. Types
         * "65" and "70" get fixed template files; everything else gets news_detail.html with a
         * query string of column, network state, optional uid and name, device id, theme values,
         * font name, article id, comment state, picture ratio and subscription. Audio articles
         * then get audioImageScale, and every URL gets videoPlayBtnLocation.
         */
        @Override
        public void refreshView(final Object obj) {
            String url = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/" + "localClientTemplate/";
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                templateUrl = url + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                templateUrl = url + "content_template_gift.html";
            } else {
                Account accountInfo = getAccountInfo();
                String uid = "";
                if (accountInfo != null) {
                    uid = "&uid=" + accountInfo.getUid() + "&uname=" + (StringUtils.isEmpty(accountInfo.getFullName()) ? "" : accountInfo.getFullName());
                }

                String network = NetworkUtils.isWifiConnected(mContext) ? "WIFI" : "no";
                String themeColor = "";
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    // Drops the first character of the theme color, so "#FF3300" is sent as
                    // "FF3300".
                    themeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
                }

                String thirdLogin = "1" + "," + "1";
                // Removes the "/api/" segment from the fixed H5 base, then URL-encodes the result
                // with the platform default charset so it fits inside one query parameter.
                String h5Url = "https://h5.reader.example/api/".replace("/api/", "");
                String baseUrl = URLEncoder.encode(h5Url);
                // When all comments are closed, the page is told discussClosed=1 and the native
                // comment controls are hidden before the URL is built.
                if (checkCloseAllComment()) {
                    discussClosed = 1;
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                    if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                        comment_publish_layout1.setVisibility(View.GONE);
                    }
                }
                boolean isShowXFTTS = "1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS);
                templateUrl = url + "news_detail.html?" + "sid=demo" + "&" + "cid=" + columnID + "&" + "isactive=" + isActive + "&" + "showvoice=" + (isShowXFTTS ? "1" : "0") + "&" + "netStatus=" + network + uid + "&" + "deviceID=" + ApiUrls.deviceId() + "&" + "themeColor=" + themeColor + "&" + "themeGray=" + themeData.themeGray + "&" + "themeDark=" + (themeData.isDarkMode ? 1 : 0) + "&" + "placeVoice=" + themeData.placeVoice + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : ("&fontName=" + readApp.configBean.OverallSetting.font_name)) + "&" + "thirdType=" + (thirdLogin) + "&" + "baseUrl=" + (baseUrl) + "&" + "aid=" + newsId + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation + "&discussClosed=" + discussClosed + "&relPicRatio=" + StringUtils.getRelPicRatio() + "&isUserSubscribe=" + isUserSubscribe;
            }
            if (isAudioNews) {
                templateUrl += "&audioImageScale=" + audioRatio;
            }
            templateUrl += ("&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position);
            Logger2.info("TEMPLATE_URL", templateUrl + "");

            // Posting defers the load to the WebView's message queue. Special templates and audio
            // articles always load. A normal article loads only when the application has no shared
            // WebView or the current URL is "about:blank" or empty, so a page already shown is not
            // reloaded. A null current URL makes the equals call throw, and the catch then loads
            // the template anyway.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String curWebviewUri = mWebView.getUrl();

                        if (articleType.equals("65") || articleType.equals("70") || isAudioNews) {
                            mWebView.loadUrl(templateUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        } else {
                            if (readApp.mWebView == null || curWebviewUri.equals("about:blank") || curWebviewUri.equals("")) {//还未加载
                                mWebView.loadUrl(templateUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(templateUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }
                }
            });
        }

        public void onItemClick(View v) {
        }

        /**
         * Values from the "audioListState" and "dataList" extras; initAudioList here leaves them
         * as they are.
         */
        boolean audioListState = false;

        @Override
        public void initAudioList(boolean active, ArrayList<HashMap<String, String>> dataList) {

        }

        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
        /**
         * Sentences delivered by getTTSTextNew are appended here for every call and never cleared
         * in this class.
         */
        List<String> ttsTextList = new ArrayList<>();

        /**
         * Exposed to page scripts under the name tts_text. WebView calls these methods on its own
         * background thread, so the ones that touch views or shared TTS lists post their work with
         * runOnUiThread; the others only set a field or start an activity.
         */
        public class JavascriptBridge {
            /**
             * Replaces jsTag, which runTtsTextScript appends straight after a class selector. A
             * supplied tag must therefore start with a comma to act as extra selectors; blank
             * input keeps the current list.
             */
            @JavascriptInterface
            public void getJsTag(String tag) {
                if (!StringUtils.isBlank(tag)) {
                    jsTag = tag;
                }
            }

            /**
             * Hands non-blank JSON to parseNewsDetail, which keeps only the first document it
             * receives.
             */
            @JavascriptInterface
            public void getJsonStr(String jsonStr) {
                if (!StringUtils.isBlank(jsonStr)) {
                    parseNewsDetail(jsonStr);
                }
            }

            /**
             * Splits the page text on "&&" into paragraphs, kept in spareStrings, then splits each
             * paragraph after ; 。 ？ ！ ? or !. Each non-blank trimmed sentence becomes an AudioItem
             * whose id is the paragraph index and is added to textSegments and playlistItems. Each
             * non-empty paragraph goes to pendingTexts. The lists are appended to, not cleared.
             */
            @JavascriptInterface
            public void getTTSText(final String text) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.warn(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + text);
                        //切分标点符号,去除空内容
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);

                        AudioContentManager.getInstance().spareStrings = text.split("&&");
                        for (int num = 0; num < AudioContentManager.getInstance().spareStrings.length; num++) {
                            String str = AudioContentManager.getInstance().spareStrings[num];
                            Logger2.warn(TAG_LOG, TAG_LOG + "-str---------tts:" + str);
                            Matcher m = p.matcher(str);
                            String[] strArray = p.split(str);
                            // Pattern.split drops the delimiters, so each piece gets back the next
                            // delimiter found by the matcher, in order. "A!B?" splits into "A" and
                            // "B", the matcher finds "!" then "?", and the pieces become "A!" and
                            // "B?".
                            if (strArray.length > 0) {
                                for (int i = 0; i < strArray.length; i++) {
                                    if (m.find()) {
                                        strArray[i] += m.group();
                                    }
                                }
                            }
                            for (int i = 0; i < strArray.length; i++) {
                                String strS = null;
                                if (strArray[i] != null) {
                                    strS = strArray[i].trim();
                                }
                                if (strS == null || StringUtils.isEmpty(strS.trim())) {
                                    continue;
                                }
                                Logger2.warn(TAG_LOG, TAG_LOG + "-strttsSingle------:" + strS);

                                AudioItem item = new AudioItem(num + "", strS);
                                AudioContentManager.getInstance().textSegments.add(strS);
                                AudioContentManager.getInstance().playlistItems.add(item);
                            }

                            if (StringUtils.isEmpty(str)) {
                                continue;
                            }
                            Logger2.warn(TAG_LOG, TAG_LOG + "-strtts:" + str);
                            AudioContentManager.getInstance().pendingTexts.add(str);
                        }

                        for (String s : AudioContentManager.getInstance().pendingTexts) {
                            Logger2.warn(TAG_LOG, TAG_LOG + "-tts-content:" + s);
                        }
                    }
                });
            }

            /**
             * Adds each sentence to ttsTextList, but adds to pendingTexts only while its size
             * differs from the array length. With pendingTexts empty and three strings, all three
             * are added (sizes 0, 1 and 2 all differ from 3). A second call with three strings
             * adds nothing, because the size is already 3. A null or empty array is ignored.
             */
            @JavascriptInterface
            public void getTTSTextNew(final String[] strings) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.warn(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + strings);
                        if (strings == null || strings.length <= 0) {
                            return;
                        }

                        for (int wd = 0; wd < strings.length; wd++) {
                            if (AudioContentManager.getInstance().pendingTexts.size() != strings.length) {
                                AudioContentManager.getInstance().pendingTexts.add(strings[wd]);
                            }
                            ttsTextList.add(strings[wd]);
                        }
                    }
                });
            }

            /**
             * The parameter JSON's userID, or the current uid when missing, chooses the target.
             * gotoJson "0" opens that user's page; any other value opens ReportActivity to report
             * the user, except when the target is the current user. A JSON parse failure is
             * printed and nothing opens.
             */
            @JavascriptInterface
            public void jumpIndexOrReport(final String gotoJson, final String parameter) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> commonMap = ApiUrls.commonParams();
                            org.json.JSONObject object = new org.json.JSONObject(parameter);
                            String userId = object.optString("userID", commonMap.get("uid"));

                            if ("0".equals(gotoJson)) {
                                SocialFeedHelper.openUserPage(mContext, userId, 4, 0);
                            } else {
                                if (!userId.equals(commonMap.get("uid"))) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("target", "1");
                                    bundle.putString("targetID", userId);
                                    bundle.putString("targetType", "0");
                                    bundle.putString("columnID", "0");
                                    bundle.putString("reportTitle", "");
                                    intent.putExtras(bundle);
                                    intent.setClass(mContext, ReportActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * Builds a BaoLiaoReporterBean from the JSON and opens
             * ReporterViewPagerDetailsActivity with it; blank input is ignored and parse or start
             * failures are only printed.
             */
            @JavascriptInterface
            public void jumpReportDetail(String json) {
                if (StringUtils.isBlank(json)) {
                    return;
                }

                try {
                    BaoLiaoReporterBean bean = BaoLiaoReporterBean.objectFromData(json);
                    Intent intent = new Intent();
                    intent.putExtra("currentReporterBean", bean);
                    intent.setClass(mContext, ReporterViewPagerDetailsActivity.class);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * The page passes true while it handles a gesture itself; touch then becomes false,
             * and leftMoveEvent will not open the comment list.
             */
            @JavascriptInterface
            public void androidTouch(boolean b) {
                touch = !b;
            }

            /**
             * Closes the AudioPlayerManager player and sets ttsPaused, which makes
             * pauseVoicePlayback pause even when TTS is not currently speaking. Bound AudioService
             * playback is paused instead when the audio bar is active.
             */
            @JavascriptInterface
            public void pauseTtsPlay() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayerManager.closePlayer(false);
                        ttsPaused = true;

                        if (isAudioPlaying) {
                            if (audioBinder != null) {
                                audioBinder.getService().pausePlayback(true);
                            }
                        } else {
                            pauseVoicePlayback();
                        }
                    }
                });
            }
        }

        private boolean ttsPaused = false;
        /**
         * Default reward amount and text, replaced by parseNewsDetail with the values from the
         * article detail.
         */
        private String praiseAmount = "0.66";
        private String praiseDescription = "觉得不错，赞赏一下~！";

        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;

        /**
         * Returning true consumes every touch on that view, so touches do not reach the views
         * beneath it.
         */
        @OnTouch(2131300266)
        public boolean onTouchEvent(View view) {
            return true;
        }

        /**
         * Returning false lets the WebView go on handling its own touches after this listener.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        @BindView(R.id.content_botom)
        LinearLayout content_botom;


        /*******************音频播放****************************/
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        /**
         * voiceArticleParams is built once from AudioService.newsDetail when the player title is
         * first tapped. isAudioPlaying is true while the AudioService bar belongs to the current
         * playback, which decides whether buttons drive AudioService or TTS.
         */
        private HashMap<String, String> voiceArticleParams;
        boolean isAudioPlaying;


        /**
         * Passes the serialized event to the page's audioContrl function on the UI thread, but
         * only once the WebView exists and has a URL. When DeviceCheck.isAvailable is true, the
         * call is also skipped after the activity is destroyed.
         */
        private void sendAudioDuration(final AudioDurationEvent durationEvent) {
            NewsDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.info("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (DeviceCheck.isAvailable()) {
                            if (!isDestroyed()) {
                                needsFontInit = false;
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(durationEvent) + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                                Logger2.info("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            needsFontInit = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(durationEvent) + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                            Logger2.info("loadHtmlAudioTime", "load end");
                        }

                    }

                }
            });
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsItem traffic) {
            if (traffic != null && traffic.willSubReadAll) {
                notifyAccountToWeb();
            } else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
                        && StringUtils.isEmpty(account.getMobile())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, mContext, bundle, true);
                }
            }
        }

        int linkedArticleId;

        public void setNewsSimpleDetail(NewsSimpleDetail simpleDetail) {
            this.simpleDetail = simpleDetail;
            if (simpleDetail != null) {
                newsTitle = simpleDetail.title;
                leftImageUrl = simpleDetail.pic1;
                newsId = simpleDetail.fileID;
                columnID = simpleDetail.columnID;
            }
        }

        /**
         * audioBinder is set in onServiceConnected and cleared in onDestroy; audioConnection is
         * created on the first onResume, and a non-null value means bindService was already
         * called. jsTag is the default list of extra selectors removed before the text is read
         * aloud.
         */
        AudioService.AudioBinder audioBinder;
        ServiceConnection audioConnection;
        public String jsTag = ",link,mate,style,script,.article-tag__list";


        /**
         * Called by AudioService through the listener added in onResume; it marks the bar as
         * driven by AudioService and shows the track title.
         */
        @Override
        public void showAudio(String title, String audioUrl) {
            isAudioPlaying = true;
            voiceArticleTitle.setText(title);
        }

        /**
         * Playing starts the icon's AnimationDrawable, so the image in iconVoice must be an
         * AnimationDrawable. A flag 1 event tells the page whether this article is the one
         * playing: with no binder, or when the service's current item id equals newsId,
         * isCurPlaying is true with AudioService.currentDuration; otherwise it is false with
         * duration "0". Pausing stops the animation and always sends isCurPlaying false.
         */
        @Override
        public void setPlayerPause(boolean isPlay) {
            isAudioPlaying = true;

            if (isPlay) {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                isVoicePlaying = true;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    event.isCurPlaying = false;
                    event.duration = "0";
                } else {
                    event.isCurPlaying = true;
                    event.duration = AudioService.currentDuration;
                }
                sendAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                isVoicePlaying = false;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                event.isCurPlaying = false;
                if (audioBinder != null && audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    event.duration = "0";
                } else {
                    event.duration = AudioService.currentDuration;
                }
                sendAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void setAudioProgressBarMax(int mediapayerduration) {
            audioProgressBar.setMax(mediapayerduration);
        }

        /**
         * Progress is applied only while isAudioPlaying, so updates that arrive after
         * stopandKillAudio leave the bar alone.
         */
        @Override
        public void setAudioProgressBar(int progress) {
            if (isAudioPlaying) {
                audioProgressBar.setProgress(progress);
            }
        }


        AnimationDrawable voiceAnimation;

        /**
         * Clears the AudioService flag and hides the voice bar; playback itself is left to the
         * service.
         */
        @Override
        public void stopandKillAudio() {
            isAudioPlaying = false;
            layoutVoice.setVisibility(View.GONE);
        }
        /******************SOCIAL HUB*********************/
        boolean isPopupDismissed = true;

        private boolean isDataReady = false;
        private boolean isLikeEnabled = false;
        private String pageTag = "NewsDetailActivity";

        @Override
        public void hideLoading() {

        }

        /**
         * Posted to the UI thread because the loader may report from a worker thread and toasts
         * need a Looper thread.
         */
        @Override
        public void showToast(final String result) {

            NewsDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(result);
                }
            });
        }

        @Override
        public void showException(String code) {

        }

        @Override
        public void showError(String errorMsg) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showNetError() {

        }

        /**
         * Opening comments requires a login unless the config allows anonymous comments; without
         * either, the login helper starts. A logged-in account with uType above 0 and no mobile is
         * sent to phone binding when binding is required. Otherwise CommentActivity receives the
         * article id, title, column, numeric newsType (0 when not an integer), articleType, column
         * name and shareUrl.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (UserSession.loggedIn || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                Account account = getAccountInfo();
                if (account != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, mContext, bundle, true);
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", column);
                    int sourceType = 0;
                    if (StringUtils.isInteger(newsType)) {
                        sourceType = Integer.valueOf(newsType);
                    }
                    bundle.putInt("sourceType", sourceType);
                    // An article whose detail has both 活动开始时间 and 活动结束时间 non-blank is passed as
                    // articleType 7. Other articles pass their own type. No articleType is added
                    // while detailResponse is still null.
                    if (detailResponse != null) {
                        if (!StringUtils.isBlank(detailResponse.活动开始时间) && !StringUtils.isBlank(detailResponse.活动结束时间)) {
                            bundle.putInt("articleType", 7);
                        } else {
                            bundle.putInt("articleType", Integer.valueOf(articleType));
                        }
                    }

                    bundle.putString("columnFullName", columnFullName);
                    bundle.putString("shareUrl", shareUrl);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            } else {
                new OneKeyLoginHelper(this, mContext, null);
            }
        }

        /**
         * A left swipe opens the comment list only when comments are open and the page has not
         * claimed the gesture through androidTouch.
         */
        @Override
        public void leftMoveEvent() {
            if (discussClosed != 1 && touch) {
                gotoCommentActivity(false);
            }
        }

        @Override
        public void rightMoveEvent() {
            if (isFromPush) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        /**
         * hideTipsTask is the pending auto-hide for the first-use tips; hideFirstTips cancels it
         * on mainHandler.
         */
        Runnable hideTipsTask;
        Handler mainHandler = new Handler();

        /**
         * Hides the tips and stores "1" under cache key "1", which is the check initView uses to
         * skip inflating them again. layout_firsttips is assigned only when the tips were
         * inflated.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            mainHandler.removeCallbacks(hideTipsTask);
        }

        /**
         * Posted to the UI thread because loader callbacks may arrive from elsewhere; the
         * container becomes visible whatever isShow is.
         */
        @Override
        public void showContentLayout(boolean isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
        }

        /**
         * Opens a linked article as type "8" with comments open; the id, picture and title are
         * passed in the same bundle keys this activity reads.
         */
        final void openLinkNews(int fileId, String picUrl, String title) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", title);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", fileId);
            bundle.putString("leftImageUrl", picUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * Only logged-in users may collect; true sends mode "6" and false sends mode "7",
         * otherwise the login helper starts.
         */
        public void collectOperator(boolean isCollect) {
            if (UserSession.loggedIn) {//登录后方可操作
                if (isCollect) {
                    collectNews("6");
                } else {
                    collectNews("7");
                }

            } else {
                new OneKeyLoginHelper(this, mContext, null);
            }
        }

        /**
         * The collect and cancel buttons are stacked and exactly one is visible. The cancel
         * button's background is the pressed icon tinted with dialogColor, rebuilt on every call.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
            Bitmap localBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            localBitmap = BitmapUtils.tintBitmap(localBitmap, dialogColor);
            Drawable drawable = new BitmapDrawable(localBitmap);

            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Same scheme as showCollectBtn for praise, using the pressed like icon tinted with
         * dialogColor.
         */
        public void showPriseBtn(boolean isPrise) {
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
            Bitmap localBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            localBitmap = BitmapUtils.tintBitmap(localBitmap, dialogColor);
            Drawable drawable = new BitmapDrawable(localBitmap);

            praiseCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * isToast decides whether the error layout shows. In the gray theme, a zero-saturation
         * ColorMatrix renders the error image in gray.
         */
        @Override
        public void showError(final boolean isToast, Throwable e) {
            NewsDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isToast ? View.VISIBLE : View.GONE);
                    if (isToast && themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(filter);
                    }
                }
            });
        }

        /**
         * While loading with the toolbar pinned on top, a nonzero detailToolbarColor is used when
         * isOpenToolbarColr is on. Otherwise dialogColor is used when toolbar_bg is a theme color,
         * and toolbar_bg itself when it is not. The gray theme overrides the toolbar and line with
         * one_key_grey. Color.parseColor throws on a malformed string, so these config colors must
         * be valid. Without loading, an unpinned toolbar gets a white status bar.
         */
        @Override
        public void setLoading(final boolean flag) {

            if (flag) {
                StatusBarUtils2.resetStatusBar(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(parseColor);
                            mLineV.setBackgroundColor(parseColor);
                            StatusBarUtils2.setStatusBarColor(this, parseColor);
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    } else {
                        int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(parseColor);
                            mLineV.setBackgroundColor(parseColor);
                            StatusBarUtils2.setStatusBarColor(this, parseColor);
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    if (themeData.themeGray == 1) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            } else {
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
                }
            }

            // The spinner change is posted to the UI thread because setLoading can be called off
            // it; the indicator takes dialogColor first.
            runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nfProgressBar.setIndicatorColor(dialogColor);
                            nfProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
                        }
                    }
            );

        }

        /**
         * A missing or empty title cancels sharing. With the mini-program option on, sharing waits
         * for isWxShareReady, frees any previous capture, then captures the window's root view
         * through its drawing cache. The dialog gets sharePicUrl when set, otherwise leftImageUrl.
         * The capture is cropped to its height minus the status bar (0 when there is no capture)
         * and compressed.
         */
        public void shareShow() {
            String title = newsTitle;
            if (title == null || title.equals("")) {
                return;
            }
            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                if (!isWxShareReady) {
                    return;
                }
                distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
                this.shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                decorRootView = this.getWindow().getDecorView().getRootView();

                decorRootView.setDrawingCacheEnabled(true);
                decorRootView.buildDrawingCache();
                this.shareBitmap = decorRootView.getDrawingCache();
            }
            String new_shareUrl = buildShareUrl();
            NewShareAlertDialogRecyclerview alert;
            /*新分享，微信程序传标题，版权等*/
            alert = new NewShareAlertDialogRecyclerview(mContext, newsTitle, columnID, columnFullName, newsAbstract, newsType, "0", (!StringUtils.isEmpty(sharePicUrl)) ? sharePicUrl : leftImageUrl, new_shareUrl, newsId + "", newsId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, (shareBitmap != null ? (shareBitmap.getHeight() - getStatusBarHeight()) : 0), true)), null);

            alert.createShareDialog(this, false, 4);
            // The font option clamps an out-of-range index to the last code, so 5 becomes 3
            // ("hg"). The choice is applied, kept in fontSizeIndex and cached under
            // detailFontSize.
            alert.showFontSizeOption(true, isNewVersion(), new NewShareAlertDialogRecyclerview.FontSizeChangeListener() {
                @Override
                public void onFontSizeChanged(int fontIndex) {

                    Logger2.info("init data ", fontIndex + "");
                    if (fontIndex >= fontSizeCodes.length) {
                        fontIndex = fontSizeCodes.length - 1;
                    }
                    applyTextZoom(fontSizeCodes[fontIndex]);
                    fontSizeIndex = fontIndex;
                    mCache.put("detailFontSize", fontIndex + "");
                }
            });
            // Audio articles are shared as type "22" and others as articleType. A shareClosed of 1
            // hides the list of share targets, and the forward is recorded when the analytics SDK
            // is enabled.
            String newsType = articleType;
            if (isAudioNews) {
                newsType = "22";
            }
            alert.setTargetType(newsType);

            if (shareClosed == 1) {
                alert.hideShareRouteList();
            }
            alert.showShareDialog();
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordForward();
            }
        }

        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.tv_home_title)
        TextView tv_title;

        /**
         * EdgeEffectTheme is applied before inflating so scrolling to an edge shows no glow. With
         * the toolbar pinned, the top toolbar is shown and the back button and title are hidden.
         * Icons are tinted with imgColor when isChangeImageColor is on, otherwise gray_888888, or
         * white in the gray theme. Without pinning, the top toolbar is hidden and the status bar
         * is immersive.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);// 取消照片等滑动到头后的阴影效果
            super.setContentView(layoutResID);
            if (themeData == null) {
                themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        Drawable logoDrawable = mContext.getResources().getDrawable(R.drawable.detail_top_img);
                        logoDrawable = BitmapUtils.tintDrawable(logoDrawable, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                        tvHomeImg.setImageDrawable(logoDrawable);
                    }
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(drawable, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    //图片修改为状态颜色
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.share_img);
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(drawable1, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }

                GradientDrawable shape = new GradientDrawable();      // 创建drawable
                GradientDrawable unSubDrawable = new GradientDrawable();

                // Toolbar background choice: a nonzero detailToolbarColor with isOpenToolbarColr
                // on wins. The jrnsh option then keeps the status bar at dialogColor instead of
                // the same color.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    shape.setColor(dialogColor);
                    int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(parseColor);
                        mLineV.setBackgroundColor(parseColor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, parseColor);
                        }
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(dialogColor);
                    }
                } else {
                    int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(parseColor);
                        mLineV.setBackgroundColor(parseColor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, parseColor);
                        }
                    } else {
                        shape.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));

                    if (themeData.themeGray == 1) {
                        shape.setColor(dialogColor);
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    }
                }
                unSubDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    if (mLeftIv != null) {
                        int toolbarColorInt = (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        int whiteColorInt = (this.getResources().getColor(R.color.white));//白色
                        Drawable drawable;
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                                Drawable logoDrawable = mContext.getResources().getDrawable(R.drawable.detail_top_img);
                                logoDrawable = BitmapUtils.tintDrawable(logoDrawable, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                                tvHomeImg.setImageDrawable(logoDrawable);
                            }
                            drawable = mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(drawable, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            //图片修改为状态颜色
                            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.share_img);
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(drawable1, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                            int cl = mContext.getResources().getColor(R.color.gray_888888);
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(drawable, cl));
                            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.share_img);
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(drawable1, cl));
                        }

                    }
                }
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }

            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                StatusBarUtils2.applyImmersive(this);
                StatusBarUtils2.resetStatusBar(this);

            }

            // With the publish-dialog layout, the input box gets weight 2.5 and a left margin of 0
            // when the back button shows or 8 dp when it does not. The back image becomes 24 dp
            // square with 5 dp left padding.
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                ViewGroup.LayoutParams lParams = comment_publish_layout1.getLayoutParams();
                if (lParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lParams;
                    params.leftMargin = backBtn.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dip2px(mContext, 8);
                    params.rightMargin = DensityUtils.dip2px(mContext, 4);
                    params.weight = 2.5f;
                    comment_publish_layout1.setLayoutParams(lParams);
                }

                ViewGroup.LayoutParams imgLp = img_back.getLayoutParams();
                imgLp.height = imgLp.width = DensityUtils.dip2px(mContext, 24);
                int paddingLeft = DensityUtils.dip2px(mContext, 5);
                img_back.setPadding(paddingLeft, 0, 0, 0);

                img_back.setLayoutParams(imgLp);
            }

            // The content spacer is set to the status bar height stored on the application.
            DensityUtils.setLayoutHeight(vNewsDetailContent, readApp.staBarHeight);

        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected int getContentViewLayoutOlderVersionID() {
            return R.layout.activity_newdetail_older;
        }

        @Override
        protected int setNormalModeTheme() {
            return R.style.TopicDetailTheme;
        }

        @Override
        protected int setDarkModeTheme() {
            return R.style.TopicDetailTheme_Dark;
        }

        /**
         * Builds the page. The publish-dialog layout and button visibility are set, a BaseWebview
         * is created and placed in its container, and scroll, chrome, web and download clients are
         * attached. WebSettings are configured, the JavaScript bridge is registered, theme
         * defaults are filled in, and the toolbar icons are tinted. It ends by building shareUrl.
         */
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        @Override
        protected void initView() {
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                blank_view.setVisibility(View.GONE);
                // The input box appears only while comments are open; commentNumTV2 also needs the
                // large-count option.
                if (discussClosed == 0) {
                    comment_publish_layout1.setVisibility(View.VISIBLE);
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                }
                commitCommentPresenterIml = new CommentPresenter2(this);
                // mutate gives this view its own drawable state, so removing the stroke and
                // recoloring does not change other views that use the same background resource.
                // The fill is 0 in dark mode and opaque white otherwise.
                Drawable drawable = comment_publish_layout1.getBackground().mutate();
                if (drawable != null && drawable instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) drawable;
                    shape.setStroke(0, 0);
                    shape.setColor(readApp.isDarkMode ? 0 : 0xFFFFFFFF);
                }
                comment_parent_layout.setGravity(Gravity.LEFT);
                layout_praise.setGravity(Gravity.LEFT);
                share_parent_layout.setGravity(Gravity.LEFT);

                ViewGroup.LayoutParams layoutParams = collectBtn.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    params.gravity = Gravity.LEFT;
                    collectBtn.setLayoutParams(layoutParams);
                }

                ViewGroup.LayoutParams layoutParamsCollCancle = collectCancleBtn.getLayoutParams();
                if (layoutParamsCollCancle instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParamsCollCancle;
                    params.gravity = Gravity.LEFT;
                    collectCancleBtn.setLayoutParams(layoutParamsCollCancle);
                }

                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) comment_publish_layout1.getLayoutParams();
                margin.rightMargin = DensityUtils.dip2px(mContext, 15);

                comment_publish_layout1.setLayoutParams(margin);

            }

            if (!readApp.configBean.DetailsSetting.news_details_show_publish_button) {
                comment_parent_layout.setVisibility(View.GONE);
            }
            vNewsDetailContent.setVisibility(View.GONE);

            // View start time in whole seconds; onDestroy subtracts it from the end time to get
            // the reported duration.
            viewStartTime = System.currentTimeMillis() / 1000;

            viewStartTime = System.currentTimeMillis() / 1000;

            startService(new Intent(this, NewsDetailService.class));

            // TTS is enabled when either config flag equals "1"; the flag lives on the shared
            // AudioContentManager, so every page sees the latest value.
            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
                AudioContentManager.getInstance().enabled = true;
            } else {
                AudioContentManager.getInstance().enabled = false;
            }

            //重新进入该页面的防崩处理
            layoutVoice.setVisibility(View.GONE);
            // EventBus throws when the same subscriber registers twice, so registration is checked
            // first; onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The WebView is built with the application context. A scanned QR result is resolved
            // through ScanQrUrlData, and a chosen non-empty URL opens in a separate web page
            // without a share button.
            mWebView = new BaseWebview(ReaderApplication.applicationContext);
            mWebView.setReturnScanQrCodeData(new BaseWebview.ReturnScanQrCodeData() {
                @Override
                public void onQrCodeResult(String data, String codeType) {
                    ScanQrUrlData("demo", data, codeType, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            List<QRCodeBean.ListBean> list = getScanQrJson2Str(result);
                            if (list != null && list.size() > 0) {
                                showScanDialog(mContext, list, new BaseActivity.QRCodeItemSelectListener() {
                                    @Override
                                    public void onUrlSelected(String url) {
                                        Logger2.info("qrcode", "ScanQrResult data:" + url);
                                        if (!StringUtils.isEmpty(url)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", "");
                                            bundle.putBoolean("isShowShare", false);
                                            ArticleNavigator.openWebView(mContext, bundle);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onEmpty(String emptyResult) {
                            Logger2.info("qrcode", "onFail：" + emptyResult);

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            });
            /*去重过滤*/
            mWebView.removeAllViews();
            // A view that still has a parent cannot be added elsewhere, so the WebView is detached
            // and the container emptied before it is added.
            if (mWebView != null) {
                ViewGroup parentView = (ViewGroup) mWebView.getParent();
                if (parentView != null) {
                    parentView.removeView(mWebView);
                }
            }
            /**
             * 这里需要重新复位webview
             */
            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);

            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消头尾的阴影
            mWebView.setScrollbarFadingEnabled(false); // 不淡入淡出
            mWebView.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条
            mWebView.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条
            mWebView.setOnTouchListener(this);

            if (DeviceCheck.isAtLeastM()) {
                // Scroll progress for analytics: overflow is content height times scale minus view
                // height. Within 100 px of the bottom the progress is 1, otherwise scrollY divided
                // by overflow, cut to two decimals when longer than four characters. With overflow
                // 2000, scrollY 500 gives 0.25 and scrollY 333 gives 0.1665, cut to 0.16; scrollY
                // 1950 gives 1.
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        contentOverflowHeight = mWebView.getContentHeight() * mWebView.getScale()
                                - mWebView.getHeight();
                        if (scrollY + 100 > contentOverflowHeight) {
                            scrollProgress = 1;
                        } else {
                            scrollProgress = scrollY / contentOverflowHeight;
                        }
                        if (String.valueOf(scrollProgress).length() > 4) {//只保留前4个字符
                            scrollProgress = new BigDecimal(String.valueOf(scrollProgress)).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                        }
                    }
                });
            }
            /*获取屏幕分辨率*/
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            // Default zoom by screen density: 120 dpi uses CLOSE, 240 uses FAR, and 160 and every
            // other density use MEDIUM.
            WebSettings.ZoomDensity zoonDenstiny = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case 120:
                    zoonDenstiny = WebSettings.ZoomDensity.CLOSE;
                    break;
                case 160:
                    zoonDenstiny = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case 240:
                    zoonDenstiny = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings mWebSettings = mWebView.getSettings();

            // JavaScript, file and content access are on, while file-URL pages may not read other
            // file or universal origins. LOAD_NO_CACHE always fetches from the network, DOM
            // storage and the database use files/webcache, and the user agent is replaced by
            // WebViewUtils.buildUserAgent.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setDefaultZoom(zoonDenstiny);
            mWebSettings.setAllowFileAccess(true);
            mWebSettings.setAllowContentAccess(true);

            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);

            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger2.warn("cachePath", cacheDirPath);
            mWebView.getSettings().setDatabasePath(cacheDirPath);
            mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
            Logger2.warn(TAG_LOG, TAG_LOG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger2.warn("databasepath", mWebView.getSettings().getDatabasePath());
            WebView.setWebContentsDebuggingEnabled(false);

            // 混合内容加载
            if (DeviceCheck.isPermitted()) {
                // Mixed http and https content is allowed when DeviceCheck.isPermitted returns
                // true.
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.getSettings().setSavePassword(false);

            // 移除系统默认注入的接口
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            // These three names are bridges that older system WebViews register by default;
            // removing them keeps page scripts from reaching them.
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setSaveFormData(true);

            // 【夜间模式】
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // Any download the page starts is handed to the system as an ACTION_VIEW intent for
            // the URL, not downloaded here.
            mWebView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });

            /*适配刘海屏，全屏布局*/
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                // At 100 percent, network images are unblocked and font size is applied.
                // New-version articles use the configured font_size_normal_size, clamped to the
                // last index, and a negative value keeps the current zoom. Older articles use the
                // cached index, or set "sm" and cache 0 when none is stored. The page then
                // receives ipAddress, ip and ipSwitch as escaped JSON through sendTerritoryIP.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger2.warn(TAG_LOG, TAG_LOG + "-onProgressChanged-");

                        if (!needsFontInit) {
                            if (isNewVersion()) {
                                int zoomTypeIndex = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                                if (zoomTypeIndex >= 0) {
                                    if (zoomTypeIndex >= fontSizeCodes.length) {
                                        zoomTypeIndex = fontSizeCodes.length - 1;
                                    }
                                    applyTextZoom(fontSizeCodes[zoomTypeIndex]);
                                    fontSizeIndex = zoomTypeIndex;
                                }

                            } else {
                                String zoomString = mCache.getAsString("detailFontSize");
                                Logger2.info("init data ", "" + zoomString);
                                if (StringUtils.isNumeric(zoomString)) {
                                    int zoomTypeIndex = Integer.parseInt(zoomString);
                                    if (zoomTypeIndex >= fontSizeCodes.length) {
                                        zoomTypeIndex = fontSizeCodes.length - 1;
                                    }
                                    applyTextZoom(fontSizeCodes[zoomTypeIndex]);
                                } else {
                                    applyTextZoom("sm");
                                    mCache.put("detailFontSize", 0 + "");
                                }
                            }
                        }

                        if (mWebView != null) {
                            JSONObject obj = new JSONObject();
                            obj.put("ipAddress", ipAddress);
                            obj.put("ip", ip);
                            obj.put("ipSwitch", Integer.valueOf(ipSwitch));
                            String jsonSendTerritoryIP;
                            jsonSendTerritoryIP = obj.toString();

                            mWebView.loadUrl("javascript:sendTerritoryIP('" + escapeJsString(jsonSendTerritoryIP) + "')");
                        }
                    }
                }

                // Before a video goes full screen, AudioService playback is toggled or TTS is
                // paused, and the audio player is closed. A second full-screen request while one
                // is showing is refused at once through onCustomViewHidden. Swipe-back is
                // disabled, and the video is placed in fullVieoLayout while the bottom bar and
                // content are hidden.
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    /***********如果正在播放则暂停***********/
                    if (isAudioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        pauseVoicePlayback();
                    }
                    AudioPlayerManager.closePlayer(false);

                    if (fullScreenView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    setSwipeBackEnable(false);

                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    fullScreenView = view;
                    fullVieoLayout.setVisibility(View.VISIBLE);

                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);
                    isFullScreen = true;
                    // On notched screens the window gets FLAG_FULLSCREEN, and on Android P and
                    // later the navigation bar turns black after 500 ms if the screen is
                    // landscape. Other screens use light-status and layout-fullscreen UI flags
                    // instead.
                    if (NotchDetector.hasNotch(NewsDetailActivity.this)) { // 检查刘海屏

                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        if (DeviceCheck.isAtLeastP()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                                        ImmersiveBarUtils.setNavigationBarColor(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500);
                        }
                    } else { // 不是刘海屏手机
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                }

                // Runs only after onShowCustomView set isFullScreen and left a view. It removes
                // the video, restores the bottom bar, swipe-back and system UI, then reapplies the
                // toolbar and status colors using the rules in setLoading.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (!isFullScreen) {
                        return;
                    }
                    setSwipeBackEnable(true);

                    if (fullScreenView == null) {
                        return;
                    }

                    fullScreenView.setVisibility(View.GONE);

                    fullVieoLayout.removeView(fullScreenView);
                    fullScreenView = null;
                    fullVieoLayout.setVisibility(View.GONE);

                    content_botom.setVisibility(View.VISIBLE);
                    vNewsDetailContent.setVisibility(View.GONE);

                    isFullScreen = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    UrlUtils.restoreSystemUi(NewsDetailActivity.this, true);
                    StatusBarUtils2.resetStatusBar(NewsDetailActivity.this);
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                            int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                            if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                mToolbar.setBackgroundColor(parseColor);
                                mLineV.setBackgroundColor(parseColor);
                                StatusBarUtils2.setStatusBarColor(NewsDetailActivity.this, parseColor);
                            } else {
                                StatusBarUtils2.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                            }
                        } else {
                            int parseColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                            if (parseColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                mToolbar.setBackgroundColor(parseColor);
                                mLineV.setBackgroundColor(parseColor);

                                StatusBarUtils2.setStatusBarColor(NewsDetailActivity.this, parseColor);
                            } else {
                                StatusBarUtils2.setStatusBarColor(NewsDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            }

                            if (themeData.themeGray == 1) {
                                StatusBarUtils2.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                            }
                        }
                    }
                }

            });


            // The client gets the share image, column, abstract, ids and title as they are now.
            // The ids are passed as new strings, so later field changes are not seen by it.
            NewsDetailWebViewClient detailWebviewClient = new NewsDetailWebViewClient(this, (!StringUtils.isEmpty(sharePicUrl)) ? sharePicUrl : leftImageUrl, column, newsAbstract, newsId + "", columnID + "", newsTitle, ReaderApplication.getInstace().getApplicationContext(), this);
            mWebView.setWebViewClient(detailWebviewClient);


            // First-use tips inflate only until cache key "1" holds "1"; tapping them stores that
            // value.
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();

                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            // TTS settings and the voice name are stored on the shared AudioContentManager. The
            // bridge is then added as tts_text, the name runTtsTextScript calls.
            AudioContentManager.getInstance().preferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            AudioContentManager.getInstance().voiceName = getResources().getString(R.string.tts_voice_name);

            //html调用android的接口
            mWebView.addJavascriptInterface(new JavascriptBridge(), "tts_text");

            //兼容第一次没有网情况下ttsPlayController:空指针,做兜底
            if (ReaderApplication.getInstace().configresponse == null) {
                // Without a network on first launch there may be no config response; an empty one
                // is created, and a missing theme or themeColor takes OverallSetting.theme_color.
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }

            if (ReaderApplication.getInstace().configresponse.theme == null || ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else {
                    if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                        ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                    }
                }
            }
            Drawable BitmapDrawble;
            // The comment and share buttons each get a state drawable built from the plain icon
            // and three copies tinted with dialogColor.
            Bitmap localBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));

            localBitmap = BitmapUtils.tintBitmap(localBitmap, dialogColor);

            BitmapDrawble = new BitmapDrawable(localBitmap);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, drawable, BitmapDrawble, BitmapDrawble, BitmapDrawble));
            localBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            localBitmap = BitmapUtils.tintBitmap(localBitmap, dialogColor);
            BitmapDrawble = new BitmapDrawable(localBitmap);
            drawable = this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, drawable, BitmapDrawble, BitmapDrawble, BitmapDrawble));
            // Fills shareUrl now so a comment screen opened before any share still receives a
            // link.
            buildShareUrl();
        }

        /**
         * Articles from editor version "2" are the new version, which changes the smallest zoom
         * and where the font index is read.
         */
        public boolean isNewVersion() {
            return detailResponse != null && "2".equals(detailResponse.editorVersion);
        }

        /**
         * Key under which onClickArticleTitle looks up the value that selects the openQuaneRioAd
         * route for type "4".
         */
        private String personalCenterName = "提问开始时间";

        /**
         * Copies the extras into fields, with defaults type "0", isUserSubscribe "0", share_pic ""
         * and audioRatio 1. A magic_window_id that is non-empty and not "null" replaces newsId. If
         * it is not numeric, parseInt throws before commitBundle is assigned and the catch leaves
         * it unset. The same happens when extras is null, because putInt then throws.
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                column = (Column) extras.getSerializable("Column");
                columnID = extras.getInt("column_id");
                columnUrl = extras.getString("column_url");
                newsType = extras.getString("type", "0");
                newsId = extras.getInt("news_id");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                leftImageUrl = extras.getString("leftImageUrl");
                praiseCount = extras.getInt("countPraise");
                commentCount = extras.getInt("countComment");
                discussClosed = extras.getInt("discussClosed");
                articleVersion = extras.getString("article_version");
                isActive = extras.getInt("isactive");
                audioUrl = extras.getString("article_audiourl");
                columnFullName = extras.getString("columnFullName");
                logoUrl = extras.getString("logourl");
                isUserSubscribe = extras.getString("isUserSubscribe", "0");
                isFromPush = extras.getBoolean("isFromGeTui", false);
                audioListState = extras.getBoolean("audioListState");
                audioDataList = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataList");
                sharePicUrl = extras.getString("share_pic", "");
                isAudioNews = extras.getBoolean("isAudio");
                audioRatio = extras.getInt("audioRatio", 1);
                isAudioDetailsInto = extras.getBoolean("isAudioDetailsInto", false);
            }

            try {
                String magic_window_id = getIntent().getStringExtra("magic_window_id");
                if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                    newsId = Integer.parseInt(magic_window_id);
                }

                commitBundle = extras;
                commitBundle.putInt("newsid", newsId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the spinner, credits reading unless the item is audio, marks the article read and
         * starts analytics with the detail channel URL. The view-count event "0" is sent when the
         * article was not read before, or every time if the config asks for it; loadData then
         * starts the requests.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            if (!isAudioNews) {
                commitJifenUserBehavior(newsId);
            }

            markReadStatus(newsId);

            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                String user_id = "";
                Account user = getAccountInfo();//获取用户信息
                if (UserSession.loggedIn && user != null) {
                    user_id = String.valueOf(user.getUid());
                }
                String channelUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_demo";
                analyticsTracker = NewsAnalytics.getInstance(mContext);
                analyticsTracker
                        .setBaseParams(user_id, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(channelUrl)
                                ? ""
                                : channelUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsTracker.recordComeIn();
            }
            boolean isReaded = ReadStatusHelper.isNewsRead(mContext, Integer.valueOf(newsId));
            if (!isReaded || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                EventReporter.getInstance().sendEvent(newsId + "", newsType, "0", "0", null);
            }

            loadData();

        }

        private NewsAnalytics analyticsTracker;

        /**
         * The loader is created on first use with this activity as its view and reused by the
         * error-layout retry. Each call requests the detail, the article (second argument 1 for
         * type "13" or subscribed users) and the counts, whose results come back through
         * refreshView, getArticle and getObraRexCount.
         */
        public void loadData() {
            if (newsDataLoader == null) {
                newsDataLoader = new NewsDataLoader(columnID, newsId, columnUrl, articleVersion);
                newsDataLoader.setView(this);
            }
            newsDataLoader.loadNewsDetail();
            newsDataLoader.loadArticle(newsId, "13".equals(newsType) || "1".equals(isUserSubscribe) ? 1 : 0);
            newsDataLoader.loadObraRexCount(newsId + "", columnID + "");
        }

        NewsDataLoader newsDataLoader;

        Handler delayHandler = new Handler();

        /**
         * Calls the page's videoAudioPlayOne with 1, used when the voice bar's play button is
         * pressed.
         */
        final void playVideoAudioOne() {
            if (mWebView != null) {
                mWebView.loadUrl("javascript: videoAudioPlayOne(" + 1 + ")", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Shows the user list for this article at the bottom of the detail root; isPopupDismissed
         * stays false until the popup's dismiss listener runs.
         */
        final void showDetailPopup() {
            isPopupDismissed = false;
            PopupWindow mParisePopWindow = new UserListPopWindow(NewsDetailActivity.this, readApp.screenHeight, "" + newsId);
            mParisePopWindow.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mParisePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPopupDismissed = true;
                }
            });

        }

        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;

        /**
         * Static, so shared by every detail page; onDestroy puts firstInFontChangeDialog back to
         * true, and a pinch on a new-version article sets it to false.
         */
        public static int fontSizeZoomRange = 5;
        public static boolean firstInFontChangeDialog = true;
        /**
         * Labels and codes are parallel arrays indexed 0 to 3; fontSizeIndex starts at 1, the "md"
         * entry.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};

        private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};
        private int fontSizeIndex = 1;

        /**
         * Clears the current track and news ids so audio code no longer treats this article as
         * open, then records leave and exit analytics. The application's shared WebView is
         * destroyed, and the page view is uploaded with start, end and duration in seconds (1000
         * and 1065 give 65). The loader is cancelled, this WebView is torn down, the listener is
         * removed before unbinding, EventBus is unregistered and the service stopped.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            //新闻详情页退出后设置为空
            AudioPlayerNotifier.getInstance().currentTrackId = "";
            AudioContentManager.getInstance().lastNewsId = "";
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordLeave();
            }
            commitDataShowAnalysis(columnFullName, keywords, columnID + "", newsId + "", true, newsTitle, 4);
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            firstInFontChangeDialog = true;
            Logger2.info("newsDetailService", "newsDetailService:" + isDataReady);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (pageViewPresenter == null) {
                    pageViewPresenter = new ClientInfoUploader();
                }
                long viewEndTime = System.currentTimeMillis() / 1000;
                pageViewPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
            }

            if (newsDataLoader != null) {
                newsDataLoader.cancelRequests();
            }

            // Cached audio data is kept only while AudioService audio is still shown, so a playing
            // track survives leaving the page.
            if (!isAudioPlaying) {
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.clearListeners();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }

            commitDataBackAnalysis(columnFullName, columnID + "");

            if (audioConnection != null) {
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                }
                audioBinder = null;
                unbindService(audioConnection);
            }
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));
        }

        /**
         * Back from a push entry is consumed and routed through fromGetuiFinish; other keys use
         * the default handling.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (isFromPush && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        /**
         * After the default back handling, article.js is deleted from the local template folder; a
         * failed delete is ignored, and finish is called again.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String filesDir = String.valueOf(ReaderApplication.getInstace().getFilesDir());
            String separator = File.separator;
            String folderName = filesDir + separator + "FounderReader" + separator + "localClientTemplate/android";
            Logger2.info("folderName: ", folderName + "/article.js");
            try {
                Logger2.info("delete", "" + new File(folderName + "/article.js").delete());
            } catch (Exception e) {
            }
            finish();
        }

        /*---------------------------分享广告------------------*/
        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;


        /**
         * viewStartTime holds seconds since the epoch; pageViewPresenter is created in onDestroy
         * on first need; shareBitmap holds the window capture until distroyWxBitmap recycles it.
         */
        long viewStartTime;

        ClientInfoUploader pageViewPresenter;

        private Bitmap shareBitmap;

        /**
         * The numeric ids include the same values that are bound to layoutError and mLeftIv, so
         * those cases handle the retry layout and the top-left back image.
         */
        @OnClick({2131297882, 2131298109, 2131297545, 2131297541, 2131297542, 2131297539, 2131297540, 2131297559,
                2131297560, 2131296943, 2131299898, 2131297489, 2131300264, 2131300265, 2131300267, 2131297572,
                2131297603})
        public void onClick(View v) {
            switch (v.getId()) {
                // When the config sends the input box to the comment list, this case has no break
                // and falls into the publish button case, opening CommentActivity with input
                // focus.
                case R.id.comment_publish_layout1:
                    if (!readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) {
                        showCommitDialog();
                        break;
                    }
                    // 配置为跳转评论列表时，按发表评论处理
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                // With AudioService audio shown, the tap only toggles it. For active TTS, the icon
                // is flipped to the state it will have after ttsPlayController toggles speech, so
                // a speaking reader shows the play icon.
                case R.id.icon_iv_voice:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (isAudioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                        break;
                    }
                    if (detailResponse != null && AudioContentManager.getInstance().ready && AudioContentManager.getInstance().active) {
                        if (AudioContentManager.getInstance().speaking) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    shareShow();
                    break;
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Praise is sent only when not already praised; the cancel button never
                    // removes a praise and only shows the already-praised toast.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    priseOperator(false);

                    break;
                case 2131297572:
                    finish();
                    break;
                case R.id.img_right_share:
                    shareShow();

                    break;
                // Retry clears the error state and runs loadData again with the existing loader.
                case 2131297882:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    setLoading(true);
                    isError = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (isFromPush) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    ttsPlayController();

                    break;
                // Closes the voice bar: AudioService audio is stopped through the service,
                // otherwise the bar is hidden and TTS stopped.
                case R.id.voice_layout_controller:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (isAudioPlaying) {//显示中，点击关闭
                        if (audioBinder != null) {
                            audioBinder.getService().stopAudio(true);
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stop();
                    }
                    break;
                // Also calls the page's videoAudioPlayOne before toggling, then uses the same
                // AudioService or TTS rules as the voice icon.
                case R.id.voice_layout_controller_play_pause:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    playVideoAudioOne();
                    if (isAudioPlaying) {//如果正在播放 则暂停
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                        break;
                    }
                    if (detailResponse != null && AudioContentManager.getInstance().ready && AudioContentManager.getInstance().active) {//如果tts处于激活状态
                        if (AudioContentManager.getInstance().speaking) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();

                    break;
                // A tap on the player title is ignored when the service is already playing this
                // article. Otherwise the parameters are built once from AudioService.newsDetail,
                // with articleType "0" only when related items exist, and the article is opened.
                case R.id.voice_tv_acticletitle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (null != audioBinder && audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {//如果是同一样音频不做播放处理
                        return;
                    }

                    Logger2.info("voiceArticleClick ", newsId + "");
                    if (voiceArticleParams == null && AudioService.newsDetail != null) {
                        voiceArticleParams = new HashMap<>();
                        voiceArticleParams.put("fileID", AudioService.newsDetail.fileId + "");
                        voiceArticleParams.put("title", AudioService.newsDetail.title + "");
                        voiceArticleParams.put("abstract", AudioService.newsDetail.attAbstract + "");
                        voiceArticleParams.put("version", AudioService.newsDetail.version + "");
                        voiceArticleParams.put("countPraise", AudioService.newsDetail.countPraise + "");
                        voiceArticleParams.put("音频文件", AudioService.newsDetail.音频文件 + "");
                        voiceArticleParams.put("voiceTitle", AudioService.newsDetail.音频标题 + "");
                        if (AudioService.newsDetail.getRelated() != null) {
                            voiceArticleParams.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(voiceArticleParams);
                    break;
                default:
                    break;
            }
        }

        /**
         * Broadcasts a media scan of the capture Uri so the new photo shows up in media queries.
         */
        private void scanMediaFile() {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(cameraImageUri);
            sendBroadcast(mediaScanIntent);
        }

        /**
         * Pauses only when TTS is active and speaking, or when pauseTtsPlay left ttsPaused set;
         * the flag is cleared so it applies once. Exceptions, such as a non-animation icon
         * drawable, are printed.
         */
        private void pauseVoicePlayback() {
            try {
                if ((AudioContentManager.getInstance().active && AudioContentManager.getInstance().speaking) || NewsDetailActivity.this.ttsPaused) {
                    NewsDetailActivity.this.ttsPaused = false;
                    AudioContentManager.getInstance().pause();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Dispatches on articleType. "4" with a non-empty value other than "null" under
         * personalCenterName goes to openQuaneRioAd. "0" and "7" open the detail with stats, "2"
         * opens news or video, "1" images, "3" specials, and other "4" and "8"
         * openNewsDetailFromMap. "6" opens a live detail; other types do nothing.
         */
        public void onClickArticleTitle(HashMap<String, String> voiceArticleParams) {
            if (voiceArticleParams == null) {
                return;
            }
            String articleType = JsonUtils.getStringValue(voiceArticleParams, "articleType");
            int columnID = this.columnID;
            String personTitle = voiceArticleParams.get(personalCenterName);

            if (articleType.equalsIgnoreCase("4") && personTitle != null && !"null".equalsIgnoreCase(personTitle) && personTitle.length() > 0) {
                ArticleNavigator.openQuaneRioAd(mContext, voiceArticleParams);
            } else if (articleType.equalsIgnoreCase("0")) {
                ArticleNavigator.openNewsDetailWithStats(mContext, voiceArticleParams, columnID);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleNavigator.openNewsOrVideo(mContext, voiceArticleParams, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleNavigator.openImageFromMap(mContext, voiceArticleParams, columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleNavigator.openSpecialFromMap(mContext, voiceArticleParams);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleNavigator.openNewsDetailFromMap(mContext, voiceArticleParams, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleNavigator.openLivingDetail(mContext, voiceArticleParams, column);
            } else if (articleType.equals("7")) {
                ArticleNavigator.openNewsDetailWithStats(mContext, voiceArticleParams, columnID);
            } else if (articleType.equals("8")) {// type=8为带链接的新闻
                ArticleNavigator.openNewsDetailFromMap(mContext, voiceArticleParams, articleType, column);
            }
        }

        /*----------------------点赞操作---------------------------*/

        public void priseOperator(boolean isPrise) {
            // Sends interaction "2" and records the praise in analytics without waiting for the
            // reply. A failed reply whose message is non-blank and lacks 重复互动 only shows that
            // message. Anything else counts as praised: it is stored locally, tracked, and the
            // count becomes the server count if above 0 or praiseCount plus one, so 0 from the
            // server with a local 4 shows 5.
            if (isPrise) {
                EventReporter.getInstance().sendEvent(newsId + "", newsType, "2", "0", new ResultCallback<EventResponse>() {
                    @Override
                    public void onEmpty(EventResponse emptyResult) {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        if (result != null) {
                            if (!result.isSuccess() && !StringUtils.isBlank(result.getMsg()) && !result.getMsg().contains("重复互动")) {
                                ToastUtils.show(result.getMsg());
                            } else {
                                isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                                StatisticsManager.getInstance().trackThumbsUp(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                praiseNumTV.setText(StringUtils.formatCount(result.getCountPraise() > 0 ? result.getCountPraise() : praiseCount + 1));
                                showPriseBtn(true);
                                if (praiseNumTV.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, buildShareUrl(), newsId + "");
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
                if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsTracker.recordPraise();
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        @Override
        protected void parseExtras(Bundle extras) {

        }

        @Override
        protected boolean toggleOverridePendingTransitionFinish() {
            return true;
        }

        @Override
        protected boolean toggleOverridePendingTransitionStart() {
            return true;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10001) {
                if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))) {
                    installApk(mCache.getAsString("download_new_version_path"));
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (requestCode != REQUEST_CODE) {
                    throw new IllegalStateException("Unexpected value: " + requestCode);
                }
                if (uploadMessage != null) {
                    handleSingleFileResult(resultCode, data);
                } else if (filePathCallback != null) {
                    handleFileChooserResult(resultCode, data);
                } else {
                    Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }

        /**
         * ipSwitch is taken from the article map when it parses as an integer and is sent to the
         * page with the IP values.
         */
        private int ipSwitch;

        /**
         * Subscribed to EventBus and also called directly by shareShow before a new capture. It
         * releases the drawing cache and recycles shareBitmap only when a capture exists; the
         * event text is shown as a toast only in that case and only when non-empty.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(BeanHolder.FlagTextHolder4 event) {
            if (event != null) {
                if (decorRootView != null && shareBitmap != null) {
                    decorRootView.destroyDrawingCache();
                    decorRootView.setDrawingCacheEnabled(false);
                    if (shareBitmap != null && !shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                    if (!StringUtils.isEmpty(event.text)) {
                        ToastUtils.show(event.text);
                    }
                }
            }
        }

        /**
         * Applies the article map unless the page is finishing. Flag values are cast with
         * (Integer), so non-empty values must be Integer objects. Analytics get the map twice
         * (kinds 2 then 1). A missing abstract is taken from the map, or a share text built from
         * resources when blank, and the show analytics are recorded.
         */
        @Override
        public void getArticle(HashMap articleMap) {

            if (articleMap == null || isFinishing() || mContext == null) {
                return;
            }
            Object shareClosedO = articleMap.get("shareClosed");
            Object thumbsClosedO = articleMap.get("thumbsClosed");
            Object articleTypeO = articleMap.get("articleType");
            Object discussClosedO = articleMap.get("discussClosed");
            Object countDiscuss = articleMap.get("countDiscuss");
            Object ipSwitchStr;

            ipAddress = (String) articleMap.get("ipAddress");
            keywords = (String) articleMap.get("keywords");
            ip = (String) articleMap.get("ip");
            ipSwitchStr = articleMap.get("ipSwitch");

            AnalyticsTracker.getInstance().trackArticleDetail(2, articleMap);
            AnalyticsTracker.getInstance().trackArticleDetail(1, articleMap);

            /*如果没有摘要，则从详情数据中取*/
            if (StringUtils.isEmpty(newsAbstract)) {
                if (detailResponse != null) {
                    detailResponse.attAbstract = (String) articleMap.get("abstract");

                    //把解析的摘要提取为分享文本
                    String handlerAbstract = detailResponse.attAbstract;
                    if (!StringUtils.isBlank(handlerAbstract)) {
                        newsAbstract = handlerAbstract;
                    } else {//兜底
                        newsAbstract = (this.getResources().getString(R.string.share_left_text)) + "新闻客户端" + (this.getResources().getString(R.string.share_right_text));

                    }
                }
            }

            /*埋点数据*/
            commitDataShowAnalysis(columnFullName, keywords, columnID + "", newsId + "", false, newsTitle, 4);

            if (ipSwitchStr != null) {
                if (!StringUtils.isBlank(ipSwitchStr.toString()) && StringUtils.isInteger(ipSwitchStr.toString())) {
                    ipSwitch = (Integer) articleMap.get("ipSwitch");
                }
            }

            if (shareClosedO != null && !"".equalsIgnoreCase(shareClosedO.toString())) {
                shareClosed = (Integer) articleMap.get("shareClosed");
            }
            if (thumbsClosedO != null && !"".equalsIgnoreCase(thumbsClosedO.toString())) {
                thumbsClosed = (Integer) articleMap.get("thumbsClosed");
            }
            // The server's discussClosed is used only while the local value is 0, so a page opened
            // with comments closed stays closed; checkCloseAllComment can still force 1.
            if (discussClosedO != null && !"".equalsIgnoreCase(discussClosedO.toString())) {
                if (discussClosed == 0) {
                    discussClosed = (Integer) articleMap.get("discussClosed");
                }
            }
            int countDiscussNew = 0;
            if (countDiscuss != null && !"".equalsIgnoreCase(countDiscuss.toString())) {
                countDiscussNew = (Integer) articleMap.get("countDiscuss");
            }
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            ConfigBean.DetailsSettingBean detailSettings = readApp.configBean.DetailsSetting;

            if (detailSettings.news_details_hide_all_like_button) {
                thumbsClosed = 1;
            }
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.GONE);
                commentNumTV2.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                    comment_publish_layout1.setVisibility(View.GONE);
                    blank_view.setVisibility(View.VISIBLE);
                }
            } else {
                // The comment count shows only when isShowDiscussCount is "1" and the count is
                // above 0; the text is set either way.
                if ("1".equals(detailSettings.isShowDiscussCount) && countDiscussNew > 0) {
                    commentNumTV.setVisibility(View.VISIBLE);
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                }

                commentNumTV.setText(StringUtils.formatCount(countDiscussNew));
                commentNumTV2.setText(StringUtils.formatCount(countDiscussNew));
                DrawableUtils.applyCountStyle(commentNumTV);
                DrawableUtils.applyCountStyle(commentNumTV2);
            }

            if (articleTypeO != null && !"".equalsIgnoreCase(articleTypeO.toString())) {
                articleType = Integer.valueOf((Integer) articleTypeO) + "";
            }

            // Each hidden area leaves a gap filled by a blank spacer. One hidden area shows
            // blank_view1; share and praise both hidden give 2 and show both spacers.
            int isHideState = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                isHideState += 1;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                isHideState += 1;
            }
            if (isHideState == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (isHideState == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }

        }

        ArticalStatCountBean obraRexCount;

        /**
         * Applies server counts and praise and collect state. A praise stored locally on this
         * device forces the praised state; a count of 0 becomes 1, and anonymous users get one
         * added, so 9 becomes 10. Anonymous collect state comes from CollectRepository. The share
         * count shows only when the option is on and above 0.
         */
        @Override
        public void getObraRexCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                obraRexCount = articalStatCountBean;
                praiseCount = articalStatCountBean.getCountPraise();
                shareCount = articalStatCountBean.getCountShare();
                isPraised = articalStatCountBean.getIsPraise() == 1;
                showCollectBtn(articalStatCountBean.getIsCollect() == 1);

                if (PriseRepository.getInstance().isPrised(newsId + "")) {
                    isPraised = true;
                    if (praiseCount == 0) {
                        praiseCount = 1;
                    } else if (!UserSession.loggedIn) {
                        praiseCount += 1;
                    }
                }

                showPriseBtn(isPraised);

                praiseNumTV.setVisibility((praiseCount > 0 && thumbsClosed != 1) ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                DrawableUtils.applyCountStyle(praiseNumTV);
                if (!UserSession.loggedIn) {
                    showCollectBtn(CollectRepository.getInstance().isCollected(newsId + ""));
                }
                // A not-yet-praised article with existing praises gets the normal like icon as a
                // state drawable, with tinted copies for the other states.
                if (!isPraised && praiseCount > 0) {
                    Bitmap localBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                    localBitmap = BitmapUtils.tintBitmap(localBitmap, dialogColor);
                    Drawable praiseDrawable = new BitmapDrawable(localBitmap);
                    Drawable drawable = this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, drawable, praiseDrawable, praiseDrawable, praiseDrawable));
                }
                if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                    if (shareCount > 0) {
                        tv_detail_share_count_num.setVisibility(View.VISIBLE);
                        tv_detail_share_count_num.setText(StringUtils.formatCount(shareCount));
                        DrawableUtils.applyCountStyle(tv_detail_share_count_num);
                    }
                }

            }
        }

        public void getObraRexDy(ObraRexDyBean obraRexDyBean) {
        }

        /**
         * Only the first JSON is parsed; later calls keep the existing detailResponse. A blank
         * column name is filled from it, both here and in commitBundle. The reward values are
         * taken over, the title is replaced, and any exception, including a missing commitBundle,
         * is only printed.
         */
        private void parseNewsDetail(String jsonStr) {
            try {
                if (jsonStr != null && detailResponse == null) {
                    detailResponse = NewsDetailResponse.objectFromData(jsonStr);
                    if (StringUtils.isBlank(columnFullName)) {
                        columnFullName = detailResponse.columnName;
                    }
                    if (StringUtils.isBlank(commitBundle.getString("columnFullName"))) {
                        commitBundle.putString("columnFullName", columnFullName);
                    }

                    if (detailResponse != null) {
                        praiseAmount = detailResponse.praiseAmount;
                        praiseDescription = detailResponse.praiseDescription;
                        if (detailResponse != null) {
                            newsTitle = detailResponse.title;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*赞赏*/
        Pattern amountPattern;

        /**
         * Shows a reward dialog that cannot be cancelled by touching outside. The amount field
         * starts from the article's praiseAmount rounded half-up to two decimals, so "0.666" shows
         * 0.67. The filter limits typing, and Confirm checks the amount and asks for login when
         * there is no account.
         */
        public void showPayDialog() {
            final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.home_pay_view2, false).cancelable(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            praiseAmount = detailResponse != null ? detailResponse.praiseAmount : "";
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View view = dialog.getCustomView();
            if (view != null) {
                ImageView payIconIV = (ImageView) view.findViewById(R.id.pay_view_iv);
                TextView amountTV2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
                final EditText amountTV = (EditText) view.findViewById(R.id.pay_view_amount_tv);
                Double pAmount = Double.parseDouble(praiseAmount);
                BigDecimal b = new BigDecimal(pAmount.doubleValue());
                amountTV.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP) + "");

                // Returning "" rejects the typed text. Returning dest.subSequence(dstart, dend)
                // puts back the text being replaced, which also rejects the edit. The final return
                // is the accepted case: for an insertion dstart equals dend, so it yields just the
                // typed text.
                amountTV.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {

                        String source1 = source.toString();
                        String dest1 = dest.toString();

                        // 删除等特殊字符，直接返回
                        if (TextUtils.isEmpty(source1)) {

                            return "";

                        }
                        amountPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);
                        // When the field already holds a dot, only digits are accepted, a second
                        // dot is refused, and results over 10000 are refused. A cursor after the
                        // dot allows at most two decimals: typing 5 at the end of "12.3" is
                        // accepted as 12.35, while a further 6 is refused.
                        if (dest1.contains(".")) {
                            //源字符与规则不匹配时：不允许输入
                            if (!matcher.matches()) {
                                return "";

                            } else if (".".equals(source)) {//如果源字符是“.”：不允许输入
                                return "";

                            } else if (Double.parseDouble(dest1 + source1) > 10000) {
                                return dest.subSequence(dstart, dend);
                            } else {
                                //小数位只能2位
                                int i = dend - dest1.indexOf(".");

                                if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {

                                    String[] valueString = (dest.toString()).split("\\.");

                                    if (dstart <= dest.toString().indexOf(".")) {//光标在小数点前面
                                        if (dend > 0) {
                                            if (Double.parseDouble(valueString[0].substring(0, dend - 1) + source1 + valueString[0].substring(dend - 1, valueString[0].length())) > 10000) {
                                                return "";
                                            }
                                        }
                                    } else {//光标在小数点后面
                                        if (valueString.length > 1) {
                                            if (valueString[valueString.length - 1].length() >= 2) {
                                                return "";
                                            }
                                        }
                                    }
                                }
                                if (i > 10) {

                                    return dest.subSequence(dstart, dend);

                                }
                            }
                        } else {

                            // With no dot yet, a dot typed into an empty field becomes "0.", and a
                            // field already over 10000 accepts nothing more.
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }

                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                return "";
                            }
                            String[] valueString = (dest.toString()).split("\\.");

                            if (dstart <= dest.toString().indexOf(".")) {//光标在小数点前面
                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (Double.parseDouble(dest.toString()) > 10000) {
                                        return dest.subSequence(dstart, dend);
                                    }
                                }
                            } else {//光标在小数点后面
                                if (valueString.length > 1) {
                                    if (valueString[valueString.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                                if (source.equals(".") && (dest.toString().length() - dstart > 2)) {
                                    return "";
                                }
                            }
                        }
                        // Final checks for both cases: more than 10 characters in total, or a
                        // value over 10000, rejects the input.
                        if ((dest1 + source1).length() > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                        if (Double.parseDouble(dest1 + source1) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        return dest.subSequence(dstart, dend) + source1;
                    }
                }});
                ImageView closeIV = (ImageView) view.findViewById(R.id.pay_view_close_iv);
                closeIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView sureTV = (TextView) view.findViewById(R.id.pay_view_sure_tv);
                sureTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commas are removed by splitting on them and joining the pieces, so
                        // "1,000.5" becomes "1000.5". Zero or less shows the no-amount tip, and an
                        // amount up to 9999.99 closes the dialog, asking for login when there is
                        // no account. Larger amounts leave the dialog open.
                        praiseAmount = amountTV.getText().toString().trim();
                        if (!StringUtils.isEmpty(praiseAmount)) {
                            if (praiseAmount.contains(","))
                                praiseAmount.replaceAll("\\,", "");
                            String newsString = "";
                            String[] newsAmount = (praiseAmount).split("\\,");
                            for (int num = 0, length = newsAmount.length; num < length; num++) {
                                newsString += newsAmount[num];
                            }
                            praiseAmount = newsString;
                            double amountResult = Double.valueOf(praiseAmount);
                            if (amountResult <= 0) {
                                ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (amountResult > 0 && amountResult <= 9999.99) {
                                dialog.dismiss();
                                if (getAccountInfo() == null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    new OneKeyLoginHelper(NewsDetailActivity.this, mContext, bundle);
                                }
                            }
                        } else {
                            ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                        }
                    }
                });
                TextView cancelTV = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    payIconIV.setColorFilter(filter);

                    amountTV.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    amountTV2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                }
                cancelTV.setTextColor(dialogColor);
                sureTV.setTextColor(dialogColor);
            }

            // Returns false for every key so the dialog's own handling runs; since it was built
            // with cancelable(false), back does not close it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }

        /**
         * Applies the same login and phone-binding gates as gotoCommentActivity; when they pass,
         * the comment sheet is built and shown if one was created.
         */
        public void showCommitDialog() {
            if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, mContext, null);
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this, mContext, bundle, true);
            } else {
                showCommentComit(false);
                if (mMyBottomSheetDialog != null) {
                    mMyBottomSheetDialog.showDialog();
                }
            }
        }

        /**
         * Does nothing until ready is set. Active TTS toggles between pause and resume by the
         * speaking flag. Otherwise reading restarts at index 0; because the index was just set to
         * 0, only a non-empty textSegments matters. With no text, the bar is hidden, TTS stopped
         * and a toast shown.
         */
        public void ttsPlayController() {
            if (AudioContentManager.getInstance().ready) {
                if (AudioContentManager.getInstance().active) {
                    if (AudioContentManager.getInstance().speaking) {
                        Logger2.warn(TAG_LOG, TAG_LOG + "--tts - pause");
                        AudioContentManager.getInstance().pause();
                    } else {
                        Logger2.warn(TAG_LOG, TAG_LOG + "--tts - resume");
                        AudioContentManager.getInstance().resume();
                    }
                } else {
                    Logger2.warn(TAG_LOG, TAG_LOG + "--tts - start paly");
                    AudioContentManager.getInstance().currentIndex = 0;


                    //检查是否有内容
                    if (AudioContentManager.getInstance().currentIndex <= AudioContentManager.getInstance().textSegments.size() && AudioContentManager.getInstance().textSegments.size() > 0) {
                        Logger2.warn(TAG_LOG, TAG_LOG + ",currentTTSContent:" + AudioContentManager.getInstance().currentText);
                        AudioContentManager.getInstance().speakNext();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stop();
                        ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        /**
         * Sticky subscription, so an event posted before this page registered is still delivered
         * at registration; it asks the page to refresh its subscribe toggle.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(BeanHolder.FlagTextsHolder event) {
            if (event != null) {
                if (mWebView != null) {
                    needsFontInit = false;
                    mWebView.loadUrl("javascript: subChangeTog()", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                }
            }
        }

        /**
         * event.text is inserted into the call without quotes, so it must be valid as a JavaScript
         * argument as it stands.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateH5FollowStatus(BeanHolder.TextHolder event) {
            if (event != null) {
                mWebView.loadUrl("javascript: userReportChangeFollow(" + event.text + ")", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * 隐藏TTS栏，开启时获取网页正文
         */
        final void updateTtsVisibility() {
            // ready is cleared and set again within this call, but the text itself arrives later,
            // asynchronously, through getTTSTextNew. The TTS bar stays hidden in both branches.
            AudioContentManager.getInstance().ready = false;
            if (AudioContentManager.getInstance().enabled) {
                llDetailTTS.setVisibility(View.GONE);
                runTtsTextScript();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            AudioContentManager.getInstance().ready = true;
        }

        /**
         * 执行js脚本
         */
        private void runTtsTextScript() {
            // The script clones the article body, removes video boxes plus whatever jsTag adds,
            // and splits the text at 。. After 150 ms it hands the parts to tts_text.getTTSTextNew,
            // or null on an exception, which getTTSTextNew ignores. It relies on the page
            // providing jQuery.
            String sb = "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" + jsTag + "').remove().end().text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";
            // evaluateJavascript is used when DeviceCheck.isEnabled is true; otherwise the script
            // runs as a javascript: URL.
            if (DeviceCheck.isEnabled()) {
                mWebView.evaluateJavascript(sb, null);
            } else {
                needsFontInit = false;
                mWebView.loadUrl("javascript:" + sb, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }

        // 转义后放入JS单引号字符串
        private static String escapeJsString(String value) {
            // null becomes "null". Backslashes are doubled before quotes are escaped, so the
            // backslash added for a quote is not doubled again: a'b\c becomes a\'b\\c.
            return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
        }

        /**
         * With an account, the page's clientCallHtml receives the escaped name, phone and uid on
         * the UI thread, and third-party authorization starts with this WebView. Without an
         * account nothing happens.
         */
        final void notifyAccountToWeb() {
            Account account = getAccountInfo();
            if (account != null) {
                final String name = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
                final String phone = account.getMobile();
                final int id = account.getUid();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        needsFontInit = false;
                        Logger2.info("newsdetail runOnUiThread:", name + " : " + phone + " : " + id);
                        mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(name) + "','" + escapeJsString(phone) + "','" + id + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }
                });
                needsFontInit = false;
                WxThirdPartyAuth.getInstance().wxAuthorize(this, mWebView, null, null, false);
            }
        }

        /**
         * Reports the scroll progress computed by the scroll listener each time the page leaves
         * the foreground.
         */
        @Override
        protected void onPause() {
            super.onPause();
            StatisticsManager.getInstance().noopTrackFloat(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", newsTitle, "", scrollProgress);

        }

        /**
         * Marks this article as the current track and news. While TTS is inactive, the first
         * resume starts AudioService and binds, and the connection adds this page as a listener
         * and shows the current audio when it has a URL. Later resumes reuse the binder. WebView
         * timers are process-wide, so resumeTimers restarts them for every WebView.
         */
        @Override
        protected void onResume() {
            super.onResume();
            AudioPlayerNotifier.getInstance().currentTrackId = newsId + "";
            AudioContentManager.getInstance().lastNewsId = newsId + "";
            if (!AudioContentManager.getInstance().active) {
                if (audioConnection == null) {
                    Intent intent = new Intent(mContext, AudioService.class);
                    AudioService.launch(mContext, intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.AudioBinder) service;
                            //注册播放监听
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            if (audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getUrl())) {
                                Logger2.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getUrl() + "A");
                                isAudioPlaying = true;
                                audioBinder.getService().showCurrentAudio();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    };
                    bindService(intent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null && audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getUrl())) {
                        Logger2.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getUrl() + "A");
                        isAudioPlaying = true;
                        audioBinder.getService().showCurrentAudio();
                    }
                }
            }

            mWebView.onResume();
            mWebView.resumeTimers();

        }

        /**
         * contentOverflowHeight is the scrollable height in pixels; scrollProgress runs from 0 to
         * 1 with at most two decimals once it has been truncated.
         */
        float contentOverflowHeight;
        float scrollProgress = 0;

        /*是否打开分享引导*/
        boolean isWxShareReady = false;

        /**
         * The amount is placed between single quotes without escapeJsString and passed to the
         * page's appreciateResult.
         */
        public void payCallback(boolean isSuccess, String amount) {
            Logger2.info(TAG_LOG, "payCallback:" + amount);
            if (mWebView != null) {
                needsFontInit = false;
                mWebView.loadUrl("javascript: appreciateResult('" + amount + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }
    }
}
