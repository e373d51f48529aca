/*
 * Handles the reply to an article-list request. A 2xx reply is decrypted with the request's nonce
 * and deviceID, parsed as JSON and routed by its success and msg fields. An expired tenant opens a
 * dialog on the activity. A token error clears the cached token and repeats getArticles while the
 * shared retryCount is below 3. Other failures reach the caller as onEmpty.
 */
package app.ad;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;

import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章列表请求（{@link ArticlesRequest}）的响应回调：
 * 按 success 与 msg 分别处理 success=false 情况：
 * "租户已到期"，token 失效等。
 */
class ArticlesResponseHandler implements Callback<Object> {
    final ArticlesRequest request;
    final String nonce;
    final String deviceId;

    ArticlesResponseHandler(ArticlesRequest request_, String nonce_, String deviceId_) {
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
            // Decryption sits inside the try, so an exception from decryptResponse reaches
            // onFailure.
            try {
                String data = StringUtils.decryptResponse(this.nonce, this.deviceId, resultStr);
                JSONObject json = new JSONObject(data);
                // Only a reply missing success or msg counts as data and is passed on decrypted. A
                // reply that has both keys ends in onFailure even when success is true.
                if (!json.has("success") || !json.has("msg")) {
                    if (this.request.callback != null) {
                        this.request.callback.onSuccess(data);
                    }
                } else if (!json.optBoolean("success")) {
                    String msg = json.optString("msg");
                    // For an expired tenant on a BaseActivity the dialog replaces the callback:
                    // the caller gets neither onSuccess nor onEmpty. With another activity, or a
                    // null one, the message falls through to the token check and otherwise to
                    // onFailure.
                    if ("租户已到期".equals(msg) && this.request.activity != null && (this.request.activity instanceof BaseActivity)) {
                        ((BaseActivity) this.request.activity).showTenantExpireDialog("404");
                        return;
                    } else if (ApiUrls.isTokenParam(msg)) {
                        // The token is removed first so that the repeated getArticles fetches a
                        // fresh one. The counter is raised after getArticles returns, which with a
                        // network fetch is before the retry's reply arrives.
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // Once 3 retries are spent, a token error ends in onFailure.
                        if (this.request.apiClient.retryCount < 3) {
                            this.request.apiClient.getArticles(this.request.activity, this.request.sortOrder, this.request.sortType, this.request.columnId, this.request.page, this.request.pageSize, this.request.callback);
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
