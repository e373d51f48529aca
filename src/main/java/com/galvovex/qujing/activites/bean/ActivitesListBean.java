/*
 * Gson model of one row in an event list, carrying the event's id, list and event type, pictures,
 * title, tag, sign-up and event times, and sign-up status.
 */
package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class ActivitesListBean implements Serializable {
    private int fileID;
    private int activeListType;
    private String sharePic;
    private String activeType;
    private int bigPic;
    private String pic1;
    private String title;
    private String tag;
    private int activeIsEnter;
    private String enterStartTime;
    private String enterEndTime;
    private String activeStartTime;
    private String activeEndTime;
    /**
     * Spelled takepartStatus, so Gson reads the JSON key "takepartStatus" and not the detail
     * response's "takePartStatus".
     */
    private int takepartStatus;

    /**
     * Parses a JSON array into rows; the result is never null.
     */
    public static ArrayList<ActivitesListBean> arrayListFromData(String str) {
        try {
            ArrayList<ActivitesListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesListBean>>() {
            }.getType());
            // Gson returns null for null or empty input, and that becomes an empty list here, the
            // same as a parse failure.
            return list != null ? list : new ArrayList<ActivitesListBean>();
        } catch (Exception e) {
            // Malformed JSON or a type mismatch, such as text in an int field, is printed and
            // swallowed.
            e.printStackTrace();
            return new ArrayList<ActivitesListBean>();
        }
    }

    public int getFileID() {
        return fileID;
    }

    public int getActiveListType() {
        return activeListType;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getActiveType() {
        return activeType;
    }

    public int getBigPic() {
        return bigPic;
    }

    public String getPic1() {
        return pic1;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public int getActiveIsEnter() {
        return activeIsEnter;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public int getTakepartStatus() {
        return takepartStatus;
    }
}
