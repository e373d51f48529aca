/*
 * Hosts an invite-code or article web page inside a WebView and links it to the app's account,
 * sharing, praise, collect and comment features. getBundleExtras builds the page URL from intent
 * extras, initView builds the WebView and its clients and registers for EventBus, and initData
 * loads the page, so these must run in that order. The page talks back through special URLs caught
 * in shouldOverrideUrlLoading, and the activity pushes data into it by loading "javascript:" URLs.
 * Login results reach it either as sticky EventBus events or through onResume, and both paths hand
 * the user's uid and invite code to the page. Server counts from ObraRexPresenter fill the bottom
 * bar through getObraRexCount.
 */
package com.galvovex.qujing.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.WxThirdPartyAuth;

import app.comment.CommentPresenter2;

import commentview.CommentCallback;

import app.obrarex.ArticleDetailView;
import app.obrarex.ObraRexPresenter;

import app.callback.ResultCallback;

import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import report.LoginStateEvent;
import app.event.report.PriseRepository;

import account3.UserSession;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.UrlInterceptClient;
import analytics.WebViewUtils;

import member.web.JsBridge;

import app.util3.ClickGuard;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseWebview;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.QRCodeBean;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;

import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import com.google.gson.Gson;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import share.ServerConfig;
import share.ShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import app.view.stat.ObraRexView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for the stat presenter (getObraRexCount), the comment presenter
 * (isCommitCommentSucess) and ObraRexView. The WebView is built in code rather than inflated, so
 * it is null until initView runs.
 */
public class HomeInviteCodeWebViewActivity extends BaseActivity implements ArticleDetailView, CommentCallback , ObraRexView {

    /**
     * Created in initView and added to flHomeWebviewActivity; destroyed in onDestroy through
     * onDestroyWebView.
     */
    private BaseWebview webView;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * The URL that is actually loaded; getBundleExtras and initView append theme parameters to it,
     * and onResume replaces it after login.
     */
    private String detailUrl;
    /**
     * Holds the URL before any theme or device parameters are added; it is used only for logging
     * here.
     */
    private String originalUrl;
    String newsTitle;
    private String sharePicUrl;
    private String columnName;
    private String newsAbstract;
    private String leftImageUrl;
    String articleType;
    public String inviteUserCode;


    public String columnFullName;

    /**
     * Server praise state from getObraRexCount, forced to true when PriseRepository already
     * records this news item; the praise button ignores taps while it is true.
     */
    private boolean praised = false;
    /**
     * Starts from the "countPraise" extra and is the fallback base when the praise response
     * carries a count of 0.
     */
    private int praiseCount = 0;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(2131300233)
    ImageView errorIv;
    @BindView(2131297882)
    LinearLayout layoutError;
    /**
     * pageFinished and loadFailed together decide whether onPageFinished shows the error layout;
     * only the retry button clears both.
     */
    private boolean pageFinished = false;
    private boolean loadFailed = false;
    /**
     * Set when the page asks for login and no account is present, so onResume reloads the invite
     * page with the new account's code.
     */
    private boolean returnFromLogin;
    private boolean isMall = false;
    int newsId;
    private ObraRexPresenter detailPresenter;
    /**
     * "1" selects the invite layout (toolbar shown, bottom bar hidden); any other value, null
     * included, selects the article layout.
     */
    private String isInviteCode = "0";

    public CommentPresenter2 commitCommentPresenterIml;

    @BindView(R.id.img_btn_comment_publish)//评论
    public ImageButton commontBtn;

    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;

    @BindView(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;

    /**
     * isAsk and isAskPlus come from int extras and are compared only with 1; isAsk is checked
     * first, so it wins when both are 1.
     */
    private int isAsk;
    private int isAskPlus;
    /**
     * The question id for ask-plus comments, parsed from the "qid=" parameter in onPageFinished; 0
     * or less blocks submitAskPlusComment.
     */
    private int askPlusQid;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    private SoftInputManager commentInputHelper;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;

    /**
     * When true, every close path calls fromGetuiFinish instead of finish.
     */
    private boolean fromGetui;
    String inviteCode;
    ClientInfoUploader trackingPresenter;
    /**
     * Visit start in whole seconds; onDestroy subtracts it from the end time to report the view
     * duration.
     */
    long viewStartTime;
    /**
     * 1 hides the comment button and count; initView also forces it to 1 when checkCloseAllComment
     * returns true.
     */
    private int discussClosed = 0;
    private int commentCount = 0;
    /**
     * The URL that isCommitCommentSucess reloads; it is set from detailUrl and, on ask-plus pages,
     * updated to each finished URL.
     */
    private String loadedUrl = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Tints the indeterminate progress bar on every progress update, so a theme change between
     * updates still applies.
     */
    private class ProgressChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // themeGray 1 uses a fixed grey, 0 uses the configured theme colour; any other value
            // keeps the tint that was already set.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            // The bar stays visible for any value below 100; at 100 it is hidden and, in gray mode
            // only, the loaded view is handed to js2JavaDocumentOneKeyGray.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);

                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                }

            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Skips blank titles and any title containing "http", since the WebView can report the
            // URL as the title while it loads, and this keeps the column name in place.
            if (!StringUtils.isBlank(title) && !title.contains("http")) {
                HomeInviteCodeWebViewActivity.this.setTitle(title);
            }

        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }


    //登录成功
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(BeanHolder.AccountHolder2 accountHolder) {
        // Sticky events posted before this activity registered are delivered when initView
        // registers it; removing the event afterwards keeps it from reaching other subscribers
        // again.
        refreshInviteCode();
        EventBus.getDefault().removeStickyEvent(accountHolder);
    }

    //登录中转页
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(BeanHolder.FlagHolder5 flagHolder) {
        // Has the same effect as LoginSuccess but answers a different holder type; EventBus picks
        // the overload by parameter type.
        refreshInviteCode();
        EventBus.getDefault().removeStickyEvent(flagHolder);
    }

    //邀请码登录中转页
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(BeanHolder.FlagTextHolder7 flagTextHolder) {
        // The flag says whether an invite code was activated, and the text is the code passed on
        // to the page's inviteSuccess call.
        loadInviteActivation(flagTextHolder.flag, flagTextHolder.text);
        EventBus.getDefault().removeStickyEvent(flagTextHolder);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(LoginStateEvent event) {
        // A successful login pushes the current uid and code to the page. Otherwise a logged-in
        // user of a positive uType with no mobile number is sent to phone binding, but only when
        // the config requires a bound phone.
        if (event != null && event.success) {
            refreshInviteCode();
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            //绑定手机号
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, bundle, true);
        }
    }

    /**
     * Needs a current account, because getAccountInfo() is dereferenced at once. The parameter
     * inviteCode shadows the field: the first script uses the code from the event, while the
     * second uses the field read from the account.
     */
    private void loadInviteActivation(final boolean isInvite, final String inviteCode) {
        final Account iBCBaseUserBean = getAccountInfo();
        iBCBaseUserBean.userID = iBCBaseUserBean.getUid() + "";
        Logger2.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + iBCBaseUserBean);
        Logger2.info("newsdetail loadHtmlActiveAlertDialog:", iBCBaseUserBean.toString());
        final int uid = iBCBaseUserBean.getUid();
        this.inviteCode = iBCBaseUserBean.inviteCode;
        // Normalises a missing code and the literal text "null" to "" so the script gets an empty
        // argument instead of "null".
        if (this.inviteCode == null || "null".equalsIgnoreCase(this.inviteCode)) {
            this.inviteCode = "";
        }
        // The two runnables are posted in order, so inviteSuccess reaches the page before
        // userCodeFromClient.
        HomeInviteCodeWebViewActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Logger2.info("newsdetail loadHtmlRegistActiveAlertDialog", "" + isInvite);
                // With isInvite set, inviteSuccess gets a fixed message and the activated code;
                // otherwise it is called with no arguments.
                if (isInvite) {
                    webView.loadUrl("javascript: inviteSuccess('\"\u9080\u8bf7\u7801\u6fc0\u6d3b\u6210\u529f \"','" + inviteCode + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: inviteSuccess()", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }

            }
        });
        HomeInviteCodeWebViewActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Logger2.info("newsdetail runOnUiThread:", HomeInviteCodeWebViewActivity.this.inviteCode + " : " + uid);

                // Arguments are placed inside single quotes with no escaping, so a code containing
                // a quote would change the script. For example, uid 12 and code "AB3" give
                // userCodeFromClient('12','AB3').
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + HomeInviteCodeWebViewActivity.this.inviteCode + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        });
        // Runs right after the posts, so it can start before the queued scripts have executed when
        // this is called on the main thread.
        WxThirdPartyAuth.getInstance().wxAuthorize(HomeInviteCodeWebViewActivity.this, webView, null, null, false);
    }


    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    /**
     * 评论提交参数
     *
     * @param postType 评论的ID
     * @param topic    评论的主题
     * @param content  评论的内容
     */
    public HashMap getCommintCommentMap(int postType, String topic, String content, int sourceType, int articleType, String userID, String userName) {
        // Builds the comment request map with every value turned into a string. postType is stored
        // as rootID, and the topic goes through StringUtils.formatTopic.
        HashMap params = new HashMap();
        params.put("sid", "qjrb");
        params.put("rootID", postType + "");
        params.put("sourceType", sourceType + "");
        params.put("articleType", articleType + "");
        params.put("topic", StringUtils.formatTopic(topic));
        params.put("content", content);
        params.put("userID", userID);
        params.put("userName", userName);

        return params;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Uses the configured theme colour when one is set; otherwise themeData keeps its current
        // colour, which later code reads with substring, so it must be non-null.
        if (readApp.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.getInstace().configresponse.theme.themeColor;
        }

        columnName = extras.getString("columnName");
        detailUrl = extras.getString("url");
        // Kept before any parameters are appended, so the pre-theme URL is preserved for logging.
        originalUrl = detailUrl;//原来的url
        isMall = extras.getBoolean("isMall");
        //点赞
        detailPresenter = new ObraRexPresenter(this);
        detailPresenter.start();

        newsTitle = extras.getString("news_title");
        newsId = extras.getInt("news_id");

        articleType = extras.getString("article_type");

        isAsk = extras.getInt("isAsk");
        isAskPlus = extras.getInt("isAskPlus");
        String magicWindowId = extras.getString("magic_window_id");
        // A magic_window_id that is non-empty and not "null" replaces news_id; it must be numeric,
        // because parseInt throws otherwise.
        if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
            newsId = Integer.parseInt(magicWindowId);
        }

        if (isAsk == 1) {//问一问详情
            // Removing "api/" from the base leaves the host root, so the page path sits directly
            // under it; newsId 42 gives the query "newsid=42_qjrb".
            detailUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_qjrb";
            originalUrl = detailUrl;
        } else if (isAskPlus == 1) {//图文问答
            // Adds "&uid=" with the account uid only when an account exists; with none the URL
            // ends at "_qjrb".
            detailUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "askPlusColumn?newsid=" + newsId + "_" + "qjrb" + (getAccountInfo() != null ? "&uid=" + getAccountInfo().getUid() : "");
            originalUrl = detailUrl;
        } else {
            // Article pages keep the "url" extra and fall back to the link_detail page only when
            // it is null or empty.
            if (originalUrl == null || originalUrl.equals("")) {
                detailUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_qjrb";
                originalUrl = detailUrl;
            }
        }
        // Vote pages get the device ID and uid from ApiUrls.commonParams, joined with "&" or "?"
        // depending on whether a query already exists.
        if (detailUrl != null && detailUrl.contains("voteTopicDetail")) {
            HashMap<String, String> params = ApiUrls.commonParams();
            if (detailUrl.contains("?")) {
                detailUrl += "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            } else {
                detailUrl += "?xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            }
        }
        if (!StringUtils.isBlank(detailUrl)) {
            if (!detailUrl.contains("themeColor")) {
                // substring(1) drops the leading character of the colour, so "#1A2B3C" becomes
                // "1A2B3C"; each parameter is added only if the URL does not already name it.
                detailUrl += (detailUrl.contains("?") ? "&" : "?") + "themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length());
            }

            if (!detailUrl.contains("themeGray")) {
                detailUrl += (detailUrl.contains("?") ? "&" : "?") + "themeGray=" + themeData.themeGray;
            }
        }
        newsAbstract = extras.getString("news_abstract");


        leftImageUrl = extras.getString("leftImageUrl");
        sharePicUrl = extras.getString("share_pic", "");

        isInviteCode = extras.getString("isInviteCode");

        discussClosed = extras.getInt("discussClosed");

        commentCount = extras.getInt("countComment");

        praiseCount = extras.getInt("countPraise");

        //频道栏目名称
        columnFullName = extras.getString("columnFullName");
        // Defaults to false when the extra is missing.
        fromGetui = extras.getBoolean("isFromGeTui", false);

        // The invite code passed in by the caller, forwarded to the login screen when the page
        // asks for login.
        inviteUserCode = extras.getString("inviteCode");

    }


    @Override
    protected void initView() {
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }

        // Stored in seconds, which matches the end time that onDestroy computes the same way.
        viewStartTime = System.currentTimeMillis() / 1000;//记录访问开始时间
        readApp.isOpenWebView = true;
        //点赞
        detailPresenter.attachView(this);

        // The counts come back through getObraRexCount, and the view must already be attached
        // before this call.
        detailPresenter.loadStatCount(newsId + "");

        // With a white toolbar the title would blend in, so it takes dialogColor instead.
        if (Color.parseColor(readApp.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
            TextView column = this.findViewById(R.id.tv_home_title);
            column.setTextColor(dialogColor);
        }

        // Appends themeColor, themeGray and themeDark without checking for them, after anything
        // getBundleExtras already added; themeDark is 1 in dark mode and 0 otherwise.
        if (detailUrl.contains("?")) {
            detailUrl = detailUrl + "&" + "themeColor" + "=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        } else {
            detailUrl = detailUrl + "?" + "themeColor" + "=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);

        }
        // Sets the first reload target for comment refreshes before any page has finished loading.
        loadedUrl = detailUrl;

        Logger2.info("HomeInviteCodeWebViewActivity ", "" + originalUrl);
        Logger2.info("HomeInviteCodeWebViewActivity ", "m_url:" + detailUrl);
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Draw system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        this.setStatusBar();
        // Invite pages hide the article bottom bar and show their own toolbar; all other pages do
        // the reverse.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        //评论关闭
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // Even with comments open, the count label appears only when the config flag is the
            // text "1".
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        //右上角标志设置为关闭icon
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        //图文问答使用问答底部栏，其余使用普通底部栏
        if (isAsk == 1) {
            if (llDetailBottom != null)
                llDetailBottom.setVisibility(View.VISIBLE);
            if (layoutAskPlusDetailBottom != null)
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
        } else if (isAskPlus == 1) {
            if (llDetailBottom != null)
                llDetailBottom.setVisibility(View.GONE);
            if (layoutAskPlusDetailBottom != null)
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);

            if (editAskPlusDetailComment != null) editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            // The comment presenter and soft-input helper are created only for ask-plus pages, so
            // submitAskPlusComment depends on this branch having run.
            commitCommentPresenterIml = new CommentPresenter2(this, this);

            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);

            commentInputHelper = SoftInputManager.create(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null)
                llDetailBottom.setVisibility(View.VISIBLE);
            if (layoutAskPlusDetailBottom != null)
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
        }

        // The guard stops a second registration, which EventBus would reject; registering here
        // delivers any pending sticky login events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        webView = new BaseWebview(mContext);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        if (DeviceCheck.isEnabled()) {
            ApplicationInfo applicationInfo = getApplicationInfo();
            if (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        if (DeviceCheck.isPermitted()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setSavePassword(false);
        //js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // The page reaches the JsBridge object under the JavaScript name "myScoreTask"; the three
        // names removed before it are interfaces some WebView builds add on their own.
        webView.addJavascriptInterface(new JsBridge(this, null), "myScoreTask");

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSetting.setAllowFileAccess(true);
        mWebSetting.setAllowContentAccess(true);
        mWebSetting.setAllowFileAccessFromFileURLs(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDatabaseEnabled(true);
        this.getFilesDir().getAbsolutePath();
        mWebSetting.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);

        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setSaveFormData(true);
        mWebSetting.setUserAgentString(mWebSetting.getUserAgentString() + " xkyApp");

        mWebSetting.setUserAgentString(WebViewUtils.getUserAgent());


        // In dark mode the WebView background uses the dark item colour, so no white shows before
        // the page paints.
        if (readApp.isDarkMode) {
            mWebSetting.setAllowFileAccessFromFileURLs(false);
            mWebSetting.setAllowUniversalAccessFromFileURLs(false);
            webView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        // A scanned QR result is sent to ScanQrUrlData; a non-empty list of results opens a
        // selection dialog, and the chosen URL opens in a new web page with sharing turned off.
        webView.setReturnScanQrCodeData(new BaseWebview.ReturnScanQrCodeData() {

            @Override
            public void onQrCodeResult(final String ApiVersion, final String Jsondata) {
                ScanQrUrlData("qjrb", ApiVersion, Jsondata, new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String msg) {
                        Logger2.info("qrcode", "onFail：" + msg);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String Data) {
                        List<QRCodeBean.ListBean> list = getScanQrJson2Str(Data);
                        if (list != null && list.size() > 0) {
                            showScanDialog(mContext, list, new QRCodeItemSelectListener() {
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
                });
            }
        });

        // The share image is sharePicUrl when it is non-empty and leftImageUrl otherwise; the news
        // id goes in as a string.
        UrlInterceptClient interceptClient = new UrlInterceptClient(StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl,null,"",newsId+"","0",columnFullName,readApp.getInstace().getApplicationContext(),this){
            @Override
            public void onPageFinished(WebView view, String url) {

                Logger2.info("onPageFinished11111111111", url);
                // On ask-plus pages, a page reached by navigating forward (canGoBack) shows the
                // comment box and hides share, while the root page does the reverse and clears the
                // question id.
                if (isAskPlus == 1) {
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(url) && url.contains("askPlusColumnInfo?")) {
                            // Takes everything after "qid=" to the end of the URL.
                            // "...askPlusColumnInfo?qid=57" gives 57, while "qid=57&x=1" fails to
                            // parse and the catch sets 0, which blocks submitting.
                            String qid = url.substring(url.indexOf("qid=") + 4, url.length());
                            if (!StringUtils.isEmpty(qid)) {
                                try {
                                    askPlusQid = Integer.valueOf(qid);
                                } catch (Exception e) {
                                    askPlusQid = 0;
                                }
                            }
                        } else {
                            askPlusQid = 0;
                        }

                    } else {
                        askPlusQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    loadedUrl = url;
                    Logger2.warn(TAG_LOG, TAG_LOG + "-qid:" + askPlusQid);
                }
                // pageFinished becomes true only when no error was reported first. For example,
                // onReceivedError followed by onPageFinished leaves it false and shows the error
                // layout until retry.
                if (!pageFinished && !loadFailed) {//只有一次才能pageFinished=true
                    pageFinished = true;
                }


                if (pageFinished) {
                    showError(false);
                } else {
                    showError(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the tint and shows the bar at the start of every navigation, not only the
                // first one.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.warn(TAG_LOG, "-onReceivedError-");
                // Only sets the flag; the error layout itself appears in the following
                // onPageFinished.
                loadFailed = true;

            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger2.info("shouldOverrideUrlLoading11111111111", url);
                // The page asks for login with a URL whose scheme starts with "checkuserlogin", in
                // any case. A logged-in user gets the code pushed at once; otherwise the login
                // screen opens and onResume reloads the page afterwards.
                if (url.toLowerCase().startsWith("checkuserlogin")) {
                    if (UserSession.loggedIn && getAccountInfo() != null) {
                        refreshInviteCode();
                    } else {
                        returnFromLogin = true;
                        Bundle bundle = new Bundle();

                        // The caller's invite code goes to the login screen only when it is
                        // non-null and non-empty.
                        if (!(inviteUserCode == null || inviteUserCode.equals(""))) {
                            bundle.putString("inviteCode", inviteUserCode);
                        }

                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, bundle);
                        ToastUtils.show(mContext.getResources().getString(R.string.please_login));//先登录
                    }
                    return true;
                } else if (url.contains("userShare")) {
                    HashMap<String, String> bean = StringUtils.parseUrlParams(url);
                    String type = JsonUtils.getStringValue(bean, "type");
                    String inviteCode = JsonUtils.getStringValue(bean, "code");
                    String inviteImgUrl = JsonUtils.getStringValue(bean, "imgUrl");

                    Account account = getAccountInfo();
                    if (account != null) {
                        account.inviteCode = inviteCode;
                        updateAccountInfo(new Gson().toJson(account));
                    }
                    Logger2.info("contains-inviteImgUrl", inviteImgUrl);
                    Logger2.info("contains", url + type);
                    if (type == null || "".equals(type) || type.equalsIgnoreCase("null")) {
                        return true;
                    }
                    String shareCodeImgUrl = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
                    String shareCodeTitle = "邀请码为【" + inviteCode + "】，与好友一起下载应用，共享积分赢大礼。";
                    String shareCodeContent = "【示例新闻】邀请你一起加入哦，邀请码为【" + inviteCode + "】";
                    // The share link points at the invitecode_share page on the configured base
                    // URL, with the code in its query.
                    String shareContentUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode_share?code=" + inviteCode + "&sid=qjrb&sc=qjrb&app=1";

                    ShareHelper shareHelper = ShareHelper.getInstance(mContext);
                    shareHelper.setShareInfo(shareCodeContent, newsId + "", "0", "3");
                    shareHelper.setAuthInfo(true, "");
                    // Types "1" to "7" go to the share platforms named below, "8" copies the link,
                    // and any other value shares nothing but still consumes the URL.
                    switch (type) {
                        case "1":
                            // 微信朋友圈
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new WechatMoments(), newsId + "", null);
                            break;
                        case "2":
                            // 微信好友
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new Wechat(), newsId + "", null);
                            break;
                        case "3":
                            // 新浪微博
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new SinaWeibo(), newsId + "", null);
                            break;
                        case "4":
                            // QQ空间
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new QZone(), newsId + "", null);
                            break;
                        case "5":
                            // QQ好友
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new QQ(), newsId + "", null);
                            break;
                        case "6":
                            // 邮箱
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new Email(), newsId + "", null);
                            break;
                        case "7":
                            // 短信
                            shareHelper.shareToPlatform(shareCodeContent, shareCodeTitle, "", inviteImgUrl, shareContentUrl, new ShortMessage(), newsId + "", null);
                            break;
                        case "8":
                            //copy
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("示例新闻", shareContentUrl);
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.show(readApp.getInstace().getResources().getString(R.string.share_title_already_copy));
                            break;
                    }
                    return true;
                }


                // Any other URL is loaded in this same WebView with a Referer taken from the
                // current page, and returning true stops the system from handling it elsewhere.
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));

                return true;//改写为true，用WebView打开Url。
            }
        };
        webView.setWebViewClient(interceptClient);
        webView.setWebChromeClient(new ProgressChromeClient());

        flHomeWebviewActivity.addView(webView);

        ImageView imageView = (ImageView) findViewById(R.id.lldetail_back);//返回
        imageView.setImageDrawable(BitmapUtils.tintDrawableColor(getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        //返回
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first page of the history, the back arrow closes the activity instead of
                // navigating.
                if (webView.canGoBack()) {
                    //WebView回退
                    webView.goBack();
                } else {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });


        commentNumTV.setTextColor(dialogColor);

        praiseNumTV.setTextColor(dialogColor);
        // Each selector uses the untinted icon for its first state and the dialogColor-tinted copy
        // for the other three states.
        Bitmap bitmapComment = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);

        BitmapDrawable drawableComment = new BitmapDrawable(bitmapComment);

        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawableComment, drawableComment, drawableComment));


        Bitmap bitmapShare = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);

        BitmapDrawable drawableShare = new BitmapDrawable(bitmapShare);

        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawableShare, drawableShare, drawableShare));

    }

    @Override
    protected void initData() {
        // A count of 0 leaves the label text as it is; getObraRexCount later sets the server
        // value.
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
        }
        // Loads the URL as built in getBundleExtras and initView; retry calls this again with the
        // same detailUrl.
        webView.loadUrl(detailUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }


    //获取到最新的inviteCode并刷新到页面上
    private void refreshInviteCode() {
        Account iBCBaseUserBean = getAccountInfo();
        iBCBaseUserBean.userID = iBCBaseUserBean.getUid() + "";
        Logger2.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + iBCBaseUserBean);
        Logger2.info("newsdetail loadHtmlActiveAlertDialog:", iBCBaseUserBean.toString());
        final int uid = iBCBaseUserBean.getUid();
        this.inviteCode = iBCBaseUserBean.inviteCode;
        if (this.inviteCode == null || "null".equalsIgnoreCase(this.inviteCode)) {
            this.inviteCode = "";
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.info("newsdetail runOnUiThread:", HomeInviteCodeWebViewActivity.this.inviteCode + " : " + uid);
                // For example, uid 7 with no code runs userCodeFromClient('7','').
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + HomeInviteCodeWebViewActivity.this.inviteCode + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        });
        WxThirdPartyAuth.getInstance().wxAuthorize(HomeInviteCodeWebViewActivity.this, webView, null, null, false);
    }

    @OnClick({R.id.img_askplus_detail_back, R.id.img_askplus_detail_commit_comment, R.id.img_askplus_detail_share, R.id.lldetail_back
            , R.id.img_btn_commont_viewer//弹出评论界面
            , R.id.img_btn_comment_publish//评论
            , R.id.img_btn_detail_share
            , R.id.img_detail_praise_cancle
            , R.id.img_detail_praise
            , R.id.img_btn_detail_collect
            ,R.id.img_btn_detail_collect_cancle
            , R.id.img_right_submit, 2131297882})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lldetail_back://返回
                // ClickGuard.isFastClick drops repeated taps that come too quickly, and most cases
                // here check it before acting.
                if (ClickGuard.isFastClick()) return;
                if (webView.canGoBack()) {
                    //WebView回退
                    webView.goBack();
                } else if (!webView.canGoBack()) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            //返回
            case R.id.img_right_submit:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            // Retry clears both load flags before reloading, so the next onPageFinished can mark
            // the page as loaded and hide the error layout.
            case 2131297882://重试
                if (ClickGuard.isFastClick()) return;
                loadFailed = false;
                pageFinished = false;
                initData();
                showError(false);
                break;

            case R.id.img_askplus_detail_back://返回
                if (ClickGuard.isFastClick()) return;
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_share://分享
                if (ClickGuard.isFastClick()) return;
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_commit_comment://评论提交
                // This case skips the fast-click check; submitAskPlusComment does its own content
                // and question-id checks.
                submitAskPlusComment();
                break;

            case R.id.img_btn_detail_share://分享
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
                break;

            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // priseOperator(false) only shows the already-praised toast, since an existing
                // praise cannot be taken back from here.
                priseOperator(false);
                break;
            case R.id.img_detail_praise://赞操作
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Taps on an already praised item are ignored without a message.
                if (!praised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_collect://收藏操作
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);

                break;

            case R.id.img_btn_commont_viewer://弹出评论界面
                if (ClickGuard.isFastClick()) {
                    return;
                }
                //弹出评论界面
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_comment_publish://评论
                if (ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
        }
    }


    /**
     * Not logged in opens the login screen; otherwise "6" adds a collect and "7" removes one.
     */
    public void collectOperator(boolean isCollect) {
        //需判断是否登录
        if (UserSession.loggedIn) {
            if (isCollect) {
                requestCollect("6");
            } else {
                requestCollect("7");
            }
        } else {
            new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, null);
        }

    }

    /**
     * 收藏或取消收藏，"6"为收藏，"7"为取消收藏
     */
    private void requestCollect(final String type) {
        // Checks login again, because requestCollect can also be called without going through
        // collectOperator.
        if (UserSession.loggedIn) {
            EventReporter.getInstance().sendEvent(newsId + "", "0", type, "0", new ResultCallback<EventResponse>() {

                @Override
                public void onEmpty(EventResponse response) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse response) {
                    // Collecting sets the button from the response's success flag and records
                    // tracking either way; removing always shows the uncollected state, whatever
                    // the response says.
                    boolean success = response.isSuccess();
                    if ("6".equalsIgnoreCase(type)) {
                        showCollectBtn(success);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        tracker.trackArticleCollected(newsTitle, columnFullName, buildDetailUrl(), newsId + "");
                        if (success) {
                            ToastUtils.show(getResources().getString(R.string.collect_success));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.collect_fail));
                        }
                    } else if ("7".equalsIgnoreCase(type)) {
                        showCollectBtn(false);
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, null);
        }
    }

    private String buildDetailUrl() {
        // Forms the public detail URL used for sharing, tracking and the comment screen,
        // independent of the theme parameters added to detailUrl.
        return ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_qjrb";
    }

    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            // A praise is sent as event type "2" for this news id; failure paths end in an empty
            // onEmpty, so the user sees no message.
            EventReporter.getInstance().sendEvent(newsId + "", "0", "2", "0", new ResultCallback<EventResponse>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    if (result != null && result.isSuccess()) {
                        showPriseBtn(true);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));

                        //修改点赞数据
                        try {
                            int countPrise = result.getCountPraise();
                            // A count of 0 in the response means none was given, so the local
                            // count plus one is shown instead; a server 0 with praiseCount 5 shows
                            // 6.
                            if (countPrise == 0) {
                                countPrise = praiseCount + 1;
                            }

                            praiseNumTV.setText(StringUtils.formatCount(countPrise));
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            tracker.trackArticleLike(newsTitle, columnFullName, detailUrl, newsId + "");
                        } catch (Exception e) {
                            onEmpty(null);
                        }
                    } else {
                        onEmpty(null);
                    }
                }

                @Override
                public void onEmpty(EventResponse msg) {

                }
            });

        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();

        //未登录评论
        if(!UserSession.loggedIn&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment){
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));//先登录，然后才能评论
            new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, null);
            return;
        }

        Account iBCBaseUserBean = getAccountInfo();
        //绑定手机号
        if (iBCBaseUserBean != null && iBCBaseUserBean.getuType() > 0 && StringUtils.isEmpty(iBCBaseUserBean.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, mContext, bundle, true);
        } else {
            intent.setClass(mContext, CommentActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("shareUrl", buildDetailUrl());
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", newsTitle);
            bundle.putInt("sourceType", 0);
            // A null or non-numeric articleType throws here, and the catch leaves the articleType
            // extra out instead of failing.
            try {
                bundle.putInt("articleType", Integer.parseInt(articleType));
            } catch (Exception e) {
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void getHomeMallUrl(String url) {
        // An empty URL does nothing, and a non-empty one opens CreditActivity with it.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

    }

    /**
     * 积分商城url获取
     */
    public void getMalllUrlInfo() {

    }

    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;
        // The page-view record is uploaded only when the config forces it; the duration is end
        // minus start in seconds, so a start of 1000 and an end of 1090 give 90.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (trackingPresenter == null) {
                trackingPresenter = new ClientInfoUploader();
            }

            long viewEndTime = System.currentTimeMillis() / 1000;//记录访问结束时间

            //推送即时访问信息
            trackingPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }

        // The WebView is torn down before super.onDestroy, and the EventBus and presenter cleanup
        // runs after it.
        onDestroyWebView(flHomeWebviewActivity, webView);
        super.onDestroy();

        commitDataBackAnalysis(columnFullName, newsId+"");
        EventBus.getDefault().unregister(this);
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
    }


    @Override
    public void rightMoveEvent() {
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; pages opened with fromGetui then leave through
        // fromGetuiFinish, and this is the only branch that returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After a login started by the page, rebuilds the invite URL from the new account's code
        // and invite count. The origin code is taken from the app's inviteCode the first time it
        // is blank.
        if (returnFromLogin && UserSession.loggedIn && getAccountInfo() != null) {
            //登录返回后用当前账号的邀请码重新加载页面
            Account account = getAccountInfo();
            String inviteCode = account.inviteCode;
            int inviteNum = account.getInviteNum();

            if (StringUtils.isBlank(this.readApp.inviteOriginCode)) {
                this.readApp.inviteOriginCode = this.readApp.inviteCode;
            }
            detailUrl = ApiUrls.inviteCodeUrl(inviteCode, inviteNum) + "&inviteCode=" + this.readApp.inviteOriginCode;
            loadedUrl = detailUrl;
            webView.loadUrl(detailUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));

        } else {
            if (webView != null) {
                // Otherwise the page is asked to refresh its data through InitGetData; webView is
                // null only if initView has not run.
                webView.loadUrl("javascript:InitGetData()");
            }
        }
        webView.onResume();
        webView.resumeTimers();
    }


    /**
     * 文章分享
     */
    public void shareShow() {
        Logger2.info("LinkAdnAdvShareShow", newsTitle + originalUrl);


        String strShareUrl = buildDetailUrl();

        // A missing, empty or "null" title falls back to the WebView page title, and sharing is
        // skipped if there is still no title.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(strShareUrl)) {
            return;
        }


        NewShareAlertDialogRecyclerview dialog;
        dialog = new NewShareAlertDialogRecyclerview(mContext, newsTitle, -1, columnFullName, newsAbstract, "0", "-1", StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, strShareUrl, newsId + "", newsId + "", null, null);

        // The share dialog gets target type "4" and the poster route removed, so poster sharing is
        // not offered.
        dialog.createShareDialog(this, false, 12);
        dialog.setTargetType("4");
        dialog.removePosterRoute();
        dialog.showShareDialog();


    }

    /**
     * 问一问文章分享
     */
    public void shareShowAskPlus() {
        Logger2.info("LinkAdnAdvShareShow", newsTitle + originalUrl);
        // Ask-plus shares point at the askPlusColumn page rather than link_detail.
        String strShareUrl = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_qjrb";
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(strShareUrl)) {
            return;
        }
        NewShareAlertDialogRecyclerview dialog;
        dialog = new NewShareAlertDialogRecyclerview(mContext, newsTitle, -1, columnFullName, newsAbstract, "0", "-1", StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, strShareUrl, newsId + "", newsId + "", null, null);
        dialog.createShareDialog(this, false, 12);
        dialog.setTargetType("4");//问一问分享
        dialog.removePosterRoute();
        dialog.showShareDialog();
    }

    /**
     * 图文问答提交问题
     */
    private void submitAskPlusComment() {
        String content = editAskPlusDetailComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(getResources().getString(R.string.no_comment));
            return;
        }
        // A question id of 0 or less means no question page is open, so a message is shown and
        // nothing is sent.
        if (askPlusQid <= 0) {
            ToastUtils.show(getResources().getString(R.string.askplus_error));
            return;
        }
        String userId;
        String userName;
        // Logged-out users comment as the mobile-user label with id "-1".
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
            userName = UserSession.getInstance().nickName;
        } else {
            userName = getString(R.string.base_mobile_user);
            userId = "-1";
        }
        commentInputHelper.hideSoftInput();
        // Sends sourceType 4 with askPlusQid as rootID; articleType must be numeric, because
        // Integer.valueOf throws otherwise.
        HashMap commentMap = getCommintCommentMap(askPlusQid, newsTitle, content, 4, Integer.valueOf(articleType), userId, userName);
        commitCommentPresenterIml.submitComment(commentMap);
    }

    /**
     * 收藏
     */
    public void showCollectBtn(boolean isCollected) {
        // Collect and cancel form a pair with exactly one visible; the cancel button gets the
        // pressed icon tinted with dialogColor.
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);

        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
        BitmapDrawable iconPressDrawable = new BitmapDrawable(bitmap);

        collectCancleBtn.setBackgroundDrawable(iconPressDrawable);
    }

    /**
     * 点赞
     */
    public void showPriseBtn(boolean prised) {
        // Works the same way as showCollectBtn, for the praise pair.
        praiseBtn.setVisibility(prised ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(prised ? View.VISIBLE : View.GONE);

        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
        BitmapDrawable iconPressDrawable = new BitmapDrawable(bitmap);

        praiseCancleBtn.setBackgroundDrawable(iconPressDrawable);
    }

    @Override
    public void getObraRexCount(ArticalStatCountBean bean) {
        if (bean != null) {
            commentNumTV.setText(String.valueOf(bean.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(bean.getCountPraise()));
            // The server flags count only when equal to 1; any other value means not praised or
            // not collected.
            praised = bean.getIsPraise()==1;
            showCollectBtn(bean.getIsCollect() == 1);

            // A praise recorded locally overrides the server flag and raises praiseCount, from 0
            // to 1 or for example from 3 to 4; praiseNumTV keeps the server value.
            if (PriseRepository.getInstance().isPrised(newsId + "")) {
                praised = true;
                if (0 == praiseCount) {
                    praiseCount = 1;
                } else {
                    praiseCount++;
                }
            }

            this.showPriseBtn(praised);

            // Logged-out users have no server collect state, so the local CollectRepository
            // decides the button instead.
            if (!UserSession.loggedIn) {
                boolean isCollect = CollectRepository.getInstance().isCollected(newsId + "");
                showCollectBtn(isCollect);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    //获取评论后的回调
    @Override
    public void isCommitCommentSucess(String rootName, String rootNodeName, boolean isCommitSucess, int auditState) {
        if (isCommitSucess) {
            // Any audit state other than 1 shows the plain success text; only 1 shows the no-audit
            // text.
            if (auditState == -1 || auditState != 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            }

            //重新加载当前页面
            webView.loadUrl(loadedUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            // In gray mode the error image is fully desaturated with a saturation of 0.
            if (themeData.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }

            // The error layout and the WebView container swap visibility, so only one of them
            // shows at a time.
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

}
