/*
 * Holds a page of topics as ListBean rows and a ConfigBean of three label strings, parsed from
 * JSON by objectFromData. ListBean has setters for interestCount and isFollow, so a row's follow
 * state and count can be changed in place after loading. Every other field stays as it was parsed.
 */
package com.galvovex.qujing.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class TopicListBean implements Serializable {
    private ArrayList<ListBean> list;
    private ConfigBean config;

    /**
     * A Gson exception is printed and null is returned. Otherwise list and config are null only
     * when their keys are missing.
     */
    public static TopicListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Only the three keys declared here are kept; Gson ignores any other key in the config JSON.
     */
    public static class ConfigBean implements Serializable {
        private String attention;
        private String participate;
        private String hasAttention;

        public String getAttention() {
            return attention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getHasAttention() {
            return hasAttention;
        }
    }

    /**
     * Int flags such as isFollow, isBigPic and isTop are kept exactly as received, and each is 0
     * when its key is missing.
     */
    public static class ListBean implements Serializable {
        private int interestCount;
        private int topicCount;
        private int isFollow;
        private String title;
        private String imgUrl;
        private int topicID;
        private int isBigPic;
        private int isTop;

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getIsTop() {
            return isTop;
        }
    }
}
