/*
 * Gson model of one blocked user holding only the blocked uid; the block-list adapter shows it as
 * the row text and passes it to the remove callback.
 */
package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class UserBlockListBean implements Serializable {
    private String blockUid;

    /**
     * Returns an empty list rather than null for bad, null or empty input.
     */
    public static ArrayList<UserBlockListBean> arrayListFromData(String str) {
        try {
            ArrayList<UserBlockListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<UserBlockListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<UserBlockListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<UserBlockListBean>();
        }
    }

    public String getBlockUid() {
        return blockUid;
    }
}
