/*
 * Serializable member record with a Gson helper that turns a JSON array into a list of these
 * records.
 */
package com.galvovex.qujing.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MemberGroupBean implements Serializable {

    public String uid;


    public String nickName;


    public String avatar;
    public String recommendPic;



    public static ArrayList<MemberGroupBean> jsonDataArticleList(String jsonData) {
        try {
            // The TypeToken keeps the generic list type so Gson builds MemberGroupBean elements.
            Type type = new TypeToken<ArrayList<MemberGroupBean>>(){}.getType();
            return new Gson().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse exception is printed and ends here with an empty list.
        return new ArrayList<>();
    }
}
