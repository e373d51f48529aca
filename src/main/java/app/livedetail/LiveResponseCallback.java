/*
 * Handles the reply to a live-list request. It decrypts the body with the request's nonce and
 * deviceId, parses it as JSON and chooses one of three outcomes: pass the text to
 * LiveFeedPoller.handleLiveResponse, retry after a token error, or report failure. Every failure
 * path goes through onFailure to LiveListCallback.onEmpty, which shows an empty list.
 */
package app.livedetail;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import app.gray.Logger2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveResponseCallback
        implements Callback {
    final LiveListCallback listCallback;
    final String nonce;
    final String deviceId;

    LiveResponseCallback(LiveListCallback listCallback, String nonce, String deviceId) {
        this.listCallback = listCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * Also called directly with nulls as the single failure path for every bad reply.
     */
    public void onFailure(Call call, Throwable throwable) {
        listCallback.onEmpty("");
    }

    @Override
    public void onResponse(Call call, Response response) {

        // A successful HTTP reply with an empty body does nothing: no data and no failure reach
        // the view.
        if ((response != null) && (response.isSuccessful())) {
            var resStr = response.body().toString();
            if (!StringUtils.isEmpty(resStr)) {
                try {
                    // Decryption needs the same nonce and deviceId that were used to sign the
                    // request.
                    resStr = StringUtils.decrypt(nonce, deviceId, resStr);
                    JSONObject json = new JSONObject(resStr);
                    // With both success and msg present, success false is an error and success
                    // true needs a main key; with either key missing, main alone decides.
                    if ((json.has("success")) && (json.has("msg"))) {
                        if (!json.optBoolean("success")) {
                            // A token error clears the cached app token so the next fetchAppToken
                            // gets a new one, then retries. Once the poller has retried three
                            // times, the reply goes to onFailure.
                            if (ApiUrls.isTokenParam(json.optString("msg"))) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                if (listCallback.poller.retryCount < 3) {
                                    // The retry runs the whole chain again, including a new token
                                    // fetch, because the cached token was just removed.
                                    listCallback.poller.loadLiveList(listCallback.liveId, listCallback.audioId, listCallback.listType);
                                    listCallback.poller.retryCount += 1;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else if (json.has("main")) {
                            // The decrypted text is passed on, so handleLiveResponse parses it a
                            // second time.
                            listCallback.poller.handleLiveResponse(resStr);
                        } else {
                            onFailure(null, null);
                        }
                    } else if (json.has("main")) {
                        listCallback.poller.handleLiveResponse(resStr);
                    } else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    Logger2.debug("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
