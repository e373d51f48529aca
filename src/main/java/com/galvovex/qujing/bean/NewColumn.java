/*
 * Describes one column of the content tree as the server sends it, with JSON keys mapped
 * one-to-one onto fields that Gson fills by name. objectFromData builds an instance from a JSON
 * string, and the nested showPaperBean parser does the same for a list of ids. A few flags arrive
 * as strings and are read through boolean getters that treat only "1" as set. Fields absent from
 * the JSON keep their Java defaults, except colSubRelID, which starts as "0".
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class NewColumn implements Serializable {
    public String subscript;
    public int labelID;
    public String subscriptPic;
    public int columnID;
    public String columnName;
    public String description;
    public int hasSubColumn;
    public String columnStyle;
    public String linkUrl;
    public String channelType;
    public int topCount;
    public String imgUrl;
    public int isHide;
    public String keyword;
    public String fullColumn;
    public String version;
    public int accessType;
    public String allowUserGroupID;
    public String recommendedPic;
    public boolean customBlankFragment;
    public int videoType;
    public String imgBigUrl;
    public String imgUrlUncheck;
    public String showColRead;
    public String showColPubTime;
    public int politicsType;
    public int linkAppType;
    public String linkmpUserName;
    public String linkmpPath;
    public String linkappAndroidpkg;
    public int relationid;
    public String colRelType;
    public String colRelInitPosition;
    public String colNaviType;
    /** Read as a number by the Column converters; "0" when the server leaves it out. */
    public String colSubRelID = "0";
    public String colLifeBg;
    public int colSubType;
    public String liveAddress;
    public int defaultShow;
    public String homePoster;
    public String liveBackground;
    public String hideArticleSource;
    public int fixedPosition;
    public String leftSlideFixed;
    public int defaultSwitchPostion;
    public int columnShowStyle;
    public String switchStyle;
    public String contributeJumpType;
    public String contributeJumpValue;
    public int columnProperty;
    public int isShowRaw;
    public String subColumnAlign;
    public String reporterID;
    public String importantPeNum;
    public String keyLeader;
    public int showCityPlace;
    public int tipOffType;
    public int topicDetailType;
    /**
     * Built from the nested bean type as part of the same parse; null when the key is absent.
     */
    public ArrayList<showPaperBean> showPaper;
    public String politicalColumnType;
    public String politicalListType;
    public int parentID;
    public String bulShowMore;
    public String customColumnName;
    /**
     * The private fields below are reached only through accessors, but Gson still fills them by
     * name because it reads fields directly.
     */
    private String contributeStyle;
    private ArrayList<myTagsBean> myTags;
    private boolean columnUnfoldStyle;
    /**
     * String flags: "1" hides the matching count on contributions, and any other value, including
     * null, leaves it shown.
     */
    private String hideContributeRead;
    private String hideContributeDiscuss;
    private String hideContributePraise;

    /**
     * Uses a fresh Gson each call. On any exception, including malformed JSON, it prints the trace
     * and returns null, and a JSON null literal gives null too, so callers must null-check.
     */
    public static NewColumn objectFromData(String json) {
        try {
            return new Gson().fromJson(json, NewColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public String getColRelType() {
        return colRelType;
    }

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public String getColSubRelID() {
        return colSubRelID;
    }

    /**
     * Replaces the "0" default; a null passed here is stored as is.
     */
    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public String getContributeStyle() {
        return contributeStyle;
    }

    public void setContributeStyle(String contributeStyle) {
        this.contributeStyle = contributeStyle;
    }

    public ArrayList<myTagsBean> getMyTags() {
        return myTags;
    }

    public void setMyTags(ArrayList<myTagsBean> myTags) {
        this.myTags = myTags;
    }

    public boolean isColumnUnfoldStyle() {
        return columnUnfoldStyle;
    }

    /**
     * Uses "1".equals so a null field reads as false instead of throwing; values such as "true" or
     * "01" also read as false.
     */
    public boolean getIsHideContributeReadCount() {
        return "1".equals(hideContributeRead);
    }

    /**
     * Same exact-"1" rule, for the discuss count.
     */
    public boolean getIsHideContributeDisucssCount() {
        return "1".equals(hideContributeDiscuss);
    }

    /**
     * Same exact-"1" rule, for the praise count.
     */
    public boolean getIsHideContributePraiseCount() {
        return "1".equals(hideContributePraise);
    }

    /**
     * Tag attached to the column, filled by Gson as part of the enclosing column's JSON.
     */
    public static class myTagsBean implements Serializable {
        public String tagName;
        public int labelID;
        public int cid;
        public String tagPic;
        public int tagParentID;
        public String createTime;
    }

    /**
     * Wraps a single numeric id; ServiceBean's sub-column entries reuse this type.
     */
    public static class showPaperBean implements Serializable {
        public long id;

        /**
         * Parses a JSON array through a TypeToken so Gson keeps the element type. It never returns
         * null: a JSON null, an empty input or a parse error all give an empty list. Example:
         * [{"id":7}] gives one bean with id 7.
         */
        public static ArrayList<showPaperBean> arrayListFromData(String json) {
            try {
                ArrayList<showPaperBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<showPaperBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<showPaperBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<showPaperBean>();
            }
        }
    }
}
