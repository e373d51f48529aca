/*
 * Models a layout response parsed by Gson: a date, a version number and a list of EpaperLayout
 * pages. Each page carries size strings, PDF and picture URLs, its articles as EPaperPerResponse
 * entries, and HotLayout entries that pair an article ID with a list of strings.
 */
package com.galvovex.qujing.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperLayoutResponse implements Serializable {

    public String date;
    public List<EpaperLayout> layouts;
    public long version;

    public static EPaperLayoutResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class EpaperLayout implements Serializable {

        public int id;
        public String name;
        public String width;
        public String height;
        public String pdfUrl;
        public String picUrl;
        public String layoutName;
        public String date;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;

    }

    public class HotLayout implements Serializable {

        public long articleID;
        public List<String> mapping;

    }
}
