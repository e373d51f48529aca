/*
 * Serializable value holder with Gson helpers that read one instance or a list from JSON text and
 * write one back. The two-argument readers first pull one named value out of an outer object with
 * org.json, then pass that text to Gson. Each call builds its own Gson, so no parser state is
 * shared.
 */
package com.galvovex.qujing.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {

    public String duration;
    public int durationInt;
    public boolean isCurPlaying;
    public boolean isKill;
    public int flag;
    public HashMap<String, String> curNewsDetailInfo;

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type past erasure; without it Gson
        // would fill the list with maps instead of AudioDurationEvent items.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
        }.getType();

        // Nothing is caught here, so malformed JSON throws to the caller.
        return new Gson().fromJson(str, listType);
    }

    public static AudioDurationEvent objectFromData(String str) {

        try {
            // Any parse failure becomes null, so callers must check the result.
            return new Gson().fromJson(str, AudioDurationEvent.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String objectToString(AudioDurationEvent entity) {
        return new Gson().toJson(entity);
    }

    /**
     * Reads the value under key from the response and parses it. A missing key or malformed
     * outer JSON gives null. A malformed inner value is not caught and still throws.
     */
    public static AudioDurationEvent objectFromData(String response, String key) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            return new Gson().fromJson(jsonObject.getString(key), AudioDurationEvent.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String response, String key) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException: a missing key gives an empty list here, where
        // objectFromData(response, key) gives null.
        return new ArrayList<>();
    }
}
