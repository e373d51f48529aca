package app.list.presenter;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.callback.ResultCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Deletes one followed-activity entry. There is no result callback, so the caller is never told
 * whether the delete worked.
 */
class RemoveInteractionLoader implements ResultCallback<String> {
    final SysMsgPresenter presenter;
    final String interactionID;

    RemoveInteractionLoader(SysMsgPresenter presenter, String interactionID) {
        this.presenter = presenter;
        this.interactionID = interactionID;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String serverUrl) {
        HashMap<String, String> client = ApiUrls.commonParams(); //公共参数
        final String nonce, timeStamp, version, versionCode, uid, source, sign;
        final String resVersion;
        nonce = client.get("nonce"); //随机数
        timeStamp = client.get("timeStamp"); //时间戳
        version = client.get("version"); //接口版本号
        versionCode = client.get("appVersion"); //版本号
        resVersion = client.get("resVersion");
        uid = client.get("uid");
        source = client.get("source");
        String deviceID = client.get("deviceID"); //设备号
        String tenant = client.get("tenant");
        try {
            String deleteInteractionUrl = StringUtils.buildUrl(serverUrl, "/api/removeInteractionStatusDy");
            // The signature includes uid and deviceID, but removeInteractionStatusUrl is given
            // only interactionID and sign. The server has to get the remaining signed values from
            // somewhere other than this query.
            sign = SignUtils.sign(deleteInteractionUrl, tenant + nonce + timeStamp + version
                    + versionCode + resVersion + uid + interactionID + deviceID + source);
            final ApiService apiService = ApiClientFactory.createService(ApiService.class);
            String requestPath = ApiUrls.removeInteractionStatusUrl(interactionID, sign);

            // The call is not kept on the presenter, so it cannot be cancelled.
            apiService.getWithAuthToken(StringUtils.encode(requestPath, null), requestPath, tenant, serverUrl, timeStamp, nonce, version, client.get("UserAgent")).enqueue(new RemoveInteractionResponse(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String error) {

    }
}
