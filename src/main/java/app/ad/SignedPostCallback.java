/*
 * Runs as the token callback of postSigned. onSuccess signs with a key derived from the token and
 * the path, adds the signing fields to the caller's parameter map, and posts that map through
 * postWithHeaders. PostRetryCallback handles the reply.
 */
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
    final ApiClient apiClient;
    final String path;
    final String extraValue;
    /**
     * The caller's map, changed in place. Each attempt overwrites sid, deviceID, source and sign,
     * so a retry reuses the same map with the earlier attempt's fields replaced.
     */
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
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String nonce = commonParams.get("nonce");
        String deviceID = commonParams.get("deviceID");
        String resVersion = commonParams.get("resVersion");
        String signSource;
        String sign=null;
        try {
            // Signed string: tenant, nonce, timeStamp, version, appVersion, resVersion,
            // extraValue, deviceID, source, with no separators. The map's own entries are not part
            // of it.
            signSource = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version")
                    + commonParams.get("appVersion") + resVersion
                    + this.extraValue + commonParams.get("deviceID") + commonParams.get("source");
            sign = SignUtils.signData(StringUtils.deriveKey(token, this.path), signSource);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }


        this.params.put("sid", commonParams.get("sid"));
        this.params.put("deviceID", commonParams.get("deviceID"));
        this.params.put("source", commonParams.get("source"));
        this.params.put("sign", sign);
        // uid is filled from commonParams only when the caller left it blank.
        if (StringUtils.isBlank((String) this.params.get("uid"))) {
            this.params.put("uid", commonParams.get("uid"));
        }
        // nonce and deviceID go to PostRetryCallback because the reply is decrypted with the
        // values used to sign.
        ApiClient.getInstance().postWithHeaders(baseUrl, params, commonParams, nonce, token, new PostRetryCallback(this, nonce, deviceID));
    }


    @Override
    public void onEmpty(String result) {
        if (this.callback != null) {
            this.callback.onEmpty(result);
        }
    }
}
