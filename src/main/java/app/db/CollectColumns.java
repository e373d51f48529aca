/*
 * Column projection for the collectlib table that DBHelper creates.
 */
package app.db;

import android.provider.BaseColumns;

public class CollectColumns implements BaseColumns {
    /**
     * Holds all 14 columns, but columnId comes before COLLECT_ACTIVE_TIME here, unlike in the
     * create statement.
     */
    public static final String[] projection = new String[]{"_id", "COLLECT_TITLE", "COLLECT_ABSTRACT", "COLLECT_ICON", "COLLECT_MIDDLE", "COLLECT_URL", "COLLECT_TIME", "COLLECT_NEWSID", "COLLECT_SHARE_URL", "COLLECT_ATTID", "columnId", "COLLECT_ACTIVE_TIME", "COLLECT_DATATYPE", "COLLECT_EXTRADATA"};
}
