/*
 * Holds a column and channel listing plus close-app flags and text, built from JSON by a static
 * Gson parse.
 */
package com.galvovex.qujing.welcome.beans;

import com.galvovex.qujing.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import app.gray.Logger2;

public class ColumnsResponse implements Serializable {
    /**
     * Returns null when Gson throws, after logging the message, so callers must check the result.
     */
    public static ColumnsResponse objectFromData(String json) {
        ColumnsResponse theme = null;
        try {
            theme = new Gson().fromJson(json, ColumnsResponse.class);
        } catch (Exception e) {
            Logger2.info("log", "=====" + e.getMessage());
            e.printStackTrace();
        }
        return theme;
    }

    public NewColumn column;
    public ArrayList<NewColumn> columns;
    public ArrayList<ChannelBean> channel;
    public String closeApp;
    public String closeAppTitle;
    public String closeAppContent;
    public String serviceOrLocalData;

    /**
     * Channel entry; Gson fills its fields by name from each element of the channel array.
     */
    public class ChannelBean implements Serializable {
        public int cid;
        public String name;
        public int id;
        public int type;
    }
}
