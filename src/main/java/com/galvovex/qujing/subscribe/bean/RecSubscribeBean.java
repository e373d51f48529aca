/*
 * Parses with Gson the recommended-columns reply: a list of RecSubColsBean columns plus the
 * recommendation's name, tag, display style number, success flag and message.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class RecSubscribeBean implements Serializable {
    private ArrayList<RecSubColsBean> recSubCols;
    private String recName;
    private String recTag;
    /**
     * Left at 0 when the reply omits subShowStyle.
     */
    private int subShowStyle;
    private boolean success;
    private String msg;

    /**
     * Returns null on malformed, null or empty input, after printing the stack trace.
     */
    public static RecSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, RecSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecTag() {
        return recTag;
    }

    public int getSubShowStyle() {
        return subShowStyle;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public static class RecSubColsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;
        /**
         * Two separate booleans come from two JSON keys, subscribed and isSubscribed.
         * isSubscribed() returns the first and isIsSubscribed() the second, so the two may
         * disagree.
         */
        private boolean subscribed;
        private String columnStyle;
        private boolean isSubscribed;
        private String description;
        private String isUserSubscribe;
        /**
         * userID and isUserSubscribe are kept as the raw strings from the reply.
         */
        private String userID;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public String getDescription() {
            return description;
        }

        public String getIsUserSubscribe() {
            return isUserSubscribe;
        }

        public String getUserID() {
            return userID;
        }
    }
}
