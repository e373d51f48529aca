/*
 * Receives an app token for SubColumnPresenter.fetchSubColumns and sends the signed
 * getSubColumnsDy request for one column. It keeps the caller's callback and request arguments so
 * that SubColumnResponseCallback can read them and can call fetchSubColumns again on a token
 * error. The service and call are stored on the presenter, and the reply goes to
 * SubColumnResponseCallback with skipCache false, so network failures fall back to a cached reply.
 */
package app.livedetail;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SubColumnCallback
        implements ResultCallback<String> {
    final SubColumnPresenter presenter;
    final ResultCallback callback;
    final String columnId;
    final String type;
    final int sortType;

    SubColumnCallback(SubColumnPresenter presenter, ResultCallback callback, String columnId, String type, int sortType) {
        this.presenter = presenter;
        this.callback = callback;
        this.columnId = columnId;
        this.type = type;
        this.sortType = sortType;
    }

    public void onStart() {

    }

    @Override
    public void onEmpty(String err) {

    }

    @Override
    public void onSuccess(String token) {
        // onStart reaches the caller before signing, so it also fires when signing then fails.
        if (callback != null)
            callback.onStart();

        String deviceId;

        HashMap<String, String> params = ApiUrls.activeParams(columnId);
        try {
            String nonce = params.get("nonce");
            deviceId = params.get("deviceID");
            String version = params.get("resVersion");

            // Signature order: tenant, nonce, timeStamp, version, appVersion, resVersion,
            // columnId, type, deviceID, uid, source; any change to the fields or their order gives
            // a different signature.
            String signStr = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
                    + params.get("appVersion") + version + columnId + type + params.get("deviceID") + params.get("uid") + params.get("source");
            String sign = SignUtils.sign(StringUtils.buildSignKey(token, "/api/getSubColumnsDy"), signStr);
            // Stored on the presenter, which shares apiService and subscribeCall with
            // loadSubColumns.
            presenter.apiService = ApiClientFactory.createService(ApiService.class);
            String url = presenter.buildColumnsUrl(sortType, columnId, type, params.get("uid"), params.get("deviceID"), params.get("source"), sign);
            String bearer = StringUtils.buildAuthorization(url, null);
            presenter.subscribeCall = presenter.apiService.getWithAuthToken(bearer, url, params.get("tenant"),
                    token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
            // The full URL goes along as the cache key for this reply.
            presenter.subscribeCall.enqueue(new SubColumnResponseCallback(this, nonce, deviceId, url, false));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
