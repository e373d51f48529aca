/*
 * Holds one category's id and name and turns a JSON array into a list of them, giving an empty
 * list when the text is null or fails to parse.
 */
package com.galvovex.qujing.miviLor.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class CategoryBean implements Serializable {
    public int id;
    public String name;

    public static ArrayList<CategoryBean> arrayListFromData(String str) {
        try {
            ArrayList<CategoryBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<CategoryBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<CategoryBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<CategoryBean>();
        }
    }
}
