/*
 * Helpers shared by the app's WebViews: host extraction, the Referer header map, a custom user
 * agent, login cookie syncing, and signed account info delivered to pages. setupCookies uses the
 * login state and the cached nac_h5_cookie to decide whether to clear cookies, set the cookie, or
 * first fetch the user info that carries it, and then calls syncCookies. sendAccountInfo collects
 * account fields into a sorted map and signs it with buildSign, which appends getSignKey and
 * hashes through encodeParam; the Base64 result goes to a page callback. The cookie and JavaScript
 * paths both accept two WebView kinds and act on the first non-null one.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.DigestUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import account3.UserSession;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;

public class WebViewUtils {

    // 从 URL 中提取主机部分
    public static String extractHost(String url) {
        String reg = "^http[s]?:\\/\\/(.*?)([:\\/]|$)";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    // 获取用户代理
    public static String getUserAgent() {
        return buildUserAgent();
    }
    // 构建 Referer Header
    /**
     * 根据需要添加 Referer HTTP heder
     *
     * @param referer
     * @return
     */
    public static Map<String, String> buildRefererHeader(String referer) {
        // Returns null rather than an empty map when the setting is off; callers pass the result
        // straight to loadUrl.
        if (ReaderApplication.getInstace().configBean.EngineerSetting.addWebviewRefererHeader) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", referer);
            return extraHeaders;
        } else {
            return null;
        }
    }

    /**
     * 对参数串进行编码
     *
     * @param param
     * @return
     */
    public static String encodeParam(String param) {
        // Delegates to DigestUtil.digestToHex; buildSign uses it as the final step.
        return DigestUtil.digestToHex(param);
    }

    /**
     * APP ID
     *
     * @return
     */
    public static String getAppId() {
        return "";
    }

    /**
     * 站点 ID
     *
     * @return
     */
    public static String getSiteId() {
        return "";
    }
    // 生成签名所用密钥
    public static String getSignKey() {
        // Appended to the sorted parameter string in buildSign before encoding, so every signature
        // depends on it.
        return "YOUR_SIGN_KEY";
    }

    /**
     * Joins the entries in the map's sorted key order as &k=v, drops the leading '&', appends the
     * key, URL-encodes the result and hashes it. For example, {a=1, b=x y} gives a=1&b=x y plus
     * the key, encoded with the space as '+'. An empty map makes substring throw, and any
     * exception yields an empty sign.
     */
    private static String buildSign(SortedMap<String, String> map) {

        String signOriginStr = ""; //未做最后一步的签名
        String signFinalStr = ""; // 未经加密的签名
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                signFinalStr += "&" + entry.getKey() + "=" + entry.getValue();
            }

            signFinalStr = signFinalStr.substring(1, signFinalStr.length()) + getSignKey();

            signOriginStr = URLEncoder.encode(signFinalStr, "UTF-8");

            signOriginStr = signOriginStr.replaceAll(":", "%3A"); // 2 替换冒号

            String sig = encodeParam(signOriginStr); // 3.签名加密

            return sig;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The WebView's current URL takes priority over the passed one, and only its host is used as
     * the cookie domain. The X5 view is handled when it is non-null; otherwise the system view is.
     */
    private static void syncCookies(String url, com.tencent.smtt.sdk.WebView cWebView, android.webkit.WebView sWebView, String nacH5Cookies) {

        if (cWebView != null) {
            Context context = cWebView.getContext();
            if (context != null) {
                String urlWebview = cWebView.getUrl();
                if (!StringUtils.isEmpty(urlWebview)) {
                    url = urlWebview;
                }
                if (!StringUtils.isEmpty(url)) {
                    url = extractHost(url);
                    CookieSyncManager.createInstance(context);
                    CookieManager cookieManager = CookieManager.getInstance();
                    // An empty value means logged out or no cookie, so all cookies are removed
                    // asynchronously instead of being set.
                    if (StringUtils.isEmpty(nacH5Cookies)) {
                        cookieManager.setAcceptCookie(true);
                        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean value) {
                                app.gray.Logger2.info("test55", "" + value);
                            }
                        });
                        // For logged-out users, web storage is also wiped, but only when the host
                        // contains "hylt".
                        if (!UserSession.loggedIn && (url.contains("hylt"))) {
                            WebStorage.getInstance().deleteAllData();
                        }

                    } else {
                        cookieManager.setAcceptCookie(true);
                        // Only the nac_h5_cookie pair is written, for the extracted host, and
                        // flush persists it right away.
                        cookieManager.setCookie(url, "nac_h5_cookie=" + nacH5Cookies);
                        cookieManager.flush();
                    }
                }
            }
        } else if (sWebView != null) {
            Context context = sWebView.getContext();
            if (context != null) {
                String urlWebview = sWebView.getUrl();
                if (!StringUtils.isEmpty(urlWebview)) {
                    url = urlWebview;
                }
                if (!StringUtils.isEmpty(url)) {
                    url = extractHost(url);
                    android.webkit.CookieSyncManager.createInstance(context);

                    android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    if (StringUtils.isEmpty(nacH5Cookies)) {
                        // On the system WebView, removal passes no callback, and flush runs in
                        // both cases.
                        cookieManager.removeAllCookies(null);
                    } else {
                        cookieManager.setCookie(url, "nac_h5_cookie=" + nacH5Cookies);
                    }
                    cookieManager.flush();
                }
            }
        }
    }


    /**
     * 设置cookies
      * @param url
     * @param cWebView
     * @param sWebView
     */
    public static void setupCookies(String url, com.tencent.smtt.sdk.WebView cWebView, android.webkit.WebView sWebView) {
        try {

            // The locally cached cookie is read first, so a network call is made only when a
            // logged-in user has none.
            String nac_h5_cookie_local = UserSession.getInstance().getNacH5Cookie();

            if (UserSession.loggedIn) { //已登录 判断cookies
                if (StringUtils.isEmpty(nac_h5_cookie_local)) { //如果没有nac_h5_cookie信息,调接口获取用户信息
                    // 构建用户信息请求参数
                    HashMap<String, String> userParams = ApiUrls.commonParams();
                    String userUid = userParams.get("uid");
                    String otherUid = "";

                    String userUrl = UserInfoManager.buildUserInfoUrl(userUid, otherUid, false);
                    // The user info request runs asynchronously, and cookies are synced only after
                    // it succeeds. On an empty result nothing changes, so the previous cookies
                    // stay.
                    ApiClient.getInstance().getSignedRequest("/api/getUserBaseInfoDy", userUrl, userUid, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            //解析JSON为用户基本信息对象
                            UserSession.accountInfo = AccountBaseInfo.objectFromData(json);
                            if (null != UserSession.accountInfo) {
                                //如果nac_h5_cookie 数据获取到了
                                syncCookies(url, cWebView, sWebView, UserSession.accountInfo.getNac_h5_cookie());
                            }
                        }

                        @Override
                        public void onEmpty(String msg) {
                            app.gray.Logger2.info("WebViewUtils", "请求getUserBaseInfo接口失败：" + msg);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                } else {
                    //如果有nac_h5_cookie信息 继续执行
                    syncCookies(url, cWebView, sWebView, nac_h5_cookie_local);
                }

            } else { //未登录 清除cookies信息
                // Logged-out users always get an empty value, which makes syncCookies clear the
                // cookies.
                nac_h5_cookie_local = "";
                syncCookies(url, cWebView, sWebView, nac_h5_cookie_local);
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给webview 发送用户帐号信息
     *
     * @param needAll  是否发送完整的帐号信息
     * @param methods
     * @param swebView
     * @param cwebView
     */
    public static void sendAccountInfo(boolean needAll, String methods, ScrollWebViewX5 swebView, com.tencent.smtt.sdk.WebView cwebView) {
        try {

            //--------------------初始化必传参数--------------------------
            //初始化基础设置
            String uid = "";
            String scores = "";
            String sid = "";
            String mobile = "";
            String deviceID = "";
            String nickName = "";
            String timestamp = "";
            String nonce = "";
            String loginTime = "";
            String strAppId = WebViewUtils.getAppId();
            String strSiteId = WebViewUtils.getSiteId();

            HashMap<String, String> parmsAccount = ApiUrls.commonParams();


            // uid, sid, nonce and deviceID come from the common request parameters; the timestamp
            // is taken fresh, in milliseconds.
            uid = parmsAccount.get("uid");
            sid = parmsAccount.get("sid");

            timestamp = System.currentTimeMillis() + "";
            nonce = parmsAccount.get("nonce");
            // Score, mobile, nickname and login time are read only when needAll is set and account
            // info is cached. Otherwise they stay empty and become "unKnown" below, so the page
            // always sees every key.
            if (needAll) {
                if (UserSession.accountInfo != null) {
                    scores = UserSession.accountInfo.getScores() + "";
                    mobile = UserSession.accountInfo.getMobile();
                    nickName = UserSession.accountInfo.getNickName();
                    loginTime = UserSession.accountInfo.getLoginTime();
                }
            }

            deviceID = parmsAccount.get("deviceID");
            if (StringUtils.isEmpty(scores)) {
                scores = "unKnown";
            }
            if (StringUtils.isEmpty(mobile)) {
                mobile = "unKnown";
            }
            if (StringUtils.isEmpty(nickName)) {
                nickName = "unKnown";
            }
            if (StringUtils.isEmpty(loginTime)) {
                loginTime = "unKnown";
            }
            // A TreeMap keeps keys in sorted order, which gives buildSign a stable string to sign.
            TreeMap<String, String> _parameters = new TreeMap<String, String>();

            _parameters.put("appID", strAppId);
            _parameters.put("deviceID", deviceID);
            //存储用户信息
            _parameters.put("sid", sid);
            _parameters.put("uid", uid);

            _parameters.put("siteID", strSiteId);
            _parameters.put("timestamp", timestamp);
            _parameters.put("nonce", nonce);
            _parameters.put("scores", scores);
            _parameters.put("loginTime", loginTime);
            _parameters.put("mobile", mobile);
            _parameters.put("nickName", nickName);
            // The sign is computed before it is put in the map, so it covers every other field but
            // not itself; the JSON then holds all fields plus the sign.
            String signSign = WebViewUtils.buildSign(_parameters);
            _parameters.put("sign", signSign);

            JSONObject jo = new JSONObject();
            for (Map.Entry<String, String> entry : _parameters.entrySet()) {
                jo.put(entry.getKey(), entry.getValue());
            }
            String json = jo.toString();


            String methodsTemp = "envCheckResult";

            // The callback name is whatever follows the last "callbackfunction=", so
            // a?callbackfunction=onAcc gives onAcc. Without the marker, the whole string is used,
            // and the default name applies only when the split yields no elements.
            String[] methodsList = methods.split("callbackfunction=");
            if (methodsList != null && methodsList.length > 0) {
                methodsTemp = methodsList[methodsList.length - 1];
            }

            // The JSON is Base64-encoded on one line, with '+' and '/' swapped for '-' and '_';
            // the '=' padding is kept.
            String strRunJs = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            strRunJs = strRunJs.replaceAll("\\+", "-");
            strRunJs = strRunJs.replaceAll("/", "_");

            methods = "javascript: " + methodsTemp + "('" + strRunJs + "')";
            // The first non-null view receives the script; with neither, the signed data is built
            // but not sent.
            if (swebView != null) {
                swebView.evaluateJavascript(methods, null);
            } else if (cwebView != null) {
                cwebView.evaluateJavascript(methods, null);
            }
        } catch (Exception e) {
            // Any failure, including a null methods string, is only printed, and the page gets no
            // call.
            e.printStackTrace();
        }
    }

    private static String getAppVersionName() {
        String versionName = "";
        Context context = ReaderApplication.getInstace().getApplicationContext();
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            // Falls back to "0.0.0" only when the package lookup fails.
            versionName = "0.0.0";
        }
        if (packInfo != null) {
            versionName = packInfo.versionName;
        }
        return versionName;
    }

    public static String buildUserAgent() {
        String userAgent = "";
        // The WebView default user agent is used when DeviceCheck.isAvailable() allows it and the
        // lookup does not throw; otherwise the JVM http.agent property is used.
        if (DeviceCheck.isAvailable()) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(ReaderApplication.getInstace().getApplicationContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();

        for (int i = 0, length = userAgent.length(); i < length; i++) {

            char c = userAgent.charAt(i);

            if (c <= '\u001f' || c >= '\u007f') {

                sb.append(String.format("\\u%04x", (int) c));

            } else {

                sb.append(c);

            }
        }
        userAgent = sb.toString();

        // The device brand is reported only after privacy consent; before that, the fixed text
        // UNKNOW is used.
        String brand = ReaderApplication.getInstace().isAgreePrivacy ? Build.BRAND : "UNKNOW";
        String device_brand = " DeviceBrand" + "/" + brand;
        String device_version = " VersionName" + "/" + getAppVersionName();

        // The brand, app version, a site tag and an app marker are appended to the escaped base
        // agent as space-separated tokens.
        String original_ua = userAgent + device_brand + device_version + " sid/qjrb" + " xkyApp";
        app.gray.Logger2.warn("ua:", original_ua);
        return original_ua;
    }
}
