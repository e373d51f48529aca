/*
 * Finishes a window-ad load once ApiClient has provided an app token. onEmpty turns a missing
 * token into a failure. onSuccess reads the common params, joins them with the column id in a set
 * order, and signs the result with a key built from the token and the window-ad path. It then asks
 * the loader for the URL and enqueues the request, leaving the reply to WindowAdvResponse.
 */
package app.usergroup;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import analytics.WebViewUtils;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.ui.fragment.LoadCallback;

import retrofit2.Call;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class WindowAdvTask implements ResultCallback<String> {
    final ColumnAdvLoader loader;
    final String columnId;
    final LoadCallback callback;

    @Override
    public void onStart() {

    }

    WindowAdvTask(ColumnAdvLoader loader, String columnId, LoadCallback callback){
        this.loader = loader;
        this.columnId = columnId;
        this.callback = callback;
    }

    /**
     * Without a token the request can't be signed, so the callback gets a failure with no payload.
     */
    @Override
    public void onEmpty(String baseUrl) {
        if (callback != null) {
            callback.onFailure(null, columnId);
        }
    }

    @Override
    public void onSuccess(String token) {
        // A single read keeps the nonce and timestamp the same across the signature, the headers
        // and the decoder.
        HashMap<String, String> params = ApiUrls.commonParams();
        String domain = params.get("tenant");
        String nonce = params.get("nonce");
        String timestamp = params.get("timeStamp");
        String version = params.get("version");
        String deviceId = params.get("deviceID");
        String source = params.get("source");
        String appVersion = params.get("appVersion");
        String uid = params.get("uid");
        String resVersion = params.get("resVersion");
        StringBuilder sb = new StringBuilder();

        // This order is what gets signed. Here columnId comes before uid, unlike AllAdvTask.
        try {
            sb.append(domain);
            sb.append(nonce);
            sb.append(timestamp);
            sb.append(version);
            sb.append(appVersion);
            sb.append(resVersion);
            sb.append(columnId);
            sb.append(uid);
            sb.append(deviceId);
            sb.append(source);

            String signInput = sb.toString();
            String signature = null;

            // A signing error leaves signature null, and the request goes out with sign=null.
            try {
                String path = StringUtils.buildSignKey(token, "/api/getColumnWindowAdv");
                signature = SignUtils.sign(path, signInput);
            } catch (GeneralSecurityException ex) {
                ex.printStackTrace();
            }

            ApiService client = ApiClientFactory.createService(ApiService.class);
            String apiUrl = loader.buildWindowAdvUrl(columnId, signature);
            String url = StringUtils.buildRequestUrl(apiUrl, null);
            Call call = client.getWithTenantHeaders(url, domain, token, timestamp, nonce, version, appVersion, apiUrl, WebViewUtils.buildUserAgent());

            // The nonce and device id travel with the handler because the reply can only be
            // decoded with them.
            call.enqueue(new WindowAdvResponse(this, nonce, deviceId, token));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
