/*
 * Builds and sends the signed request for one page of a column list once a token is available.
 * onSuccess signs the common params with the page cursor and builds the URL from the request's
 * columnId, the presenter's columnId and uid. It then stores the call in presenter.listCall and
 * enqueues PoliticalListResponseCallback. There is no per-request retry flag here: token and
 * empty-page retries create new instances through presenter.loadPoliticalList and are counted on
 * the presenter.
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

class PoliticalListRequest implements ResultCallback<String> {
    final PoliticalPresenter presenter;
    final int rowNumber;
    final int lastFileId;
    final String columnId;

    PoliticalListRequest(PoliticalPresenter presenter, int rowNumber, int lastFileId, String columnId) {
        this.presenter = presenter;
        this.rowNumber = rowNumber;
        this.lastFileId = lastFileId;
        this.columnId = columnId;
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
        String uid = params.get("uid");
        // signStr stays null when signing throws, and the URL is then built with null.
        String signStr = null;
        try {
            // rowNumber and then lastFileId follow resVersion in the signed string, and the sign
            // key uses the same "/politics/getPoliticalList" path as the user's own list.
            String signSource = params.get("tenant") + nonce + params.get("timeStamp") +
                    params.get("version") + params.get("appVersion") + ver + rowNumber + lastFileId + params.get("deviceID") + params.get("source");
            signStr = SignUtils.sign(StringUtils.buildSignKey(appToken, "/politics/getPoliticalList"), signSource);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.politicalListByColumnUrl(columnId, uid, "1", presenter.columnId, params.get("sid"), lastFileId, rowNumber, params.get("deviceID"), params.get("source"), signStr);

        ApiService apiService = ApiClientFactory.createService(ApiService.class);
        String path = StringUtils.getPath(url, null);
        presenter.listCall = apiService.getWithAuthToken(path, url, params.get("tenant"), appToken, params.get("timeStamp"), nonce,
                params.get("version"), params.get("UserAgent"));
        // The call is kept in listCall, so loading a page does not replace the dataCall used by
        // details and the user's own list.
        presenter.listCall.enqueue(new PoliticalListResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }
}
