/*
 * JSON helpers that share one Gson instance. There are plain toJson, fromJson and serialize
 * wrappers, and list conversions that pass an explicit TypeToken type. escapeQuotes is a separate
 * character pass over raw JSON text.
 */
package com.galvovex.qujing.util;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class GsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    static Gson gson = new Gson();

    public static String escapeQuotes(String json) {
        // Replaces quotes inside string values with a right double quotation mark
        char[] charArray = json.toCharArray();
        int totalNum = charArray.length;
        boolean trans = false;
        for (int i = 0; i < totalNum; i++) {
            // A value starts at a colon followed by a quote, and the inner scan ends it at a quote
            // followed by ',' or '}'. Any other quote is replaced, so {"a":"x"y"} becomes
            // {"a":"x”y"}.
            if (charArray[i] == ':' && charArray[i + 1] == '"') {//开始
                i++;
                for (int j = i + 1; j < totalNum; j++) {
                    if (charArray[j] == '"') {//非结束位置
                        char nextOne = charArray[j + 1];
                        trans = nextOne != ',' && nextOne != '}';
                        if (trans) {
                            charArray[j] = '”';
                        } else {
                            if (nextOne == ',' || nextOne == '}') {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return new String(charArray);
    }

    public static String toJson(Object object) {
            return gson.toJson(object);
    }

    public static Object fromJson(String json, Class<?> cls) {
        return gson.fromJson(json, cls);
    }

    public static ArrayList fromJsonColumnList(String json) {
        // The anonymous TypeToken subclass keeps ArrayList<Column>, so elements are read as Column
        // rather than as generic maps.
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public static String toJsonColumnList(ArrayList list) {
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.toJson(list, type);
    }

    public static String toJsonSpecialList(List list) {
        Type type = new  TypeToken<List<NewsSpecialDataResponse.ListEntity>>(){}.getType();
        return gson.toJson(list, type);
    }

    public static final String serialize(Object obj) {
        return gson.toJson(obj);
    }
}
