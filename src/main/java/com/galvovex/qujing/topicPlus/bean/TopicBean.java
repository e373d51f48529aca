/*
 * Serializable draft of a topic discussion post: only discussID is public, most fields are
 * set-only, and only videoPics and videos can be read back.
 */
package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
    /**
     * Public and without accessors, so code reads and writes it directly; it is a String, like
     * topicID.
     */
    public String discussID;
    private String topicID;
    private String discussContent;
    private String uid;
    private String publishstatus;
    private String videoPics;
    private String videos;

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPublishstatus(String publishstatus) {
        this.publishstatus = publishstatus;
    }

    public String getVideoPics() {
        return videoPics;
    }

    public void setVideoPics(String videoPics) {
        this.videoPics = videoPics;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
