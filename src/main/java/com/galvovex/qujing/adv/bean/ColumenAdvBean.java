/*
 * Gson-mapped model of an ad column response: a message, a success flag and a list of ad entries.
 * The two static parsers turn JSON text into either the whole response or a bare array of entries;
 * parse errors are printed, then the response parser returns null and the array parser an empty
 * list. With a default Gson instance, JSON keys must match field names exactly, so renaming a
 * field leaves it unset without any error.
 */
package com.galvovex.qujing.adv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColumenAdvBean implements Serializable {

    private String msg;
    private Boolean success;
    private List<ListBean> list;


    /**
     * Returns null instead of throwing on malformed JSON, so callers must null-check the result
     * before reading msg, success or list.
     */
    public static ColumenAdvBean objectFromData(String json) {
        try {
            return new Gson().fromJson(json, ColumenAdvBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For a top-level JSON array of entries; malformed input gives an empty list, never an
     * exception.
     */
    public static List<ListBean> jsonDataList(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic type List<ListBean>, so Gson
            // builds ListBean objects rather than generic maps.
            Type listType = new TypeToken<List<ListBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Boxed, so it is null when the response has no success key; unboxing it directly would throw
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ad entry. Numeric fields are boxed Integers, so an absent key stays null instead of 0,
     * and start and end times stay raw strings that are not parsed here. No serialVersionUID is
     * declared, so changing the fields changes the computed one and breaks reading instances
     * serialized before the change.
     */
    public static class ListBean implements Serializable {

        private Integer advID;
        private String title;
        private String imgUrl;
        private Integer type;
        private Integer style;
        private Integer videoLoopPlayMode;
        private Integer pageTime;
        private Integer adArticleType;
        private Integer adTopicType;
        private Integer articleID;
        private Integer articleLinkID;
        private String adTopicIDs;
        private Integer adLinkType;
        private Integer sizeScale;
        private Integer isShowTitle;
        private String startTime;
        private String endTime;
        private Integer liveMode;
        private String adSubscript;

        /**
         * Public primitive with no accessor: Gson still fills it when the JSON has this key,
         * otherwise it stays 0.
         */
        public int displayLocation;//信息流广告展示位置

        private String contentUrl;//外链

        public Integer getAdArticleType() {
            return adArticleType;
        }

        public void setAdArticleType(Integer adArticleType) {
            this.adArticleType = adArticleType;
        }

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(Integer adLinkType) {
            this.adLinkType = adLinkType;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public void setAdSubscript(String adSubscript) {
            this.adSubscript = adSubscript;
        }

        public String getAdTopicIDs() {
            return adTopicIDs;
        }

        public void setAdTopicIDs(String adTopicIDs) {
            this.adTopicIDs = adTopicIDs;
        }

        public Integer getAdTopicType() {
            return adTopicType;
        }

        public void setAdTopicType(Integer adTopicType) {
            this.adTopicType = adTopicType;
        }

        public Integer getAdvID() {
            return advID;
        }

        public void setAdvID(Integer advID) {
            this.advID = advID;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public void setArticleLinkID(Integer articleLinkID) {
            this.articleLinkID = articleLinkID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Integer getIsShowTitle() {
            return isShowTitle;
        }

        public void setIsShowTitle(Integer isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        public Integer getLiveMode() {
            return liveMode;
        }

        public void setLiveMode(Integer liveMode) {
            this.liveMode = liveMode;
        }

        public Integer getPageTime() {
            return pageTime;
        }

        public void setPageTime(Integer pageTime) {
            this.pageTime = pageTime;
        }

        public Integer getSizeScale() {
            return sizeScale;
        }

        public void setSizeScale(Integer sizeScale) {
            this.sizeScale = sizeScale;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getVideoLoopPlayMode() {
            return videoLoopPlayMode;
        }

        public void setVideoLoopPlayMode(Integer videoLoopPlayMode) {
            this.videoLoopPlayMode = videoLoopPlayMode;
        }
    }
}
