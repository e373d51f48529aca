/*
 * Runs as the token callback of getArticles. Once fetchAppToken hands over a token, onSuccess
 * signs the article-list parameters with a key derived from it, sends the authorized GET, and
 * passes the reply to ArticlesResponseHandler together with the nonce and deviceID it used. The
 * call goes both into the client's calls map under its url and into the caller's one-element
 * array. A failed token fetch passes straight to the caller's callback.
 */
package app.ad;

import android.app.Activity;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import app.gray.Logger2;

import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 业务请求（异步版）：getArticles
 * 拿到 token 后签名并发起文章列表请求，
 * 把 Call 挂到 calls 以便外部单独取消。
 */
class ArticlesRequest implements ResultCallback<String> {
    final ApiClient apiClient;
    final String columnId;
    final int page;
    final int pageSize;
    final int sortOrder;
    final int sortType;
    final ResultCallback callback;
    /**
     * Read only by the response handler, to show the tenant-expiry dialog when it is a
     * BaseActivity; it may be null.
     */
    final Activity activity;
    final Call[] calls;

    /**
     * Empty; the caller's onStart is fired from onSuccess instead, once a token exists and the
     * request is about to go out.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> params = ApiUrls.commonParams();
        try {
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String resVersion = params.get("resVersion");
            // Signed string order: tenant, nonce, timeStamp, version, appVersion, resVersion,
            // columnId, page, pageSize, deviceID, source, with no separators. The ints are
            // appended as decimal text, so columnId 12, page 1 and pageSize 20 contribute 12120.
            String signSource = params.get("tenant") + nonce +
                    params.get("timeStamp") + params.get("version") +
                    params.get("appVersion") + resVersion + this.columnId +
                    this.page + this.pageSize + params.get("deviceID") + params.get("source");
            // The key comes from the token plus the fixed path "/api/getArticlesDy", which must
            // match the endpoint that articlesBySortUrl builds.
            String sign = SignUtils.signData(StringUtils.deriveKey(token, "/api/getArticlesDy"), signSource);
            String url = ApiUrls.articlesBySortUrl(this.sortOrder, this.sortType, params.get("sid"), this.columnId, this.page, this.pageSize, params.get("deviceID"), params.get("uid"), params.get("source"), sign);
            Logger2.warn("simpleGetRequest urlParams ", url);
            if (this.callback != null) {
                this.callback.onStart();
            }
            if (apiClient.service == null) {
                apiClient.service = ApiClientFactory.createService(ApiService.class);
            }
            String url_head = StringUtils.buildUrl(url, null);
            Call<Object> call = this.apiClient.service.getWithAuthToken(url_head, url, params.get("tenant"), token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
            // The handler gets this request's nonce and deviceID because the reply is decrypted
            // with those same values.
            call.enqueue(new ArticlesResponseHandler(this, nonce, deviceID));
            this.apiClient.calls.put(url, call);
            this.calls[0] = call;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed token fetch is passed on to the caller's callback.
     */
    @Override
    public void onEmpty(String errorMsg) {
        if (this.callback != null) {
            this.callback.onEmpty(errorMsg);
        }
    }

    ArticlesRequest(ApiClient apiClient_, String columnId_, int page_, int pageSize_, int sortOrder_, int sortType_, ResultCallback callback_, Activity activity_, Call[] calls_one) {
        this.apiClient = apiClient_;
        this.columnId = columnId_;
        this.page = page_;
        this.pageSize = pageSize_;
        this.sortOrder = sortOrder_;
        this.sortType = sortType_;
        this.callback = callback_;
        this.activity = activity_;
        this.calls = calls_one;
    }
}
