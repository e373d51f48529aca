/*
 * Response model holding a success flag, a message, a row number, a last file ID and a list of
 * entries, each tying a comment to an article and a user. objectFromData fills it from JSON with
 * Gson and returns null when parsing throws, so callers must check for null. The entry getters for
 * the two user-name fields replace a value that StringUtils.isNull flags with an empty string and
 * store it back.
 */
package com.galvovex.qujing.memberCenter.beans;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MyComment implements Serializable {

    /**
     * The fields are boxed types, so keys missing from the JSON stay null. Unboxing getSuccess()
     * in a condition throws NullPointerException when the key was absent.
     */
    private Integer lastFileID;
    private String msg;
    private Integer rowNumber;
    private Boolean success;
    private List<ListEntity> list;

    /**
     * Every Exception is caught, so malformed JSON or a type mismatch yields null instead of
     * throwing. Gson also returns null for a null input.
     */
    public static MyComment objectFromData(String str) {

        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getLastFileID() {
        return lastFileID;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public Boolean getSuccess() {
        return success;
    }


    public void setLastFileID(Integer lastFileID) {
        this.lastFileID = lastFileID;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * One entry of the list. Gson fills the public fields author, publishTime, countClick,
     * videoImgUrl and editor the same way as the private ones. Those five have no accessors and
     * are read directly.
     */
    public static class ListEntity implements Serializable {

        private Integer articleID;
        private Integer articleType;
        private Integer commentID;
        private String content;
        private String createTime;
        private String faceUrl;
        private Integer linkID;
        private String originalContent;
        private Integer source;
        private String topic;
        private Integer userID;
        private String userName;
        private String userName1;

        public String author;
        public String publishTime;
        public Integer countClick;
        public String videoImgUrl;
        public String editor;

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public Integer getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public Integer getLinkID() {
            return linkID;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public Integer getSource() {
            return source;
        }

        public String getTopic() {
            return topic;
        }

        public Integer getUserID() {
            return userID;
        }

        /**
         * This getter has a side effect: when StringUtils.isNull flags the field, it overwrites
         * the field with "". After that, every later read and serialization sees the empty string
         * rather than the original value.
         */
        public String getUserName() {
            if (StringUtils.isNull(userName))
                userName = "";
            return userName;
        }

        /**
         * Normalizes the same way as getUserName, for the second name field.
         */
        public String getUserName1() {
            if (StringUtils.isNull(userName1))
                userName1 = "";
            return userName1;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setLinkID(Integer linkID) {
            this.linkID = linkID;
        }

        public void setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserName1(String userName1) {
            this.userName1 = userName1;
        }
    }
}
