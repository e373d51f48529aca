/*
 * Stores download records in a local SQLite table named download, one row per DownloadTask, with
 * each task field mapped onto a fixed column name. Every operation takes a class-wide lock, gets a
 * database from the nested open helper, runs one statement and turns the result into a boolean or
 * a list. A null task is refused before any database work. The helper creates the table on first
 * open and drops and recreates it when the schema version rises. The _key column is the lookup
 * value for delete, exists and update, while insert resolves conflicts on url.
 */
package download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责下载记录持久化
 */
class DownloadDao {
    /**
     * One open helper per DAO instance, built in the constructor and reused by every call.
     */
    private DownloadDatabaseHelper helper;


    /**
     * Creating the helper does not open the file; the database is opened, and on first use the
     * table created, only when an operation asks for it.
     */
    DownloadDao(Context context) {
        helper = new DownloadDatabaseHelper(context);
    }

    /**
     * 删除指定下载任务
     *
     * @param task
     * @return
     */
    boolean delete(DownloadTask task) {
        // A null task returns false before the lock is taken, so no database is opened.
        if (task == null) {
            return false;
        }
        // The lock is on the class object, not the instance, so calls from every DAO instance run
        // one at a time; each call closes the database it used, and the helper hands the same
        // database object to every caller of this instance.
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            int rows = db.delete("download", "_key=?", new String[]{task.key});
            db.close();
            // Several rows can share a key because _key is not UNIQUE; all of them are removed and
            // the result is still true, while no match gives false.
            return rows > 0;
        }
    }

    /**
     * 指定的task inDB是否存在。只要key相同，就是同一对象。
     *
     * @param task
     * @return 存在
     */
    boolean exists(DownloadTask task) {
        if (task == null) {
            return false;
        }
        synchronized (DownloadDao.class) {
            int count = 0;
            SQLiteDatabase db = helper.getReadableDatabase();
            // An aggregate without GROUP BY always yields exactly one row, and count(_key) skips
            // null keys, so a missing key reads as 0.
            final Cursor cursor = db.rawQuery("select count(_key) from download where _key=?", new String[]{task.key});
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                cursor.close();
            }
            db.close();
            return count != 0;
        }
    }

    /**
     * 添加一个下载
     *
     * @param task
     * @return
     */
    boolean insert(DownloadTask task) {
        if (task == null) {
            return false;
        }
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // This field-to-column mapping must agree with queryAll and update for a record to
            // read back the same; for example title goes to source and type to contentLength2.
            contentValues.put("_key", task.key);
            contentValues.put("url", task.url);
            contentValues.put("name", task.fileName);
            contentValues.put("path", task.saveDir);
            contentValues.put("source", task.title);
            contentValues.put("extras", task.cover);
            contentValues.put("downloadId", task.fileId);
            contentValues.put("createTime", task.createTime);
            contentValues.put("finishTime", task.finishTime);
            contentValues.put("contentLength", task.totalSize);
            contentValues.put("contentLength2", task.type);
            contentValues.put("state", task.status);
            contentValues.put("mediaTime", task.remark);
            contentValues.put("columnID", task.duration);
            // 插入抑或是修改取决于表中是否含有对应的冲突行
            long rowID = db.replace("download", null, contentValues);
            db.close();
            // replace reports a failed write as -1 instead of throwing, for example when name is
            // null and the NOT NULL constraint rejects the row, so that case returns false.
            return rowID != -1;
        }
    }

    /**
     * 返回所有下载任务
     *
     * @return
     */
    List<DownloadTask> queryAll() {
        synchronized (DownloadDao.class) {
            List<DownloadTask> list = new ArrayList<>();
            SQLiteDatabase db = helper.getReadableDatabase();
            // Sorting by createTime descending lists newer records first: a task created at 2000
            // comes before one created at 1000.
            final Cursor cursor = db.rawQuery("select * from download order by createTime desc", null);
            if (cursor == null) {
                db.close();
                return list;
            }
            // Column indexes are resolved once before the loop instead of on every row; each name
            // here is a column of the table created below.
            final int c_key = cursor.getColumnIndex("_key");
            final int c_url = cursor.getColumnIndex("url");
            final int c_name = cursor.getColumnIndex("name");
            final int c_path = cursor.getColumnIndex("path");
            final int c_source = cursor.getColumnIndex("source");
            final int c_extras = cursor.getColumnIndex("extras");
            final int c_downloadId = cursor.getColumnIndex("downloadId");
            final int c_createTime = cursor.getColumnIndex("createTime");
            final int c_finishTime = cursor.getColumnIndex("finishTime");
            final int c_contentLength = cursor.getColumnIndex("contentLength");
            final int c_contentLength2 = cursor.getColumnIndex("contentLength2");
            final int c_finishedLength = cursor.getColumnIndex("finishedLength");
            final int c_state = cursor.getColumnIndex("state");
            final int c_mediaTime = cursor.getColumnIndex("mediaTime");
            final int c_columnID = cursor.getColumnIndex("columnID");

            // The cursor starts before the first row, so an empty table skips the loop and an
            // empty list is returned.
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.key = cursor.getString(c_key);
                task.url = cursor.getString(c_url);
                task.fileName = cursor.getString(c_name);
                task.saveDir = cursor.getString(c_path);
                task.title = cursor.getString(c_source);
                task.cover = cursor.getString(c_extras);
                task.fileId = cursor.getLong(c_downloadId);
                task.createTime = cursor.getLong(c_createTime);
                task.finishTime = cursor.getLong(c_finishTime);
                task.totalSize = cursor.getLong(c_contentLength);
                task.type = cursor.getString(c_contentLength2);
                task.downloadedBytes = cursor.getLong(c_finishedLength);
                task.status = cursor.getInt(c_state);
                task.remark = cursor.getString(c_mediaTime);
                task.duration = cursor.getLong(c_columnID);
                list.add(task);
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 更新一个下载
     *
     * @param task
     * @return
     */
    boolean update(DownloadTask task) {
        if (task == null) {
            return false;
        }
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = helper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("_key", task.key);
            cv.put("url", task.url);
            cv.put("name", task.fileName);
            cv.put("path", task.saveDir);
            cv.put("source", task.title);
            cv.put("extras", task.cover);
            cv.put("downloadId", task.fileId);
            cv.put("createTime", task.createTime);
            cv.put("finishTime", task.finishTime);
            cv.put("contentLength", task.totalSize);
            cv.put("contentLength2", task.type);
            cv.put("finishedLength", task.downloadedBytes);
            cv.put("state", task.status);
            cv.put("mediaTime", task.remark);
            cv.put("columnID", task.duration);
            // Only rows whose _key equals task.key change, and every listed column, _key and
            // finishedLength included, is overwritten; with no matching row the count is 0 and the
            // result false, and nothing is inserted.
            int count = db.update("download", cv, "_key=?", new String[]{task.key});
            return count > 0;
        }
    }

    private class DownloadDatabaseHelper extends SQLiteOpenHelper {
        DownloadDatabaseHelper(Context context) {
            // The database file and its table share the name download; null selects the default
            // cursor factory, and 1 is the schema version onUpgrade compares against.
            super(context, "download", null, 1);
        }

        private void createTable(SQLiteDatabase db) {
            // _id is filled by SQLite and never written by the DAO, so rows are found by _key,
            // which has no unique constraint, while url carries the UNIQUE NOT NULL constraint
            // that replace resolves against.
            String sql = "" +
                    "CREATE TABLE IF NOT EXISTS download(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "_key TEXT, " +
                    "url TEXT UNIQUE NOT NULL, " + // 唯一键
                    "name TEXT NOT NULL, " +
                    "path TEXT, " +
                    "source TEXT, " +
                    "extras TEXT, " +
                    "createTime INTEGER, " +
                    "finishTime INTEGER, " +
                    "downloadId INTEGER, " +
                    "contentLength INTEGER, " +
                    "contentLength2 TEXT, " +
                    "finishedLength INTEGER, " +
                    "state INTEGER, " +
                    "mediaTime TEXT, " +
                    "columnID INTEGER" +
                    ")";
            // IF NOT EXISTS turns a repeated call into a no-op when the table is already there.
            db.execSQL(sql);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards every stored record: the table is dropped rather than migrated,
            // then recreated empty.
            String sql = "DROP TABLE download";
            db.execSQL(sql);
            createTable(db);
        }
    }

}
