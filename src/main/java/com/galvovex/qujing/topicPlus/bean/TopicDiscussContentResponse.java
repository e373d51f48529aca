/*
 * Holds a single discussion post parsed from JSON by objectFromData: ids, counters, author, time,
 * location, text and attachments. It mirrors a TopicDetailDiscussListResponse.ListEntity but
 * declares its own AttUrlsEntity and PicsEntity, so attachment objects from the two classes are
 * separate types and must be converted by hand.
 */
package com.galvovex.qujing.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class TopicDiscussContentResponse implements Serializable {
    private int discussID;
    private int praiseCount;
    private AttUrlsEntity attUrls;
    private String imgUrl;
    private String title;
    private int commentCount;
    private ConfigEntity config;
    private String faceUrl;
    private int uid;
    private String nickName;
    private String createTime;
    private String ipLocation;
    private String content;

    /**
     * A Gson exception is printed and null is returned, so the caller has to handle a null post.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDiscussContentResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getDiscussID() {
        return discussID;
    }

    /**
     * Only discussID and praiseCount can be changed after parsing.
     */
    public void setDiscussID(int discussID) {
        this.discussID = discussID;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public String getContent() {
        return content;
    }

    /**
     * Has no fields, so Gson builds an empty object and discards every key inside the config JSON.
     * getConfig is therefore non-null only when the key is present, and it carries no data either
     * way.
     */
    public static class ConfigEntity implements Serializable {
    }

    /**
     * Any of the three lists may be null when its key is absent. Each item holds only a URL.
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
