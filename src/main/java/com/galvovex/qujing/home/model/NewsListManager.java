/*
 * Loads one page of news articles for a column, a tag, the user's followed tags or a user report,
 * falling back to a disk cache. loadNewsList first fetches an app token. NewsListCallback then
 * builds and signs the request URL for the kind of list asked for, may replay a cached page, and
 * hands the URL to NewsListLoader. NewsListResponseHandler takes the network result, caches
 * bracket-wrapped JSON under "news_list_" plus the URL, and on a token error clears the stored
 * token and restarts loadNewsList. Because the constructor is private, retryCount and
 * followRowNumber live on the one instance and are shared by all loads.
 */
package com.galvovex.qujing.home.model;

import android.app.Activity;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListManager {

    private volatile static NewsListManager instance;
    /**
     * Disk cache keyed by "news_list_" plus the full request URL. It is read before each request
     * and on failure, and written after a usable response.
     */
    public CacheManager cache;
    /**
     * Shared across all loads on the singleton and reset after a successful response. After three
     * token-error retries without a success, further token errors are no longer retried.
     */
    public int retryCount = 0;
    /**
     * Paging cursor for followed-tag lists. A refresh resets it to 0, and it goes into the next
     * follow-tag signature and URL. Each follow-tag response replaces it with
     * currentFollowRowNumber, or 0 if that key is absent, even when the response reports failure.
     */
    int followRowNumber;

    private NewsListManager() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static NewsListManager getInstance() {
        if (instance == null) {
            synchronized (NewsListManager.class) {
                if (instance == null) {
                    instance = new NewsListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks only that the first and last characters are matching brackets, without parsing. "{}"
     * and "[1]" pass; "[1", plain text and an empty string return false. Null would throw, but
     * callers pass only non-blank text.
     */
    final boolean isJsonContent(String result) {
        if (result.startsWith("[")) {
            return result.endsWith("]");
        } else if (result.startsWith("{")) {
            return result.endsWith("}");
        }
        return false;
    }

    /**
     * Starts a load by requesting the app token. Every parameter travels in a NewsListCallback
     * that runs once the token arrives, so the response handler can replay the identical load
     * after a token error.
     */
    public void loadNewsList(final String userReportId,
                             final String elderMode,
                             final boolean isTagArticles,
                             final boolean isFollowTag,
                             final Activity activity,
                             final int columnId,
                             final int pageIndex,
                             final int pageSize,
                             final int sortType,
                             final boolean noCache,
                             final boolean isRefresh,
                             final int dyType,
                             final int rowNumber,
                             final ResultCallback<String> listener) {
        ApiClient.getInstance().fetchAppToken(new NewsListCallback(this,userReportId,pageSize,pageIndex
                ,isFollowTag,isRefresh,columnId,rowNumber,isTagArticles,dyType,sortType,noCache,listener,elderMode,activity));
    }

    /**
     * Carries one load's parameters from the token fetch through to the response. The response
     * handler reads these fields both to deliver results and to rerun the same load.
     */
    class NewsListCallback implements ResultCallback<String> {

        private final NewsListManager manager;
        private final String userReportId;
        private final int pageSize;
        private final int pageIndex;
        private final boolean isFollowTag;
        private final boolean isRefresh;
        private final int columnId;
        private final int rowNumber;
        private final boolean isTagArticles;
        private final int dyType;
        private final int sortType;
        private final boolean noCache;
        private final ResultCallback<String> listener;
        private final String elderMode;
        private final Activity activity;

        NewsListCallback(NewsListManager manager, String userReportId, int pageSize, int pageIndex, boolean isFollowTag, boolean isRefresh, int columnId, int rowNumber, boolean isTagArticles, int dyType, int sortType, boolean noCache, ResultCallback<String> listener, String elderMode,Activity activity) {
            this.manager = manager;
            this.userReportId=userReportId;
            this.pageSize=pageSize;
            this.pageIndex=pageIndex;
            this.isFollowTag=isFollowTag;
            this.isRefresh=isRefresh;
            this.columnId=columnId;
            this.rowNumber=rowNumber;
            this.isTagArticles=isTagArticles;
            this.dyType=dyType;
            this.sortType=sortType;
            this.noCache=noCache;
            this.listener=listener;
            this.elderMode=elderMode;
            this.activity=activity;
        }

        @Override
        public void onEmpty(String message) {
            // Forwards an empty token fetch to the listener; the "" + prefix turns a null message
            // into the text "null".
            if (listener != null) listener.onEmpty("" + message);
        }

        /**
         * Runs once the app token arrives. Exactly one branch builds urlParams: a non-empty
         * userReportId wins over isFollowTag, which wins over isTagArticles, and the general
         * column list is the fallback. Each branch joins fields with no separators into a sign
         * string and signs it with a key from buildSignKey(token, endpoint path). If signing
         * throws GeneralSecurityException, the trace is printed and the listener is never called.
         */
        @Override
        public void onSuccess(String token) {
            HashMap<String, String> requestParams = ApiUrls.commonParams();
            try {
                String tenant = requestParams.get("tenant");
                String nonce = requestParams.get("nonce");
                String timestamp = requestParams.get("timeStamp");
                String version = requestParams.get("version");
                String deviceID = requestParams.get("deviceID");
                String sid = requestParams.get("sid");
                String appOrRequestVersion = requestParams.get("appVersion");
                String source = requestParams.get("source");
                String resVersion = requestParams.get("resVersion");
                String uid = requestParams.get("uid");
                String token1 = token;
                String urlParams;
                if (!StringUtils.isEmpty(userReportId)) {
                    String path = StringUtils.buildSignKey(token1, "/userReport/getUserReportArticleList");
                    // Field order differs between branches: this one appends pageSize before
                    // pageIndex. Concatenation runs left to right on Strings, so pageSize 20 and
                    // pageIndex 1 add "201", and a value missing from the map adds "null".
                    String sign = tenant + nonce + timestamp + version + appOrRequestVersion + resVersion + uid + userReportId + pageSize + pageIndex + deviceID + source;
                    sign = SignUtils.sign(path, sign);
                    urlParams = ApiUrls.userReportArticleListUrl(userReportId, sid, pageIndex, pageSize, deviceID,
                            ReaderApplication.getInstace().configBean.EngineerSetting.version, uid, source, sign);
                } else if (isFollowTag) {
                    if (isRefresh) {
                        // A refresh starts the followed-tag list over, so the previous page's
                        // cursor must not reach the signature or URL below.
                        followRowNumber = 0;
                    }
                    String path = StringUtils.buildSignKey(token1, "/api/getMyFollowTagArticles");
                    // rowNumber joins the string only when positive: 0 adds nothing and 5 adds
                    // "5". followRowNumber is always appended.
                    String sign = tenant + nonce + timestamp + version + appOrRequestVersion + resVersion + uid + columnId + (rowNumber > 0 ? rowNumber : "") + pageIndex + pageSize + followRowNumber + deviceID + source;
                    sign = SignUtils.sign(path, sign);
                    //关注话题
                    urlParams = ApiUrls.myFollowTagArticlesUrl(sid, columnId, rowNumber, followRowNumber, pageIndex, pageSize, deviceID, ReaderApplication.getInstace().configBean.EngineerSetting.version, uid, source, sign);
                } else if (isTagArticles) {
                    String path = StringUtils.buildSignKey(token1, "/api/getTagsArticles");
                    String sign = tenant + nonce + timestamp + version + appOrRequestVersion + resVersion + uid + (rowNumber > 0 ? rowNumber : "") + pageIndex + pageSize + deviceID + source;
                    sign = SignUtils.sign(path, sign);
                    //话题
                    String uid2 = requestParams.get("uid");
                    String source2 = requestParams.get("source");
                    urlParams = ApiUrls.tagsArticlesUrl(sid, pageIndex, pageSize, rowNumber, deviceID, uid2, source2, sign);
                } else {
                    String path = StringUtils.buildSignKey(token1, "/api/getArticlesDy");
                    // Unlike the other branches, this one leaves uid out of the signed string.
                    String sign = tenant + nonce + timestamp + version + appOrRequestVersion + resVersion + columnId + pageIndex + pageSize + requestParams.get("deviceID") + requestParams.get("source");
                    sign = SignUtils.sign(path, sign);
                    //一般频道栏目
                    urlParams = ApiUrls.articlesUrl(dyType, sid, columnId, pageIndex, pageSize, rowNumber, deviceID, ReaderApplication.getInstace().configBean.EngineerSetting.version, sortType, uid, noCache, source, sign);
                }
                Logger2.warn("", "-loadNewsList-urlParams:" + urlParams);
                String result = cache.getAsString("news_list_" + urlParams);
                // A cached page is replayed first only on refresh and only when noCache is false;
                // an empty entry or the text "null" counts as no cache. The network request still
                // follows, so a refresh with a cache hit calls onStart twice and can call
                // onSuccess twice, first with cached and then with fresh JSON.
                if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !noCache) {
                    if (listener != null) {
                        if (isRefresh) {
                            listener.onStart();
                            Logger2.warn("loadNewsList", "loadNewsList-result:" + result);
                            listener.onSuccess(result);
                        }
                    }
                }
                if (listener != null) {
                    listener.onStart();
                }
                // The handler keeps urlParams so the response is cached under the same key that
                // was read above.
                NewsListLoader.getInstance().getNewsList(elderMode, urlParams, requestParams, token1, nonce).enqueue(new NewsListResponseHandler(this, urlParams));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        /**
         * The token fetch's start is ignored; the listener's onStart is called from onSuccess
         * instead.
         */
        @Override
        public void onStart() {
        }

        class NewsListResponseHandler implements Callback {
            private final NewsListCallback callback;
            private final String urlParams;

            NewsListResponseHandler(NewsListCallback callback, String urlParams) {
                this.callback = callback;
                this.urlParams = urlParams;
            }

            /**
             * Also called with null arguments for empty, unparsable or unsuccessful responses.
             * Replays the cached page unless noCache is set; otherwise it calls onEmpty with an
             * empty message.
             */
            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callback.listener != null) {
                    //否则用缓存数据
                    String result = callback.manager.cache.getAsString("news_list_" + urlParams);
                    if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !callback.noCache) {
                        Logger2.warn("loadNewsList", "loadNewsList-result:" + result);
                        callback.listener.onSuccess(result);
                    } else {
                        callback.listener.onEmpty("");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // A missing body ends handling without notifying the listener.
                    if (response.body() == null || response.body().toString() == null) return;
                    String json = response.body().toString();
                    if (!StringUtils.isBlank(json)) {
                        try {
                            JSONObject jSONObject = new JSONObject(json);
                            if (callback.isFollowTag) {
                                callback.manager.followRowNumber = jSONObject.optInt("currentFollowRowNumber", 0);
                            }
                            // Only bodies carrying both success and msg are checked for errors.
                            // Any other body is cached if bracket-wrapped and delivered as is,
                            // without resetting retryCount.
                            if (jSONObject.has("success") && jSONObject.has("msg")) {
                                boolean success = jSONObject.optBoolean("success");
                                if (!success) {
                                    String errorMsg = jSONObject.optString("msg");
                                    // The tenant-expired message shows the dialog and ends the
                                    // load without notifying the listener. If the activity is null
                                    // or not a BaseActivity, the message falls through to the
                                    // token check and then to onEmpty.
                                    if ("租户已到期".equals(errorMsg)) {
                                        Activity activity=callback.activity;
                                        if (activity!=null&&activity instanceof BaseActivity) {
                                            ((BaseActivity) activity).showTenantExpireDialog("404");
                                            return;
                                        }
                                    }
                                    if (ApiUrls.isTokenParam(errorMsg)) {
                                        // drop the cached token and retry a limited number of times
                                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                        // Counts 0, 1 and 2 each allow a retry, so the fourth
                                        // consecutive token error, seeing 3, goes to onEmpty.
                                        // Token errors from any other load use up the same
                                        // allowance.
                                        if (callback.manager.retryCount < 3) {
                                            // The retry re-runs the whole flow, including a fresh
                                            // token fetch, because the cached "app_token" was just
                                            // removed. The counter is incremented after
                                            // scheduling, and once the limit is hit the listener
                                            // gets onEmpty.
                                            callback.manager.loadNewsList(callback.userReportId, callback.elderMode, callback.isTagArticles, callback.isFollowTag, callback.activity, callback.columnId, callback.pageIndex, callback.pageSize, callback.sortType, callback.noCache, callback.isRefresh, callback.dyType, callback.rowNumber, callback.listener);
                                            callback.manager.retryCount++;
                                        } else {
                                            callback.onEmpty(errorMsg);
                                        }
                                    } else {
                                        callback.onEmpty(errorMsg);
                                    }
                                    return;
                                }
                                // A successful response resets the shared counter, giving later
                                // token errors three fresh retries.
                                callback.manager.retryCount = 0;
                                // Only bracket-wrapped bodies are cached, so a later cache hit or
                                // failure fallback replays a whole JSON document.
                                if (callback.manager.isJsonContent(json)) {
                                    callback.manager.cache.put("news_list_" + urlParams, json);
                                }

                                if (callback.listener != null) {
                                    callback.listener.onSuccess(json);
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                if (callback.manager.isJsonContent(json)) {
                                    callback.manager.cache.put("news_list_" + urlParams, json);
                                }
                                if (callback.listener != null) {
                                    callback.listener.onSuccess(json);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here is logged and handled as a failure, so the cache
                            // fallback runs. That includes JSON errors and exceptions thrown by
                            // the listener's own callbacks.
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    // Non-2xx or null responses take the same cache fallback as a network error.
                    onFailure(null, null);
                }
            }
        }
    }
}
