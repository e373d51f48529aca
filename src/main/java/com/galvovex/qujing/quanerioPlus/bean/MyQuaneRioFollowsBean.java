/*
 * Parses a list of followed entries from JSON. Each ListEntity carries the author's name,
 * description and face image, the entry's title, image and time range, and the isFollow flag and
 * aid as ints.
 */
package com.galvovex.qujing.quanerioPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class MyQuaneRioFollowsBean implements Serializable {
    private ArrayList<ListEntity> list;

    /**
     * Returns null for a null string or malformed JSON, after printing the exception. A reply
     * without list gives a bean whose getList() is null.
     */
    public static MyQuaneRioFollowsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyQuaneRioFollowsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Read-only: Gson fills the private fields, and beginTime and endTime stay as unparsed
     * strings.
     */
    public static class ListEntity implements Serializable {
        private String authorName;
        private String authorDesc;
        private String title;
        private String authorFace;
        private String imgUrl;
        private String beginTime;
        private String endTime;
        private int isFollow;
        private int aid;

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getAid() {
            return aid;
        }
    }
}
