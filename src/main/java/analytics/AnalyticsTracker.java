/*
 * Sends app usage events to the SensorsDataAPI SDK and to StatisticsManager through one lazily
 * created singleton. The constructor reads the cached config and the guangxiyunEnabled switch,
 * then calls initSdk, which sets trackingEnabled, sdkUrl, the user id and uploadType once privacy
 * consent is given. Most track methods check consent and trackingEnabled, rerun initSdk while
 * sdkInitialized is still false, and then build a JSONObject on a new thread that sendSensorsEvent
 * uploads. Start times for article views, columns and lock-screen play live in instance fields, so
 * each start call must be paired with its end call on the same instance.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.callback.ResultCallback;
import app.gray.Logger2;
import app.event.report.EventReporter;
import share.ShareHelper;
import app.stats.PlayEventFormatter;
import storage.CacheManager;

/**
 * 神策＋广西云埋点合并
 */

public class AnalyticsTracker {

    /**
     * Log tag passed to Logger2 both as the tag and as the prefix of each message.
     */
    protected static String TAG = "e4.e";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built tracker.
     */
    private static volatile AnalyticsTracker instance;
    private CacheManager cache;
    private String columnSeparator = "~";
    private String placeholder = "";
    private boolean sdkInitialized = false;
    /**
     * Chooses the upload mode in sendSensorsEvent: 0 flushes each event at once, any other value
     * queues it. It is assigned only in initSdk, and only when configBean exists.
     */
    private Integer uploadType;
    private String userId;
    /**
     * Written by trackScreenOffPlay(true), read by the following trackScreenOffPlay(false) to
     * compute event_duration, then reset to 0.
     */
    private long screenOffStartTime = 0;
    private String appVersionName;
    private String sdkUrl;
    private String founderUrl;
    private String founderAppId;
    private String appVersion;
    /**
     * The end call of trackArticleView reads this value and then resets it to 0, so an end call
     * with no start before it measures from 0.
     */
    private long articleViewStartTime = 0;//详情页面开始浏览时间
    /**
     * trackColumnView overwrites this on entry and resets it to 0 on exit.
     */
    private long columnStartTime = 0;//栏目开始时间

    /**
     * Main gate for almost every track method. The constructor sets it from FenceSetting, and
     * initSdk then overwrites it from founderNewBDStatus.
     */
    private boolean trackingEnabled;

    /**
     * When true, most event builders below fill guangxiyunEnabled-style fields and skip
     * sendSensorsEvent; when false they send through the Sensors path. It is set only in the
     * constructor.
     */
    private boolean guangxiyunEnabled;//广西云埋点开关

    /**
     * Runs once, from getInstance. Any exception while reading config is printed and swallowed,
     * which also skips initSdk, so later track calls retry initialization.
     */
    private AnalyticsTracker() {
        try {
            cache = CacheManager.get(ReaderApplication.getInstace());
            // Reads the config cached under "cache_config". When that config is missing or has a
            // blank FounderBDAppID, founderAppId falls back to "0" and founderUrl to null.
            ConfigResponse configResponse = ConfigResponse.objectFromData(cache.getAsString("cache_config"));
            if (configResponse == null || StringUtils.isBlank(configResponse.getFounderBDAppID())) {
                founderAppId = "0";
                founderUrl = null;
            } else {
                founderAppId = configResponse.getFounderBDAppID();
                founderUrl = configResponse.getFounderBDUrl();
            }
            // Both switches are set only when configBean and its FenceSetting both exist;
            // otherwise they keep their default false until initSdk changes trackingEnabled.
            if (ReaderApplication.getInstace().configBean != null) {
                if (ReaderApplication.getInstace().configBean.FenceSetting != null) {
                    guangxiyunEnabled = ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian;
                    trackingEnabled = true;
                    if (guangxiyunEnabled) {
                        trackingEnabled = ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian;
                    }
                }
            }
            // Called last, so the switches read above are already in place when initSdk combines
            // them with the server status.
            initSdk();
        } catch (Exception e) {
e.printStackTrace();

        }
    }

    /**
     * True only when the platform switch fc_tracker_sdk_init_switch is on and the user has agreed
     * to the privacy terms. A NullPointerException anywhere along the configBean chain is caught,
     * and the method then returns false. This gates the StatisticsManager reports, independently
     * of trackingEnabled.
     */
    private boolean isTrackerEnabled() {
        try {
            boolean isPlatfomOnline = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_tracker_sdk_init_switch;
            if (isPlatfomOnline && ReaderApplication.getInstace().isAgreePrivacy) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from both running the
     * constructor.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 获取APP版本号
     *
     * @param context
     * @return
     */
    private String getAppVersionName(Context context) {
        // Reads versionName from the PackageManager. If the lookup throws, the text of the
        // can_not_find_version_name resource is returned instead.
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
e.printStackTrace();
            versionName = context.getString(R.string.can_not_find_version_name);
        }
        return versionName;
    }


    /**
     * SDK初始化
     */
    public void initSdk() {
        // With a server config present, trackingEnabled becomes true only for founderNewBDStatus
        // "1", but an enabled FenceSetting switch forces it back to true. For example, status "0"
        // with the switch on still gives true.
        if (ReaderApplication.getInstace().configresponse != null) {
            trackingEnabled = "1".equals(ReaderApplication.getInstace().configresponse.founderNewBDStatus);
            sdkUrl = ReaderApplication.getInstace().configresponse.founderNewBDUrl;
            // configBean and FenceSetting may still be missing here, so each is checked before it
            // is read.
            if (ReaderApplication.getInstace().configBean != null && ReaderApplication.getInstace().configBean.FenceSetting != null
                    && ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian) {
                trackingEnabled = true;
            }
        }

        // Without privacy consent nothing is initialized and sdkInitialized stays false, so every
        // gated call runs initSdk again once consent exists.
        if (ReaderApplication.getInstace().isAgreePrivacy) {//合法
            if (trackingEnabled || (ReaderApplication.getInstace().configBean != null && ReaderApplication.getInstace().configBean.FenceSetting != null
                    && ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian)) {
                // Marked before the SDK call, so later track calls do not run initialization
                // again.
                sdkInitialized = true;
                ReaderApplication.getInstace().initFounderSDK(sdkUrl);
                appVersion = getAppVersionName(ReaderApplication.getInstace().getApplicationContext());
                appVersionName = appVersion;
                userId = getUserId();
                if (ReaderApplication.getInstace().configBean != null) {
                    // uploadType stays null if configBean is absent.
                    uploadType = ReaderApplication.getInstace().configBean.OverallSetting.founder_upload_type;
                }
                Logger2.warn(TAG, TAG + "-DataAnalysisService-data-init-");
            }
        }
    }

    //数据分析
    public void sendSensorsEvent(String name, JSONObject properties) {
        // uploadType 0 uses trackEventAndFlush for immediate upload, and any other value uses
        // trackEvent. The user id is fetched fresh through getUserId on every event.
        if (uploadType == 0) { //实时上传
            SensorsDataAPI.sharedInstance().trackEventAndFlush(name, properties, getUserId());
        } else {
            SensorsDataAPI.sharedInstance().trackEvent(name, properties, getUserId());
        }

    }

    /**
     * @param source 1、新闻详情，2、专题详情
     * @param item
     */
    public void trackArticleDetail(int source, HashMap item) {
        // Runs only when guangxiyunEnabled is set, and it checks neither privacy consent nor
        // trackingEnabled. Missing map values are turned into strings with + "", so a null value
        // becomes the text "null".
        if (guangxiyunEnabled) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("article_id", item.get("fileID") + "");
                obj.put("title", item.get("title"));
                String columnName = "";
                // The column name is taken from the first key present, in this order:
                // originColumnName, then columnName, then columnFullColumn. It stays empty if none
                // of them exists.
                if (item.containsKey("originColumnName")) {
                    columnName = (String) item.get("originColumnName");
                } else if (item.containsKey("columnName")) {
                    columnName = (String) item.get("columnName");
                } else if (item.containsKey("columnFullColumn")) {
                    columnName = (String) item.get("columnFullColumn");
                }
                obj.put("sort_name", columnName);
                String link = (String) item.get("articleUrl");
                // When the item carries no articleUrl, a share URL is built from articleType,
                // fileID, the column id (originColumnID preferred over columnID) and linkID.
                if (StringUtils.isEmpty(link)) {
                    String columnID;
                    if (item.containsKey("originColumnID")) {
                        columnID = item.get("originColumnID") + "";
                    } else {
                        columnID = item.get("columnID") + "";
                    }
                    link = ShareHelper.buildShareUrl(item.get("articleType") + "", item.get("fileID") + "", columnID, item.get("linkID") + "", "0");
                }
                obj.put("ep", link);
                String keywords = (String) item.get("keywords");
                if (StringUtils.isEmpty(keywords)) {
                    keywords = "";
                }
                obj.put("keyword", keywords);
                String publishTime = (String) item.get("publishTime");
                // Some items use the lowercase key "publishtime", so it is read only when
                // "publishTime" gives nothing.
                if (StringUtils.isEmpty(publishTime) && item.containsKey("publishtime")) {
                    publishTime = (String) item.get("publishtime");
                }
                if (!StringUtils.isEmpty(publishTime)) {
                    // The time is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale and stored
                    // as epoch milliseconds. A parse failure only leaves out publish_date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        Date date = sdf.parse(publishTime);
                        obj.put("publish_date", date.getTime());
                    } catch (Exception e) {
e.printStackTrace();

                    }
                }

                // Source 1 (news detail) adds originality, page name, content type and thumbnail.
                // is_original is "是" only when isCopyright stringifies to "1".
                if (source == 1) {
                    boolean isCopyright = "1".equals(item.get("isCopyright") + "") ? true : false;
                    obj.put("is_original", isCopyright ? "是" : "否");
                    obj.put("name", "新闻详情页");
                    obj.put("content_type", columnName);
                    obj.put("thumbnail", item.get("pic1"));
                }

            } catch (Exception e) {
e.printStackTrace();

            }
        }

    }

    /**
     * 第三方服务埋点
     *
     * @param serviceName
     * @param serviceType
     * @param link
     */
    public void trackThirdServiceEvent(String serviceName, String oid, String serviceType, String link) {
        // ref holds the link when serviceType is "外链" and the oid otherwise. The whole object is
        // built only when guangxiyunEnabled is set.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("serviceName", serviceName);
                                obj.put("serviceType", serviceType);
                                obj.put("link", link);
                                obj.put("oid", oid);
                                String refVal = "外链".equals(serviceType) ? link : oid;
                                obj.put("ref", refVal);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-thridServiceEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 文章收藏埋点
     *
     * @param objectName
     * @param columnName
     * @param link
     * @param articleId
     */
    public void trackArticleCollected(String objectName, String columnName, String link, String articleId) {
        // When guangxiyunEnabled is false, only the article id is sent, as aid, under the event
        // ArticleFavorite.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("link", link);
                                obj.put("sort_name", columnName);
                                obj.put("name", objectName);
                                obj.put("article_id", articleId);
                                obj.put("ep", link);
                            } else {
                                obj.put("aid", articleId);
                                sendSensorsEvent("ArticleFavorite", obj);
                            }

                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticalCollectedEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 文章评论埋点
     *
     * @param name
     * @param column
     * @param link
     * @param articleId
     */
    public void trackArticleComment(String name, String column, String link, String articleId) {
        // When guangxiyunEnabled is false, only aid is sent, under the event ArticleComment.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("name", name);
                                obj.put("sort_name", column);
                                obj.put("article_id", articleId);
                                obj.put("ep", link);
                            } else {
                                obj.put("aid", articleId);
                                sendSensorsEvent("ArticleComment", obj);
                            }

                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticalCommentEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }


    public void trackPlaceholderEvent(String title, String articleId) {
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 文章浏览事件
     *
     * @param objectName
     * @param categoryName
     * @param link
     * @param articleId
     * @param isEnd        true:退出 false:进入
     */
    public void trackArticleView(String objectName, String categoryName, String articleId, boolean isEnd, String link, int position, String cardId) {
        // Two independent reports. The Sensors event, ArticleView on entry or ArticleViewEnd on
        // exit, needs consent, trackingEnabled and guangxiyunEnabled off. The StatisticsManager
        // visit below needs only isTrackerEnabled.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }

                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("aid", articleId);
                            String detailEventName = "ArticleView";
                            if (isEnd) {
                                detailEventName = "ArticleViewEnd";
                            }
                            if (!guangxiyunEnabled) {
                                sendSensorsEvent(detailEventName, obj);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticalDetailShowEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }

        if (isTrackerEnabled()) {
            try {
                int stayTime = 0;
                // An entry call records the start time and reports a stay time of 0. An exit call
                // computes the interval with DateUtil.getIntervalTime and resets the start time.
                if (!isEnd) {//开始时间
                    articleViewStartTime = System.currentTimeMillis();
                } else {
                    long end = System.currentTimeMillis();
                    stayTime = DateUtil.getIntervalTime(articleViewStartTime, end);
                    articleViewStartTime = 0;
                }

                // isEnd is passed as 1 for exit and 0 for entry, together with the computed stay
                // time and the card position.
                StatisticsManager.getInstance().trackNewsVisit(articleId, link, categoryName, isEnd ? 1 : 0, stayTime, "", position, "", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void trackNoopEvent(String objectName, String category) {
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 文章分享埋点
     *
     * @param name
     * @param categoryName
     * @param articleId
     * @param shareType
     * @param platform
     * @param link
     */
    public void trackArticleShare(String name, String categoryName, String articleId, String shareType, int platform, String link) {
        // When guangxiyunEnabled is false, the event ArticleShare carries aid and share_channel
        // (shareType). The platform code goes only into the other branch.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("sort_name", categoryName);
                                obj.put("name", name);
                                obj.put("platform", platform);
                                obj.put("article_id", articleId);
                                obj.put("ep", link);
                            } else {
                                obj.put("aid", articleId);
                                obj.put("share_channel", shareType);
                                sendSensorsEvent("ArticleShare", obj);
                            }

                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticalShareEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 取消收藏埋点
     *
     * @param objectName
     * @param columnName
     * @param link
     * @param articleId
     */
    public void trackArticleCancelCollected(String objectName, String columnName, String link, String articleId) {
        // Only the guangxiyunEnabled branch fills the object; no Sensors event is sent for an
        // uncollect.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("link", link);
                                obj.put("sort_name", columnName);
                                obj.put("name", objectName);
                                obj.put("article_id", articleId);
                                obj.put("ep", link);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticleCancelCollectedEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 文章点赞
     *
     * @param objectName
     * @param categoryName
     * @param link
     * @param articleId
     */
    public void trackArticleLike(String objectName, String categoryName, String link, String articleId) {
        // When guangxiyunEnabled is false, aid is sent under the event ArticleLike.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (guangxiyunEnabled) {
                                obj.put("sort_name", categoryName);
                                obj.put("name", objectName);
                                obj.put("article_id", articleId);
                                obj.put("ep", link);
                            } else {
                                obj.put("aid", articleId);
                                sendSensorsEvent("ArticleLike", obj);
                            }

                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticlelikeEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * app安装事件
     *
     * @param channel
     */
    public void trackAppInstall(String channel) {
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                // An empty channel sends nothing. The flag cache_install_channel_flag is written
                // only after sendSensorsEvent returns without throwing.
                if (!StringUtils.isEmpty(channel)) {
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("download_channel", channel);
                                sendSensorsEvent("AppInstall", obj);
                                CacheManager.get(ReaderApplication.applicationContext).put("cache_install_channel_flag", "true");
                            } catch (Exception e) {
                                Logger2.warn(TAG, TAG + "-AppInstallEvent-" + e);
                            }
                        }
                    });
                    t.start();
                }
            }
        }

    }

    /**
     * 栏目埋点
     *
     * @param newColumn
     * @param isEnd     true:退出 false:进入
     */
    public void trackColumnView(NewColumn newColumn, boolean isEnd) {
        // Not gated by consent or any switch; only the start time field is updated and cleared.
        try {
            if (!isEnd) {//开始时间
                columnStartTime = System.currentTimeMillis();
            } else {//结束时间
                long end = System.currentTimeMillis();
                int stayTime = DateUtil.getIntervalTime(columnStartTime, end);
                columnStartTime = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关闭APP事件
     */
    public void trackAppEnd() {
        // Runs on the caller's thread. trackFounderEvent repeats the gating checks itself and then
        // starts its own worker thread.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                if (!guangxiyunEnabled) {
                    trackFounderEvent("AppEnd", null);
                }
            }
        }

    }

    /**
     * 启动APP
     */
    public void trackAppStart() {
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Logger2.warn(TAG, TAG + "-AppStart-");

                // The guangxiyunEnabled check happens inside the worker, and trackFounderEvent
                // then starts a second thread for the actual send.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!guangxiyunEnabled) {
                                trackFounderEvent("AppStart", null);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-AppStart-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 栏目点击
     *
     * @param column
     * @param parentColumn
     */
    public void trackColumnClick(NewColumn column, NewColumn parentColumn) {
        // Sends two events. ElementClick carries the column name and, when a parent exists,
        // referrer_element_name. ColumnClick carries fullColumn, or columnName when fullColumn is
        // empty. A null column throws inside the worker and is only logged.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (parentColumn != null) {
                                obj.put("referrer_element_name", parentColumn.columnName);
                            }
                            obj.put("element_name", column.columnName);
                            sendSensorsEvent("ElementClick", obj);

                            JSONObject obj2 = new JSONObject();
                            String fullName = StringUtils.isEmpty(column.fullColumn) ? column.columnName : column.fullColumn;
                            obj2.put("column_cascade_name", fullName);
                            sendSensorsEvent("ColumnClick", obj2);
                            // Reports the top-level part of fullColumn: "新闻~本地" becomes "新闻", and
                            // an empty fullColumn becomes "首页".
                            if (isTrackerEnabled()) {
                                String fc = column.fullColumn;
                                if (StringUtils.isEmpty(fc)) {
                                    fc = "首页";
                                } else {
                                    if (fc.contains("~")) {
                                        fc = fc.split("~")[0];
                                    }
                                }
                                StatisticsManager.getInstance().noopTrackTwo(column.columnName, fc);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-DMColumnClickEvent-" + e);
                        }
                    }
                });
                t.start();

            }
        }
    }

    /**
     * An empty event name sends nothing. The UserLogin check after the block runs whatever the
     * consent and switch state, so a login is always passed to StatisticsManager.
     */
    public void trackFounderEvent(String eventName, JSONObject properties) {
        if (!StringUtils.isEmpty(eventName)) {
            if (ReaderApplication.getInstace().isAgreePrivacy) {
                if (trackingEnabled) {
                    if (!sdkInitialized) {
                        initSdk();
                    }
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!guangxiyunEnabled) {
                                    sendSensorsEvent(eventName, properties);
                                }

                            } catch (Exception e) {
                                Logger2.warn(TAG, TAG + "-FounderTrackEvent-" + e);
                            }
                        }
                    });
                    t.start();
                }
            }
        }

        if (eventName.equals("UserLogin")) {
            StatisticsManager.getInstance().trackLogin(1);
        }
    }

    /**
     * 音视频播放日志上传
     *
     * @param source
     * @param title
     * @param articleId
     * @param url
     * @param fileFormat
     * @param coverImg
     * @param createTime
     * @param eventEndStatus 播放状态
     * @param progress       播放进度
     * @param file_duration  视频播放长度
     */
    public void trackMediaPlay(String source, String title, String articleId, String url, String fileFormat, String coverImg, String createTime, String eventEndStatus, String progress, String file_duration) {
        // The event name comes from eventEndStatus through ordered, case-insensitive substring
        // tests: end, error, pause, full. Only "MediaBuffered" is matched case-sensitively, and
        // anything else stays MediaPlay. For example, "fullscreen_end" gives MediaEnded, because
        // "end" is tested first.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String event = "MediaPlay";
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("aid", articleId);
                            properties.put("file_title", title);
                            properties.put("file_url", url);
                            properties.put("file_format", fileFormat);
                            properties.put("file_coverimg", coverImg);
                            properties.put("file_createtime", createTime);
                            properties.put("file_progress", progress);
                            properties.put("file_duration", file_duration);
                            if (eventEndStatus.toLowerCase().contains("end")) {
                                event = "MediaEnded";
                            } else if (eventEndStatus.toLowerCase().contains("error")) {
                                event = "MediaError";
                            } else if (eventEndStatus.toLowerCase().contains("pause")) {
                                event = "MediaPause";
                            } else if (eventEndStatus.toLowerCase().contains("full")) {
                                event = "MediaFullscreen";
                            } else if (eventEndStatus.contains("MediaBuffered")) {
                                event = "MediaBuffered";
                            }
                            sendSensorsEvent(event, properties);
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-MediaPlayDateAnalyEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }

        // Play is complete only when progress equals file_duration as text. The duration counts as
        // 0 unless it is numeric, so "120" gives 120 and "12.5" gives 0.
        if (isTrackerEnabled()) {//点播
            try {
                boolean isComplete = progress.equals(file_duration);
                int panshu = 0;
                if (StringUtils.isNumeric(file_duration)) {
                    panshu = Integer.valueOf(file_duration).intValue();
                }
                String result = PlayEventFormatter.newsVideoPlay(StatisticsManager.getInstance().getTrackClient(), articleId, title, panshu, isComplete);
                Logger2.debug("sichuanmaidian", "newsVideoPlay埋点，返回值：" + result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Not gated by consent or trackingEnabled. It sends through EventReporter on a new thread,
     * with the style "smallvideo" mapped to "1" and every other style to "0". A non-null success
     * response is logged and forwarded, and an empty one is forwarded as is. Both run on the
     * worker thread.
     */
    public void reportEvent(String style, String objectid, String target, String categoty, final ResultCallback<EventResponse> callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                EventReporter.getInstance().sendVideoEvent(objectid, "0", "12", style.equals("smallvideo") ? "1" : "0", target, categoty, new ResultCallback<EventResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        if (response != null) {
                            Logger2.info("maidian", "埋点事件：" + response.toString());
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onEmpty(EventResponse response) {
                        if (callback != null) {
                            callback.onEmpty(response);
                        }
                    }
                });
            }
        });
        t.start();
    }

    /**
     * 用户注册埋点
     */
    public void trackUserRegister() {
        // Sends UserRegister with an empty property object.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            sendSensorsEvent("UserRegister", obj);
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ArticalDetailBackEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * 锁屏播放埋点
     */
    public void trackScreenOffPlay(boolean isStart) {
        // The start time is written and read inside the worker threads, so the duration depends on
        // the order in which those threads run. The end call sends event_duration from
        // DateUtil.getDuration and then clears the start time.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            if (trackingEnabled) {
                if (!sdkInitialized) {
                    initSdk();
                }
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            if (isStart) {
                                screenOffStartTime = System.currentTimeMillis();
                            } else {
                                obj.put("event_duration", DateUtil.getDuration(screenOffStartTime, System.currentTimeMillis()));
                                screenOffStartTime = 0;
                            }
                            String eventName = isStart ? "ScreenOffPlayStart" : "ScreenOffPlayEnd";
                            sendSensorsEvent(eventName, obj);
                        } catch (Exception e) {
                            Logger2.warn(TAG, TAG + "-ScreenStatusPlayStartEvent-" + e);
                        }
                    }
                });
                t.start();
            }
        }
    }


    /**
     * Reads "uid" from the common request parameters on every call and also stores it in userId,
     * so the field always holds the last value read.
     */
    public String getUserId() {
        String uid = ApiUrls.commonParams().get("uid");
        userId = uid;
        return uid;
    }


}
