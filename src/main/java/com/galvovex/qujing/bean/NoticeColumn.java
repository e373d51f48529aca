/*
 * Holds a notice listing read from JSON by Gson: the column it belongs to and a list of items,
 * each with a title, tag, top flag, click count, publish time and picture field. objectFromData is
 * the only builder, and it returns null when parsing fails.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class NoticeColumn implements Serializable {
    private Column column;
    private ArrayList<ListBean> list;

    public static NoticeColumn objectFromData(String json) {
        try {
            return new Gson().fromJson(json, NoticeColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Column getColumn() {
        return column;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String tag;
        private String isTop;
        private int countClick;
        private String publishTime;
        private String pic1;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Kept as the raw server string; nothing here turns it into a boolean.
         */
        public String getIsTop() {
            return isTop;
        }

        public int getCountClick() {
            return countClick;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
