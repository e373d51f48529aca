/*
 * Runs as the token callback of getColumns. onSuccess signs the column-list parameters with a key
 * derived from the token and the fixed path /api/getColumnsDy, builds the columns url, sends an
 * authorized GET and passes the reply to ColumnsResponseHandler. The call goes into the client's
 * calls map under its url and into the caller's one-element array.
 */
package app.ad;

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
 * 业务请求（异步版）：getColumns
 * 拿到 token 后计算 sign，拼出完整 URL 并发起 GET 请求，
 * 把 Call 挂到 calls 以便外部单独取消。
 */
class ColumnsRequest implements ResultCallback<String> {
    final ApiClient apiClient;
    final String columnType;
    final String columnsVersion;
    final ResultCallback callback;
    final Call[] calls;

    /**
     * Empty; the caller's onStart is fired from onSuccess instead, right before the request is
     * sent.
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
            // columnType, deviceID, source, with no separators. columnsVersion is not part of it
            // even when it selects the url.
            String signSource = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") +
             params.get("appVersion") + resVersion + this.columnType + params.get("deviceID") + params.get("source");
            String sign = SignUtils.signData(StringUtils.deriveKey(token, "/api/getColumnsDy"), signSource);
            // An empty columnsVersion picks columnsUrl; any other value picks columnsByVersionUrl,
            // which also carries the version.
            String url = StringUtils.isEmpty(this.columnsVersion) ? ApiUrls.columnsUrl(params.get("sid"), this.columnType, params.get("deviceID"), params.get("uid"), params.get("source"), sign) : ApiUrls.columnsByVersionUrl(params.get("sid"), this.columnType, params.get("deviceID"), this.columnsVersion, params.get("uid"), params.get("source"), sign);
            Logger2.warn("simpleGetRequest urlParams ", url);
            if (this.callback != null) {
                this.callback.onStart();
            }
            if (apiClient.service == null) {
                apiClient.service = ApiClientFactory.createService(ApiService.class);
            }
            String url_head = StringUtils.buildUrl(url, null);
            Call<Object> call = this.apiClient.service.getWithAuthToken(url_head, url, params.get("tenant"), token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
            // nonce and deviceID go to the handler so the reply can be decrypted with the values
            // this request used.
            call.enqueue(new ColumnsResponseHandler(this, nonce, deviceID));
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

    ColumnsRequest(ApiClient apiClient_, String columnType_, String columnsVersion_, ResultCallback callback_, Call[] calls_one_) {
        this.apiClient = apiClient_;
        this.columnType = columnType_;
        this.columnsVersion = columnsVersion_;
        this.callback = callback_;
        this.calls = calls_one_;
    }


}
