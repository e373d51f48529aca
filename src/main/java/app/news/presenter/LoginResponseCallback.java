/*
 * Handles the login reply: it decodes the reply with the request's nonce and device ID, parses the
 * JSON and chooses an outcome. On success it stores the decoded text in the manager's cache under
 * CACHE_KEY, together with the server's expires value, and passes the parsed bean to the caller. A
 * token-related failure clears both cached tokens and starts login again through the manager.
 * Other failures, a missing success flag, or an exception all end in onEmpty(null) for the caller.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.XiaoELoginBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import storage.CacheManager;
import app.gray.Logger2;

import org.json.JSONObject;

class LoginResponseCallback implements ResultCallback<String> {
    final LoginRequestCallback requestCallback;
    final String nonce;
    final String deviceId;

    LoginResponseCallback(LoginRequestCallback loginRequestCallback, String nonce, String deviceId) {
        requestCallback = loginRequestCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onEmpty(String result) {
        if (requestCallback.callback != null) {
            requestCallback.callback.onEmpty(null);
        }
    }

    @Override
    public void onSuccess(String response) {
        // A blank reply is dropped with no callback at all, so the caller receives neither
        // onSuccess nor onEmpty.
        if (!StringUtils.isBlank(response)) {
            try {
                response = StringUtils.decodeResponse(nonce, deviceId, response);
                JSONObject jSONObject = new JSONObject(response);
                // msg defaults to empty and is only used for the token check, because onEmpty does
                // not pass it on.
                String msg = jSONObject.optString("msg", "");
                if (jSONObject.has("success")) {
                    if (!jSONObject.optBoolean("success")) {
                        // Token rejected: drop cached tokens and log in again
                        if (ApiUrls.isTokenParam(msg)) {
                            // The cached login and the app token are both removed before the new
                            // login, so it cannot return the stale cache entry and has to call
                            // fetchAppToken again.
                            requestCallback.manager.cache.remove(XiaoELoginManager.CACHE_KEY);
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            requestCallback.manager.login(requestCallback.callback);
                            return;
                        }
                        onEmpty(msg);
                    } else if (requestCallback.callback != null) {
                        XiaoELoginBean objectFromData = XiaoELoginBean.objectFromData(response);
                        if (objectFromData != null) {
                            // The decoded JSON text is cached rather than the bean, and login
                            // parses it again on a cache hit. The login data's expires value is
                            // passed along as the third argument.
                            requestCallback.manager.cache.put(XiaoELoginManager.CACHE_KEY, response, objectFromData.loginInfo.data.expires);
                            requestCallback.callback.onSuccess(objectFromData);
                        }
                    }
                } else {
                    onEmpty(msg);
                }
            } catch (Exception e) {
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                // Decoding errors, JSON errors and a null loginInfo or data all land here. So does
                // an exception thrown inside the caller's onSuccess, which then also triggers
                // onEmpty.
                onEmpty(e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
    }
}
