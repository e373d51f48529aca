/*
 * Parses the main information of one event from JSON into a single nested model. This covers its
 * title, image, time range and publish status, its author's identity, face and description, the
 * counts of interest and questions, and the reader's follow flag.
 */
package com.galvovex.qujing.quanerioPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class QuaneRioPlusMainInfoResponse implements Serializable {
    private ModelBean model;

    /**
     * Returns null for a null string or malformed JSON, after printing the exception. A reply
     * without a model key gives a response whose getModel() is null, so both levels need a check.
     */
    public static QuaneRioPlusMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QuaneRioPlusMainInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * A read-only view of the event. Int fields default to 0 and strings to null when absent, and
     * beginTime and endTime are left as the raw strings.
     */
    public static class ModelBean implements Serializable {
        private int publishStatus;
        private int aid;
        private String title;
        private int authorID;
        private String imgUrl;
        private int isFollow;
        private int interestCount;
        private String beginTime;
        private String authorFace;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private int askCount;
        private String endTime;

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public int getAskCount() {
            return askCount;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
