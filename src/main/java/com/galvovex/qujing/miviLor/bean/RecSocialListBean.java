/*
 * Holds one social entry as parsed by Gson, reusing the poster type from DynamicSocialListBean,
 * and turns a JSON array into a list of entries.
 */
package com.galvovex.qujing.miviLor.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class RecSocialListBean implements Serializable {
    public String createModuleName;
    public String title;
    public String circleAvatar;
    public String fileID;
    public String description;
    public String isFollow;
    public String status;
    /**
     * These int fields read as 0 when their keys are absent from the JSON.
     */
    public int showPosition;
    public int showTakephotoTime;
    public int showTakephotoPosition;
    public DynamicSocialListBean.userInfoBean userInfo;
    public int listStyle;
    public String imageUrl;
    public String ipAddress;
    public String ip;
    public String countHot;
    public String showType;

    /**
     * Malformed JSON is caught and logged and, like a null parse result, yields an empty list, so
     * callers never receive null.
     */
    public static ArrayList<RecSocialListBean> arrayListFromData(String str) {
        try {
            ArrayList<RecSocialListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecSocialListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<RecSocialListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<RecSocialListBean>();
        }
    }
}
