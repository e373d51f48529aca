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
 * Receives the app token and sends the signed XiaoE login request.
 */
class LoginRequestCallback implements ResultCallback<String> {
    final XiaoELoginManager manager;
    final ResultCallback callback;

    LoginRequestCallback(XiaoELoginManager xiaoELoginManager, ResultCallback resultCallback) {
        manager = xiaoELoginManager;
        callback = resultCallback;
    }

    @Override
    public void onEmpty(String str) {
        if (callback != null) {
            callback.onEmpty(null);
        }
    }

    @Override
    public void onSuccess(String appToken) {
        String str;
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String str2 = commonParams.get("nonce");
        String str3 = commonParams.get("deviceID");
        String version = commonParams.get("resVersion");
        String str4 = "";
        // app_id stays empty when the config or its XiaoE section is absent; it is still signed
        // and sent.
        if (!(ReaderApplication.getInstace().configresponse == null || ReaderApplication.getInstace().configresponse.getXiaoe() == null)) {
            str4 = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
        }
        try {
            // The signed string joins the common params in a fixed order; changing the order or
            // adding a field changes the signature the server checks.
            str = SignUtils.sign(StringUtils.appendPath(appToken, "/xiaoe/xiaoeLogin"), commonParams.get("tenant") + str2 + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + version + str4 + commonParams.get("uid") + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A signing failure still sends the request, with a null sign.
            str = null;
        }

        String xiaoeLoginUrl = ApiUrls.xiaoeLoginUrl();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("sid", commonParams.get("sid"));
        hashMap2.put("uid", commonParams.get("uid"));
        hashMap2.put("app_id", str4);
        hashMap2.put("deviceID", commonParams.get("deviceID"));
        hashMap2.put("source", commonParams.get("source"));
        hashMap2.put("sign", str);

        // The nonce and deviceID read here are passed on because the response must be decoded with
        // the same pair.
        ApiClient.getInstance().postWithHeaders(xiaoeLoginUrl, hashMap2, commonParams, str2, appToken, new LoginResponseCallback(this, str2, str3));
    }

    @Override
    public void onStart() {
    }
}
