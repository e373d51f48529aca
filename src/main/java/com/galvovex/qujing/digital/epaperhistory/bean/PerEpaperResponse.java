/*
 * Models a per-paper response carrying a message, a success flag, a version and a list of dated
 * entries, plus Gson-based parsers for single objects and lists. Each parser either takes the
 * whole string or first opens it with org.json and parses only the string stored under a given
 * key. The nested EpaperData class repeats the same four parsers for the date entries themselves.
 */
package com.galvovex.qujing.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    public String msg;
    public boolean success;
    public int version;
    public List<EpaperData> dates;

    /**
     * There is no try here, so malformed JSON makes Gson throw to the caller; the TypeToken
     * subclass keeps the generic list type that Gson needs.
     */
    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static PerEpaperResponse objectFromData(String str) {
        // Null, empty and the literal text "null" in any letter case return null before Gson is
        // reached.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The outer string must be a JSON object; the value under key is read as a string and parsed.
     * Only JSONException is caught, so a bad outer object or a missing key gives null, while a
     * Gson failure on the inner text still throws.
     */
    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the single-object variant, a JSONException here yields an empty list rather than
     * null.
     */
    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * One dated entry with a date string and an id; its parsers behave like the outer class's,
     * including null for null, empty or "null" input and an empty list on a JSONException.
     */
    public static class EpaperData implements Serializable {

        public String date;
        public int id;

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static EpaperData objectFromData(String str) {
            if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
                return null;
            }
            try {
                Gson gson = new Gson();
                return gson.fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EpaperData>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}
