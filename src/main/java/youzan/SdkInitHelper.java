package youzan;

import android.content.Context;

import com.youzan.androidsdk.event.AbsAuthEvent;

import app.crypto.YouzanLoginPresenter;
import app.view.contract.JsBridgeCallback;
import request.StringCallback;

/**
 * Asks the app's server for a shop (Youzan) token for the shop page: YouzanLoginPresenter under
 * the names the shop activity uses. The login reply goes to the callback's onSuccess, the guest
 * token's reply to its onError.
 */
public class SdkInitHelper extends YouzanLoginPresenter {

    public SdkInitHelper(Context context, AbsAuthEvent authEvent, final StringCallback callback) {
        // onJsResult is forwarded to onSuccess and onJsCall to onError. An onError call can
        // therefore carry a token reply and not a failure.
        super(context, authEvent, new JsBridgeCallback() {
            @Override
            public void onJsResult(String result) {
                // The callback is read only when a reply arrives, so a null callback fails then
                // and not at construction.
                callback.onSuccess(result);
            }

            @Override
            public void onJsCall(String result) {
                callback.onError(result);
            }
        });
    }

    public void requestLoginToken(String sid, String userId, String deviceId) {
        login(sid, userId, deviceId);
    }

    /**
     * The reply to this call arrives on the callback's onError.
     */
    public void requestGuestToken(String sid, String deviceId) {
        initToken(sid, deviceId);
    }
}
