/*
 * Holds a vote's share data (description, image, title and link), parsed from JSON by Gson. Each
 * getter URL-decodes its field as UTF-8. A parse exception yields an empty list or a new object
 * with no fields set instead of propagating.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;

public class VoteShareParamBean implements Serializable {

    /**
     * No naming annotations are present, so Gson matches these field names directly to the JSON
     * keys. The getters treat each value as URL-encoded.
     */
    private String xky_des;
    private String xky_img;
    private String xky_ti;
    private String xky_url;

    /**
     * Returns whatever Gson produces for the whole string. Only an exception falls back to a new
     * ArrayList, so a null or empty input can still return null.
     */
    public static ArrayList<VoteShareParamBean> arrayListFromData(String str) {
        try {

            Type listType = new TypeToken<ArrayList<VoteShareParamBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e){
            e.printStackTrace();
            return  new ArrayList<>();
        }
    }

    public static VoteShareParamBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VoteShareParamBean.class);
        }catch (Exception e){
            e.printStackTrace();
            return  new VoteShareParamBean();
        }
    }

    /**
     * URLDecoder maps '+' to a space, so "a+b%20c" decodes to "a b c". UTF-8 is a charset every
     * Java platform supports, so the catch branch that returns the raw value does not run for that
     * reason.
     */
    public String getDes() {
        try {
            if (StringUtils.isEmpty(xky_des)){
                return  "";
            }
            return URLDecoder.decode(xky_des, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xky_des;
    }

    public String getPicUrl() {
        try {
            if (StringUtils.isEmpty(xky_img)){
                return  "";
            }
            return URLDecoder.decode(xky_img, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xky_img;
    }

    public String getShareUrl() {
        try {
            if (StringUtils.isEmpty(xky_url)){
                return  "";
            }
            return URLDecoder.decode(xky_url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xky_url;
    }

    public String getTitle() {
        try {
            if (StringUtils.isEmpty(xky_ti)){
                return  "";
            }
            return URLDecoder.decode(xky_ti, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xky_ti;
    }
}
