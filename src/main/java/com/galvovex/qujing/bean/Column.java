/*
 * Serializable description of one column, mostly public fields with getters and setters that read
 * or write them unchanged. A few accessors publish a field under a second name: getColumnId and
 * getColumnID both return columnId, getColumnType and setColumnType work on channelType, and
 * getColumnTopNum and getTopCount both return topCount. The private fields are reached only
 * through their accessors, and three of them have an accessor in one direction only.
 * NewColumn2ColumnBean is the route from a NewColumn and leaves the conversion to
 * ExchangeColumnBean. No method depends on another having run first.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Column implements Serializable {
    public int columnId;
    public String columnName;
    public String description;
    public String columnStyle;
    /**
     * Stored under this name but read and written through getColumnType and setColumnType; there
     * is no getChannelType.
     */
    public String channelType;
    /**
     * Returned by both getColumnTopNum and getTopCount, so either name gives the same number.
     */
    public int topCount;
    public String imgUrl;
    public int isHide;
    public int videoType;
    public int hasSubColumn;
    public String keyword;
    public String fullColumn;
    public String imgBigUrl;
    public String showColRead;
    public String showColPubTime;
    public int politicsType;
    public int accessType;
    public String allowUserGroupID;
    public String subscript;
    public boolean customBlankFragment;
    public int labelID;
    public String subscriptPic;
    public int hideContributeRead;
    public int hideContributeDiscuss;
    public int hideContributePraise;
    public String hideArticleSource;
    public String reporterID;
    public int parentID;
    public int tipOffType;
    public String importantPeNum;
    public String keyLeader;
    public int relationid;
    public String colRelType;
    public String colRelInitPosition;
    public int colSubRelID;
    public String colLifeBg;
    public String subColumnAlign;
    public int showCityPlace;
    public int topicDetailType;
    public String switchStyle;
    public boolean isForbidden;
    public String linkUrl;
    public boolean customFlagNotSeekPlayPosition;
    public int articleShowStyle;
    public String topColumnType;
    public String topColumnShowSign;
    public String articleTitleColor;
    public String bulRollStyle;
    /**
     * Other classes can reach the private fields below only through this class's accessors or by
     * code that writes fields directly, such as deserialization.
     */
    private String contributeStyle;
    private String columnImgUrl;
    private String fullNodeName;
    /**
     * Has a getter but no setter, so for a Column built with new it stays 0; articleSize is the
     * same.
     */
    private int noticeType;
    /**
     * Read through isChosencolumn and written through setChosenColumn; the two names differ in the
     * case of one letter.
     */
    private boolean chosenColumn;
    private int articleSize;
    /**
     * Write-only here: setMyTags stores the caller's list object itself, and no getter returns it.
     */
    private ArrayList<NewColumn.myTagsBean> myTags;

    /**
     * Static converter that hands the NewColumn straight to ExchangeColumnBean.exchangeNewColumn
     * and returns its result unchanged; the field mapping and any handling of a null argument
     * happen there.
     */
    public static Column NewColumn2ColumnBean(NewColumn column) {
        return ExchangeColumnBean.exchangeNewColumn(column);
    }

    public int getColumnId() {
        return columnId;
    }

    /**
     * Same value as getColumnId, so callers using the ID spelling read the same field.
     */
    public int getColumnID() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDescription() {
        return description;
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

    public String getColumnType() {
        return channelType;
    }

    public void setColumnType(String channelType) {
        this.channelType = channelType;
    }

    public int getColumnTopNum() {
        return topCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getHasSubColumn() {
        return hasSubColumn;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public String getShowColRead() {
        return showColRead;
    }

    public void setShowColRead(String showColRead) {
        this.showColRead = showColRead;
    }

    public String getShowColPubTime() {
        return showColPubTime;
    }

    public void setShowColPubTime(String showColPubTime) {
        this.showColPubTime = showColPubTime;
    }

    /**
     * Setter without a matching getter; readers use the public politicsType field directly.
     */
    public void setPoliticsType(int politicsType) {
        this.politicsType = politicsType;
    }

    public String getColRelType() {
        return colRelType;
    }

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public int getColSubRelID() {
        return colSubRelID;
    }

    public void setColSubRelID(int colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getArticleTitleColor() {
        return articleTitleColor;
    }

    public String getContributeStyle() {
        return contributeStyle;
    }

    public void setContributeStyle(String contributeStyle) {
        this.contributeStyle = contributeStyle;
    }

    public String getColumnImgUrl() {
        return columnImgUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public boolean isChosencolumn() {
        return chosenColumn;
    }

    public void setChosenColumn(boolean chosenColumn) {
        this.chosenColumn = chosenColumn;
    }

    public int getArticleSize() {
        return articleSize;
    }

    public void setMyTags(ArrayList<NewColumn.myTagsBean> myTags) {
        this.myTags = myTags;
    }
}
