package app.list.presenter;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the read-mark reply. The caller sees onSuccess("true") or onEmpty(""), and nothing else.
 */
class ReadMsgResponse implements Callback {
    final ReadMsgLoader loader;
    final String nonce;
    final String deviceID;

    ReadMsgResponse(ReadMsgLoader loader, String nonce, String deviceID) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.callback != null) {
            loader.callback.onEmpty("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A reply that is not a success HTTP status is reported to the callback as empty.
        if (null != response && response.isSuccessful()) {

            if (response.body() == null) {
                onFailure(null, null);
                return;
            }
            String result = response.body().toString();
            if (StringUtils.isEmpty(result)) {
                onFailure(null, null);
                return;
            }
            try {
                String json = StringUtils.decrypt(nonce, deviceID, result);
                JSONObject object = new JSONObject(json);
                if (object.has("success") && object.has("msg")) {
                    boolean success = object.optBoolean("success");
                    if (!success) {
                        String msg = object.optString("msg");
                        if (ApiUrls.isTokenParam(msg)) {
                            loader.presenter.cache.remove("app_token");
                            // A token error clears the cached token and calls readMsg again with
                            // the same callback, so the callback fires once, when the retry
                            // finishes. There is no retry cap.
                            loader.presenter.readMsg(loader.msgId, loader.type, loader.callback);
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        if (loader.callback != null) {
                            // success is always true here, so the caller always receives the
                            // string "true".
                            loader.callback.onSuccess("" + success);
                        }
                    }
                } else {
                    call.cancel();
                }
            } catch (Exception e) {
                onFailure(null, null);
                e.printStackTrace();
            }
        } else {
            onFailure(null, null);
        }
    }
}
