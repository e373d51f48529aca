/*
 * One article entry (id, title, date, layout index, pic1, a version string and curl). It has four
 * Gson parsers: an object or a list from a whole string, or an object or a list from the value
 * under a key of a top-level JSON object.
 */
package com.galvovex.qujing.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

    public int id;
    public String title;
    public String date;
    public String layoutIndex;
    public String pic1;
    public String version;
    public String curl;

    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {

        // Unlike the other three parsers, this one catches nothing, so malformed JSON reaches the
        // caller.
        Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static EPaperPerResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperPerResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static EPaperPerResponse objectFromData(String str, String key) {

        try {
            // A missing key, or input that is not a JSON object, raises JSONException; it is
            // logged and becomes null here, while the list version below returns an empty list
            // instead.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
