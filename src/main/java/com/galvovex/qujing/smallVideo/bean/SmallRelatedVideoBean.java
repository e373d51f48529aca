/*
 * Holds one related-video article record, which Gson fills from JSON by matching field names.
 * arraySmallRelatedBeanFromData turns a JSON array into a list of these. Accessors cover only some
 * fields; the rest are read and written directly as public fields. The class implements
 * Serializable.
 */
package com.galvovex.qujing.smallVideo.bean;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SmallRelatedVideoBean implements Serializable {

    public String allowUserGroupID;
    public int specialSubArticlsDisplayRule;
    public int relOrder;
    public String publishTime;
    public String pic1;
    public String keyword;
    public int shareClosed;
    public String subscript;
    public int relId;
    public int discussClosed;
    public String columnName;
    public int tipOffType;
    public int articleType;
    public String source;
    public String editor;
    public int accessType;
    public String pic3;
    public String title;
    public String pic2;
    public int thumbsClosed;
    public int columnID;
    public String fullColumn;
    public int linkID;
    public String author;
    public String subscriptPic;
    public String relUrl;
    /**
     * Integer rather than int, so it stays null when the JSON omits it, while the int fields
     * default to 0.
     */
    public Integer countClick;

    public String fileID;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     * Fields that are missing from an element keep their Java defaults.
     */
    public static List<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String json) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SmallRelatedVideoBean objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Falls back to columnName when StringUtils.isEmpty reports fullColumn empty, so a record
     * carrying only columnName still yields a name.
     */
    public String getFullColumn() {
        if (StringUtils.isEmpty(fullColumn))
            return getColumnName();
        return fullColumn;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRelId() {
        return relId;
    }

    public int getRelOrder() {
        return relOrder;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setRelOrder(int relOrder) {
        this.relOrder = relOrder;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
