/*
 * Records and reads praise counts for topic discussions in the shared newscommentlib table, using
 * the comment-id column for the discussion id. Each method opens a database from the helper and
 * closes it before returning.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;

public class TopicDiscussDao {
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    private Context context;

    public  TopicDiscussDao(Context context) {
        this.db = null;
        this.dbHelper = null;
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }

    public boolean insertPraise(int discussID, int praiseCount) {
        db =dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NewsCommentColumns.DETAIL_ID, discussID);
        values.put(NewsCommentColumns.DETAIL_GREAT, praiseCount);
        // Always adds a new row, even if one already exists for this discussion; nothing here
        // updates an existing count.
        long insert = db. insert("newscommentlib", null, values);
        db.close();
        return insert > 0;
    }

    public int getPraiseCount(int discussID) {
        db = dbHelper.getReadableDatabase();
        // The response object only carries the row's values until the count is returned.
        TopicDiscussContentResponse topicDiscussRep = new TopicDiscussContentResponse();

        String where = NewsCommentColumns.DETAIL_ID + " = " + discussID;
        Cursor cursor = db.query("newscommentlib", NewsCommentColumns.projection, where, null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            topicDiscussRep.setDiscussID(cursor.getInt(
                    cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_ID)));
            topicDiscussRep.setPraiseCount(cursor.getInt(
                    cursor.getColumnIndexOrThrow(NewsCommentColumns.DETAIL_GREAT)));
        } else {
            topicDiscussRep = null;
        }

        if (cursor != null) {
            cursor.close();
        }
        db.close();

        // For example, a missing row gives 0, the same result as a stored count of 0. With
        // duplicate rows, the first row returned is the one read.
        return topicDiscussRep != null ? topicDiscussRep.getPraiseCount() : 0;
    }
}
