/*
 * Handles the reply to the newer third-party sign-in post and reports through a ResultCallback. It
 * follows the same decrypt-parse-dispatch path as the first variant, retrying through
 * AccountService.loginOthersNew on a token error while retryCount is below 3. It differs in what
 * the caller receives: a non-token failure passes the whole decrypted reply, and internal errors
 * routed through onFailure(null, null) give a fixed retry-later message instead of an empty one.
 * HTTP errors pass the response's text.
 */
package account2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.crypto.SignUtils;
import app.gray.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginOthersNewCallback implements Callback {
    final LoginOthersNewRequest request;
    final String nonce;
    final String deviceID;
    final HashMap commonParams;

    LoginOthersNewCallback(LoginOthersNewRequest _request, String _nonce, String _deviceID, HashMap _commonParams) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        commonParams = _commonParams;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With no callback there is nothing to report, so even the log line is skipped.
        if (request.callback == null) return;
        if (t != null) {
            Logger2.warn("loginOthersService", "loginOthersService-onFailure:" + t.getMessage());
            request.callback.onEmpty(t.getMessage());
            return;
        }
        // onFailure(null, null) is used for exhausted retries, blank bodies and decryption or
        // parse errors, and each of these reports this fixed message.
        request.callback.onEmpty("请求失败，请稍后重试。");
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (response != null && response.isSuccessful()) {
            String mi = response.body().toString();

            if (!StringUtils.isBlank(mi)) {
                try {
                    String result = StringUtils.decryptResponse(nonce, deviceID, mi);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.isTokenParam(msg)) {
                                request.accountService.myCache.remove("app_token");
                                // Retry trace: at counts 0, 1 and 2, loginOthersNew runs again
                                // with the same map and the count rises, and at 3 the fixed
                                // failure message is reported.
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.loginOthersNew(request.params, request.callback);
                                    request.accountService.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // For failures not about the token, the caller gets the full
                                // decrypted JSON and can read msg itself.
                                request.callback.onEmpty(result);
                            }
                        } else {
                            try {
                                // Same key as the other sign-in callbacks: the fixed literal,
                                // nonce and deviceID, stored on the application object. Spaces in
                                // signStr become '+' before decryption.
                                ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + commonParams.get("nonce") + commonParams.get("deviceID");
                                String signStr = jsonObject.optString("signStr");
                                if (!StringUtils.isEmpty(signStr)) {
                                    signStr = signStr.replaceAll(" ", "+");
                                    signStr = SignUtils.decrypt(ReaderApplication.getInstace().deviceIDSource, signStr);
                                    if (request.callback != null) request.callback.onSuccess(signStr);
                                } else {
                                    if (request.callback != null) request.callback.onSuccess(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(null, null);
                            }
                        }
                    } else {
                        // A reply without the success/msg pair is delivered whole as a success.
                        Logger2.warn("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                        if (request.callback != null)
                            request.callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else if (request.callback != null) {
            // An HTTP error or null response reports the response's text, or an empty string when
            // there is no response.
            if (response != null) {
                Logger2.warn("loginOthersService", "loginOthersService-onFailure:" + response.toString());
            }
            request.callback.onEmpty(response != null ? response.toString() : "");
        }
    }
}
