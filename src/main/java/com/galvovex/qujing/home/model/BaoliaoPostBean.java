/*
 * Models a report submission. The fields marked with JsonFieldAnnotation are the report values,
 * and attachmentBean is an unannotated nested AttachmentBean holding pics, videos and videoPics
 * lists. The static helpers follow one pattern for both classes: either Gson parses a string
 * directly, or one key is first read out of an outer JSON object and its value is then parsed with
 * Gson. The helpers differ in which errors they catch, so bad input can give null, an empty list
 * or an exception.
 */
package com.galvovex.qujing.home.model;

import annotation.JsonFieldAnnotation;
import com.galvovex.qujing.core.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {

    @JsonFieldAnnotation
    public int classifyID;
    @JsonFieldAnnotation
    public String phone;
    @JsonFieldAnnotation
    public String sid;
    @JsonFieldAnnotation
    public String userID;
    @JsonFieldAnnotation
    public String reporterName;
    @JsonFieldAnnotation
    public String content;
    @JsonFieldAnnotation
    public String deviceID;
    @JsonFieldAnnotation
    public String userName;
    @JsonFieldAnnotation
    public String topic;

    @JsonFieldAnnotation
    public String source;

    @JsonFieldAnnotation
    public String attachment;
    @JsonFieldAnnotation
    public String reporterID;
    /**
     * Latitude and longitude default to 0.0 when never set or absent from the JSON.
     */
    @JsonFieldAnnotation
    public double locationLatitude;
    @JsonFieldAnnotation
    public double locationLongitude;
    @JsonFieldAnnotation
    public String locationAddress;
    @JsonFieldAnnotation
    public String sign;
    /**
     * Not marked with the annotation, unlike the fields above.
     */
    public AttachmentBean attachmentBean;

    /**
     * Nested Serializable holder of three string lists; Gson leaves a list null when its key is
     * missing.
     */
    public static class AttachmentBean implements Serializable{

        public List<String> pics;
        public List<String> videos;
        public List<String> videoPics;

        /**
         * No catch: malformed JSON throws Gson's JsonSyntaxException to the caller, and null or
         * empty input returns null.
         */
        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception, including bad JSON, becomes null.
         */
        public static AttachmentBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        /*************************************
         * JSONOBJECT转JAVABEAN
         **************************************/

        public static AttachmentBean objectFromData(String str, String key) {

            // The outer string must be a JSON object, and getString reads the value under key as
            // text. For {"data":{"pics":[]}} with key data, Gson receives {"pics":[]}. A missing
            // key or bad outer JSON throws JSONException and gives null, but a Gson error on the
            // inner text is not caught.
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /*************************************
         * JSONARRAY转LIST
         **************************************/

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            // Same two-step parse for a list: a JSONException gives an empty list, while a Gson
            // error on the inner text still propagates.
            List<AttachmentBean> messagesList = null;
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();
                messagesList = new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                messagesList = new ArrayList<>();
            }
            return messagesList;
        }


    }


    /**
     * Throws on malformed JSON, unlike objectFromData, which returns null.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception during parsing yields null.
     */
    public static BaoliaoPostBean objectFromData(String str) {
        new GsonBuilder().serializeNulls().create();
        try {
            return new Gson().fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prints only sid, content, userName, phone, userID, topic, deviceID, source and attachment;
     * location, classifyID, reporter and sign fields are left out.
     */
    @Override
    public String toString() {
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }

    /*************************************
     * JSONOBJECT转JAVABEAN
     **************************************/

    public static BaoliaoPostBean objectFromData(String str, String key) {

        // Same outer-object lookup as AttachmentBean.objectFromData(str, key), producing a
        // BaoliaoPostBean.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*************************************
     * JSONARRAY转LIST
     **************************************/

    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        // Returns an empty list when the outer JSON or the key lookup fails; Gson errors on the
        // value propagate.
        List<BaoliaoPostBean> messagesList = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();
            messagesList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            messagesList = new ArrayList<>();
        }
        return messagesList;
    }

}
