/*
 * Records which news articles have been read and answers whether one has, keyed by a numeric or
 * text id. When AppStateUtil.canUseProvider is false, the status lives in CacheManager as "true"
 * under read_save_news_<id>. Otherwise it is queried from and inserted through the
 * NewsReadProvider content URI. markNewsRead calls isNewsRead first, so an id already found is not
 * stored twice. Both provider paths cast the context to Activity and overwrite that activity's
 * intent data and action.
 */
package analytics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.provider.NewsReadProvider;
import com.galvovex.qujing.util.AppStateUtil;
import com.galvovex.qujing.util.StringUtils;

import app.db.ColumnProjections;
import app.gray.Logger2;
import storage.CacheManager;

public class ReadStatusHelper {

    /**
     * Bound to the application context when the class loads, and shared by all three methods.
     */
    static CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);


    /**
     * 判断文章是否阅读过
     */
    public static boolean isNewsRead(Context context, int newsId) {
        boolean isContain = false;
        if (context == null)
            return isContain;
        // With the list read-status setting off, every article counts as unread, whichever storage
        // is in use.
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status) {
            return isContain;
        }

        if (!AppStateUtil.canUseProvider(context)) {
            String newsReadStatusStr = preferences.getString("read_save_news_" + newsId);
            if(StringUtils.isEmpty(newsReadStatusStr))
                return isContain;
            // Only the exact string "true" counts as read.
            boolean newsReadStatus = newsReadStatusStr != null && newsReadStatusStr.equals("true");
            return newsReadStatus;
        }

        // The context must be an Activity for this cast. Its intent is changed here, and getData
        // then returns the content URI that was just set.
        Intent intent = ((Activity) context).getIntent();
        intent.setData(NewsReadProvider.contentUri);
        intent.setAction(Intent.ACTION_PICK);
        Uri data = intent.getData();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The id is placed into the selection text with no selection arguments, and any row
            // count above zero means the article was read.
            cursor = resolver.query(data, ColumnProjections.newsReadColumns, "NEWS_READ_ID" + " = " + newsId, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isContain = true;
                    cursor.close();
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isContain;
    }

    /**
     * 判断文章是否阅读过
     */
    public static boolean isNewsReadByText(Context context, String newsId) {
        if (context == null)
            return false;

        // Here the preference path is read directly, without the read-status setting check that
        // isNewsRead makes first.
        if (!AppStateUtil.canUseProvider(context)) {
            String newsReadStatusStr = preferences.getString("read_save_news_" + newsId);
            if(StringUtils.isEmpty(newsReadStatusStr))
                return false;
            return newsReadStatusStr.equals("true");
        }

        // The provider path does no lookup by id: the result equals the news_list_read_status
        // setting, so with it on, every id returns true.
        boolean needCreateNews = false;
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status) {
                needCreateNews = true;
            }
        return needCreateNews;
    }

    /**
     * 添加阅读文章id
     */
    public static void markNewsRead(Context context, int newsId) {
        // With the read-status setting off, isNewsRead returns false, so marking still goes ahead
        // and the id is stored.
        if(ReadStatusHelper.isNewsRead(context, newsId)) return;

        if (!AppStateUtil.canUseProvider(context)) {
            // Stores the same "true" string that both read checks compare against.
            preferences.put("read_save_news_" + newsId, "true");
            return;
        }

        Intent intent = ((Activity) context).getIntent();
        intent.setData(NewsReadProvider.contentUri);
        intent.setAction(Intent.ACTION_INSERT);
        Uri uri = intent.getData();
        ContentValues contentValue = new ContentValues();
        // Uses the NEWS_READ_ID column that the query in isNewsRead filters on.
        contentValue.put("NEWS_READ_ID", newsId);
        ContentResolver resolver = context.getContentResolver();

        resolver.insert(uri, contentValue);

        Logger2.warn("newsRead", "-ReadStatusHelper-newsRead-");
    }
}
