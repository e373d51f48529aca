/*
 * Handles the stat reply in order: HTTP check, empty check, decryption with the request's nonce
 * and device ID, then JSON parsing. A successful reply with "info" becomes a PoliticalStatResponse
 * for the view, followed by hideLoading. A token error clears the cached token and resends once
 * through the same request object. Every other failure, including a malformed reply or an
 * exception, ends in onFailure, which shows an empty error message when a view is attached.
 */
package app.politics;

import app.ad.ApiClient;
import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PoliticalStatResponseCallback implements Callback {
    final PoliticalStatRequest request;
    final String nonce;
    final String deviceId;

    PoliticalStatResponseCallback(PoliticalStatRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * The arguments are unused, and the class's own calls pass nulls.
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
        // Empty encrypted text returns without touching the view.
        if (StringUtils.isEmpty(text)) {
            return;
        }

        try {
            // 解密响应内容
            String decryptedText = StringUtils.decrypt(nonce, deviceId, text);
            JSONObject o = new JSONObject(decryptedText);
            // Both "success" and "msg" must be present; otherwise the reply goes to onFailure.
            if (o.has("success") && o.has("msg")) {
                if (!o.optBoolean("success")) {
                    String msg = o.optString("msg");
                    if (ApiUrls.isTokenParam(msg) && !request.tokenRetried) {
                        // token 失效：清除缓存的 token 后重新请求
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // The token retry runs once and reuses the same politicsId.
                        request.tokenRetried = true;
                        ApiClient.getInstance().fetchAppToken(request);
                    } else {
                        // Non-token errors and a second token error land here.
                        onFailure(null, null);
                    }
                } else {
                    if (request.presenter.view != null) {
                        // A success without "info" makes no view call, so loading stays shown.
                        if (o.has("info")) {
                            PoliticalStatResponse statResponse =PoliticalStatResponse.PoliticalStatFromData(o.optString("info"));
                            request.presenter.view.getPoliticalStat(statResponse);
                            request.presenter.view.hideLoading();
                        }
                    }
                }
            } else {
                onFailure(null, null);
            }
        } catch (Exception e) {
            // Exceptions from decryption, parsing or the view calls are logged and reported
            // through onFailure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
