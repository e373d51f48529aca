/*
 * Holds a server reply to an action, read from JSON by Gson: a success flag, a message and the
 * updated praise count.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class EventResponse implements Serializable {
    private boolean success;
    private int countPraise;
    private String msg;

    /**
     * Returns null, not an empty object, when parsing throws, so callers must check before reading
     * fields.
     */
    public static EventResponse eventFromData(String json) {
        try {
            return new Gson().fromJson(json, EventResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public String getMsg() {
        return msg;
    }
}
