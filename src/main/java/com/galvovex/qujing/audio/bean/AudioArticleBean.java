/*
 * Holds one audio article or column record that is filled from server JSON by Gson or fastjson and
 * read through public fields or getter and setter pairs. Static factories turn JSON text into one
 * bean, a list of beans, or a list of labels. They handle failure differently: jsonDataArticleList
 * and objectFromData2 catch errors and return empty objects, arrayBeanFromData returns null, and
 * arrayRecSubsBeanFromData and labelsArrayBeanFromData let exceptions reach the caller.
 * recSubColumn2NewColumn copies the column-related fields into a NewColumn, and getLabels and
 * getVersion write defaults into the bean the first time they are read.
 */
package com.galvovex.qujing.audio.bean;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import annotation.FieldName;

/**
 * Implements Serializable, but an instance only serializes successfully if every object held in
 * its list and object fields at that moment is serializable too. Most fields are public, so
 * callers may read them directly and skip the defaulting logic in getLabels, getVersion and
 * getFullColumn.
 */
public class AudioArticleBean implements Serializable {
    /**
     * relationid is an int while colSubRelID on the next line is a String, so each must be read
     * with its own type; Gson fails the whole parse if a JSON value cannot fit the declared type.
     */
    public int relationid;
    public String colSubRelID;

    public int status;
    public String title;
    public String subTitle;
    /**
     * The field cannot be called abstract because that is a Java keyword; the annotation records
     * that name alongside the Java name abstractX, which is what the getter and setter use.
     */
    @FieldName(value = "abstract")
    public String abstractX;
    public String tag;
    public String keywords;
    public String source;
    public String editor;
    public String author;
    public String columnStyle;
    public int flowID;
    public String modifyTime;
    public String contentUrl;
    public String imgUrl;
    public String topicName;
    public int topicDetailType;
    /**
     * Counters such as countDiscuss are ints, so a JSON number with a fractional part or a boolean
     * in that key makes Gson throw, and the list parsers then fall back to their failure result.
     */
    public int countDiscuss;
    public String isUserSubscribe;
    public int totalSubs;
    public String description;
    public String subscriptPic;
    /**
     * subDegree is a float and praiseAmount a double, so fractional values from the server are
     * kept here, unlike the int counters.
     */
    public float subDegree;
    public String columnName;
    public String hideArticleSource;
    public double praiseAmount;
    public String bookRackPic;
    public int labelID;
    public String realPublishTime;
    public int colPcWeb;
    public int isTop;
    /**
     * These fields use non-ASCII identifiers, which Java allows; with default naming Gson matches
     * each one to the JSON key spelled exactly like the field.
     */
    public String 音频标题;
    public String 音频文件;
    public String 直播结束时间;
    public String 直播开始时间;
    public String 活动结束时间;
    public String 活动报名表单;
    public String 活动开始时间;
    public String 提问结束时间;
    public String 提问开始时间;
    public String 投票结束时间;
    public String 投票开始时间;
    /**
     * isSubscribed is a primitive boolean, so it reads false when the JSON omits it. Two accessor
     * pairs, isIsSubscribed/setIsSubscribed and isSubscribed/setSubscribed, read and write this
     * one field, so either pair may be used.
     */
    public boolean isSubscribed;

    /**
     * adv and the other list fields keep their generic element type in the field declaration, so
     * Gson can build typed elements from a JSON array without a TypeToken; the static list parsers
     * need one only because their targets are local types.
     */
    public List<AdvBean> adv;

    /**
     * Returns the same field as isSubscribed() further down; both accessors are kept in step
     * because they share storage.
     */
    public boolean isIsSubscribed() {
        return isSubscribed;
    }


    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Creates and stores an empty list on first read when labels is null, so this getter never
     * returns null, and items added to the returned list stay in the bean. Example: for a bean
     * parsed from JSON without a labels key, getLabels().size() is 0 and a second call returns the
     * same list.
     */
    public List<labelsBean> getLabels() {
        if (labels == null) labels = new ArrayList<>();
        return labels;
    }

    /**
     * Can store null again; the next getLabels call then replaces it with a new empty list.
     */
    public void setLabels(List<labelsBean> labels) {
        this.labels = labels;
    }

    /**
     * Direct reads of this public field bypass the null guard in getLabels and can see null.
     */
    public List<labelsBean> labels;

    /**
     * Private, but Gson still fills it by reflection. The same list reference is passed to
     * NewColumn.setMyTags in recSubColumn2NewColumn.
     */
    private ArrayList<NewColumn.myTagsBean> myTags;

    public String leadTitle;
    public String reporter;
    public String liability;
    public String auditResult;
    /**
     * publishTime and publishtime are separate fields whose names differ only in case; JSON key
     * matching is case-sensitive, so each takes its own key and one may be null while the other is
     * set.
     */
    public String publishTime;
    public String publishtime;
    public String creatTime;
    public String keyword;
    public String recommendedPic;
    public String sharePic;
    public String endTime;
    public String startTime;
    /**
     * related, images and videos reuse entity types nested in VideoDetailResponse, so the JSON
     * objects in these arrays must have the shape those types expect.
     */
    public List<VideoDetailResponse.RelatedEntity> related;
    public List<VideoDetailResponse.ImagesEntity> images;
    public int isHide;
    public List<VideoDetailResponse.VideoEntity> videos;
    public String isCopyright;
    /**
     * countSumClick is a String while countClick is an int, so the total is kept as text and must
     * be parsed before any arithmetic.
     */
    public String countSumClick;
    public int countPraise;
    public int countWxLiteClick;
    public double countRatio;
    public int countClickInit;
    public int countClick;
    public String imgBigUrl;
    public String colLifeBg;
    public String liveLineStyle;
    public int isCollect;
    public int isTripleGraph;

    /**
     * The getter and setter for isThreeArticleImg sit above the field declaration; isTripleGraph
     * is a separate int with its own accessors.
     */
    public int getIsThreeArticleImg() {
        return isThreeArticleImg;
    }

    public void setIsThreeArticleImg(int isThreeArticleImg) {
        this.isThreeArticleImg = isThreeArticleImg;
    }

    public int isThreeArticleImg;

    public int columnID;
    public int isExclusive;
    public int newsType;
    public int isHidTitle;
    public int accessType;
    public String allowUserGroupID;
    public String version;


    /**
     * thumbsClosed and the addArticle counters are plain ints that default to 0 when the JSON
     * omits them.
     */
    public int thumbsClosed;
    public int addArticleClick;
    public int addArticleShare;
    public int addArticleShareClick;
    public int addArticleCollect;

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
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

    /**
     * These three link fields have accessors declared just above them; their order in the class
     * does not matter to Java or to Gson.
     */
    public String linkmpUserName;
    public String linkmpPath;
    public String linkappAndroidpkg;

    public int getColSubCount() {
        return colSubCount;
    }

    public void setColSubCount(int colSubCount) {
        this.colSubCount = colSubCount;
    }

    public int colSubCount;

    public int getAddArticle() {
        return addArticle;
    }

    public void setAddArticle(int addArticle) {
        this.addArticle = addArticle;
    }

    public int addArticle;

    public int getTipOffType() {
        return tipOffType;
    }

    public void setTipOffType(int tipOffType) {
        this.tipOffType = tipOffType;
    }

    public int tipOffType;
    public int countShare;
    public int countShareClick;

    /**
     * limitCount and hasSubColumn are ints; hasSubColumn is copied into NewColumn by
     * recSubColumn2NewColumn.
     */
    public int limitCount;
    public int hasSubColumn;
    /**
     * colInitSubCount, colRelType and colRelInitPosition are Strings even where they may hold
     * numbers, so numeric use requires parsing.
     */
    public String colInitSubCount;
    public String colRelType;
    public String colRelInitPosition;

    public int discussClosed;
    public int shareClosed;
    public int showColRead;


    public int articleType;
    public int addSubs;
    public String imgUrlUncheck;
    public String picTop;

    public int showColPubTime;
    public int liveShowOrder;
    public String liveSetDisplayOrder;
    public int specialSubArticlsDisplayRule;
    public int realTimeRefresh;

    /**
     * These three hide flags are private Strings, reachable only through their getters and
     * setters, unlike the public int flags around them.
     */
    private String hideContributeRead;
    private String hideContributePraise;
    private String hideContributeDiscuss;
    public int parentID;

    /**
     * The close flags are ints rather than booleans; a JSON true or false in these keys would make
     * Gson throw instead of mapping it.
     */
    public int closeShareBroadcast;
    public int closeTheStory;
    public int closeArticleAd;
    public int closeShareAllArticle;
    public int closeArtilceTopAd;
    public int clolseAudioDownload;
    /**
     * pic1, pic2 and pic3 are declared in a single statement but are three independent public
     * Strings, each with its own getter and setter further down.
     */
    public String pic1, pic2, pic3;

    /**
     * 音频部分
     */
    public String audioUrl;
    /**
     * audioTime, audioSize and audioDuration are all Strings, so lengths and sizes arrive as text
     * and must be parsed before they are compared or added.
     */
    public String audioTime;
    public String audioSize;
    public String audioPoster;
    /**
     * The annotation value contains parentheses and so cannot be a Java identifier, which is why
     * the field has the separate name audioDuration.
     */
    @FieldName("音频时长(秒)")
    public String audioDuration;

    /**
     * isUserSubscribe is a String, separate from the boolean isSubscribed; the two are not kept in
     * sync by any code in this class.
     */
    public String getIsUserSubscribe() {
        return isUserSubscribe;
    }

    public void setIsUserSubscribe(String isUserSubscribe) {
        this.isUserSubscribe = isUserSubscribe;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    /**
     * praiseStatus and isPraise are two separate int fields; nothing here derives one from the
     * other.
     */
    public int praiseStatus;

    public int getCloseArticleAd() {
        return closeArticleAd;
    }

    public void setCloseArticleAd(int closeArticleAd) {
        this.closeArticleAd = closeArticleAd;
    }

    public int getCloseArtilceTopAd() {
        return closeArtilceTopAd;
    }

    public void setCloseArtilceTopAd(int closeArtilceTopAd) {
        this.closeArtilceTopAd = closeArtilceTopAd;
    }

    public int getCloseShareAllArticle() {
        return closeShareAllArticle;
    }

    public void setCloseShareAllArticle(int closeShareAllArticle) {
        this.closeShareAllArticle = closeShareAllArticle;
    }

    public int getClolseAudioDownload() {
        return clolseAudioDownload;
    }

    public void setClolseAudioDownload(int clolseAudioDownload) {
        this.clolseAudioDownload = clolseAudioDownload;
    }

    /**
     * linkID and linkAppType default to 0 when absent.
     */
    public int linkID;
    public int linkAppType;

    public int getColPcWeb() {
        return colPcWeb;
    }

    public void setColPcWeb(int colPcWeb) {
        this.colPcWeb = colPcWeb;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getBookRackPic() {
        return bookRackPic;
    }

    public void setBookRackPic(String bookRackPic) {
        this.bookRackPic = bookRackPic;
    }


    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * sid is public and has accessors; any of them may be used to change it.
     */
    public String sid;

    public String getHideContributePraise() {
        return hideContributePraise;
    }

    public void setHideContributePraise(String hideContributePraise) {
        this.hideContributePraise = hideContributePraise;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String linkUrl;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * position is an int, so it is 0 rather than absent whenever the JSON omits it.
     */
    public int position;

    public int getExtGroupID() {
        return extGroupID;
    }

    public void setExtGroupID(int extGroupID) {
        this.extGroupID = extGroupID;
    }

    public int extGroupID;

    public String getHideContributeDiscuss() {
        return hideContributeDiscuss;
    }

    public void setHideContributeDiscuss(String hideContributeDiscuss) {
        this.hideContributeDiscuss = hideContributeDiscuss;
    }

    public int getShowColRead() {
        return showColRead;
    }

    public void setShowColRead(int showColRead) {
        this.showColRead = showColRead;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }


    public String praiseDescription;

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public int getColumnShowStyle() {
        return columnShowStyle;
    }

    public void setColumnShowStyle(int columnShowStyle) {
        this.columnShowStyle = columnShowStyle;
    }

    /**
     * columnShowStyle is an int, distinct from the String columnStyle copied into NewColumn by
     * recSubColumn2NewColumn.
     */
    public int columnShowStyle;

    public int getAddArticleClick() {
        return addArticleClick;
    }

    public void setAddArticleClick(int addArticleClick) {
        this.addArticleClick = addArticleClick;
    }

    public int getAddArticleShare() {
        return addArticleShare;
    }

    public void setAddArticleShare(int addArticleShare) {
        this.addArticleShare = addArticleShare;
    }

    public int getAddArticleShareClick() {
        return addArticleShareClick;
    }

    public void setAddArticleShareClick(int addArticleShareClick) {
        this.addArticleShareClick = addArticleShareClick;
    }

    public int getAddArticleCollect() {
        return addArticleCollect;
    }

    public void setAddArticleCollect(int addArticleCollect) {
        this.addArticleCollect = addArticleCollect;
    }


    public String getPicTop() {
        return picTop;
    }

    public void setPicTop(String picTop) {
        this.picTop = picTop;
    }

    public String getPraiseDescription() {
        return praiseDescription;
    }

    public void setPraiseDescription(String praiseDescription) {
        this.praiseDescription = praiseDescription;
    }

    public int getShowColPubTime() {
        return showColPubTime;
    }

    public void setShowColPubTime(int showColPubTime) {
        this.showColPubTime = showColPubTime;
    }

    public String getColRelType() {
        return colRelType;
    }

    public void setColRelType(String colRelType) {
        this.colRelType = colRelType;
    }

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public void setColRelInitPosition(String colRelInitPosition) {
        this.colRelInitPosition = colRelInitPosition;
    }

    public int getHasSubColumn() {
        return hasSubColumn;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public int getLinkAppType() {
        return linkAppType;
    }

    public void setLinkAppType(int linkAppType) {
        this.linkAppType = linkAppType;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * isPraise is an int flag with accessors just above it.
     */
    public int isPraise;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * keyword and keywords are separate fields; recSubColumn2NewColumn copies only keyword.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public float getSubDegree() {
        return subDegree;
    }

    public void setSubDegree(float subDegree) {
        this.subDegree = subDegree;
    }

    public String getSubscriptPic() {
        return subscriptPic;
    }

    public void setSubscriptPic(String subscriptPic) {
        this.subscriptPic = subscriptPic;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }


    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getIsCopyright() {
        return isCopyright;
    }

    public void setIsCopyright(String isCopyright) {
        this.isCopyright = isCopyright;
    }

    public String getCountSumClick() {
        return countSumClick;
    }

    public void setCountSumClick(String countSumClick) {
        this.countSumClick = countSumClick;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public int getLiveShowOrder() {
        return liveShowOrder;
    }

    public void setLiveShowOrder(int liveShowOrder) {
        this.liveShowOrder = liveShowOrder;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public int getRealTimeRefresh() {
        return realTimeRefresh;
    }

    public void setRealTimeRefresh(int realTimeRefresh) {
        this.realTimeRefresh = realTimeRefresh;
    }

    public String getHideContributeRead() {
        return hideContributeRead;
    }

    public void setHideContributeRead(String hideContributeRead) {
        this.hideContributeRead = hideContributeRead;
    }

    public int getColNaviType() {
        return colNaviType;
    }

    public void setColNaviType(int colNaviType) {
        this.colNaviType = colNaviType;
    }

    public String getColSubRelID() {
        return colSubRelID;
    }

    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    /**
     * colNaviType is declared after its accessors.
     */
    public int colNaviType;

    public int getBigPic() {
        return bigPic;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public int bigPic;

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public String subscript;

    /**
     * A second accessor pair for isSubscribed; setSubscribed writes the same field that
     * setIsSubscribed writes.
     */
    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public String getColInitSubCount() {
        return colInitSubCount;
    }

    public void setColInitSubCount(String colInitSubCount) {
        this.colInitSubCount = colInitSubCount;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public ArrayList<NewColumn.myTagsBean> getMyTags() {
        return myTags;
    }

    public void setMyTags(ArrayList<NewColumn.myTagsBean> myTags) {
        this.myTags = myTags;
    }

    public String getAllowUserGroupID() {
        return allowUserGroupID;
    }

    public void setAllowUserGroupID(String allowUserGroupID) {
        this.allowUserGroupID = allowUserGroupID;
    }

    // An empty version is stored and returned as "0"
    public String getVersion() {
        // The assignment writes "0" into the field, so after the first call a direct read of the
        // public version field also sees "0", and the substitute value is kept if the bean is
        // serialized afterwards. recSubColumn2NewColumn reads version through this getter, so
        // converting a bean can change its stored version.
        if (StringUtils.isEmpty(version))
            this.version = "0";
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTitleImageType() {
        return titleImageType;
    }

    public void setTitleImageType(int titleImageType) {
        this.titleImageType = titleImageType;
    }

    /**
     * titleImageType defaults to 0 when absent.
     */
    public int titleImageType;


    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public int getRelationid() {
        return relationid;
    }

    public void setRelationid(int relationid) {
        this.relationid = relationid;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getAddSubs() {
        return addSubs;
    }

    public void setAddSubs(int addSubs) {
        this.addSubs = addSubs;
    }

    public int getTotalSubs() {
        return totalSubs;
    }

    public void setTotalSubs(int totalSubs) {
        this.totalSubs = totalSubs;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlUncheck() {
        return imgUrlUncheck;
    }

    public void setImgUrlUncheck(String imgUrlUncheck) {
        this.imgUrlUncheck = imgUrlUncheck;
    }

    public int getIsHidTitle() {
        return isHidTitle;
    }

    public void setIsHidTitle(int isHidTitle) {
        this.isHidTitle = isHidTitle;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsTripleGraph() {
        return isTripleGraph;
    }

    public void setIsTripleGraph(int isTripleGraph) {
        this.isTripleGraph = isTripleGraph;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * isRead is an int that defaults to 0 when the JSON omits it.
     */
    public int isRead;

    public List<VideoDetailResponse.ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<VideoDetailResponse.ImagesEntity> images) {
        this.images = images;
    }

    public List<VideoDetailResponse.VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoDetailResponse.VideoEntity> videos) {
        this.videos = videos;
    }

    public List<VideoDetailResponse.RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(List<VideoDetailResponse.RelatedEntity> related) {
        this.related = related;
    }

    public int getFlowID() {
        return flowID;
    }

    public void setFlowID(int flowID) {
        this.flowID = flowID;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    public List<AdvBean> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvBean> adv) {
        this.adv = adv;
    }


    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public int getCloseShareBroadcast() {
        return closeShareBroadcast;
    }

    public void setCloseShareBroadcast(int closeShareBroadcast) {
        this.closeShareBroadcast = closeShareBroadcast;
    }

    public String getLeadTitle() {
        return leadTitle;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    public String getHideArticleSource() {
        return hideArticleSource;
    }

    public void setHideArticleSource(String hideArticleSource) {
        this.hideArticleSource = hideArticleSource;
    }

    public double getPraiseAmount() {
        return praiseAmount;
    }

    public void setPraiseAmount(double praiseAmount) {
        this.praiseAmount = praiseAmount;
    }


    // Falls back to the column name when no full column is set
    public String getFullColumn() {
        // Unlike getVersion, the fallback is not stored, so the fullColumn field keeps its old
        // value. When both fullColumn and columnName are missing, this returns the null held in
        // columnName. Example: with fullColumn unset and columnName "News", the result is "News"
        // and fullColumn stays unset.
        if (StringUtils.isEmpty(fullColumn))
            return getColumnName();
        else return fullColumn;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    /**
     * Public, so a direct read gets the raw value without the columnName fallback that
     * getFullColumn applies.
     */
    public String fullColumn;

    public String channelType;
    /**
     * Gson builds this from a nested JSON object, using the field types of
     * DynamicSocialListBean.userInfoBean.
     */
    public DynamicSocialListBean.userInfoBean userInfo;
    public String columnImgUrl;
    public String content;
    public int fileID;
    public int topCount;
    /**
     * total is a String even though it sounds like a count, so it must be parsed before numeric
     * use.
     */
    public String total;
    public String userID;
    public String videoImgUrl;
    /**
     * videoImgUrlLocalPath and videoUrlLocalPath sit beside the remote URLs and are ordinary
     * public Strings, so they are serialized along with the bean.
     */
    public String videoImgUrlLocalPath;
    public String videoSize;
    public int videoTime;
    public String videoUrl;
    public String videoUrlLocalPath;

    /**
     * 标签实体
     */
    public static class labelsBean implements Serializable{

        public int labelID;
        public String labelName;
        public int labelOrder;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAudioPoster() {
        return audioPoster;
    }

    public void setAudioPoster(String audioPoster) {
        this.audioPoster = audioPoster;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getCloseTheStory() {
        return closeTheStory;
    }

    public void setCloseTheStory(int closeTheStory) {
        this.closeTheStory = closeTheStory;
    }

    public String getColLifeBg() {
        return colLifeBg;
    }

    public void setColLifeBg(String colLifeBg) {
        this.colLifeBg = colLifeBg;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public double getCountRatio() {
        return countRatio;
    }

    public void setCountRatio(double countRatio) {
        this.countRatio = countRatio;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public int getLabelID() {
        return labelID;
    }

    public void setLabelID(int labelID) {
        this.labelID = labelID;
    }

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getLiveLineStyle() {
        return liveLineStyle;
    }

    public void setLiveLineStyle(String liveLineStyle) {
        this.liveLineStyle = liveLineStyle;
    }

    public String getLiveSetDisplayOrder() {
        return liveSetDisplayOrder;
    }

    public void setLiveSetDisplayOrder(String liveSetDisplayOrder) {
        this.liveSetDisplayOrder = liveSetDisplayOrder;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getRealPublishTime() {
        return realPublishTime;
    }

    public void setRealPublishTime(String realPublishTime) {
        this.realPublishTime = realPublishTime;
    }

    public String getRecommendedPic() {
        return recommendedPic;
    }

    public void setRecommendedPic(String recommendedPic) {
        this.recommendedPic = recommendedPic;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public int getSpecialSubArticlsDisplayRule() {
        return specialSubArticlsDisplayRule;
    }

    public void setSpecialSubArticlsDisplayRule(int specialSubArticlsDisplayRule) {
        this.specialSubArticlsDisplayRule = specialSubArticlsDisplayRule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public void setTopicDetailType(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public DynamicSocialListBean.userInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DynamicSocialListBean.userInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoImgUrlLocalPath() {
        return videoImgUrlLocalPath;
    }

    public void setVideoImgUrlLocalPath(String videoImgUrlLocalPath) {
        this.videoImgUrlLocalPath = videoImgUrlLocalPath;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlLocalPath() {
        return videoUrlLocalPath;
    }

    public void setVideoUrlLocalPath(String videoUrlLocalPath) {
        this.videoUrlLocalPath = videoUrlLocalPath;
    }

    /**
     * These accessors follow the non-ASCII field names exactly so that getter and setter names
     * line up with their fields.
     */
    public String get投票开始时间() {
        return 投票开始时间;
    }

    public void set投票开始时间(String 投票开始时间) {
        this.投票开始时间 = 投票开始时间;
    }

    public String get投票结束时间() {
        return 投票结束时间;
    }

    public void set投票结束时间(String 投票结束时间) {
        this.投票结束时间 = 投票结束时间;
    }

    public String get提问开始时间() {
        return 提问开始时间;
    }

    public void set提问开始时间(String 提问开始时间) {
        this.提问开始时间 = 提问开始时间;
    }

    public String get提问结束时间() {
        return 提问结束时间;
    }

    public void set提问结束时间(String 提问结束时间) {
        this.提问结束时间 = 提问结束时间;
    }

    public String get活动开始时间() {
        return 活动开始时间;
    }

    public void set活动开始时间(String 活动开始时间) {
        this.活动开始时间 = 活动开始时间;
    }

    public String get活动报名表单() {
        return 活动报名表单;
    }

    public void set活动报名表单(String 活动报名表单) {
        this.活动报名表单 = 活动报名表单;
    }

    public String get活动结束时间() {
        return 活动结束时间;
    }

    public void set活动结束时间(String 活动结束时间) {
        this.活动结束时间 = 活动结束时间;
    }

    public String get直播开始时间() {
        return 直播开始时间;
    }

    public void set直播开始时间(String 直播开始时间) {
        this.直播开始时间 = 直播开始时间;
    }

    public String get直播结束时间() {
        return 直播结束时间;
    }

    public void set直播结束时间(String 直播结束时间) {
        this.直播结束时间 = 直播结束时间;
    }

    public String get音频文件() {
        return 音频文件;
    }

    public void set音频文件(String 音频文件) {
        this.音频文件 = 音频文件;
    }

    public String get音频标题() {
        return 音频标题;
    }

    public void set音频标题(String 音频标题) {
        this.音频标题 = 音频标题;
    }


    /**
     * Parses a JSON array into a list of beans. Any exception is printed and replaced by a new
     * empty list, so malformed input gives an empty list rather than a thrown error. Gson returns
     * null for a null argument, so that case yields null, not an empty list.
     */
    public static ArrayList<AudioArticleBean> jsonDataArticleList(String json) {

        try {
            // The anonymous TypeToken subclass captures ArrayList<AudioArticleBean> as a Type,
            // because a plain class literal would lose the element type to erasure and Gson would
            // not know to build AudioArticleBean objects.
            Type listType = new TypeToken<ArrayList<AudioArticleBean>>() {
            }.getType();
            ArrayList<AudioArticleBean> articleList = new Gson().fromJson(json, listType);

            return articleList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<AudioArticleBean>();
        }


    }

    /**
     * Parses one bean in up to three steps: unescape slashes, try Gson, then try fastjson. If both
     * parsers throw, a new bean with all fields at their defaults is returned, so callers get a
     * non-null result whenever a parser throws.
     */
    public static AudioArticleBean objectFromData2(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            AudioArticleBean objectFromData = new Gson().fromJson(str,AudioArticleBean.class);
            return objectFromData;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when the Gson attempt threw; fastjson gets a second try on the same text,
        // and its own mapping rules may accept input that Gson rejected.
        try {
            AudioArticleBean objectFromData = JSON.parseObject(str,AudioArticleBean.class);
            return  objectFromData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when both parsers threw; every field then holds its Java default, for
        // example 0 for ints and null for Strings and lists.
        return new AudioArticleBean();
    }

    /**
     * Copies the column-related fields of one bean into a new NewColumn. The argument must not be
     * null, because the first field read would throw NullPointerException. Most values are copied
     * by reference or value as they stand; only fullColumn and version go through getters that
     * apply fallbacks.
     */
    public static NewColumn recSubColumn2NewColumn(AudioArticleBean recSubColumnList) {
        NewColumn column = new NewColumn();

        // Direct field reads and getter calls are mixed here; for these fields both return the
        // stored value unchanged.
        column.subscript = recSubColumnList.subscript;
        // The same myTags reference held by this bean is handed to setMyTags, so it may be null if
        // the JSON had no myTags key.
        column.setMyTags(recSubColumnList.myTags);
        column.labelID = recSubColumnList.labelID;
        column.subscriptPic = recSubColumnList.subscriptPic;
        column.columnID = recSubColumnList.getColumnID();
        column.columnName = recSubColumnList.getColumnName();
        column.description = recSubColumnList.getDescription();
        column.hasSubColumn = recSubColumnList.getHasSubColumn();
        column.columnStyle = recSubColumnList.getColumnStyle();
        column.linkUrl = recSubColumnList.getLinkUrl();
        column.channelType = recSubColumnList.getChannelType();
        column.topCount = recSubColumnList.getTopCount();
        column.imgUrl = recSubColumnList.getImgUrl();
        column.isHide = recSubColumnList.getIsHide();
        column.keyword = recSubColumnList.getKeyword();
        // Goes through getFullColumn, so an empty fullColumn becomes the column name in the new
        // NewColumn.
        column.fullColumn = recSubColumnList.getFullColumn();
        // Goes through getVersion, so an empty version becomes "0" both in the new NewColumn and
        // in the source bean itself.
        column.version = recSubColumnList.getVersion();
        column.accessType = recSubColumnList.accessType;
        column.allowUserGroupID = recSubColumnList.allowUserGroupID;
        column.recommendedPic = recSubColumnList.recommendedPic;//推荐图片

        return column;
    }

    /**
     * Parses a JSON array of beans without any catch, so malformed input throws to the caller; use
     * jsonDataArticleList when an empty list is preferred. A null argument makes Gson return null.
     */
    public static List<AudioArticleBean> arrayRecSubsBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AudioArticleBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses a JSON array of labels with no error handling. Example:
     * [{"labelID":3,"labelName":"x","labelOrder":1}] gives one labelsBean with labelID 3 and
     * labelOrder 1; keys not in labelsBean are ignored.
     */
    public static List<labelsBean> labelsArrayBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<labelsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Like jsonDataArticleList, but a failure leaves the result at its starting value of null
     * instead of an empty list, so callers must check for null before iterating.
     */
    public static List<AudioArticleBean> arrayBeanFromData(String str) {
        List<AudioArticleBean> list = null;
        try {
            Type listType = new TypeToken<ArrayList<AudioArticleBean>>() {
            }.getType();
            list = new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null both when parsing threw and when Gson itself produced null, so these two
        // cases look the same to the caller.
        return list;
    }

}
