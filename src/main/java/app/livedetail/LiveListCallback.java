/*
 * Turns a fetched app token into the signed live-list request for one LiveFeedPoller. It reads the
 * poller's cursor fields, stores the Retrofit call in poller.pendingCall so it can be cancelled,
 * and passes the nonce and deviceId to LiveResponseCallback, which needs them to decrypt the
 * reply.
 */
package app.livedetail;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LiveListCallback implements ResultCallback<String> {
    final LiveFeedPoller poller;
    final String audioId;
    final String liveId;
    final int listType;

    LiveListCallback(LiveFeedPoller p, String audioId, String liveId, int listType) {
        this.poller = p;
        this.audioId = audioId;
        this.liveId = liveId;
        this.listType = listType;
    }

    public void onStart() {
    }

    @Override
    public void onEmpty(String err) {
        // The error text is no live data: an empty body makes the view show an empty list.
        poller.handleLiveResponse("");
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> params = ApiUrls.commonParams();
        // nonce and deviceId are kept because the same values must later decrypt the response.
        String nonce = params.get("nonce");
        String deviceId = params.get("deviceID");
        String version = params.get("resVersion");
        String sign = null;
        try {
            String path = StringUtils.buildSignKey(token, "/api/getLiveListDy");
            // The fields are concatenated with no separator in a fixed order; adding, removing or
            // reordering any of them changes the signature.
            String signStr = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
                    + params.get("appVersion") + version + audioId + liveId + poller.listIndex +
                    poller.lastFileId + listType + params.get("deviceID") + params.get("source");
            // If signing throws, sign stays null and the request is still built and sent.
            sign = SignUtils.sign(path, signStr);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.liveListUrl(liveId, poller.lastFileId, poller.listIndex, audioId, listType, 1, params.get("deviceID"), params.get("source"), sign);
        ApiService apiService = ApiClientFactory.createService(ApiService.class);
        String bearer = StringUtils.buildAuthorization(url, null);
        // Stored on the poller before enqueueing, so detach or the next loadLiveList can cancel
        // it.
        poller.pendingCall = apiService.getWithAuthToken(bearer, url, params.get("tenant"), token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
        poller.pendingCall.enqueue(new LiveResponseCallback(this, nonce, deviceId));
    }

}
