/*
 * Runs once the app token arrives: it signs the service-columns request, posts it and hands the
 * reply to a ServiceColumnsCallback. If the token fetch fails, the listener receives null columns.
 */
package app.crypto;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.ad.ApiClient;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Receives the app token, then signs and sends the request for the service columns.
 * The response is handled by ServiceColumnsCallback.
 */
class ServiceColumnsFetcher implements ResultCallback<String> {

    final ServiceColumnsPresenter presenter;
    final int columnType;

    ServiceColumnsFetcher(ServiceColumnsPresenter presenter, int columnType) {
        this.presenter = presenter;
        this.columnType = columnType;
    }

    public void onStart() {
    }

    /**
     * Also reached from the callback's onFailure. If the presenter has been released, nothing is
     * reported.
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
            String mSavedDate = commonParams.get("resVersion");
            // The signing path is the same sun-columns path that SunColumnsFetcher uses.
            String signUrl = StringUtils.buildUrl(token, "/api/getSunColumnsDy");
            // After the version fields come columnType and then the literal "2", e.g. columnType 5
            // contributes "52". Any null value becomes the text "null".
            String orgStr = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + mSavedDate + this.columnType + "2" + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.sign(signUrl, orgStr);
            String tagUrl = ApiUrls.sunColumnsUrl(commonParams.get("sid"), this.columnType + "", commonParams.get("deviceID"), commonParams.get("uid"), commonParams.get("source"), sign);
            String paramsStr = StringUtils.buildQueryString(tagUrl, null);
            // Stored on the presenter, whose release() checks it.
            presenter.call = ApiClient.getInstance().postWithSign(paramsStr, tagUrl, commonParams, nonce, token);
            // The nonce and deviceID are passed along so the reply is decrypted with the values
            // used for this request.
            presenter.call.enqueue(new ServiceColumnsCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            // On a signing error, no request is sent and the listener is not told.
            e.printStackTrace();
        }

    }
}
