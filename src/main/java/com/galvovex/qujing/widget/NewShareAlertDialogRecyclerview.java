/*
 * Builds and shows a bottom share panel for one article. The constructor turns the source type
 * into a channel code and fills two lists before any dialog exists: share routes from the server
 * config's channel string, and functions starting with report. createShareDialog inflates the
 * panel and binds each list to a horizontal RecyclerView through the shared inner adapter, whose
 * item clicks all go to onShareChannelSelected. That method dispatches on the item's display title
 * to platform sharing, poster download, mini program, clipboard copy, report, block or the
 * font-size panel, then closes the panel and posts a share event. createShareDialog must run
 * before showShareDialog, hideShareRouteList or any item click, since it sets the activity, dialog
 * and recyclers they use.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ShareFunctionBean2;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ruller.BubbleSeekBar;

import account3.UserSession;
import analytics.ApiUrls;
import analytics.BeanHolder;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import login.OneKeyLoginHelper;
import app.ad.ApiClient;
import share.ShareCallback;
import share.ShareHelper;
import app.user.SocialFeedHelper;
import storage.CacheManager;
import app.gray.ImageFilters;
import app.util4.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewShareAlertDialogRecyclerview {
    private Context context;
    /**
     * Only createShareDialog sets this; until then the poster, font and privacy paths would see
     * null.
     */
    private Activity activity;
    /**
     * Created lazily by the share branches, and only when the config's forced-statistics flag is
     * on.
     */
    ClientInfoUploader statisticsPresenter;

    private Dialog shareDialog;
    private RecyclerView shareRecycler;
    private RecyclerView functionRecycler;
    private shareDialogChannelAdapter shareAdapter;
    private shareDialogChannelAdapter functionAdapter;
    /**
     * Width in pixels of the most recently built window, 95% of screen width; the adapters divide
     * it to size their items.
     */
    private int dialogWidth;
    private String newsId;
    /**
     * Set only through setSourceId and passed into the poster URL; it stays null if never set.
     */
    private String sourceId;
    private String linkId;
    private int columnId;
    private String columnName;
    private String newsTitle;
    /**
     * shareText is the link sent by platform shares and copy link; when empty, it is filled from
     * ShareHelper.getNewsUrl on the first selection.
     */
    private String shareUrl, shareContent, shareStyle, shareText, sourceType;
    private Bitmap posterBitmap;
    /**
     * Obtained once in the constructor; setShareInfo, shareCount and updateShareChannel change it
     * as the user picks entries.
     */
    private ShareHelper shareManager;
    private ShareCallback shareCallback;
    private DismissListener dismissListener;
    FontSizeChangeListener fontSizeListener;
    private boolean fontRulerEnabled;
    private boolean fromNewsDetail;
    /**
     * A string code "1" to "5" derived from sourceType in the constructor. It gates the poster
     * route and card insertion and goes into the poster URL. The adapter's int field of the same
     * name is unrelated.
     */
    private String channelType;
    /**
     * Backs the upper row (adapter type 0); list order is display order.
     */
    private ArrayList<ShareRouteBean> shareRoutes = new ArrayList<>();
    /**
     * Backs the lower row (adapter type 1); the constructor always puts the report entry here
     * first.
     */
    private List<ShareFunctionBean2> shareFunctions = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Both report fields default to "0" and are copied into every report intent; setTargetType and
     * setColumnId override them.
     */
    private String reportTargetType = "0";
    private String reportColumnId = "0";
    /**
     * Copied into ShareHelper.shareCount on each selection; createShareDialog overwrites it.
     */
    public int sharePage = 0;

    /**
     * Set by setPendingReportId. When true, the report entry targets pendingReportId with target
     * "1" instead of the article.
     */
    private boolean hasPendingReport = false;
    private String pendingReportId = "0";

    /**
     * All list contents are computed here, so config flags read now stay fixed for the life of
     * this object; the dialog itself is only built by createShareDialog.
     */
    public NewShareAlertDialogRecyclerview(Context context, String newsTitle, int columnId, String columnName, String shareContent, String shareStyle, String sourceType, String shareUrl, String shareText, String newsId, String linkId, Bitmap imgShareBitmap, ShareCallback shareCallback) {
        this.context = context;
        this.newsId = newsId;
        this.linkId = linkId;
        this.columnId = columnId;
        this.columnName = columnName;
        this.newsTitle = newsTitle;
        this.shareUrl = shareUrl;

        // An empty shareContent is replaced by two string resources around a fixed client name;
        // shareMiniProgram repeats the same fallback.
        if (!StringUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        } else {
            this.shareContent = context.getResources().getString(R.string.share_left_text) + "新闻客户端" + context.getResources().getString(R.string.share_right_text);
        }
        this.shareStyle = shareStyle;
        this.shareText = shareText;
        this.sourceType = sourceType;
        this.posterBitmap = imgShareBitmap;
        this.shareCallback = shareCallback;

        // 由来源类型得出渠道类型
        if ("11".equals(sourceType)) {
            channelType = "4";
        } else if ("12".equals(sourceType)) {
            channelType = "3";
        } else if ("13".equals(sourceType)) {
            channelType = "5";
        } else if ("6".equals(sourceType)) {
            this.channelType = "2";
        } else {
            channelType = "1";
        }
        shareRoutes.clear();
        shareFunctions.clear();

        // The mini program route is added before the configured channels, so it leads the row
        // unless a card route later takes index 0. Source type "-1" never gets it.
        if (!"-1".equals(sourceType) && ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
            ShareRouteBean programWx = new ShareRouteBean(R.drawable.share_wx_program_icon, "微信小程序", shareUrl, shareText, newsTitle);
            shareRoutes.add(programWx);
        }
        ShareFunctionBean2 reportFun = new ShareFunctionBean2(R.drawable.report_article_icon, "举报", newsTitle);
        shareFunctions.add(reportFun);
        // Entries are separated by ";" and fields by ",". Field 0 is the name and field 2 the
        // enabled flag, so an entry with fewer than three fields throws
        // ArrayIndexOutOfBoundsException. Example: "微信好友,a,1;QQ,b,0" adds only the WeChat friend
        // route.
        String shareChannel = ReaderApplication.getInstace().configBean.ShareSetting.news_share_channel;
        String[] channels = shareChannel.split(";");
        for (int i = 0; i < channels.length; i++) {
            String s = channels[i];
            String[] channel = s.split(",");
            String channelName = channel[0];
            String channelId = channel[2];
            // Only entries flagged "1" are added. Matching uses contains in this order, so the
            // QQ空间 test must stay ahead of the plain QQ test, which that name also satisfies.
            if (channelId.equals("1")) {
                // Poster generation is left out when channelType is "5", even if it is configured.
                if (channelName.contains("生成海报") && !"5".equals(channelType)) {
                    ShareRouteBean posterShare = new ShareRouteBean(R.drawable.create_poster_icon, "生成海报", shareUrl, shareText, newsTitle);
                    shareRoutes.add(posterShare);
                } else if (channelName.contains("微信朋友圈")) {
                    ShareRouteBean Wxmoments = new ShareRouteBean(R.drawable.share_wechatmements, "微信朋友圈", shareUrl, shareText, newsTitle);
                    shareRoutes.add(Wxmoments);
                } else if (channelName.contains("微信好友")) {
                    ShareRouteBean WxFriend = new ShareRouteBean(R.drawable.share_wechat, "微信好友", shareUrl, shareText, newsTitle);
                    shareRoutes.add(WxFriend);
                } else if (channelName.contains("QQ空间")) {
                    ShareRouteBean qqZone = new ShareRouteBean(R.drawable.share_qzone, "QQ空间", shareUrl, shareText, newsTitle);
                    shareRoutes.add(qqZone);
                } else if (channelName.contains("QQ")) {
                    ShareRouteBean qq = new ShareRouteBean(R.drawable.share_qq, "QQ", shareUrl, shareText, newsTitle);
                    shareRoutes.add(qq);
                } else if (channelName.contains("新浪微博")) {
                    ShareRouteBean sina = new ShareRouteBean(R.drawable.share_sina, "新浪微博", shareUrl, shareText, newsTitle);
                    shareRoutes.add(sina);
                } else if (channelName.contains("短信")) {
                    ShareRouteBean shortMessage = new ShareRouteBean(R.drawable.share_message, "短信", shareUrl, shareText, newsTitle);
                    shareRoutes.add(shortMessage);
                } else if (channelName.contains("邮件")) {
                    ShareRouteBean email = new ShareRouteBean(R.drawable.dialog_email, "邮件", shareUrl, shareText, newsTitle);
                    shareRoutes.add(email);
                } else if (channelName.contains("复制链接")) {
                    // The copy-link bean receives newsId where the other routes receive shareText.
                    ShareRouteBean copyLink = new ShareRouteBean(R.drawable.logo_share_copylink, "复制链接", shareUrl, newsId, newsTitle);
                    shareRoutes.add(copyLink);
                }
            }
        }

        // 名片分享放在首位
        if ("4".equals(channelType) || "5".equals(channelType)) {
            ShareRouteBean card = new ShareRouteBean(R.drawable.share_idcard, "名片分享", shareUrl, shareText, newsTitle);
            shareRoutes.add(0, card);
        }
        // Share info starts with code "3"; showPosterDialog later resets it with "11".
        this.shareManager = ShareHelper.getInstance(this.context);
        shareManager.setShareInfo(columnName, newsId, shareStyle, "3");
    }

    /**
     * 生成海报
     */
    private void showPosterDialog() {
        ((BaseActivity) activity).posterAlertDialog = new PosterAlertDialog(context, activity, 2, newsId, shareStyle);
        ((BaseActivity) activity).posterAlertDialog.show();
        // The poster dialog is stored on the hosting BaseActivity, so activity must be a
        // BaseActivity or the casts throw. The download callbacks check that same field later.
        if (shareManager != null) {
            shareManager.setShareInfo(columnName, newsId, shareStyle, "11");
        }

        // The poster URL combines the sid from the common request parameters with sourceId, newsId
        // and channelType; the remaining arguments are empty strings.
        Map params = ApiUrls.commonParams();
        String shareCount = "";
        String sId = (String) params.get("sid");
        final String posterUrl = ApiUrls.sharePosterUrl(sId, sourceId, newsId + "", channelType, "", shareCount, "");

        String content = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        // The download runs asynchronously. The share panel is closed by onShareChannelSelected
        // right after this method returns, not by the download.
        ApiClient.getInstance().downloadFileToPath(
                context,
                posterUrl,
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final String filePath) {
                        // Success may arrive off the main thread, so loading is posted to the UI
                        // thread. It is skipped if the user has already closed the poster dialog.
                        if (context != null && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (((BaseActivity) activity).posterAlertDialog != null && ((BaseActivity) activity).posterAlertDialog.isShowing()) {
                                        ((BaseActivity) activity).posterAlertDialog.loadPoster(posterUrl, filePath);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onEmpty(String errorCode) {
                        // On an empty result, both the share panel and the poster dialog are
                        // closed after the toast.
                        ToastUtils.showShort("海报生成失败，请重试");
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                        if (((BaseActivity) activity).posterAlertDialog != null) {
                            ((BaseActivity) activity).posterAlertDialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * 分享到微信小程序
     */
    private void shareMiniProgram() {
        // The icon path is prepared from shareUrl, which is passed as both URL arguments.
        String imgPath = shareManager.prepareShareIcon(context, shareUrl, shareUrl);
        String agendaPath = "";
        // shareUrl2 is a fixed base string with its "api/" segment removed and a home page path
        // appended; it does not depend on the article.
        String shareUrl2 = "https://h5.newsapp.example/api/".replace("api/", "") + "/home_view?sid=demo";
        // The mini program page path depends on sourceType: "3", "6" and "10" get their own pages,
        // and every other type opens the detail page with id and title. Example: sourceType "6",
        // newsId "42", linkId "7" gives pages/liveDetail/index?fileId=42&linkId=7.
        if ("3".equals(sourceType)) {
            agendaPath = "pages/special/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("6".equals(sourceType)) {
            agendaPath = "pages/liveDetail/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("10".equals(sourceType)) {
            agendaPath = "pages/ePaperDetail/detail?articleID=" + newsId;
        } else {
            agendaPath = "pages/detail/detail?id=" + newsId + "&title=" + newsTitle;
        }

        if (StringUtils.isEmpty(shareContent)) {
            shareContent = context.getResources().getString(R.string.share_left_text) + "新闻客户端" + context.getResources().getString(R.string.share_right_text);
        }
        // A supplied ShareCallback takes over the whole share. Without one,
        // ShareHelper.shareArticle does it, also receiving the poster bitmap and a Column built
        // from this object's column id and name.
        if (shareCallback != null) {
            shareCallback.onShareMiniProgram(ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, agendaPath, shareUrl, imgPath, shareUrl2, shareContent, newsTitle);
        } else {
            Column curColumn = new Column();
            curColumn.columnId = columnId;
            curColumn.columnName = columnName;
            ShareHelper.shareArticle(context, ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId,
                    agendaPath, shareUrl, imgPath, shareUrl2, posterBitmap, shareContent, newsTitle, curColumn, "" + columnId);
        }
    }

    /**
     * 字体设置弹窗
     */
    private void showFontSizeDialog() {
        // The share panel is closed first so only the font panel shows. Both use the same layout;
        // here the two recyclers are hidden and the ruler is shown.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        final Dialog fontDialog = new Dialog(context, com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        fontDialog.setContentView(view);
        fontDialog.show();

        Window window = fontDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        fontDialog.getWindow().setBackgroundDrawableResource(com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = fontDialog.getWindow().getAttributes();
        // Sizing matches the share panel and updates dialogWidth, but adapters that already cached
        // an item width keep it.
        lp.width = ((int) (com.galvovex.qujing.ReaderApplication.getInstace().screenWidth * 0.95));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogWidth = lp.width;

        final TypefaceTextView cancle = (TypefaceTextView) view.findViewById(R.id.tv_cancle);
        final RecyclerView stRe = (RecyclerView) view.findViewById(R.id.recyclerview_shareroute);
        final RecyclerView fRe = (RecyclerView) view.findViewById(R.id.recyclerview_function);
        final BubbleSeekBar fontRuler = (BubbleSeekBar) view.findViewById(R.id.font_ruler_view);
        stRe.setVisibility(View.GONE);
        fRe.setVisibility(View.GONE);
        fontRuler.setVisibility(View.VISIBLE);

        CacheManager cm = CacheManager.getInstance(ReaderApplication.applicationContext);
        String fontSize = cm.getAsString("detailFontSize");
        // On the first opening from a news detail page with the ruler enabled, the stored size is
        // reset to the configured normal size and the static one-shot flag is cleared. Later
        // openings keep the stored choice.
        boolean isFirstToFontChange = fontRulerEnabled && fromNewsDetail && NewsDetailService.NewsDetailActivity.firstInFontChangeDialog;
        if (isFirstToFontChange) {
            NewsDetailService.NewsDetailActivity.firstInFontChangeDialog = false;
            fontSize = "" + ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
            cm.put("detailFontSize", fontSize);
        }
        // A missing or non-numeric stored value falls back to index 1. The ruler runs from 1 to 4,
        // one above the stored index 0 to 3, so a stored "2" starts the thumb at 3.
        int curFontSize = StringUtils.isNumeric(fontSize) ? Integer.valueOf(fontSize) : 1;
        fontRuler.getConfigBuilder()
                .min(1)
                .max(4)
                .progress(curFontSize + 1)
                .sectionCount(3)
                .trackColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .secondTrackColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .thumbColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .showSectionText()
                .sectionTextColor(Color.parseColor("#999999"))
                .sectionTextSize(18)
                .showThumbText()
                .touchToSeek()
                .thumbTextColor(Color.parseColor(!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                .thumbTextSize(18)
                .bubbleColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .bubbleTextSize(18)
                .showSectionMark()
                .seekStepSection()
                .autoAdjustSectionMark()
                .sectionTextPosition(2)
                .build();
        // A one-element array lets the anonymous listener keep the last handled value. Because it
        // starts at 0, below the ruler's minimum, the first selection is always handled and
        // repeats of the same position are ignored.
        final float[] lastProgress = {0};
        fontRuler.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void onProgressSelected(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (progressFloat == lastProgress[0]) {
                    return;
                } else {
                    lastProgress[0] = progressFloat;
                }
                // Progress maps back to an index by range: up to 1 gives 0, up to 2 gives 1, up to
                // 3 gives 2, anything higher gives 3. Example: progressFloat 3.0 gives index 2,
                // which is the value passed to fontSizeListener.
                int fontSize = 0;
                if (progressFloat <= 1) {
                    fontSize = 0;
                } else if (progressFloat > 1 && progressFloat <= 2) {
                    fontSize = 1;
                } else if (progressFloat > 2 && progressFloat <= 3) {
                    fontSize = 2;
                } else {
                    fontSize = 3;
                }
                String text = bubbleSeekBar.sectionTextArray[fontSize];
                if (fontSizeListener != null) {
                    fontSizeListener.onFontSizeChanged(fontSize);
                }
            }

            @Override
            public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontDialog.dismiss();
            }
        });
    }

    /**
     * 分享面板条目点击
     *
     * @param shareName 分享标题
     * @param shareType 条目名称
     */
    private void onShareChannelSelected(final String shareName, String shareType) {
        // Without privacy consent, every entry except font settings and copy link is gated. With a
        // BaseActivity host, the privacy dialog is shown and this selection is abandoned; SDK
        // setup runs later if the user agrees. With any other host, only a toast is shown and the
        // selection continues.
        if (!com.galvovex.qujing.ReaderApplication.getInstace().isAgreePrivacy
                && !shareType.contains("字体设置") && !shareType.contains("复制链接")) {
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showPrivacyDialog();
                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                    @Override
                    public void onPrivacyResult(boolean flag) {
                        ((BaseActivity) activity).materialPrivacyDialog = null;
                        if (flag) {
                            ((BaseActivity) activity).initSDKMethod();
                        }
                    }
                });
                return;
            } else {
                ToastUtils.showShort("请先同意隐私政策");
            }
        }

        // An empty shareText is filled from the news URL. This parses newsId with Integer.valueOf,
        // so a non-numeric id throws NumberFormatException here. The filled value stays in the
        // field for later selections.
        if (StringUtils.isEmpty(shareText)) shareText = shareManager.getNewsUrl(Integer.valueOf(newsId), context);
        // Platform shares and copy-link statistics receive this throwaway Column, which carries
        // only the column id and name.
        Column curColumn = new Column();
        curColumn.columnId = columnId;
        curColumn.columnName = columnName;
        shareManager.shareCount = sharePage;
        // Dispatch is on shareType, the item's display title; shareName is the bean's getTitle
        // value. Case labels must match the titles the list builders used exactly.
        switch (shareType) {
            case "微信好友":
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new Wechat(), newsId + "", curColumn);
                // Each tracked platform sends one news_share_click event with a JSON string naming
                // the platform, but only when the forced-statistics flag is set; mail and copy
                // link send none.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信\"}");
                }
                break;
            case "举报":
                if (shareDialog != null) shareDialog.dismiss();
                // The panel is dismissed before either report page starts. A pending report id
                // sends target "1" with that id; otherwise the article is reported with target
                // "2".
                if (hasPendingReport) {
                    openReportWithTarget("1", pendingReportId);
                    break;
                }
                openReportPage();
                break;
            case "微信朋友圈":
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new WechatMoments(), newsId + "", curColumn);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信朋友圈\"}");
                }
                break;
            case "新浪微博":
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"新浪\"}");
                }
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new SinaWeibo(), newsId + "", curColumn);
                break;
            case "名片分享":
                // Card sharing and poster generation both open the poster dialog; only the
                // statistics label differs.
                showPosterDialog();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"生成名片\"}");
                }
                break;
            case "生成海报":
                showPosterDialog();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"生成海报\"}");
                }
                break;
            case "QQ":
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new QQ(), newsId + "", curColumn);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ\"}");
                }
                break;
            case "QQ空间":
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new QZone(), newsId + "", curColumn);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ空间\"}");
                }
                break;
            case "邮件":
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new Email(), newsId + "", curColumn);
                break;
            case "短信":
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"短信\"}");
                }
                shareManager.shareToPlatform(shareContent, shareName, "", shareUrl, shareText, new ShortMessage(), newsId + "", curColumn);
                break;
            case "复制链接":
                // This local shareUrl shadows the field: the copied link is shareText, not the
                // field shareUrl.
                String shareUrl = shareText;
                String themePrefix = "";
                // With appShare switched on ("1"), the title is wrapped in the optional prefix and
                // suffix; otherwise it is shareName alone. Example: prefix "P", shareName "T",
                // suffix "S" gives "PTS".
                ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                    if (!StringUtils.isBlank(appShare.titlePrefix)) {
                        themePrefix = appShare.titlePrefix + shareName;
                    } else {
                        themePrefix = shareName;
                    }
                    if (!StringUtils.isBlank(appShare.titleSuffix)) {
                        themePrefix = themePrefix + appShare.titleSuffix;
                    }
                } else {
                    themePrefix = shareName;
                }

                boolean isSwitchCopyLinkWithTitle = ReaderApplication.getInstace().configBean.FenceSetting.copyLinkCarryTitle;
                // When copyLinkCarryTitle is on, the title and a newline precede the link, so the
                // clipboard gets "PTS", a newline, then shareText. Otherwise it gets just the
                // link.
                shareUrl = (isSwitchCopyLinkWithTitle ? (themePrefix + "\n") : "") + shareUrl;
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("新闻客户端", shareUrl);
                cm.setPrimaryClip(clipData);

                ToastUtils.showShort(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                // Copy link records statistics through trackShare instead of the news_share_click
                // upload used by the platform branches.
                StatisticsManager.getInstance().trackShare(-1, shareType, "" + newsId, curColumn.getColumnId() + "", curColumn.getColumnName(), themePrefix, shareText);
                break;
            case "拉黑":
                // Blocking needs a context and a logged-in user; a guest gets the one-key login
                // flow instead and nothing is blocked.
                if (this.context == null) break;
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(activity, this.context, null);
                    break;
                }
                AlertDialog alertDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                View view = LayoutInflater.from(this.context).inflate(R.layout.block_dialog_custom_view, null);
                builder.setView(view);
                alertDialog = builder.create();
                // Back presses cannot dismiss this dialog; only the cancel or ok buttons close it.
                alertDialog.setCancelable(false);

                LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent_layout);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView ok = (TextView) view.findViewById(R.id.ok);
                TextView content = (TextView) view.findViewById(R.id.content);
                TextView cancel = (TextView) view.findViewById(R.id.cancle);
                View line2 = view.findViewById(R.id.view2);
                ok.setTextColor(ReaderApplication.getInstace().dialogColor);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });

                cancel.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                title.setText("确定拉黑当前用户么？");
                content.setText("拉黑后，您和被拉黑用户将不能查看对方发布的任何内容和主页");

                // Confirming closes the dialog and blocks pendingReportId, which is "0" unless
                // setPendingReportId was called. On success, the hosting activity is finished.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        SocialFeedHelper socialFeedHelper = new SocialFeedHelper();
                        socialFeedHelper.blockUser(pendingReportId, "拉黑", new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String msg) {
                                ToastUtils.showShort(StringUtils.isBlank(msg) ? "拉黑成功" : msg);
                                if (activity != null) {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onEmpty(String msg) {
                                ToastUtils.showShort(StringUtils.isBlank(msg) ? "拉黑失败" : msg);
                            }
                        });
                    }
                });

                // Width is set to 80% of screen width, and the rounded dark or light background is
                // applied, both after the dialog is shown.
                alertDialog.show();

                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = (int) (com.galvovex.qujing.ReaderApplication.getInstace().screenWidth * 0.8);
                alertDialog.getWindow().setAttributes(lp);
                alertDialog.getWindow().setBackgroundDrawableResource(com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);

                break;
            case "微信小程序":
                shareMiniProgram();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statisticsPresenter == null) statisticsPresenter = new ClientInfoUploader();
                    statisticsPresenter.uploadClientInfo("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信小程序\"}");
                }
                break;
            case "字体设置":
                showFontSizeDialog();
                break;
            default:
                break;
        }

        // Poster entries skip updateShareChannel; every other entry, including report and font
        // settings, passes its title to ShareHelper.
        if (!shareType.equals("名片分享") && !shareType.equals("生成海报")) {
            if (shareManager != null) shareManager.updateShareChannel(shareType);
        }
        // The panel is closed after every entry. For report it was already dismissed above, and
        // for font settings showFontSizeDialog closed it.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Every entry except font settings and report posts a CodeTextHolder event with code 1000
        // and the title, including copy link and titles with no matching case.
        if (!shareType.contains("字体设置") && !shareType.contains("举报")) {
            BeanHolder.CodeTextHolder codeTextHolder = new BeanHolder.CodeTextHolder(1000, shareType, "share");
            EventBus.getDefault().post(codeTextHolder);
        }
    }

    /**
     * Reports the article itself: target "2" with newsId, plus the current target type, column id
     * and article title.
     */
    private void openReportPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", "2");
        bundle.putString("targetID", newsId);
        bundle.putString("targetType", reportTargetType);
        bundle.putString("columnID", reportColumnId);
        bundle.putString("reportTitle", newsTitle);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openReportPage, but with a caller-chosen target and id.
     */
    private void openReportWithTarget(String target, String targetId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        bundle.putString("targetID", targetId);
        bundle.putString("targetType", reportTargetType);
        bundle.putString("columnID", reportColumnId);
        bundle.putString("reportTitle", newsTitle);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismissListenerInterface();
    }

    public void setFontSizeListener(FontSizeChangeListener fontSizeListener) {
        this.fontSizeListener = fontSizeListener;
    }

    public interface FontSizeChangeListener {
        void onFontSizeChanged(int fontSize);
    }

    /**
     * 设置举报对象，举报时以此为目标
     *
     * @param reportId 举报对象id
     */
    public void setPendingReportId(String reportId) {
        this.pendingReportId = reportId;
        // After this call, the report entry targets this id and the block entry acts on it;
        // nothing resets the flag.
        hasPendingReport = true;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void showShareDialog() {
        // Does nothing until createShareDialog has built the dialog, or while it is already
        // showing. The dismiss callback reads dismissListener when the dialog closes, so the
        // listener may be set before or after this call.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismissListenerInterface();
                    }
                }
            });
            shareDialog.show();
        }
    }

    /**
     * 在功能栏首位加入字体设置
     */
    public void showFontSizeOption(boolean panel, boolean dataSet, FontSizeChangeListener fontSizeListener) {
        // showFontSizeDialog reads these two flags to decide the first-open reset. The entry goes
        // to index 0, and the function row is redrawn if it already exists.
        this.fontRulerEnabled = panel;
        this.fromNewsDetail = dataSet;
        setFontSizeListener(fontSizeListener);
        if (shareFunctions != null) {
            ShareFunctionBean2 fontSizeFun = new ShareFunctionBean2(R.drawable.dialog_font_size_change_icon, "字体设置", newsTitle);
            addShareFunction(fontSizeFun, 0);
            if (functionAdapter != null) {
                functionAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface ShareItemClickListener {
        void onItemClick(View view, int channelType, String channelName, String channelId, int position);
    }

    /**
     * Shared by both adapters: setItemClickListener on either one replaces this single field, so
     * the last listener set serves both rows.
     */
    ShareItemClickListener itemClickListener;

    public class shareDialogChannelAdapter extends RecyclerView.Adapter<shareDialogChannelAdapter.ViewHolder> {

        /**
         * Selects which outer list this adapter reads: 0 for shareRoutes, 1 for shareFunctions.
         */
        private int channelType = 0;// 0 分享渠道，1 功能
        /**
         * Computed on the first bind and reused for this adapter's lifetime.
         */
        private int itemWidth = 0;

        public shareDialogChannelAdapter(int channelType) {
            this.channelType = channelType;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String shareRouteTitle = "";
            int shareRouteImg = 0;
            // Items are read live from the outer lists, so edits appear after notifyDataSetChanged
            // without rebuilding the adapter.
            if (channelType == 0) {
                ShareRouteBean shareRouteBean = shareRoutes.get(position);
                shareRouteTitle = shareRouteBean.getShareRouteTitle();
                shareRouteImg = shareRouteBean.getShareRouteImg();
            } else if (channelType == 1) {
                ShareFunctionBean2 fn = shareFunctions.get(position);
                shareRouteTitle = fn.shareFunctioTitle;
                shareRouteImg = fn.shareFunctioImg;
            }

            final String title = shareRouteTitle;
            holder.share_name.setText(title);
            // Only dark mode overrides the layout's text colour.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.share_name.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }

            Glide.with(context).load(context.getResources().getDrawable(shareRouteImg)).centerCrop()
                    .into(holder.share_icon);
            // When the theme's gray flag is 1, the icon is turned grayscale.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.share_icon);
            }
            // Width is dialogWidth divided by 4.5, so four and a half items span the panel; for
            // example, 1026 px gives 228 px. createShareDialog sets dialogWidth before attaching
            // the adapters, so it is ready for the first bind.
            if (itemWidth == 0) {
                // 一屏显示4.5个
                double itemCount = 4.5;
                itemWidth = (int) (dialogWidth / itemCount);
            }
            ViewGroup.LayoutParams shareRecyclerParams = holder.parent_layout.getLayoutParams();
            shareRecyclerParams.width = itemWidth;
            holder.parent_layout.setLayoutParams(shareRecyclerParams);

            // The click passes getTitle as channelName and the display title as the id argument;
            // onShareChannelSelected receives them as shareName and shareType.
            final String channelName = channelType == 0 ? shareRoutes.get(position).getTitle() : shareFunctions.get(position).getTitle();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, channelType, channelName, title, position);
                    }
                }
            });
        }

        public void setItemClickListener(ShareItemClickListener itemClickListener) {
            // Writes the outer class's single listener field, not a per-adapter one.
            NewShareAlertDialogRecyclerview.this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            if (channelType == 0)
                return shareRoutes != null ? shareRoutes.size() : 0;
            else
                return shareFunctions != null ? shareFunctions.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.share_icon)
            CircleImageView share_icon;

            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the three annotated fields through the matching
                // ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public void addShareFunction(ShareFunctionBean2 bean2, int position) {
        // 超出范围时加在末尾
        if (position > shareFunctions.size()) {
            position = shareFunctions.size();
        }
        shareFunctions.add(position, bean2);
    }

    /**
     * 栏目页底部的分享提示框
     */
    public void showColumnShareDialog(final Activity bottomView, float offset, ImageView shareIcon) {
        // Rapid repeat taps are ignored.
        if (ClickGuard.isFastClick()) return;
        // The added offset is the bottom bar height for the current mode, minus bottom_scale_size
        // in dp, plus the status bar height, minus 10 dp. Example: bar 150 px, scale 60 px, status
        // bar 72 px and 10 dp as 30 px give 132 px added to offset.
        int percent = ReaderApplication.getInstace().configBean.TopNewSetting.bottom_scale_size;
        int alertPadding = 0;
        if (ReaderApplication.getInstace().olderVersion) {
            alertPadding = (int) bottomView.getResources().getDimension(R.dimen.bottom_columns_height_older)
                    - DensityUtils.dip2px(context, percent);
        } else {
            alertPadding = (int) bottomView.getResources().getDimension(R.dimen.bottom_columns_height_normal)
                    - DensityUtils.dip2px(context, percent);
        }
        int yOffset = alertPadding + StatusBarUtils2.getStatusBarHeight(bottomView) - DensityUtils.dip2px(context, 10.0F);
        float y = offset + yOffset;

        final View shareView = bottomView.getLayoutInflater().inflate(R.layout.alert_column_share_layout, null);
        final TopOffsetDialog dialog = new TopOffsetDialog(context, y, shareView, R.style.ColumnShareDialogTheme);
        dialog.setCancelable(true);
        dialog.show();

        final LinearLayout shareLayout = shareView.findViewById(R.id.shareLayout);
        LinearLayout bottomBg = shareView.findViewById(R.id.bottomBg);
        ImageView shareIcon2 = shareView.findViewById(R.id.shareIcon);
        TextView shareTile = shareView.findViewById(R.id.shareTitle);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, (float) 20.0));
        ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
        // A blank themeColor falls back to the config's theme colour. "#50" replaces "#" to add an
        // alpha byte; this only parses when that colour is a six-digit "#RRGGBB".
        gradientDrawable.setColor(ReaderApplication.getInstace().isOneKeyGray ? ReaderApplication.getInstace().dialogColor : Color.parseColor((!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color).replace("#", "#50")));
        shareLayout.setBackground(gradientDrawable);
        shareIcon2.setColorFilter(ReaderApplication.getInstace().dialogColor);
        shareTile.setTextColor(ReaderApplication.getInstace().dialogColor);

        // Tapping bottomBg closes the hint without sharing.
        bottomBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh panel with page code 13, hidden at first. The poster
                // route is removed from the shared list and the function row is hidden before the
                // panel shows. The removal persists for later panels from this object.
                createShareDialog(bottomView, false, 13);
                removeShareRoutes("生成海报");
                functionRecycler.setVisibility(View.GONE);
                showShareDialog();
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

    }

    /**
     * Records the host activity used by the poster, font and privacy paths. Each call replaces the
     * dialog, recyclers and adapters.
     */
    public void createShareDialog(Activity bottomView, boolean isShow, int sharePage) {
        activity = bottomView;
        this.sharePage = sharePage;
        View view = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        shareDialog = new Dialog(context, com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        shareDialog.setContentView(view);
        // Showing here skips the dismiss listener that showShareDialog attaches; pass false and
        // call showShareDialog to get it.
        if (isShow) {
            shareDialog.show();
        }

        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        shareDialog.getWindow().setBackgroundDrawableResource(com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = ((int) (com.galvovex.qujing.ReaderApplication.getInstace().screenWidth * 0.95));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Recorded before the adapters are created, so their first bind can derive the item width.
        dialogWidth = lp.width;

        final LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent_layout);
        final View splite = view.findViewById(R.id.splite_line);
        final TypefaceTextView cancle = (TypefaceTextView) view.findViewById(R.id.tv_cancle);
        shareRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_shareroute);
        functionRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_function);
        if (com.galvovex.qujing.ReaderApplication.getInstace().isDarkMode) {
            parent.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            cancle.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            splite.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
        }
        shareAdapter = new shareDialogChannelAdapter(0);
        shareRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        shareRecycler.setAdapter(shareAdapter);

        // Both rows route clicks to the same handler. Because the listener field is shared, the
        // registration on functionAdapter below replaces this one with an identical listener.
        shareAdapter.setItemClickListener(new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int channelType, String channelName, String channelId, int position) {
                onShareChannelSelected(channelName, channelId);
            }
        });

        functionAdapter = new shareDialogChannelAdapter(1);
        functionRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        functionRecycler.setAdapter(functionAdapter);
        functionAdapter.setItemClickListener(new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int channelType, String channelName, String channelId, int position) {
                onShareChannelSelected(channelName, channelId);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
    }

    /** Draws both rows again after their lists changed (the remove methods do not notify). */
    public void initShareItems() {
        if (shareAdapter != null) {
            shareAdapter.notifyDataSetChanged();
        }
        if (functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }
    }

    public Dialog getShareDialog() {
        return shareDialog;
    }

    public void hideShareRouteList() {
        // Needs createShareDialog first, since shareRecycler is null until then.
        shareRecycler.setVisibility(View.GONE);
    }

    /**
     * 按标题移除分享渠道
     */
    public void removeShareRoutes(String... shareRouteNames) {
        // Each match removes one route. While fewer removals than names have happened, setting i
        // to -1 restarts the scan at index 0; once the counts match, the scan continues from the
        // current index. Example: routes A, B, C with names A and C: A is removed at 0, the scan
        // restarts, then C is removed at 1.
        if (shareRoutes != null && shareRoutes.size() > 0) {
            int shareRouteSize = shareRouteNames.length;
            int deleteSize = 0;
            for (int i = 0; i < shareRoutes.size(); i++) {
                for (int j = 0; j < shareRouteNames.length; j++) {
                    String shareRouteName = shareRouteNames[j];
                    if (shareRoutes.get(i).getShareRouteTitle().equals(shareRouteName)) {
                        shareRoutes.remove(i);
                        deleteSize++;
                        // 未全部移除时从头重新查找
                        if (deleteSize != shareRouteSize) {
                            i = -1;
                        }
                        break;
                    }

                }
            }
        }
    }

    public void removeReportFunction() {
        if (shareFunctions != null && shareFunctions.size() > 0) {
            // Removes only the first function titled 举报, if any.
            for (int i = 0; i < shareFunctions.size(); i++) {
                String shareFunctioTitle = shareFunctions.get(i).shareFunctioTitle;
                if (shareFunctioTitle.equals("举报")) {
                    shareFunctions.remove(i);
                    break;
                }
            }
        }
    }

    public void removePosterRoute() {
        if (shareRoutes != null && shareRoutes.size() > 0) {
            // Removes only the first route titled 生成海报, if any.
            for (int i = 0; i < shareRoutes.size(); i++) {
                String id = shareRoutes.get(i).getShareRouteTitle();
                if (id.equals("生成海报")) {
                    shareRoutes.remove(i);
                    break;
                }
            }
        }
    }

    public void setColumnId(String columnId) {
        // Goes into the columnID extra of both report intents.
        reportColumnId = columnId;
    }

    public void setTargetType(String targetType) {
        // Goes into the targetType extra of both report intents.
        this.reportTargetType = targetType;
    }
}
