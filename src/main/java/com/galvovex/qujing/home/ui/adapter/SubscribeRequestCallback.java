/*
 * Takes a token from an earlier request and sends a signed subscribe or unsubscribe request for
 * one uid, cid and type. onSuccess reads the shared common params, builds the signature input from
 * them and the three request fields, then posts the form body together with the common params,
 * nonce and token. The response goes to a SubscribeResponseCallback that holds this object and
 * reads the listener and type back from it.
 */
package com.galvovex.qujing.home.ui.adapter;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import java.util.HashMap;

import app.ad.ApiClient;
import com.galvovex.qujing.home.ui.adapter.RvNewsAdapter.SubscribeClickListener;

class SubscribeRequestCallback implements ResultCallback<String> {
    /**
     * Read by SubscribeResponseCallback to reach the row, adapter and item list it updates.
     */
    final SubscribeClickListener listener;
    final String uid;
    final String cid;
    final String type;
    final HashMap params;

    SubscribeRequestCallback(SubscribeClickListener listener, String uid, String cid, String type, HashMap params) {
        this.listener = listener;
        this.uid = uid;
        this.cid = cid;
        this.type = type;
        this.params = params;
    }

    /**
     * onEmpty and onStart do nothing, so when no token arrives no request is sent.
     */
    @Override
    public void onEmpty(String t) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        // The same commonParams map feeds the signature, the body fields and the request headers,
        // so all three see the same nonce and timeStamp.
        HashMap commonParams = ApiUrls.commonParams();
        String nonce = (String) commonParams.get("nonce");
        String deviceId = (String) commonParams.get("deviceID");
        String resVersion = (String) commonParams.get("resVersion");
        String sign = null;

        try {
            // sign over the common params and the request fields
            String signKey = StringUtils.buildSignKey(token, "/subscribe/subColFollowDy");
            String tenant = (String) commonParams.get("tenant");
            // The order is fixed: tenant, nonce, timeStamp, version, appVersion, resVersion, uid,
            // cid, type, deviceID, source. Reordering these lines or adding a field changes the
            // sign value.
            String signData = tenant + nonce;
            String timeStamp = (String) commonParams.get("timeStamp");
            signData = signData + timeStamp;
            signData = signData + (String) commonParams.get("version");
            signData = signData + (String) commonParams.get("appVersion");
            signData = signData + resVersion;
            signData = signData + this.uid;
            signData = signData + this.cid;
            signData = signData + this.type;
            signData = signData + (String) commonParams.get("deviceID");
            String source = (String) commonParams.get("source");
            String sourceText = source.toString();
            signData = signData + sourceText;
            sign = SignUtils.sign(signKey, signData);
        } catch (Exception e) {
            sign = null;
            e.printStackTrace();
        }

        // The body repeats cid, uid and type from the signature input, and deviceID and source
        // from the common params, with the sign added.
        HashMap body = new HashMap<>();
        body.put("sid", "YOUR_SITE_ID");
        body.put("cid", this.cid);
        body.put("uid", this.uid);
        body.put("type", this.type);
        String value = (String) commonParams.get("deviceID");
        String text = value.toString();
        body.put("deviceID", text);
        value = (String) commonParams.get("source");
        text = value.toString();
        body.put("source", text);
        body.put("sign", sign);
        StringBuilder builder = new StringBuilder();
        String baseUrl = "https://h5.portal.example/api/";
        // replace drops every "api/" from the base, so a base ending in "api/" becomes the site
        // root and the endpoint path is appended directly after it.
        String host = baseUrl.replace("api/", "");
        builder.append(host);
        builder.append("subscribe/subColFollowDy");
        String url = builder.toString();
        // This object goes to the response callback so that it can reach the listener and the
        // request type once the server answers.
        ApiClient.getInstance().postWithHeaders(url, body, commonParams, nonce, token, new SubscribeResponseCallback(this));
    }
}
