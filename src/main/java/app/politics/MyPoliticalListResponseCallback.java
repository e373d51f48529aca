/*
 * Handles the reply to the user's own list request. It checks the HTTP result, decrypts the body
 * with the request's nonce and device ID, parses the JSON and passes the page to the view. A token
 * error clears the cached "app_token" and sends the same request object through fetchAppToken once
 * more. Other errors call onFailure, which shows an empty error message and hides loading when a
 * view is attached. haveMore, rowNumber and lastFileID are read from the reply and passed to the
 * view unchanged.
 */
package app.politics;

import app.ad.ApiClient;
import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyPoliticalListResponseCallback implements Callback {
    final MyPoliticalListRequest request;
    final String nonce;
    final String deviceId;

    MyPoliticalListResponseCallback(MyPoliticalListRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * Neither argument is read, and the class's own code calls this with nulls for every failure
     * it detects itself.
     */
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            request.presenter.view.showError("");
            request.presenter.view.hideLoading();
        }
    }

    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }

        String text = response.body().toString();
        String decryptedText = StringUtils.decrypt(nonce, deviceId, text);
        // An empty decrypted body returns with no view call, so neither showError nor hideLoading
        // runs.
        if (StringUtils.isEmpty(decryptedText)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(decryptedText);
            // Both keys must be present; a reply missing either one goes to onFailure.
            if (o.has("success") && o.has("msg")) {
                boolean success = o.optBoolean("success");
                // Absent fields default to haveMore=true, rowNumber=-1 and lastFileID=-1. For
                // example, {"success":true,"msg":"ok"} reaches the view as true, -1, -1.
                boolean haveMore = o.optBoolean("haveMore", true);
                int rowNumber = o.optInt("rowNumber", -1);
                int lastFileID = o.optInt("lastFileID", -1);
                String msg = o.optString("msg");
                if (!success) {
                    if (ApiUrls.isTokenParam(msg) && !request.tokenRetried) {
                        // token 失效：清除缓存的 token 后重新请求
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // The token retry runs once; a second token error goes to the
                        // handling below.
                        request.tokenRetried = true;
                        ApiClient.getInstance().fetchAppToken(request);
                    } else {
                        // A failed reply that still carries a "list" key is shown like a success.
                        // Only a failure without a list, or with no view, ends in onFailure.
                        if (o.has("list") && request.presenter.view != null) {
                            PoliticalBean bean = PoliticalBean.objectFromData(decryptedText);
                            ArrayList<PoliticalBean.PoliticalListchildBean> list = bean.getList();
                            request.presenter.view.getMyPoliticalList(haveMore, lastFileID, rowNumber, list);
                            request.presenter.view.hideLoading();
                        } else {
                            onFailure(null, null);
                        }
                    }
                } else {
                    if (request.presenter.view != null) {
                        o.optString("list");
                        // objectFromData parses the whole decrypted text, not only the list field.
                        PoliticalBean bean = PoliticalBean.objectFromData(decryptedText);
                        ArrayList<PoliticalBean.PoliticalListchildBean> list = bean.getList();
                        request.presenter.view.getMyPoliticalList(haveMore, lastFileID, rowNumber, list);
                        request.presenter.view.hideLoading();
                    }
                }
            } else {
                onFailure(null, null);
            }
        } catch (Exception e) {
            // Any exception from parsing or from the view calls ends here as a logged warning
            // followed by onFailure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
