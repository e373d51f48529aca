/*
 * Parses a reply with a success flag and a message. It has the same helper set as the other beans:
 * direct Gson parsing of a string, or reading one key from an outer JSON object first.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable {

    /**
     * Gson leaves this false when the key is absent.
     */
    public boolean success;
    public String msg;

    /**
     * No catch: malformed JSON throws to the caller.
     */
    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception becomes null, so null means either unparsable input or null or empty input.
     */
    public static BaoliaoResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /*************************************
     * JSONOBJECT转JAVABEAN
     **************************************/

    public static BaoliaoResponse objectFromData(String str, String key) {

        // A missing key or invalid outer JSON gives null through the JSONException catch, while
        // invalid inner JSON throws from Gson.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*************************************
     * JSONARRAY转LIST
     **************************************/

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        // The list variant returns an empty list instead of null on JSONException.
        List<BaoliaoResponse> messagesList = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();
            messagesList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            messagesList = new ArrayList<>();
        }
        return messagesList;
    }

}
