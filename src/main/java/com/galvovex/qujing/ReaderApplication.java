/*
 * Acts as the process-wide Application object; other code reaches it through the static
 * getInstace() and reads its public fields as shared app state. onCreate first stores the instance
 * and the cache, then restores the privacy-consent flag and builds configBean from the config.json
 * asset. It then starts third-party SDKs; several start only after consent and some only in the
 * main process. The init methods repeat the consent check and read configBean sections, which
 * initConfigBean fills with empty beans when they are missing. Permission requests go through
 * checkPrivacyAndStartPermissionRequest, which shows the privacy dialog first while consent is
 * still missing.
 */
package com.galvovex.qujing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.account.WxThirdPartyAuth;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.callback.ResultCallback;
import app.crypto.BaoliaoUploader;
import topic.OssUploader;
import audioplayer.CastAudioPlayer;
import account3.UserSession;
import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.LocationHelper;
import analytics.StoragePaths;
import analytics.UserInfoManager;
import download.DownloadManager2;
import ar.ixletra.FileUtils;
import app.util4.ToastUtils;
import crash.CrashCallback;
import storage.CacheManager;
import app.gray.DeviceCheck;
import app.gray.Logger2;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.aliyun.TigerTally.TigerTallyAPI;
import com.galvovex.common.widget.LibLibrary;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.ActivityStack;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseWebview;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.hybrid.HybridManager;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.ConfigDecryptor;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.beans.IPLBSAddressBean;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.welcome.ui.SplashActivity;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.shuwen.analytics.SHWAnalytics;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.zxy.recovery.core.Recovery;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends MobApplication {

    /**
     * Passed to ConfigDecryptor.decrypt by initConfigBean when the config asset does not contain
     * the quoted package name.
     */
    private static final String KEY = "YOUR_CONFIG_DECRYPT_KEY";
    private static String logTag = "ReaderApplication";
    /**
     * Assigned at the start of onCreate and returned by getInstace(), so it is null until onCreate
     * runs.
     */
    public static ReaderApplication applicationContext = null;
    public static boolean isManualFlush = false;//是否人为操作刷新
    public static int siteid = 1;// 站点代码
    public static int homeCurrentLocationId = 0;
    public static volatile IPLBSAddressBean iplbsAddressBean;

    /**
     * moblink传过来的场景值
     */
    public Scene mobSceneData = null;
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;

    public String soCialAuditType;
    public CacheManager mAcacheAudioDownloadArgs;
    public DownloadManager2 downloadManager;
    public int screenWidth, screenHeight;
    public HashMap<String, BaseWebview> mapFragments = new HashMap<>();
    public int webNum = -1;
    public String appJNIStr = "";
    public String socialModuleName = "";
    public int currentPlayingAudioType = -1;
    public boolean initedAlitiger = false;
    /**
     * 是否已同意隐私政策
     */
    public boolean isAgreePrivacy = false;
    //判断个推是否初始化
    public boolean isInitedSDK_GeTui = false;
    /**
     * 判断是否已经统计初始化过sdk
     */
    public boolean isInitedSDK = false;
    /**
     * 判断是否已经授权
     */
    public String isPprove;

    public volatile boolean currentIsLoginPage = false;// 当前页面是否是登录页面
    public boolean isNeedLoginIntoApp = false;// 用来做强制弹出登录页面

    public volatile int screenDensityDpi = 450;
    public volatile float screenDensity = 2;
    public volatile float systemFontScale = 1f;
    public String ip, city, district, province, nation;
    public String appVersionName;
    public int dialogColor = 0; // 弹窗颜色
    public int iconColor = 0; // 图标颜色
    /**
     * Chosen once in onCreate, from the configured font asset or a default face, and returned by
     * getTypeface.
     */
    private Typeface typeface;
    public CityUtils locationUtil;
    public String deviceIDSource; // 设备ID来源
    public String inviteCode;//邀请码
    public String inviteOriginCode;

    public int unReadSystemCount = 0, unReadAllCount = 0, unReadCommentCount = 0;
    public boolean isOneKeyGray = false;//一键灰化

    public boolean isAgreeWifiLoadPic = true;//是否允许非wifi状态下加载图片

    public String continueToTheAiPage = "";
    public int continueToTheAiLv1ColumnID = -1;
    /**
     * Counts the extra TigerTallyAPI.init attempts made by initAliTigerTally. Nothing here resets
     * it, so the retries are used up across all calls.
     */
    private int aliTigerRetryCount = 0;
    public volatile boolean initedShuwenSDK = false;
    public ConfigBean configBean;
    /**
     * Read from OverallSetting.isAllTextBold in onCreate. The value "0" selects the bold default
     * face.
     */
    private String allTextBold = "1";
    public volatile boolean isMonitorTimerFinished = false;//是否后台定时器已结束
    public volatile boolean isMonitorTimerFronmBackground = false;
    public volatile boolean isFoldScreen = false;//是否是折叠屏
    public volatile boolean olderVersion = false;
    /**
     * Each flag is set before its UMConfigure call runs, so preInit and init are each tried at
     * most once, even when they throw.
     */
    private volatile boolean umengPreInited = false;//是否已预初始化友盟sdk
    private volatile boolean umengInited = false;//是否已初始化友盟sdk

    public String mallUrl;//商城url
    public ConfigResponse configresponse;
    public volatile boolean isExistsHome = false;// 首页页面是否存在
    public volatile boolean isExistsSportNavigationPage = false;
    public volatile boolean isExistsSportHomePage = false;
    public HomeActivityNew homeActivityNew;
    public volatile boolean is_downloading_newversion = false;//是否在下载新版本
    public boolean isSavedInstanceStateData = false;

    /**
     * 缓存
     */
    public CacheManager mCache;
    public BaseWebview mWebView;
    public boolean onKeyDown = false;
    public boolean isFirstOpen = false;
    public boolean isFirstapplinkOpen = false;
    public boolean permissionDetailsIsDestory = true;
    public String configUrl;
    public int thisColumnID = 0;
    public boolean isOpenWebView = false;
    public boolean isMoblink = false;
    public int isMoblinkSplash = 0;
    public boolean isInitSuccessMob = false;
    public String theParentColumnName;
    public HashMap<String, String> audioMapData = null;
    public HashMap<String, Boolean> advMap = new HashMap<>();
    public List<AlertDialog> AdvalertDialog = new ArrayList<>();
    public List<Integer> AdvalertDialogCid = new ArrayList<>();
    public BaoliaoUploader baoliaoPresenterIml;
    public OssUploader compressUploadImagesPresenterIml;
    public AudioService.AudioBinder audioBinder;
    public String publishDeclare;
    public String createDeclare;
    public String normalThemeColor;
    public String darkThemeColor;
    public boolean isRegisterNetworkFlag = false;
    public String memberCenterServer;
    public String privateText, privateTitle, privateUpdateVersion;
    public volatile boolean isDarkMode = false;
    public int staBarHeight;//状态栏高度
    public boolean isZoom = false;//是否开启放大功能
    public String preparLoadMaileJifenUrl;
    public String closeAppContent, closeAppTitle;
    public boolean isUpdate;//自动更新是否显示
    public String pnvsAndroidEncryptNew;
    public String pnvsStatus;
    /**
     * 是否首次回到前台
     */
    private boolean isFirstResume = true;
    public boolean fromMaileJiFenLoginLoad;

    public int  bannerBottomOnScreenY=1;
    public int  bannerHeight=1;

    public boolean userNewHome=true;
    public int followBannerScrollIndex=-1;
    public boolean bannerInWindowsVisiable=false;
    //实现跟随Banner变色的tag和color映射
    public HashMap<String,Integer> fllowBannerBgColorMap=new HashMap<>();

    //是否已经从服务器获取了最新的栏目列表
    public boolean hasRecColumn=false;

    public volatile boolean downloadedTemplate=false;

    public Fragment linkColumnFragment=null;
    //是否处于画中画模式
    public boolean isInPictureInPictureMode;
    /**
     * 首页toolbar的顶部高度
     */
    public int homeToolbarTopHeight = 0;

    /**
     * Sets up crash recovery to restart at HomeActivityNew or HomeActivity, depending on
     * userNewHome, and sends each crash-detail callback to the crash log tag. It is called only
     * from onCreate, when FenceSetting.openCrash is set.
     */
    private void initCrashRecovery() {
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(userNewHome?HomeActivityNew. class:HomeActivity.class)
                .recoverEnabled(true)
                .callback(new CrashCallback() {
                    @Override
                    public void onStackTrace(String stackTrace) {
                        Logger2.info("crash", "stackTrace:" + stackTrace);
                    }

                    @Override
                    public void onCause(String cause) {
                        Logger2.info("crash", "cause:" + cause);
                    }

                    @Override
                    public void onException(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
                        Logger2.info("crash","exception:" + throwExceptionType + "---throwClassName:" + throwClassName +"---throwMethodName:" + throwMethodName +"---throwLineNumber:" + throwLineNumber);
                    }

                    @Override
                    public void onThrowable(Throwable throwable) {
                        Logger2.info("crash", "throwable:" + throwable.getMessage());
                    }
                })
                .silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .init(this);
    }

    /**
     * Receives the final outcome of checkPrivacyAndStartPermissionRequest: false on denial,
     * otherwise the value the permission dialog reported.
     */
    public static interface PermissionResultListener {
        public void onPermissionResult(boolean isSuccess);
    }

    public static interface BannerVisibilityListener {
        public void onVisibilityChanged(int visibility);
    }

    /**
     * This field is static, so the instance setter below replaces one listener shared by all
     * callers.
     */
    public static BannerVisibilityListener banneronWindowVisibilityChangedListener;

    public void setBanneronWindowVisibilityChangedListener(BannerVisibilityListener banneronWindowVisibilityChangedListener) {
        this.banneronWindowVisibilityChangedListener = banneronWindowVisibilityChangedListener;
    }


    /**
     * Runs a permission request and puts the privacy dialog first when consent is missing. Without
     * consent, the request waits in a PrivacyPermissionCallback and the permission dialog appears
     * only after the user agrees. With consent, the dialog is shown at once. A null activity drops
     * the request without calling the listener.
     */
    public void checkPrivacyAndStartPermissionRequest(final BaseActivity activity, final String permission, final PermissionResultListener listener, final String... permissions) {
        if (activity == null) return;
        if (!getInstace().isAgreePrivacy) {
            activity.setmOnPrivacyClickListener(new PrivacyPermissionCallback(this, activity, permission, listener, permissions));
            activity.showPrivacyDialog();
        } else {
            // Handles results the same way as PermissionResultCallback. Denial calls
            // onPermissionsGoSetting and then reports false, success forwards the dialog's value,
            // and onStart and onEmpty do nothing.
            activity.showPermissionDialog(permission, new ResultCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPermissionDenied(Boolean data) {
                    activity.onPermissionsGoSetting(permission);
                    if (listener != null)
                        listener.onPermissionResult(false);
                }

                @Override
                public void onSuccess(Boolean data) {
                    if (listener != null)
                        listener.onPermissionResult(data);
                }

                @Override
                public void onEmpty(Boolean data) {
                }
            }, permissions);
        }
    }

    /**
     * Static like the banner listener; setFollowBannerScroll overwrites the one shared instance.
     */
    public static FollowBannerScrollListener followBannerScroll;

    public interface FollowBannerScrollListener {
        void onBannerScroll(String tag, int oldTop, int bottomY, boolean isFromHeadView);
    }

    public void setFollowBannerScroll(FollowBannerScrollListener followBannerScroll1) {
        this.followBannerScroll = followBannerScroll1;
    }

    /**
     * On API 28 and above, and only after consent, gives each non-main process its own WebView
     * data directory and clears a stale lock file. For a process named pkg:remote in package pkg,
     * the suffix is pkg:remote and the lock checked is app_webview_pkg:remote/webview_data.lock.
     * In the main process the suffix stays empty and app_webview/webview_data.lock is checked.
     */
    public void initWebViewDataDirectory(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAgreePrivacy){
            try{
                String suffix = "";
                String processName = getProcessName(context);
                // A null or empty process name also differs from the package name; such a process
                // falls back to the package name as its suffix.
                if (!TextUtils.equals(context.getPackageName(), processName)) {
                    //非主进程使用单独的WebView数据目录
                    if (TextUtils.isEmpty(processName)) {
                        suffix = context.getPackageName();
                    } else {
                        suffix = processName;
                    }
                    if (!StringUtils.isBlank(suffix)) {
                        WebView.setDataDirectorySuffix(suffix);
                        // WebView names the suffixed directory app_webview_ plus the suffix, so
                        // the underscore is added only to build the matching lock path.
                        suffix = "_" + suffix;
                    }
                }
                clearWebViewLock(context, suffix);
            }catch (Exception e){
                // setDataDirectorySuffix throws IllegalStateException once a WebView has been used
                // in the process. That error and any file errors are only logged.
                e.printStackTrace();
            }
        }
    }
    /**
     * Submits score action "16" for the column only when the session is logged in and a cached
     * account parses. logName goes only to the log.
     */
    public void commitColumnJiFenBehavior(String columnName, String logName) {
        if (UserSession.loggedIn && getAccountInfo() != null) {
            Logger2.warn(logTag, logTag + "-JifenBehaviorService-栏目积分," + logName);
            UserInfoManager.getInstance().commitScore("16", columnName);
        }
    }

    public void computeUnReadCount(AccountBaseInfo.InteractionEntity entity) {
    }

    /**
     * Builds configBean from the asset on first access if onCreate has not done so yet.
     */
    public ConfigBean getConfigBean() {
        if (configBean == null) {
            initConfigBean();
        }
        return configBean;
    }

    public void initAdvSDK() {
    }

    /**
     * True when the text matches the configured theme colour exactly, or parses to the same colour
     * as the theme_color resource; for example "#FF0000" matches a resource value of 0xFFFF0000.
     * Blank text returns false first. Color.parseColor throws IllegalArgumentException for text it
     * cannot parse.
     */
    public boolean isThemeColor(String color) {
        if (StringUtils.isBlank(color)) return false;
        return color.equals(configBean.OverallSetting.theme_color) || getResources().getColor(R.color.theme_color) == Color.parseColor(color);
    }

    /**
     * Reports process end to MobclickAgent only after consent, calls finishAll on ActivityStack,
     * then ends the VM with System.exit(0), so nothing after this call runs.
     */
    public void exitApp() {
        try {
            if (isAgreePrivacy) {
                MobclickAgent.onKillProcess(applicationContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.getInstance().finishAll();//退出栈中所有Activity
        System.exit(0);
    }

    /**
     * 检查WebView数据目录锁,锁被占用时删除锁文件
     * @param context
     * @param spec
     */
    @TargetApi(28)
    private void clearWebViewLock(Context context, String spec) {
        // Builds the lock path from the suffix passed by initWebViewDataDirectory; an empty spec
        // points at the main process directory.
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + spec + "/webview_data.lock";
        File file = new File(path);
        if (file.exists()) {
            try {
                // tryLock returns null when another process holds the lock; the file is then
                // deleted and the outcome reported. If this process can take the lock, it releases
                // it at once and keeps the file.
                FileLock lock = new RandomAccessFile(file, "rw").getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    StoragePaths.reportDeleteResult(file, file.delete());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any error the file is still deleted if it exists. The reported result is
                // false when the file is already gone.
                StoragePaths.reportDeleteResult(file, file.exists()?file.delete():false);
                e.printStackTrace();
            }
        }
    }

    // 客户端统计
    public void initFounderSDK(String appKey) {
        if (!isAgreePrivacy) return;
        // The outer test passes on a non-blank appKey or the open_guangxiyun_maidian flag, but
        // SensorsDataAPI starts only when that flag is false. So appKey "abc" with the flag false
        // starts it, and any key with the flag true does nothing.
        if (!StringUtils.isBlank(appKey) || getInstace().configBean.FenceSetting.open_guangxiyun_maidian) {
            // The uid common request parameter becomes the analytics user id.
            String userId = ApiUrls.commonParams().get("uid");
            if (!configBean.FenceSetting.open_guangxiyun_maidian) {
                SensorsDataAPI.initSDK(appKey, this, null, userId, null, false, false);
            }
        }
    }


    public void initXiaoETongSDK() {

        // If consent is missing, open_xiaoetong_sdk is off, or configresponse has no xiaoe
        // section, sensitive APIs are disabled and init is skipped. Otherwise XiaoEWeb starts with
        // the X5 WebView type and logging off. configresponse must already be loaded for the SDK
        // to start.
        if (!isAgreePrivacy || !configBean.FenceSetting.open_xiaoetong_sdk || configresponse == null || configresponse.getXiaoe() == null) {
            XiaoEWeb.disableSensitiveApi();
            return;
        }
        XiaoEWeb.init(this, configresponse.getXiaoe().getApp_id(),configresponse.getXiaoe().getSdk_app_id(), XiaoEWeb.WebViewType.X5);
        XiaoEWeb.isOpenLog(false);
    }

    public void initYouzanSDK() {
        ConfigBean.OthersSDKBean OthersSDK = configBean.OverallSetting.OthersSDK;
        // YouzanSDK starts with the X5 adapter only when OthersSDK exists and its switch is on.
        if (OthersSDK != null && OthersSDK.youzan_sdk_init_switch) {
            YouzanSDK.init(this, OthersSDK.youzanClientId, new YouZanSDKX5Adapter());
        }
    }

    /**
     * Starts TigerTallyAPI with appJNIStr once. It returns early when that string is blank or an
     * earlier call succeeded, and without consent it only logs -1.
     */
    public void initAliTigerTally() {
        try {
            if (StringUtils.isBlank(appJNIStr) || initedAlitiger) return;
            if (isAgreePrivacy) {
                int ret = TigerTallyAPI.init(getApplicationContext(), appJNIStr, TigerTallyAPI.CollectType.DEFAULT);
                Logger2.debug("AliSDK", "ret:" + ret);
                // On success, the cached account's uid, if any, is passed to setAccount before
                // initedAlitiger is set.
                if (ret == 0) {//0：OK
                    if (getAccountInfo() != null) {
                        TigerTallyAPI.setAccount(getAccountInfo().getUid() + "");
                    }
                    initedAlitiger = true;
                } else {
                    // Each failure retries recursively while the counter is at most 3. Starting
                    // from 0, the counter goes 1, 2, 3, 4, so the first call makes up to five init
                    // attempts and later calls get one attempt each.
                    if (aliTigerRetryCount <= 3) {
                        aliTigerRetryCount++;
                        initAliTigerTally();
                    }
                }
            } else {
                Logger2.debug("AliSDK", "ret:" + -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initShuWenSDK() {
        // Needs both news_analytics_upload_immediately and use_news_analytics. The flag is set
        // before SHWAnalytics.init, so a throwing init is swallowed and not retried.
        if (!initedShuwenSDK && configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately && configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            try {
                initedShuwenSDK = true;
                SHWAnalytics.init(applicationContext);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Stores the serialized account under the cache key "login", which getAccountInfo parses.
     */
    public void updateAccountInfo(String value) {
        mCache.put("login", value);
    }

    /**
     * Removes the cached login and user photo, blanks the stored third-party user id and union id,
     * then logs out UserSession.
     */
    public void LoginOutClearCacheData(Activity acitviy) {
        mCache.remove("login");
        mCache.remove("userphoto.png");
        WxThirdPartyAuth.getInstance().saveThirdPartyUserId("");
        WxThirdPartyAuth.getInstance().loginWithUnionId(acitviy, "");// 以前保存的第三方的信息清空
        UserSession.logout();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * 强制登录时延迟关闭页面并退出应用
     *
     * @param activity
     */
    public void checkOpenMustLogin(Activity activity) {

        if (activity == null || configBean == null) return;
        // Acts only when the config requires login to enter the app. After one second it finishes
        // the activity and exits the whole app.
        if (configBean.UserCenterSetting.is_need_login_into_app) {
            // The delay is posted on the decor view; when it fires, an activity that is already
            // finishing is left alone and the app is not exited.
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        ReaderApplication.this.exitApp();
                    }
                }

            }, 1000);
        }

    }

    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    @Override
    public void onCreate() {
        // The static instance and mCache must exist before initConfigBean, which reads the asset
        // through applicationContext and writes its backup into mCache.
        applicationContext = (ReaderApplication) getApplicationContext();
        mCache = CacheManager.create(this);
        this.isPprove = mCache.get("cache_private_where_or_not_approve");
        // Consent is restored only when the cached value is exactly "true". Any other value, or no
        // entry, leaves isAgreePrivacy and isInitedSDK false.
        if (!StringUtils.isNullOrEmpty(this.isPprove) && "true".equals(this.isPprove)) {
            this.isAgreePrivacy = true;//统计会启动
            isInitedSDK = true;
        } else {
            this.isAgreePrivacy = false;//统计不会启动
            isInitedSDK = false;
        }
        super.onCreate();
        if (applicationContext == null) {
            applicationContext = (ReaderApplication) getApplicationContext();
        }

        // Keeps the OSS SDK's file log off external storage.
        com.alibaba.sdk.android.oss.common.OSSLogToFileUtils.getInstance().setUseSdCard(false);
        // UMConfigure pre-initialization runs whether or not consent exists; full init waits for
        // initUMengSDK.
        preInitUmeng();
        initConfigBean();
        try {
            // The string from LibLibrary feeds initAliTigerTally. If it throws, that init is
            // skipped for this start.
            appJNIStr = new LibLibrary().getString();
            initAliTigerTally();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cached olderVersion flag chooses the toast layout set below.
        olderVersion = "true".equals(mCache.get("olderVersion"));
        screenWidth = StatusBarUtils2.getScreenWidth(this);
        screenHeight = StatusBarUtils2.getScreenHeight(this);
        staBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ToastUtils.init(this);
        downloadManager = DownloadManager2.getInstance();
        downloadManager.init(this, 3);
        ToastUtils.setLayoutResId(olderVersion?R.layout.older_toast_layout:R.layout.normal_toast_layout);
        ToastUtils.setOffset(80, 0, DensityUtils.dp2px(this, 100));
        // Reports the current consent state to MobSDK before initMobSDK can run.
        MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);
        boolean open_location_permission=configBean.OverallSetting.open_location_permission;
        if (isAgreePrivacy) {
            String processName=null;
            // Application.getProcessName exists only on API 28 and above. Below that, processName
            // stays null, the package-name test fails and none of the main-process SDK setup runs.
            if (DeviceCheck.isAtLeastP()){
                // 获取全量进程名称
                processName = Application.getProcessName();
            }
            Logger2.debug(logTag, "onCreate() 当前进程: " + processName);
            // 只在主进程初始化sdk
            if (getPackageName().equals(processName)) {
                Logger2.debug(logTag, "只在主进程初始化sdk："+processName);
                // parseManifests checks consent and its own once-flag again before it starts push.
                parseManifests();
                initAdvSDK();
                HybridManager.get().initHybridSDK();
                // 初始化mobSDK
                initMobSDK();
                initBaiDuSDK();
            }

        } else {
            // Without consent, QbSdk gets a fixed model/serial bundle, and both QbSdk and XiaoEWeb
            // have their sensitive APIs disabled.
            Bundle bundle = new Bundle();
            bundle.putString("model", "model");
            bundle.putString("serial", "serial");
            QbSdk.setUserID(applicationContext, bundle);
            QbSdk.disableSensitiveApi();
            XiaoEWeb.disableSensitiveApi();
        }

        // With openCrash on, crash recovery is installed and the push SDK's debug output goes to
        // the push log tag.
        if (configBean.FenceSetting.openCrash) {
            initCrashRecovery();
            PushManager.getInstance().setDebugLogger(applicationContext, new IUserLoggerInterface() {
                @Override
                public void log(String message) {
                    Logger2.info("push", message);
                }
            });
        }

        allTextBold = configBean.OverallSetting.isAllTextBold;
        // A configured font_name loads assets/fonts/ plus that name. If loading throws, or no name
        // is set, isAllTextBold "0" gives DEFAULT_BOLD and any other value, null included, gives
        // DEFAULT.
        if (!StringUtils.isNullOrEmpty(configBean.OverallSetting.font_name)) {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + configBean.OverallSetting.font_name);

            } catch (Exception e) {
                if (allTextBold != null && allTextBold.equals("0")) {
                    typeface = Typeface.DEFAULT_BOLD;
                } else {
                    typeface = Typeface.DEFAULT;
                }
            }
        } else {
            if (allTextBold != null && allTextBold.equals("0")) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }
        // The first onForeground only clears isFirstResume, so the app's launch is not reported as
        // a return to the foreground.
        AppStateMonitor.of(this).addListener(new AppStateMonitor.AppStateListener() {
            @Override
            public void onForeground() {
                if (ReaderApplication.this.isFirstResume) {
                    ReaderApplication.this.isFirstResume = false;
                    return;
                }
                Logger2.debug(logTag, "切换到前台");
                // isLocating is cleared on return to the foreground and set on going to the
                // background.
                LocationHelper.getInstance().isLocating=false;
                // When isOpenForce is set, each switch uploads an app_foreground or app_background
                // event through a new ClientInfoUploader.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    ClientInfoUploader clientInfoUploader = new ClientInfoUploader();
                    clientInfoUploader.uploadClientInfo("app_foreground", "");
                }
                ReaderApplication.this.submitScreenEvent(false);
            }

            @Override
            public void onBackground() {
                Logger2.debug(logTag, "切换到后台");
                // Background passes true and foreground passes false; submitScreenEvent reports
                // only while audio plays.
                submitScreenEvent(true);
                LocationHelper.getInstance().isLocating=true;
                if(configBean.LeakSetting.openPreventDetector){
                    ToastUtils.show("示例应用进入后台运行");
                }
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    ClientInfoUploader clientInfoUploader = new ClientInfoUploader();
                    clientInfoUploader.uploadClientInfo("app_background", "");
                }
            }
        });


        // 获取版本号
        try {
            // A failed lookup leaves appVersionName null.
            String pkName = this.getPackageName();
            appVersionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 锁屏事件,有音频播放时才上报
     */
    public void submitScreenEvent(boolean isScreenLocked) {
        boolean isAudioPlaying = false;
        // && binds tighter than ||, so AudioContentManager counts only when it is both active and
        // speaking. Any one of the other three players reporting playback is enough on its own.
        if (AudioContentManager.getInstance().active && AudioContentManager.getInstance().speaking || AudioPlayerNotifier.getInstance().isPlaying || CastAudioPlayer.isPlaying() || AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            isAudioPlaying = true;
        }
        if (isAudioPlaying) {
            AnalyticsTracker.getInstance().trackScreenOffPlay(isScreenLocked);
        }
    }


    /**
     * Builds configBean from the bundled config.json, decrypting it when needed, then fills
     * missing sections and sets fixed engineer fields. After this, callers can read sections such
     * as FenceSetting without null checks.
     */
    public void initConfigBean() {
        String configString = FileUtils.readAsset(applicationContext, "config.json");

        // 配置未明文包含包名时需要解密
        if (!configString.contains("\"com.galvovex.qujing\"")) {
            try {
                // An asset without the quoted package name is treated as encrypted. If decryption
                // throws, the raw text is parsed unchanged.
                configString = ConfigDecryptor.decrypt(configString, KEY);
                Logger2.info("config", "启动位置，解密config配置项成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String cachedConfig = "";

        if (!StringUtils.isBlank(cachedConfig)) {
            configBean = ConfigBean.objectFromData(cachedConfig);
        } else {
            configBean = ConfigBean.objectFromData(configString);
        }

        // A null parse result falls back to createConfigBean. Only a parsed config is backed up to
        // the cache under configCacheKey.
        if (configBean == null) {
            configBean = configBean.createConfigBean();
        } else {
            // 备份更新到cache
            mCache.put("configCacheKey", configString);
        }

        // app_name_en is set from postSid, replacing any value from the file.
        configBean.app_name_en = configBean.postSid;
        // Each missing section gets an empty bean, so reads such as
        // configBean.FenceSetting.openCrash do not fail on a config that leaves that section out.
        if (configBean.OverallSetting == null) {
            configBean.OverallSetting = new ConfigBean.OverallSettingBean();
        }
        if (configBean.OverallSetting.OthersSDK == null) {
            configBean.OverallSetting.OthersSDK = new ConfigBean.OthersSDKBean();
        }
        if (configBean.OverallSetting.XunfeiSDK == null) {
            configBean.OverallSetting.XunfeiSDK = new ConfigBean.XunfeiSDKBean();
        }
        if (configBean.thirdParam == null) {
            configBean.thirdParam = new ConfigBean.thirdParamBean();
        }
        if (configBean.ListFunctionSetting == null) {
            configBean.ListFunctionSetting = new ConfigBean.ListFunctionSettingBean();
        }
        if (configBean.DetailsSetting == null) {
            configBean.DetailsSetting = new ConfigBean.DetailsSettingBean();
        }
        if (configBean.TopOldSetting == null) {
            configBean.TopOldSetting = new ConfigBean.TopOldSettingBean();
        }
        if (configBean.TopNewSetting == null) {
            configBean.TopNewSetting = new ConfigBean.TopNewSettingBean();
        }
        if (configBean.NewsListSetting == null) {
            configBean.NewsListSetting = new ConfigBean.NewsListSettingBean();
        }
        if (configBean.BannerSetting == null) {
            configBean.BannerSetting = new ConfigBean.BannerSettingBean();
        }
        if (configBean.ShareSetting == null) {
            configBean.ShareSetting = new ConfigBean.ShareSettingBean();
        }
        if (configBean.UserCenterSetting == null) {
            configBean.UserCenterSetting = new ConfigBean.UserCenterSettingBean();
        }
        if (configBean.EpaperSetting == null) {
            configBean.EpaperSetting = new ConfigBean.EpaperSettingBean();
        }
        if (configBean.EngineerSetting == null) {
            configBean.EngineerSetting = new ConfigBean.EngineerSettingBean();
        }
        if (configBean.LeakSetting == null) {
            configBean.LeakSetting = new ConfigBean.LeakSettingBean();
        }
        if (configBean.FenceSetting == null) {
            configBean.FenceSetting = new ConfigBean.FenceSettingBean();
        }
        // These EngineerSetting values are set in code after parsing, so the config file cannot
        // change them.
        configBean.EngineerSetting.app_token_version = "4.0";
        configBean.EngineerSetting.addWebviewRefererHeader = true;
        configBean.EngineerSetting.appVersion = "20250221";
        configBean.EngineerSetting.version = "15";
        configBean.EngineerSetting.app_source = "4";
    }

    /**
     * Parses the account stored under "login" on each call. An entry with a null sid and uid 0 is
     * treated as invalid: it is removed from the cache and null is returned. A parse exception is
     * logged and null is returned.
     */
    public Account getAccountInfo() {

        String value = null;
        Account account = null;
        try {
            value = mCache.get("login");
            if (value != null && !value.trim().equals("")) {
                account = Account.objectFromData(value);
            }

            // 既无sid也无uid的登录信息视为无效
            if (account != null && account.getSid() == null && account.getUid() == 0) {
                account = null;
                mCache.remove("login");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return account;
    }

    /**
     * Runs the full UMConfigure init once consent exists; without consent it only falls back to
     * preInit.
     */
    public void initUMengSDK() {
        if (isAgreePrivacy) {
            try {
                if (!umengInited) {
                    umengInited = true;
                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            preInitUmeng();
        }
    }

    /**
     * 友盟预初始化,appkey和渠道从manifest的meta-data读取
     */
    private void preInitUmeng() {
        try {
            if (!umengPreInited) {
                umengPreInited = true;
                ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                // The app key and channel come from the manifest meta-data UMENG_APPKEY and
                // UMENG_CHANNEL, each defaulting to an empty string when absent.
                String mApName = info.metaData.getString("UMENG_APPKEY", "");
                String mChannel = info.metaData.getString("UMENG_CHANNEL", "");
                UMConfigure.preInit(this, mApName, mChannel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void initBaiDuSDK() {
        boolean  open_location_permission=configBean.OverallSetting.open_location_permission;
    }

    /**
     * Prepares the X5 WebView core through QbSdk. It applies loader settings and registers init
     * and download callbacks that only log. It calls initX5Environment only when canLoadX5 reports
     * the core cannot load yet.
     */
    public void initTbsSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //为true表示x5内核加载成功
                Logger2.info("X5Log", "X5加载内核是否成功：" + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
                Logger2.info("X5Log", "X5加载内核完成");
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger2.debug("X5Log", "X5内核下载完成，onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger2.debug("X5Log", "X5内核安装完成，onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int progress) {
                Logger2.debug("X5Log", "onDownloadProgress:" + progress);
            }
        });
        boolean canLoadX5 = QbSdk.canLoadX5(getInstace());
        Logger2.debug("X5Log", "canLoadX5:" + canLoadX5);
        if (canLoadX5) {
            // When X5 can already load, any pending core download is stopped and no second init is
            // done.
            TbsDownloader.stopDownload();
            Logger2.info("X5Log", "返回可以加载x5，所以不用重复初始化");
        } else {
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }
    }

    /**
     * Creates the SpeechUtility with the configured app id, only after consent and only when
     * isShowSpeechTSS is "1" in either XunfeiSDK or DetailsSetting.
     */
    public void initXunfeiSDK() {
        if (!isAgreePrivacy) return;
        if (!"1".equalsIgnoreCase(configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) && !"1".equalsIgnoreCase(configBean.DetailsSetting.isShowSpeechTSS))
            return;
        if (configBean.OverallSetting.XunfeiSDK == null) return;
        SpeechUtility.createUtility(this, "appid=" + configBean.OverallSetting.XunfeiSDK.xunfeiAppID);
    }

    /**
     * 初始化MobSDK及分享平台配置
     */
    public void initMobSDK() {
        //初始化MobSDK
        MobSDK.init(this);
        // Wechat and WechatMoments get the same appId, secret and callback; they differ only in Id
        // and SortId.
        ConfigBean.wechatBean wechat = configBean.thirdParam.wechat;
        if (wechat != null) {
            HashMap<String,Object> wechatMap = new HashMap<>();
            wechatMap.put("Id", "4");
            wechatMap.put("SortId", "1");
            wechatMap.put("AppId", wechat.appId);
            wechatMap.put("AppSecret",wechat.appSecret);
            wechatMap.put("CallbackUri", wechat.callbackUri);
            wechatMap.put("BypassApproval", "false");
            wechatMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatMap);
            HashMap<String,Object> wmFriendsMap = new HashMap<>();
            wmFriendsMap.put("Id", "5");
            wmFriendsMap.put("SortId", "2");
            wmFriendsMap.put("AppId", wechat.appId);
            wmFriendsMap.put("AppSecret", wechat.appSecret);
            wmFriendsMap.put("CallbackUri", wechat.callbackUri);
            wmFriendsMap.put("BypassApproval", "false");
            wmFriendsMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wmFriendsMap);
        }

        /**
         * 微博
         */
        ConfigBean.weiboBean weibo = configBean.thirdParam.weibo;
        // Weibo uses callbackUri as its RedirectUrl and shares through the app client.
        if(weibo != null){//微博
            HashMap<String,Object> weiboMap = new HashMap<>();
            weiboMap.put("Id", "1");
            weiboMap.put("SortId", "6");
            weiboMap.put("AppKey", weibo.appKey);
            weiboMap.put("AppSecret", weibo.appSecret);
            weiboMap.put("RedirectUrl", weibo.callbackUri);
            weiboMap.put("ShareByAppClient", "true");
            weiboMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboMap);
        }

        ConfigBean.QQBean qq = configBean.thirdParam.qq;
        if(qq != null) {//QQ
            // The FenceSetting id and key replace the config's QQ values whenever they are not the
            // empty string, null included. The change is written back into
            // configBean.thirdParam.qq.
            if (!"".equals(configBean.FenceSetting.share_sdk_qq_id)) {
                qq.appId = configBean.FenceSetting.share_sdk_qq_id;
            }
            if (!"".equals(configBean.FenceSetting.share_sdk_qq_key)) {
                qq.appKey = configBean.FenceSetting.share_sdk_qq_key;
            }

            // QZone and QQ are registered with the same id and key; only QQ sets ShareByAppClient.
            HashMap<String, Object> QQMap = new HashMap<>();
            QQMap.put("Id", "3");
            QQMap.put("SortId", "5");
            QQMap.put("AppId", qq.appId);
            QQMap.put("AppKey", qq.appKey);
            QQMap.put("BypassApproval", "false");
            QQMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, QQMap);//QQ空间
            HashMap<String, Object> reurn = new HashMap<>();
            reurn.put("Id", "7");
            reurn.put("SortId", "4");
            reurn.put("AppId", qq.appId);
            reurn.put("AppKey", qq.appKey);
            reurn.put("ShareByAppClient", "true");
            reurn.put("BypassApproval", "false");
            reurn.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, reurn);//QQ
        }

        // Scenes that MobLink restores are stored in mobSceneData by MobLinkRestoreListener.
        MobLink.setRestoreSceneListener(new MobLinkRestoreListener());
    }

    @Override
    public void onLowMemory() {
        Logger2.warn(logTag, logTag + "-onLowMemory-");
        // On low memory the app kills its own process by its pid.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        super.onLowMemory();
    }

    /**
     * Builds the IP text shown only when showIPLocation is on. A blank ip with a non-blank addr1
     * gives "   IP：未知", and a non-blank ip x gives "   IP：x". Both blank, or the switch off, gives
     * an empty string.
     */
    public String getIpLocationStr(String ip, String addr1) {
        String ipLocation = "";
        if (getInstace().showIPLocation()) {
            if (StringUtils.isBlank(ip) && !StringUtils.isBlank(addr1)) {
                ipLocation = "   " + "IP：" + "未知";
            } else if ((!StringUtils.isBlank(ip)) || (!StringUtils.isBlank(addr1))) {
                if (!StringUtils.isBlank(ip)) {
                    ipLocation = "   " + "IP：" + ip;
                }
            }
        }
        return ipLocation;
    }

    /**
     * Each MobLink callback records the scene in mobSceneData for later reading. willRestoreScene
     * returns SplashActivity as the activity that opens to restore it.
     */
    class MobLinkRestoreListener implements RestoreSceneListener {
        @Override
        public void completeRestore(Scene scene) {
            mobSceneData = scene;
            Logger2.info("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger2.info("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + scene.getPath());
        }

        @Override
        public void notFoundScene(Scene scene) {
            mobSceneData = scene;
            Logger2.info("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger2.info("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + scene.getPath());
        }

        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            Logger2.info("MobLinkScheme", "=========SplashonReturnSceneData===========>" + scene.getPath());
            mobSceneData = scene;
            return SplashActivity.class;
        }
    }

    /**
     * Starts push when the pushState preference (default true) is on, consent exists and push is
     * not yet marked started. isInitedSDK_GeTui is set only when the package meta-data can be
     * read; if it cannot, initialize runs again on a later call.
     */
    public void parseManifests() {
        SharedPreferences sharedPreferences = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("pushState", true)) {
                if (!isAgreePrivacy || isInitedSDK_GeTui)
                    return;//隐私弹窗
                // 初始化个推
                PushManager.getInstance().initialize(this.getApplicationContext());
                String packageName = this.getApplicationContext().getPackageName();
                if (StringUtils.isNullOrEmpty(packageName)) return;
                try {
                    Bundle metaData = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                    if (metaData == null) return;
                    isInitedSDK_GeTui = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the member-center base URL, using a default when none is set and appending /api/
     * when the value lacks it; for example, a server value ending in /v2 becomes .../v2/api/. The
     * result is stored back into memberCenterServer.
     */
    public String getUcUrl() {
        if (StringUtils.isNullOrEmpty(memberCenterServer)) {
            memberCenterServer = "https://h5-uc-api.example/api/";
        }
        if (!memberCenterServer.contains("/api/")) {
            memberCenterServer = memberCenterServer + "/api/";
        }
        return memberCenterServer;
    }

    /**
     * 是否显示IP属地
     */
    public boolean showIPLocation() {
        // True only when configresponse and its theme exist and ipSwitch is exactly "1".
        if (configresponse != null && configresponse.theme != null && "1".equals(configresponse.theme.ipSwitch)) {
            return true;
        }
        return false;
    }

    /**
     * 获取主题色
     *
     * @param isListFunction 为true时不受一键灰化影响
     * @return
     */
    public int getThemeColor(boolean isListFunction) {
        // Colour order: the one-key gray colour, unless isListFunction is true; then ThemeData's
        // themeColor, or in dark mode its darkThemeColor when set; otherwise the config's
        // theme_color. In dark mode with a blank darkThemeColor, the config colour is used even
        // when themeColor is set.
        if (getInstace().isOneKeyGray && !isListFunction) {
            return getResources().getColor(R.color.one_key_grey);
        }
        ThemeData themeData = (ThemeData) applicationContext;
        if (themeData != null && !StringUtils.isBlank(themeData.themeColor)) {
            if (!getInstace().isDarkMode) {
                return Color.parseColor(themeData.themeColor);
            } else {//深色模式下的判断
                if (!StringUtils.isBlank(themeData.darkThemeColor)) {
                    return Color.parseColor(themeData.darkThemeColor);
                }
            }
        }
        return Color.parseColor(configBean.OverallSetting.theme_color);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Finds the current process name by matching this pid among the running app processes. It
     * returns null for a null context, no match or an exception.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
