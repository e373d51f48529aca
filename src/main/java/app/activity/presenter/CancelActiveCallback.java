/*
 * Sends the signed cancel request for one activity once the app token step succeeds, on behalf of
 * a caller-supplied ResultCallback. onSuccess draws every value from a single commonParams() map,
 * signs the joined values with the endpoint path, derives the auth token from the finished query
 * string and stores the call in presenter.cancelCall. CancelActiveResponseCallback receives the
 * nonce and device ID to decrypt the reply and reports the outcome to the caller's callback. That
 * callback may be null; each use checks it.
 */
package app.activity.presenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;
import com.galvovex.qujing.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class CancelActiveCallback implements ResultCallback<String> {
    final ActivitesPresenter presenter;
    final String activityId;
    /**
     * Kept so the response callback, and a retry through cancelActive, report to the same caller.
     */
    final ResultCallback callback;

    CancelActiveCallback(ActivitesPresenter presenter, String id, ResultCallback callback) {
        this.presenter = presenter;
        this.activityId = id;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String apiDomain) {
        HashMap<String, String> map = ApiUrls.commonParams();
        final String nonce = map.get("nonce");
        final String deviceID = map.get("deviceID");
        String resVersion = map.get("resVersion");
        try {
            String urlPath = StringUtils.joinUrl(apiDomain, "/activity/cancleActive");
            String tenantID = map.get("tenant");
            String timestamp = map.get("timeStamp");
            String version = map.get("version");
            String appVersion = map.get("appVersion");
            String uniqueID = String.valueOf(activityId);
            String deviceId = map.get("deviceID");
            String source = map.get("source");
            // The activity id sits between resVersion and the device ID in the unseparated string;
            // reordering the values changes the signature.
            String params = tenantID + nonce + timestamp + version + appVersion + resVersion + uniqueID +
                    deviceId + source;
            //生成签名串
            String signature = SignUtils.sign(urlPath, params);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            String sid = map.get("sid");
            String uid = map.get("uid");
            String deviceId2 = map.get("deviceID");
            String source1 = map.get("source");
            String urlParams = ApiUrls.cancelActiveUrl(sid, activityId, uid, deviceId2, source1, signature);
            String authToken = StringUtils.createAuthToken(urlParams, null);

            String UserAgent = map.get("UserAgent");
            // Stored on the presenter so cancelRequests can cancel it.
            presenter.cancelCall = service.getWithAuthToken(authToken, urlParams, tenantID, apiDomain, timestamp, nonce, version, UserAgent);
            presenter.cancelCall.enqueue(new CancelActiveResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            // On a signing failure nothing is sent and the caller's callback is never called.
            e.printStackTrace();
        }
    }


    /**
     * A token step that yields nothing is reported to the caller's callback as onEmpty("").
     */
    @Override
    public void onEmpty(String result) {
        if (callback != null) {
            callback.onEmpty("");
        }
    }
}
