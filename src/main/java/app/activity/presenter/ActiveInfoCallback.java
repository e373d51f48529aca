/*
 * Runs once the app token step in ApiClient succeeds, and sends the signed request for one
 * activity's details. onSuccess takes every request value from a single ApiUrls.commonParams()
 * map, so the nonce and timestamp in the signature, the headers and the later decryption all
 * match. The finished call is stored in presenter.activeInfoCall and handed to
 * ActiveInfoResponseCallback with the nonce and device ID it needs to decrypt the reply. If the
 * token step yields nothing, the view receives null details.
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

class ActiveInfoCallback implements ResultCallback<String> {
    /**
     * Kept so ActiveInfoResponseCallback can pass the same id to loadActiveInfo when it retries
     * after a token error.
     */
    final String activityId;
    final ActivitesPresenter presenter;

    ActiveInfoCallback(ActivitesPresenter presenter, String id) {
        this.presenter = presenter;
        this.activityId = id;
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
            String urlPath = StringUtils.joinUrl(apiDomain, "/activity/getActiveInfo");
            String tenantID = map.get("tenant");
            String timestamp = map.get("timeStamp");
            String version = map.get("version");
            String appVersion = map.get("appVersion");
            String uniqueID = String.valueOf(activityId);
            String deviceId = map.get("deviceID");
            String source = map.get("source");
            // The values are joined with no separator in this fixed order, with the activity id
            // between resVersion and the device ID; changing the order or the set of values
            // changes the string that is signed.
            String params = tenantID + nonce + timestamp + version + appVersion + resVersion + uniqueID +
                    deviceId + source;
            //生成签名串
            String signature = SignUtils.sign(urlPath, params);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            String sid = map.get("sid");
            String uid = map.get("uid");
            String deviceId2 = map.get("deviceID");
            String source1 = map.get("source");
            String urlParams = ApiUrls.activeInfoUrl(sid, activityId, uid, deviceId2, source1, signature);
            String authToken = StringUtils.createAuthToken(urlParams, null);

            String UserAgent = map.get("UserAgent");
            presenter.activeInfoCall = service.getWithAuthToken(authToken, urlParams, tenantID, apiDomain, timestamp, nonce, version, UserAgent);
            presenter.activeInfoCall.enqueue(new ActiveInfoResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEmpty(String result) {
        if (presenter.view != null) {
            presenter.view.getActivitesDetailsData(null);
        }
    }
}
