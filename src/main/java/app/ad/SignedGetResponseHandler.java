/*
 * Handles the reply to a signed GET. A 2xx reply is decrypted with the request's nonce and
 * deviceID, then delivered as data, reported as an error, or used to retry. Decrypted text
 * starting with [{ is delivered without parsing, and so is a JSON object missing success or msg. A
 * success=false reply reports its msg, except that a token error clears the cached token and
 * repeats getSignedRequest while the shared retryCount is below 3. Failures with no msg to report
 * give an empty string.
 */
package app.ad;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;

import storage.CacheManager;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签名 GET 请求（{@link SignedGetRequest}）的响应回调：
 * 解密返回值后判断 success 与 msg；token 失效时清掉 app_token 缓存，
 * 重试次数未达上限则重新发起 {@link ApiClient#getSignedRequest}，
 * 其他错误直接透传 msg 给外层 {@link SignedGetRequest#callback}。
 */
class SignedGetResponseHandler implements Callback<Object> {
    final SignedGetRequest request;
    final String nonce;
    final String deviceId;
    /**
     * The same map whose nonce and deviceID signed the request; it is read only after a successful
     * getUserBaseInfoDy reply.
     */
    final HashMap commonParams;

    SignedGetResponseHandler(SignedGetRequest request_, String nonce_, String deviceId_, HashMap commParams_) {
        this.request = request_;
        this.nonce = nonce_;
        this.deviceId = deviceId_;
        this.commonParams = commParams_;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        if (this.request.callback != null) {
            this.request.callback.onEmpty("");
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response != null && response.isSuccessful()) {
            // A 2xx reply without a body reports "no return value : "; a body whose text is empty
            // reports an empty string.
            if (response.body() == null || response.body().toString() == null) {
                if (this.request.callback != null) {
                    this.request.callback.onEmpty("no return value : ");
                    return;
                }
                return;
            }
            String resultStr = response.body().toString();
            if (!StringUtils.isEmpty(resultStr)) {
                try {
                    String data = StringUtils.decryptResponse(this.nonce, this.deviceId, resultStr);
                    // Text beginning with [{ is a JSON array of objects, and new JSONObject would
                    // throw on it, so it is passed on before that parse.
                    if (!StringUtils.isBlank(data) && data.startsWith("[{")) {
                        if (this.request.callback != null) {
                            this.request.callback.onSuccess(data);
                            return;
                        }
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    if (!json.has("success") || !json.has("msg")) {
                        if (this.request.callback != null) {
                            this.request.callback.onSuccess(data);
                        }
                    } else if (!json.optBoolean("success")) {
                        String msg = json.optString("msg");
                        if (ApiUrls.isTokenParam(msg)) {
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // After three retries the token error's msg is reported instead of
                            // retrying again.
                            if (this.request.apiClient.retryCount < 3) {
                                // getSignedRequest fetches a new token because the cache entry was
                                // just removed. The counter is raised after that call returns.
                                this.request.apiClient.getSignedRequest(this.request.path, this.request.baseUrl, this.request.extraValue, this.request.callback);
                                this.request.apiClient.retryCount++;
                            } else if (this.request.callback != null) {
                                this.request.callback.onEmpty(StringUtils.isEmpty(msg) ? "" : msg);
                            }
                        } else if (this.request.callback != null) {
                            this.request.callback.onEmpty(StringUtils.isEmpty(msg) ? "" : msg);
                        }
                    } else if (this.request.baseUrl.contains("getUserBaseInfoDy")) {
                        try {
                            // Joined with no separators from a fixed prefix, this request's nonce
                            // and this request's deviceID.
                            ReaderApplication.getInstace().deviceIDSource = "DEVICE_ID_SALT_PLACEHOLDER" + ((String) this.commonParams.get("nonce")) + ((String) this.commonParams.get("deviceID"));
                            JSONObject json2 = new JSONObject(data);
                            if (!json2.optBoolean("success", true)) {
                                String msg2 = json2.optString("msg");
                                if (this.request.callback != null) {
                                    this.request.callback.onEmpty(StringUtils.isEmpty(msg2) ? "" : msg2);
                                    return;
                                }
                                return;
                            } else if (this.request.callback != null) {
                                this.request.callback.onSuccess(data);
                                return;
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            // An error while setting deviceIDSource or parsing again reports an
                            // empty string.
                            e.printStackTrace();
                            if (this.request.callback != null) {
                                this.request.callback.onEmpty("");
                                return;
                            }
                            return;
                        }
                    } else if (this.request.callback != null) {
                        // A success=true reply for any other address is delivered decrypted.
                        this.request.callback.onSuccess(data);
                    }
                } catch (Exception e2) {
                    // Decryption and JSON errors outside the inner try report an empty string.
                    Logger2.warn("JSON", "JSON:" + e2.getMessage());
                    if (this.request.callback != null) {
                        this.request.callback.onEmpty("");
                    }
                }
            } else if (this.request.callback != null) {
                this.request.callback.onEmpty("");
            }
        } else if (this.request.callback != null) {
            this.request.callback.onEmpty("");
        }
    }
}
