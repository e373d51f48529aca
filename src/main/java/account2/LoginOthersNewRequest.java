/*
 * Runs the newer third-party sign-in post once the app token arrives. Optional caller fields are
 * defaulted to empty strings, and a country code is added whenever a mobile is present. The signed
 * text then joins the common parameters with the third-party and binding fields in a fixed order.
 * After signing, deviceID, source and sign are put into the caller's map and faceUrl and nickName
 * are URL-encoded; the map is posted, and LoginOthersNewCallback gets the reply with this
 * request's nonce, deviceID and common params. Any exception while preparing is reported to the
 * caller through onEmpty.
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;
import analytics.ApiUrls;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 第三方登录（新接口）
 */
class LoginOthersNewRequest implements ResultCallback<String> {
    final ResultCallback callback;
    final HashMap params;
    final AccountService accountService;

    LoginOthersNewRequest(AccountService _accountService, ResultCallback _callback, HashMap _params) {
        accountService = _accountService;
        callback = _callback;
        params = _params;
    }

    @Override
    public void onSuccess(String token) {

        if (callback != null) {
            callback.onStart();
        }

        final HashMap commonParams = ApiUrls.commonParams();
        try {

            final String nonce = (String) commonParams.get("nonce");
            String deviceID = (String) commonParams.get("deviceID");
            String version = (String) commonParams.get("resVersion");
            // bindDataCode, mobile, verifyCode and unionid fall back to "" so they add nothing to
            // the signed text when absent. code, uType and nickName have no fallback, and a
            // missing one adds the text "null".
            String userID = (String) params.get("bindDataCode");
            String mobile = (String) params.get("mobile");
            String verifyCode = (String) params.get("verifyCode");

            if (StringUtils.isEmpty(userID))
                userID = "";
            // With a mobile present, the signed text carries the mobile followed by "0086" and
            // countryCode "0086" is put into the form. Without one, both parts are empty and no
            // countryCode is added.
            String countries = "0086";
            if (StringUtils.isEmpty(mobile)) {
                mobile = "";
                countries = "";
            } else {
                params.put("countryCode", "0086");
            }
            if (StringUtils.isEmpty(verifyCode))
                verifyCode = "";
            String unionid = "";
            if (!StringUtils.isEmpty((String) params.get("unionid")))
                unionid = (String) params.get("unionid");

            String prams = StringUtils.buildSignKey(token, "/api/loginByOtherNewDy");
            // The order fixes the signed text: unionid follows code, and the mobile, country,
            // verify code and binding code come after nickName.
            String appendParams
                    = commonParams.get("tenant")
                    + nonce
                    + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + version
                    + params.get("code")
                    + unionid
                    + params.get("uType")
                    + params.get("nickName")
                    + mobile + countries
                    + verifyCode
                    + userID
                    + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.encrypt(prams, appendParams);
            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);
            // These are encoded after signing, so the sign covers the unencoded values. A null
            // faceUrl or nickName throws here and is reported through the catch below, and nothing
            // is posted.
            String faceUrl = (String) params.get("faceUrl");
            params.put("faceUrl", URLEncoder.encode(faceUrl, "utf-8"));
            String nickName = (String) params.get("nickName");
            params.put("nickName", URLEncoder.encode(nickName, "utf-8"));

            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getLoginByOtherNewUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    (String) commonParams.get("UserAgent"));
            call.enqueue(new LoginOthersNewCallback(this, nonce, deviceID, commonParams));
        } catch (Exception e) {
            // Every exception is caught here, including encoding errors and a null faceUrl or
            // nickName, and its message goes to onEmpty.
            e.printStackTrace();
            if (callback != null) {
                callback.onEmpty(e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEmpty(String result) {

    }
}
