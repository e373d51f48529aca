/*
 * Handles the reply to the password-reset post. It decrypts the reply with the nonce and deviceID
 * the request was signed with, parses it as JSON and reports to the caller's LoadListener. A reply
 * carrying both "success" and "msg" is treated as an envelope: a failure whose msg
 * ApiUrls.isTokenParam accepts drops the cached app_token and runs AccountService.forgetPassword
 * again with the same params, and other outcomes go to onRefreshed. A reply without that pair goes
 * to onLoaded and may clear the cached login entry. Transport errors, HTTP errors, blank bodies
 * and decryption or parse errors report onRefreshed(false, "").
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.gray.Logger2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPasswordCallback implements Callback {
    final ForgetPasswordRequest request;
    /**
     * Nonce and deviceID taken from the common params that signed this request; decryptResponse
     * needs the same pair to read the reply.
     */
    final String nonce;
    final String deviceID;

    ForgetPasswordCallback(ForgetPasswordRequest _request, String _nonce, String _deviceID) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        Logger2.warn("forgetPwdService", "forgetPwdService,onResponse:" + t.getMessage());
        if (request.listener != null) {
            request.listener.onRefreshed(false, "");
            Logger2.warn("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        Logger2.warn("registService", "registService,onResponse:" + response.toString());
        if (response.isSuccessful()) {

            // This is the body as received, before decryption; a blank one skips decryption and
            // reports failure.
            String mi = response.body().toString();
            if (!StringUtils.isBlank(mi)) {
                try {
                    String result = StringUtils.decryptResponse(nonce, deviceID, mi);
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (!success) {

                            String msg = jsonObject.optString("msg");
                            // Token-error retry. With retryCount at 0, forgetPassword is called
                            // again and the count becomes 1. The new call starts before the
                            // increment. At 3, the count is reset to 0 and the listener gets the
                            // decrypted result as a failure.
                            if (ApiUrls.isTokenParam(msg)) {
                                request.accountService.myCache.remove("app_token");
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.forgetPassword(request.params, request.listener);
                                    request.accountService.retryCount++;
                                } else {
                                    request.accountService.retryCount = 0;
                                    if (request.listener != null) {
                                        request.listener.onRefreshed(false, result);
                                    }
                                }
                            } else if (!StringUtils.isBlank(msg)) {
                                if (request.listener != null) {
                                    Logger2.warn("forgetPwdService", "forgetPwdService msg not null -onFailure:" + response.toString());
                                    request.listener.onRefreshed(false, result);
                                }
                            } else {
                                if (request.listener != null) {
                                    request.listener.onRefreshed(false, result);
                                    Logger2.warn("forgetPwdService:", "result is failure!");
                                }
                            }
                        } else {
                            // A successful envelope goes to onRefreshed with success true and the
                            // decrypted text, not to onLoaded.
                            if (request.listener != null) {
                                request.listener.onRefreshed(success, result);
                                Logger2.warn("forgetPwdService:", "result is failure!");
                            }
                        }

                    } else {
                        // Reply without the success/msg pair. optBoolean gives false when
                        // "success" is absent. With isForgetOrRegist "3" and success true, the
                        // cached login entry is kept. With "3" and success false, or any other or
                        // missing value, the entry is removed.
                        String isForgetOrRegist = (String) request.params.get("isForgetOrRegist");
                        boolean success = jsonObject.optBoolean("success");
                        if (!"3".equals(isForgetOrRegist) || !success) {
                            request.accountService.myCache.remove("login");
                        }
                        if (request.listener != null) {
                            request.listener.onLoaded(success, result);
                            Logger2.warn("forgetPwdService:", "result is successful!");
                        }
                    }

                } catch (Exception e) {

                    // A decryption or JSON error reports failure with an empty message, not the
                    // text received.
                    if (request.listener != null) {
                        request.listener.onRefreshed(false, "");
                        Logger2.warn("forgetPwdService:", "result is failure!");
                    }
                    e.printStackTrace();
                }
            } else {
                if (request.listener != null) {
                    request.listener.onRefreshed(false, "");
                    Logger2.warn("forgetPwdService:", "result is failure!");
                }
            }
        } else {
            if (request.listener != null) {
                request.listener.onRefreshed(false, "");
                Logger2.warn("forgetPwdService:", "result is failure!");
            }
        }
    }
}
