/*
 * Takes the app token fetched by XiaoELoginManager.login and sends the signed login request with
 * it. The signature covers a path built from the token plus a fixed-order join of common
 * parameters. The nonce and device ID come from the same map and are passed on to
 * LoginResponseCallback, which needs them to decode the reply. A failed token fetch goes straight
 * to the caller's onEmpty.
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

class LoginRequestCallback implements ResultCallback<String> {
    final XiaoELoginManager manager;
    final ResultCallback callback;

    LoginRequestCallback(XiaoELoginManager xiaoELoginManager, ResultCallback resultCallback) {
        manager = xiaoELoginManager;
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
        String sign;
        // All values come from this one map, so the signature, the body and the response decoding
        // use the same nonce and device ID.
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String nonce = commonParams.get("nonce");
        String deviceId = commonParams.get("deviceID");
        String version = commonParams.get("resVersion");
        String appId = "";
        // app_id stays empty when no config response or no xiaoe section has been loaded, and the
        // empty value is then both signed and sent.
        if (!(ReaderApplication.getInstace().configresponse == null || ReaderApplication.getInstace().configresponse.getXiaoe() == null)) {
            appId = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
        }
        try {
            // The values are joined with no separators in exactly this order. Any change to the
            // order or the fields changes the signature, and a missing key adds the text null.
            sign = SignUtils.sign(StringUtils.appendPath(appToken, "/xiaoe/xiaoeLogin"), commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + version + appId + commonParams.get("uid") + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            sign = null;
        }

        String xiaoeLoginUrl = ApiUrls.xiaoeLoginUrl();
        HashMap params = new HashMap();
        params.put("sid", commonParams.get("sid"));
        params.put("uid", commonParams.get("uid"));
        params.put("app_id", appId);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        params.put("sign", sign);

        // The response callback holds this object so it can reach manager and callback, and holds
        // the nonce and deviceId it needs for decoding.
        ApiClient.getInstance().postWithHeaders(xiaoeLoginUrl, params, commonParams, nonce, appToken, new LoginResponseCallback(this, nonce, deviceId));
    }

    @Override
    public void onStart() {
    }
}
