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
 * Runs after the app token is fetched. It builds, signs and sends the request for one message's
 * details, then stores the call on the presenter.
 */
class MsgDetailLoader implements ResultCallback<String> {
    final SysMsgPresenter presenter;
    final String msgId;
    final String type;

    MsgDetailLoader(SysMsgPresenter presenter, String msgId, String type) {
        this.presenter = presenter;
        this.msgId = msgId;
        this.type = type;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String serverUrl) {
        HashMap<String, String> client = ApiUrls.commonParams(); //公共参数
        final String nonce, timeStamp, version, versionCode, source, sign;
        final String resVersion;
        nonce = client.get("nonce"); //随机数
        timeStamp = client.get("timeStamp"); //时间戳
        version = client.get("version"); //接口版本号
        versionCode = client.get("appVersion"); //版本号
        resVersion = client.get("resVersion");
        String deviceID = client.get("deviceID"); //设备号
        source = client.get("source");
        String tenant = client.get("tenant");
        try {
            String msgInfo = StringUtils.buildUrl(serverUrl, "/api/getAppSysMsgInfo");
            // The signed fields are the common parameters plus msgId and type, with no uid. The
            // fields in appSysMsgInfoUrl must match this list.
            sign = SignUtils.sign(msgInfo, tenant + nonce + timeStamp + version
                    + versionCode + resVersion + msgId + type + deviceID + source);
            final ApiService apiService = ApiClientFactory.createService(ApiService.class);
            String requestPath = ApiUrls.appSysMsgInfoUrl(client.get("sid"), msgId, deviceID, source, type, sign);

            presenter.detailCall = apiService.getWithAuthToken(StringUtils.encode(requestPath, null), requestPath, tenant, serverUrl, timeStamp, nonce, version, client.get("UserAgent"));
            // nonce and deviceID are passed on because the reply can only be decrypted with the
            // values this request used.
            presenter.detailCall.enqueue(new MsgDetailResponse(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String error) {

    }
}
