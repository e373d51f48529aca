/*
 * Holds the head of a topic's detail page, parsed from JSON by objectFromData: title, id, follow
 * flag, interest count, share image, description, cover and end time, plus a ConfigEntity of label
 * strings. interestCount is the only top-level field with a setter, so it is the only one that can
 * change after parsing. In ConfigEntity, topic, myTopic, myAttention, myParticipate and
 * participate have setters but no getters, so values written to them cannot be read back through
 * this class.
 */
package com.galvovex.qujing.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class TopicDetailMainInfoResponse implements Serializable {
    private String title;
    private int topicID;
    /**
     * Null when the JSON has no config key.
     */
    private ConfigEntity config;
    private int isFollow;
    private int interestCount;
    private String shareImg;
    private int isShowAllTopics;
    private String description;
    private String imgUrl;
    /**
     * Kept as the raw string from the JSON; nothing here parses or checks it.
     */
    private String endTime;

    /**
     * Same contract as the other response classes: a Gson exception is printed and null is
     * returned, so callers must check for null.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getTopicID() {
        return topicID;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getIsShowAllTopics() {
        return isShowAllTopics;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * A different type from TopicDetailDiscussListResponse.ConfigBean. It adds hintWord and
     * description and has no image size parameters, so the two cannot be swapped for each other.
     * Fields map to JSON keys by their exact names.
     */
    public static class ConfigEntity implements Serializable {
        private String talkAbout;
        private String hintWord;
        private String description;
        private String hasAttention;
        private String attention;
        private String govImage;
        private String govName;
        private String topic;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String participate;

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getHintWord() {
            return hintWord;
        }

        public String getDescription() {
            return description;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }
    }
}
