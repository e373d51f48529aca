/*
 * Runs the first third-party sign-in post once the app token arrives. The signed text is the
 * common parameters plus code, uType and nickName, joined with no separators. After signing,
 * deviceID, source and sign are put into the caller's map, faceUrl and nickName are URL-encoded,
 * and unionid may be dropped. The map is then posted, and LoginOthersCallback gets the reply with
 * this request's nonce, deviceID and common params.
 */
package account2;

import com.galvovex.qujing.util.StringUtils;

import app.account.WxThirdPartyAuth;
import app.callback.ResultCallback;
import analytics.ApiUrls;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

class LoginOthersRequest implements ResultCallback<String> {
    final ResultCallback callback;
    final HashMap params;
    final AccountService accountService;

    LoginOthersRequest(AccountService _accountService, ResultCallback _callback, HashMap _params) {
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

            String nonce = (String) commonParams.get("nonce");
            String deviceID = (String) commonParams.get("deviceID");
            String version = (String) commonParams.get("resVersion");
            String prams = StringUtils.buildSignKey(token, "/api/loginByOtherDy");
            // Only code, uType and nickName are signed among the caller's fields, so faceUrl and
            // unionid can change without changing the sign.
            String appendParams
                    = commonParams.get("tenant")
                    + nonce
                    + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + version
                    + params.get("code")
                    + params.get("uType")
                    + params.get("nickName") + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.encrypt(prams, appendParams);
            params.put("deviceID", commonParams.get("deviceID"));
            params.put("source", commonParams.get("source"));
            params.put("sign", sign);
            // faceUrl and nickName are encoded only after signing, so the server must decode them
            // before it checks the sign. A null faceUrl or nickName throws and is reported to the
            // callback below, so no request is sent.
            String faceUrl = (String) params.get("faceUrl");
            params.put("faceUrl", URLEncoder.encode(faceUrl, "utf-8"));
            String nickName = (String) params.get("nickName");
            params.put("nickName", URLEncoder.encode(nickName, "utf-8"));
            // unionid is removed from the form when WxThirdPartyAuth reports authorization as
            // disabled. Because unionid is not in the signed text, removing it leaves the sign
            // unchanged.
            if (!WxThirdPartyAuth.getInstance().isWxAuthorizeEnabled())
                params.remove("unionid");

            AccountService.apiService = ApiClientFactory.createService(ApiService.class);
            String uniqueStr = StringUtils.buildUniqueStr(null, params);
            Call call = AccountService.apiService.postFormWithAuthToken(uniqueStr, AccountUrls.getInstance().getLoginByOtherUrl(), params,
                    (String) commonParams.get("tenant"), token,
                    (String) commonParams.get("timeStamp"),
                    (String) commonParams.get("nonce"),
                    (String) commonParams.get("version"),
                    (String) commonParams.get("UserAgent"));
            call.enqueue(new LoginOthersCallback(this, nonce, deviceID, commonParams));

        } catch (Exception e) {
            // Any exception, including encoding errors, is printed and its message passed to
            // onEmpty.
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
