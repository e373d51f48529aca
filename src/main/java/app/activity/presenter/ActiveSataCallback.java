/*
 * Sends the signed Sata request for one activity once the app token step succeeds. As in the
 * details request, every value is drawn from one commonParams() map, so the signature, headers and
 * later decryption share a nonce and timestamp. The call is stored in presenter.activeSataCall,
 * where cancelRequests can cancel it, and ActiveSataResponseCallback decrypts its reply. An empty
 * token result gives the view null Sata data.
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

class ActiveSataCallback implements ResultCallback<String> {
    final ActivitesPresenter presenter;
    /**
     * Kept so the response callback can reissue loadActiveSata with the same id after a token
     * failure.
     */
    final String activityId;

    ActiveSataCallback(ActivitesPresenter presenter, String id) {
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
            String urlPath = StringUtils.joinUrl(apiDomain, "/activity/getActiveSata");
            String tenantID = map.get("tenant");
            String timestamp = map.get("timeStamp");
            String version = map.get("version");
            String appVersion = map.get("appVersion");
            String uniqueID = String.valueOf(activityId);
            String deviceId = map.get("deviceID");
            String source = map.get("source");
            // Joined with no separator in a fixed order, with the activity id between resVersion
            // and the device ID; any change to order or content changes the signed string.
            String params = tenantID + nonce + timestamp + version + appVersion + resVersion + uniqueID + deviceId + source;

            //生成签名串
            String signature = SignUtils.sign(urlPath, params);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            String sid = map.get("sid");
            String uid = map.get("uid");
            String deviceId2 = map.get("deviceID");
            String source1 = map.get("source");
            String urlParams = ApiUrls.activeStatUrl(sid, activityId, uid, deviceId2, source1, signature);
            // The auth token is derived from the finished query string, so it is made after the
            // signature has been put into urlParams.
            String authToken = StringUtils.createAuthToken(urlParams, null);
            String UserAgent = map.get("UserAgent");
            presenter.activeSataCall = service.getWithAuthToken(authToken, urlParams, tenantID, apiDomain, timestamp, nonce, version, UserAgent);
            presenter.activeSataCall.enqueue(new ActiveSataResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEmpty(String result) {
        if (presenter.view != null) {
            presenter.view.getActivitesSataData(null);
        }
    }
}
