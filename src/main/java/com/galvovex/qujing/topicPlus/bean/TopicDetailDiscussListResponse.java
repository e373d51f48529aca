/*
 * Holds one page of a topic's discussion posts together with a block of config strings, parsed
 * from JSON by objectFromData. Each ListEntity is one post: its author, counters, text and review
 * state, plus an AttUrlsEntity whose three lists hold URL-only PicsEntity items.
 * ConfigBean.getPicConfigUrl appends one of two image parameter strings to a picture URL, choosing
 * by whether one picture or several are shown. Every class is Serializable, so a ListEntity can
 * travel in a Bundle; TopicDiscussDetailVerifyActivity reads one back under "discussBean".
 */
package com.galvovex.qujing.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailDiscussListResponse implements Serializable {
    /**
     * Gson leaves a field null when its key is absent from the JSON, so list and config can both
     * be null after a successful parse.
     */
    private ArrayList<ListEntity> list;
    private ConfigBean config;

    /**
     * Any exception from Gson, such as malformed JSON or a type mismatch, is printed and turned
     * into null, so every caller must null-check the result.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Gson matches fields to JSON keys by their exact names, since no key is renamed. An int key
     * that is missing stays 0 and a String key stays null. Only content, praiseCount, nickName,
     * faceUrl, uid and commentCount have setters, so those are the only fields that can be changed
     * after parsing.
     */
    public static class ListEntity implements Serializable {
        private String content;
        private int topicID;
        private int discussID;
        private String title;
        private AttUrlsEntity attUrls;
        private int praiseCount;
        private String imgUrl;
        private int aid;
        private String nickName;
        private int isTop;
        private String source;
        private String faceUrl;
        private int uid;
        private String createTime;
        private String ipLocation;
        private int commentCount;
        /**
         * TopicDiscussDetailVerifyActivity shows the 未通过 state and the reason when this is 2. Any
         * other value, including 0 from a missing key, shows 待审查.
         */
        private int discussStatus;
        private String reason;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getDiscussID() {
            return discussID;
        }

        public String getTitle() {
            return title;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAid() {
            return aid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getSource() {
            return source;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        /**
         * All three lists use PicsEntity, so a video and its cover are each just a URL holder, and
         * any list may be null. The verify screen reads pics first. It uses the first video only
         * when there are no pics, and the first videoPics entry as that video's cover.
         */
        public static class AttUrlsEntity implements Serializable {
            private ArrayList<PicsEntity> pics;
            private ArrayList<PicsEntity> videos;
            private ArrayList<PicsEntity> videoPics;

            public ArrayList<PicsEntity> getPics() {
                return pics;
            }

            public ArrayList<PicsEntity> getVideos() {
                return videos;
            }

            public ArrayList<PicsEntity> getVideoPics() {
                return videoPics;
            }

            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    public static class ConfigBean implements Serializable {
        /**
         * These snake_case names are the JSON keys themselves, and they are the only fields
         * getPicConfigUrl reads.
         */
        private String img_param_size_one;
        private String img_param_size_more;
        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String govImage;
        private String govName;

        /**
         * Plain concatenation with no separator added. For example, url "a.jpg" with single true
         * and img_param_size_one "P" returns "a.jpgP". A null config, a null url or a null chosen
         * parameter returns url unchanged, so a null url stays null.
         */
        public static String getPicConfigUrl(ConfigBean config, String url, boolean single) {
            if (config == null || url == null) {
                return url;
            }
            String param = single ? config.img_param_size_one : config.img_param_size_more;
            return param == null ? url : url + param;
        }

        public String getImg_param_size_one() {
            return img_param_size_one;
        }

        public String getImg_param_size_more() {
            return img_param_size_more;
        }

        public String getTopic() {
            return topic;
        }

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }
    }
}
