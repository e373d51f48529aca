/*
 * Handles the registration screen. Registration, SMS code, voice code and password reset requests
 * go through AccountService with this presenter as the listener, and each result is routed back to
 * the view by the kind of the last request. Invite-code activation runs separately through
 * InviteCodeCallback and InviteResponseCallback, which read and update this presenter's view,
 * activeCall, cacheManager and retryCount. start must run before an invite reply is handled,
 * because cacheManager is only assigned there.
 */
package app.account;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;

import analytics.ApiUrls;

import account2.AccountService;

import app.callback.LoadListener;

import app.gray.Logger2;

import member.web.RegisterView;

import storage.CacheManager;

import app.ad.ApiClient;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class RegisterPresenter implements BasePresenter, LoadListener<String> {
    private static final String TAG = ThirdPartyLoginPresenter.class.getSimpleName();
    private String signSecret = "YOUR_SIGN_SECRET";
    RegisterView view;
    /**
     * The pending invite request; InviteCodeCallback cancels and replaces it on each submission.
     */
    Call activeCall;

    public CacheManager cacheManager;
    /**
     * One field records the kind of request, so a reply is routed by whichever send method ran
     * most recently.
     */
    private int requestType = 0;
    //0 regist,1 scode，2forgetpwd,3 voice code
    int retryCount;


    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void start() {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void forgotPassword(HashMap<String, String> header) {
        requestType = 2;
        // Zeroes AccountService's retry counter so the new request starts its own count.
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().forgetPassword(header, this);
        Logger2.debug(TAG, "forgetPwd: " + header);

    }

    /**
     * Appends sid, uid, code, deviceID, source and sign, in that order, as query values to a fixed
     * endpoint. The values come from a fresh commonParams map.
     */
    public String buildInviteUrl(String inviteCode, String sign) {
        HashMap<String, String> map = ApiUrls.commonParams();
        String deviceID = map.get("deviceID");
        String uid = map.get("uid");
        String source = map.get("source");
        String url = "https://h5.portal.example/api/activateInviteDy" + "?sid=" + map.get("sid") + "&uid=" + uid + "&code=" + inviteCode + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
        return url;
    }

    public void sendValidateCode(HashMap<String, String> header) {
        requestType = 1;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().sendSmsCode(header, this);
    }

    public void sendVoiceCode(HashMap<String, String> params) {
        requestType = 3;
        AccountService.getInstance().sendSmsCodeEncrypted(params, this);
    }

    @Override
    public void onStart() {

    }

    public void regist(HashMap<String, String> header) {
        Logger2.debug(TAG, "regist: " + header);
        requestType = 0;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().register(header, this);
    }


    @Override
    public void onRefreshed(boolean isCache, String result) {
        String tag = TAG;
        Logger2.warn(tag, tag + "-regist-onFail-" + result);
        if (requestType == 0) {
            Logger2.warn(tag, tag + "-regist-onFail-" + result);
            view.registComplete(isCache, null, result);
        } else if (requestType == 1) {//验证码
            view.loadvalidateCode(isCache, result);
        } else if (requestType == 3) {//语音验证码
            view.loadVoiceCode(isCache, result);

        } else {//忘记密码
            view.forgetPwd(isCache, result);
        }
    }

    @Override
    public void onLoaded(boolean isCache, String serverResultInfo) {
        String tag = TAG;
        Logger2.warn(tag, tag + "-regist-onSuccess-" + serverResultInfo);
        if (requestType == 0) {
            Account account = Account.objectFromData(serverResultInfo);
            Logger2.warn(tag, tag + "-regist-onSuccess-" + requestType + "-" + serverResultInfo);
            view.registComplete(isCache, account, "");
        } else if (requestType == 1) {//验证码
            view.loadvalidateCode(isCache, serverResultInfo);
        } else if (requestType == 3) {//语音验证码
            view.loadVoiceCode(isCache, serverResultInfo);
        } else {
            view.forgetPwd(isCache, serverResultInfo);
        }
    }


    /**
     * Fetches an app token first. InviteCodeCallback.onSuccess then builds and sends the signed
     * request, and InviteResponseCallback calls this method again on a token error.
     */
    public void submitInviteCode(String uid, String inviteCode) {
        ApiClient.getInstance().fetchAppToken(new InviteCodeCallback(this, inviteCode));
    }


}
