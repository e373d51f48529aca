/*
 * Gson model for an ad entry, with static helpers that turn JSON text into one AdvBean or a list,
 * either from the whole string or from the value under a given key. The helpers handle failure
 * differently: the plain single-object parse swallows every exception and returns null, the keyed
 * ones catch only JSONException, and the plain list parse catches nothing.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvBean implements Serializable {
    /**
     * advBean id
     */
    public int advID;
    /** 标题 */
    public String title;
    /** 图片路径 */
    public String imgUrl;
    /** 广告的停留时间 */
    public int pageTime;
    public int isShowTitle;
    public int style;
    public int liveMode;
    public String sharePic;
    public String adSubscript;
    public int articleID;
    public int type;//广告的类型
    public String contentUrl; //url
    public String startTime;
    public String endTime;
    public int adOrder;
    public int adArticleType;
    public int adLinkType;
    public int articleLinkID;

    /**
     * Gson does not call this constructor when parsing; it sets fields directly, so parsed objects
     * keep zero or null for absent keys.
     */
    public AdvBean(int advID, String title, String imgUrl,int pageTime) {
        super();
        this.advID = advID;
        this.title = title;
        this.imgUrl = imgUrl;
        this.pageTime = pageTime;
    }


    public static List<AdvBean> arrayAdvBeanFromData(String json) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<AdvBean> type, which
        // erasure would otherwise drop.
        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();
        // A null or empty json string makes Gson return null rather than an empty list.
        return new Gson().fromJson(json, listType);
    }

    public static AdvBean objectFromData(String json) {
        AdvBean advBean = null;
        try {
            advBean = new Gson().fromJson(json, AdvBean.class);
        } catch (Exception e) {

        }
        return advBean;
    }

    /**
     * The value is looked up under key. A
     * JSONException yields null.
     */
    public static AdvBean objectFromData(String json, String key) {
        AdvBean advBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);

            // getString returns the nested value as JSON text, which Gson parses again; a missing
            // key throws JSONException, while a Gson syntax error is not caught.
            advBean = new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advBean;
    }

    /**
     * The array is looked up under key. Returns an empty list when the JSON lookup fails.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String json, String key) {
        List<AdvBean> advBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();
            // Gson's result replaces the fallback list, so a JSON null under the key still yields
            // null.
            advBeanList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advBeanList;
    }
}
