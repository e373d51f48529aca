/*
 * Serializable holder of String fields only, with no parsing of its own; values are set through
 * setters and read through getters. Four fields, isComment, isVoteOption, fileID and
 * isUserSubscribe, have setters but no getter, so nothing in this class hands them back out.
 */
package com.galvovex.qujing.home.model;

import java.io.Serializable;

public class SplashBean implements Serializable {
    /**
     * Every field is a String, including aid, id and cid; a caller that needs a number must parse
     * it and handle null.
     */
    private String aid;
    private String ti;
    private String isComment;
    private String isVoteOption;
    private String fileID;
    private String id;
    private String liveMode;
    private String cid;
    private String ty;
    /**
     * json holds text as given; nothing here parses it.
     */
    private String json;
    private String link;
    private String inviteCode;
    private String isUserSubscribe;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    /**
     * Setter without a getter: the value is stored but can be read back only through reflection or
     * serialization.
     */
    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsVoteOption(String isVoteOption) {
        this.isVoteOption = isVoteOption;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(String liveMode) {
        this.liveMode = liveMode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsUserSubscribe(String isUserSubscribe) {
        this.isUserSubscribe = isUserSubscribe;
    }
}
