/*
 * Holds one country entry (name, dialing code, a current-selection flag and a sort letter) and
 * turns JSON text into single entries or lists with Gson. The one-argument parsers read the whole
 * string. The two-argument ones first open the string as a JSON object and parse the text stored
 * under the given key. getIndex returns the sort letter, so code that works through IndexedItem
 * groups entries by that letter.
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

public class CountryCodeMobel implements IndexedItem, Serializable{

    private String country;
    private String code;
//    用于存放当前手机号码国家码Tag
    private boolean currentFlag = false;
    /**
     * CountryCodeChoiceActivity sets this to one upper-case letter A–Z or "#". It stays null until
     * set.
     */
    private String sortLetters;

    /**
     * The TypeToken keeps the element type, which erasure would otherwise lose. Malformed input is
     * not caught, so Gson's exception reaches the caller.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * A JSONException from the outer object or a missing key prints a stack trace and returns
     * null. Errors from Gson on the inner text are not caught.
     */
    public static CountryCodeMobel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same key lookup, but on a JSONException it returns a new empty list instead of
     * null.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
