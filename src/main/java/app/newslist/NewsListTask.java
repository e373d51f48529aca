/*
 * Builds a signed request for one page of an article list, once `onSuccess` receives a base URL
 * string, and starts it. The common parameters, task fields and the fixed order ID are joined into
 * one string and signed together with the endpoint URL. The resulting request URL, minus its sign
 * part, is the cache key. Any cached page is handed to the callback first, and then the network
 * request is enqueued with a `NewsListCallback` that gets this task, the nonce, the device ID and
 * that key.
 */
package app.newslist;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsListTask implements ResultCallback<String> {

    final NewsListLoader loader;
    final String columnId;
    final int pageIndex;
    final int pageSize;
    final int sortType;
    final String tagId;
    final int listType;
    final ResultCallback callback;
    /**
     * Only decides whether a cached page is passed on; the network request is made either way.
     */
    final boolean useCache;

    NewsListTask(NewsListLoader loader,
                 String columnId,
                 int pageIndex,
                 int pageSize,
                 int sortType,
                 String tagId,
                 int listType,
                 ResultCallback callback,
                 boolean useCache) {
        this.loader = loader;
        this.columnId = columnId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.tagId = tagId;
        this.listType = listType;
        this.callback = callback;
        this.useCache = useCache;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEmpty(String message) {
        // A null callback is allowed; every delivery checks for it.
        if (callback != null) {
            callback.onEmpty(message);
        }
    }

    @Override
    public void onSuccess(String s) {
        HashMap<String, String> commonParams = ApiUrls.commonParams();

        try {
            String nonce = commonParams.get("nonce");
            String deviceID = commonParams.get("deviceID");
            String pageSign = commonParams.get("resVersion");
            String signUrl = StringUtils.concatPath(s, "/api/getMyArticlesStat");
            String tenantId = commonParams.get("tenant");
            String timeStamp = commonParams.get("timeStamp");
            String version = commonParams.get("version");
            String appVersion = commonParams.get("appVersion");
            String uid = commonParams.get("uid");
            String orderId = "1";
            // The order of pieces is the signing order. Ints are added as decimal text, so
            // pageIndex 2 and pageSize 20 add "2", "1", "20" around the order ID. Missing
            // parameters appear as "null".
            String strVar = tenantId + nonce + timeStamp + version + appVersion + pageSign + uid + columnId + pageIndex + orderId + pageSize + sortType + commonParams.get("deviceID") + commonParams.get("source");
            String sign = SignUtils.sign(signUrl, strVar);
            String myObraRexUrl2 = ApiUrls.myArticlesStatUrl(commonParams.get("sid"), this.pageIndex, this.pageSize,
                    this.sortType, commonParams.get("deviceID"), this.tagId, this.columnId, this.listType, commonParams.get("uid"),
                    commonParams.get("source"), sign, "1");

            Logger2.warn("", "-loadNewsList-urlParams:" + myObraRexUrl2);

            // Drops everything from the last "&sign=", so "...&columnId=5&sign=ab" gives the key
            // "...&columnId=5". Without "&sign=", `lastIndexOf` returns -1 and `substring` throws.
            String cacheUrl = myObraRexUrl2.substring(0, myObraRexUrl2.lastIndexOf("&sign="));
            String cachedNewsList = this.loader.cache.getString("news_list_" + cacheUrl);
            // Rejects a missing entry, the text "null" in any case, and an empty string.
            if (cachedNewsList != null && !"null".equalsIgnoreCase(cachedNewsList) &&
                    cachedNewsList.length() > 0) {
                if (callback != null && useCache) {
                    callback.onStart();
                    Logger2.warn("loadNewsList", "loadNewsList-result:" + cachedNewsList);
                    callback.onSuccess(cachedNewsList);
                }
            }
            // Runs even after a cached page was delivered, so the callback sees `onStart` twice in
            // that case.
            if (callback != null) callback.onStart();
            String oldServer=ReaderApplication.getInstace().olderVersion?"1":"0";

            com.galvovex.qujing.home.model.NewsListLoader.getInstance().getNewsList(oldServer,myObraRexUrl2, commonParams, s, nonce).enqueue(new NewsListCallback(this,nonce,deviceID,cacheUrl));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
