package com.galvovex.qujing.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.push.GeTuiIntentService;
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.LocationHelper;
import analytics.UrlInterceptClient;
import analytics.WebViewUtils;

import account3.UserSession;

import app.ad.ApiClient;
import app.audio.AudioContentManager;
import app.event.report.AudioPlayInfo;
import app.event.report.NewsDetailItem;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.pay.PayHelper;
import audioplayer.CastAudioPlayer;

import app.util3.ClickGuard;

import java.util.HashMap;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes link taps inside the news detail WebView to native screens, players, payment and login.
 * Every path through shouldOverrideUrlLoading returns true, so the WebView never follows a link by
 * itself; a page changes only through the explicit loadUrl for "xky_newpage=0".
 */
class NewsDetailWebViewClient extends UrlInterceptClient {
    final NewsDetailService.NewsDetailActivity this$0;
    final NewsDetailService.NewsDetailActivity activity;

    /**
     * All constructor arguments except the activity go to UrlInterceptClient; the activity is kept
     * so every callback can drive its views and state.
     */
    NewsDetailWebViewClient(NewsDetailService.NewsDetailActivity newsDetailActivity, String newsface, Column column, String newstitle, String newsfrom, String newstype, String str, Context context, Activity activity) {
        super(newsface, column, newstitle, newsfrom, newstype, str, context, activity);
        this.this$0 = newsDetailActivity;
        this.activity = newsDetailActivity;
    }

    @Override // analytics.UrlInterceptClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Sharing is enabled only once a page has fully loaded.
        this.this$0.isWxShareReady = true;
        this.this$0.layoutBottom.setVisibility(View.VISIBLE);
        this.this$0.layoutError.setVisibility(View.GONE);
        this.this$0.showContentLayout(true);
        this.this$0.setLoading(false);
        this.this$0.mWebView.setVisibility(View.VISIBLE);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onPageFinished-url-" + str);
        ReaderApplication.getInstace().mWebView = this.this$0.mWebView;
        this.this$0.updateTtsVisibility();
        // The first-use tips stay up until the cache holds "1" under key "1". Until then, each
        // finished load schedules their removal after 2000 ms on the main handler.
        if (!"1".equals(((BaseAppCompatActivity) this.this$0).mCache.getAsString("1"))) {
            this.this$0.hideTipsTask = new HideFirstTipsTask(this);
            this.this$0.mainHandler.postDelayed(this.this$0.hideTipsTask, 2000);
        }
    }

    @Override // analytics.UrlInterceptClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-errorCode:" + i);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-description:" + str);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-failingUrl:" + str2);
        // Error code -1 is left to the superclass. Any other code swaps the page for the error
        // layout and hides both the WebView and the detail layout.
        if (i != -1) {
            this.this$0.isError = true;
            this.this$0.layoutError.setVisibility(View.VISIBLE);
            NewsDetailService.NewsDetailActivity newsdetailactivity = this.this$0;
            // In the gray theme the error image is filtered to grayscale to match the rest of the
            // screen.
            if (newsdetailactivity.themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(newsdetailactivity.errorIv);
            }
            this.this$0.mWebView.setVisibility(View.GONE);
            this.this$0.mLayoutNewDetal.setVisibility(View.GONE);
            return;
        }
        super.onReceivedError(webView, i, str, str2);
    }

    @Override // analytics.UrlInterceptClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        String str2 = str;
        // The superclass is called for its side effects only; its return value is ignored and this
        // method decides the result.
        super.shouldOverrideUrlLoading(webView, str);
        Logger2.info(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-shouldOverrideUrlLoading-url-" + str.toString());
        // The order of the checks matters. Most later tests use contains, so a URL matching
        // several keywords takes the first branch that matches. The intercept URLs and app schemes
        // are handled before any keyword matching.
        if (StringUtils.isInterceptUrl(str)) {
            StringUtils.handleInterceptUrl(str, this.this$0, true, new JifenUrlCallback(this, str));
            return true;
        } else if (StringUtils.handleAppScheme(str, this.this$0.mContext, true)) {
            return true;
        } else {
            // An image link carries its picture index after the first "="; for example
            // "...index=3" opens the image viewer at index 3. The event is posted before the
            // viewer starts, with the same news id, column id and title as the intent.
            if (str.contains("image") && str.contains("index") && str.contains("qjrb")) {
                // Taps that come too fast are consumed without any action, so a double tap cannot
                // open two screens.
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                // Only the text between the first and second "=" is used as the index.
                String[] split = str.split("=");
                if (split != null && split.length >= 2) {
                    String str3 = split[1];
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", this.this$0.newsTitle);
                    bundle.putSerializable("Column", this.this$0.column);
                    intent.putExtra("news_id", this.this$0.newsId);
                    intent.putExtra("articalStatCountBean", this.this$0.obraRexCount);
                    intent.putExtra("isNewDetailStr", "from_event");
                    NewsDetailService.NewsDetailActivity newsdetailactivity = this.this$0;
                    EventBus.getDefault().postSticky(new NewsDetailItem(newsdetailactivity.newsId, newsdetailactivity.columnID, "from_event", newsdetailactivity.newsTitle, Integer.parseInt(str3), null));
                    intent.putExtras(bundle);
                    intent.setClass(this.this$0.mContext, ImageViewActivity.class);
                    this.this$0.mContext.startActivity(intent);
                }
                return true;
            } else if (str.contains("video") && str.contains("url=")) {
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                String[] split2 = str.split("=", 2);
                if (split2 == null || split2.length < 2) {
                    return true;
                }
                String str4 = split2[1];
                Logger2.info("video", str4);
                Logger2.info("video", str4.substring(Math.max(0, str4.indexOf("http"))));
                Intent intent2 = new Intent();
                intent2.setClass(this.this$0.mContext, VideoBraviZoViewActivity.class);
                intent2.putExtra("url", str4);
                this.this$0.startActivity(intent2);
                return true;
            } else {
                int i = 0;
                // This keyword is matched case-insensitively, unlike the other keywords. A
                // logged-out user gets the login flow. A logged-in user whose uType is above 0,
                // who has no mobile number, and whose configuration requires phone binding gets
                // the bind-phone flow. In every case the page is told the current account state.
                if (str.toLowerCase().contains("checkuserlogin")) {
                    if (!UserSession.loggedIn) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(this.this$0, this.this$0.mContext, bundle2);
                    } else if (this.this$0.getAccountInfo() != null && this.this$0.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(this.this$0.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putBoolean("isBingPhone", true);
                        bundle3.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this.this$0, this.this$0.mContext, bundle3, true);
                    }
                    this.this$0.notifyAccountToWeb();
                    return true;
                } else if (str.contains("downfile")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (StringUtils.isElecBookUrl(str)) {
                        String replace = str.replace("downfile:///", "").replace("downfile://", "").replace("downfile:/", "");
                        Intent intent3 = new Intent(this.this$0.mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("newsLink", replace);
                        bundle4.putBoolean("isFxElecBookUrl", true);
                        intent3.putExtras(bundle4);
                        this.this$0.mContext.startActivity(intent3);
                        return true;
                    }
                    // The text after the first "http:" is rebuilt into a plain http address. An
                    // https address contains no "http:", so it falls through to the "https:" split
                    // below. A link with neither is consumed with no action.
                    String[] split3 = str.split("http:");
                    if (split3 != null && split3.length >= 2) {
                        Logger2.info("downfile", "downfile：" + split3[1]);
                        // If no app can open the address, the exception is swallowed and the tap
                        // is still consumed.
                        try {
                            Uri parse = Uri.parse("http:" + split3[1]);
                            Intent intent4 = new Intent("android.intent.action.VIEW", parse);
                            this.this$0.startActivity(intent4);
                            return true;
                        } catch (Exception e) {
                            return true;
                        }
                    }
                    String[] split4 = str.split("https:");
                    if (split4 != null && split4.length >= 2) {
                        Logger2.info("downfile", "downfile：" + split4[1]);
                        try {
                            Uri parse2 = Uri.parse("https:" + split4[1]);
                            Intent intent5 = new Intent("android.intent.action.VIEW", parse2);
                            this.this$0.startActivity(intent5);
                            return true;
                        } catch (Exception e2) {
                            return true;
                        }
                    }
                    return true;
                } else if (str.contains("clientplayvoice")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // Text-to-speech needs the broadcast text list. While it is still empty, the
                    // user is asked to retry and nothing plays.
                    if (this.this$0.ttsTextList.size() == 0) {
                        ToastUtils.show("正在获取播报文本，请稍后重试");
                        return true;
                    }
                    String str5 = AudioContentManager.getInstance().newsId;
                    // Compares the article being read aloud with this article. newsId is turned
                    // into a string so it can be compared with the stored id.
                    boolean equals = (this.this$0.newsId + "").equals(str5);
                    boolean isSpeaking = AudioContentManager.getInstance().speaking;
                    // A second tap while this same article is being read acts as stop. The
                    // floating player is dismissed only when the check on the floating view is
                    // false.
                    if (isSpeaking && equals) {
                        if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                            AudioContentManager.getInstance().dismiss();
                        }
                        AudioContentManager.getInstance().speaking = false;
                        AudioContentManager.getInstance().stop();
                        return true;
                    }
                    // Reading starts before the privacy check, and the callback gets the earlier
                    // speaking state and article id.
                    AudioContentManager.getInstance().setContent(this.this$0.mContext, equals, this.this$0.newsTitle, this.this$0.leftImageUrl, this.this$0.ttsTextList);
                    GeTuiIntentService.checkPrivacy(this.this$0, false, new PrivacyCheckCallback(this, equals, isSpeaking, str5));
                    // Marks speech rather than audio-file playback as active before
                    // playVideoAudioOne runs, so that method pauses the other media kind.
                    this.this$0.isAudioPlaying = false;
                    this.this$0.needsFontInit = true;
                    this.this$0.playVideoAudioOne();
                    NewsDetailService.NewsDetailActivity newsdetailactivity2 = this.this$0;
                    newsdetailactivity2.voiceAnimation = (AnimationDrawable) newsdetailactivity2.iconVoice.getDrawable();
                    this.this$0.voiceAnimation.start();
                    this.this$0.voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                    NewsDetailService.NewsDetailActivity newsdetailactivity3 = this.this$0;
                    newsdetailactivity3.voiceArticleTitle.setText(newsdetailactivity3.newsTitle);
                    try {
                        // Speech has no known length, so the progress bar is reset and hidden. A
                        // failure here is only logged, so it cannot stop playback.
                        this.this$0.audioProgressBar.setMax(0);
                        this.this$0.audioProgressBar.setVisibility(View.GONE);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Any audio-file playback from the bound service is paused so the two sources
                    // do not overlap.
                    if (this.this$0.audioBinder != null) {
                        this.this$0.audioBinder.getService().pause();
                        return true;
                    }
                    return true;
                } else if (str.contains("clientplayaudio")) {
                    // Audio-file playback first closes the cast player and the speech player, then
                    // marks the current audio type as 2.
                    CastAudioPlayer.closePlayerWithFloating(false, !com.imuxuan.floatingview.FloatingView.get().isShowing());
                    ReaderApplication.getInstace().currentPlayingAudioType = 2;
                    // The shared audio player is stopped unless the bound service is already on
                    // this article's audio. That lets a resume keep its position.
                    if (this.this$0.audioBinder == null || this.this$0.audioBinder.getService().getCurrentItem() == null || !this.this$0.audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(this.this$0.newsId))) {
                        AudioPlayerManager.stopPlayback();
                    }
                    AudioContentManager.shutdown(false, false);
                    AudioContentManager.getInstance().stop();
                    this.this$0.isAudioPlaying = true;
                    this.this$0.playVideoAudioOne();
                    this.this$0.audioProgressBar.setVisibility(View.VISIBLE);
                    NewsDetailService.NewsDetailActivity newsdetailactivity4 = this.this$0;
                    if (newsdetailactivity4.themeData.themeGray == 1) {
                        newsdetailactivity4.audioProgressBar.setProgressDrawable(newsdetailactivity4.mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                    }
                    // While a location lookup is running, the tap only updates the UI and does not
                    // start playback.
                    if (LocationHelper.getInstance().isLocating) {
                        return true;
                    }
                    // Without a detail response, the title and file default to empty strings.
                    String str6 = this.this$0.detailResponse != null ? this.this$0.detailResponse.音频标题 : "";
                    String str7 = this.this$0.detailResponse != null ? this.this$0.detailResponse.音频文件 : "";
                    // On the first tap the service is started and bound, and the connection
                    // callback plays this title and file once connected. The flag 1 passed to
                    // bindService is Context.BIND_AUTO_CREATE.
                    if (this.this$0.audioConnection == null) {
                        Intent intent6 = new Intent(this.this$0.mContext, AudioService.class);
                        AudioService.launch(this.this$0.mContext, intent6);
                        this.this$0.audioConnection = new AudioServiceConnection(this, str6, str7);
                        NewsDetailService.NewsDetailActivity newsdetailactivity5 = this.this$0;
                        newsdetailactivity5.bindService(intent6, newsdetailactivity5.audioConnection, 1);
                        return true;
                    } else if (this.this$0.audioBinder == null) {
                        return true;
                    } else {
                        // The same article resumes from where it paused; any other article
                        // replaces the current audio and starts from the play lists.
                        if (this.this$0.audioBinder.getService().getCurrentItem() != null && this.this$0.audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(this.this$0.newsId))) {
                            this.this$0.audioBinder.getService().togglePlayPause();
                            return true;
                        }
                        this.this$0.audioBinder.getService().addToPlaylist(new AudioPlayInfo(String.valueOf(this.this$0.newsId), str6, str7, this.this$0.leftImageUrl));
                        AudioService audioService = this.this$0.audioBinder.getService();
                        String valueOf = String.valueOf(this.this$0.newsId);
                        NewsDetailService.NewsDetailActivity newsdetailactivity6 = this.this$0;
                        audioService.playWithList(valueOf, newsdetailactivity6.audioListState, newsdetailactivity6.audioDataList);
                        return true;
                    }
                } else if (str.contains("goappreciate://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    PayHelper payHelper = new PayHelper(this.this$0, this.this$0.findViewById(R.id.newsdetail_rl), this.this$0);
                    payHelper.handlePayResult(str);
                    return true;
                } else if (str.contains("apppayment://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (UserSession.loggedIn) {
                        // A logged-in user may first be sent to bind a phone under the same rule
                        // as "checkuserlogin". The pay dialog is shown either way.
                        if (this.this$0.getAccountInfo() != null && this.this$0.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(this.this$0.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle5 = new Bundle();
                            bundle5.putBoolean("isBingPhone", true);
                            bundle5.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(this.this$0, this.this$0.mContext, bundle5, true);
                        }
                        this.this$0.showPayDialog();
                        return true;
                    }
                    // A logged-out user goes to login, marked to redirect back afterwards.
                    Bundle bundle6 = new Bundle();
                    bundle6.putBoolean("isdetail", true);
                    bundle6.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(this.this$0, this.this$0.mContext, bundle6);
                    return true;
                } else if (str.contains("apparticalpaylist://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // The paid-article popup opens only while it is dismissed, so a tap never
                    // stacks a second one.
                    if (this.this$0.isPopupDismissed) {
                        this.this$0.showDetailPopup();
                        return true;
                    }
                    return true;
                } else if (str.contains("showCommentPage")) {
                    this.this$0.gotoCommentActivity(false);
                    return true;
                } else if (str.contains("openSubColumnDetail".toLowerCase())) {
                    // Subscribe_style 0 picks the older subscription detail screen; any other
                    // value picks the newer one.
                    Intent intent7 = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0 ? new Intent(this.this$0.mContext, SubDetailActivityK.class) : new Intent(this.this$0.mContext, NewSubDetailActivityK.class);
                    intent7.putExtra("click_from", "service_h5");
                    intent7.putExtra("cid", this.this$0.detailResponse != null ? "" + this.this$0.detailResponse.columnID : "");
                    intent7.putExtra("logourl", this.this$0.logoUrl);
                    NewsDetailService.NewsDetailActivity newsdetailactivity7 = this.this$0;
                    String str8 = newsdetailactivity7.isUserSubscribe;
                    // The user id is taken from the last "&userID=" up to the next "&". For
                    // example, "...&userID=42&x=1" gives "42". Without that parameter,
                    // isUserSubscribe is sent.
                    String[] split5 = str.split("&userID=");
                    if (split5 != null && split5.length > 1) {
                        str8 = split5[split5.length - 1];
                        String[] split6 = str8.split("&");
                        if (split6 != null && split6.length > 1) {
                            str8 = split6[0];
                        }
                    }
                    intent7.putExtra("userID", str8);
                    this.this$0.startActivity(intent7);
                    return true;
                } else if (ClickGuard.isFastClick()) {
                    return true;
                } else {
                    HashMap<String, String> urlParams = StringUtils.parseUrlParams(str);
                    Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-0000000-");
                    if (str.contains("adv_detail")) {
                        // adLinkType 1 opens a link article. 2 opens an in-app article of
                        // adArticleType. Other values are consumed without action.
                        int adLinkType = JsonUtils.getIntValue(urlParams, "adLinkType");
                        if (adLinkType == 1) {
                            NewsDetailService.NewsDetailActivity newsdetailactivity9 = this.this$0;
                            newsdetailactivity9.openLinkNews(JsonUtils.getIntValue(urlParams, "aid"), JsonUtils.getStringValue(urlParams, "imgUrl"), JsonUtils.getStringValue(urlParams, "title"));
                        } else if (adLinkType == 2) {
                            int intValue = JsonUtils.getIntValue(urlParams, "adArticleType");
                            int intValue2 = JsonUtils.getIntValue(urlParams, "articleID");
                            int intValue3 = JsonUtils.getIntValue(urlParams, "articleLinkID");
                            int intValue4 = JsonUtils.getIntValue(urlParams, "liveMode");
                            Bundle bundle7 = new Bundle();
                            // For article types 6 and 3 the screen id is articleLinkID; otherwise
                            // it is articleID. For type 20 the aid is articleLinkID; otherwise it
                            // is articleID.
                            bundle7.putInt("id", intValue != 6 && intValue != 3 ? intValue2 : intValue3);
                            bundle7.putInt("aid", intValue == 20 ? intValue3 : intValue2);
                            bundle7.putString("ti", JsonUtils.getStringValue(urlParams, "title"));
                            bundle7.putInt("ty", intValue);
                            bundle7.putString("link", str);
                            bundle7.putInt("liveMode", intValue4);
                            Intent activityFromLinkType = this.this$0.getActivityFromLinkType(bundle7);
                            if (activityFromLinkType != null) {
                                this.this$0.startActivity(activityFromLinkType);
                            }
                        }
                        return true;
                    } else if (str.contains("column_view") || str.contains("topicColumn") || str.contains("audioInfo") || str.contains("detailsvd") || str.contains("activeInfo") || str.contains("news_detail") || str.contains("special_detail") || str.contains("live_detail") || str.contains("link_detail")) {
                        if (str.contains("topicColumn")) {
                            // Without these parameters, topicDetailType defaults to "2" and aid to
                            // "0". An empty aid leaves news_id unset.
                            String str9 = urlParams.containsKey("topicDetailType") ? urlParams.get("topicDetailType") : "2";
                            String str10 = urlParams.containsKey("aid") ? urlParams.get("aid") : "0";
                            if (urlParams.containsKey("sid")) {
                                String sid = urlParams.get("sid");
                            }
                            Intent intent8 = new Intent(this.this$0.mContext, TopicDetailActivity.class);
                            Bundle bundle8 = new Bundle();
                            bundle8.putString("topicTitle", "外链");
                            if (str10 != null && !str10.equals("")) {
                                bundle8.putInt("news_id", Integer.parseInt(str10));
                            }
                            bundle8.putInt("topicDetailType", Integer.parseInt(str9));
                            bundle8.putString("news_title", "外链");
                            intent8.putExtras(bundle8);
                            this.this$0.mContext.startActivity(intent8);
                            return true;
                        } else if (str.contains("column_view")) {
                            String cid = urlParams.containsKey("cid") ? urlParams.get("cid") : "0";
                            if (urlParams.containsKey("sid")) {
                                String sid = urlParams.get("sid");
                            }
                            // The column is fetched first; the callback opens it once the response
                            // arrives.
                            ApiClient.getInstance().getColumns(cid, "", new ColumnClickCallback(this, webView));
                            return true;
                        } else if (str.contains("activeInfo")) {
                            // The id is the text between "activeInfo/" (11 characters) and the
                            // next "_". For example, "activeInfo/123_a" gives "123", and a
                            // non-numeric value becomes "0".
                            String substring = str.substring(str.indexOf("activeInfo/") + 11, str.indexOf("_", str.indexOf("activeInfo/") + 11));
                            String str11 = "" + this.this$0.newsId;
                            Context context = this.this$0.mContext;
                            if (!StringUtils.isNumeric(substring)) {
                                substring = "0";
                            }
                            NewsDetailService.NewsDetailActivity newsdetailactivity10 = this.this$0;
                            ArticleNavigator.openActiveDetail(context, str11, -1, substring, "2", newsdetailactivity10.columnFullName, newsdetailactivity10.sharePicUrl, newsdetailactivity10.column);
                            return true;
                        } else if (str.contains("audioInfo")) {
                            Bundle bundle9 = new Bundle();
                            // The segment runs from "audioInfo/" (10 characters) to "_qjrb". For
                            // example, "audioInfo/5_7_qjrb" gives aid 5 and id 7, and a part that
                            // is not numeric stays 0. Type 22 selects the audio screen.
                            String substring2 = str.substring(str.indexOf("audioInfo/") + 10, str.indexOf("_qjrb", str.indexOf("audioInfo/") + 10));
                            int i2 = 0;
                            if (substring2.split("_").length >= 2) {
                                int intValue5 = StringUtils.isNumeric(substring2.split("_")[0]) ? Integer.valueOf(substring2.split("_")[0]).intValue() : 0;
                                if (StringUtils.isNumeric(substring2.split("_")[1])) {
                                    i = Integer.valueOf(substring2.split("_")[1]).intValue();
                                    i2 = intValue5;
                                } else {
                                    i2 = intValue5;
                                }
                            }
                            bundle9.putInt("ty", 22);
                            bundle9.putInt("id", i);
                            bundle9.putInt("aid", i2);
                            Intent activityFromLinkType2 = this.this$0.getActivityFromLinkType(bundle9);
                            if (activityFromLinkType2 != null) {
                                this.this$0.startActivity(activityFromLinkType2);
                            }
                            return true;
                        } else if (str.contains("detailsvd")) {
                            Bundle bundle10 = new Bundle();
                            // The same layout as audioInfo, ending at "_qjrb". The first number
                            // becomes the id for type 21.
                            String substring3 = str.substring(str.indexOf("detailsvd/") + 10, str.indexOf("_qjrb", str.indexOf("detailsvd/") + 10));
                            int i3 = 0;
                            if (substring3.split("_").length >= 2) {
                                int intValue6 = StringUtils.isNumeric(substring3.split("_")[0]) ? Integer.valueOf(substring3.split("_")[0]).intValue() : 0;
                                if (StringUtils.isNumeric(substring3.split("_")[1])) {
                                    i3 = Integer.valueOf(substring3.split("_")[1]).intValue();
                                    i = intValue6;
                                } else {
                                    i = intValue6;
                                }
                            }
                            bundle10.putInt("ty", 21);
                            bundle10.putInt("id", i);
                            Intent activityFromLinkType3 = this.this$0.getActivityFromLinkType(bundle10);
                            if (activityFromLinkType3 != null) {
                                this.this$0.startActivity(activityFromLinkType3);
                            }
                            return true;
                        } else {
                            // aid takes priority over newsid. A newsid such as "123_4" yields 123,
                            // and one that cannot be parsed yields 0. With neither parameter,
                            // tempCounter is set to 0.
                            if (!StringUtils.isEmpty(urlParams.get("aid"))) {
                                this.this$0.tempCounter = JsonUtils.getIntValue(urlParams, "aid");
                            } else if (!StringUtils.isEmpty(urlParams.get("newsid"))) {
                                try {
                                    String[] split7 = JsonUtils.getStringValue(urlParams, "newsid").split("_");
                                    this.this$0.tempCounter = Integer.valueOf(split7[0]);
                                } catch (Exception e4) {
                                    this.this$0.tempCounter = 0;
                                }
                            } else {
                                this.this$0.tempCounter = 0;
                            }
                        }
                        // An id of 0 means no article, so the link is dropped instead of
                        // requested.
                        if (this.this$0.tempCounter == 0) {
                            return true;
                        }
                        // The article is fetched first; the callback picks the screen from its
                        // type.
                        ApiClient.getInstance().getRequest(NewsDetailService.buildArticleUrl(this.this$0.tempCounter), new ArticleTypeCallback(this, str, webView));
                        return true;
                    } else if (str.contains("duiba")) {
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        // When an account is present, its uid is appended for the credit mall.
                        // Without an account, the URL is sent as it is.
                        if (accountInfo != null) {
                            str2 = str + "&uid=" + accountInfo.getUid();
                        }
                        Intent intent9 = new Intent();
                        intent9.putExtra("url", str2);
                        Logger2.info("duiba url", str2);
                        intent9.setClass(this.this$0.mContext, CreditActivity.class);
                        this.this$0.mContext.startActivity(intent9);
                        return true;
                    } else if (str.contains("xkyapp://appShare?")) {
                        return true;
                    } else {
                        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-2222222-");
                        // Any remaining non-http(s) scheme is swallowed.
                        if (!URLUtil.isHttpUrl(str) && !URLUtil.isHttpsUrl(str)) {
                            return true;
                        }
                        // "xky_newpage=0" asks for the link to load in this same WebView, with the
                        // current page as referer, instead of opening a new screen.
                        if (str.contains("xky_newpage=0")) {
                            this.this$0.needsFontInit = false;
                            WebView webView2 = this.this$0.mWebView;
                            webView2.loadUrl(str, WebViewUtils.buildRefererHeader(webView2.getUrl()));
                            return true;
                        }
                        // Links whose file extension counts as a download go to the system viewer.
                        if (!StringUtils.isEmpty(str) && UrlUtils.isDownloadFile(UrlUtils.getFileExtension(str))) {
                            try {
                                Uri parse3 = Uri.parse(str);
                                Intent intent10 = new Intent("android.intent.action.VIEW", parse3);
                                this.this$0.startActivity(intent10);
                            } catch (Exception e7) {
                                return true;
                            }
                            return true;
                        }
                        // With isOpenIntentActivity off, every other http link opens in the
                        // generic link detail screen, before the askPlus and topic checks.
                        if (!this.this$0.readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            Bundle bundle11 = new Bundle();
                            bundle11.putString("url", str);
                            bundle11.putString("columnName", this.this$0.newsTitle);
                            bundle11.putInt("fileId", this.this$0.newsId);
                            bundle11.putBoolean("isShowShare", true);
                            bundle11.putString("imageUrl", this.this$0.leftImageUrl);
                            bundle11.putString("newsAbstract", this.this$0.newsAbstract);
                            ArticleNavigator.openLinkDetail(this.this$0.mContext, bundle11);
                            return true;
                        }
                        String str12 = "askPlusColumn";
                        if (str.contains(str12)) {
                            try {
                                // Anything from "?version" onward is cut off. The id is the first
                                // "_" part after "askPlusColumn?newsid=". For example,
                                // "...askPlusColumn?newsid=88_1" gives 88. Any parse failure falls
                                // back to the link detail screen.
                                String str13 = str.contains("?version") ? str.split("\\?version")[0] : str2;
                                Intent intent11 = new Intent(this.this$0.mContext, QuaneRioPlusDetailActivity.class);
                                Bundle bundle12 = new Bundle();
                                bundle12.putInt("news_id", Integer.parseInt(str13.split(str12 + "\\?")[1].replace("newsid=", "").split("_")[0]));
                                bundle12.putString("news_title", "问答");
                                intent11.putExtras(bundle12);
                                this.this$0.mContext.startActivity(intent11);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                                Bundle bundle13 = new Bundle();
                                bundle13.putString("url", str);
                                bundle13.putString("columnName", this.this$0.newsTitle);
                                bundle13.putInt("fileId", this.this$0.newsId);
                                bundle13.putBoolean("isShowShare", true);
                                bundle13.putString("imageUrl", this.this$0.leftImageUrl);
                                bundle13.putString("newsAbstract", this.this$0.newsAbstract);
                                ArticleNavigator.openLinkDetail(this.this$0.mContext, bundle13);
                            }
                            return true;
                        }
                        String str14 = "topicColumn";
                        if (str.contains(str14)) {
                            String str15 = "=====>" + str;
                            // Every "?" is removed before parsing, and the column link and the
                            // fallback both use this stripped URL.
                            String replace2 = str.replace("?", "");
                            int i4 = 1;
                            String str16 = "";
                            String str17 = "newsTitle";
                            String str18 = "{";
                            try {
                                String topicUrl = replace2.contains("?version") ? replace2.split("\\?version")[0] : replace2;
                                if (topicUrl.contains("?topicDetailType")) {
                                    String[] split8 = topicUrl.split("\\?topicDetailType=");
                                    String str19 = split8[0];
                                    String str20 = split8[1];
                                    if (str20.contains("&version")) {
                                        String str21 = "====>" + str20.split("&version")[0];
                                        i4 = Integer.parseInt(str20.split("&version")[0]);
                                    } else if (!StringUtils.isEmpty(str20)) {
                                        i4 = Integer.parseInt(str20);
                                    }
                                    topicUrl = str19;
                                }
                                // These are the path segments after "topicColumn/". Segment 1 is
                                // the topic id and segment 2 is the discussion id. For example,
                                // ".../topicColumn/a/12/34" gives the keyword
                                // "{topicDetailID:12,discussID:34}". Integer.parseInt is called
                                // only to reject non-numeric ids, which sends the link to the
                                // catch fallback.
                                String[] split9 = topicUrl.split(str14 + "/")[1].replace(str14 + "/", "").split("/");
                                String str22 = "";
                                if (split9.length >= 3) {
                                    // i starts at 0, as set before the keyword branches, so every
                                    // segment is visited.
                                    for (; i < split9.length; i++) {
                                        String str23 = split9[i];
                                        if (i == 1) {
                                            Integer.parseInt(split9[1]);
                                            str16 = split9[1];
                                            str18 = str18 + "topicDetailID:" + split9[1];
                                        } else if (i == 2) {
                                            Integer.parseInt(split9[2]);
                                            str22 = split9[2];
                                            str18 = str18 + ",discussID:" + split9[2] + "}";
                                        }
                                    }
                                } else {
                                    for (; i < split9.length; i++) {
                                        String str24 = split9[i];
                                        if (i == 1) {
                                            Integer.parseInt(split9[1]);
                                            str16 = split9[1];
                                            str18 = str18 + "topicDetailID:" + split9[1] + "}";
                                        }
                                    }
                                }
                                NewColumn newColumn = new NewColumn();
                                newColumn.keyword = str18;
                                // Three or more segments open the discussion itself. Fewer open
                                // the topic column with topicDetailType, which defaults to 1.
                                if (split9.length >= 3) {
                                    Intent intent12 = new Intent(this.this$0.mContext, TopicDiscussDetailFragmentActivity.class);
                                    Bundle bundle14 = new Bundle();
                                    bundle14.putString("topicTitle", "话题");
                                    bundle14.putString("topicID", str16);
                                    bundle14.putInt("discussID", Integer.parseInt(str22));
                                    bundle14.putString(str17, "话题");
                                    bundle14.putString("columnFullName", "话题");
                                    bundle14.putBoolean("isFromTopicDetail", true);
                                    intent12.putExtras(bundle14);
                                    this.this$0.mContext.startActivity(intent12);
                                } else {
                                    newColumn.linkUrl = replace2;
                                    newColumn.columnID = this.this$0.columnID;
                                    Intent intent13 = new Intent(this.this$0.mContext, TopicPlusColumnDetailActivity.class);
                                    Bundle bundle15 = new Bundle();
                                    bundle15.putSerializable("column", newColumn);
                                    bundle15.putString("topicTitle", "话题");
                                    bundle15.putInt("topicDetailType", i4);
                                    intent13.putExtras(bundle15);
                                    this.this$0.mContext.startActivity(intent13);
                                }
                            } catch (Exception e6) {
                                e6.printStackTrace();
                                Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                                Bundle bundle16 = new Bundle();
                                bundle16.putString("url", replace2);
                                bundle16.putString("columnName", this.this$0.newsTitle);
                                bundle16.putInt("fileId", this.this$0.newsId);
                                bundle16.putBoolean("isShowShare", true);
                                bundle16.putString("imageUrl", this.this$0.leftImageUrl);
                                bundle16.putString("newsAbstract", this.this$0.newsAbstract);
                                ArticleNavigator.openLinkDetail(this.this$0.mContext, bundle16);
                            }
                            return true;
                        }
                        // All other http links open in the generic link detail screen with this
                        // article's title, id, image and abstract for sharing.
                        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                        Bundle bundle17 = new Bundle();
                        bundle17.putString("url", str);
                        bundle17.putString("columnName", this.this$0.newsTitle);
                        bundle17.putInt("fileId", this.this$0.newsId);
                        bundle17.putBoolean("isShowShare", true);
                        bundle17.putString("imageUrl", this.this$0.leftImageUrl);
                        bundle17.putString("newsAbstract", this.this$0.newsAbstract);
                        ArticleNavigator.openLinkDetail(this.this$0.mContext, bundle17);
                        return true;
                    }
                }
            }
        }
    }
}
