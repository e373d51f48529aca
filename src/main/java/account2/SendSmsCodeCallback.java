/*
 * Handles the reply to the SMS-code post and reports to the caller's LoadListener. The body is
 * decrypted with the request's nonce and deviceID and parsed as JSON. A failed envelope with a
 * token-related msg clears the cached app_token and resends through AccountService.sendSmsCode
 * while retryCount is below 3; other failed envelopes pass their msg to onRefreshed. A successful
 * envelope or a reply without the success/msg pair goes to onLoaded with the decrypted text. A
 * transport failure reports an empty message, while decryption errors and HTTP errors try to pull
 * a "msg" out of JSON text.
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

class SendSmsCodeCallback implements Callback {
    final SendSmsCodeRequest request;
    final String nonce;
    final String deviceID;
    final String token;

    SendSmsCodeCallback(SendSmsCodeRequest _request, String _nonce, String _deviceID, String _token) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        token = _token;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {


        // A transport failure always reports an empty message.
        if (request.listener != null) {
            request.listener.onRefreshed(false, "");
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
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.isTokenParam(msg)) {
                                request.accountService.myCache.remove("app_token");
                                // Retry trace: at counts 0, 1 and 2, sendSmsCode runs again with
                                // the same map and the count rises, and at 3 the msg goes to
                                // onRefreshed(false, msg). The count is not reset here.
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.sendSmsCode(request.params, request.listener);
                                    request.accountService.retryCount++;
                                } else if (request.listener != null) {
                                    request.listener.onRefreshed(false, msg);
                                }
                            } else {

                                try {
                                    // Parses the decrypted text again to read msg, which is passed
                                    // as the raw Object from get.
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
                            // If the listener throws inside onLoaded, the exception is printed
                            // here and does not reach the outer failure report.
                            try {
                                if (request.listener != null) {
                                    request.listener.onLoaded(true, mi);
                                    Logger2.warn("MemberCenterMsg:", "result is successful!");
                                }
                            } catch (Exception jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                    } else {
                        // A reply without the success/msg pair is treated as a success and
                        // delivered decrypted.
                        if (request.listener != null) {
                            request.listener.onLoaded(true, mi);
                            Logger2.warn("MemberCenterMsg:", "result is successful!");
                        }
                    }

                } catch (Exception e) {

                    if (request.listener != null) {
                        try {
                            // mi is the body as received if decryptResponse threw, or the
                            // decrypted text if JSON parsing failed; in either case a "msg" is
                            // looked for in it.
                            JSONObject mExDataJsonObject = new JSONObject(mi);
                            if (mExDataJsonObject.has("msg")) {
                                request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                            } else {
                                request.listener.onRefreshed(false, "");
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }


                        Logger2.warn("MemberCenterMsg:", "result is failure!");
                    }
                    e.printStackTrace();
                }
            } else {

                if (request.listener != null) {
                    try {
                        // Parsing a blank string with org.json throws JSONException, which is
                        // printed here.
                        JSONObject mExDataJsonObject = new JSONObject(mi);
                        if (mExDataJsonObject.has("msg")) {
                            request.listener.onRefreshed(false, mExDataJsonObject.get("msg"));
                        } else {
                            request.listener.onRefreshed(false, "");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    Logger2.warn("MemberCenterMsg:", "result is failure!");
                }
            }

        } else {
            if (request.listener != null) {
                try {
                    // On an HTTP error, the app token, not the body, is parsed for a "msg".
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
    }
}
