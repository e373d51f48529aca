/*
 * Gson model of an event group, made of an id and a name, parsed as a list.
 */
package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class ActivitesGroupBean implements Serializable {
    private String name;
    private int id;

    /**
     * Never returns null: bad JSON, null input and empty input all give a new empty list, so "[]"
     * and "" both give size 0.
     */
    public static ArrayList<ActivitesGroupBean> arrayListFromData(String str) {
        try {
            ArrayList<ActivitesGroupBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesGroupBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<ActivitesGroupBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<ActivitesGroupBean>();
        }
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
