/*
 * Runs in the background at splash time to fetch the global app config, falling back to a cached
 * copy when there is no network, and reports the outcome to the ResultReceiver passed in the start
 * intent. onCreate fills the application, context and settings store before onHandleIntent uses
 * them. Every report uses result code 8344 with a DownloadProgress value: 202 carries the parsed
 * config, 207 asks the app to close, and 206 marks an error. A fresh download also copies theme
 * settings into the application, while the cached path only copies the server and privacy fields.
 */
package com.galvovex.qujing.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.ConfigCallBackBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import app.callback.ResultCallback;
import app.gray.Logger2;
import app.repo.AppDataRepository;
import storage.CacheManager;

/***
 * 下载全局配置
 */
public class SplashDownloadService extends IntentService {
    private ReaderApplication application = null;
    private Context context;
    public CacheManager settingsStore;
    /**
     * Taken from each handled intent and used for every result report.
     */
    private ResultReceiver receiver = null;
    private long startTime = 0;
    private long endTime = 0;

    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    // 服务启动后，下载配置文件
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                // The caller places its ResultReceiver under the "receiver" extra; every outcome
                // below is sent back through it.
                receiver = intent.getParcelableExtra("receiver");

                Logger2.info("=======SplashDownloadService===", receiver.toString());
                if (NetworkUtils.isNetworkAvailable(context)) {//网络正常
                    // Resets the shared repository's retry counter before starting a fresh config
                    // load.
                    AppDataRepository.getInstance().retryCount = 0;
                    AppDataRepository.getInstance().loadConfig(new ResultCallback<ConfigCallBackBean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onEmpty(ConfigCallBackBean configCallBackBean) {
                            // An empty config result is reported as an error (206), the same as a
                            // thrown exception.
                            Logger2.warn("SplashDownloadService", "SplashDownloadService-4");
                            Bundle bundle = new Bundle();
                            bundle.putInt("DownloadProgress", 206);
                            receiver.send(8344, bundle);
                        }

                        @Override
                        public void onSuccess(ConfigCallBackBean entity) {
                            // When the entity or its config is null, nothing is sent to the
                            // receiver.
                            if (entity != null) {
                                ConfigResponse configResponse = entity.configResponse;
                                if (configResponse != null) {
                                    handleConfig(configResponse);
                                }
                            }
                        }
                    });

                } else {
                    loadOfflineConfig();
                }
            } catch (Exception e) {
                // Any exception while reading the intent or starting the load is reported as 206,
                // which makes the presenter show its loading error.
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putInt("DownloadProgress", 206);
                receiver.send(8344, bundle);
            }
        }
    }

    /**
     * Application初始化
     */
    private void handleConfig(ConfigResponse configResponse) {
        // A config without a theme block is treated as an error (206) and nothing is applied.
        if (configResponse != null && configResponse.theme != null) {

            //动态主题色
            ThemeData theme = (ThemeData) getApplication();
            // An empty server theme colour falls back to the theme colour in the application's
            // existing config bean.
            if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            } else {
                theme.themeColor = configResponse.theme.themeColor;
            }

            theme.themeGray = configResponse.theme.themeGray;
            // Example: themeColor empty and themeGray 0 gives the fallback colour and themeGray 2;
            // with a non-empty colour, themeGray stays as the server sent it.
            if (theme.themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                theme.themeGray = 2;
            }

            theme.themTopBg = configResponse.theme.themTopBg;
            theme.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
            theme.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
            theme.isHideArticleSource = configResponse.theme.isHideArticleSource;
            theme.isHideContributeReadCount = configResponse.theme.isHideContributeReadCount;
            theme.isHideContributeDisucssCount = configResponse.theme.isHideContributeDisucssCount;
            theme.isHideContributePraiseCount = configResponse.theme.isHideContributePraiseCount;
            theme.placeholderImg = configResponse.theme.placeholderImg;
            theme.placeVoice = configResponse.theme.placeVoice;
            theme.placeVideo = configResponse.theme.placeVideo;

            //长辈模式
            theme.elderMode = configResponse.theme.elderMode;
            //IP定位开关
            theme.ipSwitch = configResponse.theme.ipSwitch;
            //兴趣标签开关
            theme.interestLabelCheck = configResponse.theme.interestLabelCheck;
            //深色模式开关
            theme.darkSwitch = configResponse.theme.darkSwitch;
            //一级与详情互动关闭
            theme.closeDiscuss = configResponse.theme.closeDiscuss;
            //分享一级记住位置
            theme.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
            // 保存主题至主页面显示
            theme.configResponse = configResponse;
            // Only an elderMode of "0" changes anything: it stores olderVersion false and clears
            // the application flag; other values leave the saved setting as it was.
            if ("0".equals(theme.elderMode)) {
                settingsStore.put("olderVersion", "false");
                ReaderApplication.getInstace().olderVersion = false;
            }

            // Server and privacy fields are applied after the theme, so both are in place before
            // the receiver is told.
            applyConfigToApplication(configResponse);

            Bundle bundle = new Bundle();
            // closeApp "1", in any letter case, sends 207 without the config; any other value,
            // including null, sends 202 with the config serialized into the bundle.
            if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                bundle.putInt("DownloadProgress", 207);
                receiver.send(8344, bundle);
            } else {
                bundle.putInt("DownloadProgress", 202);
                bundle.putSerializable("configResponse", configResponse);
                receiver.send(8344, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }
    }

    /**
     * 加载离线配置
     */
    public void loadOfflineConfig() {
        Logger2.warn("SplashDownloadService", "离线模式");
        // Reads the config JSON last cached in the repository's preferences; a missing or empty
        // value skips parsing.
        String cache_config = AppDataRepository.getInstance().preferences.getString("cache_config");
        ConfigResponse configResponse = null;
        if (cache_config != null && cache_config.length() > 0) {
            // A null parse result and a missing cache both end in the 206 branch below.
            configResponse = ConfigResponse.objectFromData(cache_config);
        }

        if (configResponse != null) {
            // Offline, only the application-level fields are refreshed; the theme settings held by
            // the application are left unchanged.
            applyConfigToApplication(configResponse);

            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 202);
            bundle.putSerializable("configResponse", configResponse);
            receiver.send(8344, bundle);
        } else {
            //缓存中没有可用的配置
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }
    }

    /**
     * Copies server addresses, one-click login settings, and privacy-dialog and close-app text
     * from the config into the application object; it relies on onCreate having set application.
     */
    public void applyConfigToApplication(ConfigResponse configResponse) {
        //个人中心地址
        application.memberCenterServer = configResponse.getUcUrl();
        //获取手机号SDK密钥
        application.pnvsAndroidEncryptNew = configResponse.getPnvsAndroidEncrypt();
        //一键登录开关
        application.pnvsStatus = configResponse.getPnvsStatus();
        // 电商地址
        application.mallUrl = configResponse.getMallUrl();
        //配置地址
        application.configUrl = configResponse.getConfigUrl();

        /* 隐私协议弹窗 */
        application.privateTitle = configResponse.privateTitle;
        application.privateText = configResponse.privateText;
        application.privateUpdateVersion = configResponse.privateUpdateVersion;
        /* 强制关闭APP*/
        application.closeAppContent = configResponse.closeAppContent;
        application.closeAppTitle = configResponse.closeAppTitle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onHandleIntent, so these fields are ready for every handled intent;
        // the settings store is built from the application context.
        application = (ReaderApplication) getApplication();
        context = application.getApplicationContext();
        settingsStore = CacheManager.getInstance(context);
    }
}
