/*
 * Sends HomeActivity's logout request once onSuccess delivers a base URL. It reads the common
 * request parameters, signs a string built from them together with the logout URL, and posts sid,
 * deviceID, source and that signature as a form. The nonce and deviceID used in the request go to
 * LogoutResponseCallback, which needs the same pair to decrypt the reply.
 */
package com.galvovex.qujing.home.ui;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LogoutCallback implements ResultCallback<String> {
    final HomeActivity activity;
    final String reason;

    LogoutCallback(HomeActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String baseUrl) {
        HashMap params = ApiUrls.commonParams();
        try {
            String nonce = (String) params.get("nonce");
            String deviceId = (String) params.get("deviceID");
            String resVersion = (String) params.get("resVersion");
            String url = StringUtils.joinUrl(baseUrl, "/api/logout");
            // the signature covers the logout URL and the common request fields
            String sign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + (String) params.get("deviceID") + (String) params.get("source");
            // The signed input is plain string concatenation, so a missing parameter appears in it
            // as the text "null".
            sign = SignUtils.sign(url, sign);

            ApiService apiService = ApiClientFactory.createService(ApiService.class);
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("sid", (String) params.get("sid"));
            kvs.put("deviceID", (String) params.get("deviceID"));
            kvs.put("source", (String) params.get("source"));
            kvs.put("sign", sign);
            // The string sortParams builds from the form fields is the first request argument,
            // sent alongside tenant, base URL, time stamp, nonce, version and user agent.
            String sort = StringUtils.sortParams(null, kvs);
            apiService.postFormWithAuthToken(sort, ApiUrls.logoutUrl(), kvs, (String) params.get("tenant"), baseUrl, (String) params.get("timeStamp"), nonce, (String) params.get("version"), (String) params.get("UserAgent")).enqueue(new LogoutResponseCallback(this, nonce, deviceId));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onEmpty(String result) {
    }
}
