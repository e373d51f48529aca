/*
 * Builds analytics log records and posts them as JSON through the shared HttpClient. init stores
 * the app and device values that every report method copies into a logDetail map. Each report
 * method first calls checkInitState. Only when areaId, deviceId and appVersion are all non-empty
 * does it wrap that map with a numeric type, serialise it with JsonRequestBuilder and post it
 * under the "Statistics2Method" key. Every call and every callback writes the single resultMessage
 * field, which therefore holds whichever status was written last. init must run before any report;
 * until then every report returns false and sends nothing.
 */
package app.stats;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import model.StatsResponse;
import t2.HttpClient;
import client.ResponseCallback;
import app.network2.CountCache;
import app.network2.JsonRequestBuilder;

public class StatisticsReporter {
    /**
     * Public and assignable, so other code can replace or clear the shared reporter; getInstance
     * creates a new one only when it finds this null.
     */
    public static StatisticsReporter instance;

    /**
     * areaId, deviceId and appVersion are the three values checkInitState requires; all stay null
     * until init runs, so every report fails its check before then.
     */
    private String areaId;
    private String deviceId;
    private String appVersion;
    /**
     * Sent unchanged as channelType in every record; no code here changes it from 1.
     */
    private int channelType = 1;

    /**
     * Set once per init from the time and the device ID. It goes out with both the start and the
     * exit record, so both records from one init carry the same value, while records from a later
     * init get a new one.
     */
    private String startNo;
    /**
     * phoneType and systemVersion are read from Build in init and sent only by reportAppStart.
     */
    private String phoneType;
    private String systemVersion;
    private String netType;
    /**
     * Constant platform label copied into every record as systemCode.
     */
    private String systemCode = "Android";
    /**
     * Set by init and sent by every report except reportAppStart, which sends its own parameter
     * under the same key.
     */
    private String channelName;

    /**
     * Status text shared by all report calls: each call first overwrites it with checkInitState's
     * result, then that call's callback overwrites it with a success or failure text. Because one
     * field serves all calls, a callback from an earlier report can replace the value set by a
     * later one, so it reflects the last write, not a particular call.
     */
    private String resultMessage;

    /**
     * Creates the reporter on the first call and returns the same object afterwards, unless
     * instance has been reassigned in between.
     */
    public static StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    /**
     * Each construction, including the one inside getInstance, stores a count of 2 under
     * "Statistics2Method", the same key every report passes to HttpClient.post.
     */
    public StatisticsReporter() {
        CountCache.putCount("Statistics2Method", 2);
    }

    /**
     * Returns an empty string when areaId, deviceId and appVersion are all non-empty, otherwise
     * the not-initialised text. Every failing check sets the same text, so the result does not say
     * which value is missing. Example: init with appVersion "" yields that text, and each report
     * then returns false. netType and channelName are not checked, so null values for them pass
     * the check and are sent as given.
     */
    private String checkInitState() {
        String state = "";
        if (TextUtils.isEmpty(areaId)) {
            state = "SDK 未初始化成功";
        }
        if (TextUtils.isEmpty(deviceId)) {
            state = "SDK 未初始化成功";
        }

        if (TextUtils.isEmpty(appVersion)) {
            state = "SDK 未初始化成功";
        }
        return state;
    }

    /**
     * Stores the caller's values and derives the device fields; must run before any report.
     * deviceId comes from DeviceIdProvider and so stays the same across calls while the stored
     * preference remains, whereas startNo changes each time. Calling init again replaces every
     * field.
     */
    public void init(Context context, String areaId, String appVersion, String netType, String channelName) {
        this.areaId = areaId;
        this.deviceId = DeviceIdProvider.getDeviceId(context);
        this.appVersion = appVersion;
        this.netType = netType;
        this.channelName = channelName;
        // Joins epoch milliseconds and the device ID with an underscore, e.g. "<millis>_<32-char
        // id>". It reads this.deviceId, so the assignment above must come first; otherwise the
        // suffix would be the previous ID or "null".
        this.startNo = System.currentTimeMillis() + "_" + deviceId;
        this.phoneType = android.os.Build.BRAND;//手机类型
        this.systemVersion = android.os.Build.VERSION.RELEASE;//系统版本
    }

    /**
     * Sends a type 11 exit record holding the startNo from the last init, together with the
     * caller's startTime and timeLength, which are ints put in as given. Returns false and sends
     * nothing when checkInitState reports a missing value. True means only that the check passed
     * and the post was issued; the callbacks leave the outcome in resultMessage.
     */
    public boolean reportAppExit(int startTime, int timeLength) {
        resultMessage = checkInitState();
        // An empty result means initialised; any other text is the not-initialised message and
        // takes the else branch.
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);//应用编号
            item.put("deviceId", deviceId);//设备唯一ID
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("startNo", startNo);//该次打开的标识ID
            item.put("channelName", channelName);//渠道值
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("startTime", startTime);//开始时间
            item.put("timeLength", timeLength);//使用时长
            // The posted JSON nests the field map under logDetail beside the type number, e.g.
            // {"type": 11, "logDetail": {"areaId": ..., ...}}; each report method builds this same
            // two-level shape with its own type.
            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 11);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            // Every report posts to this same key; the callback is constructed with
            // StatsResponse.class, matching its type argument and the onSuccess parameter.
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    // The base handler runs first, then the status text is set; if message is
                    // null, string concatenation appends the word "null".
                    super.onFailure(throwable, message, code);
                    resultMessage = "APP退出日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    // Sets the success text; the response content itself is not read.
                    resultMessage = "APP退出日志发送成功";
                }
            });
            // True reflects only the passed init check; whether the post succeeded is written to
            // resultMessage by the callbacks.
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            // False means the init check failed and no request was built.
            return false;
        }
    }

    /**
     * Sends a type 7 login record with operateType as given. Unlike the other reports that take a
     * userId, this one puts userId in without the empty-string fallback, so a null userId is sent
     * as null. No startNo is included.
     */
    public boolean reportLogin(String userId, int operateType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);//应用编号
            item.put("deviceId", deviceId);//设备唯一ID
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("channelName", channelName);//渠道值
            item.put("operateType", operateType);//操作类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("userId", userId);//用户Id
            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 7);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "APP登录日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "APP登录日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 8 search record. content is sent as given, null included, while userId is
     * replaced by "" when null or empty, so the userId key always holds a string.
     */
    public boolean reportSearch(String userId, String content) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("channelName", channelName);//渠道值
            item.put("content", content);
            // Example: userId null or "" gives "", and "u1" stays "u1". The same fallback recurs
            // in every report method that takes a userId except reportLogin.
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 8);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "搜索日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "搜索日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 6 heartbeat for a channel or live source. reportLiveHeartbeat uses the same
     * type 6, so in the JSON the two record kinds differ only by its extra totalTime and offtime
     * keys; the status texts set by their callbacks also differ.
     */
    public boolean reportChannelHeartbeat(String userId, String sourceId, String sourceName, int heartbeatLength, int liveType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("sourceId", sourceId);//直播id 或者 频道id
            item.put("sourceName", sourceName);//直播名 或者 频道名
            item.put("heartbeatLength", heartbeatLength);//心跳时长
            item.put("channelName", channelName);//渠道值
            item.put("liveType", liveType);//是否直播
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户Id

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 6);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    // Failure text is set after the base handler; a later report call replaces it
                    // with its own check result.
                    resultMessage = "频道播放心跳日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "频道播放心跳日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Builds the channel heartbeat record plus totalTime and offtime, both copied as given, so a
     * null offtime is sent as null; it is posted under the same type 6.
     */
    public boolean reportLiveHeartbeat(String userId, String sourceId, String sourceName, int heartbeatLength, int liveType, int totalTime, String offtime) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("channelName", channelName);//渠道值
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("liveType", liveType);//是否直播
            item.put("sourceId", sourceId);//直播id 或者 频道id
            item.put("sourceName", sourceName);//直播名 或者 频道名
            item.put("heartbeatLength", heartbeatLength);//心跳时长
            item.put("totalTime", totalTime);//直播总时长
            item.put("offtime", offtime);//下播时间
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户Id

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 6);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "活动直播播放心跳日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "活动直播播放心跳日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 14 page-visit record built from ten caller values. Each one is copied straight
     * into logDetail except userId, which gets the "" fallback. isHome and operateType are ints
     * passed through without range checks, and timeLength is sent unchanged.
     */
    public boolean reportPageVisit(String userId, String sourceId, String sourceName, int timeLength, int operateType, int isHome,
                                   String action, String sourceType, String sourcePage, String pChannel) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("action", action);//页面唯一标识
            item.put("systemCode", systemCode);//系统类型 android
            item.put("channelName", channelName);//渠道值
            item.put("sourceId", sourceId);
            item.put("sourceName", sourceName);
            item.put("timeLength", timeLength);//心跳时长
            item.put("isHome", isHome);//是否首页
            item.put("operateType", operateType);//操作类型
            item.put("sourceType", sourceType);
            item.put("sourcePage", sourcePage);
            item.put("pChannel", pChannel);
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户Id

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 14);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "页面访问数据发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "页面访问数据发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 4 share record. channelId is an int here, whereas reportFunctionPage sends
     * channelId as a String, so the JSON value type under that key depends on which record it is
     * in.
     */
    public boolean reportShare(String userId, String sourceId, String sourceName, int channelId, String sourceType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型 android
            item.put("sourceId", sourceId);//图片、新闻id
            item.put("channelName", channelName);//渠道值
            item.put("sourceType", sourceType);//资源类型
            item.put("sourceName", sourceName);//资源名称
            item.put("channelId", channelId);//频道ID
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 4);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "分享日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "分享日志发送成功";

                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 9 playback record. isComplete goes into the map as a Boolean, unlike the int
     * flags such as liveType and isHome used elsewhere; contentLength is an int sent as given.
     */
    public boolean reportNewsPlay(String userId, String sourceId, String sourceName, int contentLength, boolean isComplete) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型 android
            //新闻详情id
            item.put("sourceId", sourceId);//新闻id
            item.put("sourceName", sourceName);//新闻名称
            item.put("channelName", channelName);//渠道值
            item.put("contentLength", contentLength);//内容时长
            item.put("isComplete", isComplete);//是否播放完成
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 9);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "新闻点播（视频）播放日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "新闻点播（视频）播放日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 3 comment record; commentDetail is copied as given, with no trimming or length
     * limit in this method.
     */
    public boolean reportComment(String userId, String sourceId, String sourceName, String commentDetail, String sourceType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型 android
            item.put("sourceId", sourceId);//新闻id 直播id 等等
            item.put("sourceName", sourceName);//新闻 直播 名称 etc
            item.put("sourceType", sourceType);//资源类型
            item.put("channelName", channelName);//渠道值
            item.put("commentDetail", commentDetail);//评论内容
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 3);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    // Example: a message of "timeout" yields the comment failure prefix followed
                    // directly by "timeout", with no separator beyond the colon.
                    resultMessage = "评论日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "评论日志发送成功";

                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 1 function-page record built from eleven caller values. Apart from the userId
     * fallback, every value is copied as given, so null strings are sent as null. channelId is a
     * String here, unlike in reportShare.
     */
    public boolean reportFunctionPage(String userId, String sourceId, String sourceName, String sourceTag, String action, String channelId, int timeLength,
                                      String sourceType, String offtime, String path, String summary) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型 android
            item.put("sourceType", sourceType);
            item.put("sourceId", sourceId);
            item.put("sourceName", sourceName);//新闻 直播 名称
            item.put("channelName", channelName);//渠道值
            item.put("sourceTag", sourceTag);
            item.put("action", action);
            item.put("channelId", channelId);//频道ID
            item.put("timeLength", timeLength);//内容时长
            item.put("offtime", offtime);
            item.put("path", path);//附件
            item.put("summary", summary);
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 1);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "功能页面访问日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "功能页面访问日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 2 collect record. operationType is a boolean here, whereas reportLike sends an
     * int under the same operationType key, so the JSON value type differs between the two.
     */
    public boolean reportCollect(String userId, String sourceId, String sourceName, String sourceType, boolean operationType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型 android
            item.put("operationType", operationType);//操作类型
            item.put("channelName", channelName);//渠道值
            item.put("sourceId", sourceId);//新闻id
            item.put("sourceName", sourceName);//新闻
            item.put("sourceType", sourceType);//资源类型
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 2);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "新闻、直播等页面收藏日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "新闻、直播等页面收藏日志发送成功";

                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 10 start record, the only one carrying phoneType and systemVersion and one of
     * two with startNo. It has no userId. Its channelName parameter shadows the field, so the
     * value sent comes from the caller rather than from init.
     */
    public boolean reportAppStart(String channelName) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("startNo", startNo);//该次打开的标识ID
            // Resolves to the parameter, not this.channelName; a null argument is sent as null
            // even when init stored a channel name.
            item.put("channelName", channelName);//渠道值
            item.put("phoneType", phoneType);//手机类型
            item.put("systemVersion", systemVersion);//系统版本
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 10);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "APP启动日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "APP启动日志发送成功";
                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 5 like record with operationType as an int; see reportCollect for the boolean
     * form under the same key.
     */
    public boolean reportLike(String userId, String sourceId, String sourceName, int operationType, String sourceType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelType", channelType);//渠道类型
            item.put("channelName", channelName);//渠道值
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("sourceId", sourceId);//新闻id
            item.put("sourceName", sourceName);//新闻
            item.put("operationType", operationType);//操作类型
            item.put("sourceType", sourceType);//资源类型
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 5);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "点赞日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "点赞日志发送成功";

                }
            });
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            return false;
        }
    }

    /**
     * Sends a type 12 record. blTitle, sourceId, sourceContent and sourceType are copied as given,
     * and only userId gets the "" fallback. Unlike most reports, it sends no sourceName.
     */
    public boolean reportTip(String userId, String sourceId, String sourceContent, String blTitle, String sourceType) {
        resultMessage = checkInitState();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> item = new HashMap<>();
            item.put("areaId", areaId);
            item.put("deviceId", deviceId);
            item.put("appVersion", appVersion);//app版本号
            item.put("channelName", channelName);//渠道值
            item.put("channelType", channelType);//渠道类型
            item.put("netType", netType);//网络类型
            item.put("systemCode", systemCode);//系统类型
            item.put("blTitle", blTitle);
            item.put("sourceId", sourceId);
            item.put("sourceContent", sourceContent);
            item.put("sourceType", sourceType);//资源类型
            item.put("userId", TextUtils.isEmpty(userId) ? "" : userId);//用户ID

            Map<String, Object> logs = new HashMap<>();
            logs.put("type", 12);
            logs.put("logDetail", item);
            RequestBody requestBody = JsonRequestBuilder.toJsonRequestBody(logs);
            HttpClient.getInstance().post("Statistics2Method", requestBody, new ResponseCallback<StatsResponse>(StatsResponse.class) {
                @Override
                public void onFailure(Throwable throwable, String message, int code) {
                    super.onFailure(throwable, message, code);
                    resultMessage = "爆料日志发送失败:" + message;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    new StringBuilder().append("----").append(resultMessage);
                }

                @Override
                public void onSuccess(StatsResponse response) {
                    resultMessage = "爆料日志发送成功";

                }
            });
            // As in every report method, true means only that checkInitState passed and the post
            // was issued.
            return true;
        } else {
            new StringBuilder().append("----").append(resultMessage);
            // Reached when checkInitState returned the not-initialised text; nothing is posted.
            return false;
        }
    }
}
