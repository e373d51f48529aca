/*
 * Bridges WeChat authorization into web pages. wxAuthorize decides whether a WeChat login is still
 * needed and drives the ShareSDK Wechat platform when it is. It stores the returned union id and
 * open id, and in every path that has a WebView it ends in postUserInfo2, which pushes the current
 * account into the page through a postUserInfo JavaScript call. Either a platform WebView or a
 * com.tencent.smtt WebView may be passed, and the first non-null one is used. Ids live in the
 * application's mCache under thirdWechatUnionID and thirdPartyUserId, and results reach the caller
 * as maps from buildResult.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;

import account2.UserInfoManager;
import account3.UserSession;
import analytics.JsonUtils;
import analytics.WebViewUtils;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.util4.ToastUtils;

import java.util.HashMap;

public class WxThirdPartyAuth {

    /**
     * volatile is required by the double-checked locking in getInstance so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile WxThirdPartyAuth instance;

    private WxThirdPartyAuth() {
    }

    public static WxThirdPartyAuth getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WxThirdPartyAuth.class) {
                if (instance == null) {
                    instance = new WxThirdPartyAuth();
                }
            }
        }
        return instance;
    }

    /**
     * success is stored as the text "true" or "false" by string concatenation, and msg carries a
     * reason or the empty string.
     */
    private HashMap buildResult(boolean status, String content) {
        HashMap result = new HashMap();
        result.put("success", status + "");
        result.put("msg",content);
        return result;
    }

    /**
     * Hands the current user info to the page's postUserInfo JS function on the UI thread.
     */
    private void postUserInfo2(Activity activity, WebView webView, com.tencent.smtt.sdk.WebView webView2,ResultCallback<HashMap<String, String>> callback) {
        // With a null activity nothing runs and the callback is never called.
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The account and md5 value are read when the runnable executes, so they
                    // reflect whatever loginWithUnionId stored before then.
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    String md5 = Account.getAesToMd5Pwd(activity);
                    // The platform WebView wins when both are given; each load sends a Referer
                    // header built from that view's current URL.
                    if (webView != null) {
                        webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, md5) + "')",WebViewUtils.buildRefererHeader(webView.getUrl()));
                        if(null != callback) {
                            callback.onSuccess(buildResult(true,""));
                        }
                    } else if (webView2 != null) {
                        webView2.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, md5) + "')",WebViewUtils.buildRefererHeader(webView2.getUrl()));
                        if(null != callback) {
                            callback.onSuccess(buildResult(true,""));
                        }
                    } else {
                        // With neither WebView, the callback gets onEmpty instead of onSuccess.
                        if(null != callback) {
                            callback.onEmpty(buildResult(false,"没有可用的webView"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the open_pingxiang_h5_wx_authorize flag from the application's configBean; when it is
     * false, wxAuthorize never contacts WeChat and only posts user info.
     */
    public boolean isWxAuthorizeEnabled() {
        return ReaderApplication.getInstace().configBean.FenceSetting.open_pingxiang_h5_wx_authorize;
    }

    /**
     * Authorizes with WeChat when no union id / third party id is stored yet, then posts the user info to the page.
     */
    public void wxAuthorize(Activity activity, WebView webView, com.tencent.smtt.sdk.WebView webView2,ResultCallback<HashMap<String, String>> callback,boolean setupCookies) {
        // Cookies are set only on the com.tencent.smtt WebView and before any branch, so they are
        // in place even when authorization is skipped.
        if(setupCookies) {
            WebViewUtils.setupCookies("",webView2,null);
        }
        // Authorization runs only when the flag is on, the user has agreed to the privacy terms,
        // and there is a WebView to report to.
        if(isWxAuthorizeEnabled() && ReaderApplication.getInstace().isAgreePrivacy &&
                (null != webView || null != webView2)) {
            String unionId = getUnionId();
            String thirdPartyUserId = getThirdPartyUserId();
            // Either id missing triggers authorization. For example, a stored unionId with an
            // empty thirdPartyUserId still goes through WeChat, while having both ids skips
            // straight to posting user info.
            if(StringUtils.isNullOrEmpty(unionId) || StringUtils.isNullOrEmpty(thirdPartyUserId)) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (null != platform) {
                    // The listener is registered before authorize() so that the authorization
                    // result reaches it.
                    if (!platform.isAuthValid()) {
                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean successed) {
                                // Only the missing-client case acts: it shows a toast, posts the
                                // user info and sends onEmpty to the caller.
                                if (!successed) {
                                    ToastUtils.show("请先安装微信客户端");
                                    postUserInfo2(activity, webView, webView2, callback);
                                    if(null != callback) {
                                        callback.onEmpty(buildResult(false,"请先安装微信客户端"));
                                    }
                                }
                            }
                        });
                        platform.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform platform, int i) {
                                Logger2.info("WxThirdCommon", "onCancel " + i);
                                ToastUtils.show("取消微信授权");
                                // Cancel and error still post whatever account info already
                                // exists, then report the reason to the caller through onEmpty.
                                postUserInfo2(activity, webView, webView2, callback);
                                if(null != callback) {
                                    callback.onEmpty(buildResult(false,"取消微信授权"));
                                }
                            }

                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                String unionId = null, openId = null;
                                // Ids come from the result map when one is given, otherwise from
                                // the platform's stored database.
                                if (null != hashMap) {
                                    unionId = JsonUtils.getStringValue(hashMap, "unionid");
                                    openId = JsonUtils.getStringValue(hashMap, "openid");
                                } else {
                                    PlatformDb db = platform.getDb();
                                    unionId = db.get("unionid");
                                    openId = db.get("openid");
                                }
                                // The union id is cached and sent to the account before the open
                                // id is saved and the page is updated.
                                loginWithUnionId(activity, unionId);
                                saveThirdPartyUserId(openId);
                                postUserInfo2(activity, webView, webView2, callback);
                                Logger2.info("WxThirdCommon", "onComplete " + i);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Logger2.info("WxThirdCommon", "onError " + i);
                                ToastUtils.show("微信授权失败");
                                postUserInfo2(activity, webView, webView2, callback);
                                if(null != callback) {
                                    callback.onEmpty(buildResult(false,"授权失败"));
                                }
                            }
                        });
                        platform.authorize();
                    } else {
                        // An already valid authorization reuses the ids kept in the PlatformDb
                        // instead of prompting again.
                        PlatformDb db = platform.getDb();
                        if(null != db) {
                            loginWithUnionId(activity, db.get("unionid"));
                            saveThirdPartyUserId(db.get("openid"));
                            postUserInfo2(activity, webView, webView2, callback);
                        } else {
                            postUserInfo2(activity, webView,webView2, callback);
                        }
                    }
                }  else {
                    // When no Wechat platform is returned, the code falls back to posting user
                    // info.
                    postUserInfo2(activity, webView,webView2, callback);
                }
            } else {
                postUserInfo2(activity, webView,webView2, callback);
            }
        } else {
            // When the flag is off or privacy is not agreed, user info is still posted if a
            // WebView exists; the callback gets onEmpty only when there is no WebView at all.
            if (null != webView || null != webView2) {
                postUserInfo2(activity, webView,webView2, callback);
            } else if(null != callback) {
                callback.onEmpty(buildResult(false,"没开启这个参数的配置项，或者没有可用的WebView"));
            }
        }
    }

    /**
     * The session's union id takes priority, and the cached thirdWechatUnionID is used only when
     * the session's value is null or empty.
     */
    public String getUnionId() {
        String unionId = ReaderApplication.getInstace().mCache.getString("thirdWechatUnionID");
        if (!StringUtils.isNullOrEmpty(UserSession.getInstance().getUnionId())) {
            unionId = UserSession.getInstance().getUnionId();
        }
        return unionId;
    }

    public String getThirdPartyUserId() {
        return ReaderApplication.getInstace().mCache.getString("thirdPartyUserId");
    }

    /**
     * Caches the given union id without checking it, then sends modifyUserInfo only when an
     * account exists and the session has no union id yet.
     */
    public void loginWithUnionId(Activity activity, String unionID) {
        ReaderApplication.getInstace().mCache.putString("thirdWechatUnionID", unionID);

        String password = "";
        String sid = "qjrb";
        HashMap<String, String> hashMap = new HashMap<>();
        SharedPreferences userInfo = ReaderApplication.getInstace().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        if (accountInfo != null) {
            String uid = accountInfo.getUid() + "";
            if (StringUtils.isNullOrEmpty(UserSession.getInstance().getUnionId())) {
                // The password source depends on session state. A valid session uses the cached
                // thirdCode, falling back to the account's userID; otherwise the password saved in
                // the user_info preferences is used, defaulting to empty.
                if(UserSession.sessionValid) {
                    password = ReaderApplication.getInstace().mCache.getString("thirdCode");
                    if (StringUtils.isEmpty(password)) {
                        password = accountInfo.userID;
                    }
                } else {
                    password = userInfo.getString("password", "");
                }

                // The request uses the fixed sid qjrb and encryptMode 1; its result is only
                // logged, so it never reaches wxAuthorize's caller.
                hashMap.put("sid", sid);
                hashMap.put("uid", uid);
                hashMap.put("password", password);
                hashMap.put("encryptMode", "1");
                UserInfoManager.getInstance().modifyUserInfo(hashMap, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Logger2.info("test55", "sss");

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(Object message) {
                        Logger2.info("test55", "sss");
                    }
                });
            }
        }
    }

    /**
     * getThirdPartyUserId reads this value back, so saving a null or empty open id makes the next
     * wxAuthorize call authorize again.
     */
    public void saveThirdPartyUserId(String thirdPartyUserId) {
        ReaderApplication.getInstace().mCache.putString("thirdPartyUserId", thirdPartyUserId);
    }

}
