/*
 * Parses a pay-comment response from JSON with Gson into a success flag and a list of ListBean
 * payment records. Each ListBean holds a title, face URL, nickname, amount, channel, status, time
 * and two ids. Static factories on both classes parse either the whole string or the value stored
 * under one key of an enclosing JSON object. For the keyed form, org.json opens the outer text
 * first and Gson parses the inner value. When the org.json step fails, the single-object lookups
 * return null and the array lookups return an empty list.
 */
package com.galvovex.qujing.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable lets instances go through Java object serialization. The nested ListBean implements
 * it too, because the list field is serialized along with the outer object.
 */
public class PayCommentBean implements Serializable {

    /**
     * Gson fills these fields by reflection, matching JSON keys to field names exactly. If a key
     * is absent, success stays false and list stays null.
     */
    private boolean success;
    private ArrayList<ListBean> list;

    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String json) {

        // The anonymous TypeToken subclass keeps the ArrayList<PayCommentBean> element type, which
        // a plain class literal would lose to erasure. Without it, Gson would build generic maps
        // instead of PayCommentBean elements.
        Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }

    public static PayCommentBean objectFromData(String json) {

        return new Gson().fromJson(json, PayCommentBean.class);
    }

    /**
     * Opens json with org.json, reads the value under key as a string and parses that text with
     * Gson, so the text must itself be a JSON object. Only JSONException is caught here, so a Gson
     * syntax error in the inner text still propagates to the caller.
     */
    public static PayCommentBean objectFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            return new Gson().fromJson(jsonObject.getString(key), PayCommentBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned when json is not valid JSON or has no entry for key.
        return null;
    }

    /**
     * Same keyed lookup, but for an array. On a JSONException it returns an empty list instead of
     * null, so callers can iterate the result without a null check.
     */
    public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One payment record. Its four factories mirror the outer class's factories, with ListBean as
     * the target type.
     */
    public static class ListBean implements Serializable {

        /**
         * Each field is filled only from a JSON key of the same name. Numeric fields whose key is
         * missing stay 0, and string fields stay null.
         */
        private String articalTitle;
        private String faceUrl;
        private String nickName;
        private int payAmount;
        private String payChannel;
        private int payStatus;
        private String payTime;
        private int uid;
        private int aid;

        public static ArrayList<ListBean> arrayListBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        public static ListBean objectFromData(String json) {

            return new Gson().fromJson(json, ListBean.class);
        }

        public static ListBean objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null is returned when json is not valid JSON or key is missing.
            return null;
        }

        public static ArrayList<ListBean> arrayListBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public void setArticalTitle(String articalTitle) {
            this.articalTitle = articalTitle;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }
    }
}
