/*
 * Parses a JSON array of rank phases, each with start and end times as strings, a number and an
 * id.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class RankPhaseResponse implements Serializable {
    private String rankStartTime;
    private String rankEndTime;
    private int rankNum;
    private int rankID;

    public static ArrayList<RankPhaseResponse> arrayFromData(String str) {
        try {
            // The anonymous TypeToken keeps the element type, so Gson builds RankPhaseResponse
            // objects rather than maps.
            ArrayList<RankPhaseResponse> list = new Gson().fromJson(str, new TypeToken<ArrayList<RankPhaseResponse>>() {
            }.getType());
            // Never returns null: null or empty input and parse failures all give an empty list.
            return list != null ? list : new ArrayList<RankPhaseResponse>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<RankPhaseResponse>();
        }
    }

    public String getRankStartTime() {
        return rankStartTime;
    }

    public String getRankEndTime() {
        return rankEndTime;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getRankID() {
        return rankID;
    }
}
