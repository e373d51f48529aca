/*
 * Takes the app token fetched by XiaoELoginManager.logout and sends the signed logout request for
 * the cached login token. It follows the same steps as the login request but also signs and sends
 * that token. A non-empty uid from the common parameters takes priority over the uid passed to
 * logout. The nonce and device ID from the same map go to LogoutResponseCallback to decode the
 * reply.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.ad.ApiClient;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LogoutRequestCallback implements ResultCallback<String> {
    /**
     * The uid passed to logout, used only when the common parameters hold an empty one; it is
     * passed to logout again when a retry happens.
     */
    final String uid;
    /**
     * The token_value read from the cached login, which is both sent and signed as token.
     */
    final String token;
    final ResultCallback callback;

    LogoutRequestCallback(String uid, String token, ResultCallback resultCallback) {
        this.uid = uid;
        this.token = token;
        callback = resultCallback;
    }

    @Override
    public void onEmpty(String result) {
        if (callback != null) {
            callback.onEmpty(null);
        }
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String nonce = commonParams.get("nonce");
        String deviceId = commonParams.get("deviceID");
        String version = commonParams.get("resVersion");

        String logoutUid;
        // For example, if the common parameters hold an empty uid, the uid given to logout is
        // used; if they hold 42, then 42 is used even when logout was given a different uid.
        String str6 = commonParams.get("uid");
        if (StringUtils.isEmpty(str6)) {
            logoutUid = uid;
        } else {
            logoutUid = str6;
        }
        String appId = "";
        if (!(ReaderApplication.getInstace().configresponse == null || ReaderApplication.getInstace().configresponse.getXiaoe() == null)) {
            appId = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
        }
        try {
            // str6 is reused to hold the signature. The signed string keeps the login order, with
            // logoutUid in the uid slot and the login token placed right after it, and the signed
            // path ends in /xiaoe/xiaoeLogout.
            str6 = SignUtils.sign(StringUtils.appendPath(appToken, "/xiaoe/xiaoeLogout"), commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + version + appId + logoutUid + token + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            str6 = null;
        }
        String xiaoeLogoutUrl = ApiUrls.xiaoeLogoutUrl();
        HashMap hashMap = new HashMap();
        hashMap.put("sid", commonParams.get("sid"));
        hashMap.put("uid", logoutUid);
        hashMap.put("app_id", appId);
        hashMap.put("token", token);
        hashMap.put("deviceID", commonParams.get("deviceID"));
        hashMap.put("source", commonParams.get("source"));
        hashMap.put("sign", str6);

        // The response callback holds this object for uid and callback, plus the nonce and
        // deviceId it needs to decode the reply.
        ApiClient.getInstance().postWithHeaders(xiaoeLogoutUrl, hashMap, commonParams, nonce, appToken, new LogoutResponseCallback(this, nonce, deviceId));
    }

    @Override
    public void onStart() {
    }
}
