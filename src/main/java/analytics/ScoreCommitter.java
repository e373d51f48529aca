/*
 * Receives an app token and submits one score event with it. It reads the shared common parameters
 * and signs a fixed concatenation of them plus id and uType, using a key built from the token and
 * the endpoint path. It then posts the request with those parameters as headers. The reply goes to
 * a ScoreCommitCallback, which holds this committer for retries.
 */
package analytics;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import com.galvovex.qujing.util.StringUtils;
import app.gray.Logger2;

class ScoreCommitter implements ResultCallback<String> {

    final UserInfoManager userInfoManager;
    /**
     * id and uType identify the event; they are sent as request parameters and also mixed into the
     * signed text.
     */
    final String id;
    final String uType;

    ScoreCommitter( UserInfoManager userInfoManager, String id, String uType) {
        this.userInfoManager = userInfoManager;
        this.id = id;
        this.uType = uType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String content) {
        Logger2.warn("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:" + content);
    }

    /**
     * The token argument is the app token delivered by fetchAppToken.
     */
    @Override
    public void onSuccess(String token) {
        HashMap commonParams = ApiUrls.commonParams();
        final String nonce = (String) commonParams.get("nonce");
        String deviceId = (String) commonParams.get("deviceID");
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(token, "/api/scoreEventPro");
            // The signature covers tenant, nonce, timeStamp, version, appVersion, resVersion, id,
            // uType, uid, deviceID and source in exactly this order, so reordering changes the
            // signature. A missing entry is concatenated as the text "null".
            String signedText = (String) commonParams.get("tenant")
                      + nonce + (String) commonParams
                      .get("timeStamp") + (String) commonParams.get("version")
                      + (String) commonParams.get("appVersion")
                      + (String) commonParams.get("resVersion")
                      + id + uType
                      + (String) commonParams.get("uid")
                      + (String) commonParams.get("deviceID")
                      + (String) commonParams.get("source");
            sign = SignUtils.sign(signKey, signedText);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.scoreEventUrl();
        HashMap param = userInfoManager.buildParams(
                  (String) commonParams.get("sid"), id,
                 (String) commonParams.get("uid"), uType,
                 (String) commonParams.get("deviceID"),
                 (String) commonParams.get("source"), sign);
        // commonParams serves both as the request headers and as the map the callback later reads
        // uid from.
        ApiClient.getInstance().postWithHeaders(
                  url, param, commonParams, nonce, token,
                new ScoreCommitCallback(this, nonce,
                                        deviceId, commonParams));
    }
}
