/*
 * Gets an app token and uses it to send a signed invite-code activation request, and reports
 * failures to the registering view. The token arrives in onSuccess. It signs the common request
 * parameters together with the code, puts a new call on the presenter and passes the reply to
 * InviteResponseCallback with the uid it read.
 */
package app.account;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import app.network.ApiClientFactory;

import app.network.ApiService;

import java.util.HashMap;

class InviteCodeCallback implements ResultCallback<String> {
    final RegisterPresenter presenter;
    final String inviteCode;

    InviteCodeCallback(RegisterPresenter presenter, String inviteCode) {
        this.presenter = presenter;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> map = ApiUrls.commonParams();
        try {
            String uid = map.get("uid");
            String nonce = map.get("nonce");
            String deviceID = map.get("deviceID");
            String resVersion = map.get("resVersion");
            // Stays empty if key derivation or signing throws, and the request is still sent with
            // that empty sign value.
            String sign = "";
            try {
                String url = StringUtils.getSignKey(appToken, "/api/activateInviteDy");
                // The order of the fields is part of the signature input, so reordering or adding
                // fields changes the signature.
                String signString = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion") + resVersion + uid + inviteCode + deviceID + map.get("source");
                sign = SignUtils.sign(url, signString);
            } catch (Exception e) {
                e.printStackTrace();

            }
            ApiService apiService = ApiClientFactory.createService(ApiService.class);
            // Cancels any earlier call the presenter still holds, so the presenter keeps at most
            // one pending invite request.
            if (presenter.activeCall != null && !presenter.activeCall.isCanceled()) {
                presenter.activeCall.cancel();
            }
            String url = presenter.buildInviteUrl(inviteCode, sign);
            String cookieUrl = StringUtils.getCookieUrl(url, null);
            presenter.activeCall = apiService.getWithAuthToken(cookieUrl, url, map.get("tenant"), appToken, map.get("timeStamp"), nonce, map.get("version"), map.get("UserAgent"));
            presenter.activeCall.enqueue(new InviteResponseCallback(this, uid));

        } catch (Exception e) {
            e.printStackTrace();
            onEmpty("");
        }
    }

    @Override
    public void onEmpty(String msg) {
        // Does nothing when the view is null.
        if (null != presenter.view) {
            presenter.view.registInvitedCode(false, msg);
        }
    }

}
