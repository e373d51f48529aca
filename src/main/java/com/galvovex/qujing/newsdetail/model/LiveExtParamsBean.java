/*
 * Gson mapping for a response carrying a success flag, a message, one stream record and a list of
 * stream records. objectFromData is the way in: Gson fills fields by reflection, so JSON keys must
 * match the field names exactly, and public or private access makes no difference to parsing. The
 * two nested static classes declare the same keys but are distinct types with different defaults
 * and different public fields, so data moves between them only by copying field by field. All
 * three types implement Serializable, and any field type added here must too, or Java
 * serialization of a populated outer bean fails.
 */
package com.galvovex.qujing.newsdetail.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class LiveExtParamsBean implements Serializable{


    /**
     * success : true
     * msg : ok
     */
    
    private boolean success;
    /**
     * Has no getter or setter, so callers read it directly; null when the key is absent.
     */
    public String msg;
    /**
     * Parsed as LiveStreamBean, whose rtmpUrl and playbackUrl default to null, unlike the list
     * items; null when the key is missing.
     */
    public LiveStreamBean liveStream;
    /**
     * Gson builds an ArrayList for this List field; a missing key leaves it null rather than
     * empty, so callers must check before iterating.
     */
    public List<LiveStreamArrayBean> liveStreamArray;

    /**
     * Malformed JSON or a value of the wrong type, for example the text abc where startTime needs
     * a number, raises inside Gson; it is printed and turned into null, so the caller sees a null
     * bean rather than an exception.
     */
    public static LiveExtParamsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the private field that Gson sets by reflection; false both when the response says
     * false and when the key is absent.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LiveStreamBean getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(LiveStreamBean liveStream) {
        this.liveStream = liveStream;
    }

    public List<LiveStreamArrayBean> getLiveStreamArray() {
        return liveStreamArray;
    }

    public void setLiveStreamArray(List<LiveStreamArrayBean> liveStreamArray) {
        this.liveStreamArray = liveStreamArray;
    }


    /**
     * Element type of liveStreamArray. Its rtmpUrl and playbackUrl start as empty strings, and
     * playStatus and liveLineImage are public, which is how it differs from LiveStreamBean despite
     * the same keys.
     */
    public static class LiveStreamArrayBean implements Serializable {
        /**
         * streamID :
         * title :
         * startTime : 1524014473287
         * pushUrl :
         * rtmpUrl :
         * hlsUrl :
         * converts :
         * defaultConvert :
         * playUid : 0
         * playUser :
         * applyUid : 0
         * applyUser :
         * applyAudit : 0
         * isStartLive : 0
         * liveLineSort : 0
         * liveLineID :
         * liveLineName :
         * liveLineImage :
         * isPlayBack : 0
         * playStatus : 0
         * showPbUrl : false
         * playbackUrl :
         */

        private String streamID;
        private String title;
        /**
         * A long because values like the sample 1524014473287 exceed the int maximum of
         * 2147483647; with an int field Gson would throw and objectFromData would return null.
         */
        private long startTime;
        private String pushUrl;
        /**
         * Gson creates items through the implicit no-arg constructor, so this initializer runs and
         * a missing rtmpUrl key leaves an empty string; an explicit JSON null still overwrites it
         * with null.
         */
        private String rtmpUrl = "";
        private String hlsUrl;
        private String converts;
        private String defaultConvert;
        /**
         * Numeric ids and flags default to 0 when the key is missing, so a missing key cannot be
         * told apart from a sent 0.
         */
        private int playUid;
        private String playUser;
        private int applyUid;
        private String applyUser;
        /**
         * applyAudit, isStartLive, liveLineSort, isPlayBack and playStatus are ints sampled as 0,
         * so the JSON must send numbers; a boolean true in any of them makes Gson throw and
         * objectFromData return null.
         */
        private int applyAudit;
        private int isStartLive;
        private int liveLineSort;
        private String liveLineID;
        private String liveLineName;
        /**
         * Public as well as behind accessors; direct assignment and setLiveLineImage have the same
         * effect since the setter only stores the value.
         */
        public String liveLineImage;
        private int isPlayBack;
        /**
         * Public here but private in LiveStreamBean, so code holding either type uses different
         * access for the same key.
         */
        public int playStatus;
        /**
         * Must arrive as a JSON boolean or a string; a number such as 1 fails parsing.
         */
        private boolean showPbUrl;
        /**
         * Same initializer rule as rtmpUrl: empty string when the key is absent, null only if the
         * JSON sends null.
         */
        private String playbackUrl = "";
        /**
         * Not in the sample key list above; missing keys leave false and 0 for these three fields.
         */
        private boolean disabled;
        private int isPhotoLive;
        private int liveLineStatus;

        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * May return the empty-string default rather than null, but an explicit JSON null is also
         * possible, so callers need both an emptiness and a null check.
         */
        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public String getConverts() {
            return converts;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        public int getPlayUid() {
            return playUid;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public String getPlayUser() {
            return playUser;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        public int getApplyUid() {
            return applyUid;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public int getApplyAudit() {
            return applyAudit;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        /**
         * Returns the raw int as sent; no mapping to boolean is done here, so callers compare
         * against the numbers themselves.
         */
        public int getIsStartLive() {
            return isStartLive;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public String getLiveLineID() {
            return liveLineID;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        public int getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public boolean isShowPbUrl() {
            return showPbUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        /**
         * Empty string when the key was missing, or null if the JSON sent null.
         */
        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public int getIsPhotoLive() {
            return isPhotoLive;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }
    }

    /**
     * Type of the single liveStream value. Same keys as LiveStreamArrayBean, but rtmpUrl and
     * playbackUrl have no initializer and stay null when absent, and a different set of fields is
     * public.
     */
    public static class LiveStreamBean implements Serializable {
        /**
         * streamID :
         * title :
         * startTime : 1524014473287
         * pushUrl :
         * rtmpUrl :
         * hlsUrl :
         * converts :
         * defaultConvert :
         * playUid : 0
         * playUser :
         * applyUid : 0
         * applyUser :
         * applyAudit : 0
         * isStartLive : 0
         * liveLineSort : 0
         * liveLineID :
         * liveLineName :
         * liveLineImage :
         * isPlayBack : 0
         * playStatus : 0
         * showPbUrl : false
         * playbackUrl :
         */

        private String streamID;
        private String title;
        /**
         * Long for the same range reason as in LiveStreamArrayBean.
         */
        private long startTime;
        private String pushUrl;
        /**
         * No empty-string default here, so callers that treat both stream types alike need a null
         * check.
         */
        private String rtmpUrl;
        private String hlsUrl;
        private String converts;
        private String defaultConvert;
        private int playUid;
        private String playUser;
        private int applyUid;
        private String applyUser;
        private int applyAudit;
        /**
         * isStartLive, isPlayBack, disabled and isPhotoLive are public here and readable without
         * getters; in LiveStreamArrayBean they are private.
         */
        public int isStartLive;
        private int liveLineSort;
        private String liveLineID;
        private String liveLineName;
        public String liveLineImage;
        public int isPlayBack;
        /**
         * Private here, unlike the public field of the same name in LiveStreamArrayBean, so only
         * getPlayStatus reads it.
         */
        private int playStatus;
        private boolean showPbUrl;
        /**
         * Null when missing, where the list item type yields an empty string.
         */
        private String playbackUrl;
        public boolean disabled;
        public int isPhotoLive;
        private int liveLineStatus;

        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * Can return null for a missing key, unlike the list item getter.
         */
        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public String getConverts() {
            return converts;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        public int getPlayUid() {
            return playUid;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public String getPlayUser() {
            return playUser;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        public int getApplyUid() {
            return applyUid;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public int getApplyAudit() {
            return applyAudit;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        public int getIsStartLive() {
            return isStartLive;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public String getLiveLineID() {
            return liveLineID;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        public int getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public boolean isShowPbUrl() {
            return showPbUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public int getIsPhotoLive() {
            return isPhotoLive;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }
    }
}
