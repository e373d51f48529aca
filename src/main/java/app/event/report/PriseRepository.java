/*
 * Stores and checks prise marks for news ids. When AppStateUtil.canUseProvider allows, it uses
 * PriseProvider rows keyed by PRISED_NEWSID; otherwise it uses the cache key "prise_save_news_"
 * plus the id set to "true". Save and lookup each choose the store on their own call, so a mark
 * saved in one store is not visible from the other. One lazily created instance owns the cache.
 */
package app.event.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.provider.PriseProvider;
import com.galvovex.qujing.util.AppStateUtil;
import com.galvovex.qujing.util.StringUtils;

import storage.CacheManager;

/**
 * 点赞 Repository
 */
public class PriseRepository {

    private static volatile PriseRepository instance;
    public CacheManager cache;

    private PriseRepository() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static PriseRepository getInstance() {
        if (instance == null) {
            synchronized (PriseRepository.class) {
                if (instance == null) {
                    instance = new PriseRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 点赞
     */
    public boolean savePrise(Context context, String id) {
        boolean isSuccess = false;
        if (context == null || !AppStateUtil.canUseProvider(context)) {
            // On the cache path the flag is stored and true is returned.
            cache.put("prise_save_news_" + id, "true");
            return true;
        } else {

            Uri uri = PriseProvider.contentUri;
            ContentValues cv = new ContentValues();
            // Only the id is written; isPrised treats any number of matching rows the same way.
            cv.put("PRISED_NEWSID", id);
            ReaderApplication.getInstace().getContentResolver().insert(uri, cv);

            if (uri != null) {
                isSuccess = true;
            }
            return isSuccess;
        }
    }

    /**
     * 查询是否已点赞
     */
    public boolean isPrised(String id) {
        boolean isPrised = false;
        try {
            if (ReaderApplication.getInstace() == null ||
                    !AppStateUtil.canUseProvider(ReaderApplication.getInstace())) {
                // Only the exact value "true" counts; missing, empty or other text gives false.
                String isPriseCache = cache.getString("prise_save_news_" + id);
                if (StringUtils.isNullOrEmpty(isPriseCache)) {
                    isPrised = false;
                } else {
                    isPrised = (isPriseCache != null && isPriseCache.equals("true")) ? true : false;
                }
            } else {
                // The projection holds just the id column because only the row count is used. If
                // the query throws or yields null, the catch below leaves the result false.
                Cursor cursor = ReaderApplication.getInstace().getContentResolver()
                        .query(PriseProvider.contentUri, new String[]{"PRISED_NEWSID"},
                                "PRISED_NEWSID = ?", new String[]{String.valueOf(id)}, null);
                if (cursor.getCount() > 0) {
                    isPrised = true;
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // 出错时返回当前已得到的结果
        }
        return isPrised;
    }
}
