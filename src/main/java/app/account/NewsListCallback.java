/*
 * Handles the Retrofit reply for a news-list request started by NewsListLoader. A usable reply is
 * decrypted with the request's nonce and device id, cached under the URL without its signature,
 * and handed to the loader's callback. An envelope naming a token problem clears the stored app
 * token and replays the whole load once through the repository. Other failures serve the cached
 * page for the same URL or report empty. The retry counter is static, so all instances share it.
 */
package app.account;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

class NewsListCallback implements Callback {
    final NewsListLoader loader;
    final String nonce;
    final String deviceId;
    final String urlParams;

    /**
     * Counts token-triggered replays across all callbacks and is reset by any failure and any
     * delivered result. On the first token error it is 0, the check 0 < 1 passes, and it becomes
     * 1. A second error sees 1, falls through to onFailure, and onFailure sets it back to 0.
     */
    private static int tokenRetries;

    NewsListCallback(NewsListLoader loader,   String nonce, String deviceId, String urlParams) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.urlParams = urlParams;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        tokenRetries = 0;
        if (loader.callback != null) {
            // 获取缓存,异步,网络请求失败时候获取缓存来使用
            String cacheData = loader.repository.cache.getAsString("news_list_" + urlParams);
            if (cacheData != null && !"null".equalsIgnoreCase(cacheData) && cacheData.length() > 0) {
                Logger2.warn("loadNewsList", "loadNewsList-result:" + cacheData);
                loader.callback.onSuccess(cacheData);
            } else {
                loader.callback.onEmpty("");
            }
        }
    }

    @Override
    public void onResponse(final Call call, retrofit2.Response response) {
        if (response != null && response.isSuccessful()) {
            // 表示服务端接口已处理完毕，此外需要考虑服务端数据错误问题
            if (response.body() != null && response.body().toString() != null) {
                String data = response.body().toString();
                if (!StringUtils.isEmpty(data)) {
                    try {
                        // 根据 response 判断状态 code 和 msg
                        String result = StringUtils.decrypt(nonce, deviceId, data);
                        // new JSONObject throws on text that is not a JSON object, such as an
                        // array; the catch below then takes the cache fallback.
                        JSONObject objectResult = new JSONObject(result);
                        // A payload that has both success and msg is read as a status envelope.
                        // Even success true goes to the failure path, so only payloads without
                        // these keys are delivered.
                        if (objectResult.has("success") && objectResult.has("msg")) {
                            boolean success = objectResult.optBoolean("success");
                            if (!success) {
                                // 根据错误提示，看看是否需要重新登录获取会话 token
                                String message = objectResult.optString("msg");
                                // A token error clears app_token and calls loadNewsList again with
                                // the same arguments; this is retried only once.
                                if (ApiUrls.isTokenParam(message) && tokenRetries++ < 1) {
                                    //  过期或无会话 token
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // 说明app_token刚过期，则清除，并重新请求数据
                                    loader.repository.loadNewsList(loader.columnId, loader.pageNo, loader.pageSize, loader.sourceType,
                                            loader.columnName, loader.newsType, loader.useCache, loader.callback);
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // 按字符判断是否是有效的json数据
                            boolean isJson = loader.repository.isJsonText(result);
                            if (isJson) {
                                // 保存数据
                                loader.repository.cache.put("news_list_" + urlParams, result);
                            }
                            tokenRetries = 0;
                            if (loader.callback != null) {
                                loader.callback.onSuccess(result);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
