/*
 * Parses with Gson into public fields: the success flag, a message, and a list of subscribed
 * columns, each with ids, image, name, description, subscription state and update time.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the columns the user subscribes to.
 */
public class MySubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public ArrayList<SublistBean> sublist;

    /**
     * Returns null on malformed, null or empty input; sublist is null when the key is absent.
     */
    public static MySubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MySubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SublistBean implements Serializable {
        public int flowID;
        public int columnID;
        public String imgUrl;
        public String columnName;
        public String description;
        public String isUserSubscribe;
        public boolean isSubscribed;
        public String userID;
        public String updateTime;
    }
}
