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
 * Marks one message as read. The result goes only to the caller's callback, which may be null.
 */
class ReadMsgLoader implements ResultCallback<String> {
    final SysMsgPresenter presenter;
    final String msgId;
    final String type;
    final ResultCallback callback;

    ReadMsgLoader(SysMsgPresenter presenter, String msgId, String type, ResultCallback callback) {
        this.presenter = presenter;
        this.msgId = msgId;
        this.type = type;
        this.callback = callback;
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
            String readMsgUrl = StringUtils.buildUrl(serverUrl, "/api/readAppSysMsg");
            // Signed in this order: common fields, then uid, msgId, type, deviceID, source.
            // readAppSysMsgUrl must carry the same values.
            sign = SignUtils.sign(readMsgUrl, tenant + nonce + timeStamp + version
                    + versionCode + resVersion + uid + msgId + type + deviceID + source);
            final ApiService apiService = ApiClientFactory.createService(ApiService.class);
            String requestPath = ApiUrls.readAppSysMsgUrl(client.get("sid"), uid, msgId, deviceID, source, type, sign);

            // The call is not kept on the presenter, so cancelRequests cannot cancel a read-mark.
            apiService.getWithAuthToken(StringUtils.encode(requestPath, null), requestPath, tenant, serverUrl, timeStamp, nonce, version, client.get("UserAgent")).enqueue(new ReadMsgResponse(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String error) {
        if (callback != null) {
            // A token fetch that comes back empty is reported to the caller as onEmpty with an
            // empty string.
            callback.onEmpty("");
        }
    }
}
