/*
 * Handles the logout reply. Any reply that is not blank first removes the cached login under
 * CACHE_KEY, whatever the reply says. A token-related failure drops the app token and calls
 * XiaoELoginManager.logout again with the original uid and callback. A success parses the reply
 * and hands the bean to the caller without caching it. Other failures end in onEmpty(null).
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

class LogoutResponseCallback implements ResultCallback<String> {
    final LogoutRequestCallback requestCallback;
    final String nonce;
    final String deviceId;

    LogoutResponseCallback(LogoutRequestCallback logoutRequestCallback, String nonce, String deviceId) {
        requestCallback = logoutRequestCallback;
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
        // A blank reply produces no callback and leaves the cached login in place.
        if (!StringUtils.isBlank(response)) {
            try {
                // This runs before decoding, so a reply that fails to decode, or that reports
                // failure, still clears the cached login.
                CacheManager.getInstance(ReaderApplication.applicationContext).remove(XiaoELoginManager.CACHE_KEY);
                response = StringUtils.decodeResponse(nonce, deviceId, response);
                JSONObject jSONObject = new JSONObject(response);
                String msg = jSONObject.optString("msg", "");
                if (jSONObject.has("success")) {
                    if (!jSONObject.optBoolean("success")) {
                        // Token rejected: drop the app token and log out again
                        if (ApiUrls.isTokenParam(msg)) {
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            XiaoELoginManager.logout(requestCallback.uid, requestCallback.callback);
                            return;
                        }
                        onEmpty(msg);
                    } else if (requestCallback.callback != null) {
                        XiaoELoginBean objectFromData = XiaoELoginBean.objectFromData(response);
                        if (objectFromData != null) {
                            // The caller gets the parsed bean only when parsing returns non-null;
                            // otherwise it hears nothing.
                            requestCallback.callback.onSuccess(objectFromData);
                        }
                    }
                } else {
                    onEmpty(msg);
                }
            } catch (Exception e) {
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                // Decoding errors, JSON errors and exceptions thrown by the caller's onSuccess all
                // end here in onEmpty.
                onEmpty(e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
    }
}
