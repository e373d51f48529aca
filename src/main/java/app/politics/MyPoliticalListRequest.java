/*
 * Builds and sends the signed request for one page of the user's own political list once a token
 * is available. ApiClient.fetchAppToken calls onSuccess with the token. onSuccess then signs the
 * common params with the paging values, builds the URL with the query, stores the call in
 * presenter.dataCall and hands the reply to MyPoliticalListResponseCallback. After a token error
 * the same object is given to fetchAppToken again, so onSuccess can run twice and tokenRetried
 * carries over between the runs.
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

class MyPoliticalListRequest implements ResultCallback<String> {
    final PoliticalPresenter presenter;
    final int rowNumber;
    final int lastFileId;
    final String query;
    /** Set once this request has been resent after a token error. */
    boolean tokenRetried;

    MyPoliticalListRequest(PoliticalPresenter presenter, int rowNumber, int lastFileId, String query) {
        this.presenter = presenter;
        this.rowNumber = rowNumber;
        this.lastFileId = lastFileId;
        this.query = query;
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
        // If signing throws, signStr stays null and the URL is still built with it and sent.
        String signStr = null;
        try {
            // rowNumber and then lastFileId follow resVersion in the signed string, and the sign
            // key combines the token with the "/politics/getPoliticalList" path.
            String signSource = params.get("tenant") + nonce + params.get("timeStamp") +
                    params.get("version") + params.get("appVersion") + ver + rowNumber + lastFileId +
                    params.get("deviceID") + params.get("source");
            signStr = SignUtils.sign(StringUtils.buildSignKey(appToken, "/politics/getPoliticalList"), signSource);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.politicalListUrl("2", params.get("sid"), query, lastFileId, rowNumber, params.get("deviceID"), params.get("source"), signStr);

        ApiService apiService = ApiClientFactory.createService(ApiService.class);
        String path = StringUtils.getPath(url, null);
        presenter.dataCall = apiService.getWithAuthToken(path, url, params.get("tenant"), appToken, params.get("timeStamp"), nonce,
                params.get("version"), params.get("UserAgent"));
        // nonce and deviceID go to the callback, so the reply is decrypted with the same values
        // that were sent in the headers.
        presenter.dataCall.enqueue(new MyPoliticalListResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }
}
