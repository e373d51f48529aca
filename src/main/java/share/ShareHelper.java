/*
 * Shares news content through ShareSDK and reports the outcome: one shared instance initialises
 * the SDK, builds share links, fills platform-specific share parameters and receives each
 * platform's result through the PlatformActionListener callbacks. Those callbacks do not act
 * directly; they pack the result into a Message and hand it through UIHandler to handleMessage,
 * which shows the toast, reports points and analytics and tells an embedded page about the
 * outcome. State is shared through fields: setShareInfo and shareToPlatform store the share's
 * title, source and link, recordShareResult derives the per-platform codes, and handleMessage
 * reads them and then clears shareUrl. Static helpers also show "leave the app" and WeChat mini
 * program dialogs and share straight to a mini program, reporting through sticky EventBus events
 * instead of the singleton's state.
 */
package share;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.AppInstallChecker;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.StoragePaths;
import analytics.UserInfoManager;
import analytics.WebViewUtils;

import app.event.report.EventReporter;

import account3.UserSession;

import storage.CacheManager;

import app.gray.Logger2;

import app.util4.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 分享工具：初始化分享SDK、发起分享并处理分享回调
 */
public class ShareHelper implements PlatformActionListener, Handler.Callback {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ShareHelper instance = null;
    /**
     * Context from the first getInstance call; later calls keep this one, and handleMessage and
     * shareToPlatform do nothing when it is null.
     */
    private Context context = null;
    private WebView webView;
    public String shareTitle;
    public String shareDesc;
    public String shareExtraOne;
    public String shareExtraTwo;
    public String shareChannel;
    public String shareSource;
    private String shareUrl;
    /**
     * Code sent to the page in the share notification; recordShareResult sets it, and a Facebook
     * share leaves the previous value in place.
     */
    private String shareTypeCode;

    //分享参数
    private int shareType = 1;
    /**
     * Platform label for analytics; stays "other" until recordShareResult matches WeChat, Moments,
     * QQ, QZone or Weibo.
     */
    private String platformTag = "other";
    public String articleId;
    public Column column;
    /**
     * Count passed as the first argument of every trackShare call made by recordShareResult.
     */
    public int shareCount = 0;

    private ShareHelper() {
    }

    private ShareHelper(Context context) {
        this.context = context;
        initShareSdk();
    }

    /**
     * The first caller's context creates the instance and runs initShareSdk once; every later call
     * returns that same object whatever context it passes.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Chooses a link template by shareTypeCode; a blank activeID falls back to newsId, so for code
     * "20" with no activeID the news id appears twice in the link. Codes "2" and "21" call
     * instance, so getInstance must already have run.
     */
    public static String buildShareUrl(String shareTypeCode, String newsId,
                                       String resourceID, String activeID, String platformName) {
        String url = "";
        if (StringUtils.isEmpty(activeID)) {
            activeID = newsId;
        }
        // Code "6" with newsId 34 gives base + "/live_detail?newsid=34_qjrb".
        if ("6".equals(shareTypeCode)) {
            url = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + newsId + "_qjrb";
        } else if ("2".equals(shareTypeCode)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric newsId, and the
            // exception leaves this method uncaught.
            url = instance.getNewsDetailUrl(Integer.valueOf(newsId));
        } else if ("3".equals(shareTypeCode)) {
            // The special page link also carries the detail style chosen in the app configuration.
            url = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + newsId + "_qjrb&columnStyle=" + ReaderApplication.getInstace().configBean.DetailsSetting.selectStyle;
        } else if ("4".equals(shareTypeCode)) {
            url = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_qjrb";
        } else if ("20".equals(shareTypeCode)) {
            String conn = "/";
            // Removing "api/" from the base gives the site root, so for activeID 12 and newsId 34
            // the result is ".../activeInfo/12_qjrb.html?newsid=34".
            url = "https://h5.newsapp.example/api/".replace("api/", "") + "activeInfo" + conn + activeID + "_qjrb.html?newsid=" + newsId;
        } else if ("21".equals(shareTypeCode)) {
            // Same link as code "2", built through getNewsDetailUrl.
            url = instance.getNewsDetailUrl(Integer.parseInt(newsId));
        } else if ("16".equals(shareTypeCode)) {
            String conn = "/";

            //uid
            String uid = ApiUrls.commonParams().get("uid");
            // The device id and uid come from the common request parameters, and the theme values
            // from the loaded configuration.
            HashMap<String, String> commonParams = ApiUrls.commonParams();
            // substring(1) drops the first character of themeColor, so "#D32F2F" is sent as
            // "D32F2F"; themeDark is "1" or "0" from the app's dark mode flag.
            url = "https://h5.newsapp.example/api/".replace("api/", "") + "politicsDetail" + conn + newsId + "_qjrb.html"
                    + "?deviceID=" + commonParams.get("deviceID") + "&thirdType=1,1&themeColor="
                    + ReaderApplication.getInstace().configresponse.theme.themeColor.substring(1, ReaderApplication.getInstace().configresponse.theme.themeColor.length())
                    + "&themeGray=" + ReaderApplication.getInstace().configresponse.theme.themeGray
                    + "&themeDark=" + (ReaderApplication.getInstace().isDarkMode ? "1" : "0") + "&uid=" + uid;
        } else if ("22".equals(shareTypeCode)) {

            // The image style is 1 when the three-image ratio setting contains "1.3", otherwise 2.
            int manyImgStyle = !ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 2 : 1;
            // For newsId 34, resourceID 7 and style 1 the path is "audioInfo/34_7_1_qjrb.html".
            url = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + newsId + "_" + resourceID + "_" + manyImgStyle + "_qjrb.html";
        } else {
            // Any other code, null included, falls back to the plain news detail link.
            url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_qjrb";
        }
        return url;
    }

    /**
     * 初始化SDK
     */
    private void initShareSdk() {

        // MobSDK is initialised only after the user has agreed to the privacy policy;
        // showLeaveAppDialog calls initSDKMethod once consent is given later.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            //隐私确认后才 初始化
            MobSDK.init(context.getApplicationContext());
        }

        //加载普通平台

        final Platform[][] listAll = {null};

        // The platform list is fetched off the calling thread; the one-slot array lets the
        // anonymous thread assign to a final local.
        new Thread() {
            @Override
            public void run() {
                listAll[0] = ShareSDK.getPlatformList();
            }
        }.start();

        // getPlatform can return null, so the Weibo SSO setting is applied only when the platform
        // is available.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (null != weibo) {
            weibo.SSOSetting(false);
        }

    }


    /**
     * 跳转 到 离开主程序弹窗
     *
     * @param context     上下文 将要跳转新页面的上下文
     * @param packageName 需跳转的 包名
     * @param displayName 需跳转的 名称
     */
    public static void showLeaveAppDialog(Context context, String packageName, String displayName) {
        // The dialog cannot be closed by touching outside it, so the user must pick one of the two
        // buttons.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.goto_mini_appview, false)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();
        // When the custom view cannot be obtained the dialog is neither filled in nor shown.
        final View mLayout = dialog.getView();
        if (mLayout != null) {
            final TextView title = (TextView) mLayout.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            TextPaint tp = title.getPaint();
            tp.setFakeBoldText(true);

            final TextView messageTxt = (TextView) mLayout.findViewById(R.id.mini_app_view_message);
            messageTxt.setText("即将离开悦读新闻\n打开" + displayName);

            final TextView positiveButton = (TextView) mLayout.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The install check reports through a callback; the app is launched by its
                    // package's launch intent only when it reports installed.
                    AppInstallChecker.checkShareAppInstalled(context, packageName, new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean isInstalled) {
                            if (isInstalled) {
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                                context.startActivity(intent);
                            } else {
                                // The toast covers two cases, the app missing or privacy not yet
                                // accepted, because the check reports false in both.
                                ToastUtils.show("未安装" + displayName + "，或未同意隐私政策");
                                // If consent is the problem and the dialog was opened from a
                                // BaseActivity, the privacy dialog is shown and its result handled
                                // here.
                                if (!ReaderApplication.getInstace().isAgreePrivacy && context instanceof BaseActivity) {
                                    ((BaseActivity) context).showPrivacyDialog();
                                    ((BaseActivity) context).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                                        @Override
                                        public void onPrivacyResult(boolean isAgreePrivacy) {
                                            ((BaseActivity) context).materialPrivacyDialog = null;
                                            // On agreement the SDKs are initialised and
                                            // permissions checked before the button is clicked
                                            // again, so the second install check runs with consent
                                            // given.
                                            if (isAgreePrivacy) {
                                                ((BaseActivity) context).initSDKMethod();
                                                ((BaseActivity) context).checkReadPhoneStatusPermissions();
                                                // performClick re-runs this same click handler,
                                                // repeating the install check and launch.
                                                positiveButton.performClick();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                    // The dialog is dismissed right after the check is started, whatever its
                    // outcome.
                    dialog.dismiss();
                }
            });

            TextView negativeButton = (TextView) mLayout.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * 进入微信小程序的弹窗
     *
     * @param context
     * @param tipBtnText 将要打开的名称，显示在弹窗提示语中
     * @param wxAppId    微信小程序的原始id
     * @param wxPath     小程序页面路径
     */
    public static void showWechatMiniProgramDialog(Activity fActivity, Context context,
                                                   String tipBtnText, String wxAppId, String wxPath) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.goto_mini_appview, false)
                .canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();
        final View mLayout = dialog.getView();

        if (mLayout != null) {
            final TextView title = (TextView) mLayout.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            TextPaint tp = title.getPaint();
            tp.setFakeBoldText(true);

            final TextView messageTxt = (TextView) mLayout.findViewById(R.id.mini_app_view_message);
            messageTxt.setText("即将离开悦读新闻\n打开" + tipBtnText);

            final TextView positiveButton = (TextView) mLayout.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the mini program through the app's own WeChat app id from
                        // configuration; wxAppId only names the mini program to open.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, ReaderApplication.getInstace().configBean.thirdParam.wechat.appId);

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = wxAppId; // 填小程序的原始id
                        req.path = wxPath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        // Always opens the released version of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                        ;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } catch (Exception e) {

                        // Any failure while building or sending the request is reported to the
                        // user as WeChat not being installed.
                        e.printStackTrace();
                        ToastUtils.show("尚未安装微信，请安装微信");
                    }

                    dialog.dismiss();
                }
            });

            android.widget.TextView negativeButton = (android.widget.TextView) mLayout.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * 微信小程序分享
     *
     * @param context
     * @param wxAppID
     * @param wxPath
     * @param thumbnail
     * @param shareAppIcon
     * @param shareUrl
     * @param thumbBitmap
     * @param shareContent
     * @param title
     * @param column
     * @param shareType
     */
    public static void shareArticle(Context context, String wxAppID, String wxPath, String thumbnail, String shareAppIcon
            , String shareUrl, Bitmap thumbBitmap, String shareContent, String title, Column column, String shareType) {
        // A blank content falls back to the resource strings placed around the app name.
        if (StringUtils.isBlank(shareContent)) {
            shareContent = context.getResources().getString(R.string.share_left_text) + "悦读新闻" + context.getResources().getString(R.string.share_right_text);
        }

        // When the mini program switch is off nothing is shared; a failed result with empty text
        // is still posted so listeners are not left waiting.
        if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {

            try {
                Platform.ShareParams wxReq = new Platform.ShareParams();
                wxReq.setTitle(title);
                wxReq.setText(shareContent);
                wxReq.setUrl(shareUrl);

                // 分享图片优先级：位图 > 网络图片 > 本地路径
                if (thumbBitmap != null) {
                    wxReq.setImageData(thumbBitmap);
                } else {
                    if (!StringUtils.isBlank(thumbnail)) {
                        wxReq.setImageUrl(thumbnail);
                    } else {
                        wxReq.setImagePath(shareAppIcon);
                    }
                }

                wxReq.setWxMiniProgramType(0);
                wxReq.setWxPath(wxPath);
                wxReq.setWxUserName(wxAppID);
                // Mini program fields name the program, the page path and request a share ticket
                // before the WeChat platform sends it.
                wxReq.setWxWithShareTicket(true);
                wxReq.setShareType(11);

                // The listener is a fresh anonymous object rather than this singleton, so results
                // skip handleMessage and its reporting and arrive only as sticky EventBus events.
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                if (null != weixin) {
                    weixin.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                            //微信小程序分享回调
                            if (platform != null) {
                                // Maps the platform name to the label used by the share
                                // statistics; the count is -1 and the third argument carries the
                                // caller's shareType.
                                if (ShortMessage.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "短信", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);
                                } else if (Email.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "邮箱", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);
                                } else if (Wechat.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "微信", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);

                                } else if (WechatMoments.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "微信朋友圈", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);

                                } else if (QQ.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "QQ", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);

                                } else if (QZone.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "QQ空间", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);

                                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "新浪微博", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);

                                } else if (Facebook.NAME.equals(platform.getName())) {
                                    StatisticsManager.getInstance().trackShare(-1, "Facebook", "" + shareType, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "",
                                            title, shareUrl);
                                }
                            }
                            Logger2.debug("ShareSDK", "onComplete ----> 分享成功");
                            // Posted as sticky so a subscriber registered after the share returns
                            // still receives the success flag and text.
                            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder4(true, context.getString(R.string.share_success)));
                        }

                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            Logger2.debug("ShareSDK", "onError ----> 分享失败" + throwable.getStackTrace().toString());
                            Logger2.debug("ShareSDK", "onError ----> 分享失败" + throwable.getMessage());
                            // Errors and cancellations both post a false flag and differ only in
                            // the resource text.
                            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder4(false, context.getString(R.string.share_error)));
                            throwable.getMessage();
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            Logger2.debug("ShareSDK", "onCancel ----> 分享取消");
                            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder4(false, context.getString(R.string.share_cancel)));
                        }
                    });
                    weixin.share(wxReq);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("尚未安装微信，请安装微信");
                EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder4(false, ""));
            }
        } else {
            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder4(false, ""));
        }
    }

    /**
     * 展示分享状态通知
     *
     * @param delay
     * @param text
     */
    private void showNotification(long delay, String text) {
        // Shows a status bar notice; any exception is swallowed, so a failed notice never
        // interrupts the share flow.
        try {
            NotificationManager nm = (NotificationManager)
                    context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling the same id first keeps only one share notice visible at a time.
            nm.cancel(165191050);

            long when = System.currentTimeMillis();
            final int icon = R.drawable.icon;
            final Notification notification = new Notification(icon, text, when);
            // FLAG_AUTO_CANCEL removes the notice when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            nm.notify(165191050, notification);
            // A positive delay schedules message 3 carrying the manager and id; handleMessage case
            // 3 then cancels the notice, 2000 ms later for the authorization notices.
            if (delay > 0) {
                final Message message = new Message();
                message.what = 3;
                message.obj = nm;
                message.arg1 = 165191050;
                // The delayed removal uses the Mob UIHandler and is scheduled only after privacy
                // consent; without it the notice stays until tapped or replaced.
                if (ReaderApplication.getInstace().isAgreePrivacy) {
                    //隐私确认后才 初始化
                    UIHandler.sendMessageDelayed(message, delay, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享弹窗
     * shareUrlString   不能为空
     * coverPicUrlString      不能为空
     */
    public static void showShareDialog(Activity activity, String shareUrlString, String coverPicUrlString, String desc, String title
            , int articleId, String categoryIdString, String categoryNameString) {

        // Both the link and the cover image are required; a blank one makes the method return
        // silently with no dialog.
        if (StringUtils.isBlank(shareUrlString) || StringUtils.isBlank(coverPicUrlString)) {
            return;
        }

        NewShareAlertDialogRecyclerview share = new NewShareAlertDialogRecyclerview(activity, shareUrlString, articleId, categoryNameString,
                desc, "9", "-1", categoryIdString,
                coverPicUrlString, "" + title, "" + title, null, null);

        // The dialog is created first so the poster and report entries exist when the next two
        // calls remove them.
        share.createShareDialog(activity, false, 10);
        share.removePosterRoute();
        share.removeReportFunction();
        share.showShareDialog();
    }

    public Account getAccount() {
        // The logged-in account is read back from the cached "login" JSON.
        CacheManager cm = CacheManager.getInstance(ReaderApplication.applicationContext);
        String loginJson = cm.getString("login");
        // Only whether the JSON exists is logged, never its content.
        Logger2.warn("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + (loginJson == null ? "null" : "***"));
        // A null, empty or all-whitespace entry means no account and returns null.
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(loginJson);
    }


    /**
     * 返回分享中的单独的icon图标
     *
     * @return
     */
    public String prepareShareIcon(Context context, String title, String shareContent) {
        // Returns the path of a freshly written share_icon.png when the title and content are both
        // empty or the configuration asks for the app icon only; otherwise returns null.
        String shareIconDir = "";
        String shareIconPath = "";
        //如果标题和内容都为空，或配置为仅使用应用图标，就使用应用图标
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(shareContent)
                || ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES")) {
            //如果app icon为空，则设置默认的分享icon
            shareIconDir = StoragePaths.appDir + "/share_image/";
            //判断是否有该Icon图片，没有就创建，有就更新
            shareIconPath = shareIconDir + "share_icon.png";
            File mShareIconFileDir = new File(shareIconDir);
            // mkdirs creates the whole share_image folder path when it is missing.
            mShareIconFileDir.mkdirs();

            File mShareIconFile = new File(shareIconPath);
            // Both branches write the same icon; an existing file is deleted and rewritten so it
            // follows the current icon setting.
            if (!mShareIconFile.exists()) {
                try {
                    mShareIconFile.createNewFile();
                    Bitmap shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    // The new share icon replaces the default app icon when the configuration
                    // enables it.
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mShareIconFile);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        shareIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The delete and recreate give an empty file before the current icon is
                    // written into it.
                    mShareIconFile.delete();
                    mShareIconFile.createNewFile();
                    Bitmap shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mShareIconFile);
                        shareIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            shareIconPath = null;
        }

        return shareIconPath;
    }


    /**
     * 获取分享的链接
     *
     * @param id
     * @return String
     */
    public String getNewsDetailUrl(int id) {
        // For id 34 the link is base + "/news_detail?newsid=34_qjrb".
        String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + id + "_qjrb";
        Logger2.info("shareUrl", "url: " + url);
        return url;
    }

    /**
     * 获取分享的链接
     *
     * @param id
     * @return String
     */
    public String getNewsUrl(int id, Context mContext) {
        // Builds the same link as getNewsDetailUrl.
        String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + id + "_qjrb";

        Logger2.info("shareUrl", "url: " + url);
        return url;
    }

    /**
     * 获取分享的新闻详情链接
     *
     * @param id
     * @param mContext
     * @param isAudio  视频的类型
     * @return
     */
    public String getDetailUrl(int id, Context mContext, int isAudio, int subId) {
        String url;
        // An isAudio of -1 selects the news page; any other value selects the video page keyed by
        // id and subId.
        if (isAudio == -1) {
            url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + id + "_qjrb";
        } else {
            url = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + id + "_" + subId + "_qjrb.html";
        }
        String conn = "&";
        // The ratio parameter is joined with "?" or "&" depending on whether the link already has
        // a query, so id 34 with subId 2 gives ".../detailsvd/34_2_qjrb.html?relPicRatio=...",
        // while the news page gets "&relPicRatio=...".
        if (!url.contains("?")) {
            conn = "?";
        }
        url += conn + "relPicRatio=" + StringUtils.getRelPicRatio();

        Logger2.info("shareUrl", "url: " + url);
        return url;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Context tc = context;
        // Without a stored context no resource strings can be read, so the message is dropped.
        if (tc == null) {
            return false;
        }

        String text;
        switch (msg.what) {
            case 1: {
                // 成功或者失败的提示语句
                text = String.valueOf(msg.obj);
                ToastUtils.show(text);
                // Reporting after the result only happens when share_integral_scene is 1; with 0
                // the same reports are sent when the share starts, in updateShareChannel,
                // shareToPlatform and shareImage.
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        // Extra value "11" skips the points event but still sends the article
                        // share analytics.
                        if (!"11".equals(shareExtraTwo)) {

                            if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 1) {
                                EventReporter.getInstance().sendEvent(shareSource, shareExtraOne, shareExtraTwo, shareChannel, null);
                            }
                        }
                        if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 1) {
                            AnalyticsTracker.getInstance().trackArticleShare(shareTitle, shareDesc, shareSource, platformTag, shareType, shareUrl);
                        }
                    } catch (Exception e) {
                    }
                }
                if (null != webView) {
                    //1:成功  0：失败 -1：取消
                    if (context.getString(R.string.share_success).equals(text)) {
                        // The page function receives a JSON built from the result code, the shared
                        // link and shareTypeCode.
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyJson(1, shareUrl, shareTypeCode) + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyJson(0, shareUrl, shareTypeCode) + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyJson(-1, shareUrl, shareTypeCode) + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                }
                // The link is cleared after every share result, so a later shareImage reports no
                // link unless shareToPlatform runs again.
                shareUrl = null;
            }
            break;

            case 2: {
                // 授权结果

                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        showNotification(2000, context.getString(R.string.auth_success));
                    }
                    break;
                    case 2: {
                        // 失败
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2000, "QQClientNotExistException");
                        } else {
                            showNotification(2000, context.getString(R.string.auth_error));
                        }
                    }
                    break;
                    case 3: {
                        // 取消
                        showNotification(2000, context.getString(R.string.auth_cancle));
                    }
                    break;
                }
            }
            break;
            case 3: {
                // Case 3 is the delayed removal scheduled by showNotification, with the manager in
                // obj and the notice id in arg1.
                Object nm = msg.obj;
                if (nm != null) {
                    ((NotificationManager) nm).cancel(msg.arg1);
                }
            }
            break;
        }
        return false;
    }

    /**
     * Maps the displayed platform name to a channel code; a name outside this list keeps the
     * previous channel.
     */
    public void updateShareChannel(String title) {
        if ("QQ空间".equals(title)) {
            this.shareChannel = "4";
        } else if ("QQ".equals(title)) {
            this.shareChannel = "3";
        } else if ("短信".equals(title)) {
            this.shareChannel = "6";
        } else if ("邮件".equals(title)) {
            this.shareChannel = "7";
        } else if ("微信朋友圈".equals(title)) {
            this.shareChannel = "2";
        } else if ("微信好友".equals(title)) {
            this.shareChannel = "1";
        } else if ("新浪微博".equals(title)) {
            this.shareChannel = "9";
        }
        // With share_integral_scene 0 the points event is sent as soon as the channel is chosen,
        // before any share result.
        if(ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0){
            EventReporter.getInstance().sendEvent(shareSource, shareExtraOne, shareExtraTwo, shareChannel, null);
        }
    }

    /**
     * Should be called before sharing, because handleMessage and the analytics calls read these
     * values when the result arrives.
     */
    public void setShareInfo(String shareDesc, String shareSource, String shareExtraOne, String shareExtraTwo) {
        this.shareDesc = shareDesc;
        this.shareSource = shareSource;
        this.shareExtraOne = shareExtraOne;
        this.shareExtraTwo = shareExtraTwo;
    }

    private boolean forceAuth = false;
    private String authSource = "";

    /**
     * @param forceAuth
     * @param authSource
     */
    public void setAuthInfo(boolean forceAuth, String authSource) {
        this.forceAuth = forceAuth;
        this.authSource = authSource;
    }

    private String shareSummary;

    /**
     * 根据分享平台设置分享参数，value 为 true 时记录分享统计
     *
     * @param platform
     */
    public void recordShareResult(Platform platform, boolean value) {
        // Fills the per-platform codes used by later reporting and records a share statistic only
        // when value is true; a null or unlisted platform leaves every field unchanged. QQ, for
        // example, gives type 3, channel "3", code "5" and tag "qq".
        if (null != platform) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                this.shareType = 5;
                this.shareChannel = "6";
                // The type codes here are kept apart from shareChannel and go to the page
                // notification in handleMessage.
                shareTypeCode = "7";
                this.platformTag = "other";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "短信", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (Email.NAME.equals(platform.getName())) {
                this.shareType = 5;
                this.shareChannel = "7";
                shareTypeCode = "6";

                this.platformTag = "other";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "邮箱", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (Wechat.NAME.equals(platform.getName())) {
                this.shareType = 1;
                this.shareChannel = "1";
                shareTypeCode = "2";

                this.platformTag = "wechat";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "微信", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                this.shareType = 2;
                this.shareChannel = "2";
                shareTypeCode = "1";

                this.platformTag = "moments";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "微信朋友圈", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (QQ.NAME.equals(platform.getName())) {
                this.shareType = 3;
                this.shareChannel = "3";
                shareTypeCode = "5";
                this.platformTag = "qq";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "QQ", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (QZone.NAME.equals(platform.getName())) {
                this.shareType = 3;
                this.shareChannel = "4";
                shareTypeCode = "4";

                this.platformTag = "qzone";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "QQ空间", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                this.shareType = 4;
                this.shareChannel = "5";
                shareTypeCode = "3";

                this.platformTag = "weibo";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "新浪微博", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            } else if (Facebook.NAME.equals(platform.getName())) {
                // Facebook sets no shareTypeCode, so the code left by the previous share is
                // reused.
                this.shareType = 5;
                this.shareChannel = "9";
                this.platformTag = "other";
                if (value) {
                    StatisticsManager.getInstance().trackShare(shareCount, "Facebook", "" + articleId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, shareUrl);
                }
            }
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Callbacks only translate the result into a Message; the work is done in handleMessage
        // through UIHandler.
        Logger2.warn("onCancel", "onCancel:" + action);
        Message msg = new Message();
        switch (action) {
            // A cancelled authorization sends a message with what still 0, which handleMessage
            // ignores.
            case Platform.ACTION_AUTHORIZING: {
                break;
            }
            case Platform.ACTION_SHARE: {
                // Cancelling still updates the platform codes, without counting a share, so the
                // page notification carries the right type code.
                recordShareResult(platform, false);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
            }
            break;
            default: {
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Logger2.warn("onCancel", "onComplete:" + action);
        Message msg = new Message();
        switch (action) {
            // Authorization success uses case 1, so it shows only a toast and no notice.
            case Platform.ACTION_AUTHORIZING: { // 授权结束
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_success);
            }
            break;
            case Platform.ACTION_SHARE: { // 分享结束
                // Codes are set and the share is counted before the message goes out, so
                // handleMessage reads this platform's values.
                recordShareResult(platform, true);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_success);
                // Points are committed only for a logged-in user whose account is still in the
                // cache.
                if (UserSession.loggedIn && getAccount() != null) {
                    UserInfoManager.getInstance().commitScore("4", shareSource + "");
                }
            }
            break;
            default: {
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger2.warn("onCancel", "onError:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING: {
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_error);
            }
            break;
            case Platform.ACTION_SHARE: {
                msg.what = 1;
                String name = platform.getName();
                // Any platform whose name contains "wechat" in any case gets the WeChat install
                // hint; others get a general install hint.
                if (!StringUtils.isEmpty(name) && name.toLowerCase().contains("wechat")) {
                    msg.obj = "尚未安装微信，请安装微信";
                } else {
                    msg.obj = "分享失败，请确认是否已安装该应用";
                }
            }
            break;
            default: {
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Builds and sends a link share for one platform, storing the share state that
     * recordShareResult, handleMessage and the analytics calls read afterwards.
     */
    public void shareToPlatform(String descriptin, String title, String thumPath, String thumbPathSinaWeibo, String shareUrl, Platform platform, String articleIdString, Column column) {

        // A description containing this client tag text is treated as empty and refilled below.
        if (descriptin.contains("》 新闻客户端")) {
            descriptin = "";
        }
        ConfigResponse.appShareBean appShareBean = ((ThemeData) ReaderApplication.applicationContext).configresponse.theme.appShare;
        if (appShareBean != null) {
            // With sharing rules switched on, the configured prefix and suffix wrap the title.
            if ("1".equals(appShareBean.appShareSwitch)) {
                if (!StringUtils.isEmpty(appShareBean.titlePrefix)) {
                    title = appShareBean.titlePrefix + title;
                }
                if (!StringUtils.isEmpty(appShareBean.titleSuffix)) {
                    title += appShareBean.titleSuffix;
                }

                // Abstract type "1" always uses the configured summary, or three spaces when it is
                // empty; any other type uses the summary only to fill an empty description.
                if ("1".equals(appShareBean.showAbstractType)) {
                    if (!StringUtils.isEmpty(appShareBean.summary)) {
                        descriptin = appShareBean.summary;

                    } else {

                        descriptin = "   ";
                    }

                } else {

                    if (StringUtils.isEmpty(descriptin)) {
                        descriptin = appShareBean.summary;
                    }
                }

                // A configured thumbnail replaces the network image and clears the local one, so
                // every platform below shares that image.
                if (!StringUtils.isEmpty(appShareBean.thumbnail)) {
                    thumbPathSinaWeibo = appShareBean.thumbnail;
                    thumPath = "";
                }


            }

        }

        // Weibo puts everything in one text, so the title takes the description here and the link
        // further down.
        boolean isWeiboShare = SinaWeibo.NAME.equals(platform.getName());

        if (isWeiboShare) {
            title = title + " " + descriptin;
        }

        String conn = "&";
        // The ratio parameter is added only to this app's "qjrb" links and not to subscription
        // detail links; ".../news_detail?newsid=34_qjrb" becomes
        // ".../news_detail?newsid=34_qjrb&relPicRatio=...".
        if (shareUrl.contains("qjrb") && !shareUrl.contains("subDetail?subID=")) {
            if (!shareUrl.contains("?")) {
                conn = "?";
            }
            shareUrl += conn + "relPicRatio=" + StringUtils.getRelPicRatio();
        }
        // Stored before the context check, so these values change even when nothing is shared.
        this.column = column;
        this.articleId = articleIdString;
        this.shareTitle = title;
        this.shareSummary = descriptin;
        this.shareUrl = shareUrl;

        if (context == null) {
            return;
        }

        if (thumPath == null) {
            thumPath = "";
        }

        // A blank description is replaced by six spaces, and the stored summary follows it.
        if (StringUtils.isBlank(descriptin)) {
            descriptin = "      ";
            this.shareSummary = descriptin;

        }

        // A missing title, or the literal text "null" in any case, stops the share with a toast.
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }

        // Only the shared title is cut to 100 characters; shareTitle keeps the untruncated text.
        if (title.length() > 100) {
            title = title.substring(0, 100);
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);

        // Writes the same share_icon.png as prepareShareIcon, here chosen when both thumbnails are
        // empty or only the app icon is allowed, and attaches it as the local image.
        if (TextUtils.isEmpty(thumPath)
                && TextUtils.isEmpty(thumbPathSinaWeibo)
                || ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES")) {
            //如果app icon为空，则设置默认的分享icon
            String shareIconDir = StoragePaths.appDir + "/share_image/";
            //判断是否有该Icon图片，没有就创建，有就更新
            String shareIconPath = shareIconDir + "share_icon.png";
            File mShareIconFileDir = new File(shareIconDir);
            mShareIconFileDir.mkdirs();

            File mShareIconFile = new File(shareIconPath);
            if (!mShareIconFile.exists()) {
                try {
                    mShareIconFile.createNewFile();
                    Bitmap shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mShareIconFile);
                        shareIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mShareIconFile.delete();
                    mShareIconFile.createNewFile();
                    Bitmap shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        shareIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mShareIconFile);
                        shareIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sp.setImagePath(shareIconPath);
        }

        String platformName = platform.getName();
        // A QZone share with a blank description sends the title as its text; otherwise title and
        // text are set apart, with the link on the title.
        if (QZone.NAME.equals(platformName)) {

            if (StringUtils.isBlank(descriptin)) {
                sp.setText(title);
            } else {
                sp.setTitle(title);
                sp.setText(descriptin);
            }
            sp.setTitleUrl(shareUrl);
            sp.setSite("悦读新闻");
            sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
            if (!TextUtils.isEmpty(thumbPathSinaWeibo)) {
                sp.setImageUrl(thumbPathSinaWeibo);
            }
        }
        if (QQ.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(descriptin);
            sp.setTitleUrl(shareUrl);
            if (!TextUtils.isEmpty(thumbPathSinaWeibo)) {

                sp.setImageUrl(thumbPathSinaWeibo);
            }

        }

        // The Weibo text is the title, which already holds the description, followed by the link.
        if (isWeiboShare) {

            sp.setText(title + " " + shareUrl);

            if (!TextUtils.isEmpty(thumbPathSinaWeibo)) {

                sp.setImageUrl(thumbPathSinaWeibo);
            }
        }

        String weChatPlatformName = Wechat.NAME;
        // Email and SMS send the link as their text and clear any image URL.
        if (Email.NAME.equals(platformName)) {
            sp.setText(shareUrl);
            sp.setImageUrl(null);
        }
        if (ShortMessage.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(shareUrl);
            sp.setImageUrl(null);
        }
        if (weChatPlatformName.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(descriptin);
            if (!TextUtils.isEmpty(thumbPathSinaWeibo)) {
                sp.setImageUrl(thumbPathSinaWeibo);
            }
        }
        String weChatPlatformNameFriend = WechatMoments.NAME;
        //判断分享的平台是哪个
        if (weChatPlatformNameFriend.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(descriptin);
            if (!TextUtils.isEmpty(thumbPathSinaWeibo)) {
                sp.setImageUrl(thumbPathSinaWeibo);
            }
        }
        // Both WeChat targets carry the link through setUrl; the other platforms get it in the
        // title URL or the text.
        if (weChatPlatformName.equals(platformName) || weChatPlatformNameFriend.equals(platformName)) {
            sp.setShareType(4);
            sp.setUrl(shareUrl);
        }

        // Registering this instance sends the result to onComplete, onError or onCancel.
        platform.setPlatformActionListener(this);
        platform.share(sp);

        // With share_integral_scene 0 the share is counted as soon as share is called, before its
        // result; recordShareResult runs first so the tracker sees this platform's shareType.
        if(ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0) {
            recordShareResult(platform, true);
            AnalyticsTracker.getInstance().trackArticleShare(title, shareDesc, shareSource, platformTag, this.shareType, this.shareUrl);
        }

    }


    public void shareImage(String imageUrl, String imagePath, Platform platform) {
        // Nothing is shared when both the image URL and the local path are blank.
        if (StringUtils.isBlank(imageUrl) && StringUtils.isBlank(imagePath)) {

            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(2);

        // A network image is preferred; the local path is used only when the URL is blank.
        if (!StringUtils.isBlank(imageUrl)) {
            //使用网络图片设置分享图片
            sp.setImageUrl(imageUrl);
        } else {
            //使用本地路径设置
            sp.setImagePath(imagePath);
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);

        // The immediate report reuses the title and link stored by the last shareToPlatform, or a
        // cleared link after handleMessage has run.
        if(ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0) {
            recordShareResult(platform, true);
            AnalyticsTracker.getInstance().trackArticleShare(shareTitle, shareDesc, shareSource, platformTag, this.shareType, shareUrl);
        }
    }

}
