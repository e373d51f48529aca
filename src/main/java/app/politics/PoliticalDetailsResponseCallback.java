/*
 * Handles the detail reply in order: HTTP check, empty check, decryption with the request's nonce
 * and device ID, then JSON parsing. On success the "info" field is parsed into a
 * PoliticalDetailsResponse, given to the view, and followed by hideLoading. A token error clears
 * the cached token and repeats the same request once. Any other failure, missing key or exception
 * ends in onFailure, which reports an empty error message and hides loading when a view is
 * attached.
 */
package app.politics;

import app.ad.ApiClient;
import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PoliticalDetailsResponseCallback implements Callback {
    final PoliticalDetailsRequest request;
    final String nonce;
    final String deviceId;

    PoliticalDetailsResponseCallback(PoliticalDetailsRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * The arguments are ignored, and the class's own code passes nulls.
     */
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            request.presenter.view.showError("");
            request.presenter.view.hideLoading();
        }
    }

    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }

        String text = response.body().toString();
        // The check runs on the encrypted text, before decryption, and an empty body returns with
        // no view call.
        if (StringUtils.isEmpty(text)) {
            return;
        }

        try {
            // 解密响应内容
            String decryptedText = StringUtils.decrypt(nonce, deviceId, text);
            JSONObject o = new JSONObject(decryptedText);
            // A reply lacking "success" or "msg" is treated as a failure.
            if (o.has("success") && o.has("msg")) {
                if (!o.optBoolean("success")) {
                    String msg = o.optString("msg");
                    if (ApiUrls.isTokenParam(msg) && !request.tokenRetried) {
                        // token 失效：清除缓存的 token 后重新请求
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // Retries once: a token error clears the cached token and repeats the
                        // same detail load; a second token error goes to the error path.
                        request.tokenRetried = true;
                        ApiClient.getInstance().fetchAppToken(request);
                    } else {
                        // Non-token errors and a second token error both end here; unlike the list
                        // replies, no data is read from a failed reply.
                        onFailure(null, null);
                    }
                } else {
                    if (request.presenter.view != null) {
                        // optString gives "" when "info" is absent, and that string is passed to
                        // the parser as is.
                        PoliticalDetailsResponse detailsResponse = PoliticalDetailsResponse.PoliticalCataDetailsFromData(o.optString("info"));
                        request.presenter.view.getPoliticalDetailsData(detailsResponse);
                        request.presenter.view.hideLoading();
                    }
                }
            } else {
                onFailure(null, null);
            }
        } catch (Exception e) {
            // Decryption and parsing sit inside the try, so their exceptions are logged and
            // reported through onFailure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
