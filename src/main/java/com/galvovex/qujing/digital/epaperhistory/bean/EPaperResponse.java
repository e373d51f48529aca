/*
 * Models the list of papers as parsed by Gson, and objectFromData returns null instead of throwing
 * when the JSON cannot be parsed.
 */
package com.galvovex.qujing.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {

    public long version;
    public List<Paper> papers;

    public static EPaperResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * One paper entry; the history screen uses id and code for each pager page and name for the
     * matching tab row.
     */
    public class Paper implements Serializable {

        public long id;
        public String code;
        public String name;
        public String poster;

        public String lastDate;

        public String posterLayoutID;
        public String posterLayoutName;
        public int closeShare;

    }
}
