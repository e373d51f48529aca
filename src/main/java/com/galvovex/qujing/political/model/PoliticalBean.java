/*
 * Holds one page of question records parsed from JSON, with one PoliticalListchildBean per record
 * in list. Each record exposes its fields read-only through getters. Gson fills the private fields
 * directly, so values missing from the JSON stay at null or 0.
 */
package com.galvovex.qujing.political.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class PoliticalBean implements Serializable {
    private ArrayList<PoliticalListchildBean> list;

    /**
     * Returns null both for a null string and for malformed JSON, whose exception is printed and
     * swallowed. An object with no list key comes back with getList() null.
     */
    public static PoliticalBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<PoliticalListchildBean> getList() {
        return list;
    }

    /**
     * Gson matches JSON keys to field names, so renaming a field such as refuse_log silently stops
     * it being filled. The time fields stay the raw strings from the JSON, and currentStatus and
     * evaluation are plain ints with no mapping here.
     */
    public static class PoliticalListchildBean implements Serializable {
        private int fileID;
        private int currentStatus;
        private String createTime;
        private String refuse_log;
        private String acceptTime;
        private String answerTime;
        private int evaluation;
        private String evaluateTime;
        private String region;
        private String askTo;
        private String title;
        private String content;
        private String ipLocation;

        public int getFileID() {
            return fileID;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRefuse_log() {
            return refuse_log;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public String getRegion() {
            return region;
        }

        public String getAskTo() {
            return askTo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIpLocation() {
            return ipLocation;
        }
    }
}
