/*
 * Holds an article's counters and flags, parsed from JSON with Gson: praise, discussion, share and
 * click counts; the isPraise, isCollect and closeShare ints; and a double progress value. After
 * parsing, only countPraise and isPraise can change, through their setters; every other field
 * stays as parsed.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class ArticalStatCountBean implements Serializable {
    private int countPraise;
    private int countDiscuss;
    private int isPraise;
    private int isCollect;
    private int closeShare;
    private int countShare;
    private int countClick;
    private double statProgress;

    /**
     * Returns null when str is null or cannot be parsed, for example when a non-numeric string
     * arrives where an int is expected. Keys absent from the JSON leave their fields at 0.
     */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getCloseShare() {
        return closeShare;
    }

    public int getCountShare() {
        return countShare;
    }

    public int getCountClick() {
        return countClick;
    }

    public double getStatProgress() {
        return statProgress;
    }
}
