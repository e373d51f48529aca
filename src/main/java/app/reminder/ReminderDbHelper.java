/*
 * SQLite helper, shared as a lazily created singleton, that stores reminders in one table with
 * fileId, title, linkId and alarm columns. Inserts, deletes by file id and queries go through
 * getDatabase, which wraps getReadableDatabase and can insist on a writable handle. queryReminders
 * appends a caller-supplied clause to a fixed SELECT and maps each row to a ReminderBean by column
 * position. onCreate builds the current schema; onUpgrade adds linkId to tables that lack it.
 */
package app.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.common.reminder.ReminderBean;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述： 提醒功能数据库
 **/
public class ReminderDbHelper extends SQLiteOpenHelper {

    private static ReminderDbHelper instance;

    private final Context context;

    private static final String TABLE_NAME = "qjrb_remind_db";
    private SQLiteDatabase database;

    public ReminderDbHelper(Context context) {
        // The table name doubles as the database file name; version 502 is compared with the
        // stored version to decide whether onUpgrade runs.
        super(context, TABLE_NAME, null, 502);  //版本 502
        this.context = context;
    }

    /**
     * Uses the application context, so callers need not hold one.
     */
    public static synchronized ReminderDbHelper getInstance() {
        return getInstance(ReaderApplication.getInstace().getApplicationContext());
    }

    /**
     * Synchronized so only one instance is made; the context from the first call is kept and later
     * ones are ignored.
     */
    public static synchronized ReminderDbHelper getInstance(Context applicationContext) {

        if (instance == null) {
            instance  = new ReminderDbHelper(applicationContext);
        }

        return instance;
    }

    //新加数据操作  此处的数据操作不包含数据删除，但是新数据已经添加到数据库
    public ReminderBean insertReminder(final ReminderBean reminderBean){
        // The transaction is marked successful before endTransaction, so the single insert
        // commits.
        SQLiteDatabase  db = this.openDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("fileId", reminderBean.getFileID());
        values.put("title", reminderBean.getTitle());
        values.put("linkId", reminderBean.getLinkID());
        // The alarm column is declared varchar, so SQLite stores the long as text; queryReminders
        // reads it back with getLong, which converts it.
        values.put("alarm", reminderBean.getAlarm());
        //如果key存在则替换掉它  | insert or replace into
        db.insertWithOnConflict(TABLE_NAME, "creation", values, SQLiteDatabase.CONFLICT_REPLACE);
        db.setTransactionSuccessful();
        db.endTransaction();
        return reminderBean;
    }

    /**
     * Requires a writable database; returns true only when exactly one row was removed, so 0 or 2
     * matching rows give false.
     */
    public boolean deleteReminder(ReminderBean reminderBean){
        return getDatabase(true).delete(TABLE_NAME, "fileId = ?", new String[] {
                String.valueOf(reminderBean.getFileID())
        }) == 1;
    }

    public List<ReminderBean> queryAllReminders(){
        // The clause starts with a space because queryReminders appends it straight after the
        // table name; it skips rows with fileId 0 or a null title.
        return queryReminders(" WHERE fileId IS NOT 0 AND title IS NOT NULL");
    }


    // 不要求可写的数据库
    public SQLiteDatabase openDatabase() {
        return getDatabase(false);
    }

    public SQLiteDatabase getDatabase(boolean requireWritable) {
        try {
            // getReadableDatabase returns a writable handle when it can and a read-only one
            // otherwise.
            SQLiteDatabase database = getReadableDatabase();
            // A read-only handle is fine unless the caller asked for a writable one, in which case
            // this throws.
            if (!requireWritable || !database.isReadOnly()) {
                return database;
            } else {
                throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
            }
        } catch (IllegalStateException unused) {
            return database;
        }
    }

    //查询
    public List<ReminderBean> queryReminders(String sql) {
        List<ReminderBean> all_notes = new ArrayList<>();
        Cursor cursor = null;
        // sql is appended verbatim, so it must begin with a space and a valid clause; the SELECT
        // order fixes the cursor indexes 0 to 3 read below.
        String query = "SELECT fileId,title,linkId,alarm FROM " + TABLE_NAME + sql;
        try {
            cursor = this.openDatabase().rawQuery(query, null);
            // An empty result makes moveToFirst false, so the method returns an empty list, not
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ReminderBean reminder = new ReminderBean();
                    //存到指定集合的每一条数据
                    reminder.setFileId(cursor.getInt(0));
                    reminder.setTitle(cursor.getString(1));
                    reminder.setLinkID(cursor.getInt(2));
                    reminder.setAlarm(cursor.getLong(3));
                    all_notes.add(reminder);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.verbose("getNotes", "Query: Retrieval finished!");
        return all_notes;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.warn("ReminderDbHelper-onCreate","Database creation");
        // Runs only when the database file does not yet exist, and already includes linkId, so
        // onUpgrade's check finds it on new installs.
        String createTable = "create table qjrb_remind_db(fileId int,title varchar(100),linkId int,alarm varchar(100))";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.warn("ReminderDbHelper-onCreate","Database onUpgrade"+"oldV:"+oldVersion+"....... newV:"+newVersion);
        // An upgrade adds linkId only to tables created without that column.
        if (newVersion>oldVersion) {
            // LIMIT 0 returns no rows but still gives the column names, which is all the check
            // needs; getColumnIndex returns -1 for an absent column.
            Cursor columns = db.rawQuery("SELECT * FROM qjrb_remind_db LIMIT 0", null);
            boolean hasLinkId;
            try {
                hasLinkId = columns.getColumnIndex("linkId") != -1;
            } finally {
                columns.close();
            }
            if (!hasLinkId) {
                // DEFAULT 0 gives existing rows a linkId of 0.
                db.execSQL("ALTER TABLE qjrb_remind_db ADD COLUMN linkId INTEGER DEFAULT 0");
            }
        }
    }

}
