/*
 * Holds the praise, discussion and share counts of one item, plus the reader's own flags isPraise
 * and isCollect, parsed from JSON; missing keys read as 0.
 */
package com.galvovex.qujing.political.model;

import com.google.gson.Gson;
import java.io.Serializable;

public class PoliticalStatResponse implements Serializable {
    private int countPraise;
    private int countDiscuss;
    private int countShareClick;
    private int isPraise;
    private int isCollect;

    /**
     * Returns null for a null string or malformed JSON; the exception is printed, not rethrown.
     */
    public static PoliticalStatResponse PoliticalStatFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalStatResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
