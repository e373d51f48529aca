/*
 * Builds and sends the signed detail request for one politicsId once a token is available.
 * onSuccess signs the common params together with politicsId, builds the URL, stores the call in
 * presenter.dataCall and enqueues PoliticalDetailsResponseCallback with this request's nonce and
 * deviceID. After a token error the same instance is given to fetchAppToken again, so tokenRetried
 * survives between the two runs.
 */
package app.politics;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import analytics.ApiUrls;

import com.galvovex.qujing.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class PoliticalDetailsRequest implements ResultCallback<String> {
    final PoliticalPresenter presenter;
    final String politicsId;
    /** Set once this request has been resent after a token error. */
    boolean tokenRetried;

    PoliticalDetailsRequest(PoliticalPresenter presenter, String politicsId) {
        this.presenter = presenter;
        this.politicsId = politicsId;
    }

    @Override
    public void onEmpty(String message) {
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> params = ApiUrls.commonParams();
        String nonce = params.get("nonce");
        String deviceID = params.get("deviceID");
        String ver = params.get("resVersion");
        // If signing throws, signStr stays null and the call is still sent with it.
        String signStr = null;
        try {
            // politicsId sits between resVersion and deviceID in the signed string, and the sign
            // key combines the token with "/politics/getPoliticsInfo".
            String signSource = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") +
                    params.get("appVersion") + ver + politicsId + params.get("deviceID") + params.get("source");
            signStr = SignUtils.sign(StringUtils.buildSignKey(appToken, "/politics/getPoliticsInfo"), signSource);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.politicsInfoUrl(params.get("sid"), politicsId, params.get("deviceID"), params.get("source"), signStr);

        ApiService apiService = ApiClientFactory.createService(ApiService.class);
        String path = StringUtils.getPath(url, null);
        // dataCall is shared with the column and own-list loads, so it holds only the most
        // recently started of those calls.
        presenter.dataCall = apiService.getWithAuthToken(path, url, params.get("tenant"), appToken, params.get("timeStamp"), nonce,
                params.get("version"), params.get("UserAgent"));
        presenter.dataCall.enqueue(new PoliticalDetailsResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }
}
