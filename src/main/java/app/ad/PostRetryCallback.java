/*
 * Sits between postWithHeaders and the caller of postSigned. It receives either the raw reply text
 * or a failure string, and passes outcomes on through request.callback.
 */
package app.ad;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.gray.Logger2;

import storage.CacheManager;

import org.json.JSONObject;

/**
 * post 请求（{@link ApiClient#postWithHeaders}）的响应回调：
 * 解密返回值后判断 success 与 msg；token 失效且重试次数未达上限时，
 * 清掉缓存的 token 并重新发起请求；其他错误交给外层 {@link SignedPostCallback#callback}。
 */
class PostRetryCallback implements ResultCallback<String> {
    final SignedPostCallback request;
    final String nonce;
    final String deviceId;

    PostRetryCallback(SignedPostCallback request_, String nonce_, String deviceId_) {
        this.request = request_;
        this.nonce = nonce_;
        this.deviceId = deviceId_;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String resultStr) {
        if (!StringUtils.isEmpty(resultStr)) {
            try {
                String decryptedResp = StringUtils.decryptResponse(this.nonce, this.deviceId, resultStr);
                JSONObject jsonObj = new JSONObject(decryptedResp);
                String msg = jsonObj.optString("msg", "");
                // A reply with success=true is passed on decrypted; a reply without a success key
                // is treated as a failure.
                if (jsonObj.has("success")) {
                    if (jsonObj.optBoolean("success")) {
                        if (this.request.callback != null) {
                            this.request.callback.onSuccess(decryptedResp);
                        }
                    } else if (ApiUrls.isTokenParam(msg) && this.request.apiClient.retryCount < 3) {
                        this.request.apiClient.retryCount++;
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // Not through postSigned, which resets retryCount and so would never stop.
                        this.request.apiClient.fetchAppToken(new SignedPostCallback(this.request.apiClient, this.request.path, this.request.extraValue, this.request.params, this.request.baseUrl, this.request.callback));
                    } else if (this.request.baseUrl.contains("userSportRouterPoint")) {
                        onEmpty(decryptedResp);
                    } else {
                        onEmpty(msg);
                    }
                } else if (this.request.baseUrl.contains("userSportRouterPoint")) {
                    onEmpty(decryptedResp);
                } else {
                    onEmpty(msg);
                }
            } catch (Exception e) {
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                // A decryption or JSON error reaches the caller as the exception's message.
                onEmpty(e.getMessage());
            }
        }
    }

    @Override
    public void onEmpty(String errorStr) {
        if (this.request.callback != null) {
            this.request.callback.onEmpty(errorStr);
        }
    }
}
