/*
 * Loads the data for a special column page. It fetches an article list and signed sub-column
 * lists, using ApiUrls parameters, ApiClient for app tokens and ApiService for authorised GET
 * requests whose replies are decrypted with the request's nonce and deviceId. fetchSubColumns
 * hands its work to SubColumnCallback and SubColumnResponseCallback, which retry token errors up
 * to three times, keep a cache of replies and report to the SpecialView. loadSubColumns does the
 * same inline and passes the raw decrypted text to its callback. cancelRequests drops the view, so
 * callbacks that check it stop delivering.
 */
package app.livedetail;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import view.SpecialView;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubColumnPresenter implements BasePresenter {

    /**
     * The latest sub-column call from either path; each new request overwrites it.
     */
    Call subscribeCall;
    ApiService apiService;

    SpecialView view;

    private Call articleCall;

    private Call columnListCall;

    /**
     * Shared by every fetchSubColumns token retry on this presenter; SubColumnResponseCallback
     * stops retrying once it reaches 3.
     */
    public int retryCount = 0;

    /**
     * Holds the app token entry and the cached replies, keyed by "news_special" plus the request
     * URL.
     */
    public CacheManager cacheStore;

    public SubColumnPresenter(SpecialView view) {
        this.view = view;
        cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    public void cancelRequests() {
        // Only calls that have already been executed are cancelled.
        if (articleCall != null && articleCall.isExecuted())
            articleCall.cancel();
        if (columnListCall != null && columnListCall.isExecuted())
            columnListCall.cancel();
        if (view != null)
            view = null;
    }

    public void loadArticle(int sortType, int pageIndex) {

        var common_params = ApiUrls.commonParams();

        columnListCall = ApiClient.getInstance().getRequest(ApiUrls.articleUrl(sortType, pageIndex, common_params.get("sid")), new ResultCallback<String>() {
            @Override
            public void onEmpty(String s) {
            }

            @Override
            public void onSuccess(String s) {
                // fastjson turns the body into a map, and the view gets it only if it is still
                // attached.
                HashMap<String, String> jd = JSON.parseObject(s, HashMap.class);
                if (jd != null && view != null)
                    view.getArticle(jd);
            }

            @Override
            public void onStart() {
            }
        });
    }

    public String buildColumnsUrl(int queryType, String cid, String t,
                                  String uid, String deviceId, String source, String sign) {

        // Maps the sort type: 0, 1 or a negative value becomes 0, 2 becomes 1, and 3 or higher is
        // sent unchanged, e.g. 3 stays 3.
        if (queryType > 1) {
            queryType = (queryType == 2 ? 1 : queryType);
        } else {
            queryType = 0;
        }

        // The query values are appended as given, with no URL encoding.
        return "https://h5.media-service.example/api/getSubColumnsDy?sid=YOUR_SITE_ID&articleCountSort=" + queryType
                + "&cid=" + cid
                + "&type=" + t
                + "&deviceID=" + deviceId
                + "&uid=" + uid
                + "&defaultTopCount=3&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Unlike fetchSubColumns, this path has no token retry or cache fallback. A token failure goes
     * to callback.onEmpty, and callback must be non-null once the request is sent.
     */
    public void loadSubColumns(String columnId, ResultCallback callback) {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String s) {
                if (callback != null)
                    callback.onEmpty("");
            }

            @Override
            public void onSuccess(String token) {

                if (callback != null)
                    callback.onStart();

                String deviceId, version, sign;
                // activeParams(columnId) supplies the tenant, nonce, timestamp, device and uid
                // values used for both the signature and the headers.
                HashMap<String, String> params = ApiUrls.activeParams(columnId);
                try {
                    String nonce = params.get("nonce");
                    deviceId = params.get("deviceID");
                    version = params.get("resVersion");
                    String path = StringUtils.buildSignKey(token, "/subscribe/getRecSubColumnsType");
                    // The literal 9 is the subRecType that buildRecColumnsUrl sends, so the two
                    // must change together.
                    String signStr = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
                            + params.get("appVersion") + version + columnId + params.get("uid") + 9 + params.get("deviceID") + params.get("source");
                    sign = SignUtils.sign(path, signStr);
                    apiService = ApiClientFactory.createService(ApiService.class);
                    String url = buildRecColumnsUrl(columnId, params.get("uid"), params.get("deviceID"), params.get("source"), sign);
                    String bearer = StringUtils.buildAuthorization(url, null);
                    subscribeCall = apiService.getWithAuthToken(bearer, url, params.get("tenant"),
                            token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
                    subscribeCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable throwable) {
                            callback.onEmpty("");

                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                String resStr = response.body().toString();
                                // The decrypted text goes to the callback unchecked; no success or
                                // msg check is made on this path.
                                resStr = StringUtils.decrypt(nonce, deviceId, resStr);
                                callback.onSuccess(resStr);
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    public String buildRecColumnsUrl(String cid, String uid, String deviceId, String source,
                                     String sign) {
        int subRecType = 9;

        // Swaps the api/ segment of the base URL for subscribe/ to reach the recommendation
        // endpoint.
        String url = "https://h5.media-service.example/api/".replace("api/", "subscribe/") + "getRecSubColumnsType?sid=YOUR_SITE_ID&cid="
                + cid + "&uid=" + uid + "&subRecType=" + subRecType + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

        return url;
    }

    /**
     * Arguments are passed to SubColumnCallback in a different order, with department becoming its
     * type and sortBy its sortType.
     */
    public void fetchSubColumns(int sortBy, String columnId, String department, ResultCallback callback) {
        ApiClient.getInstance().fetchAppToken(new SubColumnCallback(this, callback, columnId, department, sortBy));
    }
}
