/*
 * Handles the reply to the first third-party sign-in post and reports through a ResultCallback.
 * The body is decrypted with the request's nonce and deviceID and parsed as JSON. A failed
 * envelope with a token-related msg retries through AccountService.loginOthers while retryCount is
 * below 3. Other failure paths, as well as blank bodies and decryption or parse errors, go through
 * onFailure. A successful envelope decrypts signStr with the application-wide deviceIDSource it
 * has just set; a reply without the success/msg pair is passed on whole, and an HTTP error reports
 * the response's text.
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

class LoginOthersCallback implements Callback {
    final LoginOthersRequest request;
    final String nonce;
    final String deviceID;
    /**
     * Common parameters of this request, read for the nonce and deviceID of the decryption key.
     */
    final HashMap commonParams;

    LoginOthersCallback(LoginOthersRequest _request, String _nonce, String _deviceID, HashMap _commonParams) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        commonParams = _commonParams;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        // onFailure(null, null) is used as an internal error path. With a null throwable, an
        // empty message is reported to the callback.
        if (request.callback != null) {
            String message = t != null ? t.getMessage() : "";
            Logger2.warn("loginOthersService", "loginOthersService-onFailure:" + message);
            request.callback.onEmpty(message);
        }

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
                                // Retry trace: at counts 0, 1 and 2, loginOthers runs again with
                                // the same map and the count rises, and at 3 the caller gets an
                                // empty message. The count is not reset here.
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.loginOthers(request.params, request.callback);
                                    request.accountService.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // Server errors other than token ones go through onFailure(null,
                                // null), which notifies the callback.
                                onFailure(null, null);
                            }

                        } else {
                            // Crypto or callback errors in this branch are caught here and
                            // reported through onFailure.
                            try {

                                // The key is the fixed literal plus this request's nonce and
                                // deviceID, stored on the application object for other readers.
                                // Spaces in signStr are turned back into '+' before decrypting.
                                ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + commonParams.get("nonce") + commonParams.get("deviceID");
                                String signStr = jsonObject.optString("signStr");
                                if (!StringUtils.isEmpty(signStr)) {
                                    signStr = signStr.replaceAll(" ", "+");
                                    signStr = SignUtils.decrypt(ReaderApplication.getInstace().deviceIDSource, signStr);
                                    if (request.callback != null)
                                        request.callback.onSuccess(signStr);
                                } else {
                                    if (request.callback != null)
                                        request.callback.onSuccess(result);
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
        } else {
            // An HTTP error passes the response's text, not an empty string, to onEmpty.
            if (request.callback != null) {
                if (response != null) {
                    Logger2.warn("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                }
                request.callback.onEmpty(response != null ? response.toString() : "");
            }
        }
    }
}
