/*
 * Handles the Retrofit reply for a news list request built by NewsListTask. It decodes the body
 * with the same nonce and device id used for the request, tells an error envelope apart from a
 * list payload, and passes the list to the task's callback. Any failure falls back to the list
 * cached under news_list_ plus the request URL. A rejected token clears app_token and re-runs the
 * load through the task's loader, whose retryCount is shared across attempts.
 */
package app.newslist;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListCallback implements Callback {

    final NewsListTask task;
    final String nonce;
    final String deviceId;
    /**
     * This is the full request URL and also the cache key suffix, so it must match the URL
     * NewsListTask used when it read the cache.
     */
    final String urlParams;

    NewsListCallback(NewsListTask task, String nonce, String deviceId, String urlParams) {
        this.task = task;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.urlParams = urlParams;
    }

    /**
     * Also called with null arguments from onResponse, since the arguments are ignored. A null
     * value, an empty value or the literal text null counts as no cache and leads to onEmpty with
     * an empty message.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (task.callback != null) {
            String cachedNewsList = task.loader.cache.getString("news_list_" + urlParams);
            if (cachedNewsList == null || "null".equalsIgnoreCase(cachedNewsList) ||
                    cachedNewsList.length() <= 0) {
                task.callback.onEmpty("");
            } else {
                Logger2.warn("loadNewsList", "loadNewsList-result:" + cachedNewsList);
                task.callback.onSuccess(cachedNewsList);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // A missing body returns without calling the callback at all.
        if (response.body() == null || response.body().toString() == null) {
            return;
        }
        String responseBody = response.body().toString();
        if (StringUtils.isEmpty(responseBody)) {
            onFailure(null, null);
            return;
        }
        try {
            String decodeResponse = StringUtils.decodeResponse(nonce, deviceId, responseBody);
            JSONObject jsonObject = new JSONObject(decodeResponse);
            // A body with both success and msg keys is treated as a status envelope and never as
            // list data, so even success true falls back to the cache.
            if (jsonObject.has("success") && jsonObject.has("msg")) {
                boolean success = jsonObject.optBoolean("success");
                if (!success) {
                    String msg = jsonObject.optString("msg");
                    if (ApiUrls.isTokenParam(msg)) {
                        // Token rejected: drop the cached token and retry, at most three times
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        NewsListLoader newsListLoader = task.loader;
                        // retryCount values 0, 1 and 2 each trigger another load, so there are at
                        // most three retries; at 3 the count is reset to 0 and the cache fallback
                        // is used.
                        if (newsListLoader.retryCount < 3) {
                            newsListLoader.loadNewsList(task.pageIndex, task.pageSize, task.sortType, task.listType, task.tagId, task.columnId,task.useCache, task.callback);
                            NewsListLoader retryLoader = task.loader;
                            retryLoader.retryCount++;
                        } else {
                            newsListLoader.retryCount = 0;
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            } else {
                // Any body without the envelope keys is the list. The retry count resets, and only
                // text that passes isJsonString is cached for later fallback.
                task.loader.retryCount = 0;
                if (task.loader.isJsonString(decodeResponse)) {
                    task.loader.cache.putString("news_list_" + urlParams, decodeResponse);
                }
                if (task.callback != null) {
                    task.callback.onSuccess(decodeResponse);
                }
            }
        } catch (Exception e) {
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }

    }
}
