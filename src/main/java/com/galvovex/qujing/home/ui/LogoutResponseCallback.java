/*
 * Handles the server's reply to the logout request sent by LogoutCallback. The body is decrypted
 * with the nonce and deviceID from that request and parsed as JSON. A failure whose msg
 * ApiUrls.isTokenParam accepts removes the cached app_token and runs the activity's loginOutMethod
 * with the logout reason. A success shows msg as a toast. Every other error path calls onFailure,
 * whose body is empty, so those paths end without further action.
 */
package com.galvovex.qujing.home.ui;

import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.util4.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutResponseCallback implements Callback {
    final LogoutCallback logoutCallback;
    final String nonce;
    final String deviceId;

    LogoutResponseCallback(LogoutCallback logoutCallback, String nonce, String deviceId) {
        this.logoutCallback = logoutCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Once the activity is finishing or destroyed, nothing runs, and this includes cancelling
        // the call.
        if (!this.logoutCallback.activity.isFinishing() && !this.logoutCallback.activity.isDestroyed()) {
            if (response != null && response.isSuccessful()) {
                String content = response.body().toString();
                if (!StringUtils.isEmpty(content)) {
                    // Any exception from decryption, JSON parsing or the handlers below is caught
                    // here and routed to onFailure.
                    try {
                        String json = StringUtils.decrypt(this.nonce, this.deviceId, content);
                        JSONObject eventJson = new JSONObject(json);
                        // A reply that lacks either the success key or the msg key is ignored
                        // without calling onFailure.
                        if (eventJson.has("success") && eventJson.has("msg")) {
                            if (!eventJson.optBoolean("success")) {
                                String msg = eventJson.optString("msg");
                                if (ApiUrls.isTokenParam(msg)) {
                                    ((BaseAppCompatActivity) this.logoutCallback.activity).mCache.remove("app_token");
                                    this.logoutCallback.activity.loginOutMethod(this.logoutCallback.reason);
                                } else {
                                    this.onFailure(null, null);
                                }
                            } else {
                                try {
                                    String successMsg = eventJson.optString("msg", "退出成功");
                                    // The toast is skipped when the logout reason contains "其他设备".
                                    if (!this.logoutCallback.reason.contains("其他设备")) {
                                        ToastUtils.show(successMsg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        this.onFailure(null, null);
                        e.printStackTrace();
                    }
                } else {
                    this.onFailure(null, null);
                }
            } else {
                this.onFailure(null, null);
            }

            // Runs after every branch while the activity is alive, and cancels the call unless it
            // is already cancelled.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
