/*
 * Handles the reply to the window-ad request that WindowAdvTask sends, and gives each outcome to
 * the task's LoadCallback with the column id. The body is first decoded with the request's nonce
 * and device id and then parsed as JSON. If the reply says it failed and its msg is a token error,
 * the cached "app_token" is dropped and loadWindowAdv runs again. This happens at most three
 * times, counted on the loader's shared retryCount. Replies without success or msg count as
 * success.
 */
package app.usergroup;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WindowAdvResponse implements Callback {
    final WindowAdvTask task;
    final String nonce;
    final String deviceId;
    /**
     * Despite the name, this field is the request token, and it is reported as the payload when
     * the HTTP status is not successful.
     */
    final String baseUrl;

    WindowAdvResponse(WindowAdvTask task, String nonce, String deviceId, String token) {
        this.task = task;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.baseUrl = token;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (task.callback != null) {
            task.callback.onFailure(null, task.columnId);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String res = response.body().toString();
            if (!StringUtils.isEmpty(res)) {

                try {

                    // The same nonce and device id that were signed for this request are needed to
                    // decode its body.
                    res = StringUtils.decodeResponse(nonce, deviceId, res);

                    JSONObject json = new JSONObject(res);
                    if (json.has("success") && json.has("msg")) {
                        if (!json.optBoolean("success")) {
                            if (ApiUrls.isTokenParam(json.optString("msg"))) {
                                task.loader.tokenStore.remove("app_token");
                                // The counter is shared with column-ads loads, so token retries
                                // made there also use up the three allowed here.
                                if (task.loader.retryCount < 3) {
                                    task.loader.loadWindowAdv(task.columnId, task.callback);
                                    task.loader.retryCount++;
                                } else {
                                    // When the retries are used up, the handler's own onFailure
                                    // reports a null payload.
                                    onFailure(null, null);
                                }
                            } else {
                                // A non-token failure that includes msg is passed on as a failure
                                // without a body.
                                try {
                                    json = new JSONObject(res);
                                    if (json.has("msg")) {
                                        task.callback.onFailure(null, task.columnId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (task.callback != null) {
                                task.callback.onSuccess(res, task.columnId);
                            }
                        }
                    } else {
                        // With success or msg missing, the decoded text is delivered unchecked as
                        // a success.
                        if (task.callback != null) {
                            task.callback.onSuccess(res, task.columnId);
                        }
                    }

                } catch (Exception e) {
                    // If decoding fails, res is still the raw body; if only parsing fails, res is
                    // the decoded text.
                    if (task.callback != null) {
                        task.callback.onFailure(res, task.columnId);
                    }
                    e.printStackTrace();
                }
            } else {
                if (task.callback != null) {
                    task.callback.onFailure(res, task.columnId);
                }
            }
        } else {
            if (task.callback != null) {
                task.callback.onFailure(baseUrl, task.columnId);
            }
        }
    }
}
