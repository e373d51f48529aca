package com.galvovex.qujing.home.ui.adapter;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import app.ad.ApiClient;

import java.util.HashMap;

/**
 * Receives the fetched app token, then builds, signs and posts the column follow request.
 */
class SubscribeCallback implements ResultCallback<String> {
    final SubscribeClickListener clickListener;
    final String uid;
    final String columnId;
    final String type;
    final HashMap params;

    SubscribeCallback(SubscribeClickListener clickListener, String uid, String columnId, String type, HashMap params) {

        this.clickListener = clickListener;
        this.uid = uid;
        this.columnId = columnId;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onSuccess(String result) {
        String nonce;
        String deviceID, isfreetoken;
        HashMap commonParams = ApiUrls.commonParams();
        // All request values come from one commonParams snapshot, so the nonce, timestamp and
        // deviceID in the signature match the ones sent.
        nonce = (String) commonParams.get("nonce");
        deviceID = (String) commonParams.get("deviceID");
        isfreetoken = (String) commonParams.get("resVersion");

        String sign = null;
        try {
            // The signed string concatenates the fields in a fixed order; changing the order or
            // adding a field changes the signature.
            sign = SignUtils.sign(StringUtils.buildSignKey(result, "/subscribe/subColFollowDy"),
                    (String) commonParams.get("tenant") + nonce + (String) commonParams.get("timeStamp") + (String) commonParams.get("version") +
                            (String) commonParams.get("appVersion") + isfreetoken + uid + columnId + type + (String) commonParams.get("deviceID") + ((String) commonParams.get("source")).toString());
        } catch (Exception e) {
            // If signing fails, sign stays null and the request is still posted with a null "sign"
            // value.
            e.printStackTrace();
        }
        HashMap params = new HashMap<String, String>();
        params.put("sid", "YOUR_SITE_ID");
        params.put("cid", columnId);
        params.put("uid", uid);
        params.put("type", type);
        // The toString calls on deviceID and source throw NullPointerException when either key is
        // missing from commonParams.
        String token = ((String) commonParams.get("deviceID")).toString();
        String source = ((String) commonParams.get("source")).toString();

        params.put("deviceID", token);
        params.put("source", source);
        params.put("sign", sign);
        // Removing "api/" turns the base into its root, so the endpoint is resolved against the
        // host rather than the api path.
        String url = "https://portal.example/api/".replace("api/", "");
        ApiClient.getInstance().postWithHeaders(url + "subscribe/subColFollowDy?",
                params, commonParams, nonce, result, new SubscribeResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }

    /**
     * Token fetch failures are ignored, so a failed fetch produces no request and no user
     * feedback.
     */
    @Override
    public void onError(String e) {
    }
}
