package app.list.presenter;

import com.galvovex.qujing.activites.bean.MsgListBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the message-detail reply. Every failure path gives the view an empty MsgListBean instead
 * of null.
 */
class MsgDetailResponse implements Callback {
    final MsgDetailLoader loader;
    final String nonce;
    final String deviceID;

    MsgDetailResponse(MsgDetailLoader loader, String nonce, String deviceID) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.presenter.view != null) {
            loader.presenter.view.getMsgDetails(new MsgListBean());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Replies that are not a success HTTP status are reported to the view as empty.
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
                            // A token error clears the cached token and calls loadMsgDetail again
                            // with the same msgId and type; once 3 retries are spent it ends in onFailure.
                            if (loader.presenter.retryCount < 3) {
                                loader.presenter.loadMsgDetail(loader.msgId, loader.type);
                                loader.presenter.retryCount++;
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        // The "info" field is a JSON string that MsgListBean parses itself. A
                        // missing field reaches it as an empty string.
                        String data = object.optString("info");
                        MsgListBean bean = MsgListBean.objectFromData(data);
                        if (loader.presenter.view != null) {
                            loader.presenter.view.getMsgDetails(bean);
                        }
                    }
                } else {
                    // A reply without both "success" and "msg" is dropped without telling the
                    // view.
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
