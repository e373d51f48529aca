/*
 * Keeps one lazily created loader that holds a cache from the application context. A news list
 * load does no work itself here: it packs the paging, sort, type, tag, column and cache options,
 * this loader and the callback into a NewsListTask and hands it to the API client's token fetch.
 */
package app.newslist;

import com.galvovex.qujing.ReaderApplication;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import storage.CacheManager;

public class NewsListLoader {

    /**
     * Volatile so a thread that skips the lock sees a fully built instance.
     */
    private static volatile NewsListLoader instance;
    public CacheManager cache;

    public int retryCount = 0;

    private NewsListLoader() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsListLoader getInstance() {
        if (instance == null) {
            synchronized (NewsListLoader.class) {
                // Checked again under the lock so two racing threads create only one loader.
                if (instance == null) {
                    instance = new NewsListLoader();
                }
            }
        }
        return instance;
    }

    // Rough check that the text is wrapped like a JSON array or object.
    final boolean isJsonString(String jsonString) {
        if (jsonString.startsWith("[")) {
            return jsonString.endsWith("]");
        } else if (jsonString.startsWith("{")) {
            return jsonString.endsWith("}");
        } else {
            return false;
        }
    }

    public void loadNewsList(int pageIndex, int pageSize, int sortType, int listType, String tagId, String columnId, boolean useCache, ResultCallback resultCallback) {
        ApiClient.getInstance().fetchAppToken(new NewsListTask(this,columnId,pageIndex,pageSize,sortType,tagId,listType,resultCallback,useCache));
    }

}
