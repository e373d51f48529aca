package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.ad.ApiClient;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Receives the app token and sends the signed XiaoE logout request for the cached token.
 */
class LogoutRequestCallback implements ResultCallback<String> {
    final String uid;
    final String token;
    final ResultCallback callback;

    LogoutRequestCallback(String str, String str2, ResultCallback resultCallback) {
        uid = str;
        token = str2;
        callback = resultCallback;
    }

    @Override
    public void onEmpty(String str) {
        if (callback != null) {
            callback.onEmpty(null);
        }
    }

    @Override
    public void onSuccess(String str) {
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String str2 = commonParams.get("nonce");
        String str3 = commonParams.get("deviceID");
        String str4 = commonParams.get("resVersion");

        String str5;
        // The uid from the common params wins; the uid passed to logout is only a fallback when
        // that one is empty.
        String str6 = commonParams.get("uid");
        if (StringUtils.isEmpty(str6)) {
            str5 = uid;
        } else {
            str5 = str6;
        }
        String str7 = "";
        if (!(ReaderApplication.getInstace().configresponse == null || ReaderApplication.getInstace().configresponse.getXiaoe() == null)) {
            str7 = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
        }
        try {
            // Unlike login, uid and the XiaoE token are part of the signed string; the field order
            // must match the server's.
            str6 = SignUtils.sign(StringUtils.appendPath(str, "/xiaoe/xiaoeLogout"), commonParams.get("tenant") + str2 + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + str4 + str7 + str5 + token + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A signing failure still sends the request, with a null sign.
            str6 = null;
        }
        String xiaoeLogoutUrl = ApiUrls.xiaoeLogoutUrl();
        HashMap hashMap = new HashMap();
        hashMap.put("sid", commonParams.get("sid"));
        hashMap.put("uid", str5);
        hashMap.put("app_id", str7);
        hashMap.put("token", token);
        hashMap.put("deviceID", commonParams.get("deviceID"));
        hashMap.put("source", commonParams.get("source"));
        hashMap.put("sign", str6);

        // The nonce and deviceID are passed on so the response can be decoded with the same pair.
        ApiClient.getInstance().postWithHeaders(xiaoeLogoutUrl, hashMap, commonParams, str2, str, new LogoutResponseCallback(this, str2, str3));
    }

    @Override
    public void onStart() {
    }
}
