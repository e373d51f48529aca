/*
 * Carries one news-list request from the token fetch to the network call. NewsListRepository
 * passes it to fetchAppToken, and its onSuccess signs the request with the token, builds the URL,
 * and may serve a cached page first. It then enqueues the call with a NewsListCallback. Every
 * argument of the original loadNewsList call is kept in final fields, so the callback can replay
 * the request unchanged after a token error.
 */
package app.account;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsListLoader implements ResultCallback<String> {
    final NewsListRepository repository;
    final String newsType;
    final int columnId;
    final int pageNo;
    final int pageSize;
    final String columnName;
    final int sourceType;
    /**
     * With a cache hit and useCache set, this callback can get onStart and onSuccess twice: first
     * with the cached text, then with the network result.
     */
    final ResultCallback callback;
    final boolean useCache;

    NewsListLoader(NewsListRepository repository, String newsType, int columnId, int pageNo, int pageSize, String columnName, int sourceType, ResultCallback callback,  boolean useCache) {
        this.repository = repository;
        this.newsType = newsType;
        this.columnId = columnId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.columnName = columnName;
        this.sourceType = sourceType;
        this.callback = callback;
        this.useCache = useCache;
    }


    @Override
    public void onEmpty(String error) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String appToken) {
        final HashMap params = ApiUrls.commonParams();

        try {
            String nonce = (String) params.get("nonce");
            final String deviceId = (String) params.get("deviceID");

            String method = "/api/getMyArticlesStat";

            method = StringUtils.buildSignKey(appToken, method);

            String resVersion = (String) params.get("resVersion");
            // The signature input order is tenant, nonce, timestamp, version, app version,
            // resource version, uid, news type, column id, the literal 1, page number, page size,
            // device id, source. The same literal 1 is also the last URL argument.
            String paramPreSign = (String) params.get("tenant") + nonce + (String) params.get("timeStamp") + (String) params.get("version") + (String) params.get("appVersion")
                    + resVersion + (String) params.get("uid")
                    + newsType + columnId + "1" + pageNo + pageSize + (String) params.get("deviceID") + (String) params.get("source");
            String newSign = SignUtils.sign(method, paramPreSign);

            // 这里重新加载下接口的
            String url = ApiUrls.myArticlesStatUrl((String) params.get("sid"),columnId,pageNo,pageSize,(String) params.get("deviceID"),
                    columnName,newsType,sourceType,(String) params.get("uid"),
                    (String) params.get("source"),newSign, "1");

            Logger2.warn("", "-loadNewsList-urlParams:" + url);

            // 获取缓存
            String cacheUrl = url.substring(0, url.lastIndexOf("&sign="));
            String cacheData = repository.cache.getAsString("news_list_" + cacheUrl);
            // Cached text is delivered only when it is present, not null or empty, a callback
            // exists and useCache is set; the network request below runs either way.
            if (cacheData != null && !"null".equalsIgnoreCase(cacheData) && cacheData.length() > 0 && callback != null && useCache) {
                callback.onStart();
                Logger2.warn("loadNewsList", "loadNewsList-result:" + cacheData);
                callback.onSuccess(cacheData);
            }

            if (callback != null) {
                callback.onStart();
            }
            // olderVersion is passed as 1 or 0, and the callback gets the signature-free URL as
            // its cache key.
            com.galvovex.qujing.home.model.NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion?"1":"0",url, params, appToken, nonce).enqueue(new NewsListCallback(this,nonce, deviceId, cacheUrl));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
