/*
 * Gson parses a reply whose list key holds ListEntity objects; objectFromData is the entry point,
 * and getList hands out the parsed list itself. There are no SerializedName annotations, so each
 * JSON key must match a field name exactly, such as abstractStr or quanerioType, and renaming a
 * field stops that value from being read. Nothing else fills these objects apart from the setters
 * on ListEntity.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class QuaneRioListResponse implements Serializable {
    /**
     * Stays null when the parsed JSON has no list key.
     */
    private ArrayList<ListEntity> list;

    /**
     * Returns null after printing the stack trace when parsing throws, for example on malformed
     * JSON, so callers need a null check before calling getList.
     */
    public static QuaneRioListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QuaneRioListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller show in this object.
     */
    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One entry of the list. The fields from aid to interestCount have setters, so callers can
     * change them after parsing; the rest can only be read.
     */
    public static class ListEntity implements Serializable {
        /**
         * Int fields missing from the JSON keep 0, and String fields keep null.
         */
        private int aid;
        private String title;
        private String tag;
        private String imgUrl;
        private String beginTime;
        private String endTime;
        private int quanerioType;
        private int isFollow;
        private int interestCount;
        private String authorName;
        private String authorTitle;
        private int askCount;
        private String authorFace;
        private int publishStatus;
        private int authorID;
        private String sharePic;
        /**
         * Read from the JSON key abstractStr, since the field name is the key.
         */
        private String abstractStr;
        private int countDiscuss;
        private int discussClosed;
        private int countPraise;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getQuanerioType() {
            return quanerioType;
        }

        public void setQuanerioType(int quanerioType) {
            this.quanerioType = quanerioType;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public int getAskCount() {
            return askCount;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountPraise() {
            return countPraise;
        }
    }
}
