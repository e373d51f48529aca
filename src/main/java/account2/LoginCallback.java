/*
 * Handles the reply to the mobile sign-in post and reports through a ResultCallback: onSuccess
 * with user data, or onEmpty with a message on failure. The body is decrypted with the request's
 * nonce and deviceID and parsed as JSON. A failed envelope with a token-related msg clears the
 * cached app_token and runs AccountService.login again with the same map while retryCount is below
 * 3; other failures pass msg or an empty string to onEmpty. A successful envelope sets the
 * application-wide deviceIDSource from a fixed literal, the nonce and the deviceID, then uses it
 * to decrypt the signStr field when that field is present.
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

class LoginCallback implements Callback {
    final LoginRequest request;
    final String nonce;
    final String deviceID;
    /**
     * Common parameters of this request; the success branch reads their nonce and deviceID to
     * build the decryption key.
     */
    final HashMap commonParams;

    LoginCallback(LoginRequest _request, String _nonce, String _deviceID, HashMap _commonParams) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        commonParams = _commonParams;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (request.callback != null) {
            Logger2.warn("loginService", "loginService-onFailure:" + t.getMessage());
            request.callback.onEmpty("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        // A null response is handled by the HTTP-error branch at the end, which then skips
        // logging.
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
                                // Retry trace: at counts 0, 1 and 2, login runs again and the
                                // count rises, and at 3 the msg goes to onEmpty. The count is not
                                // reset here, so it stays at 3.
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.login(request.params, request.callback);
                                    request.accountService.retryCount++;
                                } else if (request.callback != null) {
                                    Logger2.warn("loginService", "loginService token -onFailure:" + response.toString());
                                    request.callback.onEmpty(msg);
                                }
                            } else if (!StringUtils.isBlank(msg)) {
                                if (request.callback != null) {
                                    Logger2.warn("loginService", "loginService msg not null -onFailure:" + response.toString());
                                    request.callback.onEmpty(msg);
                                }
                            } else {
                                if (request.callback != null) {
                                    Logger2.warn("loginService", "loginService-onFailure:" + response.toString());
                                    request.callback.onEmpty("");
                                }
                            }

                        } else {
                            // Sets a field on the application object. Any later reader of
                            // deviceIDSource, including the non-envelope branch below, sees the
                            // key from the latest successful envelope.
                            ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + commonParams.get("nonce") + commonParams.get("deviceID");
                            Logger2.warn("loginService", "loginService-onResponse:" + response.toString());
                            String userInfo = jsonObject.optString("signStr");
                            if (!StringUtils.isEmpty(userInfo)) {
                                // Spaces are turned back into '+' before decrypting; in form-style
                                // encoding a '+' reads back as a space.
                                userInfo = userInfo.replaceAll(" ", "+");
                                userInfo = SignUtils.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                                if (request.callback != null) {
                                    request.callback.onSuccess(userInfo);
                                }
                            } else {
                                if (request.callback != null) {
                                    // Without signStr, the whole decrypted reply is passed on as
                                    // the user data.
                                    request.callback.onSuccess(result);
                                }
                            }

                        }

                    } else {
                        Logger2.warn("loginService", "loginService-onResponse:" + response.toString());
                        // Reply without the success/msg pair. It uses deviceIDSource as the
                        // application object currently holds it, which this callback sets only in
                        // the success-envelope branch. With no userInfo field, the full reply goes
                        // to onSuccess.
                        String userInfo = jsonObject.optString("userInfo");
                        if (!StringUtils.isEmpty(userInfo)) {
                            userInfo = SignUtils.encrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                            userInfo = SignUtils.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                            if (request.callback != null) {
                                request.callback.onSuccess(userInfo);
                            }
                        } else {
                            if (request.callback != null) {
                                request.callback.onSuccess(result);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A decryption, parse or crypto error is reported as onEmpty with an empty
                    // message.
                    if (request.callback != null) {
                        Logger2.warn("loginService", "loginService-onFailure:" + response.toString());
                        request.callback.onEmpty("");
                    }
                    e.printStackTrace();
                }
            } else {
                if (request.callback != null) {
                    Logger2.warn("loginService", "loginService-onFailure:" + response.toString());
                    request.callback.onEmpty("");
                }
            }

        } else if (request.callback != null) {
            // An HTTP error or null response reports an empty message and is logged only when a
            // response exists.
            if (response != null) {
                Logger2.warn("loginService", "loginService-onFailure:" + response.toString());
            }
            request.callback.onEmpty("");
        }
    }
}
