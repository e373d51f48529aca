/*
 * Parses a page of questions with their answers from JSON into a list of ListEntity rows. Unlike
 * the other beans here, a row is mutable through setters. A row can also be parsed on its own from
 * its own JSON through ListEntity.objectFromData. Gson fills the fields by name; the setters play
 * no part in parsing.
 */
package com.galvovex.qujing.quanerioPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class QuaneRioPlusQuestListResponse implements Serializable {
    private ArrayList<ListEntity> list;

    /**
     * Returns null for a null string or malformed JSON, after printing the exception. getList() is
     * null when the reply has no list key.
     */
    public static QuaneRioPlusQuestListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QuaneRioPlusQuestListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One question row. It holds the asker's name, face and text, the answer's text, name, face,
     * time and location, and the ids qid, uid, quanerioID and orderID.
     */
    public static class ListEntity implements Serializable {
        private int qid;
        private int praiseCount;
        private String askUserName;
        private String content;
        private String askFaceUrl;
        private int uid;
        private String answerContent;
        private String answerName;
        private String answerFaceUrl;
        private String createTime;
        private String ipLocation;
        private String answerTime;
        private String answerIpLocation;
        private String sid;
        private int askStatus;
        private int quanerioID;
        private int orderID;

        /**
         * Parses one row on its own from a single question's JSON. Like the list parser, it gives
         * null for a null string or malformed JSON.
         */
        public static ListEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public int getQid() {
            return qid;
        }

        /**
         * Setters change the row in place, so a list or adapter holding the same row sees the
         * change too. This class only updates the object in memory.
         */
        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * There is no range check: any int, including a negative one, is stored as given.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        /**
         * answerTime has no setter, so it keeps the parsed value.
         */
        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerIpLocation() {
            return answerIpLocation;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setQuanerioID(int quanerioID) {
            this.quanerioID = quanerioID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }
    }
}
