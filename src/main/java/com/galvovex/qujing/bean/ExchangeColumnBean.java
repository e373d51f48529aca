/*
 * Converts column records between several shapes: a string map, NewColumn, Column, a notice
 * wrapper, a related small-video item, a special-topic entity, an audio article and a recommended
 * sub-column entry. Every method is static, creates a fresh target, copies fields one by one and
 * returns it. No state is shared, so the converters can be called in any order. Most of them
 * translate the source's textual columnStyle label through the same chain of equality checks,
 * which either sets a numeric code such as "201" or keeps the label, and then fall back to the raw
 * source style when the target's style is still empty.
 */
package com.galvovex.qujing.bean;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.JsonUtils;

import java.util.HashMap;

/**
 * Besides the static converters, the class declares public column fields. The converters read only
 * their parameters and write only the objects they create, so they never touch these instance
 * fields.
 */
public class ExchangeColumnBean {

    public int columnID;
    public String columnName;
    public String description;
    public String imgUrl;
    public String linkUrl;
    public String channelType;
    public int topCount;
    public boolean showcolumn;
    public boolean isClicked;
    public int isHide;
    public boolean isChosenColumn;
    public String columnStyle;

    /**
     * Builds a NewColumn from a flat string map, reading most keys through JsonUtils. columnName
     * is the one value taken with a plain HashMap get, so a missing key gives null. The map itself
     * must be non-null, because every read dereferences it.
     */
    public static NewColumn exchangeHashMapNewColumn(HashMap<String, String> column) {

        NewColumn mNewColumn = new NewColumn();
        // columnID, topCount and hasSubColumn are the only values read as ints. Everything else
        // stays text, including the id in colSubRelID.
        mNewColumn.columnID = JsonUtils.getIntValue(column, "columnID");
        mNewColumn.setColumnName(column.get("columnName"));
        mNewColumn.setDescription(JsonUtils.getStringValue(column, "description"));
        mNewColumn.imgBigUrl = JsonUtils.getStringValue(column, "imgBigUrl");
        mNewColumn.hideArticleSource = JsonUtils.getStringValue(column, "hideArticleSource");
        mNewColumn.colSubRelID = JsonUtils.getStringValue(column, "colSubRelID");
        mNewColumn.colLifeBg = JsonUtils.getStringValue(column, "colLifeBg");
        mNewColumn.colSubRelID = JsonUtils.getStringValue(column, "colSubRelID");
        // Each check compares the whole label, so at most one of them fires. For example, "读报"
        // sets "102", "专题库" shares "201" with "新闻", and labels such as "生活" or "视频" are stored as
        // their own text.
        if ("新闻".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("201");
        }
        if ("读报".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("102");
        }
        if ("报料".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("109");
        }
        if ("服务".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("103");
        }
        if ("专题库".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("201");
        }
        if ("生活".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("本地");
        }
        if ("视频".equals(JsonUtils.getStringValue(column, "columnStyle"))) {
            mNewColumn.setColumnStyle("视频");
        }
        mNewColumn.setLinkUrl(JsonUtils.getStringValue(column, "linkUrl"));
        mNewColumn.setTopCount(JsonUtils.getIntValue(column, "topCount"));
        mNewColumn.hasSubColumn = JsonUtils.getIntValue(column, "hasSubColumn");
        mNewColumn.keyword = JsonUtils.getStringValue(column, "keyword");
        mNewColumn.showColRead = JsonUtils.getStringValue(column, "showColRead");
        mNewColumn.showColPubTime = JsonUtils.getStringValue(column, "showColPubTime");
        mNewColumn.subColumnAlign = JsonUtils.getStringValue(column, "subColumnAlign");
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mNewColumn.columnStyle)) {
            // Example: an unlisted label "X" matches no check above, so if the target style is
            // still empty it receives "X" unchanged.
            mNewColumn.columnStyle = JsonUtils.getStringValue(column, "columnStyle");
        }

        return mNewColumn;
    }

    /**
     * 栏目交换
     */
    public static Column exchangeNewColumn(NewColumn column) {
        // Unlike the other label-aware converters, this one does not run the full label table. It
        // copies the source style as it is, and only "专题库" is rewritten further down.
        Column mColumn = new Column();
        mColumn.setContributeStyle(column.getContributeStyle());
        mColumn.accessType = column.accessType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        mColumn.reporterID = column.reporterID;
        mColumn.subscript = column.subscript;
        mColumn.labelID = column.labelID;

        mColumn.subscriptPic = column.subscriptPic;

        mColumn.importantPeNum = column.importantPeNum;
        mColumn.keyLeader = column.keyLeader;
        mColumn.relationid = column.relationid;
        mColumn.colRelType = column.getColRelType();
        mColumn.colRelInitPosition = column.getColRelInitPosition();
        // The NewColumn id field is spelled columnID and the Column one columnId. Both hold the
        // same integer id.
        mColumn.columnId = column.columnID;
        mColumn.setColumnName(column.columnName);
        mColumn.setDescription(column.description);
        mColumn.imgBigUrl = column.imgBigUrl;
        // A null, blank or non-numeric colSubRelID becomes 0; a numeric string such as "12" is
        // parsed.
        mColumn.colSubRelID = StringUtils.isNumeric(column.getColSubRelID()) ? Integer.valueOf(column.getColSubRelID()) : 0;
        mColumn.colLifeBg = column.colLifeBg;
        mColumn.colSubRelID = StringUtils.isNumeric(column.getColSubRelID()) ? Integer.valueOf(column.getColSubRelID()) : 0;
        mColumn.subColumnAlign = column.subColumnAlign;
        mColumn.showCityPlace = column.showCityPlace;
        mColumn.showColRead = column.showColRead + "";
        mColumn.showColPubTime = column.showColPubTime + "";
        mColumn.hideArticleSource = column.hideArticleSource;
        mColumn.accessType = column.accessType;
        mColumn.tipOffType = column.tipOffType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        mColumn.topicDetailType = column.topicDetailType;
        mColumn.setColumnStyle(column.columnStyle);

        try{

            mColumn.switchStyle=column.switchStyle;
        }catch (Exception e){
            e.printStackTrace();
        }

        // This rewrite must come after the plain setColumnStyle copy above. In the other order,
        // that copy would replace "201" with the label again.
        if ("专题库".equals(column.columnStyle)) {
            mColumn.setColumnStyle("201");
        }
        mColumn.setLinkUrl(column.linkUrl);
        mColumn.setTopCount(column.topCount);
        mColumn.setColumnImgUrl(column.imgUrl);
        // A nonzero isHide marks the Column as forbidden. For example, 1 gives true and 0 gives
        // false.
        mColumn.isForbidden = column.isHide != 0 ? true : false;
        mColumn.hasSubColumn = column.hasSubColumn;
        mColumn.setFullNodeName(column.fullColumn);
        mColumn.keyword = column.keyword;
        mColumn.showColRead = column.showColRead;
        mColumn.showColPubTime = column.showColPubTime;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mColumn.columnStyle)) {
            // Because the style was copied from the same source earlier, this fallback only
            // changes the result when the earlier setter left the field empty.
            mColumn.columnStyle = column.getColumnStyle();
        }
        // The three boolean hide flags become ints: true maps to 1 and false maps to 0.
        mColumn.hideContributeRead = column.getIsHideContributeReadCount() ? 1 : 0;
        mColumn.hideContributeDiscuss = column.getIsHideContributeDisucssCount() ? 1 : 0;
        mColumn.hideContributePraise = column.getIsHideContributePraiseCount() ? 1 : 0;
        mColumn.hideArticleSource = column.hideArticleSource;
        return mColumn;
    }

    /**
     * Builds a NewColumn from a Column, the opposite direction of the converter above. Numeric
     * fields become text, and the Column's style label goes through the full label table,
     * including "视频".
     */
    public static NewColumn exchangeNewsColumn(Column column) {
        NewColumn mNewColumn = new NewColumn();
        mNewColumn.columnID = column.columnId;
        mNewColumn.setContributeStyle(column.getContributeStyle());
        mNewColumn.subscript = column.subscript;

        mNewColumn.subscriptPic = column.subscriptPic;
        mNewColumn.setColumnName(column.columnName);
        mNewColumn.setDescription(column.description);
        mNewColumn.imgBigUrl = column.imgBigUrl;
        mNewColumn.showCityPlace = column.showCityPlace;
        mNewColumn.tipOffType = column.tipOffType;
        mNewColumn.colLifeBg = column.colLifeBg;
        // The sub-relation id is turned into text by concatenation, so 12 becomes "12". That is
        // the form the Column-bound converters parse back through their numeric check.
        mNewColumn.colSubRelID = "" + column.getColSubRelID();
        if ("新闻".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("201");
        }
        if ("读报".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("102");
        }
        if ("报料".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("109");
        }
        if ("服务".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("103");
        }
        if ("专题库".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("201");
        }
        if ("生活".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("本地");
        }
        if ("视频".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("视频");
        }
        mNewColumn.setLinkUrl(column.linkUrl);
        mNewColumn.setTopCount(column.topCount);
        mNewColumn.setImgUrl(column.imgUrl);
        mNewColumn.isHide = column.isHide != 0 ? 0 : 1;
        mNewColumn.hasSubColumn = column.hasSubColumn;
        // The full path goes into NewColumn through setFullColumn, while the Column-bound
        // converters pass it to setFullNodeName.
        mNewColumn.setFullColumn(column.fullColumn);
        mNewColumn.keyword = column.keyword;
        // Concatenating with an empty string turns a null value into the text "null" rather than
        // leaving it null.
        mNewColumn.showColRead = "" + column.showColRead;
        mNewColumn.showColPubTime = "" + column.showColPubTime;
        mNewColumn.hideArticleSource = column.hideArticleSource;
        mNewColumn.accessType = column.accessType;
        mNewColumn.allowUserGroupID = column.allowUserGroupID;
        mNewColumn.labelID = column.labelID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mNewColumn.columnStyle)) {
            mNewColumn.columnStyle = column.getColumnStyle();
        }

        return mNewColumn;
    }

    /**
     * Builds a Column from the column nested in a NoticeColumn. getColumn() is called again for
     * each field, so it must return a non-null object or the first read throws a
     * NullPointerException.
     */
    public static Column exchangeNoticeColumn(NoticeColumn column) {
        Column mColumn = new Column();
        mColumn.subscript = column.getColumn().subscript;

        mColumn.subscriptPic = column.getColumn().subscriptPic;
        mColumn.columnId = column.getColumn().getColumnID();
        mColumn.setColumnName(column.getColumn().getColumnName());
        mColumn.setDescription(column.getColumn().getDescription());
        mColumn.imgBigUrl = column.getColumn().getImgBigUrl();
        // Only a blank value becomes 0 here. Any other text goes straight to Integer.valueOf,
        // which throws NumberFormatException for input such as "abc"; "34" becomes 34.
        mColumn.colSubRelID = StringUtils.isBlank(column.getColumn().colSubRelID) ? 0 : Integer.valueOf(column.getColumn().colSubRelID);
        mColumn.colLifeBg = column.getColumn().colLifeBg;
        // This label list ends at "本地". A source style of "视频" matches nothing and is copied
        // unchanged by the fallback at the end, as long as the target style is still empty.
        if ("新闻".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("201");
        }
        if ("读报".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("102");
        }
        if ("报料".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("109");
        }
        if ("服务".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("103");
        }
        if ("专题库".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("201");
        }
        if ("生活".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(column.getColumn().getColumnStyle())) {
            mColumn.setColumnStyle("本地");
        }
        mColumn.setLinkUrl(column.getColumn().getLinkUrl());
        mColumn.setTopCount(column.getColumn().getTopCount());
        mColumn.setColumnImgUrl(column.getColumn().getImgUrl());
        // Same rule as the other Column converters: any nonzero isHide makes the column forbidden.
        mColumn.isForbidden = column.getColumn().getIsHide() != 0 ? true : false;
        mColumn.hasSubColumn = column.getColumn().getHasSubColumn();
        mColumn.setFullNodeName(column.getColumn().getFullColumn());
        mColumn.keyword = column.getColumn().getKeyword();
        mColumn.showColRead = column.getColumn().getShowColRead();
        mColumn.showColPubTime = column.getColumn().getShowColPubTime();
        mColumn.hideArticleSource = column.getColumn().hideArticleSource;
        mColumn.accessType = column.getColumn().accessType;
        mColumn.allowUserGroupID = column.getColumn().allowUserGroupID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mColumn.columnStyle)) {
            mColumn.columnStyle = column.getColumn().getColumnStyle();
        }

        return mColumn;
    }

    /**
     * Builds a minimal Column from a related small-video item. pic1 serves as both the big image
     * and the column image, and relUrl becomes the link. No style, description, sub-relation id or
     * hide flag is set.
     */
    public static Column exchangeSmallRelatedNewColumn(SmallRelatedVideoBean column) {
        Column mColumn = new Column();
        mColumn.subscript = column.subscript;

        mColumn.subscriptPic = column.subscriptPic;
        mColumn.columnId = column.columnID;
        mColumn.setColumnName(column.columnName);

        mColumn.imgBigUrl = column.pic1;
        mColumn.tipOffType = column.tipOffType;

        mColumn.setLinkUrl(column.relUrl);
        mColumn.setColumnImgUrl(column.pic1);
        mColumn.keyword = column.keyword;
        mColumn.accessType = column.accessType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        return mColumn;
    }

    /**
     * Builds a Column from a special-topic column entity, using the same label list as the notice
     * converter. That list likewise has no "视频" entry, so such a style reaches the fallback.
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity column) {
        Column mColumn = new Column();
        mColumn.subscript = column.subscript;

        mColumn.subscriptPic = column.subscriptPic;
        mColumn.importantPeNum = column.importantPeNum;
        mColumn.columnId = column.getColumnID();
        mColumn.setColumnName(column.getColumnName());
        mColumn.setDescription(column.getDescription());
        mColumn.imgBigUrl = column.imgBigUrl;
        // Uses the same numeric check as the other converters, applied to the entity's raw
        // colSubRelID field. For example, "7" gives 7 and an empty value gives 0.
        mColumn.colSubRelID = StringUtils.isNumeric(column.colSubRelID) ? Integer.valueOf(column.colSubRelID) : 0;
        mColumn.colLifeBg = column.colLifeBg;
        mColumn.tipOffType = column.tipOffType;
        mColumn.showColRead = column.showColRead;
        mColumn.showColPubTime = column.showColPubTime;
        mColumn.topicDetailType = column.topicDetailType;
        if ("新闻".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("201");
        }
        if ("读报".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("102");
        }
        if ("报料".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("109");
        }
        if ("服务".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("103");
        }
        if ("专题库".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("201");
        }
        if ("生活".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(column.getColumnStyle())) {
            mColumn.setColumnStyle("本地");
        }
        mColumn.setLinkUrl(column.getLinkUrl());
        mColumn.setTopCount(column.getTopCount());
        mColumn.setColumnImgUrl(column.getImgUrl());
        mColumn.isForbidden = column.getIsHide() != 0 ? true : false;
        mColumn.hasSubColumn = column.hasSubColumn;
        // The entity supplies the full path in a field named fullNodeName, which matches the
        // Column setter used here.
        mColumn.setFullNodeName(column.fullNodeName);
        mColumn.keyword = column.keyword;
        mColumn.accessType = column.accessType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mColumn.columnStyle)) {
            mColumn.columnStyle = column.getColumnStyle();
        }

        return mColumn;
    }

    /**
     * Overload of exchangeNewsColumn that takes an audio article. It copies the article's column
     * fields into a NewColumn and maps the style label with the full table, including "视频".
     */
    public static NewColumn exchangeNewsColumn(AudioArticleBean column) {
        NewColumn mNewColumn = new NewColumn();
        mNewColumn.columnID = column.columnID;
        mNewColumn.subscript = column.subscript;

        mNewColumn.subscriptPic = column.subscriptPic;
        mNewColumn.setColumnName(column.columnName);
        mNewColumn.setDescription(column.description);
        mNewColumn.imgBigUrl = column.imgBigUrl;
        mNewColumn.colSubRelID = StringUtils.isNumeric(column.getColSubRelID()) ? ("" + Integer.valueOf(column.getColSubRelID())) : "0";
        mNewColumn.colLifeBg = column.colLifeBg;
        mNewColumn.tipOffType = column.tipOffType;
        mNewColumn.colSubRelID = column.getColSubRelID();
        if ("新闻".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("201");
        }
        if ("读报".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("102");
        }
        if ("报料".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("109");
        }
        if ("服务".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("103");
        }
        if ("专题库".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("201");
        }
        if ("生活".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("本地");
        }
        if ("视频".equals(column.columnStyle)) {
            mNewColumn.setColumnStyle("视频");
        }
        mNewColumn.setLinkUrl(column.linkUrl);
        mNewColumn.setTopCount(column.topCount);
        mNewColumn.setImgUrl(column.imgUrl);
        mNewColumn.isHide = column.isHide != 0 ? 0 : 1;
        mNewColumn.hasSubColumn = column.hasSubColumn;
        mNewColumn.setFullColumn(column.fullColumn);
        mNewColumn.keyword = column.keyword;
        // Concatenation stores these values as strings whatever their declared type, and a null
        // reference becomes "null".
        mNewColumn.showColRead = column.showColRead + "";
        mNewColumn.showColPubTime = column.showColPubTime + "";
        mNewColumn.hideArticleSource = column.hideArticleSource;
        mNewColumn.accessType = column.accessType;
        mNewColumn.allowUserGroupID = column.allowUserGroupID;
        mNewColumn.labelID = column.labelID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mNewColumn.columnStyle)) {
            mNewColumn.columnStyle = column.getColumnStyle();
        }


        return mNewColumn;
    }

    /**
     * Builds a Column from an audio article. Like the NewColumn overload above, it uses the full
     * label table, but here the target is a Column, so isHide becomes the isForbidden boolean.
     */
    public static Column exchangeNewColumn(AudioArticleBean column) {
        Column mColumn = new Column();
        mColumn.subscript = column.subscript;

        mColumn.subscriptPic = column.subscriptPic;
        mColumn.columnId = column.columnID;
        mColumn.setColumnName(column.columnName);
        mColumn.setDescription(column.description);
        mColumn.imgBigUrl = column.imgBigUrl;
        // The numeric check keeps Integer.valueOf away from empty or non-numeric text. For
        // example, "5" gives 5 and "abc" gives 0.
        mColumn.colSubRelID = StringUtils.isNumeric(column.getColSubRelID()) ? Integer.valueOf(column.getColSubRelID()) : 0;
        mColumn.colLifeBg = column.colLifeBg;
        mColumn.topicDetailType = column.topicDetailType;
        mColumn.colSubRelID = StringUtils.isNumeric(column.getColSubRelID()) ? Integer.valueOf(column.getColSubRelID()) : 0;
        if ("新闻".equals(column.columnStyle)) {
            mColumn.setColumnStyle("201");
        }
        if ("读报".equals(column.columnStyle)) {
            mColumn.setColumnStyle("102");
        }
        if ("报料".equals(column.columnStyle)) {
            mColumn.setColumnStyle("109");
        }
        if ("服务".equals(column.columnStyle)) {
            mColumn.setColumnStyle("103");
        }
        if ("专题库".equals(column.columnStyle)) {
            mColumn.setColumnStyle("201");
        }
        if ("生活".equals(column.columnStyle)) {
            mColumn.setColumnStyle("生活");
        }
        if ("推荐".equals(column.columnStyle)) {
            mColumn.setColumnStyle("推荐");
        }
        if ("订阅".equals(column.columnStyle)) {
            mColumn.setColumnStyle("订阅");
        }
        if ("本地".equals(column.columnStyle)) {
            mColumn.setColumnStyle("本地");
        }
        if ("视频".equals(column.columnStyle)) {
            mColumn.setColumnStyle("视频");
        }
        mColumn.setLinkUrl(column.linkUrl);
        mColumn.setTopCount(column.topCount);
        mColumn.setColumnImgUrl(column.imgUrl);
        // Same rule as the other Column converters: any nonzero isHide makes the column forbidden.
        mColumn.isForbidden = column.isHide != 0 ? true : false;
        mColumn.hasSubColumn = column.hasSubColumn;
        mColumn.setFullNodeName(column.fullColumn);
        mColumn.keyword = column.keyword;
        mColumn.showColRead = column.showColRead + "";
        mColumn.showColPubTime = column.showColPubTime + "";
        mColumn.accessType = column.accessType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        mColumn.labelID = column.labelID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mColumn.columnStyle)) {
            mColumn.columnStyle = column.getColumnStyle();
        }

        return mColumn;
    }

    /**
     * Builds a Column from a recommended sub-column entry. No label table runs, so this method
     * does not translate a label such as "新闻" into a code. The entry's style goes straight to
     * setColumnStyle.
     */
    public static Column exchangeNewColumn(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean column) {
        Column mColumn = new Column();
        mColumn.subscript = column.subscript;

        mColumn.subscriptPic = column.subscriptPic;
        mColumn.columnId = column.columnID;
        mColumn.setColumnName(column.columnName);
        mColumn.setDescription(column.description);
        mColumn.imgBigUrl = column.imgBigUrl;
        mColumn.colLifeBg = column.colLifeBg;
        // The value is turned into text only for the numeric test. When the test passes, the
        // original value is kept; otherwise topicDetailType becomes 0.
        mColumn.topicDetailType = StringUtils.isNumeric("" + column.topicDetailType) ? column.topicDetailType : 0;
        mColumn.videoType = column.videoType;

        mColumn.setColumnStyle(column.columnStyle);
        mColumn.setLinkUrl(column.linkUrl);
        mColumn.setTopCount(column.topCount);
        mColumn.setColumnImgUrl(column.imgUrl);
        // Same rule as the other Column converters: any nonzero isHide makes the column forbidden.
        mColumn.isForbidden = column.isHide != 0 ? true : false;
        mColumn.hasSubColumn = column.hasSubColumn;
        mColumn.setFullNodeName(column.fullColumn);
        mColumn.keyword = column.keyword;
        // Concatenation turns these fields into strings before they are stored. For example, a
        // number 3 becomes "3" and a null reference becomes "null".
        mColumn.showColRead = column.showColRead + "";
        mColumn.showColPubTime = column.showColPubTime + "";
        mColumn.hideArticleSource = column.hideArticleSource;
        mColumn.accessType = column.accessType;
        mColumn.allowUserGroupID = column.allowUserGroupID;
        // no mapped style: keep the original one
        if (StringUtils.isEmpty(mColumn.columnStyle)) {
            mColumn.columnStyle = column.getColumnStyle();
        }

        return mColumn;
    }

}
