/*
 * Parses the reader's own questions from JSON into a list of ListEntity records. Each record joins
 * the question (content, creation time, asker), the answer (content, time, answerer) and the event
 * it belongs to (quanerioID, title, top image, share picture). Every field is private and
 * read-only. Gson fills them by name, so renaming one breaks its mapping.
 */
package com.galvovex.qujing.quanerioPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class MyQuaneRioQuestionBean implements Serializable {
    private ArrayList<ListEntity> list;

    /**
     * Returns null for a null string or malformed JSON, after printing the exception; check the
     * result, and then getList(), for null.
     */
    public static MyQuaneRioQuestionBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyQuaneRioQuestionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One question row; missing keys leave its strings null and its counts, such as praiseCount,
     * at 0.
     */
    public static class ListEntity implements Serializable {
        private int askStatus;
        private String answerTime;
        private String answerContent;
        private String content;
        private String createTime;
        private String ipLocation;
        private int quanerioID;
        private String quanerioTopImg;
        private String quanerioTitle;
        private int qid;
        private String sharePic;
        /**
         * sid is a string while the other ids (qid, uid, quanerioID and orderID) are ints, so
         * compare it as text.
         */
        private String sid;
        private int uid;
        private int praiseCount;
        private int orderID;
        private String askFaceUrl;
        private String answerFaceUrl;
        private String answerName;
        private String askUserName;

        public int getAskStatus() {
            return askStatus;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public int getQuanerioID() {
            return quanerioID;
        }

        public String getQuanerioTopImg() {
            return quanerioTopImg;
        }

        public String getQuanerioTitle() {
            return quanerioTitle;
        }

        public int getQid() {
            return qid;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getOrderID() {
            return orderID;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAskUserName() {
            return askUserName;
        }
    }
}
