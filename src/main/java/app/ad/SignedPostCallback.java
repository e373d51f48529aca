package app.ad;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * 带签名的 post 请求：
 * 获取 token 后对请求参数按约定顺序签名，再委托 {@link ApiClient#postWithHeaders} 发出请求，
 * 结果交由 {@link PostRetryCallback} 处理。
 */
class SignedPostCallback implements ResultCallback<String> {
    /**
     * Fields are renamed from the constructor: tokenUrl becomes path, the String params becomes
     * extraValue, and cParams becomes params.
     */
    final ApiClient apiClient;
    final String path;
    final String extraValue;
    final HashMap params;
    final String baseUrl;
    final ResultCallback callback;

    SignedPostCallback(ApiClient apiClient_, String tokenUrl_, String params_, HashMap cParams_, String baseUrl_, ResultCallback callback_) {
        this.apiClient = apiClient_;
        this.path = tokenUrl_;
        this.extraValue = params_;
        this.params = cParams_;
        this.baseUrl = baseUrl_;
        this.callback = callback_;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> params2 = ApiUrls.commonParams();
        String nonce = params2.get("nonce");
        String deviceID = params2.get("deviceID");
        String resVersion = params2.get("resVersion");
        String signSource;
        String sign=null;
        try {
            // extraValue sits between resVersion and deviceID in the signed string, and the server
            // checks the same order. The key is derived from the token plus the path.
            signSource = params2.get("tenant") + nonce + params2.get("timeStamp") + params2.get("version")
                    + params2.get("appVersion") + resVersion
                    + this.extraValue + params2.get("deviceID") + params2.get("source");
            sign = SignUtils.signData(StringUtils.deriveKey(token, this.path), signSource);
        } catch (GeneralSecurityException e) {
            // If signing fails, sign stays null and the request is still sent with a null sign.
            e.printStackTrace();
        }


        // These entries change the caller's map in place. A retry sends the same map again, so
        // these values are overwritten each time.
        this.params.put("sid", params2.get("sid"));
        this.params.put("deviceID", params2.get("deviceID"));
        this.params.put("source", params2.get("source"));
        this.params.put("sign", sign);
        // The common uid is used only when the caller left uid blank.
        if (StringUtils.isBlank((String) this.params.get("uid"))) {
            this.params.put("uid", params2.get("uid"));
        }
        // nonce and deviceID are kept because the response is decrypted with them.
        ApiClient.getInstance().postWithHeaders(baseUrl, params, params2, nonce, token, new PostRetryCallback(this, nonce, deviceID));
    }


    @Override
    public void onEmpty(String result) {
        if (this.callback != null) {
            this.callback.onEmpty(result);
        }
    }
}
