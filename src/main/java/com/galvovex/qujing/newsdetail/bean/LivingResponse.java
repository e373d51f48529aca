/*
 * Models a live-broadcast response: one main entry plus a list of entries, each able to carry
 * attachments, stream data and article info. objectFromData parses the whole tree with Gson,
 * matching JSON keys to field names. LiveStreamBean2LiveStream turns a
 * LiveExtParamsBean.LiveStreamBean into the LiveStream form that MainEntity holds, so stream data
 * from either source ends up in one type. All nested classes are static and Serializable, so a
 * single entry can be serialized without its enclosing response.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivingResponse implements Serializable {
    /**
     * Both fields stay null when their keys are missing from the JSON, so callers must check them
     * before iterating the list or reading main.
     */
    private List<MainEntity> list;
    private MainEntity main;

    /**
     * Gson errors, such as a malformed body or a non-numeric value for an int field, are caught,
     * printed and turned into null; a null str also yields null.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a new LiveStream field by field rather than sharing the bean, so later changes to the
     * bean do not reach the result; a null bean gives null. Most values come through getters,
     * while liveLineImage and disabled are read as public fields.
     */
    public static MainEntity.LiveStream LiveStreamBean2LiveStream(LiveExtParamsBean.LiveStreamBean bean) {
        if (bean == null) {
            return null;
        }
        MainEntity.LiveStream stream = new MainEntity.LiveStream();
        stream.streamID = bean.getStreamID();
        stream.title = bean.getTitle();
        stream.pushUrl = bean.getPushUrl();
        stream.rtmpUrl = bean.getRtmpUrl();
        stream.hlsUrl = bean.getHlsUrl();
        stream.playbackUrl = bean.getPlaybackUrl();
        stream.liveLineImage = bean.liveLineImage;
        stream.liveLineStatus = bean.getLiveLineStatus();
        stream.disabled = bean.disabled;
        return stream;
    }

    public List<MainEntity> getList() {
        return list;
    }

    public void setList(List<MainEntity> list) {
        this.list = list;
    }

    public MainEntity getMain() {
        return main;
    }

    /**
     * The same class serves for main and for each element of list, so which fields are filled
     * depends only on which keys that part of the JSON contains; absent ones stay 0, false or
     * null.
     */
    public static class MainEntity implements Serializable {
        public String faceUrl;
        public ArticleInfo articleInfo;
        public int liveJoinCountShow;
        public int liveDateStyle;
        /**
         * Gson fills this from a JSON array of objects whose element class bears the same name as
         * the field; it is null when the key is absent.
         */
        public ArrayList<liveStreamArray> liveStreamArray;
        public String topImgType;
        public String topImg169;
        public int reportType;
        public int liveOverReportType;
        public String topImg916;
        /**
         * This single-stream form is the type LiveStreamBean2LiveStream produces; it sits
         * alongside the per-line entries of liveStreamArray.
         */
        public LiveStream liveStream;
        private AttachmentsEntity attachments;
        private int fileID;
        private String content;
        private int userType;
        private String customizeLiveSource;
        private String userName;
        private String publishTime;
        /**
         * Every private field has a getter, and content, userType and userName also have setters,
         * so those three may differ from what was parsed.
         */
        private int liveStatus;

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public int getFileID() {
            return fileID;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getCustomizeLiveSource() {
            return customizeLiveSource;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        /**
         * Plain holder for one stream. disabled is false and liveLineStatus is 0 when the JSON
         * omits them, the same defaults a copy from a bean would carry if the bean held them.
         */
        public static class LiveStream implements Serializable {
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String streamID;
            public String title;
            public boolean disabled;
            public String pushUrl;
            public String liveLineImage;
            public int liveLineStatus;
        }

        /**
         * countClick is an int, so a value such as "abc" there fails the whole parse and
         * objectFromData returns null. praiseAmount is a String and keeps whatever text arrives.
         */
        public static class ArticleInfo implements Serializable {
            public int praiseStatus;
            public String praiseAmount;
            public int countClick;
            /**
             * Gson matches these two fields to JSON keys written with exactly the same characters;
             * renaming them breaks the mapping unless a SerializedName keeps the key.
             */
            public String 直播开始时间;
            public String 直播结束时间;
            public String liveLineStyle;
            public int realTimeRefresh;
            public String liveSetDisplayOrder;
            /**
             * With no SerializedName, this field is filled from a key spelled abstractX itself.
             */
            public String abstractX;
        }

        /**
         * One stream line. liveLineSort is copied from the JSON as a plain int, and nothing here
         * orders the lines by it, so any ordering is up to the code that reads the array.
         */
        public static class liveStreamArray implements Serializable {
            public int liveLineStatus;
            public String liveLineID;
            public int liveLineSort;
            public String liveLineName;
            public int playStatus;
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String converts;
            public String defaultConvert;
            public boolean disabled;
            public String liveLineImage;

            public int getLiveLineStatus() {
                return liveLineStatus;
            }

            public void setLiveLineStatus(int liveLineStatus) {
                this.liveLineStatus = liveLineStatus;
            }

            public String getLiveLineID() {
                return liveLineID;
            }

            public void setLiveLineID(String liveLineID) {
                this.liveLineID = liveLineID;
            }

            public int getLiveLineSort() {
                return liveLineSort;
            }

            public void setLiveLineSort(int liveLineSort) {
                this.liveLineSort = liveLineSort;
            }

            public String getLiveLineName() {
                return liveLineName;
            }

            public void setLiveLineName(String liveLineName) {
                this.liveLineName = liveLineName;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getRtmpUrl() {
                return rtmpUrl;
            }

            public void setRtmpUrl(String rtmpUrl) {
                this.rtmpUrl = rtmpUrl;
            }

            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public String getLiveLineImage() {
                return liveLineImage;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }
        }

        /**
         * Media attached to an entry, as separate lists of URL strings with no length check
         * between them; each list is null, not empty, when its key is missing.
         */
        public static class AttachmentsEntity implements Serializable {
            private ArrayList<String> pics;
            private ArrayList<String> picLinks;
            private ArrayList<String> videos;
            private ArrayList<String> videoPics;
            /**
             * These are boxed Integers, so a missing width or height stays null and can be told
             * apart from a real 0.
             */
            private Integer pic1width;
            private Integer pic1height;

            public ArrayList<String> getPics() {
                return pics;
            }

            public ArrayList<String> getPicLinks() {
                return picLinks;
            }

            public ArrayList<String> getVideos() {
                return videos;
            }

            public ArrayList<String> getVideoPics() {
                return videoPics;
            }

            public Integer getPic1width() {
                return pic1width;
            }

            public void setPic1width(Integer pic1width) {
                this.pic1width = pic1width;
            }

            public Integer getPic1height() {
                return pic1height;
            }

            public void setPic1height(Integer pic1height) {
                this.pic1height = pic1height;
            }
        }
    }
}
