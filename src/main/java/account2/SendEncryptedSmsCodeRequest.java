/*
 * Runs the SMS-code post for a mobile that AccountService.sendSmsCodeEncrypted has already
 * encrypted. It signs the common parameters, the mobile and appName with a key built from the
 * token and the SMS path, then adds deviceID, source and sign to the caller's map. The map is
 * posted, and SendEncryptedSmsCodeCallback gets the reply together with this request's nonce,
 * deviceID and the token.
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import app.callback.LoadListener;
import app.callback.ResultCallback;
import analytics.ApiUrls;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class SendEncryptedSmsCodeRequest implements ResultCallback<String> {
    final LoadListener listener;
    final HashMap params;
    final AccountService accountService;

    SendEncryptedSmsCodeRequest(AccountService _accountService, LoadListener _listener, HashMap _params) {
        accountService = _accountService;
        listener = _listener;
        params = _params;
    }

    @Override
    public void onSuccess(String token) {

        if (listener != null) {
            listener.onStart();
        }
        final HashMap commonParams = ApiUrls.commonParams();
        try {
            String nonce = (String) commonParams.get("nonce");
            String deviceID = (String) commonParams.get("deviceID");
            String version = (String) commonParams.get("resVersion");
            // 签名串：公共参数 + 手机号码 + appName + 手机号码 + 设备ID + 来源
            String appendParams = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + version +
                    params.get("mobile") + params.get("appName") + params.get("mobile") + commonParams.get("deviceID") + commonParams.get("source");
            // The key and path are the same as in SendSmsCodeRequest. The mobile signed is
            // whatever the map holds, which is encrypted only if it passed the legality check
            // before the fetch.
            String sign = SignUtils.encrypt(StringUtils.buildSignKey(token, "/api/sendSMSVerifyCode"), appendParams);

            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);

            // Replaces the shared static service before each post.
            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getSendSmsVerifyCodeUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    (String) commonParams.get("UserAgent"));
            // The token is passed along because the callback's failure paths parse it for a "msg".
            call.enqueue(new SendEncryptedSmsCodeCallback(this, nonce, deviceID, token));
        } catch (GeneralSecurityException e) {
            // Only signing errors are caught; they are printed and the listener gets no report.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEmpty(String result) {

    }
}
