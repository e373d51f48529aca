/*
 * Holds a list of untyped items and a notFind flag parsed from JSON. Static helpers parse one
 * object or a list, either directly or from the value under one key of an outer JSON object. The
 * direct helpers have no catch, while the keyed ones turn a JSONException into null or an empty
 * list.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaneRioFollowsListResponse implements Serializable {
    /**
     * No catch: malformed JSON throws to the caller, and null or empty input returns null.
     */
    public static List<QuaneRioFollowsListResponse> arrayQuaneRioFollowsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<QuaneRioFollowsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike objectFromData in the other beans, this has no catch, so bad JSON throws
     * JsonSyntaxException.
     */
    public static QuaneRioFollowsListResponse objectFromData(String str) {

        return new Gson().fromJson(str, QuaneRioFollowsListResponse.class);
    }

    /**
     * Declared with Object elements, so Gson fills it with generic values: JSON objects become
     * maps, arrays become lists and numbers become Double.
     */
    private ArrayList<Object> list;
    private boolean notFind;

    public ArrayList<Object> getList() {
        return list;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }
    /**
     * A missing key or invalid outer JSON returns null; Gson errors on the value are not caught.
     */
    public static QuaneRioFollowsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), QuaneRioFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*************************************
     * JSONARRAY转LIST
     **************************************/

    public static List<QuaneRioFollowsListResponse> arrayQuaneRioFollowsListResponseFromData(String str, String key) {

        // Returns an empty list on JSONException; Gson errors on the value still propagate.
        List<QuaneRioFollowsListResponse> messagesList = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<QuaneRioFollowsListResponse>>() {
            }.getType();
            messagesList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            messagesList = new ArrayList<>();
        }
        return messagesList;
    }


}
