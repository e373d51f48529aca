/*
 * Stores and looks up single comments in newscommentlib by comment id. Each call opens a database
 * from the helper built in the constructor and closes it before returning, so no connection is
 * held between calls.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.qujing.comment.bean.NewsComment.ListEntity;

public class NewsCommentDao {
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    private Context context;

    public NewsCommentDao(Context context) {
        this.db = null;
        this.dbHelper = null;
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }

    public boolean insert(ListEntity listEntity) {
        // Only the id, content, user name, time and praise count are written; the article id,
        // title and attribute columns stay null.
        db =dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NewsCommentColumns.DETAIL_ID, listEntity.getCommentID());
        values.put(NewsCommentColumns.DETAIL_CONTENT, listEntity.getContent());
        values.put(NewsCommentColumns.DETAIL_USERNAME, listEntity.getUserName());
        values.put(NewsCommentColumns.DETAIL_COMMENTTIME, listEntity.getCreateTime());
        values.put(NewsCommentColumns.DETAIL_GREAT, listEntity.getCountPraise());
        // A positive row id means the insert succeeded; -1 means it failed.
        long insert = db. insert("newscommentlib", null, values);
        db.close();
          return insert > 0;
    }

    public ListEntity queryById (int id) {
        db=dbHelper.getReadableDatabase();
        ListEntity detailBean = new ListEntity();
        // The table is shared with the question and discussion DAOs, so a row they stored under
        // the same id also matches here.
        String where = NewsCommentColumns.DETAIL_ID + " = " + id;
        Cursor cursor = db.query("newscommentlib", NewsCommentColumns.projection, where, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            detailBean.setCommentID(cursor.getInt(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_ID)));
            detailBean.setContent(cursor.getString(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_CONTENT)));
            detailBean.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_USERNAME)));
            detailBean.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_COMMENTTIME)));
            detailBean.setCountPraise(cursor.getInt(cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_GREAT)));
        } else {
            // Null when no row has this id; with several matches, only the first returned row is
            // read.
            detailBean = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return detailBean;

    }
}
