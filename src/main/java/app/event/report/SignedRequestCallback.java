/*
 * Receives the outcome of the app token request and turns a delivered string into a signed article
 * request. onEmpty retries the token request at most once for the loader's lifetime, through
 * retryEnabled. onSuccess reads request fields from ApiUrls.activeParams and signs them. It then
 * stores the call on the shared loader and enqueues a ResponseCallback, which reports to the same
 * outer callback.
 */
package app.event.report;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.repo.RequestParamsBuilder;

import com.galvovex.qujing.util.StringUtils;

import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SignedRequestCallback implements ResultCallback<String> {
    final NewsDetailLoader loader;
    final ResultCallback callback;
    final String params;
    final String articleId;

    SignedRequestCallback(NewsDetailLoader loader, ResultCallback resultCallback, String cacheKey, String articleId) {
        this.loader = loader;
        this.callback = resultCallback;
        // The constructor's cacheKey becomes params, which serves as the URL parameter text for
        // header lookup, signing and the request itself.
        this.params = cacheKey;
        this.articleId = articleId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String data) {

        // The retry reuses the same article, params and callback. The flag is then cleared on the
        // shared loader, so any later empty result goes straight to the caller.
        if (loader.retryEnabled) {
            Logger2.info("log", "第一次失败，再次请求一次.");
            loader.requestSignedDetail(articleId, params, callback);
            loader.retryEnabled = false;
        } else if (callback != null) {
            callback.onEmpty(data);
        }
    }

    @Override
    public void onSuccess(String data) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onStart();
        }
        String urlParams = params;
        HashMap<String, String> headers = ApiUrls.activeParams(urlParams);
        try {
            String nonce = headers.get("nonce");
            String deviceID = headers.get("deviceID");
            String resVersion = headers.get("resVersion");
            String url = "/api/getObraRexDy";
            // data, the string just delivered, is combined with the endpoint path to form the
            // signing key. It is also sent as an argument to getWithUid.
            String prefix = StringUtils.buildSignKey(data, url);
            // Field order is part of the signature: tenant, nonce, timeStamp, version, appVersion,
            // resVersion, params, deviceID, uid, source. A missing header adds the text "null"
            // through Java string joining.
            String body =
                    headers.get("tenant") +
                            nonce +
                            headers.get("timeStamp") +
                            headers.get("version") +
                            headers.get("appVersion") +
                            resVersion +
                            urlParams +
                            headers.get("deviceID") +
                            headers.get("uid") +
                            headers.get("source");
            String sign = SignUtils.sign(prefix, body);

            loader.api = ApiClientFactory.createService(ApiService.class);
            String urlParamsGet = RequestParamsBuilder.getInstance().buildArticleParams(headers.get("sid"), urlParams, headers.get("uid"),
                    headers.get("deviceID"), headers.get("source"), articleId, sign);

            String httpUrl = StringUtils.buildRequestUrl(urlParamsGet, null);
            loader.call = loader.api.getWithUid(
                    httpUrl, urlParamsGet, headers.get("tenant"), data,
                    headers.get("timeStamp"), nonce, headers.get("uid"),
                    headers.get("version"), headers.get("UserAgent"));

            // Created with retried false, so ResponseCallback passes its results on.
            loader.call.enqueue(new ResponseCallback(this, nonce, deviceID, false));

        } catch (GeneralSecurityException e) {
            // A signing failure is only printed; after the onStart above, the caller gets no
            // further callback.
            e.printStackTrace();
        }
    }
}
