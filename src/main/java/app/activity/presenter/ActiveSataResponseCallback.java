/*
 * Handles the reply to the Sata request, decrypting it with the nonce and device ID that signed
 * the request. The checks run in a fixed order: HTTP status, body presence, empty text, decryption
 * and JSON parsing, then the success and msg fields. On success only the info field is parsed into
 * an ActivitesSataBean, unlike the details reply, which is parsed whole. An expired-token message
 * clears the cached app token and calls loadActiveSata again while the presenter's shared
 * retryCount is below 3.
 */
package app.activity.presenter;

import analytics.ApiUrls;
import com.galvovex.qujing.activites.bean.ActivitesSataBean;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers statistics to the view; failures call getActivitesSataData(null), the statistics
 * callback.
 */
class ActiveSataResponseCallback implements Callback {
    final ActiveSataCallback parent;
    final String nonce;
    final String deviceID;

    ActiveSataResponseCallback(ActiveSataCallback callback, String nonce, String deviceID) {
        this.parent = callback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (parent.presenter.view != null) {
            parent.presenter.view.getActivitesSataData(null);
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
            if (!newObject.has("success") || !newObject.has("msg")) {
                // Without success and msg the call is cancelled and the view gets no callback, not
                // even null.
                call.cancel();
                return;
            }
            boolean success = newObject.optBoolean("success");
            if (success) {
                try {
                    String info = newObject.optString("info");
                    // An absent info field becomes an empty string from optString before parsing;
                    // a parse exception is printed and the view is not called.
                    ActivitesSataBean bean = ActivitesSataBean.objectFromData(info);
                    if (parent.presenter.view != null) {
                        parent.presenter.view.getActivitesSataData(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String message = newObject.optString("msg");
                if (ApiUrls.isTokenParam(message)) {
                    //清空TOKEN
                    parent.presenter.prefs.remove("app_token");
                    // Retries run while the count is 0, 1 or 2; the count is raised after the new
                    // request starts, and the fourth token failure reports null.
                    if (parent.presenter.retryCount < 3) {
                        parent.presenter.loadActiveSata(parent.activityId);
                        parent.presenter.retryCount++;
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        } catch (Exception e) {
            // Decryption or JSON errors give the view null before the trace is printed.
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
