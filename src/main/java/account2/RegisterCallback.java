/*
 * Handles the reply to the registration post and reports to the caller's LoadListener. The body is
 * decrypted with the request's nonce and deviceID and parsed as JSON. A failed envelope with a
 * token-related msg clears the cached app_token and runs AccountService.register again while
 * retryCount is below 3; other failures go to onRefreshed with msg or an empty string. A
 * successful envelope may decrypt signStr with the application-wide deviceIDSource, and a reply
 * without the success/msg pair is stored under the cache's login entry before onLoaded.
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

class RegisterCallback implements Callback {
    final RegisterRequest request;
    final String nonce;
    final String deviceID;
    /**
     * Despite its name, this holds the common parameters RegisterRequest passes in, not the form
     * params, which the callback reaches through request.params.
     */
    final HashMap params;


    RegisterCallback(RegisterRequest _request, String _nonce, String _deviceID, HashMap _commonParams) {
        request = _request;
        nonce = _nonce;
        deviceID = _deviceID;
        params = _commonParams;
    }
    @Override
    public void onFailure(Call call, Throwable t) {

        Logger2.warn("registService", "registService,onResponse:" + t.getMessage());
        if (request.listener != null) {
            request.listener.onRefreshed(false,"");
            Logger2.warn("MemberCenterMsg:", "result is failure!");
        }

    }

    @Override
    public void onResponse(Call call, Response response) {

        Logger2.warn("registService", "registService,onResponse:" + response.toString());
        if (response.isSuccessful()) {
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
                                // Retry trace: at counts 0, 1 and 2, register runs again and the
                                // count rises, and at 3 the msg goes to onRefreshed(false, msg).
                                // The count is not reset here.
                                if (request.accountService.retryCount < 3) {
                                    request.accountService.register(request.params, request.listener);
                                    request.accountService.retryCount++;
                                } else if (request.listener != null) {
                                    request.listener.onRefreshed(false, msg);
                                }
                            } else if (!StringUtils.isBlank(msg)) {
                                if (request.listener != null) {
                                    Logger2.warn("loginService", "loginService msg not null -onFailure:" + response.toString());
                                    request.listener.onRefreshed(false, msg);
                                }
                            } else {
                                if (request.listener != null) {
                                    request.listener.onRefreshed(false, "");
                                    Logger2.warn("MemberCenterMsg:", "result is failure!");
                                }
                            }
                        } else {
                            // The key is built from the fixed literal and the nonce and deviceID
                            // of the common params, and stored on the application object.
                            ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + params.get("nonce") + params.get("deviceID");
                            Logger2.warn("loginService", "loginService-onResponse:" + response.toString());
                            String userInfo = jsonObject.optString("signStr");

                            if (!StringUtils.isEmpty(userInfo)) {
                                // signStr is decrypted only when it ends with "=". For example, a
                                // value ending "...=" is decrypted and delivered, while one ending
                                // in any other character makes the whole decrypted reply go to
                                // onLoaded instead.
                                if (userInfo.endsWith("=")) {
                                    userInfo = userInfo.replaceAll(" ", "+");
                                    userInfo = SignUtils.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                                    if (request.listener != null)
                                        request.listener.onLoaded(true, userInfo);
                                } else {
                                    if (request.listener != null)
                                        request.listener.onLoaded(true, result);
                                }

                            } else {
                                if (request.listener != null)
                                    request.listener.onLoaded(true, result);
                            }

                        }

                    } else {
                        // The cache receives the body as received, before decryptResponse, under
                        // the login key; the listener gets the decrypted text.
                        request.accountService.myCache.put("login", response.body().toString());
                        if (request.listener != null) {
                            request.listener.onLoaded(true, result);
                            Logger2.warn("MemberCenterMsg:", "result is successful!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (request.listener != null) {
                    request.listener.onRefreshed(false, "");
                    Logger2.warn("MemberCenterMsg:", "result is failure!");
                }
            }

        } else {
            if (request.listener != null) {
                request.listener.onRefreshed(false, "");
                Logger2.warn("MemberCenterMsg:", "result is failure!");
            }
        }
    }
}
