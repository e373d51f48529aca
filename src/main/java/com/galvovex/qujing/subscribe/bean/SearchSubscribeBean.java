/*
 * Parses with Gson a column search reply into public fields: success, message and the matching
 * columns, each with id, image, name, description, style and subscription state.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class SearchSubscribeBean implements Serializable {
    public boolean success;
    public ArrayList<SubColsBean> subCols;
    public String msg;

    /**
     * Returns null on malformed, null or empty input; subCols is null when the reply has no such
     * key.
     */
    public static SearchSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SearchSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SubColsBean implements Serializable {
        public int columnID;
        public String imgUrl;
        public String columnName;
        public String description;
        public boolean isSubscribed;
        public String columnStyle;
        public String isUserSubscribe;
        public String userID;

        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
