/*
 * Creates and migrates the SQLite file used by the DAO classes beside it. onCreate builds all
 * eleven tables for a fresh file. onUpgrade walks an old schema forward one version at a time, and
 * each step bumps oldVersion so the next check fires in the same call. When no chain of steps
 * reaches the new version, it falls back to dropAllTables, which deletes every table and calls
 * onCreate again.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.gray.Logger2;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        // The database file is reader.db at schema version 21. Raising this number makes
        // SQLiteOpenHelper call onUpgrade, with the stored version as oldVersion, on the next
        // getWritableDatabase or getReadableDatabase.
        super(context, "reader.db", null, 21);
    }

    /**
     * Runs when the file has no schema yet, and again from dropAllTables. Every table created here
     * must also be dropped in dropAllTables; otherwise a reset leaves that table in place and its
     * plain CREATE TABLE fails.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Logger2.warn("DBHelper", "DBHelper执行了onCreate方法");
        String sql = "CREATE TABLE collectlib (_id integer primary key autoincrement," +
                "COLLECT_TITLE text," +
                "COLLECT_ABSTRACT text," +
                "COLLECT_ICON text," +
                "COLLECT_MIDDLE text," +
                "COLLECT_URL text," +
                "COLLECT_TIME timestamp," +
                "COLLECT_NEWSID integer," +
                "COLLECT_SHARE_URL text," +
                "COLLECT_ATTID integer," +
                "COLLECT_ACTIVE_TIME text," +
                "columnId text," +
                "COLLECT_DATATYPE text," +
                "COLLECT_EXTRADATA text)";
        db.execSQL(sql);

        String sqlAccess = "CREATE TABLE accessinfo (_id integer primary key autoincrement,"
                + "USERID text," + "ACCESS_TOKEN text," + "ACCESS_SECRET text,"
                + "ACCESS_TYPE integer)";
        db.execSQL(sqlAccess);

        // 栏目库
        sql = "CREATE TABLE columnlib (_id integer primary key autoincrement,"
                + "COLUMN_ID integer," + "COLUMN_NAME text," + "COLUMN_VERSION integer )";
        db.execSQL(sql);

        // 新闻库
        sql = "CREATE TABLE newslib (_id integer primary key autoincrement,"
                + "NEWS_ID integer," + "NEWS_COLUMN_ID integer," + "NEWS_TITLE text,"
                + "NEWS_ABSTRACT text," + "NEWS_URL text," + "NEWS_SAMLLPIC_PATH text,"
                + "NEWS_BIGPIC_PATH text," + "NEWS_PUB_TIME text," + "NEWS_COMMENT_COUNTER integer," + "NEWS_IS_READ integer," + "NEWS_VERSION integer)";
        db.execSQL(sql);

        // 新闻阅读表
        sql = "CREATE TABLE newsreadlib (_id integer primary key autoincrement,"
                + "NEWS_READ_ID integer," + "NEWS_READ_TIME timestamp)";
        db.execSQL(sql);

        // 自动完成表
        sql = "CREATE TABLE autocompletelib (_id integer primary key autoincrement,"
                + "AUTO_COMPLETE_TYPE integer,"
                + "AUTO_COMPLETE_TEXT text,"
                + "AUTO_COMPLETE_CREATE_TIME timestamp)";
        db.execSQL(sql);

        // 新闻栏目属性表
        sql = "CREATE TABLE newscolumnattlib (_id integer primary key autoincrement, "
                + "NEWS_SITEID integer, "
                + "NEWS_COLUMN_ATT_TYPE integer, "
                + "NEWS_COLUMN_ATT_VERSION integer )";
        db.execSQL(sql);

        // 新闻客户端模板表
        sql = "CREATE TABLE newsclienttemplatelib (_id integer primary key autoincrement, "
                + "NEWSTEMPLATE_APP_ID integer, "
                + "NEWSTEMPLATE_SITE_ID integer, "
                + "NEWSTEMPLATE_VERSION long )";
        db.execSQL(sql);

        sql = "CREATE TABLE newscommentlib (_id integer primary key autoincrement," +
                "NEWS_COMMENT_ID integer," +
                "NEWS_COMMENT_CONTENT text," +
                "NEWS_COMMENT_USERNAME text," +
                "NEWS_COMMENT_COMMENTTIME text," +
                "NEWS_COMMENT_GREAT integer," +
                "NEWS_COMMENT_ARTICLEID text," +
                "NEWS_COMMENT_ARTICLETITLE text," +
                "NEWS_COMMENT_ATTR text)";
        db.execSQL(sql);

        sql = "CREATE TABLE priselib (_id integer primary key autoincrement," +
                "PRISED_NEWSID integer)";
        db.execSQL(sql);

        // Only this statement uses IF NOT EXISTS, so it tolerates an existing recommendlib.
        sql = "CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement," +
                "REC_ID long, " +
                "REC_DATA text, " +
                "REC_TIME long)";
        db.execSQL(sql);
    }

    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS collectlib");
        db.execSQL("DROP TABLE IF EXISTS accessinfo");
        db.execSQL("DROP TABLE IF EXISTS columnlib");
        db.execSQL("DROP TABLE IF EXISTS newslib");
        db.execSQL("DROP TABLE IF EXISTS newsreadlib");
        db.execSQL("DROP TABLE IF EXISTS autocompletelib");
        db.execSQL("DROP TABLE IF EXISTS newscolumnattlib");
        db.execSQL("DROP TABLE IF EXISTS newsclienttemplatelib");
        db.execSQL("DROP TABLE IF EXISTS newscommentlib");
        db.execSQL("DROP TABLE IF EXISTS priselib");
        db.execSQL("DROP TABLE IF EXISTS recommendlib");
        // Rebuilds the current schema right away, so callers get empty tables in the latest
        // layout; all stored rows are lost.
        onCreate(db);
    }

    /**
     * 手机数据库变更，使用迭代的方式进行库的数据调整，如果存在特殊情况，可以再特殊处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 当版本低于17的时候，直接删除以前的表，按当前结构重新创建
        if (oldVersion < 17) {
            // 删除表
            dropAllTables(db);
            // dropAllTables has already built the version-21 schema. Returning skips the final
            // check, which would otherwise see oldVersion still below 17 and wipe everything a
            // second time.
            return;
        }

        // 当为17的时候，直接跳到18
        if (oldVersion == 17) {
            // 为收藏表添加 COLLECT_DATATYPE 和 COLLECT_EXTRADATA 字段
            db.execSQL("ALTER TABLE collectlib ADD COLUMN COLLECT_DATATYPE text");
            db.execSQL("ALTER TABLE collectlib ADD COLUMN COLLECT_EXTRADATA text");
            // Advancing oldVersion lets the following blocks run in the same call, so a version-17
            // database passes through 18, 19 and 20 to reach 21.
            oldVersion = 18;
        }

        // Uses a plain CREATE TABLE, so it expects a version-18 database not to have
        // newscommentlib yet.
        if (oldVersion == 18) {
            String sql = "CREATE TABLE newscommentlib (_id integer primary key autoincrement," +
                    "NEWS_COMMENT_ID integer," +
                    "NEWS_COMMENT_CONTENT text," +
                    "NEWS_COMMENT_USERNAME text," +
                    "NEWS_COMMENT_COMMENTTIME text," +
                    "NEWS_COMMENT_GREAT integer," +
                    "NEWS_COMMENT_ARTICLEID text," +
                    "NEWS_COMMENT_ARTICLETITLE text," +
                    "NEWS_COMMENT_ATTR text)";
            db.execSQL(sql);
            oldVersion = 19;
        }
        if (oldVersion == 19) {
            // Dropping first discards any existing praise rows before the table is recreated.
            db.execSQL("DROP TABLE IF EXISTS priselib");
            String sql = "CREATE TABLE priselib (_id integer primary key autoincrement," +
                    "PRISED_NEWSID integer)";
            db.execSQL(sql);
            oldVersion = 20;
        }
        if (oldVersion == 20) {
            // Same drop-then-create as for priselib, so cached recommend rows do not survive this
            // step.
            db.execSQL("DROP TABLE IF EXISTS recommendlib");
            String sql = "CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement," +
                    "REC_ID long, " +
                    "REC_DATA text, " +
                    "REC_TIME long)";
            db.execSQL(sql);
            oldVersion = 21;
        }
        // Reached when the chain stops short of newVersion. For example, if newVersion is raised
        // to 22 with no matching block, oldVersion ends at 21 and every table is wiped and
        // recreated.
        if (oldVersion != newVersion) {
            dropAllTables(db);
        }
    }
}
