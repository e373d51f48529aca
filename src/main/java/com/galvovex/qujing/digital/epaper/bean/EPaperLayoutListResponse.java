/*
 * Models a list of layouts read from JSON with Gson. Each response has a date and layouts; each
 * LayoutsBean has an index, a name and a list of ListBean entries; each ListBean has an id, title,
 * date and layout index. Every level offers the same four static parsers: one object or one list,
 * read either from a whole JSON string or from the value under a key of a top-level JSON object.
 * They differ in how they react to bad input.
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

public class EPaperLayoutListResponse implements Serializable {

    public String date;
    public List<LayoutsBean> layouts;

    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // EPaperLayoutListResponse elements rather than maps. Nothing is caught here, so malformed
        // JSON throws to the caller.
        Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static EPaperLayoutListResponse objectFromData(String str) {

        // Any parse failure, malformed JSON included, comes back as null.
        try {
            return new Gson().fromJson(str, EPaperLayoutListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static EPaperLayoutListResponse objectFromData(String str, String key) {

        try {
            // The key's value is read back as JSON text and parsed a second time; for example, for
            // {"data":{"date":"x"}} with key "data", Gson receives {"date":"x"}. A missing key, or
            // input that is not a JSON object, raises JSONException and gives null. Gson's own
            // parse errors are not caught here and reach the caller.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException this returns a new empty list instead of null.
        return new ArrayList();
    }

    /**
     * One layout entry. Its parsers mirror the outer ones and follow the same failure rules.
     */
    public static class LayoutsBean implements Serializable {

        public String index;
        public String name;
        public List<EPaperLayoutListResponse.LayoutsBean.ListBean> list;

        public static List<EPaperLayoutListResponse.LayoutsBean> arrayLayoutsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse.LayoutsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static EPaperLayoutListResponse.LayoutsBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, EPaperLayoutListResponse.LayoutsBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EPaperLayoutListResponse.LayoutsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.LayoutsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<EPaperLayoutListResponse.LayoutsBean> arrayLayoutsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse.LayoutsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        /**
         * One article entry within a layout. Its parsers follow the same null and empty-list rules
         * as the two outer levels.
         */
        public static class ListBean implements Serializable {

            public int id;
            public String title;
            public String date;
            public String layoutIndex;

            public static List<EPaperLayoutListResponse.LayoutsBean.ListBean> arrayListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse.LayoutsBean.ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns null on any failure, like the other parsers that take no key.
             */
            public static EPaperLayoutListResponse.LayoutsBean.ListBean objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, EPaperLayoutListResponse.LayoutsBean.ListBean.class);
                } catch (Exception e) {
                    return null;
                }
            }

            public static EPaperLayoutListResponse.LayoutsBean.ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.LayoutsBean.ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<EPaperLayoutListResponse.LayoutsBean.ListBean> arrayListBeanFromData(String str, String key) {

                try {
                    // For {"list":[{"id":1}]} with key "list", the array text is parsed into a
                    // list holding one ListBean with id 1. A missing key gives an empty list.
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse.LayoutsBean.ListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }
        }
    }
}
