package com.galvovex.qujing.util;

import java.util.HashMap;
import java.util.Map;

import app.gray.Logger2;

/**
 * Counts the reader's visits and actions per column on this device (the column statistics that
 * the screens report), keyed by column id.
 */
public class ColumnStatisticsManager {
    private static final ColumnStatisticsManager INSTANCE = new ColumnStatisticsManager();
    /**
     * A plain HashMap, written only inside the synchronized count.
     */
    private final Map<String, Float> counts = new HashMap<>();

    public static ColumnStatisticsManager getInstance() {
        return INSTANCE;
    }

    /** Adds weight to the column's count: a visit of a column, e.g. the e-paper screen. */
    public synchronized void count(String columnId, String parentColumnId, String columnName, String fullName, String articleId, float weight) {
        Float old = counts.get(columnId);
        // An unseen id starts at 0. A null columnId is a valid HashMap key, so all null ids share
        // one count.
        counts.put(columnId, (old == null ? 0f : old) + weight);
        Logger2.debug("ColumnStatistics", columnId + "/" + parentColumnId + " " + fullName + " " + articleId + " +" + weight);
    }

    /** One action of the given type (4: a praise) on an item of the column. */
    public void recordColumnStatistic(String columnId, String parentColumnId, String columnName, String itemId, String extra, int type) {
        // Every action weighs 1, and the column name is passed as both name and full name. The map
        // is guarded by count's lock.
        count(columnId, parentColumnId, columnName, columnName, itemId, 1f);
        Logger2.debug("ColumnStatistics", "action " + type + " on " + itemId + " " + extra);
    }
}
