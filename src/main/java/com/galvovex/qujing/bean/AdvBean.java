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

    public AdvBean(int advID, String title, String imgUrl,int pageTime) {
        super();
        this.advID = advID;
        this.title = title;
        this.imgUrl = imgUrl;
        this.pageTime = pageTime;
    }


    /**
     * Parses a bare JSON array. Gson returns null for empty input and throws on malformed JSON.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str) {
        List<AdvBean> advBeanList;
        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();
        advBeanList = new Gson().fromJson(str, listType);
        return advBeanList;
    }

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static AdvBean objectFromData(String str) {
        AdvBean advBean = null;
        try {
            advBean = new Gson().fromJson(str, AdvBean.class);
        } catch (Exception e) {

        }
        return advBean;
    }

    /**
     * The value is looked up under the key s. A
     * JSONException yields null.
     */
    public static AdvBean objectFromData(String str, String s) {
        AdvBean commentObj = null;
        try {
            JSONObject jsonObject = new JSONObject(str);

            commentObj = new Gson().fromJson(jsonObject.getString(s), AdvBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentObj;
    }

    /**
     * Returns an empty list when the JSON lookup fails. isAudit is not used.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str, String isAudit) {
        List<AdvBean> advBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();
            // The key used is str itself.
            advBeanList = new Gson().fromJson(jsonObject.getString(str), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advBeanList;
    }
}
