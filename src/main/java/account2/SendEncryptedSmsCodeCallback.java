/*
 * Handles the reply to the SMS-code post whose mobile was encrypted before the token fetch, and
 * reports to the caller's LoadListener. A decrypted failed envelope with a token-related msg
 * clears the cached app_token and resends through sendSmsCode. Any other failed envelope passes
 * its msg to onRefreshed, and every other readable reply goes to onLoaded with the decrypted text.
 * On a transport or HTTP error, and when the body cannot be read, it tries to extract a "msg" from
 * JSON text and reports onRefreshed(false, ...) with it or with an empty string.
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.gray.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendEncryptedSmsCodeCallback implements Callback {
    final SendEncryptedSmsCodeRequest request;
    final String nonce;
    final String deviceID;
    /**
     * App token string this request was sent with, kept only so the failure paths can try to read
     * a "msg" from it.
     */
    final String token;

    SendEncryptedSmsCodeCallback(SendEncryptedSmsCodeRequest _request, String _nonce, String _deviceID, String _token) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        token = _token;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {

        // Only this path and the success path check for a null listener; the others call it
        // directly.
        if (request.listener != null) {
            try {
                // The token string is parsed as JSON for a message. If it is not JSON, the
                // listener gets an empty message.
                JSONObject mExDataJsonObject = new JSONObject(token);
                if (mExDataJsonObject.has("msg")) {
                    request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                } else {
                    request.listener.onRefreshed(false, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                request.listener.onRefreshed(false, "");
            }
            Logger2.warn("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (response != null && response.isSuccessful()) {
            String mi = response.body().toString();
            if (!StringUtils.isBlank(mi)) {
                try {
                    mi = StringUtils.decryptResponse(nonce, deviceID, mi);
                    JSONObject jsonObject = new JSONObject(mi);
                    // A successful envelope goes to onLoaded with the other answers below.
                    if (jsonObject.has("success") && jsonObject.has("msg") && !jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.isTokenParam(msg)) {

                                request.accountService.myCache.remove("app_token");
                                // The resend goes through sendSmsCode, whose request encrypts the
                                // mobile when it passes the legality check. retryCount is neither
                                // checked nor changed here.
                                request.accountService.sendSmsCode(request.params, request.listener);
                            } else {

                                if (jsonObject.has("msg")) {
                                    // The msg is passed as the raw Object returned by get, so a
                                    // non-string msg reaches the listener unchanged.
                                    request.listener.onRefreshed(false, jsonObject.get("msg"));
                                } else {
                                    request.listener.onRefreshed(false, "");
                                }
                            }

                    } else {
                        if (request.listener != null) {
                            // Receives successful envelopes and replies without the success/msg
                            // pair alike, always with success true and the decrypted text.
                            request.listener.onLoaded(true, mi);
                            Logger2.warn("MemberCenterMsg:", "result is successful!");
                        }
                    }

                } catch (Exception e) {

                    try {
                        // If decryptResponse threw, mi still holds the body as received, and that
                        // is what gets parsed here. If parsing the decrypted text failed, the same
                        // text fails again and only the trace is printed.
                        JSONObject mExDataJsonObject = new JSONObject(mi);
                        if (mExDataJsonObject.has("msg")) {
                            request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                        } else {
                            request.listener.onRefreshed(false, "");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } else {

                try {
                    // Parsing a blank string with org.json throws JSONException, which is printed
                    // here.
                    JSONObject mExDataJsonObject = new JSONObject(mi);
                    if (mExDataJsonObject.has("msg")) {
                        request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                    } else {
                        request.listener.onRefreshed(false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {

            try {
                // An HTTP error or null response reads the message from the token.
                JSONObject mExDataJsonObject = new JSONObject(token);
                if (mExDataJsonObject.has("msg")) {
                    request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                } else {
                    request.listener.onRefreshed(false, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                request.listener.onRefreshed(false, "");
            }
        }
    }
}
