/*
 * Parses a column's detail reply with Gson into a success flag and one SubcolumnBean. Gson fills
 * the private fields by matching JSON keys to field names, so renaming a field changes which key
 * it reads. Keys absent from the reply leave their field at null, 0 or false.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The head of a subscribed column's page: the column itself in subcolumn.
 */
public class DetailSubscribeBean implements Serializable {
    private boolean success;
    private SubcolumnBean subcolumn;

    /**
     * Returns null when the text is not valid JSON for this shape, and Gson also returns null for
     * null or empty input, so callers must check the result before calling isSuccess.
     */
    public static DetailSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, DetailSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    public static class SubcolumnBean implements Serializable {
        /**
         * showColRead and showColPubTime are public and read directly; the other fields are
         * reached through getters.
         */
        public String showColRead;
        public String showColPubTime;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String channelType;
        private String description;
        private String fullColumn;
        private String imgUrl;
        private String imgBigUrl;
        private String linkUrl;
        private String keyword;
        /**
         * Numeric fields fall back to 0 when the reply omits them, which callers cannot tell apart
         * from a real zero.
         */
        private int topCount;
        private int colSubCount;
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getDescription() {
            return description;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
