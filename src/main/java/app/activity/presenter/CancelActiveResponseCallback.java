/*
 * Reports the reply to a cancel request to the caller's ResultCallback rather than to the view.
 * The reply is decrypted with the nonce and device ID that signed it; success passes the server's
 * msg to onSuccess, and a refusal passes it to onEmpty. Transport and parse failures go to
 * onFailure, which calls onSuccess with an empty string. A token error clears the cached app token
 * and repeats cancelActive with the same callback while the shared retryCount is below 3.
 */
package app.activity.presenter;

import analytics.ApiUrls;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CancelActiveResponseCallback implements Callback {
    final CancelActiveCallback parent;
    final String nonce;
    final String deviceID;

    CancelActiveResponseCallback(CancelActiveCallback callback, String nonce, String deviceID) {
        this.parent = callback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failed request is reported through onSuccess with an empty string, not through
        // onEmpty; both arguments are ignored.
        if (parent.callback != null) {
            parent.callback.onSuccess("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        Object object = response.body();
        // A null body is treated as an empty response.
        String responseJson = object == null ? "" : object.toString();
        if (StringUtils.isEmpty(responseJson)) {
            onFailure(null, null);
            return;
        }
        try {
            responseJson = StringUtils.decrypt(nonce, deviceID, responseJson);
            JSONObject newObject = new JSONObject(responseJson);
            if (!newObject.has("success") || !newObject.has("msg")) {
                // Without both fields the call is cancelled and the caller's callback is never
                // invoked.
                call.cancel();
                return;
            }
            boolean success = newObject.optBoolean("success");
            if (success) {
                if (parent.callback != null) {
                    String msg = newObject.optString("msg");
                    parent.callback.onSuccess(msg);
                }
            } else {
                String message = newObject.optString("msg");
                if (ApiUrls.isTokenParam(message)) {
                    //清空TOKEN
                    parent.presenter.prefs.remove("app_token");
                    // With retryCount at 3 or more, the caller gets onEmpty with the token message
                    // instead of another attempt.
                    if (parent.presenter.retryCount < 3) {
                        parent.presenter.cancelActive(parent.activityId, parent.callback);
                        parent.presenter.retryCount++;
                    } else if (parent.callback != null) {
                        parent.callback.onEmpty(message);
                    }
                } else {
                    if (parent.callback != null)
                        parent.callback.onEmpty(message);
                }
            }
        } catch (Exception e) {
            // Decryption and JSON errors reach the caller as onSuccess with an empty string,
            // through onFailure.
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
