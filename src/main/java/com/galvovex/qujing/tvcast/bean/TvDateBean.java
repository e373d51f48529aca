/*
 * Serializable record of four strings: id, allDateStr, week and date.
 */
package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class TvDateBean implements Serializable {
    public String id;
    public String allDateStr;
    public String week;
    public String date;

    public TvDateBean() {
    }

    /**
     * The arguments come in the order allDateStr, date, week, id, not in the order the fields are
     * declared.
     */
    public TvDateBean(String allDateStr, String date, String week, String id) {
        this.allDateStr = allDateStr;
        this.date = date;
        this.week = week;
        this.id = id;
    }
}
