/*
 * Singleton entry point for news-list loads: loadNewsList wraps its arguments in a NewsListLoader
 * and hands it to fetchAppToken. The loader and NewsListCallback reach back here for the shared
 * cache, the replay call and the isJsonText check.
 */
package app.account;

import com.galvovex.qujing.ReaderApplication;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import storage.CacheManager;

public class NewsListRepository {
    public CacheManager cache;
    private static volatile NewsListRepository instance;

    private NewsListRepository() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsListRepository getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (NewsListRepository.class) {
                if (instance == null) {
                    instance = new NewsListRepository();
                }
            }
        }
        return instance;
    }

    public void loadNewsList(final int colId, int pageAt, int pageSize, final int sourceType, final String columnName,
                             final String newsType, final boolean isGetCache, ResultCallback callback) {
        ApiClient.getInstance().fetchAppToken(new NewsListLoader(this,newsType,colId,pageAt,pageSize,columnName,sourceType,callback, isGetCache));
    }

    final boolean isJsonText(String text) {
        // Checks only the first and last characters: [1,2] and {} pass, while {a, text with
        // leading whitespace and an empty string return false.
        if (text.startsWith("[")) return text.endsWith("]");
        if (text.startsWith("{")) return text.endsWith("}");
        return false;
    }
}
