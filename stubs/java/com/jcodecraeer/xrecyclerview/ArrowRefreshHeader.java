// Stand-in for com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (XRecyclerView library, not served by the registry):
// only its helper that tells how long ago a time was, in the words the list shows ("刚刚", "5分钟前", ...).
package com.jcodecraeer.xrecyclerview;

import java.util.Date;

public class ArrowRefreshHeader {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    public static String friendlyTime(Date time) {
        long ago = System.currentTimeMillis() - time.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < MONTH) {
            return ago / DAY + "天前";
        }
        if (ago < YEAR) {
            return ago / MONTH + "个月前";
        }
        return ago / YEAR + "年前";
    }
}
