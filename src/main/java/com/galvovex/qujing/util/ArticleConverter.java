package com.galvovex.qujing.util;

import com.galvovex.qujing.memberCenter.beans.MyComment;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Turns an article bean into the key-value map that the video player screens and the analytics
 * read: one entry per field, under the field's name ("fileID", "title", "publishtime", ...).
 * Numbers, text and flags keep their value; lists and nested beans are stored as their JSON text,
 * so the map stays serializable for a Bundle.
 */
public class ArticleConverter {

    private static final Gson GSON = new Gson();

    public static HashMap<String, Object> toMap(Object bean) {
        HashMap<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        // The walk goes from the bean's own class up to Object. The first name seen wins, so a
        // subclass field hides a superclass field of the same name.
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and compiler-made fields, such as an inner class's outer reference, are
                // not part of the data.
                if (Modifier.isStatic(modifiers) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    // Private fields can only be read after setAccessible.
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    // Null fields are left out, so a missing key means null.
                    if (value != null) {
                        // For example, an int fileID stays an Integer, while a List becomes its
                        // JSON text such as "[...]".
                        map.put(field.getName(), isPlain(value) ? value : GSON.toJson(value));
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // a field that cannot be read is left out
                }
            }
        }
        return map;
    }

    private static boolean isPlain(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character;
    }

    /**
     * The same entries, every value as text.
     */
    public static HashMap<String, String> toMap(MyComment.ListEntity entry) {
        HashMap<String, String> map = new HashMap<>();
        for (java.util.Map.Entry<String, Object> e : toMap((Object) entry).entrySet()) {
            // For example, Integer 5 becomes "5" and Boolean true becomes "true". The JSON text is
            // kept as it is.
            map.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return map;
    }

    public static HashMap<String, Object> toDataMap(Object bean) {
        return toMap(bean);
    }

    public static HashMap<String, Object> convert(Object bean) {
        return toMap(bean);
    }
}
