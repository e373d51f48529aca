/*
 * Caches recommendation data strings in recommendlib with an id and a timestamp. It supports
 * insert, a row count, deletion of the oldest entries and lookup of one entry by its rank from
 * newest.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecommendDao {
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    private Context context;

    public RecommendDao(Context context) {
        this.db = null;
        this.dbHelper = null;
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }

    public boolean insert(int id, Long createTime, String columns) {
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("REC_ID", id);
            values.put("REC_DATA", columns);
            values.put("REC_TIME", createTime);
            long result = db.insert("recommendlib", null, values);
            db.close();
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteOldest() {
        db = dbHelper.getWritableDatabase();
        // Deletes every row whose REC_TIME equals the minimum, so ties remove several rows. On an
        // empty table nothing matches and false is returned.
        long result = db.delete("recommendlib", "REC_TIME in (select min(REC_TIME) from recommendlib)", null);
        db.close();
        return result > 0;
    }

    public String queryData(int count) {
        db = dbHelper.getWritableDatabase();
        // LIMIT count OFFSET count-1 skips the count-1 newest rows: count 1 gives the newest row
        // and count 3 the third newest. With count 0, LIMIT 0 returns no rows.
        String sql = "select * from recommendlib order by REC_TIME DESC limit " + count + " OFFSET " + (count - 1);
        // Stays empty when fewer than count rows exist.
        String data = "";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            data += cursor.getString(cursor.getColumnIndexOrThrow("REC_DATA"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public int count2() {
        db = dbHelper.getReadableDatabase();
        String sql = "select count(*) from recommendlib";
        Cursor cursor = db.rawQuery(sql, null);
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Long total = cursor.getLong(0);
            // count(*) always yields one row; its long value is narrowed to int.
            count = new Long(total).intValue();
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }
}
