/*
 * Holds one reply record and parses a JSON array of such records into a list with Gson. The record
 * covers the submitted topic, content, category, submitter, reply text and status, audit state and
 * a nested group of media links. Both the record and its nested attachments class are
 * Serializable, so a whole record can travel inside a Bundle; BaoLiaoActivity reads one back with
 * getSerializable("data").
 */
package com.galvovex.qujing.baoliao.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The getters and setters are plain field accessors; Gson fills the private fields directly by
 * name, so JSON keys must match these field names.
 */
public class MySourceReplyListResponse implements Serializable {

    /**
     * Optional media block; it stays null when the JSON has no "attachments" object.
     */
    private AttachmentsBean attachments;
    /**
     * Public and primitive, so it can be read without the getter and stays 0 when the JSON omits
     * it.
     */
    public int auditType;//审核状态
    /**
     * Boxed fields such as this one stay null when their key is missing; primitive fields such as
     * shStatus stay 0 instead.
     */
    private Integer classifyID;
    private String classifyName;
    private String content;
    private String createTime;
    private Integer id;
    private String phone;
    private String replyAuth;
    private String replyContent;
    private Integer replyStatus;
    private String replyTime;
    private int shStatus;
    private String topic;
    private Integer uid;
    private String userName;


    // 把JSON格式的字符串转换成列表
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MySourceReplyListResponse objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();
        // Returns null for null input and throws JsonSyntaxException for malformed JSON, so
        // callers must handle both.
        return new Gson().fromJson(json, listType);
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    /**
     * Unboxes the Integer field to return an int.
     */
    public int getId() {
        return id;
    }

    /**
     * The int and Integer overloads of setId, setUid and setReplyStatus all write the same boxed
     * field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyAuth() {
        return replyAuth;
    }

    public void setReplyAuth(String replyAuth) {
        this.replyAuth = replyAuth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getShStatus() {
        return shStatus;
    }

    public void setShStatus(int shStatus) {
        this.shStatus = shStatus;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public Integer getClassifyID() {
        return classifyID;
    }

    public void setClassifyID(Integer classifyID) {
        this.classifyID = classifyID;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    /**
     * Unboxes the stored Integer, as getId and getReplyStatus also do.
     */
    public int getUid() {
        return uid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    /**
     * Serializable as well, because Java serialization of the outer record also writes this field.
     */
    public static class AttachmentsBean implements Serializable {

        /**
         * Each list keeps the order given in the JSON array; any list is null when its key is
         * absent.
         */
        private ArrayList<String> pics;
        private ArrayList<String> videoPics;
        private ArrayList<String> videos;

        public ArrayList<String> getPics() {
            return pics;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }
    }
}
