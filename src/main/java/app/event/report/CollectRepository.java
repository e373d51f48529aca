/*
 * Records, removes and checks collected news items by id, and picks the store on each call. When
 * there is no application instance, or AppStateUtil.canUseProvider says no, it uses the cache key
 * "collect_save_news_" plus the id holding "true". Otherwise it works on CollectProvider rows
 * matched by COLLECT_NEWSID. Each call picks its store by itself, so an item saved in one store is
 * not seen by a lookup that runs on the other. One lazily built instance holds the cache.
 */
package app.event.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.db.CollectColumns;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.provider.CollectProvider;
import com.galvovex.qujing.util.AppStateUtil;
import com.galvovex.qujing.util.StringUtils;

import storage.CacheManager;

/**
 * 收藏 Repository
 */
public class CollectRepository {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile CollectRepository instance;
    public CacheManager cache;

    private CollectRepository() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static CollectRepository getInstance() {
        if (instance == null) {
            synchronized (CollectRepository.class) {
                if (instance == null) {
                    instance = new CollectRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 取消收藏
     */
    public boolean removeCollect(String id) {
        // On the cache path the key is removed and true is returned without checking whether the
        // key was ever set.
        boolean isSuccess = false;
        if (ReaderApplication.getInstace() == null ||
                !AppStateUtil.canUseProvider(ReaderApplication.getInstace())) {
            cache.remove("collect_save_news_" + id);
            return true;
        } else {
            Uri uri = CollectProvider.contentUri;
            ContentValues cv = new ContentValues();
            // Queries first so delete runs only when at least one matching row exists. Success
            // needs a delete count above zero: one stored row gives count 1 and true, while no
            // rows gives false with no delete attempted.
            Cursor cursor = ReaderApplication.getInstace().getContentResolver()
                    .query(uri, CollectColumns.projection, "COLLECT_NEWSID = ?", new String[]{String.valueOf(id)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                int rusult = ReaderApplication.getInstace().getContentResolver()
                        .delete(uri, "COLLECT_NEWSID = ?", new String[]{String.valueOf(id)});
                if (rusult > 0) {
                    isSuccess = true;
                }
            }
            // The cursor is closed before returning and is never handed to callers.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return isSuccess;
        }
    }

    /**
     * 保存收藏
     */
    public boolean saveCollect(Context context, String title, String imageUrl, String id, String type, String time) {

        boolean isSuccess = false;
        // The check uses the passed context, but the insert below uses the application instance's
        // resolver. On the cache path the flag is stored and false is returned.
        if (context == null || !AppStateUtil.canUseProvider(context)) {
            cache.put("collect_save_news_" + id, "true");
            return false;
        } else {


            Uri uri = CollectProvider.contentUri;
            ContentValues cv = new ContentValues();
            cv.put("COLLECT_TITLE", title);
            cv.put("COLLECT_ICON", imageUrl);
            cv.put("COLLECT_NEWSID", id);
            cv.put("COLLECT_DATATYPE", type);
            cv.put("COLLECT_TIME", time);

            // Success means insert returned a row URI; a null result gives false.
            uri = ReaderApplication.getInstace().getContentResolver().insert(uri, cv);

            if (uri != null) {
                isSuccess = true;
            }
            return isSuccess;
        }
    }

    /**
     * Same flow as saveCollect, except that it records the column id and article URL instead of a
     * time. It checks the application instance rather than a context and returns true on the cache
     * path.
     */
    public boolean saveCollectWithColumn(String title, int columnID, String imageUrl, String id, String type, String url) {
        boolean isSuccess = false;
        if (ReaderApplication.getInstace() == null ||
                !AppStateUtil.canUseProvider(ReaderApplication.getInstace())) {
            cache.put("collect_save_news_" + id, "true");
            return true;
        } else {
            Uri uri = CollectProvider.contentUri;
            ContentValues cv = new ContentValues();
            cv.put("COLLECT_TITLE", title);
            cv.put("columnId", columnID);
            cv.put("COLLECT_ICON", imageUrl);
            cv.put("COLLECT_NEWSID", id);
            cv.put("COLLECT_DATATYPE", type);
            cv.put("COLLECT_URL", url);

            uri = ReaderApplication.getInstace().getContentResolver().insert(uri, cv);

            if (uri != null) {
                isSuccess = true;
            }
            return isSuccess;
        }
    }

    /**
     * 查询是否已收藏
     */
    public boolean isCollected(String id) {
        boolean isCollected = false;
        try {
            if (ReaderApplication.getInstace() == null ||
                    !AppStateUtil.canUseProvider(ReaderApplication.getInstace())) {
                // Only the exact value "true" counts; null, empty or any other text gives false.
                String isCollectCache = cache.getString("collect_save_news_" + id);
                if (StringUtils.isNullOrEmpty(isCollectCache)) {
                    isCollected = false;
                } else {
                    isCollected = (isCollectCache != null && isCollectCache.equals("true")) ? true : false;
                }
            } else {
                // Any matching row means collected, so several rows for one id still give true.
                Cursor cursor = ReaderApplication.getInstace().getContentResolver()
                        .query(CollectProvider.contentUri, CollectColumns.projection,
                                "COLLECT_NEWSID = ?", new String[]{String.valueOf(id)}, null);
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    isCollected = true;
                }

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // 出错时返回当前已得到的结果
        }
        return isCollected;
    }
}
