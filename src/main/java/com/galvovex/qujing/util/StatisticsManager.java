/*
 * Singleton that gates and emits analytics events. Most track methods first check
 * isTrackingEnabled (the config's tracker switch plus the privacy agreement) and call initSdk
 * while the SDK is not yet marked initialized. They then format the event through
 * PlayEventFormatter and log the returned value. Column views and collect cancellations also go to
 * AnalyticsTracker when the regional switch read in initSdk is on. The instance keeps session
 * state across calls, including app and page start times and the last page and screen seen.
 * Because of this, page start and end calls must arrive in pairs for durations and previous ids to
 * make sense.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.memberCenter.beans.Account;

import analytics.AnalyticsTracker;
import app.gray.Logger2;
import app.stats.PlayEventFormatter;

public class StatisticsManager {
    /**
     * Becomes true only after PlayEventFormatter.initAnalytics returns. Until then, every gated
     * track call runs initSdk again.
     */
    private boolean initialized = false;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile StatisticsManager instance=null;

    private boolean active = true;
    /**
     * Stays 0 until trackAppStart records a time, and trackAppStop measures the run from this
     * value.
     */
    private long appStartTime = 0;
    /**
     * Shared by trackPageVisit and trackPageVisitWithScreen, so a start in either resets the timer
     * that the other's end reads.
     */
    private long pageStartTime = 0;
    /**
     * Holds the values trackPageVisit last handled. They are reported as the previous page on a
     * start call and as the page itself on an end call.
     */
    private String lastPageName;
    private String lastPageType;
    private String lastPageId;
    private String lastScreenName;
    private String lastScreenType;
    private String lastScreenId;
    private long lastActivityTime = 0;
    /**
     * Public and static, so changing the value affects every later tv play record.
     */
    public static int tvHeartbeatSeconds=60;
    public static int liveHeartbeatSeconds=60;

    /* 广西云埋点开关 */
    private boolean guangxiyunEnabled;

    private StatisticsManager(){
        // Reads the regional switch on first getInstance. Later, it is re-read only when initSdk
        // runs again.
        initSdk();
    }

    /**
     * These noopTrack methods have empty bodies, so calling them records nothing.
     */
    public void noopTrackTwo(String first, String second) {
    }

    public void noopTrackOne(String first) {
    }

    public void noopTrackFour(String first, String second, String third, String fourth) {
    }

    public void noopTrackFive(String first, String second, String third, String fourth, String fifth) {
    }

    public void noopTrack() {
    }

    public void noopTrackAlt() {
    }

    /**
     * 单例
     *
     * @return StatisticsManager
     */
    public static StatisticsManager getInstance() {
        // The check outside the lock avoids synchronising once the instance exists. The check
        // inside prevents two threads from both constructing it.
        if(instance==null){
            synchronized (StatisticsManager.class){
                if(instance==null){
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }


    private String readUmengChannel() {
        // AppChina remains only if the meta-data lookup throws, for example when there is no
        // meta-data bundle. A missing UMENG_CHANNEL key yields "" instead.
        String channel = "AppChina";
        try {
            PackageManager packageManager = ReaderApplication.applicationContext.getPackageManager();
            channel = packageManager.getApplicationInfo(ReaderApplication.applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL", "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 业务方法
     */
    public void trackSearch(String keyword) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        if (!this.initialized) {
            this.initSdk();
        }
        try {
            // The string PlayEventFormatter returns is only written to the debug log under the
            // sichuanmaidian tag.
            Logger2.debug("sichuanmaidian", "searchLog埋点，返回值：" + PlayEventFormatter.formatSearch(this.getUserMobile(), keyword));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackShare(int shareStatus, String platformName, String targetId, String title, String summary, String targetType, String imageUrl) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        if (!this.initialized) {
            this.initSdk();
        }
        // Status -1 records nothing. The substring tests run in order, so a name containing both
        // 微信 and QQ gets code 0. There is no try block here, so a null platformName throws to the
        // caller.
        if (shareStatus != -1) {
            // 微信 0，微博 1，QQ 2，其他 3
            int platformCode = platformName.contains("微信") ? 0 : platformName.contains("微博") ? 1 : platformName.contains("QQ") ? 2 : 3;
            Logger2.debug("sichuanmaidian", "shareLog埋点，返回值：" + PlayEventFormatter.formatShare(this.getUserMobile(), targetId, targetType, platformCode, "" + shareStatus));
        }
    }

    public void trackTvPlay(String contentId, String title, int playType) {
        try {
            if (!this.isTrackingEnabled()) {
                return;
            }
            if (!this.initialized) {
                this.initSdk();
            }
            Logger2.debug("sichuanmaidian", "tvPlay埋点，返回值：" + PlayEventFormatter.formatTvPlay(this.getUserMobile(), contentId, title, tvHeartbeatSeconds, playType));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackLivePlay(String contentId, String title, int playType, int playStatus, boolean withTimestamp) {
        try {
            if (!this.isTrackingEnabled()) {
                return;
            }
            if (!this.initialized) {
                this.initSdk();
            }
            // A timestamp token is added only when withTimestamp is true, otherwise it is empty.
            String token = withTimestamp ? this.buildTimestampToken() : "";
            Logger2.debug("sichuanmaidian", "livePlay埋点，返回值：" + PlayEventFormatter.formatLivePlay(this.getUserMobile(), contentId, title, liveHeartbeatSeconds, playType, playStatus, token));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackAppStop() {
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            long now = System.currentTimeMillis();
            int runSeconds = DateUtil.secondsRemainder(this.appStartTime, now);
            // The start time is converted to whole seconds and cast to int before it is formatted.
            Logger2.debug("sichuanmaidian", "appStop埋点，返回值：" + PlayEventFormatter.formatAppStop((int)(this.appStartTime / 1000), runSeconds) + " 启动时长：" + runSeconds);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackPageVisit(String pageName, String pageType, String pageId, boolean isEnd) {
        if (this.isTrackingEnabled()) {
            if (!this.initialized) {
                this.initSdk();
            }
            try {
                int duration;
                // A start call records the time and reports a duration of 0. An end call ignores
                // its arguments and reports the page remembered from the previous call with the
                // elapsed time. For example, after a start for A, an end for B 30 seconds later
                // reports A.
                if (!isEnd) {
                    this.pageStartTime = System.currentTimeMillis();
                    Logger2.info("test55", "");
                    duration = 0;
                } else {
                    // 结束时上报上一次进入的页面
                    duration = DateUtil.secondsRemainder(this.pageStartTime, System.currentTimeMillis());
                    pageId = this.lastPageId;
                    pageName = this.lastPageName;
                    pageType = this.lastPageType;
                }
                int sectionCode = this.getSectionCode(pageType);
                // On an end call pageId already equals lastPageId, so both id fields carry the
                // same page.
                Logger2.debug("sichuanmaidian", "pageInfoVisit埋点，返回值：" + PlayEventFormatter.formatPageVisit(this.getUserMobile(), pageId, pageName, duration, "" + (isEnd ? 1 : 0), "" + sectionCode, "" + this.lastPageId, pageId));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Updated even when tracking is off, so the previous-page chain stays current for the next
        // call.
        this.lastPageId = pageId;
        this.lastPageName = pageName;
        this.lastPageType = pageType;
    }

    public void trackPageVisitWithScreen(String screenName, String screenType, String screenId, boolean isEnd) {
        // Same flow as trackPageVisit, but it keeps its own last-screen fields while sharing
        // pageStartTime.
        if (this.isTrackingEnabled()) {
            if (!this.initialized) {
                this.initSdk();
            }
            try {
                int duration;
                if (!isEnd) {
                    this.pageStartTime = System.currentTimeMillis();
                    Logger2.info("test55", "");
                    duration = 0;
                } else {
                    // 结束时上报上一次进入的页面
                    duration = DateUtil.secondsRemainder(this.pageStartTime, System.currentTimeMillis());
                    screenId = this.lastScreenId;
                    screenName = this.lastScreenName;
                    screenType = this.lastScreenType;
                }
                int sectionCode = this.getSectionCode(screenType);
                Logger2.debug("sichuanmaidian", "pageInfoVisit埋点，返回值：" + PlayEventFormatter.formatPageVisit(this.getUserMobile(), screenId, screenName, duration, "" + (isEnd ? 1 : 0), "" + sectionCode, "" + this.lastScreenId, screenId));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.lastScreenId = screenId;
        this.lastScreenName = screenName;
        this.lastScreenType = screenType;
    }

    private String buildTimestampToken() {
        try {
            // DateUtil formats the current millisecond time. Any failure falls back to an empty
            // token.
            return DateUtil.formatMillisString(System.currentTimeMillis() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void trackLogin(int loginType) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            Logger2.debug("sichuanmaidian", "appLogin埋点，返回值：" + PlayEventFormatter.formatLogin(this.getUserMobile(), loginType));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackNewsVisit(String columnId, String columnName, String targetId, int status, long duration, String targetType, int operator, String tags, String title) {
        String emptyToken = "";
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            // Only status 1 carries a timestamp token. Every other status sends an empty one.
            String token = status == 1 ? this.buildTimestampToken() : emptyToken;
            Logger2.debug("sichuanmaidian", "newsInfoVisit埋点，返回值：" + PlayEventFormatter.formatNewsVisit(this.getUserMobile(), columnId, columnName, targetType, "" + status, targetId, (int)duration, "" + operator, token, tags, title));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackReport(String targetId, String reason, int type) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            Logger2.debug("sichuanmaidian", "reportLog埋点，返回值：" + PlayEventFormatter.formatReport(this.getUserMobile(), "", reason, targetId, "" + type));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackAppStart() {
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            this.appStartTime = System.currentTimeMillis();
            Logger2.debug("sichuanmaidian", "appStart埋点，返回值：" + PlayEventFormatter.formatAppStart(this.readUmengChannel()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackNewsCollect(boolean collected, String columnName, String columnId, String articleId, String title, String tags, String contentId, String contentType, int targetType) {
        // The cancel record goes to AnalyticsTracker before the tracking gate and regardless of
        // it. A collect, where collected is true, sends nothing there.
        if (!collected && this.guangxiyunEnabled) {
            AnalyticsTracker.getInstance().trackArticleCancelCollected(contentId, columnId, contentType, columnName);
        }
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            if (!this.initialized) {
                this.initSdk();
            }
            Logger2.debug("sichuanmaidian", "newsInfoCollect埋点，返回值：" + PlayEventFormatter.formatNewsCollect(this.getUserMobile(), articleId, contentId, "" + targetType, collected));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackThumbsUp(String articleId, String columnId, String columnName, String targetId, String tags, int targetType) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        if (!this.initialized) {
            this.initSdk();
        }
        try {
            // The like count is always 1, and articleId is turned into text, so null becomes
            // "null".
            Logger2.debug("sichuanmaidian", "thumbsUpLog埋点，返回值：" + PlayEventFormatter.formatThumbsUp(this.getUserMobile(), "" + articleId, targetId, 1, "" + targetType));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only to AnalyticsTracker and only when guangxiyunEnabled. parentColumnName and isTrackingEnabled()
     * play no part; cancel true reports the column as not viewed.
     */
    public void trackColumn(NewColumn column, String parentColumnName, boolean cancel) {

        if (guangxiyunEnabled) {
            AnalyticsTracker.getInstance().trackColumnView(column, !cancel);
        }

    }

    public void trackCommentary(String content, String targetId, boolean isReply, String columnId, String columnName, String title, String articleId, String tags) {
        if (!this.isTrackingEnabled()) {
            return;
        }
        if (!this.initialized) {
            this.initSdk();
        }
        try {
            // The comment text passes through StringUtils.sanitize before it is formatted.
            String sanitizedContent = StringUtils.sanitize(content);
            Logger2.debug("sichuanmaidian", "commentaryLog埋点，返回值：" + PlayEventFormatter.formatCommentary(this.getUserMobile(), columnId, articleId, sanitizedContent, targetId));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  boolean isTrackingEnabled() {
        try {
            // A missing application instance, or any null along the config chain, throws inside
            // the try and yields false. Tracking therefore stays off until the config and the
            // privacy agreement both exist.
            return ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_tracker_sdk_init_switch&&ReaderApplication.getInstace().isAgreePrivacy;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getSectionCode(String sectionName) {
        // Unknown, null and empty names all get 4. For example, 社圈 and 会员投稿 both map to 10.
        int code = 4;
        if ("电视".equals(sectionName)) {
            code = 3;
        } else if ("广播".equals(sectionName)) {
            code = 5;
        } else if ("报料".equals(sectionName)) {
            code = 6;
        } else if ("问政".equals(sectionName)) {
            code = 7;
        } else if ("社圈".equals(sectionName) || "会员投稿".equals(sectionName)) {
            code = 10;
        }
        return code;
    }

    public String getUserMobile() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account!= null) {
            // Concatenation turns a null mobile into the text "null". With no account the result
            // is "".
            return "" + account.getMobile();
        }
        return "";
    }

    public int mapPlatformCode(int type) {
        switch (type) {
            case 1:
                return 2;
            case 4:
            case 5:
            case 10:
            case 11:
            case 13:
                return 10;
            case 9:
                return 7;
            default:
                return 4;
        }
    }

    public void initSdk() {
        /*
         * 是否开启广西云策埋点，通过configBean.FenceSetting.open_guangxiyun_maidian，
         * 若为是，则开启广西云策埋点，默认否
         *
         */
        ConfigBean configBean = ReaderApplication.getInstace().configBean;
        // Read before the tracking gate, so the regional switch refreshes even when tracking is
        // off. A missing config or FenceSetting keeps the previous value.
        if (configBean != null && configBean.FenceSetting != null) {
            guangxiyunEnabled = configBean.FenceSetting.open_guangxiyun_maidian;
        }
        if (!this.isTrackingEnabled()) {
            return;
        }
        try {
            // Network type is "1" on Wi-Fi and "2" otherwise.
            String networkType = NetworkUtils.isWifiConnected(ReaderApplication.applicationContext) ? "1" : "2";
            String areaId = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_areaId;
            // The runtime version name wins. The config's EngineerSetting version is used only
            // when the name is empty.
            String appVersion = !StringUtils.isEmpty(ReaderApplication.getInstace().appVersionName) ? ReaderApplication.getInstace().appVersionName : ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            PlayEventFormatter.initAnalytics(ReaderApplication.applicationContext, areaId, appVersion, networkType, readUmengChannel());
            // Set only after initAnalytics returns without throwing, so a failed attempt is
            // retried on the next tracked event.
            this.initialized = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noopTrackFloat(String first, String second, String third, String fourth, String fifth, float value) {
    }

    /**
     * Whether the timed reports (play heartbeats) run: the regional analytics switch of the
     * config and the tracking gate both have to be on.
     */
    public boolean isEnabled() {
        return guangxiyunEnabled && isTrackingEnabled();
    }

    /** The context the regional analytics records are made in. */
    public Context getTrackClient() {
        return ReaderApplication.applicationContext;
    }

    /** The name of a comment's source type, as the comment records carry it. */
    public String getSourceTypeName(int sourceType) {
        switch (sourceType) {
            case 0:
                return "新闻";
            case 1:
                return "直播";
            case 3:
                return "读报";
            case 4:
                return "问答";
            case 11:
                return "社圈";
            case 13:
                return "话题";
            default:
                // Unlisted source types, including 2, 5 to 10 and 12, return 其他.
                return "其他";
        }
    }

    /** A published post (tip-off, topic reply, new circle) with its title, text and type. */
    public void recordEvent(String title, String content, int type) {
    }

}
