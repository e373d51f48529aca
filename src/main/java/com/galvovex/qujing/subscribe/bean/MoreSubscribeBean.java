/*
 * Parses with Gson the more-subscriptions reply, which carries columns in two ways. sortSubCols
 * groups them by category, each group being a heading column plus its own subCols, while subCols
 * lists columns without grouping. Both use the same SubColsBean shape.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class MoreSubscribeBean implements Serializable {
    private boolean success;
    private ArrayList<SortSubColsBean> sortSubCols;
    private ArrayList<SubColsBean> subCols;

    /**
     * Returns null on malformed, null or empty input; the exception is printed, not thrown.
     */
    public static MoreSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MoreSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public ArrayList<SubColsBean> getSubCols() {
        return subCols;
    }

    public static class SortSubColsBean implements Serializable {
        /**
         * The category itself is read as a SubColsBean, so it has a columnID, name and image like
         * any column.
         */
        private SubColsBean sortSubColum;
        private ArrayList<SubColsBean> subCols;

        public SubColsBean getSortSubColum() {
            return sortSubColum;
        }

        public ArrayList<SubColsBean> getSubCols() {
            return subCols;
        }
    }

    public static class SubColsBean implements Serializable {
        private int columnID;
        private boolean isSubscribed;
        private String imgUrl;
        private String columnName;
        private String description;
        private String columnStyle;
        private String isUserSubscribe;
        private String userID;
        /**
         * Read as an int from the key isHide, and 0 when that key is absent.
         */
        private int isHide;

        public int getColumnID() {
            return columnID;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        /**
         * The only mutator in this class; every other field keeps its parsed value.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getIsUserSubscribe() {
            return isUserSubscribe;
        }

        public String getUserID() {
            return userID;
        }

        public int getIsHide() {
            return isHide;
        }
    }
}
