/*
 * Response model with a code, a message and a success flag, all public. Gson parses it in four
 * ways: from the whole string or from the text under a key, as one object or as a list. How each
 * method handles failure differs and is noted at each method.
 */
package com.galvovex.qujing.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    public String code;
    public String msg;
    public boolean success;

    /**
     * Has no exception handling, so malformed JSON throws to the caller.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception gives null. Because success is a primitive boolean, it is false when the key
     * is absent.
     */
    public static ValidateCodeResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a JSONException from the outer object or the key lookup is caught, and it returns null.
     * A Gson failure on the inner text still throws.
     */
    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same key lookup as above, but a JSONException returns a new empty list rather than
     * null.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
