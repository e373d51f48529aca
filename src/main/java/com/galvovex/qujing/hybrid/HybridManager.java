/*
 * Keeps one shared instance that holds the openHybridSDK config switch, tracks whether the WeChat,
 * QQ and Sina Weibo clients are installed, and supplies an app token. get() builds the instance
 * lazily under a lock and reads the switch from the application config. On every call, get()
 * re-runs checkIsInstallThridApp, whose ShareSDK callbacks write the public install flags when
 * they answer. getAppToken returns a cached token, else fetches one, else falls back to the device
 * ID. initHybridSDK acts only while the switch is on, and openHybridPage calls it only for a
 * non-empty URL.
 */
package com.galvovex.qujing.hybrid;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import app.gray.Logger2;

import app.ad.ApiClient;

public class HybridManager  {
    public static String HybridTag = "heracles_applets——app";
    private boolean isInitialized = false;
    /**
     * volatile lets the unlocked first null check in get() see a fully built instance that another
     * thread created.
     */
    private static volatile HybridManager mInstance;
    private boolean openHybridSDK;

    /**
     * Each flag stays false until its ShareSDK callback reports, so a read right after get() may
     * still show the old value.
     */
    public boolean isInstallWechat;
    public boolean isInstallQQ;
    public boolean isInstallSina;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * For each platform, the one registered in ShareSDK is asked if present; otherwise a new
     * platform object is asked, so the check runs even when the platform is not registered.
     */
    private void checkIsInstallThridApp() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat != null) {
            wechat.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallWechat = value;
                }
            });
        } else {
            new Wechat().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallWechat = value;
                }
            });
        }

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq != null) {
            qq.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallQQ = value;
                }
            });
        } else {
            new QQ().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallQQ = value;
                }
            });
        }

        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina != null) {
            sina.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallSina = value;
                }
            });
        } else {
            new SinaWeibo().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    isInstallSina = value;
                }
            });
        }
    }

    //单例
    public static HybridManager get() {
        if (mInstance == null) {
            synchronized (HybridManager.class) {
                if (mInstance == null) {
                    try {
                        // From here mInstance is set, so the nested get() calls below return it at
                        // once and run the install check one extra time on first creation.
                        mInstance = new HybridManager();
                        get().openHybridSDK = ReaderApplication.getInstace().configBean.FenceSetting.openHybridSDK;
                    } catch (Exception e) {
                        //配置中没有 openHybridSDK 默认关闭
                        get().openHybridSDK = false;
                    }

                }
            }
        }
        // Checked on every get, so the flags are filled once ShareSDK can answer (it is set up
        // after the first get in ReaderApplication) and follow later installs.
        mInstance.checkIsInstallThridApp();
        return mInstance;
    }

    /**
     * The network fetch runs on the caller's thread and only when the cache key app_token is
     * empty; any exception from it switches to the deviceID entry of the common parameters.
     */
    public String getAppToken() {
        // 先看看缓存中有没有
        String localToken = CacheManager.getInstance(ReaderApplication.applicationContext).getString("app_token");
        String deviceToken;
        if (StringUtils.isEmpty(localToken)) {
            //去请求
            try {
                Logger2.debug(HybridTag,"开始请求");
                deviceToken = ApiClient.getInstance().fetchAppTokenSync();
                Logger2.debug(HybridTag,"token请求成功");
            } catch (Exception e) {
                //获取失败的时候，兜底为 device ID
                deviceToken = ApiUrls.commonParams().get("deviceID");
                Logger2.info(HybridTag,"appToken请求失败，备用DeviceID：" + deviceToken);
            }
        } else {
            //缓存中存在
            deviceToken = localToken;
            Logger2.debug(HybridTag,"本地appToken存在");
        }
        return deviceToken;
    }

    public void initHybridSDK() {
        if (get().openHybridSDK){
            Logger2.info(HybridTag,"----------------手动调用SDK初始化----------------");
            if (isInitialized){
                Logger2.info(HybridTag,"SDK 已经初始化");
                return;
            }

            // posts an empty task; no SDK is set up here
            mainHandler.post(() -> {
            });
        }
    }

    public void updateLoginState(boolean isLogin) {
        if (get().openHybridSDK) {
        }
    }

    public void openHybridPage(String url) {
        // An empty URL skips initHybridSDK entirely.
        if (!StringUtils.isEmpty(url)) {
            initHybridSDK();
        }
    }
}
