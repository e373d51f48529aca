/*
 * Drives a news-detail screen's WebView. The page-finish and load-error callbacks switch the
 * activity between its content, loading and error layouts. URL interception turns links tapped in
 * the article into native actions. Every handler reads and writes fields on the one detail
 * activity passed to the constructor, so that activity's state is shared by all branches.
 * shouldOverrideUrlLoading tests the URL against a fixed sequence of markers, and the first match
 * wins. It opens screens, starts speech or audio, runs login, payment or view intents, or hands
 * off to asynchronous API callbacks that receive this client. Every return from it is true, so no
 * URL goes back to the WebView for default loading, and the same-page branch loads its URL
 * explicitly with loadUrl.
 */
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
 * WebView client for the detail activity. It keeps the superclass's interception setup and
 * overrides three callbacks. onPageFinished and shouldOverrideUrlLoading call the superclass
 * first, while onReceivedError calls it only for one error code.
 */
class NewsDetailWebViewClient extends UrlInterceptClient {
    /**
     * The activity whose views and flags every callback here updates; the constructor assigns it
     * to this field and to activity below.
     */
    final NewsDetailService.NewsDetailActivity detailActivity;
    final NewsDetailService.NewsDetailActivity activity;

    /**
     * The article arguments, the context and the activity parameter go only to the superclass;
     * newsDetailActivity is the one object this class keeps.
     */
    NewsDetailWebViewClient(NewsDetailService.NewsDetailActivity newsDetailActivity, String newsface, Column column, String newstitle, String newsfrom, String newstype, String str, Context context, Activity activity) {
        super(newsface, column, newstitle, newsfrom, newstype, str, context, activity);
        this.detailActivity = newsDetailActivity;
        this.activity = newsDetailActivity;
    }

    /**
     * Runs after the superclass's handling and moves the activity from loading to showing content:
     * bottom bar shown, error layout hidden, content layout on, loading off and WebView visible.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // isWxShareReady is set true on every finished load; nothing in this class sets it back to
        // false.
        this.detailActivity.isWxShareReady = true;
        this.detailActivity.layoutBottom.setVisibility(View.VISIBLE);
        this.detailActivity.layoutError.setVisibility(View.GONE);
        this.detailActivity.showContentLayout(true);
        this.detailActivity.setLoading(false);
        this.detailActivity.mWebView.setVisibility(View.VISIBLE);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onPageFinished-url-" + url);
        // Publishes this screen's WebView on the application singleton, replacing whatever WebView
        // was stored there before.
        ReaderApplication.getInstace().mWebView = this.detailActivity.mWebView;
        this.detailActivity.updateTtsVisibility();
        // The cache entry keyed "1" works as a flag. While it holds anything but "1", including
        // null when the entry is absent, every finished load schedules a HideFirstTipsTask on the
        // main handler 2000 ms later. The task is kept in hideTipsTask, so the activity keeps a
        // reference to the pending runnable. The cast is there to reach mCache, which
        // BaseAppCompatActivity declares.
        if (!"1".equals(((BaseAppCompatActivity) this.detailActivity).mCache.getAsString("1"))) {
            this.detailActivity.hideTipsTask = new HideFirstTipsTask(this);
            this.detailActivity.mainHandler.postDelayed(this.detailActivity.hideTipsTask, 2000);
        }
    }

    /**
     * Logs code, description and failing URL, then either shows the activity's own error screen or
     * passes the error to the superclass.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-errorCode:" + errorCode);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-description:" + description);
        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-onReceivedError-failingUrl:" + failingUrl);
        // ERROR_UNKNOWN is left to the superclass. Any other code swaps the page for the error
        // layout and hides both the WebView and the detail layout.
        if (errorCode != ERROR_UNKNOWN) {
            // isError is set true here, and onPageFinished does not clear it; that method only
            // hides layoutError.
            this.detailActivity.isError = true;
            this.detailActivity.layoutError.setVisibility(View.VISIBLE);
            NewsDetailService.NewsDetailActivity newsdetailactivity = this.detailActivity;
            // In the gray theme (themeGray == 1) the error image is also desaturated; other theme
            // values leave it in color.
            if (newsdetailactivity.themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(newsdetailactivity.errorIv);
            }
            this.detailActivity.mWebView.setVisibility(View.GONE);
            this.detailActivity.mLayoutNewDetal.setVisibility(View.GONE);
            return;
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * Maps a tapped URL to a native action. The checks run in a fixed order: the helper's
     * intercept URLs first, then app schemes, then substring markers matched anywhere in the URL.
     * A URL carrying the markers of two branches is therefore handled by the earlier one. url must
     * be non-null, since it is dereferenced before any check.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // targetUrl starts as url and changes only in the credit-mall branch, where a uid is
        // appended; the ask branch further down reads it.
        String targetUrl = url;
        // The superclass runs for its side effects only; its return value is discarded, and this
        // method's own return decides.
        super.shouldOverrideUrlLoading(webView, url);
        Logger2.info(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-shouldOverrideUrlLoading-url-" + url.toString());
        // URLs that the string helper marks for interception go to it with a JifenUrlCallback
        // holding this client and the URL, so any result arrives later through that callback.
        if (StringUtils.isInterceptUrl(url)) {
            StringUtils.handleInterceptUrl(url, this.detailActivity, true, new JifenUrlCallback(this, url));
            return true;
        } else if (StringUtils.handleAppScheme(url, this.detailActivity.mContext, true)) {
            return true;
        } else {
            // An image link needs all three markers. The text after the first '=' becomes the
            // picture index: a URL ending "index=3" gives "3". If more '=' follow, only the text
            // up to the next one is taken. That text must be a decimal int, because parseInt runs
            // on it before the viewer starts.
            if (url.contains("image") && url.contains("index") && url.contains("qjrb")) {
                // ClickGuard.isFastClick rejects rapid repeat taps; such taps are still consumed
                // by returning true, so they never reach the WebView.
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                String[] indexParts = url.split("=");
                if (indexParts != null && indexParts.length >= 2) {
                    String imageIndex = indexParts[1];
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", this.detailActivity.newsTitle);
                    bundle.putSerializable("Column", this.detailActivity.column);
                    intent.putExtra("news_id", this.detailActivity.newsId);
                    intent.putExtra("articalStatCountBean", this.detailActivity.obraRexCount);
                    intent.putExtra("isNewDetailStr", "from_event");
                    NewsDetailService.NewsDetailActivity newsdetailactivity = this.detailActivity;
                    // The index and the article identity go out as a sticky EventBus event before
                    // the viewer is started. A sticky event stays cached in EventBus, so a
                    // subscriber that registers after this post still receives it.
                    EventBus.getDefault().postSticky(new NewsDetailItem(newsdetailactivity.newsId, newsdetailactivity.columnID, "from_event", newsdetailactivity.newsTitle, Integer.parseInt(imageIndex), null));
                    // putExtras merges the bundle's title and column into the extras already
                    // placed on the intent.
                    intent.putExtras(bundle);
                    intent.setClass(this.detailActivity.mContext, ImageViewActivity.class);
                    this.detailActivity.mContext.startActivity(intent);
                }
                return true;
            } else if (url.contains("video") && url.contains("url=")) {
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                String[] videoParts = url.split("=", 2);
                if (videoParts == null || videoParts.length < 2) {
                    return true;
                }
                String videoUrl = videoParts[1];
                Logger2.info("video", videoUrl);
                // This log trims the value to start at "http". Math.max turns a missing "http"
                // (indexOf -1) into 0, so substring cannot fail. The intent still receives the
                // untrimmed value.
                Logger2.info("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                Intent videoIntent = new Intent();
                videoIntent.setClass(this.detailActivity.mContext, VideoBraviZoViewActivity.class);
                videoIntent.putExtra("url", videoUrl);
                this.detailActivity.startActivity(videoIntent);
                return true;
            } else {
                // i starts at 0 and is reused further down as the id in the audio and small-video
                // branches, where it stays 0 when the id cannot be parsed.
                int i = 0;
                // This marker is matched case-insensitively, unlike the others. Without a session
                // the one-key login starts. With a session, the phone-binding flow starts only
                // when the account has a positive uType, no mobile number, and the config requires
                // binding. notifyAccountToWeb is called in every case, even right after a login
                // screen has been opened.
                if (url.toLowerCase().contains("checkuserlogin")) {
                    if (!UserSession.loggedIn) {
                        Bundle loginBundle = new Bundle();
                        loginBundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(this.detailActivity, this.detailActivity.mContext, loginBundle);
                    } else if (this.detailActivity.getAccountInfo() != null && this.detailActivity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(this.detailActivity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bindPhoneBundle = new Bundle();
                        bindPhoneBundle.putBoolean("isBingPhone", true);
                        bindPhoneBundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this.detailActivity, this.detailActivity.mContext, bindPhoneBundle, true);
                    }
                    this.detailActivity.notifyAccountToWeb();
                    return true;
                } else if (url.contains("downfile")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (StringUtils.isElecBookUrl(url)) {
                        String bookUrl = url.replace("downfile:///", "").replace("downfile://", "").replace("downfile:/", "");
                        Intent bookIntent = new Intent(this.detailActivity.mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        Bundle bookBundle = new Bundle();
                        bookBundle.putString("newsLink", bookUrl);
                        bookBundle.putBoolean("isFxElecBookUrl", true);
                        bookIntent.putExtras(bookBundle);
                        this.detailActivity.mContext.startActivity(bookIntent);
                        return true;
                    }
                    String[] httpParts = url.split("http:");
                    if (httpParts != null && httpParts.length >= 2) {
                        Logger2.info("downfile", "downfile：" + httpParts[1]);
                        try {
                            Uri httpUri = Uri.parse("http:" + httpParts[1]);
                            Intent httpIntent = new Intent("android.intent.action.VIEW", httpUri);
                            this.detailActivity.startActivity(httpIntent);
                            return true;
                        } catch (Exception e) {
                            return true;
                        }
                    }
                    String[] httpsParts = url.split("https:");
                    if (httpsParts != null && httpsParts.length >= 2) {
                        Logger2.info("downfile", "downfile：" + httpsParts[1]);
                        try {
                            Uri httpsUri = Uri.parse("https:" + httpsParts[1]);
                            Intent httpsIntent = new Intent("android.intent.action.VIEW", httpsUri);
                            this.detailActivity.startActivity(httpsIntent);
                            return true;
                        } catch (Exception e2) {
                            return true;
                        }
                    }
                    // With neither scheme present, the link is consumed without any action.
                    return true;
                } else if (url.contains("clientplayvoice")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (this.detailActivity.ttsTextList.size() == 0) {
                        ToastUtils.show("正在获取播报文本，请稍后重试");
                        return true;
                    }
                    // The article id is compared, as text, with the id the speech manager holds.
                    // If the manager is speaking this same article, the tap stops it. The manager
                    // is dismissed only when the floating view is not showing, and then speaking
                    // is cleared and playback stopped.
                    String speakingNewsId = AudioContentManager.getInstance().newsId;
                    boolean isSameNews = (this.detailActivity.newsId + "").equals(speakingNewsId);
                    boolean isSpeaking = AudioContentManager.getInstance().speaking;
                    if (isSpeaking && isSameNews) {
                        if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                            AudioContentManager.getInstance().dismiss();
                        }
                        AudioContentManager.getInstance().speaking = false;
                        AudioContentManager.getInstance().stop();
                        return true;
                    }
                    // Otherwise the speech content is set first, and then the privacy check runs.
                    // Its PrivacyCheckCallback carries the same-article flag, the speaking flag
                    // and the previous id, all captured before setContent was called.
                    AudioContentManager.getInstance().setContent(this.detailActivity.mContext, isSameNews, this.detailActivity.newsTitle, this.detailActivity.leftImageUrl, this.detailActivity.ttsTextList);
                    GeTuiIntentService.checkPrivacy(this.detailActivity, false, new PrivacyCheckCallback(this, isSameNews, isSpeaking, speakingNewsId));
                    // isAudioPlaying is false for speech and true in the audio branch, set before
                    // playVideoAudioOne in both. needsFontInit is set true here and false in the
                    // same-page branch.
                    this.detailActivity.isAudioPlaying = false;
                    this.detailActivity.needsFontInit = true;
                    this.detailActivity.playVideoAudioOne();
                    NewsDetailService.NewsDetailActivity newsdetailactivity2 = this.detailActivity;
                    // The voice icon's drawable must be an AnimationDrawable, or this cast throws;
                    // the animation is stored on the activity and started.
                    newsdetailactivity2.voiceAnimation = (AnimationDrawable) newsdetailactivity2.iconVoice.getDrawable();
                    this.detailActivity.voiceAnimation.start();
                    this.detailActivity.voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                    NewsDetailService.NewsDetailActivity newsdetailactivity3 = this.detailActivity;
                    newsdetailactivity3.voiceArticleTitle.setText(newsdetailactivity3.newsTitle);
                    // For speech the progress bar is zeroed and hidden; an exception here is only
                    // printed and does not stop the branch.
                    try {
                        this.detailActivity.audioProgressBar.setMax(0);
                        this.detailActivity.audioProgressBar.setVisibility(View.GONE);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // When the audio service is bound, its playback is paused, so article audio
                    // stops as speech starts; both paths return true.
                    if (this.detailActivity.audioBinder != null) {
                        this.detailActivity.audioBinder.getService().pause();
                        return true;
                    }
                    return true;
                } else if (url.contains("clientplayaudio")) {
                    CastAudioPlayer.closePlayerWithFloating(false, !com.imuxuan.floatingview.FloatingView.get().isShowing());
                    ReaderApplication.getInstace().currentPlayingAudioType = 2;
                    if (this.detailActivity.audioBinder == null || this.detailActivity.audioBinder.getService().getCurrentItem() == null || !this.detailActivity.audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(this.detailActivity.newsId))) {
                        AudioPlayerManager.stopPlayback();
                    }
                    AudioContentManager.shutdown(false, false);
                    AudioContentManager.getInstance().stop();
                    this.detailActivity.isAudioPlaying = true;
                    this.detailActivity.playVideoAudioOne();
                    // The progress bar is shown for audio; in the gray theme it gets the gray
                    // seek-bar drawable.
                    this.detailActivity.audioProgressBar.setVisibility(View.VISIBLE);
                    NewsDetailService.NewsDetailActivity newsdetailactivity4 = this.detailActivity;
                    if (newsdetailactivity4.themeData.themeGray == 1) {
                        newsdetailactivity4.audioProgressBar.setProgressDrawable(newsdetailactivity4.mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                    }
                    // While LocationHelper reports a location lookup in progress, the tap ends
                    // here, after the screen has already switched to audio mode.
                    if (LocationHelper.getInstance().isLocating) {
                        return true;
                    }
                    // The title and the file come from the detail response and are empty strings
                    // while it is null.
                    String audioTitle = this.detailActivity.detailResponse != null ? this.detailActivity.detailResponse.音频标题 : "";
                    String audioUrl = this.detailActivity.detailResponse != null ? this.detailActivity.detailResponse.音频文件 : "";
                    // On first use the service is started, and an AudioServiceConnection holding
                    // this client, the title and the file is created and kept on the activity.
                    // Binding uses flag 1, which is Context.BIND_AUTO_CREATE. Whatever happens
                    // after binding is left to that connection.
                    if (this.detailActivity.audioConnection == null) {
                        Intent serviceIntent = new Intent(this.detailActivity.mContext, AudioService.class);
                        AudioService.launch(this.detailActivity.mContext, serviceIntent);
                        this.detailActivity.audioConnection = new AudioServiceConnection(this, audioTitle, audioUrl);
                        NewsDetailService.NewsDetailActivity newsdetailactivity5 = this.detailActivity;
                        newsdetailactivity5.bindService(serviceIntent, newsdetailactivity5.audioConnection, 1);
                        return true;
                    } else if (this.detailActivity.audioBinder == null) {
                        return true;
                    } else {
                        // If the service already holds this article, the tap toggles play and
                        // pause. Otherwise the article is added to the playlist, and playback
                        // starts by its id with the activity's list state and data list.
                        if (this.detailActivity.audioBinder.getService().getCurrentItem() != null && this.detailActivity.audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(this.detailActivity.newsId))) {
                            this.detailActivity.audioBinder.getService().togglePlayPause();
                            return true;
                        }
                        this.detailActivity.audioBinder.getService().addToPlaylist(new AudioPlayInfo(String.valueOf(this.detailActivity.newsId), audioTitle, audioUrl, this.detailActivity.leftImageUrl));
                        AudioService audioService = this.detailActivity.audioBinder.getService();
                        String currentNewsId = String.valueOf(this.detailActivity.newsId);
                        NewsDetailService.NewsDetailActivity newsdetailactivity6 = this.detailActivity;
                        audioService.playWithList(currentNewsId, newsdetailactivity6.audioListState, newsdetailactivity6.audioDataList);
                        return true;
                    }
                } else if (url.contains("goappreciate://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    PayHelper payHelper = new PayHelper(this.detailActivity, this.detailActivity.findViewById(R.id.newsdetail_rl), this.detailActivity);
                    payHelper.handlePayResult(url);
                    return true;
                } else if (url.contains("apppayment://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (UserSession.loggedIn) {
                        if (this.detailActivity.getAccountInfo() != null && this.detailActivity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(this.detailActivity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bindPhoneBundle = new Bundle();
                            bindPhoneBundle.putBoolean("isBingPhone", true);
                            bindPhoneBundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(this.detailActivity, this.detailActivity.mContext, bindPhoneBundle, true);
                        }
                        this.detailActivity.showPayDialog();
                        return true;
                    }
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isdetail", true);
                    loginBundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(this.detailActivity, this.detailActivity.mContext, loginBundle);
                    return true;
                } else if (url.contains("apparticalpaylist://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    if (this.detailActivity.isPopupDismissed) {
                        this.detailActivity.showDetailPopup();
                        return true;
                    }
                    return true;
                } else if (url.contains("showCommentPage")) {
                    this.detailActivity.gotoCommentActivity(false);
                    return true;
                } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                    Intent subDetailIntent = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0 ? new Intent(this.detailActivity.mContext, SubDetailActivityK.class) : new Intent(this.detailActivity.mContext, NewSubDetailActivityK.class);
                    subDetailIntent.putExtra("click_from", "service_h5");
                    subDetailIntent.putExtra("cid", this.detailActivity.detailResponse != null ? "" + this.detailActivity.detailResponse.columnID : "");
                    subDetailIntent.putExtra("logourl", this.detailActivity.logoUrl);
                    NewsDetailService.NewsDetailActivity newsdetailactivity7 = this.detailActivity;
                    // userID defaults to isUserSubscribe and is replaced by the text after the
                    // last "&userID=", cut at the next '&'. Both "...&userID=42&x=1" and
                    // "...&userID=42" give "42".
                    String userId = newsdetailactivity7.isUserSubscribe;
                    String[] userIdParts = url.split("&userID=");
                    if (userIdParts != null && userIdParts.length > 1) {
                        userId = userIdParts[userIdParts.length - 1];
                        String[] userIdTail = userId.split("&");
                        if (userIdTail != null && userIdTail.length > 1) {
                            userId = userIdTail[0];
                        }
                    }
                    subDetailIntent.putExtra("userID", userId);
                    this.detailActivity.startActivity(subDetailIntent);
                    return true;
                } else if (ClickGuard.isFastClick()) {
                    return true;
                } else {
                    // The query is parsed once into a map that the branches below read.
                    HashMap<String, String> urlParams = StringUtils.parseUrlParams(url);
                    Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-0000000-");
                    // Ad links. Type 1 opens a linked news item from aid, imgUrl and title. Type 2
                    // builds a bundle for getActivityFromLinkType. Any other type is consumed with
                    // no action.
                    if (url.contains("adv_detail")) {
                        int adLinkType = JsonUtils.getIntValue(urlParams, "adLinkType");
                        if (adLinkType == 1) {
                            NewsDetailService.NewsDetailActivity newsdetailactivity9 = this.detailActivity;
                            newsdetailactivity9.openLinkNews(JsonUtils.getIntValue(urlParams, "aid"), JsonUtils.getStringValue(urlParams, "imgUrl"), JsonUtils.getStringValue(urlParams, "title"));
                        } else if (adLinkType == 2) {
                            int adArticleType = JsonUtils.getIntValue(urlParams, "adArticleType");
                            int articleId = JsonUtils.getIntValue(urlParams, "articleID");
                            int articleLinkId = JsonUtils.getIntValue(urlParams, "articleLinkID");
                            int liveMode = JsonUtils.getIntValue(urlParams, "liveMode");
                            Bundle adBundle = new Bundle();
                            // For article types 6 and 3 the id is articleLinkID, otherwise
                            // articleID, and aid is articleLinkID only for type 20. With articleID
                            // 10 and articleLinkID 55, type 3 gives id 55 and aid 10, while type
                            // 20 gives id 10 and aid 55.
                            adBundle.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleId : articleLinkId);
                            adBundle.putInt("aid", adArticleType == 20 ? articleLinkId : articleId);
                            adBundle.putString("ti", JsonUtils.getStringValue(urlParams, "title"));
                            adBundle.putInt("ty", adArticleType);
                            adBundle.putString("link", url);
                            adBundle.putInt("liveMode", liveMode);
                            // A null intent from getActivityFromLinkType starts nothing, and the
                            // tap is still consumed.
                            Intent adIntent = this.detailActivity.getActivityFromLinkType(adBundle);
                            if (adIntent != null) {
                                this.detailActivity.startActivity(adIntent);
                            }
                        }
                        return true;
                    } else if (url.contains("column_view") || url.contains("topicColumn") || url.contains("audioInfo") || url.contains("detailsvd") || url.contains("activeInfo") || url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains("link_detail")) {
                        if (url.contains("topicColumn")) {
                            // topicDetailType defaults to "2" and aid to "0". Both must be
                            // numeric, because they go through parseInt, and news_id is set only
                            // when aid is non-empty.
                            String topicDetailType = urlParams.containsKey("topicDetailType") ? urlParams.get("topicDetailType") : "2";
                            String topicAid = urlParams.containsKey("aid") ? urlParams.get("aid") : "0";
                            if (urlParams.containsKey("sid")) {
                                String sid = urlParams.get("sid");
                            }
                            Intent topicIntent = new Intent(this.detailActivity.mContext, TopicDetailActivity.class);
                            Bundle topicBundle = new Bundle();
                            topicBundle.putString("topicTitle", "外链");
                            if (topicAid != null && !topicAid.equals("")) {
                                topicBundle.putInt("news_id", Integer.parseInt(topicAid));
                            }
                            topicBundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                            topicBundle.putString("news_title", "外链");
                            topicIntent.putExtras(topicBundle);
                            this.detailActivity.mContext.startActivity(topicIntent);
                            return true;
                        } else if (url.contains("column_view")) {
                            // Column links fetch the column for cid (default "0") and continue in
                            // ColumnClickCallback, which receives this client and the WebView; the
                            // tap returns at once.
                            String cid = urlParams.containsKey("cid") ? urlParams.get("cid") : "0";
                            if (urlParams.containsKey("sid")) {
                                String sid = urlParams.get("sid");
                            }
                            ApiClient.getInstance().getColumns(cid, "", new ColumnClickCallback(this, webView));
                            return true;
                        } else if (url.contains("activeInfo")) {
                            // "activeInfo/" is 11 characters long, so the id runs from just after
                            // it to the next '_': ".../activeInfo/345_x" gives "345". A '_' must
                            // follow the id, or the end index is -1 and substring throws. A
                            // non-numeric id becomes "0".
                            String activeId = url.substring(url.indexOf("activeInfo/") + 11, url.indexOf("_", url.indexOf("activeInfo/") + 11));
                            String newsIdText = "" + this.detailActivity.newsId;
                            Context context = this.detailActivity.mContext;
                            if (!StringUtils.isNumeric(activeId)) {
                                activeId = "0";
                            }
                            NewsDetailService.NewsDetailActivity newsdetailactivity10 = this.detailActivity;
                            // Opens the active detail with the article id as text, -1 and "2",
                            // plus the activity's column name, share picture and column.
                            ArticleNavigator.openActiveDetail(context, newsIdText, -1, activeId, "2", newsdetailactivity10.columnFullName, newsdetailactivity10.sharePicUrl, newsdetailactivity10.column);
                            return true;
                        } else if (url.contains("audioInfo")) {
                            Bundle audioBundle = new Bundle();
                            // "audioInfo/" is 10 characters long, and the ids end at the next
                            // "_qjrb". From "12_34", aid becomes 12 and id becomes 34. Each
                            // non-numeric part becomes 0, and with fewer than two parts both stay
                            // 0. The bundle uses type 22.
                            String audioIds = url.substring(url.indexOf("audioInfo/") + 10, url.indexOf("_qjrb", url.indexOf("audioInfo/") + 10));
                            int audioAid = 0;
                            if (audioIds.split("_").length >= 2) {
                                int aidPart = StringUtils.isNumeric(audioIds.split("_")[0]) ? Integer.valueOf(audioIds.split("_")[0]).intValue() : 0;
                                if (StringUtils.isNumeric(audioIds.split("_")[1])) {
                                    i = Integer.valueOf(audioIds.split("_")[1]).intValue();
                                    audioAid = aidPart;
                                } else {
                                    audioAid = aidPart;
                                }
                            }
                            audioBundle.putInt("ty", 22);
                            audioBundle.putInt("id", i);
                            audioBundle.putInt("aid", audioAid);
                            Intent audioIntent = this.detailActivity.getActivityFromLinkType(audioBundle);
                            if (audioIntent != null) {
                                this.detailActivity.startActivity(audioIntent);
                            }
                            return true;
                        } else if (url.contains("detailsvd")) {
                            Bundle smallVideoBundle = new Bundle();
                            // "detailsvd/" is 10 characters long, and the text is cut at the next
                            // "_qjrb". Only the first part becomes the id: "56_78" gives id 56. A
                            // single part or a non-numeric first part leaves the id at 0. The
                            // bundle uses type 21.
                            String smallVideoIds = url.substring(url.indexOf("detailsvd/") + 10, url.indexOf("_qjrb", url.indexOf("detailsvd/") + 10));
                            int secondPart = 0;
                            if (smallVideoIds.split("_").length >= 2) {
                                int idPart = StringUtils.isNumeric(smallVideoIds.split("_")[0]) ? Integer.valueOf(smallVideoIds.split("_")[0]).intValue() : 0;
                                if (StringUtils.isNumeric(smallVideoIds.split("_")[1])) {
                                    secondPart = Integer.valueOf(smallVideoIds.split("_")[1]).intValue();
                                    i = idPart;
                                } else {
                                    i = idPart;
                                }
                            }
                            smallVideoBundle.putInt("ty", 21);
                            smallVideoBundle.putInt("id", i);
                            Intent smallVideoIntent = this.detailActivity.getActivityFromLinkType(smallVideoBundle);
                            if (smallVideoIntent != null) {
                                this.detailActivity.startActivity(smallVideoIntent);
                            }
                            return true;
                        } else {
                            // aid takes priority over newsid. A newsid such as "123_4" yields 123,
                            // and one that cannot be parsed yields 0. With neither parameter,
                            // linkedArticleId is set to 0.
                            if (!StringUtils.isEmpty(urlParams.get("aid"))) {
                                this.detailActivity.linkedArticleId = JsonUtils.getIntValue(urlParams, "aid");
                            } else if (!StringUtils.isEmpty(urlParams.get("newsid"))) {
                                try {
                                    String[] newsIdParts = JsonUtils.getStringValue(urlParams, "newsid").split("_");
                                    this.detailActivity.linkedArticleId = Integer.valueOf(newsIdParts[0]);
                                } catch (Exception e4) {
                                    this.detailActivity.linkedArticleId = 0;
                                }
                            } else {
                                this.detailActivity.linkedArticleId = 0;
                            }
                        }
                        // Only the news, special, live and link case reaches here, because every
                        // other sub-branch has returned. A zero id means nothing usable was
                        // parsed, so no request is sent.
                        if (this.detailActivity.linkedArticleId == 0) {
                            return true;
                        }
                        // The article is requested by id, and ArticleTypeCallback, given this
                        // client, the original URL and the WebView, continues once the response
                        // arrives.
                        ApiClient.getInstance().getRequest(NewsDetailService.buildArticleUrl(this.detailActivity.linkedArticleId), new ArticleTypeCallback(this, url, webView));
                        return true;
                    } else if (url.contains("duiba")) {
                        // Credit-mall links. With an account, the uid is appended after "&", so
                        // the URL must already carry a query: "...?a=1" becomes "...?a=1&uid=9".
                        // Without an account, the URL is passed on unchanged to CreditActivity.
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        if (accountInfo != null) {
                            targetUrl = url + "&uid=" + accountInfo.getUid();
                        }
                        Intent creditIntent = new Intent();
                        creditIntent.putExtra("url", targetUrl);
                        Logger2.info("duiba url", targetUrl);
                        creditIntent.setClass(this.detailActivity.mContext, CreditActivity.class);
                        this.detailActivity.mContext.startActivity(creditIntent);
                        return true;
                    } else if (url.contains("xkyapp://appShare?")) {
                        // Share-scheme links are consumed here with no action.
                        return true;
                    } else {
                        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-2222222-");
                        // Anything left that is neither http nor https is dropped.
                        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                            return true;
                        }
                        // With xky_newpage=0 the link loads in this same WebView, with headers
                        // from WebViewUtils.buildRefererHeader of the current URL; needsFontInit
                        // is cleared first.
                        if (url.contains("xky_newpage=0")) {
                            this.detailActivity.needsFontInit = false;
                            WebView webView2 = this.detailActivity.mWebView;
                            webView2.loadUrl(url, WebViewUtils.buildRefererHeader(webView2.getUrl()));
                            return true;
                        }
                        // Links whose extension UrlUtils classes as a download go to an
                        // ACTION_VIEW intent, and a failure to start it is swallowed.
                        if (!StringUtils.isEmpty(url) && UrlUtils.isDownloadFile(UrlUtils.getFileExtension(url))) {
                            try {
                                Uri downloadUri = Uri.parse(url);
                                Intent downloadIntent = new Intent("android.intent.action.VIEW", downloadUri);
                                this.detailActivity.startActivity(downloadIntent);
                            } catch (Exception e7) {
                                return true;
                            }
                            return true;
                        }
                        // Unless isOpenIntentActivity is on in the config, every remaining web
                        // link opens in the link detail screen with the article's title, id, image
                        // and abstract, and with sharing enabled.
                        if (!this.detailActivity.readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            Bundle linkBundle = new Bundle();
                            linkBundle.putString("url", url);
                            linkBundle.putString("columnName", this.detailActivity.newsTitle);
                            linkBundle.putInt("fileId", this.detailActivity.newsId);
                            linkBundle.putBoolean("isShowShare", true);
                            linkBundle.putString("imageUrl", this.detailActivity.leftImageUrl);
                            linkBundle.putString("newsAbstract", this.detailActivity.newsAbstract);
                            ArticleNavigator.openLinkDetail(this.detailActivity.mContext, linkBundle);
                            return true;
                        }
                        String askPlusKeyword = "askPlusColumn";
                        if (url.contains(askPlusKeyword)) {
                            try {
                                // targetUrl equals url at this point, because only the credit-mall
                                // branch changes it and that branch has already returned.
                                String askPlusUrl = url.contains("?version") ? url.split("\\?version")[0] : targetUrl;
                                Intent askPlusIntent = new Intent(this.detailActivity.mContext, QuaneRioPlusDetailActivity.class);
                                Bundle askPlusBundle = new Bundle();
                                askPlusBundle.putInt("news_id", Integer.parseInt(askPlusUrl.split(askPlusKeyword + "\\?")[1].replace("newsid=", "").split("_")[0]));
                                askPlusBundle.putString("news_title", "问答");
                                askPlusIntent.putExtras(askPlusBundle);
                                this.detailActivity.mContext.startActivity(askPlusIntent);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                                Bundle linkBundle = new Bundle();
                                linkBundle.putString("url", url);
                                linkBundle.putString("columnName", this.detailActivity.newsTitle);
                                linkBundle.putInt("fileId", this.detailActivity.newsId);
                                linkBundle.putBoolean("isShowShare", true);
                                linkBundle.putString("imageUrl", this.detailActivity.leftImageUrl);
                                linkBundle.putString("newsAbstract", this.detailActivity.newsAbstract);
                                ArticleNavigator.openLinkDetail(this.detailActivity.mContext, linkBundle);
                            }
                            return true;
                        }
                        String topicKeyword = "topicColumn";
                        if (url.contains(topicKeyword)) {
                            String str15 = "=====>" + url;
                            String strippedUrl = url.replace("?", "");
                            int topicDetailType = 1;
                            String topicId = "";
                            String keyword = "{";
                            try {
                                String topicUrl = strippedUrl.contains("?version") ? strippedUrl.split("\\?version")[0] : strippedUrl;
                                if (topicUrl.contains("?topicDetailType")) {
                                    String[] detailTypeParts = topicUrl.split("\\?topicDetailType=");
                                    String baseUrl = detailTypeParts[0];
                                    String detailTypeText = detailTypeParts[1];
                                    if (detailTypeText.contains("&version")) {
                                        String str21 = "====>" + detailTypeText.split("&version")[0];
                                        topicDetailType = Integer.parseInt(detailTypeText.split("&version")[0]);
                                    } else if (!StringUtils.isEmpty(detailTypeText)) {
                                        topicDetailType = Integer.parseInt(detailTypeText);
                                    }
                                    topicUrl = baseUrl;
                                }
                                String[] pathSegments = topicUrl.split(topicKeyword + "/")[1].replace(topicKeyword + "/", "").split("/");
                                String discussId = "";
                                if (pathSegments.length >= 3) {
                                    for (; i < pathSegments.length; i++) {
                                        String str23 = pathSegments[i];
                                        if (i == 1) {
                                            Integer.parseInt(pathSegments[1]);
                                            topicId = pathSegments[1];
                                            keyword = keyword + "topicDetailID:" + pathSegments[1];
                                        } else if (i == 2) {
                                            Integer.parseInt(pathSegments[2]);
                                            discussId = pathSegments[2];
                                            keyword = keyword + ",discussID:" + pathSegments[2] + "}";
                                        }
                                    }
                                } else {
                                    for (; i < pathSegments.length; i++) {
                                        String str24 = pathSegments[i];
                                        if (i == 1) {
                                            Integer.parseInt(pathSegments[1]);
                                            topicId = pathSegments[1];
                                            keyword = keyword + "topicDetailID:" + pathSegments[1] + "}";
                                        }
                                    }
                                }
                                NewColumn newColumn = new NewColumn();
                                newColumn.keyword = keyword;
                                if (pathSegments.length >= 3) {
                                    Intent discussIntent = new Intent(this.detailActivity.mContext, TopicDiscussDetailFragmentActivity.class);
                                    Bundle discussBundle = new Bundle();
                                    discussBundle.putString("topicTitle", "话题");
                                    discussBundle.putString("topicID", topicId);
                                    discussBundle.putInt("discussID", Integer.parseInt(discussId));
                                    discussBundle.putString("newsTitle", "话题");
                                    discussBundle.putString("columnFullName", "话题");
                                    discussBundle.putBoolean("isFromTopicDetail", true);
                                    discussIntent.putExtras(discussBundle);
                                    this.detailActivity.mContext.startActivity(discussIntent);
                                } else {
                                    newColumn.linkUrl = strippedUrl;
                                    newColumn.columnID = this.detailActivity.columnID;
                                    Intent topicColumnIntent = new Intent(this.detailActivity.mContext, TopicPlusColumnDetailActivity.class);
                                    Bundle topicColumnBundle = new Bundle();
                                    topicColumnBundle.putSerializable("column", newColumn);
                                    topicColumnBundle.putString("topicTitle", "话题");
                                    topicColumnBundle.putInt("topicDetailType", topicDetailType);
                                    topicColumnIntent.putExtras(topicColumnBundle);
                                    this.detailActivity.mContext.startActivity(topicColumnIntent);
                                }
                            } catch (Exception e6) {
                                e6.printStackTrace();
                                Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                                Bundle linkBundle = new Bundle();
                                linkBundle.putString("url", strippedUrl);
                                linkBundle.putString("columnName", this.detailActivity.newsTitle);
                                linkBundle.putInt("fileId", this.detailActivity.newsId);
                                linkBundle.putBoolean("isShowShare", true);
                                linkBundle.putString("imageUrl", this.detailActivity.leftImageUrl);
                                linkBundle.putString("newsAbstract", this.detailActivity.newsAbstract);
                                ArticleNavigator.openLinkDetail(this.detailActivity.mContext, linkBundle);
                            }
                            return true;
                        }
                        // Final fallback for web links: the link detail screen with the same
                        // fields as the other link-detail calls in this method.
                        Logger2.warn(NewsDetailService.NewsDetailActivity.TAG_LOG, NewsDetailService.NewsDetailActivity.TAG_LOG + "-3333333-");
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("url", url);
                        linkBundle.putString("columnName", this.detailActivity.newsTitle);
                        linkBundle.putInt("fileId", this.detailActivity.newsId);
                        linkBundle.putBoolean("isShowShare", true);
                        linkBundle.putString("imageUrl", this.detailActivity.leftImageUrl);
                        linkBundle.putString("newsAbstract", this.detailActivity.newsAbstract);
                        ArticleNavigator.openLinkDetail(this.detailActivity.mContext, linkBundle);
                        return true;
                    }
                }
            }
        }
    }
}
