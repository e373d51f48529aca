package app.list.presenter;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the removal reply. onFailure does nothing, so every failure here is silent.
 */
class RemoveInteractionResponse implements Callback {
    final RemoveInteractionLoader loader;
    final String nonce;
    final String deviceID;

    RemoveInteractionResponse(RemoveInteractionLoader loader, String nonce, String deviceID) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    @Override
    public void onResponse(Call call, Response response) {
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
                // Unlike the other handlers, only "success" is required here. A successful reply
                // triggers no further action.
                if (object.has("success")) {
                    boolean success = object.optBoolean("success");
                    if (!success) {
                        String msg = object.optString("msg");
                        if (ApiUrls.isTokenParam(msg)) {
                            loader.presenter.cache.remove("app_token");
                            // A token error clears the cached token and sends the removal again.
                            // There is no retry cap.
                            loader.presenter.removeInteraction(loader.interactionID);
                        } else {
                            onFailure(null, null);
                        }
                    }
                } else {
                    call.cancel();
                }
            } catch (Exception e) {
                onFailure(null, null);
                e.printStackTrace();
            }
        }
    }
}
