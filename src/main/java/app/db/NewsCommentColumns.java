/*
 * Column names and projection for the newscommentlib table, which NewsCommentDao,
 * QuaneRioPlusQuestDao and TopicDiscussDao all share.
 */
package app.db;

import android.provider.BaseColumns;

public class NewsCommentColumns implements BaseColumns {
    public static final String DETAIL_ID = "NEWS_COMMENT_ID";
    public static final String DETAIL_CONTENT = "NEWS_COMMENT_CONTENT";
    public static final String DETAIL_USERNAME = "NEWS_COMMENT_USERNAME";
    public static final String DETAIL_COMMENTTIME = "NEWS_COMMENT_COMMENTTIME";
    public static final String DETAIL_GREAT = "NEWS_COMMENT_GREAT";
    public static final String DETAIL_ARTICLEID = "NEWS_COMMENT_ARTICLEID";
    public static final String DETAIL_ARTICLETITLE = "NEWS_COMMENT_ARTICLETITLE";
    public static final String DETAIL_ATTR = "NEWS_COMMENT_ATTR";

    /**
     * Lists all nine columns in create order. The DAOs read by name through getColumnIndexOrThrow,
     * so the order here does not affect them.
     */
    public static final String[] projection = new String[]{_ID, DETAIL_ID, DETAIL_CONTENT, DETAIL_USERNAME, DETAIL_COMMENTTIME, DETAIL_GREAT, DETAIL_ARTICLEID,
            DETAIL_ARTICLETITLE,DETAIL_ATTR};
}
