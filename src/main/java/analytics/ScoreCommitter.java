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

    @Override
    public void onSuccess(String Infoobj) {
        // The nonce and timestamp come from one call to commonParams, so the signature, parameters
        // and headers all use the same values.
        HashMap params2 = ApiUrls.commonParams();
        final String nonce = (String) params2.get("nonce");
        String deviceId = (String) params2.get("deviceID");
        String sign = null;
        try {
            String a12 = StringUtils.buildSignKey(Infoobj, "/api/scoreEventPro");
            // The signed string concatenates these fields in a fixed order; changing the order or
            // any field changes the signature.
            String b12 = (String) params2.get("tenant")
                      + nonce + (String) params2
                      .get("timeStamp") + (String) params2.get("version")
                      + (String) params2.get("appVersion")
                      + (String) params2.get("resVersion")
                      + id + uType
                      + (String) params2.get("uid")
                      + (String) params2.get("deviceID")
                      + (String) params2.get("source");
            sign = SignUtils.sign(a12, b12);
        } catch (GeneralSecurityException e) {
            // If signing fails, sign stays null and the request is still sent without a valid
            // signature.
            e.printStackTrace();
        }

        String url = ApiUrls.scoreEventUrl();
        HashMap param = userInfoManager.buildParams(
                  (String) params2.get("sid"), id,
                 (String) params2.get("uid"), uType,
                 (String) params2.get("deviceID"),
                 (String) params2.get("source"), sign);
        ApiClient.getInstance().postWithHeaders(
                  url, param, params2, nonce, Infoobj,
                new ScoreCommitCallback(this, nonce,
                                        deviceId, params2));
    }
}
