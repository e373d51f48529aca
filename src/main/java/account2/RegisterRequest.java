/*
 * Runs the registration post once the app token arrives. The sign key is built from the token and
 * the register path, and the signed text joins the common parameters with the caller's
 * registration fields. deviceID, source and sign are then put into the caller's map, which is
 * posted, and RegisterCallback gets the reply along with the nonce, deviceID and common params
 * used here.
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

class RegisterRequest implements ResultCallback<String> {
    final LoadListener listener;
    final HashMap params;
    final AccountService accountService;

    RegisterRequest(AccountService _accountService, LoadListener _listener, HashMap _params) {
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
            String prams = StringUtils.buildSignKey(token, "/api/registerDy");
            // 签名串：公共参数 + 手机号码 + 昵称 + 密码 + 加密模式 + 验证码 + 设备ID + 来源
            String appendParams = commonParams.get("tenant")
                    + nonce
                    + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + version

                    + params.get("mobile")
                    + params.get("nickName")
                    + params.get("password")
                    + params.get("encryptMode")
                    + params.get("verifyCode") + commonParams.get("deviceID") + commonParams.get("source");

            // A field missing from the map is written as "null" in the signed text; with no
            // nickName, for example, "null" sits between the mobile and password values.
            String sign = SignUtils.encrypt(prams, appendParams);
            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);

            // Replaces the shared static service before each post.
            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getRegisterUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    (String) commonParams.get("UserAgent"));
            // The common params are the fourth argument; RegisterCallback keeps them to rebuild
            // the decryption key on success.
            call.enqueue(new RegisterCallback(this, nonce, deviceID, commonParams));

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
