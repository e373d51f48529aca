/*
 * Reads the server's reply to an invite-code activation and turns it into a view result or a
 * retry. A successful HTTP response is decoded when its body text is a JSON object with both
 * "success" and "msg". A true success passes the raw text to the view. A false one with a
 * token-related msg drops the cached app token and asks the presenter to submit the code again.
 * Other outcomes, except a reply missing either key, go through onFailure, which reports a
 * rejected code through the owning InviteCodeCallback.
 */
package app.account;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InviteResponseCallback implements Callback {
    final InviteCodeCallback inviteCodeCallback;
    final String uid;

    InviteResponseCallback(InviteCodeCallback inviteCodeCallback, String uid) {
        this.inviteCodeCallback = inviteCodeCallback;
        this.uid = uid;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The call and throwable are ignored, which lets onResponse reuse this method with nulls
        // for its failure branches.
        inviteCodeCallback.onEmpty("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // The body's toString() is used as the response text. A successful response with a
            // null body is treated as an empty response.
            String result = response.body() == null ? "" : response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject result_json = new JSONObject(result);
                    if (result_json.has("success") && result_json.has("msg")) {
                        boolean success = result_json.optBoolean("success");
                        if (!success) {
                            String msg = result_json.optString("msg");
                            if (ApiUrls.isTokenParam(msg)) {
                                inviteCodeCallback.presenter.cacheManager.remove("app_token");
                                // After 3 retries the failure is reported to the view.
                                if (inviteCodeCallback.presenter.retryCount < 3) {
                                    // Starts a new token fetch and request. The counter is read
                                    // before it is incremented, so counts 0, 1 and 2 each resubmit
                                    // and the fourth token error reaches onFailure.
                                    inviteCodeCallback.presenter.submitInviteCode(uid, inviteCodeCallback.inviteCode);
                                    inviteCodeCallback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                if (!StringUtils.isEmpty(result)) {
                                    // The whole raw response text, not just msg, is passed to the
                                    // view as the success payload.
                                    inviteCodeCallback.presenter.view.registInvitedCode(true, result);
                                } else {
                                    inviteCodeCallback.onEmpty("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                inviteCodeCallback.onEmpty("");
                            }
                        }
                    } else {
                        // When either key is missing, the call is cancelled and neither success
                        // nor failure is reported to the view.
                        call.cancel();
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object ends up here and is reported as a rejected
                    // code.
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }


}
