/*
 * Handles the reply to a column-list request: a 2xx reply is decrypted with the request's nonce
 * and deviceID and parsed as JSON. A reply without a success or msg key is delivered as data. A
 * token error clears the cached token and repeats getColumns while the shared retryCount is below
 * 3. Other failures end in onEmpty for the caller.
 */
package app.ad;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;

import storage.CacheManager;

import com.galvovex.qujing.ReaderApplication;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 栏目列表请求（{@link ColumnsRequest}）的响应回调：
 * 先 {@link StringUtils#decryptResponse} 解密返回体，再按 success 与 msg 处理；token 失效时清缓存并重新请求。
 */
class ColumnsResponseHandler implements Callback<Object> {
    final ColumnsRequest request;
    final String nonce;
    final String deviceId;

    ColumnsResponseHandler(ColumnsRequest request_, String nonce_, String deviceId_) {
        this.request = request_;
        this.nonce = nonce_;
        this.deviceId = deviceId_;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // onResponse also calls this with null arguments, so it must not use call or t.
        if (this.request.callback != null) {
            this.request.callback.onEmpty("");
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response != null && response.isSuccessful()) {
            // A 2xx reply with no body reports onEmpty("no return value : "). A body whose text is
            // empty goes through onFailure and reports an empty string.
            if (response.body() == null || response.body().toString() == null) {
                if (this.request.callback != null) {
                    this.request.callback.onEmpty("no return value : ");
                    return;
                }
                return;
            }
            String resultStr = response.body().toString();
            if (StringUtils.isEmpty(resultStr)) {
                onFailure(null, null);
                return;
            }
            try {
                String data = StringUtils.decryptResponse(this.nonce, this.deviceId, resultStr);
                JSONObject json = new JSONObject(data);
                // A reply carrying both success and msg ends in onFailure even when success is
                // true; only replies missing one of them are passed on.
                if (!json.has("success") || !json.has("msg")) {
                    if (this.request.callback != null) {
                        this.request.callback.onSuccess(data);
                    }
                } else if (!json.optBoolean("success")) {
                    if (ApiUrls.isTokenParam(json.optString("msg"))) {
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // Once 3 retries are spent, a token error ends in onFailure.
                        if (this.request.apiClient.retryCount < 3) {
                            // getColumns starts a new token fetch, which misses the cache after
                            // the removal above. The counter rises once that call has been
                            // started.
                            this.request.apiClient.getColumns(this.request.columnType, this.request.columnsVersion, this.request.callback);
                            this.request.apiClient.retryCount++;
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            } catch (Exception e) {
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
