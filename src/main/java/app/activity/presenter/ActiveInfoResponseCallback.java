/*
 * Turns the reply to the activity details request into a call on the presenter's view. onResponse
 * checks the HTTP result and body, decrypts the body with the nonce and device ID used to sign the
 * request, and reads the JSON's success and msg fields. A successful reply is parsed whole into an
 * ActivitesDetailsBean. A message that ApiUrls.isTokenParam accepts drops the cached app token and
 * reissues loadActiveInfo, up to the presenter's shared retry limit. The other failure paths end
 * in onFailure, which gives the view null.
 */
package app.activity.presenter;

import analytics.ApiUrls;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActiveInfoResponseCallback implements Callback {
    final String nonce;
    final String deviceID;
    final ActiveInfoCallback parent;

    ActiveInfoResponseCallback(ActiveInfoCallback callback, String nonce, String deviceID) {
        this.parent = callback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The Call and Throwable are ignored, which is why onResponse can pass null for both.
        if (parent.presenter.view != null) {
            parent.presenter.view.getActivitesDetailsData(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        Object object = response.body();
        // A successful reply without a body is reported as a failure.
        if (object == null) {
            onFailure(null, null);
            return;
        }
        String responseJson = object.toString();
        if (StringUtils.isEmpty(responseJson)) {
            onFailure(null, null);
            return;
        }
        try {
            responseJson = StringUtils.decrypt(nonce, deviceID, responseJson);
            JSONObject newObject = new JSONObject(responseJson);
            // A reply lacking either field cancels the call and returns without notifying the
            // view, not even with null.
            if (!newObject.has("success") || !newObject.has("msg")) {
                call.cancel();
                return;
            }
            boolean success = newObject.optBoolean("success");
            if (success) {
                try {
                    // The whole decrypted reply, not a nested field, is parsed into the bean; a
                    // parse error is only printed and the view is not called.
                    ActivitesDetailsBean bean = ActivitesDetailsBean.objectFromData(responseJson);
                    if (parent.presenter.view != null) {
                        parent.presenter.view.getActivitesDetailsData(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String message = newObject.optString("msg");
                if (ApiUrls.isTokenParam(message)) {
                    //清空TOKEN
                    parent.presenter.prefs.remove("app_token");
                    // retryCount lives on the presenter and is shared by all its requests; only
                    // refreshActiveList resets it. Starting from 0, retries run at counts 0, 1 and
                    // 2, and the fourth token failure reaches onFailure.
                    if (parent.presenter.retryCount < 3) {
                        parent.presenter.loadActiveInfo(parent.activityId);
                        parent.presenter.retryCount++;
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        } catch (Exception e) {
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
