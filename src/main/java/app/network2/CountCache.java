/*
 * Process-wide cache of integer counts keyed by article ID, reached through a lazily created
 * singleton or its static shortcuts.
 */
package app.network2;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

public class CountCache {

    private static CountCache instance;

    private ArrayMap<String, Integer> counts;

    private CountCache() {
        this.counts = new ArrayMap<>();
    }

    public void put(String articleId, int count) {
        // Overwrites any earlier count stored for the same article ID.
        counts.put(articleId, count);
    }

    public Integer get(String articleId) {
        return counts.get(articleId);
    }

    public static CountCache getInstance() {
        if (instance == null) {
            instance = new CountCache();
        }

        return instance;
    }

    public static void putCount(String articleId, int count) {
        getInstance().put(articleId, count);
    }

    public static Integer getCount(String articleId) {
        return getInstance().get(articleId);
    }

    //数值大于100时先减去100，再判断是否落在有效区间内
    public static boolean isValidStatus(String articleId) {
        // Empty and uncached IDs are invalid. Otherwise 103 becomes 3 and passes the 1 to 7 range,
        // and 101 passes as 1. A plain 1 fails the 2 to 8 range, while 8 passes.
        if (TextUtils.isEmpty(articleId)) return false;

        Integer count = getCount(articleId);
        if (count == null) return false;

        if (count > 100) {
            count = count - 100;
            return count >= 1 && count < 8;
        }

        return count >= 2 && count < 9;
    }

}
