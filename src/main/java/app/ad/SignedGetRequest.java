/*
 * Runs as the token callback of getSignedRequest. It appends a signed query to baseUrl, sends an
 * authorized GET with the token, and passes the reply to SignedGetResponseHandler. Addresses
 * containing getUserBaseInfoDy get a different signed string and extra query fields that carry the
 * single-login setting.
 */
package app.ad;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import app.gray.Logger2;

import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 需要签名的 GET 请求（token 就绪后执行，见 {@link ApiClient#getSignedRequest}）：
 * 根据业务地址区分签名拼接规则（如 getUserBaseInfoDy 需额外拼接 isSingleLogin），
 * 用 {@link SignUtils#signData} 结合 token 派生密钥进行签名，再发起带 token 的 GET 请求，
 * 结果交由 {@link SignedGetResponseHandler} 处理。
 */
class SignedGetRequest implements ResultCallback<String> {
    final ApiClient apiClient;
    final String path;
    final String baseUrl;
    final String extraValue;
    final ResultCallback callback;
    final Call[] calls;

    @Override
    public void onEmpty(String errorMsg) {
        if (this.callback != null) {
            // The token fetch's error message is dropped; the caller gets an empty string.
            this.callback.onEmpty("");
        }
    }

    SignedGetRequest(ApiClient apiClient_, String tokenUrl_, String baseUrl_, String secretParam_, ResultCallback callback_, Call[] calls_one) {
        this.apiClient = apiClient_;
        this.path = tokenUrl_;
        this.baseUrl = baseUrl_;
        this.extraValue = secretParam_;
        this.callback = callback_;
        this.calls = calls_one;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        String urlParams;
        HashMap<String, String> commParams = ApiUrls.commonParams();
        try {
            String nonce = commParams.get("nonce");
            String deviceID = commParams.get("deviceID");
            String resVersion = commParams.get("resVersion");
            // The key path gets a leading slash when it lacks one, so api/x and /api/x derive the
            // same key.
            String source = this.path;
            if (!source.startsWith("/")) {
                source = "/" + source;
            }
            if (this.baseUrl.contains("getUserBaseInfoDy")) {
                // For getUserBaseInfoDy the signed string is tenant, nonce, timeStamp, version,
                // appVersion, resVersion, extraValue, then 1 or 0 for isSingleLogin, then deviceID
                // and source. The query adds sid and the same digit.
                String sign = SignUtils.signData(StringUtils.deriveKey(token, source),
                        commParams.get("tenant") + nonce + commParams.get("timeStamp") + commParams.get("version") + commParams.get("appVersion") +
                        resVersion + this.extraValue +
                                (ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "1" : "0") + commParams.get("deviceID") + commParams.get("source"));
                // Both expressions give the same digit: here the test is negated and the branches
                // are swapped.
                urlParams = this.baseUrl + "&sid=" + commParams.get("sid") + "&isSingleLogin=" + (!ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "0" : "1") + "&deviceID=" + commParams.get("deviceID") + "&source=" + commParams.get("source") + "&sign=" + sign;
            } else {
                // Other addresses sign the same fields without the login digit, and their query
                // adds no sid.
                String signSource = commParams.get("tenant") + nonce + commParams.get("timeStamp") + commParams.get("version") + commParams.get("appVersion") + resVersion +
                        this.extraValue + commParams.get("deviceID") + commParams.get("source");
                Logger2.info("test55", "签名之前:" + signSource);
                String signPass = StringUtils.deriveKey(token, source);
                String sign = SignUtils.signData(signPass, signSource);
                // baseUrl must already contain a query, since the added fields start with &.
                urlParams = this.baseUrl + "&deviceID=" + commParams.get("deviceID") + "&source=" + commParams.get("source") + "&sign=" + sign;
            }
            Logger2.warn("simpleGetRequest urlParams ", urlParams);
            if (this.callback != null) {
                this.callback.onStart();
            }

            if (apiClient.service == null) {
                apiClient.service = ApiClientFactory.createService(ApiService.class);
            }
            String url_head = StringUtils.buildUrl(urlParams, null);
            // Slot 0 of the caller's array is set before enqueueing. It is set while
            // getSignedRequest is still running only when the token came from cache.
            this.calls[0] = this.apiClient.service.getWithAuthToken(url_head, urlParams, commParams.get("tenant"), token, commParams.get("timeStamp"), nonce, commParams.get("version"), commParams.get("UserAgent"));
            // The commonParams map travels to the handler because its nonce and deviceID feed
            // deviceIDSource after a successful getUserBaseInfoDy reply.
            this.calls[0].enqueue(new SignedGetResponseHandler(this, nonce, deviceID, commParams));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
