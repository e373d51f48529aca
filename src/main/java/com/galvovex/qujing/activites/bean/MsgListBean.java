package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of a message with title, time, content, type and status, all kept as strings.
 */
public class MsgListBean implements Serializable {
    private String title;
    private String time;
    private String content;
    private String msgType;
    private String msgStatus;

    /**
     * List form: null, empty or malformed input all give an empty list, never null.
     */
    public static ArrayList<MsgListBean> arrayListFromData(String str) {
        try {
            ArrayList<MsgListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<MsgListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<MsgListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<MsgListBean>();
        }
    }

    /**
     * The single-object form differs on failure: malformed JSON returns null, and null or empty
     * input also gives null, so callers check before use.
     */
    public static MsgListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MsgListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgStatus() {
        return msgStatus;
    }
}
