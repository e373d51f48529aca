/*
 * Runs the password-reset post once the app token arrives. The sign key is built from the token
 * and the reset path. The signed text is the common parameters followed by the reset fields in a
 * fixed order, joined with no separators. deviceID, source and sign are then added to the caller's
 * map, which is posted with the common header values, and ForgetPasswordCallback gets the reply
 * together with the nonce and deviceID used here.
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

class ForgetPasswordRequest implements ResultCallback<String> {
    final LoadListener listener;
    final HashMap params;
    final AccountService accountService;

    ForgetPasswordRequest(AccountService _accountService, LoadListener _listener, HashMap _params) {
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
            String prams = StringUtils.buildSignKey(token, "/api/forgetPasswordDy");
            // The order fixes the signed text, so reordering changes the sign. Java concatenation
            // writes a missing field as "null"; with no countryCode, for example, "null" sits
            // between the encryptMode and verifyCode values.
            String appendParams = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + version + params.get("mobile") + params.get("password") + params.get("encryptMode") + params.get("countryCode")
                    + params.get("verifyCode") + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.encrypt(prams, appendParams);
            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);

            // Replaces the shared static service before each post.
            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getForgetPasswordUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    (String) commonParams.get("UserAgent"));
            // The callback keeps this request so it can reach the listener, params and
            // AccountService when it retries.
            call.enqueue(new ForgetPasswordCallback(this, nonce, deviceID));

        } catch (GeneralSecurityException e) {
            // If signing throws, the trace is printed and nothing is posted or reported to the
            // listener.
            e.printStackTrace();
        }

    }

    /**
     * This token callback's onStart and onEmpty do nothing; only onSuccess drives the request.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onEmpty(String result) {

    }
}
