/*
 * Runs the mobile sign-in post once the app token arrives. It forces encryptMode to "1" and signs
 * the common parameters plus mobile, password and that mode. It then adds deviceID, source and
 * sign to the caller's map and posts it, and LoginCallback gets the reply with this request's
 * nonce, deviceID and common params.
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;
import analytics.ApiUrls;
import analytics.WebViewUtils;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class LoginRequest implements ResultCallback<String> {
    final ResultCallback callback;
    final HashMap params;
    final AccountService accountService;

    LoginRequest(AccountService _accountService, ResultCallback _callback, HashMap _params) {
        accountService = _accountService;
        callback = _callback;
        params = _params;
    }

    @Override
    public void onSuccess(String token) {

        if (callback != null)
            callback.onStart();

        final HashMap commonParams = ApiUrls.commonParams();

        try {
            // encryptMode is fixed at "1" in both the form and the signed text, whatever the
            // caller put in the map.
            String encryptMode = "1";
            params.put("encryptMode", encryptMode);
            String nonce = (String) commonParams.get("nonce");
            String deviceID = (String) commonParams.get("deviceID");
            String version = (String) commonParams.get("resVersion");

            String prams = StringUtils.buildSignKey(token, "/api/loginDy");

            // The mobile here is the value AccountService.login left in the map, which is
            // encrypted when it passed the legality check there.
            String appendParams = commonParams.get("tenant") + nonce + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + version + params.get("mobile") + params.get("password")
                    + encryptMode + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.encrypt(prams, appendParams);

            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);

            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            // Unlike the other account requests, the User-Agent value comes from
            // WebViewUtils.buildUserAgent rather than the UserAgent entry of the common params.
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getLoginUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    WebViewUtils.buildUserAgent());
            call.enqueue(new LoginCallback(this, nonce, deviceID, commonParams));

        } catch (GeneralSecurityException e) {
            // Only GeneralSecurityException is caught here; it is printed and the callback gets no
            // report.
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
