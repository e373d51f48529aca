/*
 * Builds and sends the signed stat request for one politicsId once a token is available. It
 * differs from the detail request in three ways: uid is added to the signed string, the URL and
 * the headers; the call goes through getWithUid; and the call is kept in presenter.statCall. After
 * a token error the response callback gives the same instance to fetchAppToken again, and
 * tokenRetried stops a second round.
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

class PoliticalStatRequest implements ResultCallback<String> {
    final PoliticalPresenter presenter;
    final String politicsId;
    /** Set once this request has been resent after a token error. */
    boolean tokenRetried;

    PoliticalStatRequest(PoliticalPresenter presenter, String politicsId) {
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
        // signStr remains null when signing throws, and the call is still built and sent.
        String signStr = null;
        try {
            // The signed string runs: common params, resVersion, politicsId, deviceID, then uid
            // before source.
            String signSource = params.get("tenant") + nonce + params.get("timeStamp") +
                    params.get("version") + params.get("appVersion") + ver + politicsId + params.get("deviceID")
                    + params.get("uid") + params.get("source");
            signStr = SignUtils.sign(StringUtils.buildSignKey(appToken, "/politics/getPoliticalStatDy"), signSource);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.politicalStatUrl(params.get("sid"), politicsId, params.get("deviceID"), params.get("uid"), params.get("source"), signStr);

        ApiService apiService = ApiClientFactory.createService(ApiService.class);
        String path = StringUtils.getPath(url, null);
        // uid goes both into the URL and into a header through getWithUid.
        presenter.statCall = apiService.getWithUid(path, url, params.get("tenant"), appToken, params.get("timeStamp"), nonce, params.get("uid"),
                params.get("version"), params.get("UserAgent"));
        // The callback gets this request's nonce and deviceID so it can decrypt the reply with
        // them.
        presenter.statCall.enqueue(new PoliticalStatResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }
}
