/*
 * Converts between JSON text, string maps, Android Bundles and plain objects, each method standing
 * alone with no shared state. Parse and reflection errors are caught and printed rather than
 * thrown, and the result is an empty or partial list, map or Bundle. The map getters turn missing,
 * null or unusable entries into 0 or the empty string. parseJsonToList and getStringValue fit
 * together: the first stores a JSON null as the text "null", and the second reads that text back
 * as empty.
 */
package analytics;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.galvovex.qujing.util.StringUtils;

public class JsonUtils {
    /**
     * 解析json成list
     */
    public static ArrayList<HashMap<String, String>> parseJsonToList(String json) {
        // Returned only when parsing succeeds; every failure path returns a new empty list
        // instead, so a caller never receives a partly filled one.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        if (!StringUtils.isBlank(json)) {
            JSONArray jsonArr = null;
            try {
                jsonArr = new JSONArray(json);
                if (jsonArr.length() > 0) {
                    int jsonLen = jsonArr.length();
                    for (int i = 0; i < jsonLen; i++) {
                        Object object = jsonArr.get(i);
                        // Each element is re-parsed from its string form, so an element whose text
                        // is not a JSON object, such as 5, throws JSONException, which abandons
                        // the whole array and yields an empty list.
                        JSONObject jsonObj = new JSONObject(object.toString());
                        Iterator<?> iterator = jsonObj.keys();
                        HashMap<String, String> map = new HashMap<String, String>();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            // Values are flattened to strings: a nested object or array becomes
                            // its JSON text and a JSON null becomes "null", so {"a":1,"b":null}
                            // yields a→"1" and b→"null".
                            String value = jsonObj.get(key).toString();
                            map.put(key, value);
                        }
                        // Objects with no keys, such as {}, are dropped, so list positions need
                        // not match array positions.
                        if (map.size() > 0) {
                            list.add(map);
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * integer not null
     */
    public static int getIntValue(HashMap<String, ?> hashMap, String key) {
        // 0 is returned for a null map, an absent key, a null value or text that parseInt rejects;
        // "12" gives 12, while "12.5" and "abc" give 0.
        int value = 0;
        if (hashMap != null && hashMap.containsKey(key)) {
            try {
                if (hashMap.get(key) != null) {
                    value = Integer.parseInt(hashMap.get(key).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * String not null
     */
    public static String getStringValue(HashMap<String, ?> hashMap, String key) {
        String value = "";
        if (hashMap != null
                && hashMap.containsKey(key)
                && hashMap.get(key) != null) {
            value = hashMap.get(key).toString();
        }
        // Besides a null map, absent key or null value, the literal text "null" also maps to "",
        // which is how parseJsonToList stores JSON nulls.
        return !"null".equals(value) ? value : "";
    }

    /**
     * Json to Bundle
     */
    public static Bundle jsonToBundle(String jsonString) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {

                String key = iterator.next();
                // obj is not Java null here, because org.json returns JSONObject.NULL for a JSON
                // null, which the final branch handles.
                Object obj = jsonObject.get(key);
                if (obj instanceof String) {
                    // Numeric strings are stored as ints; a numeric string beyond int range is
                    // kept as a string.
                    if (StringUtils.isNumeric(obj.toString())) {
                        try {
                            bundle.putInt(key, Integer.parseInt(obj.toString()));
                        } catch (NumberFormatException e) {
                            bundle.putString(key, (String) obj);
                        }
                    } else
                        bundle.putString(key, (String) obj);
                } else if (obj instanceof Integer) {
                    // Each remaining branch uses the put method that matches the value's runtime
                    // class, so the number types keep their width.
                    bundle.putInt(key, (Integer) obj);
                } else if (obj instanceof Long) {
                    bundle.putLong(key, (Long) obj);
                } else if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Double) {
                    bundle.putDouble(key, (Double) obj);
                } else if (obj instanceof JSONObject) {
                    // Nested objects and arrays are stored as JSON text rather than nested
                    // Bundles, so a reader has to parse them again.
                    bundle.putString(key, obj.toString());
                } else if (obj instanceof JSONArray) {
                    bundle.putString(key, obj.toString());
                } else {
                    // Any other type is stored under its own key as its string form; a JSON null
                    // as a null string.
                    bundle.putString(key, obj == JSONObject.NULL ? null : obj.toString());

                }

            }
        } catch (JSONException e) {
            // The exception is printed and the Bundle built so far is returned, which is empty
            // when the text itself does not parse.
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Maps each declared field name to its value as a string; ArrayList values are written as JSON.
     */
    public static HashMap<String, String> objectToMap(Object obj) {
        if (obj == null)
            return null;
        HashMap<String, String> map = new HashMap<>();

        try {
            // getDeclaredFields lists only the fields of the object's own class, not inherited
            // ones, and includes static fields, so static values appear in the map as well.
            Field[] fields = obj.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                // Lets private fields be read; without it get throws IllegalAccessException and
                // the catch below leaves a truncated map.
                fields[i].setAccessible(true);
                if (fields[i].get(obj) != null) {
                    Object value = fields[i].get(obj);
                    // Only ArrayList is serialised with Gson; other collections, such as a
                    // LinkedList, go through toString.
                    if (value instanceof ArrayList) {
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(value);
                        map.put(fields[i].getName(), jsonString);
                    } else {
                        map.put(fields[i].getName(), value.toString());
                    }
                } else {
                    // A null field still gets its key, mapped to null, so containsKey is true even
                    // though the value is absent.
                    map.put(fields[i].getName(), null);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early, and the map keeps the fields read before it.
            e.printStackTrace();
        }
        return map;
    }
}
