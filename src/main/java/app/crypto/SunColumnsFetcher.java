/*
 * Runs once the app token arrives: it signs the sun-columns request, posts it and hands the reply
 * to a SunColumnsCallback. If the token fetch fails, the listener receives null columns.
 */
package app.crypto;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.ad.ApiClient;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Receives the app token, then signs and sends the request for the sun columns.
 * The response is handled by SunColumnsCallback.
 */
class SunColumnsFetcher implements ResultCallback<String> {

    final SunColumnsPresenter presenter;
    final int columnType;

    SunColumnsFetcher(SunColumnsPresenter presenter, int columnType) {
        this.presenter = presenter;
        this.columnType = columnType;
    }

    public void onStart() {
    }

    /**
     * Also reached from the callback's failures. If no listener is set, nothing is reported.
     */
    public void onEmpty(String result) {
        if(presenter.listener != null) {
            presenter.listener.onColumnsResult(null, null);
        }
    }

    public void onSuccess(String token) {
        HashMap<String, String> commonParams = ApiUrls.commonParams();

        try {
            String nonce = commonParams.get("nonce");
            String deviceID = commonParams.get("deviceID");
            String resV = commonParams.get("resVersion");
            String url = StringUtils.buildUrl(token, "/api/getSunColumnsDy");
            // columnType is followed by the literal "2", e.g. columnType 5 contributes "52".
            // Changing the order changes the signature.
            String orgStr = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + resV + this.columnType + "2" + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.sign(url, orgStr);
            String tagUrl = ApiUrls.sunColumnsUrl(commonParams.get("sid"), this.columnType + "", commonParams.get("deviceID"), commonParams.get("uid"), commonParams.get("source"), sign);
            String paramsStr = StringUtils.buildQueryString(tagUrl, null);
            // Stored on the presenter so the call handle stays reachable.
            presenter.call = ApiClient.getInstance().postWithSign(paramsStr, tagUrl, commonParams, nonce, token);
            // The reply is decrypted with this nonce and deviceID.
            presenter.call.enqueue(new SunColumnsCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            // On a signing error, no request is sent and the listener hears nothing.
            e.printStackTrace();
        }

    }
}
