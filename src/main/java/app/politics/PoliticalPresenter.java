/*
 * Coordinates loading of political content for a PoliticalDetailView: columns, catalog, column
 * list pages, the user's own list, details and stats. Every load first asks
 * ApiClient.fetchAppToken for a token. The token callback builds the URL, stores the Retrofit call
 * in a field that cancelAll can cancel, and enqueues a response callback that reports to view.
 * Columns and catalog are handled by anonymous classes here. The other loads use the package's
 * request and response classes, which read view, columnId and the retry counters directly. view
 * may be null; every view call in these classes is guarded, so results are then dropped.
 */
package app.politics;

import android.content.Context;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import storage.CacheManager;

import app.view.stat.ObraRexView;
import app.view.stat.PoliticalDetailView;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalPresenter implements BasePresenter {

    private Call extraCall;
    private Call catalogCall;
    /**
     * view is package-private so the request and response classes can report to it directly.
     */
    PoliticalDetailView view;
    public ObraRexView listener;
    /**
     * dataCall is shared by loadColumns, loadDetails and loadMyPoliticalList. Each new call
     * overwrites the reference, so cancelAll reaches only the latest of them.
     */
    Call dataCall;
    Call listCall;
    Call statCall;
    /**
     * PoliticalListRequest passes this as a second column argument, besides the one given to
     * loadPoliticalList; it is set through setColumnId and starts as an empty string.
     */
    String columnId = "";
    /**
     * Counts token retries for column list pages; PoliticalListResponseCallback increments it and
     * compares it against 3.
     */
    public int tokenRetryCount = 0;
    /**
     * Counts consecutive empty-page skips for column list pages, and is reset to 0 whenever a page
     * reaches the view.
     */
    public int emptyRetryCount = 0;
    private Context context;
    /**
     * These flags control the one-time token retry of the column and catalog loads. Each is set to
     * the outcome of the latest retry decision, so it also clears after any other reply that has
     * both "success" and "msg".
     */
    private boolean columnsTokenRetried;
    private boolean catalogTokenRetried;


    public PoliticalPresenter(Context context, PoliticalDetailView view) {
        this.context = context;
        this.view = view;
        // Loading is shown as soon as the presenter is built, before any load starts.
        if (view != null) view.showLoading();
    }

    @Override
    public void start() {
    }

    /**
     * Cancels and clears every stored call. Retrofit reports a cancelled call through onFailure,
     * so the view can still receive showError afterwards.
     */
    public void cancelAll() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (dataCall != null) {
            dataCall.cancel();
            dataCall = null;
        }
        if (catalogCall != null) {
            catalogCall.cancel();
            catalogCall = null;
        }
        if (extraCall != null) {
            extraCall.cancel();
            extraCall = null;
        }
        if (statCall != null) {
            statCall.cancel();
            statCall = null;
        }
    }

    /**
     * Fetches the column list. Unlike the other loads, the URL carries only sid and no signature
     * is computed. The request goes through getWithAuthHeaders, and the reply is parsed as plain
     * JSON without decryption.
     */
    public void loadColumns() {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String message) {
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> params = ApiUrls.commonParams();
                // The columns URL depends only on sid from the common params.
                String url = ApiUrls.columnsInfoUrl(params.get("sid"));
                ApiService apiService = ApiClientFactory.createService(ApiService.class);
                String path = StringUtils.getPath(url, null);
                // Stored in dataCall, replacing any detail or own-list call held there.
                dataCall = apiService.getWithAuthHeaders(path, url, params.get("tenant"), appToken, params.get("timeStamp"), params.get("nonce"),
                        params.get("version"), params.get("UserAgent"));
                dataCall.enqueue(new Callback() {
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    public void onResponse(Call call, Response response) {
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }
                        String text = response.body().toString();
                        // An empty body returns with no view call.
                        if (StringUtils.isEmpty(text)) {
                            return;
                        }
                        try {
                            JSONObject o = new JSONObject(text);
                            if (!o.has("success") || !o.has("msg")) {
                                onFailure(null, null);
                                return;
                            }
                            boolean success = o.optBoolean("success");
                            String msg = o.optString("msg");
                            // Trace: a first token error gives retry=true and sets the flag. A
                            // second one in a row gives retry=false, clears the flag and fails. A
                            // success also clears the flag, so a later token error can retry
                            // again.
                            boolean retry = !success && ApiUrls.isTokenParam(msg) && !columnsTokenRetried;
                            columnsTokenRetried = retry;
                            if (!success) {
                                if (retry) {
                                    // token 失效：清除缓存的 token 后重新请求
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Retries once: a token error clears the cached token and
                                    // calls again. A second token error in a row goes to the
                                    // error path.
                                    loadColumns();
                                } else {
                                    onFailure(null, null);
                                    return;
                                }
                            } else if (view != null) {
                                // Columns come from the "info" field, and hideLoading is not
                                // called on this path.
                                PoliticalColumnsResponse columnsResponse = PoliticalColumnsResponse.politicalColumnsFromData(o.optString("info"));
                                view.getPoliticalColumnsData(columnsResponse);
                            }
                        } catch (Exception e) {
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Each load below hands a new request object to fetchAppToken, and that object's onSuccess
     * makes the network call once the token is available.
     */
    public void loadDetails(String politicsId) {
        ApiClient.getInstance().fetchAppToken(new PoliticalDetailsRequest(this, politicsId));
    }

    public void loadPoliticalList(String columnId, int lastFileId, int rowNumber) {
        // The request constructor takes rowNumber before lastFileId, which is the reverse of this
        // method's parameter order.
        ApiClient.getInstance().fetchAppToken(new PoliticalListRequest(this, rowNumber, lastFileId, columnId));
    }

    public void loadMyPoliticalList(String columnId, int lastFileId, int rowNumber) {
        // The columnId argument is passed on as the request's query.
        ApiClient.getInstance().fetchAppToken(new MyPoliticalListRequest(this, rowNumber, lastFileId, columnId));

    }

    public void loadStat(String politicsId) {
        ApiClient.getInstance().fetchAppToken(new PoliticalStatRequest(this, politicsId));
    }

    /**
     * Fetches the catalog list. Like the item requests, it signs the common params with the
     * "/politics/getCatalogList" key and decrypts the reply with the nonce and deviceID captured
     * in this onSuccess.
     */
    public void loadCatalog() {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String message) {
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> params = ApiUrls.commonParams();
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String ver = params.get("resVersion");
                // signStr stays null if signing throws, and the URL is then built with null.
                String signStr = null;
                try {
                    String signSource = params.get("tenant") + nonce + params.get("timeStamp") +
                            params.get("version") + params.get("appVersion") + ver + params.get("deviceID") + params.get("source");
                    signStr = SignUtils.sign(StringUtils.buildSignKey(appToken, "/politics/getCatalogList"), signSource);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiUrls.catalogListUrl(params.get("sid"), params.get("deviceID"), params.get("source"), signStr);

                ApiService apiService = ApiClientFactory.createService(ApiService.class);
                String path = StringUtils.getPath(url, null);
                // catalogCall is private to the presenter and is replaced only by a later
                // loadCatalog.
                catalogCall = apiService.getWithAuthToken(path, url, params.get("tenant"), appToken, params.get("timeStamp"), nonce,
                        params.get("version"), params.get("UserAgent"));
                catalogCall.enqueue(new Callback() {
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    public void onResponse(Call call, Response response) {
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }
                        String text = response.body().toString();
                        if (StringUtils.isEmpty(text)) {
                            return;
                        }
                        try {
                            // 解密响应内容
                            String decryptedText = StringUtils.decrypt(nonce, deviceID, text);
                            JSONObject o = new JSONObject(decryptedText);
                            if (!o.has("success") || !o.has("msg")) {
                                onFailure(null, null);
                                return;
                            }
                            boolean success = o.optBoolean("success");
                            String msg = o.optString("msg");
                            // Uses the same one-time flag logic as the columns load, with
                            // catalogTokenRetried.
                            boolean retry = !success && ApiUrls.isTokenParam(msg) && !catalogTokenRetried;
                            catalogTokenRetried = retry;
                            if (!success) {
                                if (retry) {
                                    // token 失效：清除缓存的 token 后重新请求
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Retries once, the same as for columns.
                                    loadCatalog();
                                } else {
                                    // A failed reply that still has "list" is shown as a catalog,
                                    // as in the list callbacks.
                                    if (o.has("list") && view != null) {
                                        PoliticalCatalogResponse.ListBean catalogResponse = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(o.optString("list"));
                                        view.getPoliticalCatalogList(catalogResponse);
                                        view.hideLoading();
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                if (view != null) {
                                    // optString yields "" when "list" is missing, and that string
                                    // reaches the parser unchanged.
                                    PoliticalCatalogResponse.ListBean catalogResponse = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(o.optString("list"));
                                    view.getPoliticalCatalogList(catalogResponse);
                                    view.hideLoading();
                                }

                            }
                        } catch (Exception e) {
                            // Decryption and parsing errors end here as a warning followed by
                            // onFailure.
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void setListener(ObraRexView listener) {
        this.listener = listener;
    }

    /**
     * PoliticalListRequest reads this when the request is sent, so it must be set before
     * loadPoliticalList to affect that request.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
