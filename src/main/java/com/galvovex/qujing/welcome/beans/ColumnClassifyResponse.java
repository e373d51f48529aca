/*
 * Parses a column-listing JSON response into beans with Gson and converts those beans to and from
 * the app's other column types. Gson fills fields by reflection, matching each field name to a
 * JSON key, and it reaches private fields as well as public ones. A response holds one ColumnBean
 * in column and a list of ColumnsBean in columns, and each ColumnsBean can hold its own list of
 * ColumnBean children, so the data is a two-level tree. The static converters copy a chosen set of
 * fields one by one into a newly created object, and any field they skip keeps the target's
 * default. The methods share no state, and each parse builds its own Gson instance.
 */
package com.galvovex.qujing.welcome.beans;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.qujing.tvcast.bean.TvNowSvgInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root object that Gson builds. Its two fields map to the JSON keys column and columns, and either
 * one stays null when its key is absent.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * column : {"columnID":0,"columnName":null,"description":null,"hasSubColumn":0,"columnStyle":null,"linkUrl":null,"channelType":null,"topCount":0,"isHide":0,"keyword":null,"fullColumn":null,"imgBigUrl":null,"imgUrlUncheck":null,"showColRead":"1","showColPubTime":"1"}
     * columns : [{"columnID":3145,"columnName":"关注","description":"关注","hasSubColumn":0,"columnStyle":"小视频","linkUrl":"","channelType":"","topCount":5,"isHide":0,"keyword":"","fullColumn":"关注","version":"","liveAddress":""},{"columnID":64307,"columnName":"热点","description":"热点","hasSubColumn":1,"columnStyle":"小视频","linkUrl":"","channelType":"","topCount":5,"isHide":0,"keyword":"热点","fullColumn":"热点","version":"","liveAddress":""},{"columnID":3170,"columnName":"推荐","description":"推荐","hasSubColumn":1,"columnStyle":"新闻","linkUrl":"","channelType":"","topCount":5,"isHide":0,"keyword":"推荐","fullColumn":"推荐","version":"","liveAddress":""},{"columnID":31468,"columnName":"财经","description":"财经","hasSubColumn":1,"columnStyle":"新闻","linkUrl":"","channelType":"","topCount":5,"isHide":0,"keyword":"财经","fullColumn":"财经","version":"","liveAddress":""}]
     */

    public ColumnBean column;
    /**
     * Gson fills this list in the order of the JSON array and uses the generic element type to
     * build ColumnsBean objects rather than maps.
     */
    public List<ColumnsBean> columns;

    /**
     * Parses json as a JSON object, reads the string stored under key, and parses that string as
     * this class. It returns null when json is not a JSON object or key is missing or not a string,
     * so callers must check for null.
     */
    public static ColumnClassifyResponse objectFromData(String json, String key) {

        try {
            // The outer text is read with org.json only to pull out one value. The bean itself
            // comes from a second parse, done by Gson on that value's text.
            JSONObject jsonObject = new JSONObject(json);

            // A malformed inner value makes Gson throw JsonSyntaxException, which is a
            // RuntimeException and not a JSONException. It passes through this catch to the caller
            // instead of turning into null.
            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            // The failure is only printed. Control falls through to the null return below, so the
            // caller never sees the exception.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same two-step parse as the keyed objectFromData, but an org.json failure gives an empty list
     * instead of null. Callers can iterate over the result without a null check in that case.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String json, String key) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            // The anonymous TypeToken subclass keeps ArrayList<ColumnClassifyResponse> as its type
            // at runtime. With only a raw List, Gson would fill the list with generic maps instead
            // of ColumnClassifyResponse objects.
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
            }.getType();

            // When the value under key is an empty string, Gson returns null here, not an empty
            // list, so the empty-list fallback covers only org.json failures.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each failure returns a new mutable list, so a caller that adds to it changes nothing
        // shared.
        return new ArrayList<>();
    }

    /**
     * There is no try here, so Gson's parse exceptions reach the caller. A null or empty json
     * string yields null.
     */
    public static ColumnClassifyResponse objectFromData(String json) {

        return new Gson().fromJson(json, ColumnClassifyResponse.class);
    }

    /**
     * The top level of json must be a JSON array. A null or empty string gives null, and any other
     * malformed input throws.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String json) {

        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Returns null when the response had no columns key. An empty JSON array gives an empty list
     * instead.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Settings of a single column, used both as the response's top-level column and as each child
     * in ColumnsBean.columns. Gson builds it through the implicit no-argument constructor, so the
     * field initializers below run first.
     */
    public static class ColumnBean implements Serializable {
        /**
         * columnID : 0
         * columnName : null
         * description : null
         * hasSubColumn : 0
         * columnStyle : null
         * linkUrl : null
         * channelType : null
         * topCount : 0
         * isHide : 0
         * keyword : null
         * fullColumn : null
         * imgBigUrl : null
         * imgUrlUncheck : null
         * showColRead : 1
         * showColPubTime : 1
         */

        public String version;
        /**
         * The int fields read 0 when their key is missing from the JSON, so a missing key cannot
         * be told apart from an explicit 0.
         */
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int defaultShow;
        public int fixedPosition;
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;
        public int closeShare;
        public String tvAllowShare;
        public int topCount;
        public String imgUrl;
        public int isHide;
        public String keyword;
        public String fullColumn;
        public String liveAddress;
        /**
         * Because the constructor runs before Gson sets fields, this "" survives whenever the key
         * is absent. The same holds for topicDetailType and articleNewUpdateTime.
         */
        public String columnHomeCover43 = "";
        public String imgBigUrl;
        public String imgUrlUncheck;
        /**
         * Kept as text, as in the sample "1". The converters that build a ColumnBean from other
         * types turn their values into text with string concatenation.
         */
        public String showColRead;
        public String showColPubTime;
        //由管理后台返回是否是重点领导
        public int keyLeader;
        public String colSubCount;
        public String colInitSubCount;
        public int defaultSwitchPostion;
        public String homePoster;
        public String liveBackground;
        public String subscriptPic;
        public String subscript;
        //专题次级页面样式：0-文章列表；1-大小图混排
        public int topicDetailType = 0;
        public String articleNewUpdateTime = "";
        public int relationid;
        public String colRelType;
        public String colRelInitPosition;
        public String colSubRelID;

        /**
         * Only Gson fills this field: it has a getter but no setter, and nothing in this class
         * assigns it.
         */
        private String contributeStyle;

        /**
         * These three are read only through the getIsHide... methods below, which turn the text
         * into a boolean.
         */
        private String hideContributeRead;
        private String hideContributeDiscuss;
        private String hideContributePraise;

        private String contributeJumpType;//1/2为url外链，3/4/5为落地页
        private String contributeJumpValue;

        public String colLifeBg;
        public int columnShowStyle;
        public int colSubType;

        /**
         * Private, yet the outer class's converters read it directly, which Java allows because it
         * is a nested class.
         */
        private ArrayList<NewColumn.myTagsBean> myTags;

        public int labelID;

        /**
         * Gson matches the JSON key nowSvgInfo to this field name. It ignores the accessor names
         * getTvNowSvgInfo and setTvNowSvgInfo.
         */
        public TvNowSvgInfoBean nowSvgInfo;

        /**
         * Defaults to false when the key is missing. Several converters below copy it across.
         */
        public boolean customBlankFragment;

        //        能否查看 0:不能 1:能
        public int accessType;
        public int videoType;
        public String allowUserGroupID; //允许显示组ID  ；14201001,1100

        public int politicsType;

        /**
         * No try, so malformed JSON throws to the caller. A null or empty string returns null.
         */
        public static ColumnBean objectFromData(String json) {

            return new Gson().fromJson(json, ColumnBean.class);
        }

        /**
         * The top level must be a JSON array. The TypeToken keeps ColumnBean as the element type,
         * so Gson builds beans and not maps.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        /**
         * Returns null when json cannot be parsed as a JSON object or key is missing.
         */
        public static ColumnBean objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                // As in the outer keyed parser, a Gson syntax error is not a JSONException. It
                // escapes this catch, so only org.json failures produce the null below.
                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns a fresh empty list when the org.json step fails. A Gson failure on the inner
         * text still throws.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * Gson reads and writes the fields directly, so these accessors never run during parsing.
         * Logic added to them would not affect parsed beans.
         */
        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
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

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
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

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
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

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }


        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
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

        public int getDefaultShow() {
            return defaultShow;
        }

        public void setDefaultShow(int defaultShow) {
            this.defaultShow = defaultShow;
        }

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public int getFixedPosition() {
            return fixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }

        public int getLinkAppType() {
            return linkAppType;
        }

        public void setLinkAppType(int linkAppType) {
            this.linkAppType = linkAppType;
        }

        public String getLinkmpUserName() {
            return linkmpUserName;
        }

        public void setLinkmpUserName(String linkmpUserName) {
            this.linkmpUserName = linkmpUserName;
        }

        public String getLinkmpPath() {
            return linkmpPath;
        }

        public void setLinkmpPath(String linkmpPath) {
            this.linkmpPath = linkmpPath;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }

        public void setLinkappAndroidpkg(String linkappAndroidpkg) {
            this.linkappAndroidpkg = linkappAndroidpkg;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        /**
         * Null when the JSON had no contributeStyle key.
         */
        public String getContributeStyle() {
            return contributeStyle;
        }

        /**
         * 是否隐藏稿件的浏览数
         */
        public boolean getIsHideContributeReadCount() {
            // "1".equals(...) does not throw on null. For example, "1" gives true, while null, "0"
            // or " 1" all give false.
            return "1".equals(hideContributeRead);
        }

        /**
         * 是否隐藏稿件的评论数
         */
        public boolean getIsHideContributeDisucssCount() {
            // Same rule as above, applied to the discuss flag: only the exact text "1" counts as
            // hidden.
            return "1".equals(hideContributeDiscuss);
        }

        /**
         * 是否隐藏稿件的点赞数
         */
        public boolean getIsHideContributePraiseCount() {
            // Same rule again, for the praise flag.
            return "1".equals(hideContributePraise);
        }

        public String getContributeJumpType() {
            return contributeJumpType;
        }

        public void setContributeJumpType(String contributeJumpType) {
            this.contributeJumpType = contributeJumpType;
        }

        public String getContributeJumpValue() {
            return contributeJumpValue;
        }

        public void setContributeJumpValue(String contributeJumpValue) {
            this.contributeJumpValue = contributeJumpValue;
        }

        //        是否隐藏稿件来源 1 隐藏
        public String hideArticleSource;

        public ArrayList<NewColumn.myTagsBean> getMyTags() {
            return myTags;
        }

        public void setMyTags(ArrayList<NewColumn.myTagsBean> myTags) {
            this.myTags = myTags;
        }

        /**
         * The accessor name differs from the field. Code that relies on reflection or JSON keys
         * must use the name nowSvgInfo.
         */
        public TvNowSvgInfoBean getTvNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setTvNowSvgInfo(TvNowSvgInfoBean tvNowSvgInfo) {
            this.nowSvgInfo = tvNowSvgInfo;
        }

        /**
         * Creates a new NewColumn from a ColumnBean. It copies the listed identity, style, image
         * and display fields, but not liveAddress, linkAppType, myTags, labelID or colSubRelID,
         * which keep NewColumn's defaults. A null argument throws NullPointerException at the
         * first read.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean column) {
            NewColumn mColumn = new NewColumn();
            // contributeStyle goes through NewColumn's setter because ColumnBean has no public
            // field for it.
            mColumn.setContributeStyle(column.getContributeStyle());
            mColumn.customBlankFragment = column.customBlankFragment;
            mColumn.subscript = column.subscript;
            mColumn.subscriptPic = column.subscriptPic;
            mColumn.columnID = column.getColumnID();
            mColumn.videoType = column.videoType;
            mColumn.columnName = column.getColumnName();
            mColumn.description = column.getDescription();
            mColumn.columnStyle = column.getColumnStyle();
            mColumn.linkUrl = column.getLinkUrl();
            mColumn.channelType = column.getChannelType();
            mColumn.topCount = column.getTopCount();
            mColumn.imgUrl = column.getImgUrl();
            mColumn.isHide = column.getIsHide();
            mColumn.hasSubColumn = column.getHasSubColumn();
            mColumn.keyword = column.getKeyword();
            mColumn.fullColumn = column.getFullColumn();
            mColumn.version = column.getVersion();
            mColumn.imgBigUrl = column.getImgBigUrl();
            mColumn.imgUrlUncheck = column.getImgUrlUncheck();
            mColumn.showColRead = column.getShowColRead();
            mColumn.showColPubTime = column.getShowColPubTime();
            mColumn.politicsType = column.getPoliticsType();
            mColumn.allowUserGroupID = column.allowUserGroupID;
            mColumn.accessType = column.accessType;
            return mColumn;
        }

        /**
         * Builds a ColumnBean from an AudioArticleBean. Unlike the other converters it copies the
         * relation fields (relationid, colRelType, colRelInitPosition) and columnShowStyle. It
         * does not copy linkUrl or videoType, so those keep their defaults.
         */
        public static ColumnBean NewColumn2ColumnBean(AudioArticleBean article) {
            ColumnBean column = new ColumnBean();
            column.relationid = article.relationid;
            column.colRelType = article.colRelType;
            column.colRelInitPosition = article.colRelInitPosition;
            column.setColumnID(article.columnID);
            //专题次级页面样式：0-列表；1-四宫格
            column.columnShowStyle = article.columnShowStyle;
            column.setColumnName(article.columnName);
            column.setDescription(article.description);
            column.setColumnStyle(article.columnStyle);
            column.setChannelType(article.channelType);
            column.setTopCount(article.topCount);
            column.setImgUrl(article.imgUrl);
            column.setIsHide(article.isHide);
            column.setHasSubColumn(article.hasSubColumn);
            column.setKeyword(article.keyword);
            column.setFullColumn(article.fullColumn);
            column.setVersion(article.version);
            column.setImgBigUrl(article.imgBigUrl);
            column.setImgUrlUncheck(article.imgUrlUncheck);
            // Concatenating with "" turns any source type into text. An int 1 becomes "1", and a
            // null reference becomes the four letters "null", not a null value.
            column.setShowColRead("" + article.showColRead);
            column.setShowColPubTime("" + article.showColPubTime);
            column.allowUserGroupID = article.allowUserGroupID;
            column.accessType = article.accessType;
            return column;
        }

        /**
         * Overload picked by the argument's static type. It copies from a RecSubsBean but skips
         * version, showColRead, showColPubTime, contributeStyle and customBlankFragment, so the
         * NewColumn keeps its own values for those.
         */
        public static NewColumn ColumnBean2NewColumn(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean column) {
            NewColumn mColumn = new NewColumn();
            mColumn.subscript = column.subscript;
            mColumn.subscriptPic = column.subscriptPic;
            mColumn.columnID = column.getColumnID();
            mColumn.videoType = column.videoType;
            mColumn.columnName = column.getColumnName();
            mColumn.description = column.getDescription();
            mColumn.columnStyle = column.getColumnStyle();
            mColumn.linkUrl = column.getLinkUrl();
            mColumn.channelType = column.getChannelType();
            mColumn.topCount = column.getTopCount();
            mColumn.imgUrl = column.getImgUrl();
            mColumn.isHide = column.getIsHide();
            mColumn.hasSubColumn = column.getHasSubColumn();
            mColumn.keyword = column.getKeyword();
            mColumn.fullColumn = column.getFullColumn();
            mColumn.imgBigUrl = column.getImgBigUrl();
            mColumn.imgUrlUncheck = column.getImgUrlUncheck();
            mColumn.politicsType = column.getPoliticsType();
            mColumn.allowUserGroupID = column.allowUserGroupID;
            mColumn.accessType = column.accessType;
            return mColumn;
        }

        /**
         * Of the converters that produce a ColumnBean, only this one copies the four mini-program
         * and app link fields. It does not copy linkUrl, subscript or contributeStyle.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn column) {
            ColumnBean columns = new ColumnBean();
            columns.setColumnID(column.columnID);
            columns.setColumnName(column.columnName);
            columns.setDescription(column.description);
            columns.setColumnStyle(column.columnStyle);
            columns.setChannelType(column.channelType);
            columns.setTopCount(column.topCount);
            columns.setImgUrl(column.imgUrl);
            columns.videoType = column.videoType;
            columns.setIsHide(column.isHide);
            columns.setHasSubColumn(column.hasSubColumn);
            columns.setKeyword(column.keyword);
            columns.setFullColumn(column.fullColumn);
            columns.setVersion(column.version);
            columns.setImgBigUrl(column.imgBigUrl);
            columns.setImgUrlUncheck(column.imgUrlUncheck);
            columns.setShowColRead(column.showColRead);
            columns.setShowColPubTime(column.showColPubTime);

            // These four link fields are copied only in this overload. A ColumnBean built by the
            // other NewColumn2ColumnBean overloads has them unset.
            columns.setLinkAppType(column.linkAppType);
            columns.setLinkmpUserName(column.linkmpUserName);
            columns.setLinkmpPath(column.linkmpPath);
            columns.setLinkappAndroidpkg(column.linkappAndroidpkg);

            columns.setPoliticsType(column.politicsType);
            columns.accessType = column.accessType;
            columns.allowUserGroupID = column.allowUserGroupID;

            return columns;
        }

        /**
         * Copies from a RecSubsBean without videoType, linkUrl or version. The two show flags are
         * turned into text, so a null source becomes "null" rather than null.
         */
        public static ColumnBean NewColumn2ColumnBean(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean column) {
            ColumnBean columns = new ColumnBean();
            columns.setColumnID(column.columnID);
            columns.setColumnName(column.columnName);
            columns.setDescription(column.description);
            columns.setColumnStyle(column.columnStyle);
            columns.setChannelType(column.channelType);
            columns.setTopCount(column.topCount);
            columns.setImgUrl(column.imgUrl);
            columns.setIsHide(column.isHide);
            columns.setHasSubColumn(column.hasSubColumn);
            columns.setKeyword(column.keyword);
            columns.setFullColumn(column.fullColumn);
            columns.setImgBigUrl(column.imgBigUrl);
            columns.setImgUrlUncheck(column.imgUrlUncheck);
            // The concatenation order does not matter: both "" + x and x + "" give the same text,
            // for example 0 becomes "0".
            columns.setShowColRead("" + column.showColRead);
            columns.setShowColPubTime(column.showColPubTime + "");
            columns.allowUserGroupID = column.allowUserGroupID;
            columns.accessType = column.accessType;
            return columns;
        }

        /**
         * The source field columnId, with a lowercase d, fills columnID. linkUrl, version and
         * imgUrlUncheck are not copied.
         */
        public static ColumnBean NewColumn2ColumnBean(Column column) {
            ColumnBean columns = new ColumnBean();
            columns.setColumnID(column.columnId);
            columns.setColumnName(column.columnName);
            columns.setDescription(column.description);
            columns.setColumnStyle(column.columnStyle);
            columns.setChannelType(column.channelType);
            columns.setTopCount(column.topCount);
            columns.setImgUrl(column.imgUrl);
            columns.setIsHide(column.isHide);
            columns.videoType = column.videoType;
            columns.setHasSubColumn(column.hasSubColumn);
            columns.setKeyword(column.keyword);
            columns.setFullColumn(column.fullColumn);
            columns.setImgBigUrl(column.imgBigUrl);
            columns.setShowColRead(column.showColRead);
            columns.setShowColPubTime(column.showColPubTime);
            columns.setPoliticsType(column.politicsType);
            columns.accessType = column.accessType;
            columns.allowUserGroupID = column.allowUserGroupID;
            return columns;
        }
    }

    /**
     * One entry of the response's columns array. It repeats most ColumnBean fields and adds a
     * nested columns list, so one entry can carry its child columns.
     */
    public static class ColumnsBean implements Serializable {
        /**
         * columnID : 3145
         * columnName : 关注
         * description : 关注
         * hasSubColumn : 0
         * columnStyle : 小视频
         * linkUrl :
         * channelType :
         * topCount : 5
         * isHide : 0
         * keyword :
         * fullColumn : 关注
         * version :
         * liveAddress :
         */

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

        public String homePoster;
        public String liveBackground;
        public String liveAddress;
        public String tvAllowShare;

        public String colSubCount;
        public String colInitSubCount;
        public String imgBigUrl;
        /**
         * Only this bean has colNaviType. ColumnsBean2NewColumn passes it on, but no ColumnBean
         * conversion can, since ColumnBean lacks the field.
         */
        public String colNaviType;
        /**
         * Kept as text here, while the Column type stores it as an int. The conversion that parses
         * it lives in columnColumnsBean.
         */
        public String colSubRelID;
        public String colRelType;
        public String colRelInitPosition;

        public String showColPubTime;
        public String showColRead;
        public String colLifeBg;
        public int colSubType;
        //        是否是重点领导栏目
        public int keyLeader;

        public TvNowSvgInfoBean nowSvgInfo;

        //        是否显示发文机关
        public int politicsType;
        public String imgUrlUncheck;
        public int videoType;

        public int defaultShow;
        public int defaultSwitchPostion;
        public int fixedPosition;
        public int labelID;

        public String contributeJumpType;
        public String contributeJumpValue;

        private String contributeStyle;

        private String hideContributeRead;
        private String hideContributeDiscuss;
        private String hideContributePraise;

        public String subscriptPic;
        public String subscript;

        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;

        private ArrayList<NewColumn.myTagsBean> myTags;

        /**
         * The child columns of this entry, null when the JSON has no columns key for it. Gson
         * builds ColumnBean objects from the generic type.
         */
        public List<ColumnBean> columns;

        public boolean customFlag;

        public int linkAppType;

        public int relationid;

        //        能否查看 0:不能 1:能
        public int accessType;
        public String allowUserGroupID; //允许显示组ID  ；14201001,1100

        public boolean customBlankFragment;

        /**
         * Same contract as ColumnBean.objectFromData(String): exceptions propagate, and null or
         * empty input gives null.
         */
        public static ColumnsBean objectFromData(String json) {

            return new Gson().fromJson(json, ColumnsBean.class);
        }

        public static List<ColumnsBean> arrayColumnsBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        /**
         * Returns null only on an org.json failure. A malformed inner value still throws from
         * Gson.
         */
        public static ColumnsBean objectFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * An empty list stands for an org.json failure, while an empty string under key gives null
         * from Gson.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * As in ColumnBean, Gson bypasses these accessors and works on the fields directly.
         */
        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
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

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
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

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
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

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(String colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        /**
         * Null unless the JSON held the key or columnColumnBean(NewColumn) assigned the private
         * field from the outer class.
         */
        public String getContributeStyle() {
            return contributeStyle;
        }

        /**
         * 是否隐藏稿件的浏览数
         */
        public boolean getIsHideContributeReadCount() {
            // Only the exact text "1" gives true. Null or any other value gives false.
            return "1".equals(hideContributeRead);
        }

        /**
         * 是否隐藏稿件的评论数
         */
        public boolean getIsHideContributeDisucssCount() {
            // Same exact-"1" rule as above, for the discuss flag.
            return "1".equals(hideContributeDiscuss);
        }

        /**
         * 是否隐藏稿件的点赞数
         */
        public boolean getIsHideContributePraiseCount() {
            // Same exact-"1" rule as above, for the praise flag.
            return "1".equals(hideContributePraise);
        }

        public ArrayList<NewColumn.myTagsBean> getMyTags() {
            return myTags;
        }

        public void setMyTags(ArrayList<NewColumn.myTagsBean> myTags) {
            this.myTags = myTags;
        }

        /**
         * The child columns. The toString below prints them with each ColumnBean's default Object
         * text, because ColumnBean does not override toString.
         */
        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }

        public TvNowSvgInfoBean getNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setNowSvgInfo(TvNowSvgInfoBean nowSvgInfo) {
            this.nowSvgInfo = nowSvgInfo;
        }

        @Override
        public String toString() {
            // Only part of the fields is printed. String fields print as 'null' when unset, and
            // colSubRelID is printed without quotes.
            return "ColumnsBean{" +
                    "columnID=" + columnID +
                    ", columnName='" + columnName + '\'' +
                    ", description='" + description + '\'' +
                    ", hasSubColumn=" + hasSubColumn +
                    ", columnStyle='" + columnStyle + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", topCount=" + topCount +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                    ", isHide=" + isHide +
                    ", keyword='" + keyword + '\'' +
                    ", fullColumn='" + fullColumn + '\'' +
                    ", version='" + version + '\'' +
                    ", homePoster='" + homePoster + '\'' +
                    ", liveBackground='" + liveBackground + '\'' +
                    ", liveAddress='" + liveAddress + '\'' +
                    ", colSubCount='" + colSubCount + '\'' +
                    ", colInitSubCount='" + colInitSubCount + '\'' +
                    ", imgBigUrl='" + imgBigUrl + '\'' +
                    ", colNaviType='" + colNaviType + '\'' +
                    ", colSubRelID=" + colSubRelID +
                    ", showColPubTime='" + showColPubTime + '\'' +
                    ", showColRead='" + showColRead + '\'' +
                    ", colLifeBg='" + colLifeBg + '\'' +
                    ", colSubType=" + colSubType +
                    ", columns=" + columns +
                    '}';
        }

        /**
         * Copies the fields a ColumnsBean shares with NewColumn, including the relation fields,
         * colNaviType, colSubRelID, colLifeBg and colSubType. It skips myTags, labelID and the
         * live and poster fields.
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean column) {
            NewColumn mColumn = new NewColumn();
            mColumn.setContributeStyle(column.getContributeStyle());
            mColumn.subscript = column.subscript;
            mColumn.customBlankFragment = column.customBlankFragment;
            mColumn.subscriptPic = column.subscriptPic;
            mColumn.relationid = column.relationid;
            mColumn.colRelType = column.colRelType;
            mColumn.colRelInitPosition = column.colRelInitPosition;
            mColumn.columnID = column.getColumnID();
            mColumn.videoType = column.videoType;
            mColumn.columnName = column.getColumnName();
            mColumn.description = column.getDescription();
            mColumn.columnStyle = column.getColumnStyle();
            mColumn.linkUrl = column.getLinkUrl();
            mColumn.channelType = column.getChannelType();
            mColumn.topCount = column.getTopCount();
            mColumn.imgUrl = column.getImgUrl();
            mColumn.isHide = column.getIsHide();
            mColumn.hasSubColumn = column.getHasSubColumn();
            mColumn.keyword = column.getKeyword();
            mColumn.fullColumn = column.getFullColumn();
            mColumn.version = column.getVersion();
            mColumn.imgBigUrl = column.getImgBigUrl();
            // colNaviType and colSubRelID move across as text. No parsing happens here, so an
            // empty or non-numeric value passes through unchanged.
            mColumn.colNaviType = column.getColNaviType();
            mColumn.imgUrlUncheck = column.getImgUrlUncheck();
            mColumn.showColRead = column.getShowColRead();
            mColumn.showColPubTime = column.getShowColPubTime();
            mColumn.colSubRelID = column.getColSubRelID();
            mColumn.colLifeBg = column.getColLifeBg();
            mColumn.colSubType = column.getColSubType();
            mColumn.accessType = column.accessType;
            mColumn.videoType = column.videoType;
            mColumn.allowUserGroupID = column.allowUserGroupID;
            return mColumn;
        }
    }

    /**
     * Creates a NewColumn that carries only an id. Every text field set here is "" rather than
     * null, and every int field set here is 0. For example, an argument of 3145 gives columnID
     * 3145, an empty name and the fixed default style.
     */
    public static NewColumn columnsBean2NewColumn(int columnID) {
        NewColumn column = new NewColumn();
        column.columnID = columnID;
        column.columnName = "";
        column.description = "";
        column.hasSubColumn = 0;
        column.columnStyle = "小视频";  //默认小视频
        column.linkUrl = "";
        column.channelType = "";
        column.topCount = 0;
        column.imgUrl = "";
        column.isHide = 0;
        column.keyword = "";
        column.fullColumn = "";
        column.version = "";
        column.politicsType = 0;
        // colSubRelID is set through NewColumn's setter to "".
        column.setColSubRelID("");
        return column;
    }

    /**
     * Copies myTags and labelID but leaves out contributeStyle, colSubRelID, imgBigUrl,
     * imgUrlUncheck and both show flags. Those keep NewColumn's defaults.
     */
    public static NewColumn columnsBean2NewColumn2(ColumnsBean column) {
        NewColumn columns = new NewColumn();
        columns.subscript = column.subscript;
        columns.customBlankFragment = column.customBlankFragment;
        // Reads the private myTags field directly, which the outer class may do. The same list
        // reference is handed to setMyTags.
        columns.setMyTags(column.myTags);
        columns.labelID = column.labelID;
        columns.subscriptPic = column.subscriptPic;
        columns.columnID = column.getColumnID();
        columns.videoType = column.videoType;
        columns.columnName = column.getColumnName();
        columns.description = column.getDescription();
        columns.hasSubColumn = column.getHasSubColumn();
        columns.columnStyle = column.getColumnStyle();
        columns.linkUrl = column.getLinkUrl();
        columns.channelType = column.getChannelType();
        columns.topCount = column.getTopCount();
        columns.imgUrl = column.getImgUrl();
        columns.isHide = column.getIsHide();
        columns.keyword = column.getKeyword();
        columns.fullColumn = column.getFullColumn();
        columns.version = column.getVersion();
        columns.politicsType = column.getPoliticsType();
        columns.accessType = column.accessType;
        columns.allowUserGroupID = column.allowUserGroupID;
        return columns;
    }

    /**
     * Unlike ColumnBean2NewColumn(ColumnBean), this overload copies myTags, labelID and
     * colSubRelID. It does not copy showColRead, showColPubTime, imgBigUrl or imgUrlUncheck.
     */
    public static NewColumn columnsBean2NewColumn(ColumnBean column) {
        NewColumn columns = new NewColumn();
        columns.setContributeStyle(column.getContributeStyle());
        columns.subscript = column.subscript;
        columns.customBlankFragment = column.customBlankFragment;
        columns.setMyTags(column.myTags);
        columns.labelID = column.labelID;
        columns.subscriptPic = column.subscriptPic;
        columns.columnID = column.getColumnID();
        columns.videoType = column.videoType;
        columns.columnName = column.getColumnName();
        columns.description = column.getDescription();
        columns.hasSubColumn = column.getHasSubColumn();
        columns.columnStyle = column.getColumnStyle();
        columns.linkUrl = column.getLinkUrl();
        columns.channelType = column.getChannelType();
        columns.topCount = column.getTopCount();
        columns.imgUrl = column.getImgUrl();
        columns.isHide = column.getIsHide();
        columns.keyword = column.getKeyword();
        columns.fullColumn = column.getFullColumn();
        columns.version = column.getVersion();
        columns.politicsType = column.getPoliticsType();
        // The text is passed on as is, so null or "" reach NewColumn unchanged.
        columns.setColSubRelID(column.colSubRelID);
        columns.accessType = column.accessType;
        columns.videoType = column.videoType;
        columns.allowUserGroupID = column.allowUserGroupID;
        return columns;
    }

    //完全根据云端返回然后转化成结构体一一对应
    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean column) {
        // Copies the live and home fields (liveAddress, homePoster, liveBackground, defaultShow,
        // fixedPosition, defaultSwitchPostion, colInitSubCount) and keyLeader. It does not copy
        // subscript, customBlankFragment, colSubCount or nowSvgInfo.
        ColumnBean bean = new ColumnBean();
        bean.setColumnID(column.columnID);
        bean.setColumnName(column.columnName);
        bean.setDescription(column.description);
        bean.setHasSubColumn(column.hasSubColumn);
        bean.setColumnStyle(column.columnStyle);
        bean.setLinkUrl(column.linkUrl);
        bean.setChannelType(column.channelType);
        bean.setTopCount(column.topCount);
        bean.setImgUrl(column.imgUrl);
        bean.setIsHide(column.isHide);
        bean.setKeyword(column.keyword);
        bean.setFullColumn(column.fullColumn);
        bean.setVersion(column.version);
        // liveAddress exists on both beans. This converter is the only place in this class that
        // carries it from a ColumnsBean to a ColumnBean.
        bean.setLiveAddress(column.liveAddress);
        bean.setColInitSubCount(column.colInitSubCount);
        bean.setDefaultShow(column.defaultShow);
        bean.setDefaultSwitchPostion(column.defaultSwitchPostion);
        bean.setFixedPosition(column.fixedPosition);
        bean.setHomePoster(column.homePoster);
        bean.setImgBigUrl(column.imgBigUrl);
        bean.setImgUrlUncheck(column.imgUrlUncheck);
        bean.setLiveBackground(column.liveBackground);
        bean.setPoliticsType(column.politicsType);
        bean.setShowColPubTime(column.showColPubTime);
        bean.setShowColRead(column.showColRead);
        bean.setKeyLeader(column.keyLeader);
        bean.accessType = column.accessType;
        bean.videoType = column.videoType;
        bean.allowUserGroupID = column.allowUserGroupID;
        return bean;
    }


    /**
     * Builds a ColumnsBean from a NewColumn. It leaves channelType, fullColumn and imgUrl unset,
     * so those read null afterwards, along with the nested columns list.
     */
    public static ColumnsBean columnColumnBean(NewColumn columns) {
        ColumnsBean column = new ColumnsBean();
        // Writes the private field directly, because ColumnsBean has no setter for contributeStyle
        // and the outer class may access nested private members.
        column.contributeStyle = columns.getContributeStyle();
        column.subscript = columns.subscript;
        column.customBlankFragment = columns.customBlankFragment;
        column.labelID = columns.labelID;
        column.subscriptPic = columns.subscriptPic;
        column.setColumnID(columns.columnID);
        column.videoType = columns.videoType;
        column.setColumnName(columns.columnName);
        column.setDescription(columns.description);
        column.setHasSubColumn(columns.hasSubColumn);
        column.setColumnStyle(columns.columnStyle);
        column.setLinkUrl(columns.linkUrl);
        column.setTopCount(columns.topCount);
        column.setIsHide(columns.isHide);
        column.setKeyword(columns.keyword);
        column.setVersion(columns.version);
        column.liveAddress = columns.liveAddress;
        column.defaultShow = columns.defaultShow;
        column.homePoster = columns.homePoster;
        column.setImgBigUrl(columns.imgBigUrl);
        column.imgUrlUncheck = columns.imgUrlUncheck;
        column.liveBackground = columns.liveBackground;

        column.setPoliticsType(columns.politicsType);
        column.setShowColPubTime(columns.showColPubTime);
        column.setShowColRead(columns.showColRead);
        column.accessType = columns.accessType;
        column.videoType = columns.videoType;
        column.allowUserGroupID = columns.allowUserGroupID;
        return column;
    }

    /**
     * Overload chosen by the ColumnBean argument. It maps imgUrl to the column image URL and
     * fullColumn to the full node name, and does not set colSubRelID or channelType.
     */
    public static Column columnColumnBean(ColumnBean columns) {
        Column column = new Column();
        column.setContributeStyle(columns.getContributeStyle());
        column.subscript = columns.subscript;
        column.customBlankFragment = columns.customBlankFragment;
        column.setMyTags(columns.myTags);
        column.labelID = columns.labelID;
        column.subscriptPic = columns.subscriptPic;
        column.setColumnId(columns.columnID);
        column.setColumnName(columns.columnName);
        column.setDescription(columns.description);
        column.setHasSubColumn(columns.hasSubColumn);
        column.setColumnStyle(columns.columnStyle);
        column.setLinkUrl(columns.linkUrl);
        column.setTopCount(columns.topCount);
        // Column names this field differently from the bean, so the value goes through
        // setColumnImgUrl.
        column.setColumnImgUrl(columns.imgUrl);
        column.setIsHide(columns.isHide);
        column.setKeyword(columns.keyword);
        column.setFullNodeName(columns.fullColumn);
        column.setImgBigUrl(columns.imgBigUrl);
        column.setPoliticsType(columns.politicsType);
        column.setShowColPubTime(columns.showColPubTime);
        column.setShowColRead(columns.showColRead);
        column.accessType = columns.accessType;
        column.videoType = columns.videoType;
        column.allowUserGroupID = columns.allowUserGroupID;
        // Each text flag becomes an int. For example, "1" gives 1, while "0" or a missing key
        // gives 0.
        column.hideContributeRead = columns.getIsHideContributeReadCount() ? 1 : 0;
        column.hideContributeDiscuss = columns.getIsHideContributeDisucssCount() ? 1 : 0;
        column.hideContributePraise = columns.getIsHideContributePraiseCount() ? 1 : 0;
        column.hideArticleSource = columns.hideArticleSource;
        return column;
    }

    /**
     * Differs from columnColumnBean(ColumnBean): it also converts colSubRelID to an int, but it
     * does not copy contributeStyle or customBlankFragment.
     */
    public static Column columnColumnsBean(ColumnBean columns) {
        Column column = new Column();
        column.subscript = columns.subscript;
        column.setMyTags(columns.myTags);
        column.labelID = columns.labelID;
        column.subscriptPic = columns.subscriptPic;
        column.setColumnId(columns.columnID);
        column.setColumnName(columns.columnName);
        column.setDescription(columns.description);
        column.setHasSubColumn(columns.hasSubColumn);
        column.setColumnStyle(columns.columnStyle);
        column.setLinkUrl(columns.linkUrl);
        column.setTopCount(columns.topCount);
        column.setColumnImgUrl(columns.imgUrl);
        column.setIsHide(columns.isHide);
        column.setKeyword(columns.keyword);
        column.videoType = columns.videoType;
        column.setFullNodeName(columns.fullColumn);
        column.setImgBigUrl(columns.imgBigUrl);
        column.setPoliticsType(columns.politicsType);
        column.setShowColPubTime(columns.showColPubTime);
        column.setShowColRead(columns.showColRead);
        // A null colSubRelID, as when the key is missing from the JSON, is skipped and the Column
        // keeps its default. Otherwise Integer.parseInt throws NumberFormatException when
        // colSubRelID is empty or not a decimal integer, and nothing here catches it. Example:
        // "12" gives 12, while "" ends the conversion with an exception.
        if (columns.colSubRelID != null) {
            column.setColSubRelID(Integer.parseInt(columns.colSubRelID));
        }
        column.accessType = columns.accessType;
        column.allowUserGroupID = columns.allowUserGroupID;
        column.hideContributeRead = columns.getIsHideContributeReadCount() ? 1 : 0;
        column.hideContributeDiscuss = columns.getIsHideContributeDisucssCount() ? 1 : 0;
        column.hideContributePraise = columns.getIsHideContributePraiseCount() ? 1 : 0;
        column.hideArticleSource = columns.hideArticleSource;
        return column;
    }

    /**
     * Same field mapping as the ColumnBean overload above, with myTags and the hide flags read
     * through NewColumn's methods instead of its fields.
     */
    public static Column columnColumnsBean(NewColumn columns) {
        Column column = new Column();
        column.setContributeStyle(columns.getContributeStyle());
        column.subscript = columns.subscript;
        column.customBlankFragment = columns.customBlankFragment;
        // The list comes from NewColumn's getter and goes straight into Column's setter.
        column.setMyTags(columns.getMyTags());
        column.labelID = columns.labelID;
        column.subscriptPic = columns.subscriptPic;
        column.setColumnId(columns.columnID);
        column.setColumnName(columns.columnName);
        column.setDescription(columns.description);
        column.setHasSubColumn(columns.hasSubColumn);
        column.setColumnStyle(columns.columnStyle);
        column.setLinkUrl(columns.linkUrl);
        column.setTopCount(columns.topCount);
        column.setColumnImgUrl(columns.imgUrl);
        column.setIsHide(columns.isHide);
        column.setKeyword(columns.keyword);
        column.videoType = columns.videoType;
        column.setFullNodeName(columns.fullColumn);
        column.setImgBigUrl(columns.imgBigUrl);
        column.setPoliticsType(columns.politicsType);
        column.setShowColPubTime(columns.showColPubTime);
        column.setShowColRead(columns.showColRead);
        // Unlike the ColumnBean overload, null is not skipped: colSubRelID has to parse as a
        // decimal int or this throws. A NewColumn built by columnsBean2NewColumn(int) has
        // colSubRelID set to "", so passing it straight here fails.
        column.setColSubRelID(Integer.parseInt(columns.colSubRelID));
        column.accessType = columns.accessType;
        column.allowUserGroupID = columns.allowUserGroupID;
        // The booleans from NewColumn become 1 for true and 0 for false, the same mapping the
        // ColumnBean overloads use.
        column.hideContributeRead = columns.getIsHideContributeReadCount()?1:0;
        column.hideContributeDiscuss = columns.getIsHideContributeDisucssCount()?1:0;
        column.hideContributePraise = columns.getIsHideContributePraiseCount()?1:0;
        column.hideArticleSource = columns.hideArticleSource;
        return column;
    }
}
