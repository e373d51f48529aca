/*
 * Gson-readable tag record with public fields, plus a helper that parses a JSON array of tags into
 * a list of these beans.
 */
package com.galvovex.qujing.classTag.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassTagBean implements Serializable {
    public int cid;
    public int id;
    public int labelID;
    public int tagParentID;
    public String tagName;
    public String tagPic;
    public String createTime;
    public boolean isSelect;
    public boolean isFollow;

    public static List<ClassTagBean> jsonDataArticleList(String json) {
        try {
            Type type = new TypeToken<List<ClassTagBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
