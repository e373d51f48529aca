/*
 * Keeps question praise counts in the shared newscommentlib table, storing the question id in the
 * comment-id column and the count in the great column. Each method opens a database, runs one
 * insert, query or update, and closes it. Any exception is printed and turned into false or null
 * instead of propagating.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse.ListEntity;

public class QuaneRioPlusQuestDao {
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    private Context context;

    public QuaneRioPlusQuestDao(Context context) {
        this.db = null;
        this.dbHelper = null;
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }

    public boolean insert(ListEntity listEntity) {
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Only these two columns are set, so the other comment columns stay null for question
            // rows.
            values.put(NewsCommentColumns.DETAIL_ID, listEntity.getQid());
            values.put(NewsCommentColumns.DETAIL_GREAT, listEntity.getPraiseCount());
            long result = db.insert("newscommentlib", null, values);
            db.close();
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public ListEntity queryById (int id) {
        try {
            db = dbHelper.getReadableDatabase();
            ListEntity detailBean = new ListEntity();
            // The id is an int concatenated into the clause, so it matches rows written by any DAO
            // that shares this table.
            String where = NewsCommentColumns.DETAIL_ID + " = " + id;
            Cursor cursor = db.query("newscommentlib", NewsCommentColumns.projection, where, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                detailBean.setQid(cursor.getInt(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_ID)));
                // Only the id and praise count are copied; the rest of the entity keeps its
                // defaults.
                detailBean.setPraiseCount(cursor.getInt(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_GREAT)));
            } else {
                detailBean = null;
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            return detailBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean updatePraiseCount (int id, int count) {
        try {
            db = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(NewsCommentColumns.DETAIL_GREAT, count);
            String where = NewsCommentColumns.DETAIL_ID + " = " + id;
            // Returns false when no row has this id, because update then reports zero rows
            // changed; insert is what creates the row.
            long result = db.update("newscommentlib", values, where, null);
            db.close();
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
