/*
 * Handles the reply to the signed article request sent by SignedRequestCallback. A successful,
 * non-empty body is decrypted with that request's nonce and deviceID and passed to the outer
 * caller's callback. Every other outcome falls back to the cached "cache_config" text, or to
 * onEmpty when that text is missing.
 */
package app.event.report;

import com.galvovex.qujing.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    final SignedRequestCallback outer;
    final String nonce;
    final String deviceID;
    /**
     * When true, neither success nor failure reaches the callback; SignedRequestCallback always
     * creates this object with false.
     */
    final boolean retried;

    ResponseCallback(SignedRequestCallback outer, String nonce, String deviceID, boolean retried) {
        this.outer = outer;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.retried = retried;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!retried) {
            if (outer.callback != null) {
                String cache = outer.loader.cache.getString("cache_config");
                // Empty text and the literal "null" count as no cache.
                if (cache != null && !"null".equalsIgnoreCase(cache) && cache.length() > 0) {
                    outer.callback.onSuccess(cache);
                } else {
                    outer.callback.onEmpty("");
                }
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String data = response.body().toString();
            if (StringUtils.isNullOrEmpty(data)) {
                // An empty body, a decryption error and a bad status all reuse onFailure, so they
                // share its cache fallback.
                onFailure(null, null);
            } else {
                try {
                    data = StringUtils.decryptResponse(nonce, deviceID, data);
                    if (!retried && outer.callback != null) {
                        outer.callback.onSuccess(data);
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
