/*
 * Builds the request URLs for the app's article, column, politics, activity, audio, message,
 * social-circle and contribution endpoints by joining a base address with query pairs, and
 * supplies the shared request values and device ids those calls need. Most builders only place
 * caller-supplied values such as sid, paging cursors, device id, source and sign into the query.
 * inviteCodeUrl and removeInteractionStatusUrl instead take sid, uid, device id and source from
 * commonParams. commonParams and activeParams read the running ReaderApplication's config and
 * account, a fresh timestamp from currentTimeStamp and an id from deviceId, so they need that
 * application instance and its config to be ready. Values are concatenated without URL encoding,
 * and a null argument appears in the query as the text null.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.Md5Util;
import com.galvovex.qujing.util.NonceGenerator;
import com.galvovex.qujing.util.StringUtils;
import com.igexin.sdk.PushManager;

import account3.UserSession;
import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds only static builders and no fields of its own; the state they depend on lives in
 * ReaderApplication, UserSession.loggedIn and the private preferences file device_id.xml.
 */
public class ApiUrls {
    public static String cancelActiveUrl(String sid, String activeId, String userId, String deviceId, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "activity/cancleActive?"
                + "sid=" + sid
                + "&aid=" + activeId
                + "&userID=" + userId
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Carries only sid, with no device, source or sign pairs.
     */
    public static String columnsInfoUrl(String sid){
        return "https://h5.newsapp.example/api/".replace("api/", "") + "politics/getColumnsInfo?"
                + "sid=" + sid;
    }

    /**
     * The historyType argument is sent under the name replyType, and lastFileID with rowNumber
     * form the paging cursor.
     */
    public static String myTipOffsUrl(String sid, String uid, int lastFileId, int rowNumber, String deviceID, String source, String sign, int historyType) {
        return "https://h5.newsapp.example/api/getMyTipOffsDy?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&replyType=" + historyType
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Sends only uid and sid; no device id or sign is added.
     */
    public static String tipOffMsgUrl(String uid, String sid) {
        String url = "https://h5.newsapp.example/api/getTipOffMsgDy";
        url += "?uid=" + uid + "&sid=" + sid;
        return url;
    }

    /**
     * Logged-in users send an empty deviceUnicode, while guests send the id from deviceIdUnicode,
     * which reads preferences on every call.
     */
    public static String allColumnTagsUrl(String uid, String sid, int cid) {
        String url = "https://h5.newsapp.example/api/getAllColumnTag";
        url += "?uid=" + uid + "&sid=" + sid + "&deviceUnicode=" + (UserSession.loggedIn ? "" : deviceIdUnicode()) + "&cid=" + cid;
        return url;
    }

    /**
     * Builds the same query as allColumnTagsUrl against a different path, with the same
     * empty-or-device-id rule for deviceUnicode.
     */
    public static String myColumnTagsUrl(String uid, String sid, int cid) {
        String url = "https://h5.newsapp.example/api/getMyColumnTags";
        url += "?uid=" + uid + "&sid=" + sid + "&deviceUnicode=" + (UserSession.loggedIn ? "" : deviceIdUnicode()) + "&cid=" + cid;
        return url;
    }

    /**
     * The tags string goes into the query unchanged, so any list format and escaping must be
     * prepared by the caller; deviceUnicode follows the logged-in rule of allColumnTagsUrl.
     */
    public static String setMyColumnTagUrl(String uid, String sid, int cid, String tags) {
        String url = "https://h5.newsapp.example/api/setMyColumnTag";
        url += "?uid=" + uid + "&sid=" + sid + "&tags=" + tags + "&deviceUnicode=" + (UserSession.loggedIn ? "" : deviceIdUnicode()) + "&cid=" + cid;
        return url;
    }

    public static String discussPraiseUrl() {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "");
        url += "topicApi/discussPraiseDy";
        return url;
    }

    /**
     * Takes sid, uid, deviceID and source from a fresh commonParams map and sends the given token
     * as sign; the timestamp and nonce in that map are not used here.
     */
    public static String removeInteractionStatusUrl(String key, String token) {
        String keyStatusUrl = "";
        try {
            HashMap<String, String> commonParamsMap = ApiUrls.commonParams();
            String uid = commonParamsMap.get("uid");
            keyStatusUrl = "https://h5.newsapp.example/api/removeInteractionStatusDy?"
                    + "sid=" + commonParamsMap.get("sid")
                    + "&uid=" + uid
                    + "&key=" + key
                    + "&deviceID=" + commonParamsMap.get("deviceID")
                    + "&source=" + commonParamsMap.get("source")
                    + "&sign=" + token;
        } catch (Exception e) {
            // Any exception while gathering the common values, such as one from reading the
            // application config, yields null rather than a partial URL, so callers must handle a
            // null result.
            return null;
        }
        return keyStatusUrl;

    }

    /**
     * The user endpoints here return fixed addresses with no query, leaving all request values to
     * the caller.
     */
    public static String userFollowUrl() {
        return "https://h5.newsapp.example/api/userFollow";
    }

    public static String userBlockUrl() {
        return "https://h5.newsapp.example/api/userBlock";
    }

    public static String logoutUrl() {
        return "https://h5.newsapp.example/api/logout";
    }

    public static String userBlockListUrl(String sid, String uid, int lastFileId, int rowNumber, String deviceID, String source, String sign) {
        return "https://h5.newsapp.example/api/getUserBlockList?&"
                + "sid=" + sid
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Pairs are appended in three steps so that userType can be left out: it is added only when
     * StringUtils.isEmpty reports it non-empty, and the paging pairs rowNumber, lastFileID and
     * pageSize always follow.
     */
    public static String userRelationListUrl(String sid, String uid, String userType, String type, int rowNumber, int lastFileId, int pageSize) {
        String url = "https://h5.newsapp.example/api/"
                + "getUserRelationList"
                + "?sid=" + sid
                + "&type=" + type;
        url += "&uid=" + uid;
        if (!StringUtils.isEmpty(userType)) {
            url += "&userType=" + userType;
        }

        url += "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&pageSize=" + pageSize;
        return url;
    }

    public static String ossAccessTokenUrl(String sid, String uid) {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "ossApi/");
        url += "getOssAccessTokenInfoDy";
        url += "?sid=" + sid + "&uid=" + uid;
        return url;
    }

    /**
     * isTipoff is passed as a string and inserted unchanged between the paging pairs and deviceID.
     */
    public static String userReportListUrl(String sid, String uid, int lastFileId, int rowNumber, String isTipoff, String deviceID, String source, String sign) {

        return "https://h5.newsapp.example/api/".replace("api/", "") + "userReport/getUserReportList?&"
                + "sid=" + sid
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&isTipoff=" + isTipoff
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;

    }


    /**
     * The oid argument is sent as aid, and cid is added only for a positive id. For example
     * articleUrl(10, 0, "s") gives .../getArticle?aid=10&sid=s, while id 7 gives
     * aid=10&cid=7&sid=s.
     */
    public static String articleUrl(int oid, int id, String sid) {
        if (id > 0)
            return "https://h5.newsapp.example/api/getArticle?aid=" + oid + "&cid=" + id + "&sid=" + sid;
        else
            return "https://h5.newsapp.example/api/getArticle?aid=" + oid + "&sid=" + sid;
    }

    /**
     * Every argument except toUid is always present, so a null among them shows up as the text
     * null; to_uid is appended last and only when StringUtils.isEmpty reports it non-empty.
     */
    public static String sharePosterUrl(String sid, String toUid, String aid, String articleType, String layoutIndex, String paperId, String paperDate) {
        String url = "https://h5.newsapp.example/api/sharePoster?sid=" + sid + "&aid=" + aid + "&articleType=" + articleType
                + "&layoutIndex=" + layoutIndex + "&paperId=" + paperId + "&paperDate=" + paperDate;
        if (!StringUtils.isEmpty(toUid)) {
            url += "&to_uid=" + toUid;
        }
        return url;
    }

    /**
     * The version argument is passed through as given, and reporterID is the first pair of the
     * query.
     */
    public static String userReportArticleListUrl(String reporterId, String sid, int lastFileId, int rowNumber, String deviceId, String version, String uid, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "userReport/getUserReportArticleList?"
                + "reporterID=" + reporterId
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceId
                + "&version=" + version
                + "&uid=" + uid
                + "&sid=" + sid
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * The base comes from getUcUrl, and the replace runs after the path is appended, so it removes
     * every "api/" in the whole string; the appended path contains none, so only the base is
     * changed.
     */
    public static String creatSocialCircleUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "socialCircle/creatSocialCircle";
        url = url.replace("api/", "");
        return url;
    }

    /**
     * Follows the same order as creatSocialCircleUrl: append the path, then strip every "api/"
     * from the full string.
     */
    public static String creatSocialPostUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "socialCircle/creatSocialPost";
        url = url.replace("api/", "");
        return url;
    }

    /**
     * Strips "api/" from the getUcUrl base before appending the path, which gives the same kind of
     * address as the two builders above.
     */
    public static String operateSocialCircleNoticeUrl() {
        return ReaderApplication.getInstace().getUcUrl().replace("api/", "") + "socialCircle/operateSocialCircleNotice";
    }

    /**
     * Joins the site-root base with the follow path; status and aid are sent as given strings.
     */
    public static String followSocialCircleUrl(String sid, String aid, String status, String uid) {
        String url;
        url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "");
        url += "socialCircle/follow?"
                + "sid=" + sid
                + "&status=" + status
                + "&uid=" + uid
                + "&aid=" + aid;
        return url;
    }

    public static String modifyDiscussUrl() {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "");
        url += "topicApi/modifyDiscussDy";
        return url;
    }

    /**
     * Appends directly to getUcUrl without removing "api/", unlike the social-circle builders that
     * share that base.
     */
    public static String scoreEventUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "scoreEventPro";
    }


    /**
     * Unlike most builders here, this one gathers its own sid and uid from commonParams and
     * computes its own sign.
     */
    public static String inviteCodeUrl(String code, int inviteNum) {
        HashMap<String, String> commonParams = commonParams();
        String sid = commonParams.get("sid");
        String uid = commonParams.get("uid");
        // Logged-in users take deviceID from commonParams, which comes from deviceId(); guests use
        // loadDeviceUnicode. The same value is both signed and sent, which keeps the two
        // consistent.
        String deviceId = UserSession.loggedIn ? commonParams.get("deviceID") : loadDeviceUnicode();
        String token = "";
        try {
            // The signed text is sid, uid, code, inviteNum and deviceId joined with no separators;
            // inviteNum 3 contributes the single character "3". If SignUtils throws a
            // GeneralSecurityException, the trace is printed and token stays "", so the URL still
            // goes out with an empty sign.
            token = SignUtils.sign("YOUR_SIGN_KEY", sid + uid + code + inviteNum + deviceId);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        String url = "https://h5.newsapp.example/api/";
        url = url.replace("/api/", "");
        url += "/invitecodeDy?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&code=" + code
                + "&inviteNum=" + inviteNum
                + "&deviceID=" + deviceId
                + "&sign=" + token;
        return url;
    }

    /**
     * Sends activeId as aid and userId as userID; the path getActiveSata is used as written.
     */
    public static String activeStatUrl(String sid, String activeId, String userId, String deviceId, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getActiveSata?"
                + "sid=" + sid
                + "&aid=" + activeId
                + "&userID=" + userId
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Builds the same query shape as activeStatUrl against getActiveInfo.
     */
    public static String activeInfoUrl(String sid, String activeId, String userId, String deviceId, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getActiveInfo?"
                + "sid=" + sid
                + "&aid=" + activeId
                + "&userID=" + userId
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * columnID is included whenever cid > -1, so cid 0 still sends columnID=0 and only a negative
     * cid leaves it out. historyType is sent as mine, and both branches otherwise keep the same
     * pair order.
     */
    public static String activeListUrl(String sid, int rowNumber, int historyType, String userId, int cid, int lastFileID, String deviceId, String source, String sign) {
        String url = cid > -1 ? "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getActiveList?"
                + "rowNumber=" + rowNumber
                + "&mine=" + historyType
                + "&userID=" + userId
                + "&columnID=" + cid
                + "&lastFileID=" + lastFileID
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign
                : "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getActiveList?"
                + "rowNumber=" + rowNumber
                + "&mine=" + historyType
                + "&userID=" + userId
                + "&lastFileID=" + lastFileID
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign;
        return url;
    }

    /**
     * Builds a new map on every call, so each caller gets its own timestamp and nonce; changing
     * the returned map has no effect on later calls.
     */
    public static HashMap<String, String> commonParams() {
        String userAgent = WebViewUtils.buildUserAgent();
        String sid = "YOUR_SITE_ID";
        // tenant is MD5 applied twice to the same literal that is sent as sid.
        String tenant = Md5Util.md5(Md5Util.md5("YOUR_SITE_ID"));
        String timeStamp = currentTimeStamp();
        String nonce = NonceGenerator.generate(false);
        // version, appVersion and source are read from EngineerSetting in the application config
        // at call time, not cached here.
        String version = ReaderApplication.getInstace().configBean.EngineerSetting.app_token_version;
        String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
        String source = ReaderApplication.getInstace().configBean.EngineerSetting.app_source;
        // deviceId() picks between the locally generated id and the push client id according to
        // the privacy-consent flag.
        String deviceID = ApiUrls.deviceId();
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // A missing account gives uid "0", so guest requests still carry a uid pair.
        String uid = accountInfo != null ? String.valueOf(accountInfo.getUid()) : "0";
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("UserAgent", userAgent);
        commonParams.put("sid", sid);
        commonParams.put("tenant", tenant);
        commonParams.put("timeStamp", timeStamp);
        commonParams.put("nonce", nonce);
        commonParams.put("version", version);
        commonParams.put("source", source);
        // resVersion is always the constant "1".
        commonParams.put("resVersion", "1");
        commonParams.put("deviceID", deviceID);
        commonParams.put("uid", uid);
        commonParams.put("appVersion", appVersion);
        return commonParams;
    }

    /**
     * Builds the same map as commonParams with one extra aid entry. The code is duplicated rather
     * than shared, so a change to the common keys must be made in both methods.
     */
    public static HashMap<String, String> activeParams(String aid) {
        String userAgent = WebViewUtils.buildUserAgent();
        String sid = "YOUR_SITE_ID";
        String tenant = Md5Util.md5(Md5Util.md5("YOUR_SITE_ID"));
        String timeStamp = currentTimeStamp();
        String nonce = NonceGenerator.generate(false);
        String version = ReaderApplication.getInstace().configBean.EngineerSetting.app_token_version;
        String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
        String source = ReaderApplication.getInstace().configBean.EngineerSetting.app_source;
        String deviceID = ApiUrls.deviceId();
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        String uid = accountInfo != null ? String.valueOf(accountInfo.getUid()) : "0";
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("UserAgent", userAgent);
        commonParams.put("sid", sid);
        commonParams.put("aid", aid);
        commonParams.put("tenant", tenant);
        commonParams.put("timeStamp", timeStamp);
        commonParams.put("nonce", nonce);
        commonParams.put("version", version);
        commonParams.put("source", source);
        commonParams.put("resVersion", "1");
        commonParams.put("deviceID", deviceID);
        commonParams.put("uid", uid);
        commonParams.put("appVersion", appVersion);
        return commonParams;
    }

    /**
     * Like scoreEventUrl, appends directly to getUcUrl, keeping any "api/" in that base.
     */
    public static String eventProUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "eventPro";
    }

    /**
     * Sends uid first and sid near the end; the sign is appended unchanged.
     */
    public static String pushHistoryListUrl(String sid, int rowNumber, int lastFileId, String uid, String deviceID, String source, String sign) {
        return "https://h5.newsapp.example/api/getPushHistoryList?"
                + "uid=" + uid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign;
    }

    /**
     * The list query carries userID and deviceID, with rowNumber and lastFileID as the paging
     * cursor.
     */
    public static String appSysMsgListUrl(String sid, int rowNumber, int lastFileId, String userID, String deviceID, String source, String sign) {
        return "https://h5.newsapp.example/api/getAppSysMsgList?"
                + "userID=" + userID
                + "&deviceID=" + deviceID
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign;
    }

    /**
     * Asks for unread system messages using the same identity pairs as appSysMsgListUrl, without
     * paging.
     */
    public static String appSysMsgUnReadUrl(String sid, String userID, String deviceID, String source, String sign) {
        return "https://h5.newsapp.example/api/getAppSysMsgUnRead?"
                + "sid=" + sid
                + "&userID=" + userID
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Identifies one message by msgID together with msgType; no user id is sent.
     */
    public static String appSysMsgInfoUrl(String sid, String msgID, String deviceID, String source, String msgType, String sign) {
        return "https://h5.newsapp.example/api/getAppSysMsgInfo?"
                + "sid=" + sid
                + "&msgID=" + msgID
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&msgType=" + msgType
                + "&sign=" + sign;
    }

    /**
     * Same pairs as appSysMsgInfoUrl plus userID.
     */
    public static String readAppSysMsgUrl(String sid, String userID, String msgID, String deviceID, String source, String msgType, String sign) {
        return "https://h5.newsapp.example/api/readAppSysMsg?"
                + "sid=" + sid
                + "&userID=" + userID
                + "&msgID=" + msgID
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&msgType=" + msgType
                + "&sign=" + sign;
    }

    /**
     * mine is passed as a string and sent unchanged; the rest of the query follows the
     * paging-plus-signature pattern.
     */
    public static String politicalListUrl(String mine, String sid, String uid, int lastFileId, int rowNumber, String deviceID, String source, String sign) {

        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getPoliticalList?"
                + "sid=" + sid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&mine=" + mine
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;

        return url;
    }

    /**
     * The column URL is always built first and returned only when a column is given; otherwise it
     * is rebuilt with replyType in place of columnID. For example columnId "" gives a query with
     * replyType and no columnID pair.
     */
    public static String politicalListByColumnUrl(String columnId, String uid, String mine, String replyType, String sid, int lastFileId, int rowNumber, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getPoliticalList?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&mine=" + mine
                + "&columnID=" + columnId
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        // Blankness is decided by StringUtils.isBlank, so whatever that helper treats as blank
        // takes the replyType branch.
        if(!StringUtils.isBlank(columnId))
            return url;

        // without a column the list is filtered by reply type instead
        url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getPoliticalList?"
                + "sid=" + sid
                + "&replyType=" + replyType
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&uid=" + uid
                + "&mine=" + mine
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }


    /**
     * Sends aid, deviceID and uid for a single political item's statistics.
     */
    public static String politicalStatUrl(String sid, String aid, String deviceId, String uid, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getPoliticalStatDy?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&deviceID=" + deviceId
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Same as politicalStatUrl without uid.
     */
    public static String politicsInfoUrl(String sid, String aid, String deviceId, String source, String sign) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getPoliticsInfo?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Returns the site-root audio path with no query.
     */
    public static String columnStatEventUrl() {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "audio/columnStatEvent";
    }

    /**
     * Returns the site-root politics search path with no query.
     */
    public static String politicsSearchUrl() {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/search";
    }

    /**
     * Stays under api/ because it uses the full base without the replace; perPageNumber and isAsc
     * are sent as integers and the path getAudoList is used as written.
     */
    public static String audioListUrl(int perPageNumber, String sid, String cid, int isAsc, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/audio/getAudoList?"
                + "perPageNumber=" + perPageNumber
                + "&sid=" + sid
                + "&cid=" + cid
                + "&lastFileID=" + lastFileID
                + "&rowNumber=" + rowNumber
                + "&isAsc=" + isAsc
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;

    }

    /**
     * The size argument is sent as pageSize, placed between lastFileID and rowNumber.
     */
    public static String audiosUrl(String sid, String cid, int size, int lastFileId, int rowNumber, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/audio/getAudios?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&lastFileID=" + lastFileId
                + "&pageSize=" + size
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * Carries no paging or user pairs, only the identity and sign pairs.
     */
    public static String catalogListUrl(String sid, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/getCatalogList?"
                + "sid=" + sid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * The query begins with "?&sid=", and cid is an int here.
     */
    public static String columnUrl(String sid, int cid, String uid) {
        String url = "https://h5.newsapp.example/api/getColumnDy?&sid=" + sid
                + "&cid=" + cid
                + "&uid=" + uid;
        return url;
    }

    /**
     * Returns the site-root submit path with no query.
     */
    public static String submitPoliticalUrl() {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "politics/submitPolitical";
        return url;
    }


    /**
     * rankType and rankId are sent as the given strings, with rankId under the name rankID.
     */
    public static String subRankListUrl(String sid, String rankType, String rankId, String uid, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "subscribe/getSubRankList?"
                + "sid=" + sid
                + "&rankID=" + rankId
                + "&rankType=" + rankType
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * rankRange and period are sent as the given strings.
     */
    public static String subRankPhaseListUrl(String sid, String uid, String rankRange, String period, String deviceID, String source, String sign) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "subscribe/getSubRankPhaseList?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&rankRange=" + rankRange
                + "&period=" + period
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }


    /**
     * cid is a string here, so any format the caller produces is sent as is.
     */
    public static String columnsUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        String url = "https://h5.newsapp.example/api/getColumnsDy?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * Adds a fixed apiVersion=2 pair that callers cannot change.
     */
    public static String sunColumnsUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        String url = "https://h5.newsapp.example/api/getSunColumnsDy?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&apiVersion=2"
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * Uses the same path as columnsUrl with an extra version pair.
     */
    public static String columnsByVersionUrl(String sid, String cid, String deviceID, String version, String uid, String source, String sign) {
        String url = "https://h5.newsapp.example/api/getColumnsDy?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&deviceID=" + deviceID
                + "&version=" + version
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * subRecType is sent unchanged together with an int cid.
     */
    public static String recSubRankListUrl(String sid, int cid, String uid, String subRecType, String deviceID, String source, String sign) {

        return "https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/getRecSubRankList?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&uid=" + uid
                + "&subRecType=" + subRecType
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * The FenceSetting flag is read on every call. When it is on, historyType is sent between
     * deviceID and reqType; when it is off, historyType is left out and the two queries are
     * otherwise identical.
     */
    public static String myArticlesStatUrl(String sid, int cid, int lastFileId, int rowNumber, String deviceID, String historyType, String reqType, int isRelTime, String uid, String source, String sign, String dataVersion) {
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return "https://h5.newsapp.example/api/"
                    + "getMyArticlesStat?"
                    + "sid=" + sid
                    + "&cid=" + cid
                    + "&lastFileID=" + lastFileId
                    + "&rowNumber=" + rowNumber
                    + "&deviceID=" + deviceID
                    + "&historyType=" + historyType
                    + "&reqType=" + reqType
                    + "&dataVersion=" + dataVersion
                    + "&uid=" + uid
                    + "&source=" + source
                    + "&sign=" + sign;
        }

        return "https://h5.newsapp.example/api/"
                + "getMyArticlesStat?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&reqType=" + reqType
                + "&dataVersion=" + dataVersion
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * sortRule is read from OverallSetting at call time, and the boolean isRec is printed as
     * "true" or "false".
     */
    public static String articlesUrl(int recLastId, String sid, int cid, int lastFileId, int rowNumber, int isRelTime, String deviceID, String version, int adLastId,
                                     String uid, boolean isRec, String source, String sign) {

        String url = "https://h5.newsapp.example/api/getArticlesDy?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&sortRule=" + ReaderApplication.getInstace().configBean.OverallSetting.sortRule
                + "&recLastID=" + recLastId
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&version=" + version
                + "&adLastID=" + adLastId
                + "&uid=" + uid
                + "&isRec=" + isRec
                + "&source=" + source
                + "&sign=" + sign;
        return url;

    }

    /**
     * Because Java passes the int by value, the reassignment only changes the value sent. For
     * example 0 or 1 are sent as 0, 2 is sent as 1, and 3 stays 3.
     */
    public static String articlesBySortUrl(int articleCountSort, int recLastId, String sid, String cid, int lastFileId, int rowNumber, String deviceID, String uid, String source, String sign) {
        // values up to 1 are sent as 0, 2 is sent as 1, anything else unchanged
        if (articleCountSort <= 1) {
            articleCountSort = 0;
        } else if (articleCountSort == 2) {
            articleCountSort = 1;
        }
        return "https://h5.newsapp.example/api/getArticlesDy?"
                + "sid=" + sid
                + "&cid=" + cid
                + "&sortRule=" + ReaderApplication.getInstace().configBean.OverallSetting.sortRule
                + "&articleCountSort=" + articleCountSort
                + "&recLastID=" + recLastId
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
    }


    public static String topicAdvUrl(String uid, String sid, String cid) {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "topicApi/");
        url += "getTopicAdv?"
                + "uid=" + uid
                + "&cid=" + cid
                + "&sid=" + sid;
        return url;
    }

    /**
     * cid is sent as an int and type as the given string.
     */
    public static String politicalColumnsAllUrl(String sid, String deviceID, String source, int cid, String uid, String type, String sign) {
        return "https://h5.newsapp.example/api/" +
                "getPoliticalColumnsAllDy" +
                "?sid=" + sid +
                "&cid=" + cid +
                "&deviceID=" + deviceID +
                "&source=" + source +
                "&uid=" + uid +
                "&type=" + type +
                "&sign=" + sign;
    }

    /**
     * labelId is sent under the name labelID.
     */
    public static String tagsArticlesUrl(String sid, int lastFileId, int rowNumber, int labelId, String deviceID, String uid, String source, String sign) {
        return "https://h5.newsapp.example/api/getTagsArticles?"
                + "sid=" + sid
                + "&labelID=" + labelId
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
    }


    /**
     * Produces the UTC time in ISO-like form for the timeStamp common parameter.
     */
    public static String currentTimeStamp() {
        Calendar currentTimeStamp = Calendar.getInstance(Locale.CHINA);
        // Subtracts the zone offset plus any daylight-saving offset. In a UTC+8 zone, ZONE_OFFSET
        // is 28,800,000 ms and DST_OFFSET is 0, so a local 16:30:05 prints as 08:30:05.
        // Locale.CHINA only sets the locale; the zone is still the device default.
        currentTimeStamp.add(Calendar.MILLISECOND, -(currentTimeStamp.get(Calendar.ZONE_OFFSET) + currentTimeStamp.get(Calendar.DST_OFFSET)));
        // The 'Z' is a literal, not a zone pattern, so the shift above is the only thing that
        // makes the time UTC. With Android DateFormat, HH prints the hour as 00 to 23.
        return DateFormat.format("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'", currentTimeStamp).toString();
    }

    /**
     * Carries only the identity and sign pairs.
     */
    public static String groupUrl(String deviceId, String source, String sid, String sign) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getGroup?"
                + "deviceID=" + deviceId
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign;
        return url;
    }

    /**
     * Returns the site-root follow path with no query.
     */
    public static String userReportFollowUrl() {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "userReport/userReporterFollow";
        return url;
    }

    /**
     * The query carries sid, deviceID, source and sign.
     */
    public static String hotSearchUrl(String sid, String deviceId, String explain, String source, String sign) {
        String url = "https://h5.newsapp.example/api/getHotSearch?"
                + "sid=" + sid
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * sid is the fixed site literal rather than an argument, and the pairs isFormatAbstract=0 and
     * ctype=1 are always appended.
     */
    public static String liveListUrl(String id, int lastFileId, int rowNumber, String aid, int isAsc, int isRelTime, String deviceId, String source, String sign) {
        String url = "https://h5.newsapp.example/api/getLiveListDy?"
                + "sid=" + "YOUR_SITE_ID"
                + "&id=" + id
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&aid=" + aid
                + "&isAsc=" + isAsc
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&isRelTime=" + isRelTime
                + "&isFormatAbstract=0&ctype=1"
                + "&sign=" + sign;
        return url;
    }

    /**
     * Logged-in users send an empty deviceUnicode and guests send deviceIdUnicode(), the same rule
     * used by the column-tag builders.
     */
    public static String myFollowTagArticlesUrl(String sid, int cid, int labelId, int currentFollowRowNumber, int lastFileId, int rowNumber, String deviceID, String version, String uid, String source, String sign) {

        String deviceUnicode = UserSession.loggedIn ? "" : deviceIdUnicode();

        String labelParam = "";
        // labelID is included only for a positive labelId, so labelId 5 adds "&labelID=5" while 0
        // or a negative value adds nothing.
        if (labelId > 0) {
            labelParam = "&labelID=" + labelId;
        }

        String url = "https://h5.newsapp.example/api/getMyFollowTagArticles?"
                + "sid=" + sid
                + "&cid=" + cid
                + labelParam
                + "&currentFollowRowNumber=" + currentFollowRowNumber
                + "&deviceUnicode=" + deviceUnicode
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceID
                + "&version=" + version
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * Returns the site-root xiaoe login path with no query.
     */
    public static String xiaoeLoginUrl() {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "xiaoe/xiaoeLogin";
        return url;
    }

    /**
     * Returns the site-root xiaoe logout path with no query.
     */
    public static String xiaoeLogoutUrl() {
        String url = "https://h5.newsapp.example/api/".replace("api/", "")
                + "xiaoe/xiaoeLogout";
        return url;
    }


    /**
     * qcContentUid is sent as image and qcBitmapData as image_type, both unencoded, so any content
     * placed in them must already be valid in a query.
     */
    public static String checkQrCodeUrl(String sid, String qcContentUid, String qcBitmapData) {

        String url = "https://h5.newsapp.example/api/checkQRCodeDy?"
                + "sid=" + sid
                + "&image=" + qcContentUid
                + "&image_type=" + qcBitmapData;
        return url;
    }

    public static String insertDiscussUrl() {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "");
        url += "topicApi/insertDiscussDy";
        return url;
    }

    /**
     * The query begins with "?&sid=", and the path stays under api/.
     */
    public static String sVaProListUrl(String sid, String cid, String deviceId, String uid, String source, String sign) {
        String url = "https://h5.newsapp.example/api/" + "getSvaProListDy?"
                + "&sid=" + sid
                + "&cid=" + cid
                + "&deviceID=" + deviceId
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * linkId and datetime are sent as the given strings, with cid as an int.
     */
    public static String svaListUrl(String sid, String linkId, int cid, String datetime, String deviceId, String uid, String source, String sign) {
        String url = "https://h5.newsapp.example/api/" + "getSvaListDy?"
                + "&sid=" + sid
                + "&linkId=" + linkId
                + "&cid=" + cid
                + "&datetime=" + datetime
                + "&deviceID=" + deviceId
                + "&uid=" + uid
                + "&source=" + source
                + "&sign=" + sign;
        return url;
    }

    /**
     * Sends only uid and sid.
     */
    public static String contributeConfigUrl(String uid, String sid) {
        String url = "https://h5.newsapp.example/api/getContributeConfig?"
                + "uid=" + uid
                + "&sid=" + sid;
        return url;
    }

    /**
     * Returns the submit address with no query.
     */
    public static String submitContributeArticleUrl() {
        return "https://h5.newsapp.example/api/submitContributeArticle";
    }

    /**
     * cid is a string here, and rowNumber and lastFileID page through the list.
     */
    public static String contributeArticleListUrl(String sid, String uid, String cid, int rowNumber, int lastFileId) {
        String url = "https://h5.newsapp.example/api/"
                + "getContributeArticle?"
                + "sid=" + sid
                + "&rowNumber=" + rowNumber
                + "&cid=" + cid
                + "&lastFileID=" + lastFileId
                + "&uid=" + uid;
        return url;
    }

    /**
     * status and articleChannel filter the list, and to_uid names the user whose contributions are
     * listed.
     */
    public static String userContributeArticleListUrl(String sid, String uid, String toUid, String status, int rowNumber, int lastFileId, String articleChannel) {
        String url = "https://h5.newsapp.example/api/getUserContributeArticleList?"
                + "sid=" + sid
                + "&status=" + status
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&articleChannel=" + articleChannel
                + "&uid=" + uid
                + "&to_uid=" + toUid;
        return url;
    }

    /**
     * Identifies one contribution by aid together with uid and sid.
     */
    public static String contributeArticleInfoUrl(String uid, String sid, String aid) {
        String url = "https://h5.newsapp.example/api/getContributeArticleInfo?"
                + "uid=" + uid
                + "&aid=" + aid
                + "&sid=" + sid;
        return url;
    }

    /**
     * Returns the operate address with no query.
     */
    public static String operateUserContributeUrl() {
        return "https://h5.newsapp.example/api/operateUserContribute";
    }

    /**
     * Sends only uid and sid.
     */
    public static String getUserContributeStatUrl(String uid, String sid) {
        String url = "https://h5.newsapp.example/api/getUserContributeStat?"
                + "uid=" + uid
                + "&sid=" + sid;
        return url;
    }

    /**
     * Uses a case-sensitive substring check anywhere in the URL, so "?token=" or "appToken" match
     * but "TOKEN" does not. Whatever StringUtils.isEmpty reports as empty gives false.
     */
    public static boolean isTokenParam(String url) {
        return !StringUtils.isEmpty(url)
                && (url.contains("token") || url.contains("appToken") || url.contains("Token"));
    }

    /**
     * Lists the user's discussion comments at the site-root topicApi path, paged by rowNumber and
     * lastFileID.
     */
    public static String myDiscussCommentsListUrl(String sid, String uid, int rowNumber, int lastFileId) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getMyDiscussCommentsList?"
                + "sid=" + sid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&uid=" + uid;
    }

    /**
     * Same query as myDiscussCommentsListUrl against the praise-list path.
     */
    public static String myDiscussCommentPraiseListUrl(String sid, String uid, int rowNumber, int lastFileId) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getMyDiscussCommentPraiseList?"
                + "sid=" + sid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&uid=" + uid;
    }

    /**
     * Sends only sid.
     */
    public static String papersUrl(String sid) {
        return "https://h5.newsapp.example/api/getPapersDy?sid=" + sid;
    }

    /**
     * Deletes one post, identified by id, for uid.
     */
    public static String deleteSocialCirclePostUrl(String sid, String id, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/deleteSocialCirclePost?"
                + "sid=" + sid
                + "&id=" + id
                + "&uid=" + uid;
    }

    /**
     * Sends sid and uid for the recommended circles.
     */
    public static String recommendCircleUrl(String sid, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getRecommendCircle?"
                + "sid=" + sid
                + "&uid=" + uid;
    }

    /**
     * Deletes one circle, identified by aid, for uid.
     */
    public static String deleteSocialCircleUrl(String sid, String aid, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/deleteSocialCircle?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&uid=" + uid;
    }

    /**
     * Sends aid first, then sid.
     */
    public static String areaListUrl(String sid, String aid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getAreaList?"
                + "aid=" + aid
                + "&sid=" + sid;
    }

    /**
     * Sends sid and uid for the circle settings.
     */
    public static String circleSettingUrl(String sid, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getCircleSetting?"
                + "sid=" + sid
                + "&uid=" + uid;
    }

    /**
     * isPrev is appended only when StringUtils.isEmpty reports it non-empty; sid, uid and id are
     * always present.
     */
    public static String postInfoUrl(String sid, String id, String isPrev, String uid) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getPostInfo?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&id=" + id;
        if (!StringUtils.isEmpty(isPrev)) {
            url += "&isPrev=" + isPrev;
        }
        return url;
    }

    /**
     * isMine 0 builds the query for another user's or the followed feed using toUid and
     * isMyFollow. Any other isMine value sends to_uid and isMyFollow as empty pairs and a literal
     * isMine=1, ignoring the toUid and isMyFollow arguments.
     */
    public static String postListUrl(String sid, String uid, String toUid, String aid, int rowNumber, int lastFileId, int type, int pageSize, int isMine, int isMyFollow, int categoryId) {
        String url = "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getPostList";
        if (isMine == 0) {
            return url
                    + "?sid=" + sid
                    + "&to_uid=" + toUid
                    + "&uid=" + uid
                    + "&aid=" + aid
                    + "&rowNumber=" + rowNumber
                    + "&lastFileID=" + lastFileId
                    + "&type=" + type
                    + "&categoryID=" + categoryId
                    + "&isMyFollow=" + isMyFollow;
        }
        // own posts: to_uid and isMyFollow are sent empty
        return url
                + "?sid=" + sid
                + "&uid=" + uid
                + "&to_uid=&isMyFollow=&aid=" + aid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&type=" + type
                + "&isMine=1&categoryID=" + categoryId;
    }

    /**
     * Sends aid and uid for one circle's details.
     */
    public static String socialInfoUrl(String sid, String aid, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getSocialInfo?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&uid=" + uid;
    }

    /**
     * pageSize, isMine and isMyFollow are sent as given ints, unlike postListUrl which rewrites
     * them for own posts.
     */
    public static String socialCircleListUrl(String sid, String uid, int rowNumber, int lastFileId, int pageSize, int isMine, int isMyFollow) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getSocialCircleList?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&pageSize=" + pageSize
                + "&isMine=" + isMine
                + "&isMyFollow=" + isMyFollow;
    }

    /**
     * showPosition is sent as an int alongside aid and sid.
     */
    public static String circleCategoryUrl(String sid, String aid, int showPosition) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getCategory?"
                + "aid=" + aid
                + "&showPosition=" + showPosition
                + "&sid=" + sid;
    }

    /**
     * Identifies one notice by noticeID.
     */
    public static String socialCircleNoticeInfoUrl(String sid, String noticeId, String uid) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getSocialCircleNoticeInfo?"
                + "sid=" + sid
                + "&noticeID=" + noticeId
                + "&uid=" + uid;
    }

    /**
     * type filters the notices, and the list is paged by rowNumber, lastFileID and pageSize.
     */
    public static String socialCircleNoticeListUrl(String sid, String aid, String type, String uid, int rowNumber, int lastFileId, int pageSize) {
        return "https://h5.newsapp.example/api/".replace("api/", "") + "socialCircle/getSocialCircleNoticeList?"
                + "sid=" + sid
                + "&aid=" + aid
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileId
                + "&pageSize=" + pageSize
                + "&type=" + type
                + "&uid=" + uid;
    }

    /**
     * Before privacy consent, returns loadDeviceUnicode's locally stored id. After consent, it
     * returns the stored value when present, otherwise the push SDK client id, otherwise a newly
     * computed DeviceId value.
     */
    public static String deviceIdUnicode() {
        SharedPreferences preferences = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String uuid = preferences.getString("device_id_unicode", null);
        // The consent flag is read on every call, so the result can change once the user agrees.
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            // before privacy consent only the locally generated id is used
            uuid = loadDeviceUnicode();
        } else {
            if (StringUtils.isBlank(uuid)) {
                // A blank push client id, for example before the SDK has registered, falls through
                // to DeviceId.
                uuid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                if (StringUtils.isBlank(uuid)) {
                    // This fallback value is returned without being written to preferences here,
                    // so it is recomputed on later calls.
                    DeviceId deviceId = new DeviceId(ReaderApplication.getInstace().getApplicationContext());
                    uuid = deviceId.getDeviceId();
                } else {
                    preferences.edit().putString("device_id", uuid).apply();
                }
            }

        }
        return uuid;
    }


    /**
     * Reads "device_id" and uses the same consent check and fallback order as deviceIdUnicode.
     * commonParams gets its deviceID from here.
     */
    public static String deviceId() {
        SharedPreferences preferences = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String uuid = preferences.getString("device_id", null);
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            // before privacy consent only the locally generated id is used
            uuid = loadDeviceUnicode();
        } else {
            if (StringUtils.isBlank(uuid)) {
                // When the push SDK returns a client id, it is saved under "device_id", so later
                // calls return it from preferences without asking the SDK.
                uuid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                if (StringUtils.isBlank(uuid)) {
                    // A DeviceId fallback is not saved, so a later call asks the push SDK again
                    // and may switch to its id once it is available.
                    DeviceId deviceId = new DeviceId(ReaderApplication.getInstace().getApplicationContext());
                    uuid = deviceId.getDeviceId();
                } else {
                    preferences.edit().putString("device_id", uuid).apply();
                }
            }
        }
        return uuid;

    }

    /**
     * Returns the id stored under "device_id_unicode", creating and storing a DeviceId value the
     * first time. Later calls therefore return the same string, without depending on consent or
     * the push SDK.
     */
    public static String loadDeviceUnicode() {
        SharedPreferences preferences = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String uuid = preferences.getString("device_id_unicode", null);
        if (StringUtils.isBlank(uuid)) {
            DeviceId deviceId = new DeviceId(ReaderApplication.getInstace().getApplicationContext());
            uuid = deviceId.getDeviceId();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate second call already sees the stored id.
            preferences.edit().putString("device_id_unicode", uuid).apply();
        }
        return uuid;
    }

    /**
     * The userID argument is sent under the name uid.
     */
    public static String userReporterInfoUrl(String sid, String reporterID, String userID) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "userReport/getUserReporterInfo?"
                + "sid=" + sid
                + "&reporterID=" + reporterID
                + "&uid=" + userID;
    }

    /**
     * Lists collected activities for userID at the site-root activity path, paged by rowNumber and
     * lastFileID, with the sign appended as given.
     */
    public static String collectListUrl(
            String sid,
            int rowNumber,
            int lastFileID,
            String userID,
            String deviceID,
            String source,
            String sign
    ) {
        return "https://h5.newsapp.example/api/".replace("api/", "")
                + "activity/getCollectList?"
                + "userID=" + userID
                + "&deviceID=" + deviceID
                + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileID
                + "&source=" + source
                + "&sid=" + sid
                + "&sign=" + sign;
    }
}
