/*
 * Shows one e-paper article in a WebView and handles its toolbar, counts, sharing, praise,
 * collect, comments, pinch-to-resize text and sentence-by-sentence text-to-speech; the outer
 * Service does nothing but log its starts, and the nested activity starts and stops it. The
 * activity reads its extras in getBundleExtras, then initData calls loadData, which makes an
 * EpaperDetailPresenter that calls back refreshView (which builds and loads a local HTML template
 * URL) and getObraRexCount (counts and closed flags). When the page finishes, onPageLoaded asks
 * the page for its paragraph text through the "tts_text" JavaScript bridge. TtsJsBridge splits
 * that text into sentences, and the synthesizer listener chains playback one sentence at a time
 * while injected scripts highlight and scroll to the sentence being read. The closed flags,
 * counts, TTS lists and cursors are fields that the presenter callbacks, the bridge thread and the
 * UI handlers all share.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.base.BaseWebview;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.QRCodeBean;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ObraRexDyBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.UrlInterceptClient;
import analytics.WebViewUtils;

import app.audio.AudioPlayerNotifier;
import audioplayer.CastAudioPlayer;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import view.contract.ArticleView;
import epaper.EpaperDetailPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import login.OneKeyLoginHelper;
import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.NewsDetailItem;
import app.event.report.PriseRepository;
import share.ServerConfig;
import app.util4.ToastUtils;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.analytics.NewsAnalytics;
import tts.AudioItem;
import app.account.WxThirdPartyAuth;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A started-only service with no work of its own. The activity starts it in initView and stops it
 * in onDestroy, so it stays up exactly as long as a detail page is open.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService callers get no interface; the service can only be
        // started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs the start id and intent. START_NOT_STICKY tells the system not to recreate the
        // service after its process is killed unless new start commands are pending.
        Logger2.warn("NewsDetailService","onStartCommand start id "+startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onLowMemory() {
        // The memory callbacks and onDestroy below only delegate to super because the service
        // holds no resources of its own.
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 电子报详情页
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements ArticleView,View.OnTouchListener{

        /**
         * Filled with newsTitle when voice playback starts from a page link, so the floating voice
         * bar names the article being read.
         */
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        /**
         * Swapped between the play and pause icons by the click handlers, onPause and onResume,
         * always in step with the frame animation on iconVoice.
         */
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        /**
         * Set in onSpeakBegin and cleared by resetTtsState and on completion. When it is false, a
         * tap starts reading from the first sentence; when it is true, a tap toggles between pause
         * and resume based on ttsSpeaking.
         */
        private boolean ttsStarted;
        /**
         * Stays null until the user taps the page's voice link and the privacy check passes; every
         * TTS method checks for null before using it.
         */
        private SpeechSynthesizer synthesizer;
        /**
         * Opened on the "tts_setting" preferences in initView and read by configureTts for the
         * voice, speed, pitch, volume and stream settings.
         */
        private SharedPreferences ttsPrefs;
        /**
         * Its text moves between the pause, continue and play strings through setTtsLabel as the
         * synthesizer reports begin, pause, resume and completion.
         */
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        /**
         * Hidden in both branches of onPageLoaded, so the inline TTS row never shows on this page;
         * reading is driven by the floating voice bar.
         */
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        /**
         * collectBtn and collectCancleBtn are never both visible: showCollectBtn shows one and
         * hides the other.
         */
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collectParentLayout;
        /**
         * Stays hidden until onPageFinished, so the action bar appears only once the article has
         * rendered.
         */
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        /**
         * Hosts the local HTML template. The page reads its content from element id
         * doc-content-div, and the TTS scripts injected here read and rewrite that element.
         */
        @BindView(R.id.webview_detail)
        public BaseWebview mWebView;

        /**
         * The whole praise row is hidden when thumbsClosed is 1, whether that came from the server
         * or from config.
         */
        @BindView(R.id.layout_praise)
        public LinearLayout layout_praise;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        /**
         * Turned grayscale in showError when the gray theme is on.
         */
        @BindView(2131300233)
        ImageView errorIv;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        /**
         * Tinted with dialogColor and shown only while setLoading(true) is in effect.
         */
        @BindView(2131296544)
        public AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        /**
         * Shown only when config enables share counts and the server count is above zero;
         * otherwise it keeps its layout visibility.
         */
        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;

        /**
         * Created lazily by loadData and reused on retries from the error layout; it is detached
         * in onDestroy.
         */
        EpaperDetailPresenter detailPresenter;

        @BindView(R.id.share_parent_layout)
        public LinearLayout share_parent_layout;

        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        /**
         * Inflated at most once per activity, and only while the cache key "1" does not hold "1",
         * that is, until the user has dismissed the first-show tips.
         */
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;

        /**
         * Scrollable distance in pixels: content height times scale, minus the view height. It is
         * recomputed on every scroll event.
         */
        float scrollRange;
        /**
         * Reported in onPaused statistics. It becomes 1 within 100 pixels of the bottom and is
         * truncated to two decimals, so 0.4567 is reported as 0.45.
         */
        float scrollFraction = 0f;      //0代表到顶 1代表到底

        /**
         * Comes from the "news_id" extra, but a usable "magic_window_id" extra replaces it.
         */
        private int newsId;
        private String newsTitle;
        private int columnId;
        /**
         * Posted 2000 ms after the page finishes so the tips hide by themselves; hideFirstTips
         * removes it again.
         */
        Runnable hideTipsTask;
        /**
         * Created with the no-argument constructor while the activity is being built, so it posts
         * to the main looper.
         */
        private Handler handler = new Handler();

        private String leftImageUrl;
        /**
         * Set by refreshView from the presenter and again by parseDetailJson when the page posts
         * its JSON. The TTS controls do nothing while it is null.
         */
        private NewsDetailResponse detailResponse;

        private ArrayList<HashMap<String, String>> detailItems = new ArrayList<HashMap<String, String>>();

        /**
         * refreshView checks this: "65" selects the food template, "70" the gift template, and
         * anything else, including null, the news template with query parameters.
         */
        public String articleType;

        Column column;
        private String paperId;

        /**
         * When true, the share area is hidden no matter what the server or config say.
         */
        private boolean parentCloseShare;


        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        /**
         * Looked up only after the ViewStub is inflated, so it is null on visits after the tips
         * were dismissed; the auto-hide task is posted only in the same case that inflates it.
         */
        public RelativeLayout layout_firsttips;

        @BindView(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.tv_home_title)
        TextView tv_title;

        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;

        /**
         * Starts from the server's isPraise flag, is forced true when the local praise repository
         * already has this article, and selects which praise button is shown.
         */
        private boolean isPraised = false;

        /**
         * The count shown in praiseNumTV. It may be raised above the server value to reflect a
         * local praise that the server has not attributed to this user.
         */
        private int praiseCount = 0;
        private String articleVersion = "";
        /**
         * Assigned only when the use_news_analytics config is on; onDestroy calls recordLeave
         * under the same flag, so it is never used while null.
         */
        private NewsAnalytics analyticsTracker;

        /**
         * Distances in pixels between the two fingers when the second finger goes down and when
         * one lifts, as computed by calcFingerSpan.
         */
        private double pointerStartSpan = 0, pointerEndSpan = 0;
        /**
         * Parallel to fontSizeKeys: position 0..3 picks both the toast label and the zoom key, and
         * the position is what is stored under "detailFontSize".
         */
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

        public static int fontSizeZoomRange = 5;

        public void onItemClick(View view) {

        }

        /**
         * Sets the theme before super so the layout inflates with it, then configures the top
         * area. If detailToolbarTopping is on, it shows a custom toolbar with a share icon and
         * optional tinted icons; if not, it shows the native back button and title. Color choice:
         * when isOpenToolbarColr is true and detailToolbarColor parses to a non-zero int, that
         * color wins. For example, "#FF0000" parses to a non-zero value and is used, while a fully
         * transparent "#00000000" parses to 0 and falls back to the theme color.
         */
        @Override
        public void setContentView(int id) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(id);
            vDigitalNewsDetailContent.setVisibility(View.GONE);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor){
                    if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));}
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable nontoxicBg = new GradientDrawable();
                GradientDrawable toxicBg = new GradientDrawable();
                // When toolbar_bg counts as the app theme color, the status bar follows
                // dialogColor unless the configured toolbar color overrides it.
                if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    nontoxicBg.setColor(dialogColor);
                    if (Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr ) {
                        mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                        mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                        StatusBarUtils2.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    }
                }else{
                    if (Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr ) {
                        mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                        mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                        StatusBarUtils2.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                    } else {
                        nontoxicBg.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after the branch above, so on this path the status bar ends up as
                    // toolbar_bg, or as dialogColor when the gray theme is on.
                    StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        nontoxicBg.setColor(dialogColor);
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    }
                }
                toxicBg.setColor(getResources().getColor(R.color.icon_selector_press));
                // The gray theme forces white icons, replacing any tint applied earlier from
                // imgColor.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                } else if (mLeftIv != null) {
                    Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    getResources().getColor(R.color.white);
                    if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor){
                        if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor){tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));}
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }else{
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
                    }
                }
                // In topping mode the custom toolbar replaces the native back button and title;
                // the logo image follows isShowImageView.
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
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
                // Without topping, the status bar is restored and prepared again for the default
                // layout.
                StatusBarUtils2.restoreStatusBar(this);
                StatusBarUtils2.prepareStatusBar(this);
            }
            // Pushes the content below the status bar when its height is known; with a height of
            // zero or less, the margin is left as laid out.
            if (readApp.staBarHeight > 0) {
                DensityUtils.setTopMargin(vDigitalNewsDetailContent, readApp.staBarHeight);
            }
        }

        @Override
        protected int setNormalModeTheme() {
            return R.style.MyAppTheme;
        }

        @Override
        protected int setDarkModeTheme() {
            return R.style.MyAppThemeDark;
        }

        /**
         * With true, it re-applies the toolbar, divider and status bar colors (the same choice as
         * setContentView: configured toolbar color, then dialogColor or toolbar_bg, with the gray
         * theme forcing one_key_grey). With false, it only resets the status bar to white when the
         * custom toolbar is off. Either way the progress indicator follows the flag.
         */
        @Override
        public void setLoading(boolean loading) {
            if (loading) {
                StatusBarUtils2.prepareStatusBar(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        if (Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr ) {
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            StatusBarUtils2.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                        } else {
                            StatusBarUtils2.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    }else{
                        if (Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr ) {
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            StatusBarUtils2.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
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
                    StatusBarUtils2.setStatusBarColorRes(this,R.color.white);
                }
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(loading? View.VISIBLE : View.GONE);
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        protected int getContentViewLayoutOlderVersionID()
        {
            return  R.layout.activity_digital_newdetail_older;
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_digital_newdetail;
        }

        private ArticalStatCountBean obraRexCount;

        /**
         * Builds the share link from the server base URL, the article id and the fixed suffix, for
         * example newsId 123 gives "/epaper_detail?newsid=123_qjrb". As a side effect it fills
         * abstractText with a default share sentence when that is empty, so every share and
         * comment call leaves a usable abstract behind.
         */
        private String getShareUrl() {
            String url = ServerConfig.getInstance().getBaseUrl() +  "/epaper_detail?newsid="+ newsId +"_qjrb";
            if (abstractText == null || abstractText.toString().equals("")) {
                abstractText = getResources().getString(R.string.share_left_text) + "新闻阅读"
                        + getResources().getString(R.string.share_right_text);
            }
            return url;
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        /**
         * Copies the launch extras into fields. getInt returns 0 and getString returns null for
         * missing keys, except share_pic, which defaults to an empty string. columnFullName keeps
         * its "" default unless the key is present.
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                parentCloseShare = extras.getBoolean("parent_close_share");
                paperId = extras.getString("paperID");
                newsTitle = extras.getString("news_title");
                columnId = extras.getInt("column_id");
                newsId = extras.getInt("news_id");
                leftImageUrl = extras.getString("leftImageUrl");
                abstractText = extras.getString("news_abstract");
                praiseCount = extras.getInt("countPraise");
                columnUrl = extras.getString("column_url");
                articleVersion = extras.getString("article_version");
                if (extras.containsKey("columnFullName")) {
                    columnFullName = extras.getString("columnFullName");
                }

               sharePicUrl = extras.getString("share_pic", "");
            }

            Intent adIntetnt = getIntent();
            try {
                // A "magic_window_id" extra that is non-null, not the text "null" and not empty
                // replaces newsId, for example "456" becomes 456. A parse failure is caught and
                // printed, leaving the earlier id.
                column = (Column) extras.getSerializable("Column");
                String wkId = adIntetnt.getStringExtra("magic_window_id");
                if (wkId != null && !wkId.equalsIgnoreCase("null") && wkId.length() > 0) {
                    newsId = Integer.parseInt(wkId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getArticle(HashMap result) {

        }

        /**
         * Presenter callback with the article data. It stores the response and picks a local
         * template under the app files directory. For ordinary articles it appends query
         * parameters the template reads: voice switch, network, user, theme color, gray and dark
         * flags, voice position, optional font, encoded base address, paper id and a fixed
         * third-party type. The load is posted to the WebView with a Referer header built from its
         * current URL.
         */
        @Override
        public void refreshView(Object data) {
            detailResponse = (NewsDetailResponse) data;
            String templateFilePre = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            if (articleType != null && articleType.equals("65")) {

                templateUrl = templateFilePre + "food_template.html";

            } else if (articleType != null && articleType.equals("70")) {

                templateUrl = templateFilePre + "content_template_gift.html";
            } else {

                String uid = "";

                if (getAccountInfo() != null) {
                    // Added only for a signed-in account, so the template gets the uid and
                    // nickname as extra query parameters; anonymous readers get none.
                    uid = "&uid=" + getAccountInfo().getUid() + "&uname=" + UserSession.getInstance().nickName;
                }

                // 网络状态
                String netStatus = NetworkUtils.isWifiConnected(mContext) ? "WIFI" : "no";
                String themecolor = "";
                if (themeData != null && themeData.themeGray == 0) {
                    // Drops the first character of the theme color, for example "#1A73E8" becomes
                    // "1A73E8", so it can sit in the query. It is left empty in the gray theme.
                    themecolor = themeData.themeColor.substring(1, themeData.themeColor.length());
                }
                String thirdType = "1" + "," + "1";
                String baseUrl = "https://h5.portal.example/api/";
                // The "/api/" suffix is removed and the rest is URL-encoded so its slashes and
                // colon pass through as one query value.
                baseUrl = baseUrl.replace("/api/", "");
                baseUrl = URLEncoder.encode(baseUrl);
                // showvoice is 1 when either config switch is "1", the same test initView uses to
                // set ttsEnabled, so the page shows its voice entry exactly when the app will
                // accept it.
                templateUrl = templateFilePre + "news_detail.html?type=1&" + "sid=qjrb" + "&showvoice=" + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus=" + netStatus + uid + "&themeColor=" + themecolor + "&themeGray=" + themeData.themeGray + "&themeDark=" + (themeData.isDarkMode ? 1 : 0) + "&placeVoice=" + themeData.placeVoice + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : "?" + "fontName=" + readApp.configBean.OverallSetting.font_name) + "&baseUrl=" + baseUrl + "&paperID=" + this.paperId + "&thirdType=" + thirdType;
            }
            Logger2.warn(TAG_LOG,TAG_LOG +"-TEMPLATE_URL-"+ templateUrl);
            // closeEpaperShare is added only if the count data has already arrived and the
            // parameter is not already in the URL.
            if (!templateUrl.contains("closeEpaperShare") && obraRexCount != null) {
                templateUrl += "&closeEpaperShare=" + obraRexCount.getCloseShare();
            }
            if (mWebView != null && !StringUtils.isEmpty(templateUrl)) {
                // When DeviceCheck.isAvailable() holds, an activity that is already destroyed
                // skips the load.
                if (DeviceCheck.isAvailable() && isDestroyed()) return;
                // Posting queues the load on the WebView's own thread after the current work
                // instead of loading inside the presenter callback.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * Opens the share sheet. With the mini-program share option on, it first needs a loaded
         * page, frees any earlier capture, and grabs the window's root view drawing cache as a
         * bitmap to pass along. The dialog is built once with the values current at that moment
         * and only re-shown on later calls, so title, URL and screenshot stay those of the first
         * open.
         */
        public void shareShow() {
            Logger2.info("EpaperDetailShareShow",newsTitle + newsUrl);
            String shareUrl = getShareUrl();
            if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
                if (!pageLoaded) {
                    return;
                }
                // Called directly with an empty text so the earlier capture is recycled without
                // showing a toast.
                distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                shareCaptureView = getWindow().getDecorView().getRootView();
                shareCaptureView.setDrawingCacheEnabled(true);
                shareCaptureView.buildDrawingCache();
                shareBitmap = shareCaptureView.getDrawingCache();
            }
            if (shareAlertDialog == null) {
                // The share image prefers share_pic over the list image; the screenshot is cropped
                // by the status bar height and compressed before being handed over.
                shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, newsTitle, column != null ? column.columnId : -1,
                        columnFullName, abstractText, "3", "6", !StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl, shareUrl, newsId + "", newsId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
                shareAlertDialog.createShareDialog(this, false, 4);
                if (shareClosed == 1) {
                    shareAlertDialog.hideShareRouteList();
                }
                shareAlertDialog.showFontSizeOption(false, false, new NewShareAlertDialogRecyclerview.FontSizeChangeListener() {

                    @Override
                    public void onFontSizeChanged(int fontSizePos) {
                        Logger2.info("init data ",""+fontSizePos);
                        // Clamps the picked position into the key table, for example 5 becomes 3
                        // ("hg"). The position is then applied and stored, so pinch gestures and
                        // the next page load start from it.
                        fontSizePos = fontSizePos >= fontSizeKeys.length ?  fontSizeKeys.length-1 : fontSizePos;
                        applyFontSize(fontSizeKeys[fontSizePos]) ;
                        mCache.put("detailFontSize", fontSizePos+"");
                    }
                });
                shareAlertDialog.setTargetType("99");

                // The poster route is removed unless isShowNewsPoster is enabled for details.
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.removePosterRoute();
                }

                if (shareClosed == 1) {
                    shareAlertDialog.hideShareRouteList();
                }
                shareAlertDialog.showShareDialog();
            } else {
                shareAlertDialog.showShareDialog();
            }
            // Counts a forward only when the news analytics tracker was set up in initData.
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordForward();
            }
        }

        /**
         * Runs each time the page reports 100 percent progress. A stored position is clamped and
         * applied, for example "2" gives "lg" and a text zoom of 125. With nothing stored, the
         * config default position is applied and saved so later pinches start from it.
         */
        private void restoreFontSize() {
            Logger2.warn(TAG_LOG,TAG_LOG +"-onProgressChanged-");
            String fontSizeStr = mCache.getAsString("detailFontSize");
            Logger2.info("init data ", "" + fontSizeStr);
            int fontSizePosTemp = 0;
            if (StringUtils.isNotEmpty(fontSizeStr)) {
                fontSizePosTemp = Integer.parseInt(fontSizeStr);
                fontSizePosTemp = fontSizePosTemp >= fontSizeKeys.length ?  fontSizeKeys.length-1 : fontSizePosTemp;
                applyFontSize(fontSizeKeys[fontSizePosTemp]) ;
            } else {
                fontSizePosTemp = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                applyFontSize(fontSizeKeys[fontSizePosTemp]) ;
                mCache.put("detailFontSize", fontSizePosTemp+"");
            }
        }

        /**
         * Euclidean distance between pointer 0 and pointer 1, for example fingers at (0,0) and
         * (300,400) give 500.
         */
        private double calcFingerSpan(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            double span = Math.sqrt(x * x + y * y);
            return span;
        }

        /**
         * Detects a two-finger pinch across the whole activity. The span is recorded when the
         * second finger lands, and when a finger lifts with exactly two down, the change decides
         * the step: more than +100 px moves one size up, less than -100 px one size down, anything
         * in between does nothing. For example, 200 to 350 is +150 and grows the text. The event
         * is always passed to super, so the WebView still gets every touch.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                //多个手指按在屏幕上
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        pointerStartSpan = calcFingerSpan(event);
                    }
                    break;
                //多个手指离开屏幕
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        pointerEndSpan = calcFingerSpan(event);
                        Logger2.info("ACTION_POINTER_UP", pointerStartSpan + " : " + pointerEndSpan + " :" + (pointerEndSpan - pointerStartSpan));

                        String fontSizeStr = mCache.getAsString("detailFontSize");
                        // With nothing stored, it assumes position 1 ("md").
                        int fontSizePosTemp = Integer.parseInt(StringUtils.isNotEmpty(fontSizeStr) ? fontSizeStr : 1+"");
                        if (pointerEndSpan - pointerStartSpan > 100) {//放大字体
                            // The largest size is position 3; a further pinch only shows the
                            // "already biggest" toast.
                            if (fontSizePosTemp < 3) {
                                applyFontSize(fontSizeKeys[++fontSizePosTemp]) ;
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[fontSizePosTemp]);
                                mCache.put("detailFontSize", fontSizePosTemp+"");
                            } else if (fontSizePosTemp == 3) {
                                ToastUtils.show(getString(R.string.base_font_big));
                            }
                        } else if (pointerEndSpan - pointerStartSpan < -100) {//缩小字体
                            // Position 0 is the floor; a further pinch only shows the "already
                            // smallest" toast.
                            if (fontSizePosTemp > 0) {
                                applyFontSize(fontSizeKeys[--fontSizePosTemp]) ;
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[fontSizePosTemp]);
                                mCache.put("detailFontSize", fontSizePosTemp+"");
                            } else if (fontSizePosTemp == 0) {
                                ToastUtils.show(getString(R.string.base_font_small));
                            }
                        }
                    }
                default:
                    break;
            }
            // ACTION_POINTER_UP falls through to default, which only breaks, so every action ends
            // here.
            return super.dispatchTouchEvent(event);
        }

        /**
         * Maps a size key to WebView text zoom in percent: sm 100, md 110, lg 125, hg 150. Any
         * other key keeps 110.
         */
        private void applyFontSize(String fontSizeKey) {
            int zoom = 110;
            if ("sm".equals(fontSizeKey)) {
                zoom = 100;
            } else if ("md".equals(fontSizeKey)) {
                zoom = 110;
            } else if ("lg".equals(fontSizeKey)) {
                zoom = 125;
            } else if ("hg".equals(fontSizeKey)) {
                zoom = 150;
            }
            mWebView.getSettings().setTextZoom(zoom);
        }

        AnimationDrawable voiceAnimation;

        /**
         * Handles the detail JSON the page posts through getJsonStr. It fills the abstract and
         * title only when no abstract came from the extras. It copies the server's closed flags,
         * lets config force comments, likes or share to closed, and then refreshes the count
         * views. Because it runs on the bridge thread, the view changes are left to
         * refreshCountViews, which posts them. Parse failures are printed and ignored.
         */
        private void parseDetailJson(String jsonStr) {
            try {
                if (jsonStr == null) return;
                detailResponse = NewsDetailResponse.objectFromData(jsonStr);
                if (detailResponse != null) {
                    if (StringUtils.isEmpty(abstractText) && detailResponse != null) {
                        abstractText = detailResponse.attAbstract;
                        if (abstractText == null || abstractText.toString().equals("")) {
                            abstractText = getResources().getString(R.string.share_left_text) + "新闻阅读"
                                    + getResources().getString(R.string.share_right_text);
                        }

                        newsTitle = detailResponse.title;
                    }
                    discussClosed  = detailResponse.discussClosed;
                    shareClosed = detailResponse.shareClosed;
                    thumbsClosed = detailResponse.thumbsClosed;
                    // Config can only close features here, never reopen one the server closed.
                    if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                        thumbsClosed = 1;
                    }
                    if (checkCloseAllComment()) {
                        discussClosed = 1;
                    }
                    if (readApp.configBean.EpaperSetting.epaper_details_hide_share_button) {//隐藏分享
                        shareClosed = 1;
                    }
                    refreshCountViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Applies the closed flags and counts to the bottom bar. It posts to the decor view
         * because it is reached from the JavaScript bridge thread as well as from presenter
         * callbacks. Share is hidden if the server, the count data or the launching screen closes
         * it. The comment count shows only when config enables it and the count is above zero. The
         * praise count shows only when above zero.
         */
        private void refreshCountViews() {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (shareClosed == 1 || obraRexCount != null && obraRexCount.getCloseShare() == 1 || parentCloseShare) {
                        shareClosed = 1;
                        share_parent_layout.setVisibility(View.GONE);
                    }
                    if (discussClosed == 1) {
                        commontBtn.setVisibility(View.INVISIBLE);
                        commentNumTV.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && obraRexCount != null && obraRexCount.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        commentNumTV.setText(StringUtils.formatCount(Float.valueOf(obraRexCount.getCountDiscuss())));
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    if (shareClosed == 1 || parentCloseShare) {
                        share_parent_layout.setVisibility(View.GONE);
                    }
                    if (thumbsClosed == 1) {
                        layout_praise.setVisibility(View.GONE);
                    } else {
                        showPriseBtn(isPraised);
                        praiseNumTV.setVisibility(praiseCount > 0 && thumbsClosed != 1 ? View.VISIBLE : View.GONE);
                        praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(praiseCount)));
                    }
                }
            });
        }

        /**
         * Presenter callback with server counts and the user's state. The server praise count is
         * kept separately in serverPraiseCount. A praise stored locally forces the praised state
         * and adjusts the shown count: 0 becomes 1, and when logged out one is added because the
         * server did not attribute it, so 5 becomes 6. Collect state is taken from the server only
         * for logged-in users; logged-out users keep the local state set in initData.
         */
        @Override
        public void getObraRexCount(ArticalStatCountBean data) {
            if (data != null) {
                obraRexCount = data;
                praiseCount = data.getCountPraise();
                serverPraiseCount = data.getCountPraise();

                isPraised = data.getIsPraise() == 1;
                if (PriseRepository.getInstance().isPrised(newsId + "")) {
                    isPraised = true;
                    if (praiseCount == 0) {
                        praiseCount = 1;
                    } else if (UserSession.loggedIn == false) {
                        praiseCount = praiseCount + 1;
                    }
                }

                if (UserSession.loggedIn)
                    showCollectBtn(data.getIsCollect() == 0 ? false : true);
                DrawableUtils.applyCountStyle(praiseNumTV);
                DrawableUtils.applyCountStyle(commentNumTV);

                shareCount = data.getCountShare();
                // The share count shows only when config enables it and the count is positive;
                // otherwise the view keeps its earlier visibility.
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(shareCount)));
                    DrawableUtils.applyCountStyle(tv_detail_share_count_num);
                }
                refreshCountViews();
            }
        }

        public void getObraRexDy(ObraRexDyBean data) {

        }

        @Override
        public void showError(boolean isErr, Throwable e) {

            // Only the error image is grayscaled in the gray theme; the layout itself just
            // toggles.
            layoutError.setVisibility(isErr ? View.VISIBLE : View.GONE);
            if(isErr && themeData.themeGray == 1) {ImageFilters.applyGrayscale(errorIv);}
        }

        @Override
        public void showContentLayout(boolean isShow){
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.show(msg);
        }

        /**
         * 点击收藏按钮
         */
        private void collectNews(String tag) {
            if (UserSession.loggedIn) {
                EventReporter.getInstance().sendEvent(newsId + "", "3", tag, "0", new ResultCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        boolean isCollect = result.isSuccess();
                        if ("6".equalsIgnoreCase(tag)) {
                            StatisticsManager.getInstance().trackNewsCollect(
                                    true, "" + newsId, column != null ? column.getFullNodeName() : "", "" + columnId,
                                    column != null ? column.getColumnId() + "" : columnId + "",
                                    column != null ? column.getColumnName() : "数字报",
                                    newsTitle,
                                    getShareUrl(), 4);
                            CollectRepository.getInstance().saveCollectWithColumn(newsTitle, columnId, leftImageUrl, newsId + "", "99" ,columnUrl);
                            showCollectBtn(isCollect);
                            AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName,getShareUrl(),newsId + "");
                            ToastUtils.show(getResources().getString(isCollect? R.string.collect_success : R.string.collect_fail));
                        } else if ("7".equalsIgnoreCase(tag)) {
                            StatisticsManager.getInstance().trackNewsCollect(
                                    false, "" + newsId, columnFullName, "" + columnId,
                                    column != null ? column.getColumnId() + "" : columnId + "",
                                    column != null ? column.getColumnName() : "数字报",
                                    newsTitle,
                                    getShareUrl(), 4);
                            showCollectBtn(false);
                            CollectRepository.getInstance().removeCollect(newsId + "");
                            ToastUtils.show(getResources().getString(R.string.collect_cancle));
                        }
                    }

                    @Override
                    public void onEmpty(EventResponse result) {
                        ToastUtils.show(getResources().getString(R.string.collect_fail));
                    }
                });
            } else {
                new OneKeyLoginHelper(this, mContext, null);
            }
        }

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        /**
         * bufferPercent and speakPercent only store the latest synthesis and playback progress
         * reported by the listener.
         */
        private int bufferPercent = 0;
        private int speakPercent = 0;
        /**
         * Assigned only here, so configureTts always takes the cloud branch.
         */
        private String engineType = "cloud";

        /**
         * Reports a failed synthesizer initialisation with its error code as a toast; success is
         * only logged.
         */
        private InitListener ttsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger2.debug(BaseAppCompatActivity.TAG_LOG, "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.show("初始化失败,错误码：" + code);
                }
            }
        };


        /**
         * Pushes settings into the synthesizer before it speaks. Existing parameters are cleared
         * first so none from an earlier setup remain. The voice comes from the
         * "voice_name_preference" preference, falling back to the voiceName field. Speed, pitch
         * and volume default to "50", the stream type to "3". Audio focus is requested so other
         * playback is interrupted, and the synthesized audio is written as WAV under the external
         * storage "msc" directory.
         */
        private void configureTts() {
            if(synthesizer == null) return;
            // 清空参数
            synthesizer.setParameter("params", null);
            if (engineType.equals("cloud")) {
                synthesizer.setParameter("engine_type", "cloud");
                // 设置合成发音人
                voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                Logger2.warn(TAG_LOG,TAG_LOG +"-voicer:"+voiceName);
                synthesizer.setParameter("voice_name", voiceName);

                //设置合成语速
                synthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                //设置合成音调
                synthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                //设置合成音量
                synthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
            } else {
                synthesizer.setParameter("engine_type",
                        "local");
                // 本地合成发音人为空
                synthesizer.setParameter("voice_name", "");
            }
            //设置播放器音频流类型
            synthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            synthesizer.setParameter("request_audio_focus", "true");

            // 设置音频保存格式和路径
            synthesizer.setParameter("audio_format", "wav");
            synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        /**
         * The first fallback voice; initView replaces it with the tts_voice_name string resource
         * before configureTts reads it.
         */
        private String voiceName = "vixm";
        /**
         * Listener for every sentence spoken. Begin, pause and resume set ttsStarted and
         * ttsSpeaking and relabel the control. Completion moves playback to the next sentence, so
         * speaking an article is a chain of single-sentence startSpeaking calls.
         */
        private SynthesizerListener ttsListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
                Logger2.warn(TAG_LOG,TAG_LOG+"--tts - start - play"  +"-mTtsListener");
                ttsStarted = true;
                ttsSpeaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger2.warn(TAG_LOG,TAG_LOG+"--tts - start - pause"  +"-mTtsListener");
                ttsSpeaking = false;
                setTtsLabel(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger2.warn(TAG_LOG,TAG_LOG+"--tts - start - resume"  +"-mTtsListener");
                ttsSpeaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                // 合成进度
                bufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                speakPercent = percent;
                Logger2.warn(TAG_LOG,TAG_LOG+"--tts -onSpeakProgress,percent:"+percent+",beginPos:"+beginPos+",endPos:"+endPos);
            }

            // On success it clears the highlight, advances sentenceIndex and plays the next
            // sentence, or finishes when past the end: with 3 sentences, completing index 2 makes
            // it 3, which is more than 2, so the cursors reset, the voice bar hides and the
            // synthesizer is stopped. On an error it shows the error text and does not advance.
            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Logger2.warn(TAG_LOG,TAG_LOG+",onCompleted-currentIndexP:"+ sentenceIndex + " ,sum: " + (ttsParagraphs.size()-1));
                    clearTtsHighlight();
                    sentenceIndex++;
                        if(sentenceIndex <= ttsSentences.size()-1){
                            playNextSentence();
                        }else {
                            ttsStarted = false;
                            paragraphCursor = 0;
                            sentenceCursor = 0;
                            setTtsLabel(getResources().getString(R.string.detail_playing));
                            layoutVoice.setVisibility(View.GONE);
                            resetTtsState();
                        }
                } else {
                    ToastUtils.show(error.getPlainDescription(true));
                }
                ttsStarted = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        /**
         * Sets the label through runOnUiThread so it can be called from the synthesizer callbacks
         * and the bridge as well as from the UI thread.
         */
        private void setTtsLabel(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * ttsParagraphs holds paragraph texts and is searched for the sentence being read.
         * ttsSentences and ttsSegments are parallel lists, one entry per sentence, and each
         * AudioItem carries its paragraph position as a string.
         */
        private List<String> ttsParagraphs = new ArrayList<>();
        private List<String> ttsSentences = new ArrayList<>();
        private List<AudioItem> ttsSegments = new ArrayList<>();

        private String currentSentence = null;
        /**
         * sentenceIndex is the next entry of ttsSentences to speak. paragraphIndex is the position
         * of the <p> element that the highlight script edits.
         */
        private int sentenceIndex = 0, paragraphIndex = 0;
        private int ttsSegmentIndex = 0;
        /**
         * Search start points for highlightTtsSentence. They move forward as sentences match, so a
         * sentence that repeats later in the article maps to its later paragraph.
         */
        private int paragraphCursor = 0;
        private int sentenceCursor = 0;

        /**
         * pageLoaded becomes true in onPageFinished and never goes back, so shareShow can capture
         * the screen after the first render.
         */
        private boolean ttsRestartFlag = false,pageLoaded = false;
        /**
         * False while onPageLoaded rebuilds the TTS data, true afterwards; the play controls
         * ignore taps until it is true.
         */
        private boolean contentReady;
        private int ttsCounter = 0, ttsMaxValue = 100, ttsMinValue = 0;
        private boolean ttsEnabled = false;
        /**
         * True between begin or resume and pause, reset or destroy; it decides whether a tap
         * pauses or resumes.
         */
        private boolean ttsSpeaking = false;//TTS是否正在播放
        private View shareCaptureView;
        private Bitmap shareBitmap;
        ClientInfoUploader reportPresenter;
        private String abstractText = "";
        private String sharePicUrl;
        private String columnFullName = "";
        /**
         * A value of 1 closes the feature. These come from the server JSON and are forced to 1 by
         * config in parseDetailJson, refreshCountViews or initView.
         */
        private int thumbsClosed = 0, shareClosed = 0, discussClosed = 0;
        private int commentCount = 0;
        public boolean isLoginReturn = false;
        private String newsUrl;
        /**
         * Seconds since the epoch when the view was set up; onDestroy subtracts it from the end
         * time to get the reading duration.
         */
        private long startTimeSec;
        /**
         * Injects a script that reads the innerText of every <p> inside doc-content-div, joins
         * them with "&&", and hands the result to the bridge registered as "tts_text".
         * evaluateJavascript is used when DeviceCheck.isEnabled() holds, otherwise a "javascript:"
         * URL load. The text comes back asynchronously in TtsJsBridge.getTTSText.
         */
        private void requestTtsText(){
            if(DeviceCheck.isEnabled()) {
                String ttsFunction = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;" +
                        "i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()";
                mWebView.evaluateJavascript(ttsFunction, null);
            }else{
                String ttsFunction = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;" +
                        "i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()";
                mWebView.loadUrl("javascript:" + ttsFunction, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }
        /**
         * Runs after each page finish. contentReady stays false while the TTS data is rebuilt, and
         * it is rebuilt only when TTS is enabled. The paragraph list is first replaced with lines
         * split from the server content stripped of HTML. Because the bridge posts its work back
         * to this thread later, the page's paragraphs are then appended to that list.
         */
        private void onPageLoaded() {
            contentReady = false;
            if (this.ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                ttsParagraphs = new ArrayList<>();
                requestTtsText();
                if (detailResponse != null) {
                    // Content that is missing or is the literal text "null" leaves the paragraph
                    // list empty, for the bridge to fill.
                    if (detailResponse != null && detailResponse.content!=null && !detailResponse.content.equalsIgnoreCase("null")) {
                        ttsParagraphs = StringUtils.splitLines(Html.fromHtml(detailResponse.content).toString(), null);
                    }
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            contentReady = true;
        }
        /**
         * Speaks the entry at sentenceIndex. Entries that are blank after trimming are skipped
         * recursively, so ["", "A。"] starting at 0 speaks "A。". Past the end, it hides the voice
         * bar, resets TTS and shows the "nothing to play" toast.
         */
        private void playNextSentence() {
            if (sentenceIndex <= ttsSentences.size()-1) {
                currentSentence = ttsSentences.get(sentenceIndex);
                // True only when the sentence is non-null and blank after trimming; a null entry
                // goes on to speakSentence.
                boolean sentenceIsNull = currentSentence != null && currentSentence.trim() != null && StringUtils.isEmpty(currentSentence.trim());
                if (sentenceIsNull) {
                    sentenceIndex++;
                    playNextSentence();
                } else {
                    Logger2.warn(TAG_LOG, TAG_LOG + "-TTS-Play-Text:" + currentSentence);
                    speakSentence(currentSentence);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                resetTtsState();
                ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * js获取文档的接口类
         */
        public class TtsJsBridge {
            /**
             * Called by the injected script on the WebView's bridge thread, so all list changes
             * are posted to the UI thread, where playback also reads them. The sentence lists are
             * cleared so each page finish rebuilds them instead of appending duplicates. Each "&&"
             * chunk is a paragraph: it is split on ; 。 ？ ！ ? !, and the matcher gives back each
             * delimiter in order, so "你好。再见！" becomes "你好。" and "再见！", and "A。B" becomes "A。" and
             * "B". Pieces are trimmed, blanks dropped, and each kept piece is stored with its
             * paragraph position.
             */
            @JavascriptInterface
            public void getTTSText(String ttsText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.warn(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + ttsText);
                            ttsSentences.clear();
                            ttsSegments.clear();
                            String cutTtsRegex = "[;。？！?!]";
                            Pattern cutTtsPattern = Pattern.compile(cutTtsRegex);
                            String[] textTemp = ttsText.split("&&");
                            if (textTemp != null && textTemp.length > 0) {
                                for (int index = 0; index < textTemp.length; index++) {
                                    String ttsTemp = textTemp[index];
                                    Matcher cutTtsMatcher = cutTtsPattern.matcher(ttsTemp);
                                    String[] strtts = cutTtsPattern.split(ttsTemp);
                                    if (strtts!=null && strtts.length > 0) {
                                        for (int j = 0; j < strtts.length; j++) {
                                            if (cutTtsMatcher.find()) {
                                                strtts[j] = strtts[j] + cutTtsMatcher.group();
                                            }
                                        }
                                    }
                                    if (strtts!=null && strtts.length > 0) {
                                        for (int j = 0; j < strtts.length; j++) {
                                            String strtts1 = strtts[j] != null ? strtts[j].trim() : null;
                                            boolean resultNull = strtts1 == null || StringUtils.isEmpty(strtts1.trim());
                                            if (!resultNull) {
                                                Logger2.warn(TAG_LOG, TAG_LOG + "-strttsSingle:" + strtts1);
                                                AudioItem audioItemBeanTemp = new AudioItem("" + index, strtts1);
                                                ttsSentences.add(strtts1);
                                                ttsSegments.add(audioItemBeanTemp);
                                            }
                                        }
                                    }
                                    Logger2.warn(TAG_LOG, TAG_LOG + "-strtts:" + ttsTemp);
                                    // The raw paragraph is appended after its sentences, growing
                                    // the list onPageLoaded left in place.
                                    ttsParagraphs.add(ttsTemp);
                                }
                            }
                    }
                });
            }

            /**
             * Receives the article JSON from the page on the bridge thread; blank or null input is
             * ignored before parsing.
             */
            @JavascriptInterface
            public void getJsonStr(final String json) {
                if (!StringUtils.isNullOrBlank(json))
                    parseDetailJson(json);
            }
        }
        private int shareCount = 0;
        private int serverPraiseCount = 0;
        /**
         * Prepares the page before any request: loading on, content hidden, and collect state from
         * the local repository for logged-out users. It then marks the article read, sends an
         * event with tag "0", and, when the analytics config is on, sets up the tracker with the
         * user id and a "/news_detail" link and records the entry. newsUrl is built before
         * loadData so a login return can reload it.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            if (!UserSession.loggedIn) {
                showCollectBtn(CollectRepository.getInstance().isCollected(newsId + ""));
            }
            if (commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
            commentNumTV.setVisibility(commentCount > 0 && "1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) ? View.VISIBLE : View.GONE);
            markReadStatus(newsId);
            EventReporter.getInstance().sendEvent(newsId + "", "3", "0", "0", null);
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                String userid = "";
                if(UserSession.loggedIn) {
                    if (getAccountInfo() != null) {
                        userid = String.valueOf(getAccountInfo().getUid());
                    }
                }
                String title = "";
                String workid = newsId + "";
                String ttype = "";
                String fromid = "";
                String toid = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + workid + "_qjrb";
                if (StringUtils.isEmpty(toid)) {
                    toid = "";
                }
                analyticsTracker =  NewsAnalytics.getInstance(mContext);
                this.analyticsTracker.setBaseParams(userid, title, ttype, fromid, workid, toid, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                this.analyticsTracker.recordComeIn();
            }
             newsUrl = ServerConfig.getInstance().getBaseUrl() +  "/epaper_detail?newsid="+ newsId +"_qjrb";
            Logger2.info("newsUrl","epaperNewsDetailService: " +newsUrl);

            // Called last so the presenter callbacks find counts, flags and tracker already set.
            this.loadData();
        }

        /**
         * With no column URL it shows the error layout and makes no request. Otherwise it reuses
         * or creates the presenter, attaches this view, loads the article and then the counts,
         * sending uid "0" for anonymous readers. The error layout's retry calls it again.
         */
        public void loadData() {
            if (StringUtils.isEmpty(this.columnUrl)) {
                this.showError(true, null);
            } else {
                if (detailPresenter == null) {
                    detailPresenter = new EpaperDetailPresenter(columnId, newsId, columnUrl, articleVersion);
                    detailPresenter.attachView(this);
                }

                detailPresenter.loadPaper();

                String uid = "";
                if (getAccountInfo() != null) {
                    uid = getAccountInfo().getUid() + "";
                } else {
                    uid = "0";
                }
                detailPresenter.loadObraRex(String.valueOf(newsId), uid);
            }
        }
        @BindView(R.id.img_left)
        ImageView mLeftIv;

        /**
         * Sets up everything the page needs before it loads. It starts the companion service,
         * registers for EventBus events, and configures WebView scrolling, zoom, storage, user
         * agent and mixed content. It installs the long-press QR scan, the chrome client that
         * restores font size and the URL router, then shows the first-run tips, reads the TTS
         * switches and preferences, registers the "tts_text" bridge and builds tinted
         * pressed-state images for the bottom buttons.
         */
        @Override
        protected void initView() {
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            startTimeSec = System.currentTimeMillis() / 1000;//秒

            Intent cacheAudioService = new Intent(this, EpaperNewsDetailService.class);
            startService(cacheAudioService);

            // EventBus throws if the same subscriber registers twice, so registration is guarded;
            // onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mWebView.setOnTouchListener(this);

            if (!readApp.isDarkMode) {
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setScrollbarFadingEnabled(false);
            }
            if (DeviceCheck.isAtLeastM()) {
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: content height 3000 at scale 2 in a 2000 px view gives a range
                        // of 4000. scrollY 2000 gives 0.5, and scrollY 3950 counts as the bottom
                        // because 3950 + 100 exceeds 4000.
                        scrollRange = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight();
                        scrollFraction = scrollY + 100 > scrollRange ? 1 : (scrollY / scrollRange);
                        // Values whose text is longer than four characters are cut down to two
                        // decimals, so 0.123456 becomes 0.12.
                        if (String.valueOf(scrollFraction).length() > 4) {
                            scrollFraction = new java.math.BigDecimal(String.valueOf(scrollFraction)).setScale(2, java.math.RoundingMode.DOWN).floatValue();
                        }

                    }
                });
            }
            // 根据屏幕密度设置默认缩放
            int DENSITY = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            // Low density uses CLOSE, high density uses FAR, and every other density keeps MEDIUM.
            switch (DENSITY) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            WebSettings settings = mWebView.getSettings();
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultZoom(zoomDensity);//webview默认缩放比例
            settings.setAllowFileAccess(true);// 设置允许访问文件数据
            settings.setAllowContentAccess(true);
            // Every load fetches fresh copies instead of using the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);

            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);// 启用数据库
            // DOM database data is kept under "webcache" in the app's private files directory.
            String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
            Logger2.warn("cachePath", dir);
            // 设置数据库路径
            mWebView.getSettings().setDatabasePath(dir);
            mWebView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
            // Mixed-content compatibility mode is set only when DeviceCheck.isPermitted() holds.
            if (DeviceCheck.isPermitted()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setLongClickable(true);
            // Long-pressing an image, with page QR scanning enabled, sends the image URL to
            // ScanQrUrlData and lists any decoded links in a dialog; the chosen link opens in the
            // web view screen without sharing. The handler returns false only for a missing or
            // unknown hit result, so every other long press is consumed and the WebView's default
            // long-press action does not run.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult result = mWebView.getHitTestResult();
                    if (null == result)
                        return false;
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                        return false;

                    if (type == WebView.HitTestResult.IMAGE_TYPE && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                        String resultStr = result.getExtra();
                        Logger2.info("qrcode", "获取到的URL:=" + resultStr);
                        ScanQrUrlData("qjrb", resultStr, "1", new ResultCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String jsonStr) {
                                //解析json
                                List<QRCodeBean.ListBean> qrCodeBeanList = getScanQrJson2Str(jsonStr);
                                if (qrCodeBeanList != null && qrCodeBeanList.size() > 0) {
                                    showScanDialog(mContext, qrCodeBeanList, new QRCodeItemSelectListener() {
                                        @Override
                                        public void onUrlSelected(String resultStr) {
                                            Logger2.info("qrcode", "ScanQrResult data:" + resultStr);
                                            if (!StringUtils.isEmpty(resultStr)) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", resultStr);
                                                bundle.putString("title", "");
                                                bundle.putBoolean("isShowShare", false);
                                                ArticleNavigator.openWebView(EpapaerNewsDetailActivity.this, bundle);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onEmpty(String error) {
                                Logger2.info("qrcode", "onFail：" + error);
                            }
                        });
                    }
                    return true;
                }
            });

            mWebView.getSettings().setSavePassword(false);
            // Removes these three named JavaScript interfaces from the WebView, so page scripts
            // cannot call them.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            Logger2.warn("databasepath", mWebView.getSettings().getDatabasePath());

            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置排版适应屏幕
            settings.setUseWideViewPort(true);
            settings.setSaveFormData(true);
            // Progress can reach 100 more than once; each time the same stored size is simply
            // applied again.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Logger2.warn(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        restoreFontSize();
                    }
                }
            });

            // The share image, abstract, ids and title passed here are the values held when
            // initView runs; later changes to those fields do not reach this client.
            mWebView.setWebViewClient(new UrlInterceptClient(!StringUtils.isEmpty(sharePicUrl) ? sharePicUrl  : leftImageUrl,column, abstractText, newsId + "", columnId + "", newsTitle, ReaderApplication.getInstace().getApplicationContext(), this){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Marks the page loaded, shows the bottom bar, ends loading and shows the
                    // content before onPageLoaded asks the page for its TTS text. Image loading is
                    // switched on if it was off. The first-run tips hide after 2000 ms unless they
                    // were already dismissed.
                    super.onPageFinished(view, url);
                    pageLoaded = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger2.warn(TAG_LOG, TAG_LOG + "-onPageFinished-");
                    onPageLoaded();
                    if(!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    if(!TextUtils.equals("1", mCache.getAsString("1"))) {
                        hideTipsTask = new Runnable() {
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsTask, 2000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Logger2.warn(TAG_LOG, TAG_LOG + "-onReceivedError-");

                }

                // Routes every link by substring and always returns true, so the WebView never
                // navigates by itself; any in-place load is an explicit loadUrl. The branches are
                // image viewer, video, voice reading, login check, then ads and plain web links.
                // Most branches drop taps that arrive too quickly.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger2.info(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
                    if (url.contains("image") && url.contains("index")) {
                        //EventBus传值，传的图片链接的集合，用来提供viewpager的对象集合
                        if (ClickGuard.isFastClick()) return true;
                        // The image position is the text after the first "=", for example
                        // "image?index=3" gives "3".
                        String[] spliUrl = url.split("=");
                        if(spliUrl != null && spliUrl.length >= 2) {
                            String index = spliUrl[1];
                            Intent intent = new Intent();
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailimageAttachmentArray = new ArrayList<>();
                            detailimageAttachmentArray.clear();
                            // Each image field is copied with string concatenation, so a null
                            // field becomes the text "null" instead of a null reference.
                            if ( detailResponse != null && detailResponse.images != null && detailResponse.images.size() > 0) {

                                for (int i = 0 ;i< detailResponse.images.size() ;i++){
                                    if(detailResponse.images.get(i) != null) {
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imgItemBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imgItemBean.imageUrl = "" + detailResponse.images.get(i).imageUrl;
                                        imgItemBean.ref = "" + detailResponse.images.get(i).ref;
                                        imgItemBean.summary = "" + detailResponse.images.get(i).summary;
                                        detailimageAttachmentArray.add(imgItemBean);
                                    }
                                }
                            }

                            // The image list is posted on EventBus and also put into the intent,
                            // so ImageViewActivity receives it either way.
                            EventBus.getDefault().post(new NewsDetailItem(newsId, 0, "from_epaper",  newsTitle, Integer.parseInt(index), detailimageAttachmentArray));
                            intent.putExtra("columnFullName", columnFullName);
                            intent.putExtra("news_id", newsId);
                            intent.putExtra("articalStatCountBean", obraRexCount);
                            intent.putExtra("detailImgBeanArray",detailimageAttachmentArray);
                            intent.putExtra("isNewDetailStr","from_epaper");
                            intent.setClass(mContext, ImageViewActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else if (url.contains("video") &&  url.contains("url=")) {
                        if (ClickGuard.isFastClick()) return true;
                        String[] spliUrl = url.split("=");
                        if(spliUrl != null && spliUrl.length >= 2) {
                            // Everything after the first "url=" is taken as the video address,
                            // including its own query string. The TbsVideo player is tried first;
                            // if it cannot be used or throws, the app's own video activity plays
                            // the URL.
                            String videoUrl = url.substring(url.indexOf("url=") + 4);
                            Logger2.info("video",videoUrl);
                            try {
                                if (TbsVideo.canUseTbsPlayer(mContext)) {
                                    TbsVideo.openVideo(mContext, videoUrl);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", videoUrl);
                                startActivity(intent);
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        if (ClickGuard.isFastClick()) return true;
                        // Before the user accepts privacy, and with the SDK not yet initialised,
                        // the tap only opens the privacy dialog. Accepting closes the floating
                        // audio player, initialises the SDKs, checks permissions and creates the
                        // synthesizer, but returns without reading, so a second tap starts it.
                        if(!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new PrivacyResultListener() {
                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    materialPrivacyDialog = null;
                                    if(!isAgree) {return;}else{
                                        CastAudioPlayer.closePlayer(false);//关闭悬浮窗
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        if (ttsEnabled) {
                                            tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                            synthesizer = SpeechSynthesizer.createSynthesizer(mContext, ttsInitListener);
                                            configureTts();
                                        }
                                    }
                                }
                            });
                            return true;
                        }else {
                            // Once privacy is accepted, each tap initialises the speech SDK and
                            // creates a fresh synthesizer with new settings, replacing the earlier
                            // reference.
                            if(readApp.isAgreePrivacy) {
                                CastAudioPlayer.closePlayer(false);//关闭悬浮窗
                                readApp.initXunfeiSDK();
                                if (ttsEnabled) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    synthesizer = SpeechSynthesizer.createSynthesizer(mContext, ttsInitListener);
                                    configureTts();
                                }
                            }
                        }
                        // Marks TTS as the current audio type and stops the other players before
                        // showing the voice bar with its running animation.
                        ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            AudioPlayerNotifier.release(false,false);
                        AudioPlayerManager.stopPlayback();
                        voiceArticleTitle.setText(newsTitle);
                        voiceAnimation = (AnimationDrawable)iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            if (iconVoice != null && themeData.themeGray == 1)
                                ImageFilters.applyGrayscale(iconVoice);
                        layoutVoice.setVisibility(View.VISIBLE);
                        // Playback starts only when not already speaking; clearing ttsStarted
                        // makes ttsPlayController begin again from the first sentence instead of
                        // toggling.
                        if (!ttsSpeaking) {
                            ttsStarted = false;
                            ttsPlayController();
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail",true);
                            new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, mContext, bundle);
                            return true;
                        } else {
                            isLoginReturn = true;
                            Account account = getAccountInfo();
                            newsUrl += "&uid=" + account.getUid();
                            mWebView.loadUrl(newsUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                            postUserInfoToHtml();
                        }
                    }   else {
                        if (ClickGuard.isFastClick()) return true;
                        HashMap<String, String> parMap = StringUtils.parseUrlParams(url);
                        if (url.contains("adv_detail")) {
                            int articleType = JsonUtils.getIntValue(parMap, "adLinkType");
                            // adLinkType 1 opens a linked article. openLinkedDetail reads newsId,
                            // leftImageUrl and newsTitle, so they are swapped to the ad's values
                            // only for that call and restored right after, leaving this page's
                            // identity unchanged.
                            if (articleType == 1) {
                                int prevNewsId = newsId;
                                String prevImageUrl = leftImageUrl;
                                String prevTitle = newsTitle;
                                newsId = JsonUtils.getIntValue(parMap, "aid");
                                leftImageUrl =  JsonUtils.getStringValue(parMap, "imgUrl");
                                newsTitle =  JsonUtils.getStringValue(parMap, "title");
                                openLinkedDetail();
                                newsId = prevNewsId;
                                leftImageUrl = prevImageUrl;
                                newsTitle = prevTitle;
                            } else if (articleType == 2) {
                                int type6 = JsonUtils.getIntValue(parMap, "adArticleType");
                                int expID = JsonUtils.getIntValue(parMap, "articleID");
                                int realExpId = JsonUtils.getIntValue(parMap, "articleLinkID");
                                Bundle bundle = new Bundle();
                                // Picks ids by adArticleType: types 6 and 3 use articleLinkID as
                                // "id", type 20 uses it as "aid", and the others use articleID.
                                // For example, type 6 with articleID 10 and articleLinkID 20 gives
                                // id 20 and aid 10.
                                bundle.putInt("id", (type6 == 6 || type6 == 3) ? realExpId : expID);
                                bundle.putInt("aid", type6 == 20 ? realExpId : expID);
                                bundle.putString("ti", JsonUtils.getStringValue(parMap,"title"));
                                bundle.putInt("ty", type6);
                                bundle.putString("link", url);
                                Intent intent = getActivityFromLinkType(bundle);
                                if (intent != null)
                                    startActivity(intent);
                            }
                        } else if (url.contains("xkyapp://appShare?")) {

                        } else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            // A web link carrying xky_newpage=0 is loaded in this WebView; any
                            // other http or https link opens a separate web view screen titled
                            // with the article title.
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(url, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                                return true;
                            }
                            Bundle webViewData = new Bundle();
                            webViewData.putString("url", url);
                            webViewData.putString("columnName", newsTitle);
                            ArticleNavigator.openWebView(EpapaerNewsDetailActivity.this, webViewData);
                        }
                    }
                    return true;
                }
            });
            // The tips stub is inflated until the user dismisses it once; a tap hides it and
            // stores "1" under cache key "1", which also stops later auto-hide tasks.
            if(!TextUtils.equals("1", mCache.getAsString("1"))) {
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
            // The same two "1" switches that set the template's showvoice parameter enable TTS
            // here.
            if("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS)) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            // The bridge name must match the "tts_text" object that the injected scripts call.
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");

            // For each bottom button, the normal image is the resource as is and a copy tinted
            // with dialogColor is passed for the other three states, so pressed and active states
            // show the theme color.
            Bitmap upImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            upImage = BitmapUtils.tintBitmap(upImage, dialogColor);
            BitmapDrawable downImgCL = new BitmapDrawable(upImage);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), downImgCL, downImgCL, downImgCL));

            upImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            upImage = BitmapUtils.tintBitmap(upImage, dialogColor);
            downImgCL = new BitmapDrawable(upImage);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), downImgCL, downImgCL, downImgCL));

            upImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            upImage = BitmapUtils.tintBitmap(upImage, dialogColor);
            downImgCL = new BitmapDrawable(upImage);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), downImgCL, downImgCL, downImgCL));

        }

        /**
         * Hides the tips, records them as shown, and removes the pending auto-hide task so it does
         * not run again after a manual dismiss.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsTask);
        }

        /**
         * Clears the login-return flag and, for a logged-in user, runs
         * WxThirdPartyAuth.wxAuthorize against this WebView.
         */
        private void postUserInfoToHtml(){
            isLoginReturn = false;
            if(UserSession.loggedIn) {
                WxThirdPartyAuth.getInstance().wxAuthorize(this, mWebView, null, null, false);
            }
        }

        /**
         * Does nothing until both the article data and the TTS text are ready. Once reading has
         * begun, it toggles pause and resume by ttsSpeaking. Otherwise it starts from sentence 0,
         * or hides the voice bar and shows the "nothing to play" toast when no sentences were
         * extracted.
         */
        public void ttsPlayController() {
            if (detailResponse != null && contentReady) {
                if (ttsStarted) {
                    if (ttsSpeaking) {
                        Logger2.warn(TAG_LOG,TAG_LOG+"--tts - pause");
                        pauseTts();
                    }else {
                        Logger2.warn(TAG_LOG,TAG_LOG+"--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger2.warn(TAG_LOG,TAG_LOG+"--tts - start paly");
                    sentenceIndex = 0;
                    if (ttsSentences.size() >= 0 && ttsSentences.size()>0) {
                        Logger2.warn(TAG_LOG,TAG_LOG+",currentTTSContent:"+currentSentence);
                        playNextSentence();
                    }else{
                        layoutVoice.setVisibility(View.GONE);
                        resetTtsState();
                        ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    }

                }
            }
        }

        /**
         * Returns every index and cursor to 0 and strips the page highlight. Stopping the
         * synthesizer, clearing ttsSpeaking and resetting the label happen only when a synthesizer
         * exists.
         */
        private void resetTtsState() {
            ttsStarted = false;sentenceIndex = 0;
            paragraphIndex = 0;paragraphCursor = 0;sentenceCursor = 0;
            clearTtsHighlight();
            if(synthesizer != null) {
                synthesizer.stopSpeaking();
                ttsSpeaking = false;
                setTtsLabel(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Pausing leaves sentenceIndex and the cursors as they are, so resumeTts continues the
         * same sentence.
         */
        private void pauseTts() {
            if(synthesizer != null){
                synthesizer.pauseSpeaking();
                ttsSpeaking = false;
                setTtsLabel(getResources().getString(R.string.detail_playing));
            }
        }

        private void resumeTts() {
            if(synthesizer != null){
                synthesizer.resumeSpeaking();
                ttsSpeaking = true;
                setTtsLabel(getResources().getString(R.string.detail_pause));
            }
        }

        //朗读
        private void speakSentence(String text) {
            if (synthesizer != null) {
                int code = synthesizer.startSpeaking(Html.fromHtml(text).toString(), ttsListener);
                if (code == 0) {
                    highlightTtsSentence();
                }
            }else{
                ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * Finds where the current sentence sits in the page. Starting at sentenceCursor, it looks
         * for a segment whose text equals the trimmed sentence and takes its paragraph position.
         * It then looks from paragraphCursor for a paragraph containing the sentence to get start
         * and end. Example: segments (0,"A。"),(0,"B。"),(1,"C。") and paragraphs "A。B。","C。" with
         * "C。" current give paragraph 1, start 0, end 2, and cursors 1 and 2. With no match, start
         * and end stay 0 and paragraphIndex keeps its previous value.
         */
        private void highlightTtsSentence() {
            int start = 0, end = 0;
            boolean tempFlag = false;
            if (ttsSentences != null && ttsSentences.size() > 0) {
                for (int j = sentenceCursor; j < ttsSentences.size(); j++) {

                    AudioItem articleBodyBean = ttsSegments.get(j);
                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentSentence);
                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + articleBodyBean.getIndex()+",content:" + articleBodyBean.getContent());
                    String currentPStr = null;
                    String indexPStr = null;
                    if (currentSentence != null) {
                        indexPStr = articleBodyBean.getContent().equals(currentSentence.trim()) ? articleBodyBean.getIndex() : "";
                    }
                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-indexPStr:" + indexPStr);
                    if (!StringUtils.isEmpty(indexPStr)) {
                        if (ttsParagraphs != null) {
                            for (int i = paragraphCursor; i < ttsParagraphs.size(); i++) {
                                if (ttsParagraphs.get(i) != null) {
                                    currentPStr = ttsParagraphs.get(i).trim();
                                }
                                if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentSentence) != -1 && !tempFlag) {
                                    paragraphIndex = Integer.valueOf(indexPStr);
                                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-after:" + paragraphIndex +",currentIndexP:" + sentenceIndex);
                                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentSentence);
                                    start = currentPStr.indexOf(currentSentence);
                                    end = start + currentSentence.length();
                                    tempFlag = true;
                                    paragraphCursor = i;//游标
                                    sentenceCursor = j;
                                    Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    break;
                                }
                            }
                        }
                    }
                    if (tempFlag) {
                        break;
                    }
                }
            }
            Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // Replaces the target <p>'s HTML with its plain text, with the first occurrence of the
            // matched text wrapped in a <speaker id="speakingSpan"> element with a colored
            // background. Inline markup in that paragraph is lost.
            String useJs = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + paragraphIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            if(DeviceCheck.isEnabled()){
                mWebView.evaluateJavascript(useJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            }else{
                mWebView.loadUrl("javascript:" + useJs, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
            // Scrolls after the span is injected, because the scroll script looks it up by id.
            scrollToSpeakingSpan();
        }

        //清除TTS位置
        private void clearTtsHighlight() {
            String useJs =
                    "function doClearTTSText(){\n" +
                            "var contentElement = document.getElementById('doc-content-div');\n" +
                            "var contentHTML = contentElement.innerHTML;\n" +
                            "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                            "doClearTTSText()";

            if(DeviceCheck.isEnabled()){
                mWebView.evaluateJavascript(useJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger2.warn(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            }else{
                mWebView.loadUrl("javascript:" + useJs, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Animates the page over 1000 ms to 30 px above the speakingSpan element. It uses the
         * page's $ function, so it needs jQuery in the template.
         */
        private void scrollToSpeakingSpan() {
            String useJs =
                    "function webviewAutoScroll(){\n" +
                            "                    $('html, body').animate({\n" +
                            "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                            "                     },1000);\n" +
                            "                     }\n" +
                            "                     webviewAutoScroll()";
            if(DeviceCheck.isEnabled()){
                mWebView.evaluateJavascript(useJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger2.warn(TAG_LOG, TAG_LOG + ",webViewAutoScroll:" + value);
                    }
                });
            }else{
                mWebView.loadUrl("javascript:" + useJs, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * Opens the linked-article screen with article type "8" and comments closed, using
         * whatever newsId, title and image the fields hold at call time; the ad branch swaps them
         * in first.
         */
        private void openLinkedDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            bundle.putString("share_pic", sharePicUrl);
            intent.putExtras(bundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        // 设置是否收藏显示
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isCollect ? View.GONE : View.VISIBLE);
            Bitmap upImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            upImage = BitmapUtils.tintBitmap(upImage, dialogColor);
            BitmapDrawable downImgCL = new BitmapDrawable(upImage);

            collectCancleBtn.setBackgroundDrawable(downImgCL);

        }

        /**
         * Static, so every instance of this activity shares one template URL; each refreshView
         * overwrites it before loading.
         */
        private static String templateUrl = "";

        private String columnUrl;

        /**
         * Central click handler bound by ButterKnife; most actions ignore taps that come too
         * quickly. The voice icon and the voice bar button flip the animation and icon to match
         * what the tap will do, then go through ttsPlayController. The inline label repeats that
         * logic without touching the icons. Tapping the praised button only shows a hint toast;
         * praise is never withdrawn here.
         */
        @OnClick({R.id.layout_error, R.id.img_right_share, R.id.img_btn_detail_share, R.id.tv_detail_tts_play_pause_resume, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.voice_layout_controller_play_pause, R.id.voice_layout_controller, R.id.lldetail_back, R.id.icon_iv_voice, R.id.img_left})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.icon_iv_voice:
                    if (detailResponse != null && contentReady) {
                        // The icons change only when reading has already begun: speaking means the
                        // tap pauses, so the animation stops; paused means it resumes.
                        if (ttsStarted) {
                            if (ttsSpeaking) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.layout_error:
                    if (ClickGuard.isFastClick()) return;
                    loadData();
                    break;
                case R.id.img_right_share:
                    shareShow();
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(false);
                    break;
                //点击赞
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) return;
                    // A second praise is ignored once isPraised is true.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) return;
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(false);
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if (detailResponse != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsSpeaking) {
                                Logger2.warn(TAG_LOG,TAG_LOG+"--tts - pause");
                                pauseTts();
                            }else {
                                Logger2.warn(TAG_LOG,TAG_LOG+"--tts - resume");
                                resumeTts();
                            }
                        } else {
                            Logger2.warn(TAG_LOG, TAG_LOG + "--tts - start paly");
                            sentenceIndex = 0;
                            if (ttsSentences.size() >= 0 && ttsSentences.size()>0) {
                                Logger2.warn(TAG_LOG,TAG_LOG+",currentTTSContent:"+currentSentence);
                                playNextSentence();
                            }else{
                                layoutVoice.setVisibility(View.GONE);
                                resetTtsState();
                                ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                            }

                        }
                    }
                    break;
                // Closing the voice bar stops reading and rewinds to the first sentence instead of
                // pausing.
                case R.id.voice_layout_controller:
                    if (ClickGuard.isFastClick()) return;
                    layoutVoice.setVisibility(View.GONE);
                    resetTtsState();
                    break;
                case R.id.voice_layout_controller_play_pause:
                    if (detailResponse != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsSpeaking) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) return;
                    finish();
                    break;
                case R.id.img_left:
                    finish();
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends a page view record with the news id and start, end and duration in seconds when
         * force reporting is on, for example start 1000 and end 1075 give 75. recordLeave runs
         * under the same flag that created the tracker. The WebView, presenter, synthesizer,
         * EventBus registration and companion service are then torn down.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if ( ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (reportPresenter == null) reportPresenter = new ClientInfoUploader();
                long endTimeSec = System.currentTimeMillis() / 1000;
                reportPresenter.uploadClientInfo("news_page_view", "" + "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTimeSec + "\",\"news_view_duration_end\":\"" + endTimeSec + "\",\"news_view_duration\":\"" + (endTimeSec - startTimeSec) + "\"}");
            }
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordLeave();
            }

            if (mWebView != null) {
                mWebView.clearListeners();
                onDestroyWebView(null, mWebView);
            }
            if (detailPresenter != null) detailPresenter.detach();
            if (synthesizer != null) {
                synthesizer.stopSpeaking();
                synthesizer.destroy();
            }
            EventBus.getDefault().unregister(EpapaerNewsDetailActivity.this);

            stopService(new Intent(this, EpaperNewsDetailService.class));

        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        /**
         * Reports the reading depth with the scroll fraction, and pauses reading that is in
         * progress, with icons to match.
         */
        @Override
        protected void onPause() {
            super.onPause();
            StatisticsManager.getInstance().noopTrackFloat("" + columnId, column != null ? "" + column.getColumnId() : "", column != null ? "" + column.getColumnName() : "", newsTitle, "", scrollFraction);
            if (ttsStarted && ttsSpeaking) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Any started but paused reading resumes here, including one the user paused before
            // leaving.
            if (ttsStarted && !ttsSpeaking) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            // Restarts the WebView and its JavaScript timers on return.
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false lets the WebView handle every touch; the pinch sizing is done in
            // dispatchTouchEvent instead.
            return false;
        }

        /**
         * Runs on the main thread for EventBus events, and directly from shareShow with empty
         * text. Only when a capture view and bitmap both exist does it drop the drawing cache,
         * recycle the bitmap and show any non-empty text as a toast.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(BeanHolder.FlagTextHolder4 flagText) {
            if (flagText != null && shareCaptureView != null && shareBitmap != null) {
                shareCaptureView.destroyDrawingCache();
                shareCaptureView.setDrawingCacheEnabled(false);
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(flagText.text)) {
                    ToastUtils.show(flagText.text);
                }
            }
        }


        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailItem args) {

        }

        /**
         * Opens comments when the user is logged in or config allows anonymous comments; otherwise
         * it opens one-key login. A typed account with no phone number, when binding is required,
         * goes to phone binding instead. The comment screen gets the article id, title, source
         * type 3, article type 99 and the share link.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (UserSession.loggedIn || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    new OneKeyLoginHelper(this, mContext, bundle,true);
                    return;
                }
                Bundle _bundle = new Bundle();
                _bundle.putBoolean("isInput", isInput);
                _bundle.putInt("newsid", newsId);
                _bundle.putString("topic", newsTitle);
                _bundle.putInt("sourceType", 3);
                _bundle.putInt("articleType", 99);

                _bundle.putString("shareUrl", getShareUrl());
                intent.putExtras(_bundle);
                intent.setClass(mContext, CommentActivity.class);
                startActivity(intent);
            } else {
                new OneKeyLoginHelper(this, mContext, null);
            }
        }

        /**
         * finish() after super makes sure the screen closes even if super only handles part of the
         * back press.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * 点击左滑
         */
        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        /**
         * 点击右滑
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        protected boolean toggleOverridePendingTransitionFinish() {
            return true;
        }

        @Override
        protected boolean toggleOverridePendingTransitionStart() {
            return true;
        }

        /**
         * 点赞的操作
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                EventReporter.getInstance().sendEvent(newsId + "", "3", "2", "0", new ResultCallback<EventResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        if (result != null && result.isSuccess()) {
                            isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            StatisticsManager.getInstance().trackThumbsUp(columnId + "", column != null ? column.getColumnId() + "" : columnId + "", column != null ? column.getColumnName() : "数字报", newsTitle, getShareUrl(), 4);
                            try {
                                float countPraise = result.getCountPraise();
                                if (countPraise == 0) {
                                    countPraise = praiseCount + 1;
                                }
                                praiseNumTV.setText(StringUtils.formatCount(countPraise));
                                showPriseBtn(true);
                                AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, getShareUrl(), newsId + "");
                                if (EpapaerNewsDetailActivity.this.readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                                    EpapaerNewsDetailActivity.this.analyticsTracker.recordPraise();
                            } catch (Exception ex) {
                                this.onEmpty(null);
                            }
                        } else {
                            this.onEmpty(null);
                        }
                    }

                    @Override
                    public void onEmpty(EventResponse result) {
                        isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                        showPriseBtn(isPraised);
                        praiseCount++;
                        praiseNumTV.setText(praiseCount + "");
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    }
                });
            } else {
                ToastUtils.show(getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * Reveals a hidden count when the server had praises or the user just praised, unless
         * likes are closed. It shows exactly one of the two praise buttons and gives the cancel
         * button a tinted copy of the pressed image.
         */
        public void showPriseBtn(boolean isPrise) {
            if (praiseNumTV.getVisibility() != View.VISIBLE && (serverPraiseCount > 0 ||isPrise) && thumbsClosed != 1) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }
            praiseBtn.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isPrise ? View.GONE : View.VISIBLE);
            Bitmap upImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            upImage = BitmapUtils.tintBitmap(upImage, dialogColor);
            BitmapDrawable downImgCL = new BitmapDrawable(upImage);

            praiseCancleBtn.setBackgroundDrawable(downImgCL);
        }

        /**
         * Maps collect to tag "6" and uncollect to tag "7"; logged-out users are sent to one-key
         * login.
         */
        public void collectOperator(boolean isCollection) {
            if (isCollection) {
                if (UserSession.loggedIn) {
                    collectNews("6");
                } else {
                    new OneKeyLoginHelper(this, mContext, null);
                }
            } else {
                if (UserSession.loggedIn) {
                    collectNews("7");
                } else {
                    new OneKeyLoginHelper(this, mContext, null);
                }
            }
        }
    }
}
