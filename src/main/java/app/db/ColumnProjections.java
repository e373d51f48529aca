/*
 * Column-name constants and projection arrays for five DBHelper tables: columnlib, newslib,
 * newsreadlib, autocompletelib and newscolumnattlib. Each constant's value must equal the column
 * name in the matching CREATE TABLE statement, because NewsColumnAttDao passes these strings
 * straight into ContentValues and where clauses.
 */
package app.db;

import android.provider.BaseColumns;

public class ColumnProjections implements BaseColumns {
    public static final String COLUMN_ID = "COLUMN_ID";
    public static final String COLUMN_NAME = "COLUMN_NAME";
    public static final String COLUMN_VERSION = "COLUMN_VERSION";
    /**
     * _ID is inherited from BaseColumns as "_id", the autoincrement key each table declares. Every
     * array here starts with it, so index 0 is the row id.
     */
    public static final String[] columnLibColumns = new String[]{_ID, COLUMN_ID,
            COLUMN_NAME, COLUMN_VERSION};

    public static final String NEWS_ID = "NEWS_ID";
    public static final String NEWS_COLUMN_ID = "NEWS_COLUMN_ID";
    public static final String NEWS_TITLE = "NEWS_TITLE";
    public static final String NEWS_ABSTRACT = "NEWS_ABSTRACT";
    public static final String NEWS_URL = "NEWS_URL";
    public static final String NEWS_SAMLLPIC_PATH = "NEWS_SAMLLPIC_PATH";
    public static final String NEWS_BIGPIC_PATH = "NEWS_BIGPIC_PATH";
    public static final String NEWS_PUB_TIME = "NEWS_PUB_TIME";
    public static final String NEWS_COMMENT_COUNTER = "NEWS_COMMENT_COUNTER";
    public static final String NEWS_IS_READ = "NEWS_IS_READ";
    public static final String NEWS_VERSION = "NEWS_VERSION";
    /**
     * Order follows the newslib create statement, so a cursor over this projection has NEWS_ID at
     * index 1 and NEWS_VERSION at index 11.
     */
    public static final String[] newsColumns = new String[]{_ID, NEWS_ID,
            NEWS_COLUMN_ID, NEWS_TITLE, NEWS_ABSTRACT, NEWS_URL,
            NEWS_SAMLLPIC_PATH, NEWS_BIGPIC_PATH, NEWS_PUB_TIME,
            NEWS_COMMENT_COUNTER, NEWS_IS_READ, NEWS_VERSION};

    public static final String NEWS_READ_ID = "NEWS_READ_ID";
    public static final String NEWS_READ_TIME = "NEWS_READ_TIME";
    public static final String[] newsReadColumns = new String[]{_ID,
            NEWS_READ_ID, NEWS_READ_TIME};

    public static final String AUTO_COMPLETE_TYPE = "AUTO_COMPLETE_TYPE";
    public static final String AUTO_COMPLETE_TEXT = "AUTO_COMPLETE_TEXT";
    public static final String AUTO_COMPLETE_CREATE_TIME = "AUTO_COMPLETE_CREATE_TIME";
    public static final String[] autoCompleteColumns = new String[]{_ID,
            AUTO_COMPLETE_TYPE, AUTO_COMPLETE_TEXT, AUTO_COMPLETE_CREATE_TIME};

    // 新闻栏目属性表字段
    public static final String NEWS_COLUMN_ATT_TYPE = "NEWS_COLUMN_ATT_TYPE";
    public static final String NEWS_COLUMN_ATT_VERSION = "NEWS_COLUMN_ATT_VERSION";
    public static final String NEWS_SITEID = "NEWS_SITEID";
    /**
     * Order matters: NewsColumnAttDao.query reads the site id at index 1, the attribute type at 2
     * and the version at 3.
     */
    public static final String[] newsColumnAttColumns = new String[]{_ID,
            NEWS_SITEID, NEWS_COLUMN_ATT_TYPE, NEWS_COLUMN_ATT_VERSION};

}
