/*
 * Checks whether client apps are installed. Alipay is detected by asking the package manager
 * whether any activity handles its URI scheme. WeChat, QQ and Weibo are recognised by exact
 * package name. For them, the two callback-based checks ask the share SDK's client-validity check
 * and relay its answer, while every other package is searched for in the installed-package list.
 * Before the user has agreed to the privacy policy, all three package checks skip every query:
 * they report the three share clients as installed and any other package as not installed. Several
 * paths end without calling the callback at all.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.qujing.ReaderApplication;

import app.callback.ResultCallback;

import java.util.List;

public class AppInstallChecker {

    /**
     * 判断支付宝客户端是否已安装
     * @return 支付宝客户端是否已安装
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
        // resolveActivity returns null when nothing installed claims the alipays scheme, so the
        // result is true only if some app registers a handler for it.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }


    /**
     * Answers only through callback, and only on some paths. The callback is never called when the
     * SDK returns no platform, when another package is not found, or when an exception is caught.
     */
    public static void checkShareAppInstalled(Context context, String packageName, ShareSDKCallback<Boolean> callback) {

        try {
            // These are exact string comparisons. A null packageName matches none of the three and
            // falls through to the package scan, where it matches nothing.
            boolean isWechat = "com.tencent.mm".equals(packageName);
            boolean isQQ = "com.tencent.mobileqq".equals(packageName);
            boolean isWeibo = "com.sina.weibo".equals(packageName);
            // The privacy flag gates every system and SDK query. Before agreement the answer is
            // fixed: true for the three share clients, false for anything else.
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (isWechat || isQQ || isWeibo) {
                    if (callback != null) {
                        callback.onCallback(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallback(false);
                    }
                }
                return;
            }
            if (isWechat) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform != null) {

                    // The SDK's Boolean is passed on as is, whenever the SDK chooses to deliver
                    // it.
                    platform.isClientValid(new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean data) {
                            if (callback != null) {
                                callback.onCallback(data);
                            }
                        }
                    });
                }
            } else if (isQQ) {
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform != null) {

                    platform.isClientValid(new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean data) {
                            if (callback != null) {
                                callback.onCallback(data);
                            }
                        }
                    });
                }
            } else if (isWeibo) {
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform != null) {

                    platform.isClientValid(new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean data) {
                            if (callback != null) {
                                callback.onCallback(data);
                            }
                        }
                    });
                }
            } else {
                // Scans every installed package (flags 0 asks for no extra detail). On the first
                // match the callback gets true and the scan stops. A package that is absent
                // produces no callback, so absence is signalled only by silence.
                PackageManager pm = context.getPackageManager();
                List<PackageInfo> listPacInfos = pm.getInstalledPackages(0);
                if (listPacInfos != null) {
                    for (int i = 0; i < listPacInfos.size(); i++) {
                        if (listPacInfos.get(i).packageName.equals(packageName)) {
                            if (callback != null) {
                                callback.onCallback(true);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the callback uncalled. Examples are
            // a null context reaching getPackageManager or a missing application instance.
            e.printStackTrace();
        }
    }
    /**
     * 判断app是否安装
     */
    public static void checkShareAppValid(Context context, String packageName, ResultCallback<Boolean> callback) {

        try {
            // Uses the same package detection and privacy gate as checkShareAppInstalled, but
            // reports through ResultCallback.onSuccess. The share SDK is used only when the app
            // also holds READ_PHONE_STATE.
            boolean isWechat = "com.tencent.mm".equals(packageName);
            boolean isQQ = "com.tencent.mobileqq".equals(packageName);
            boolean isWeibo = "com.sina.weibo".equals(packageName);
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (isWechat || isQQ || isWeibo) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }
                return;
            }
            // isCheck is true only for the three share packages, and only when READ_PHONE_STATE is
            // granted to this app. Without the permission, those packages take the
            // installed-package scan below instead of the SDK.
            boolean isCheck = (isWechat || isQQ || isWeibo) && context.getPackageManager().checkPermission(android.Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (isCheck) {
                if ("com.tencent.mm".equals(packageName)) {
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    if (platform != null) {

                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });
                    } else {
                        // When the SDK has no registered Wechat platform, a newly constructed
                        // Wechat instance runs the same validity check, so this package still gets
                        // an answer. The QQ and Weibo branches below do the same.
                        Wechat wechat = new Wechat();
                        wechat.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });

                    }
                } else if ("com.tencent.mobileqq".equals(packageName)) {
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    if (platform != null) {

                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });
                    } else {
                        QQ qq = new QQ();
                        qq.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });

                    }
                } else if ("com.sina.weibo".equals(packageName)) {
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    if (platform != null) {

                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });
                    } else {
                        SinaWeibo sinaWeibo = new SinaWeibo();
                        sinaWeibo.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean data) {
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }
                        });

                    }
                }
            } else {
                if (ReaderApplication.getInstace().isAgreePrivacy) {
                    PackageManager pm = context.getPackageManager();
                    List<PackageInfo> listPacInfos = pm.getInstalledPackages(0);
                    if (listPacInfos != null) {
                        // Each package entry whose name matches calls onSuccess(true). When
                        // nothing matches, onSuccess is never called, so false is never reported
                        // from this scan.
                        for (int i = 0; i < listPacInfos.size(); i++) {
                            if (listPacInfos.get(i).packageName.equals(packageName)) {
                                if (callback != null) {
                                    callback.onSuccess(true);
                                }
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronous check with the same privacy answers as the callback versions, followed by a
     * plain package-list scan for every name, share clients included. The share SDK is not used
     * here.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {

            boolean isWechat = "com.tencent.mm".equals(packageName);
            boolean isQQ = "com.tencent.mobileqq".equals(packageName);
            boolean isWeibo = "com.sina.weibo".equals(packageName);
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (isWechat || isQQ || isWeibo) {
                    return true;
                } else {
                    return false;
                }
            }
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                return true;
            }
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> listPacInfos = pm.getInstalledPackages(0);
            if (listPacInfos != null) {
                for (int i = 0; i < listPacInfos.size(); i++) {
                    if (listPacInfos.get(i).packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no entry matches, when the package list is null or empty, or after a caught
        // exception.
        return false;
    }
}
