/*
 * Records news-reading events (entering, leaving, commenting, forwarding, liking, playing video)
 * through the SHWAnalytics SDK, using a lazily built singleton. getInstance creates the object and
 * retries SDK setup until it succeeds. Each record method checks privacy consent, the
 * application's SDK-ready flag and the use_news_analytics switch before it sends anything. All
 * events share one params map: a set*Params method clears and refills it, and the next record call
 * sends whatever it holds, so callers set parameters first and record second. The target variants
 * of entering and leaving fill the map themselves before sending.
 */
package app.analytics;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

import analytics.ApiUrls;

public class NewsAnalytics {
    private String tag = "NewsAnalyticsUtils";
    /**
     * volatile so that the double-checked lock in getInstance cannot hand another thread a
     * half-built object.
     */
    private static volatile NewsAnalytics instance;
    private Context context;

    // 公共参数基本属性
    private String uid;
    private String sex;
    private String profession;
    private String age;
    private String targetId;
    private String url;
    private String siteId;
    private String targetUrl;   //目标Url
    private String comment;//评论内容
    private String videoUrl;//点播URL

    /**
     * Payload shared by every event. Each set*Params call replaces its whole contents, and a
     * record call sends it as it stands at that moment.
     */
    ArrayMap<String, String> params = new ArrayMap<String, String>();
    /**
     * Empty until the first initSdk call copies the application's ip; the set*Params methods write
     * this cached copy under the ip key.
     */
    private String ip = "";
    /**
     * Becomes true only after SHWAnalytics.init has run; while it is false, every getInstance call
     * tries initSdk again.
     */
    private boolean initialized = false;    //SDK初始化状态

    private NewsAnalytics() {
    }

    /**
     * 单例获取对象
     */
    public static NewsAnalytics getInstance(Context context) {
        // The unlocked test skips the lock once the instance exists; the locked test stops two
        // threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (NewsAnalytics.class) {
                if (instance == null) {
                    // Only the context passed on the first call is kept; contexts passed on later
                    // calls are ignored.
                    instance = new NewsAnalytics(context);
                }
            }
        }

        // The setup gates can open after the first call, for example once privacy consent is
        // given, so each call retries until initSdk sets initialized.
        if (!instance.initialized) {
            synchronized (NewsAnalytics.class) {
                instance.initSdk();
            }
        }

        return instance;
    }

    private NewsAnalytics(Context context) {
        this.context = context;
        // initSdk runs from getInstance until init succeeds, so SHWAnalytics.init is called once
        // privacy consent, SDK init and the config flag are true.
    }

    /**
     * Initialises the SDK only when all three application gates are open; otherwise initialized
     * stays false and the next getInstance call tries again.
     */
    private void initSdk() {
        //判断是否使用新闻统计
        if (!initialized
                && ReaderApplication.getInstace().isAgreePrivacy
                && ReaderApplication.getInstace().isInitedSDK
                && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String logServer = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_logServer;
            if (StringUtils.isBlank(logServer)) {
                logServer = "";
            }
            // A blank configured server goes to the builder as an empty string, and SDK log
            // printing follows the FenceSetting.openCrash switch.
            SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder()
                    .logServer(logServer)
                    .printLog(ReaderApplication.getInstace().configBean.FenceSetting.openCrash)
                    .build();

            SHWAnalytics.init(ReaderApplication.getInstace(), config);
            // This logServer entry lasts only until the next set*Params call, because each of
            // those clears the map first; it goes out only with events recorded before then.
            params.put("logServer", logServer);

            initialized = true;
        }
        // ip is cached on each initSdk call, even when init was skipped, and not after init
        // succeeds. The set*Params methods use this cached value, not the current application ip.
        ip = ReaderApplication.getInstace().ip;
    }

    // ---------事件埋点------start

    /**
     * 进入站点
     */
    public void recordComeIn() {
        // Each record method repeats these three gates and reads them fresh on every call; the
        // initialized flag is not checked here.
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // The upload mode is read from config on each call: true sends the event with the
        // immediate flag, false uses the two-argument overload without it.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("comeIn", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("comeIn", params);
        }
    }

    /***
     * 进入指定内容
     */
    public void recordComeInTarget(String targetId, String url) {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // Fills params before sending: uid from ApiUrls.commonParams(), empty sex, profession and
        // age, and the organization id as siteId. For recordComeInTarget("42", null) the map holds
        // userid=<uid>, sex="", profession="", age="", ip=<cached ip>, targetId="42", url="",
        // siteId=<organization id>.
        setBaseParams(ApiUrls.commonParams().get("uid"), "", "", "", targetId, StringUtils.isNullOrEmpty(url) ? "" : url, ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("comeIn", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("comeIn", params);
        }
    }

    /**
     * 评论
     */
    public void recordComment() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // Sends the params left by the latest set*Params call; the comment key is present only if
        // that call was setCommentParams.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("comment", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("comment", params);
        }
    }

    /**
     * 分享转发
     */
    public void recordForward() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // Like the other untargeted events, this sends params unchanged, so values from an earlier
        // event go out again if no setter ran in between.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("forward", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("forward", params);
        }
    }

    /**
     * 离开
     */
    public void recordLeave() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // Uses the same "leave" event name as recordLeaveTarget; the two differ only in whether
        // params is refilled first.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("leave", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("leave", params);
        }
    }

    /**
     * 离开指定的内容
     */
    public void recordLeaveTarget(String targetId, String url) {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // Builds params exactly as recordComeInTarget does, so the leave event carries the same
        // fields for the content.
        setBaseParams(ApiUrls.commonParams().get("uid"), "", "", "", targetId, StringUtils.isNullOrEmpty(url) ? "" : url, ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("leave", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("leave", params);
        }
    }

    /**
     * 开始播放视频
     */
    public void recordPlayVideo() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        // videoUrl is in params only when setVideoParams was the last setter called before this.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("playVideo", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("playVideo", params);
        }
    }

    /**
     * 点赞
     */
    public void recordPraise() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return;
        }

        if (!ReaderApplication.getInstace().isInitedSDK) {
            return;
        }

        //判断是否使用新闻统计
        if (!ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            return;
        }

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
            SHWAnalytics.recordEvent("praise", params, true);//立即上报
        } else {
            SHWAnalytics.recordEvent("praise", params);
        }
    }
    // ---------事件埋点------end

    /**
     * description：关联评论参数
     */
    public void setCommentParams(String uid, String sex, String profession, String age,
                                 String targetId, String url, String siteId, String targetUrl, String comment) {
        // These fields only feed the params entries below; events send params, not the fields.
        this.uid = uid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;
        this.targetUrl = targetUrl;
        this.comment = comment;

        // Clearing first drops keys left by earlier setters, such as logServer, videoUrl or a
        // previous comment, so each event carries only this call's set.
        params.clear();
        params.put("userid", this.uid);
        params.put("sex", this.sex);
        params.put("profession", this.profession);

        params.put("age", this.age);
        // ip is the copy cached by initSdk, not a value passed in.
        params.put("ip", ip);
        params.put("targetId", this.targetId);
        params.put("url", this.url);
        params.put("siteId", this.siteId);
        // targetURL (note the capitalised key) is added only for a non-blank target URL; a blank
        // one leaves the key out rather than sending an empty value.
        if (!StringUtils.isBlank(this.targetUrl)) {
            params.put("targetURL", this.targetUrl);
        }
        params.put("comment", this.comment);
    }

    /**
     * 关联普通参数
     */
    public void setBaseParams(String uid, String sex, String profession, String age,
                              String targetId, String url, String siteId) {
        this.uid = uid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;

        // Same clear-and-refill as setCommentParams, but without targetURL and comment; the
        // record*Target methods call this one.
        params.clear();
        params.put("userid", this.uid);
        params.put("sex", this.sex);
        params.put("profession", this.profession);

        params.put("age", this.age);
        params.put("ip", ip);
        params.put("targetId", this.targetId);
        params.put("url", this.url);
        params.put("siteId", this.siteId);
    }

    /**
     * 拼接视频参数
     *
     * @param videoUrl   视频播放地址
     */
    public void setVideoParams(String uid, String sex, String profession, String age,
                               String targetId, String url, String siteId, String videoUrl) {
        this.uid = uid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;
        this.videoUrl = videoUrl;

        params.clear();
        params.put("userid", this.uid);
        params.put("sex", this.sex);
        params.put("profession", this.profession);

        params.put("age", this.age);
        params.put("ip", ip);
        params.put("targetId", this.targetId);
        params.put("url", this.url);
        params.put("siteId", this.siteId);
        // The only setter that adds videoUrl; any later setter call removes it.
        params.put("videoUrl", this.videoUrl);
    }
}
