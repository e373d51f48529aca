/*
 * Holds four int switches for a column, parsed from JSON; a missing key reads as 0.
 */
package com.galvovex.qujing.political.model;

import com.google.gson.Gson;
import java.io.Serializable;

public class PoliticalColumnsResponse implements Serializable {
    private int allowDiscuss;
    private int anonymous;
    private int agreement;
    private int search;

    /**
     * Returns null for a null string or for malformed JSON, after printing the exception, so check
     * the result before reading the switches.
     */
    public static PoliticalColumnsResponse politicalColumnsFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalColumnsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAgreement() {
        return agreement;
    }

    public int getSearch() {
        return search;
    }
}
