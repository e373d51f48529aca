/*
 * Parses a minimal article reference from JSON with Gson: content URL, title, picture, file ID and
 * column ID.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class NewsSimpleDetail implements Serializable {
    public String contentUrl;
    public String title;
    public String pic1;
    public int fileID;
    public int columnID;

    /**
     * Returns null for a null str or when parsing fails; absent ids stay 0.
     */
    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
