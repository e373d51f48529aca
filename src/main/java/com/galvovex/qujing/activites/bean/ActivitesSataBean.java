/*
 * Gson target with no fields; objectFromData yields an empty instance for valid JSON and null when
 * parsing fails.
 */
package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class ActivitesSataBean implements Serializable {

    public static ActivitesSataBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesSataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
