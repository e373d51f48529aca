/*
 * Models a response that holds a code and a message, and objectFromData parses a JSON string into
 * it with Gson, returning null whenever parsing throws.
 */
package com.galvovex.qujing.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

    public String code;
    public String msg;


    public static ActivateEcardResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ActivateEcardResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


}
