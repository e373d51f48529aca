package com.galvovex.qujing.home.a;

import android.content.Context;

import com.galvovex.qujing.home.b.YouzanLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;

import analytics.ApiUrls;
import app.crypto.YouzanLoginPresenter;
import app.view.contract.JsBridgeCallback;

/**
 * Asks the app's server for a shop (Youzan) token: YouzanLoginPresenter under the names the shop
 * tab and the shop page use. A sign-in reply goes to onLoginResult, a guest token's reply to
 * onTokenResult.
 */
public class YouzanLoginRequest extends YouzanLoginPresenter {

    /** The site the shop tokens are asked for, as the shop activity sends it. */
    private static final String SID = "qjrb";

    public YouzanLoginRequest(Context context, AbsAuthEvent authEvent, final YouzanLoginCallback callback) {
        // onJsResult carries the sign-in reply and onJsCall carries the guest-token reply.
        // Swapping them sends replies to the wrong handler.
        super(context, authEvent, new JsBridgeCallback() {
            @Override
            public void onJsResult(String result) {
                callback.onLoginResult(result);
            }

            @Override
            public void onJsCall(String result) {
                callback.onTokenResult(result);
            }
        });
    }

    /**
     * Signs the member in to the shop. The server finds the member by uid and signs the request
     * with the device id, so the shop client id, secret and the profile fields are not sent.
     */
    public void requestLogin(String clientId, String clientSecret, String uid, String nickName, int sex,
                             String mobile, String faceUrl, String extra, String pushClientId) {
        // SID names the site, and the device id is read from ApiUrls on each call.
        login(SID, uid, ApiUrls.deviceId());
    }

    /** Asks for a guest token for a reader who is not signed in. */
    public void requestToken(String clientId, String clientSecret) {
        // Uses the same site and device id as requestLogin, but no uid.
        initToken(SID, ApiUrls.deviceId());
    }
}
