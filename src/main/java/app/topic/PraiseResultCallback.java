/*
 * Final step of praising a discussion: decrypts the server reply with the request's nonce and
 * device id, then reports success or failure to the original caller, restarting the whole chain
 * when the reply points at a token problem. It reads the request, uid, discussion id and callback
 * from the DiscussPraiseCallback that created it.
 */
package app.topic;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

class PraiseResultCallback implements ResultCallback<String> {

    PraiseResultCallback(DiscussPraiseCallback parent, String nonce, String deviceId) {
        this.parent = parent;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    final DiscussPraiseCallback parent;
    final String nonce;
    final String deviceId;

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String s) {
        if (parent.callback != null) {
            parent.callback.onEmpty(s);
        }
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply calls neither callback method.
        if (!StringUtils.isEmpty(result)) {
            try {
                String s2 = StringUtils.decrypt(nonce, deviceId, result);
                JSONObject jobj2 = new JSONObject(s2);
                String msg = jobj2.optString("msg", "");

                // Replies without a success field, or with success false for another reason,
                // report msg as the failure.
                if (jobj2.has("success")) {
                    if (!jobj2.optBoolean("success")) {
                        // retryCount lives on the ApiClient singleton and is reset by
                        // praiseDiscuss; after retries at counts 0, 1 and 2 it reaches 3 and the
                        // next token error fails. Fresh common parameters are built for the new
                        // attempt.
                        if (ApiUrls.isTokenParam(msg) && ApiClient.getInstance().retryCount < 3) {
                            // Drops the cached token before starting the praise over from the
                            // token fetch, at most three times.
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            ApiClient.getInstance().retryCount++;
                            ApiClient.getInstance().fetchAppToken(new DiscussPraiseCallback(parent.request, ApiUrls.commonParams(), parent.uid, parent.discussId, parent.callback));
                        } else {
                            onEmpty(msg);
                        }
                    } else {
                        if (parent.callback != null) {
                            parent.callback.onSuccess(s2);
                        }
                    }
                } else {
                    onEmpty(msg);
                }
            } catch (Exception e) {
                // Decryption or JSON errors are reported as failures carrying the exception's
                // message.
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                onEmpty(e.getMessage());
            }
        }
    }
}
