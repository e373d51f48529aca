/*
 * Reads and writes per-site column attribute rows in newscolumnattlib, keyed by site id and
 * attribute type. open must be called before insert, delete, query, update or saveOrUpdate,
 * because they use the db field directly and would throw a NullPointerException while it is null;
 * close releases the connection. saveOrUpdate combines the others: it queries first, inserts when
 * no row exists, and otherwise runs a version-guarded update when the stored version differs, with
 * delete plus insert as the fallback.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.qujing.bean.NewsColumnAttBean;

public class NewsColumnAttDao {
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    private Context context;

    public NewsColumnAttDao(Context context) {
        db = null;
        dbHelper = null;
        this.context = context;
    }

    /**
     * Both fields are cleared after closing, so open after close reopens the connection.
     */
    public void close() {
        if (db != null) {
            db.close();
            db = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    public boolean insert(NewsColumnAttBean newColumnAttBean) {
        ContentValues values = new ContentValues();
        values.put(ColumnProjections.NEWS_SITEID, newColumnAttBean.getNewsSiteId());
        values.put(ColumnProjections.NEWS_COLUMN_ATT_TYPE,
                newColumnAttBean.getNewsColumnAttType());
        values.put(ColumnProjections.NEWS_COLUMN_ATT_VERSION,
                newColumnAttBean.getNewsColumnAttVersion());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a positive id means
        // success.
        long result = db.insert("newscolumnattlib", null, values);
        return result > 0;
    }

    public boolean delete(int siteId, int attType) {
        // Both ids are ints concatenated into the clause; every row with this type and site is
        // removed.
        String where = ColumnProjections.NEWS_COLUMN_ATT_TYPE + " = " + attType + " and "
                + ColumnProjections.NEWS_SITEID + " = " + siteId;
        long result = db.delete("newscolumnattlib", where, null);
        return result > 0;
    }

    /**
     * Each field is created only while it is null, so repeated calls share one helper and one
     * connection.
     */
    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
    }

    public NewsColumnAttBean query(int siteId, int attType) {
        NewsColumnAttBean newColumnAttBean = new NewsColumnAttBean();
        String where = ColumnProjections.NEWS_COLUMN_ATT_TYPE + " = " + attType + " and "
                + ColumnProjections.NEWS_SITEID + " = " + siteId;
        // No ordering is given, so if duplicate rows exist for a site and type, whichever row
        // SQLite returns first is used.
        Cursor cursor = db.query("newscolumnattlib", ColumnProjections.newsColumnAttColumns, where,
                null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Positions 1 to 3 follow newsColumnAttColumns: site id, attribute type, version.
            newColumnAttBean.setNewsColumnAttType(cursor.getInt(2));
            newColumnAttBean.setNewsSiteId(cursor.getInt(1));
            newColumnAttBean.setNewsColumnAttVersion(cursor.getInt(3));
        } else {
            // Null signals that no row is stored; saveOrUpdate relies on it to choose insert.
            newColumnAttBean = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return newColumnAttBean;
    }

    /**
     * 处理栏目属性表
     *
     * @param newsColumnAttBean
     * @param version
     */
    public void saveOrUpdate(NewsColumnAttBean newsColumnAttBean, long version) {
        if (newsColumnAttBean == null) {
            return;
        }
        // 先根据站点ID和栏目属性类型获取保存的栏目属性 version
        NewsColumnAttBean dbBean = query(newsColumnAttBean.getNewsSiteId(),
                newsColumnAttBean.getNewsColumnAttType());
        if (dbBean == null) {
            insert(newsColumnAttBean);
        } else {
            // 当数据库中存在的时候
            long dbNewsColumnAttVersion = dbBean.getNewsColumnAttVersion();

            // 当数据库中的版本号和读取的不一致的时候
            if (dbNewsColumnAttVersion != version) {
                // The update only matches the row that still carries the stored version. For
                // example, with stored version 3 and argument 5, the row with version 3 gets the
                // bean's fields; if no row matches, the old row is deleted and the bean is
                // inserted. The version written is the bean's own getter value, not the version
                // argument, which is only compared.
                if (!update(newsColumnAttBean, dbNewsColumnAttVersion)) {
                    if (delete(dbBean.getNewsSiteId(), dbBean.getNewsColumnAttType())) {
                        insert(newsColumnAttBean);
                    }
                }
            }
        }
    }

    /**
     * 更新栏目属性
     *
     * @param newsColumnAttBean
     * @param versionFrom       :更新哪个版本的
     * @return
     */
    public boolean update(NewsColumnAttBean newsColumnAttBean, long versionFrom) {
        ContentValues values = new ContentValues();
        values.put(ColumnProjections.NEWS_SITEID, newsColumnAttBean.getNewsSiteId());
        values.put(ColumnProjections.NEWS_COLUMN_ATT_TYPE,
                newsColumnAttBean.getNewsColumnAttType());
        values.put(ColumnProjections.NEWS_COLUMN_ATT_VERSION,
                newsColumnAttBean.getNewsColumnAttVersion());

        // Including versionFrom makes this a no-op that returns false when the stored version has
        // already changed.
        String where = ColumnProjections.NEWS_SITEID + " = " + newsColumnAttBean.getNewsSiteId()
                + " and " + ColumnProjections.NEWS_COLUMN_ATT_TYPE + " = "
                + newsColumnAttBean.getNewsColumnAttType() + " and "
                + ColumnProjections.NEWS_COLUMN_ATT_VERSION + " = " + versionFrom;

        long result = db.update("newscolumnattlib", values, where, null);

        return result > 0;
    }

}
