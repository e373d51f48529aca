/*
 * The common fields live in four static strings that start empty and are replaced by
 * initAnalytics. Records built before that call carry empty common fields, and a later call
 * changes them for every record built after it. Each public method passes its event name and
 * alternating key and value arguments to record. record writes the event name, then the four
 * common fields, then the pairs in order into a JSONObject and returns its text, with ints and
 * booleans kept as JSON numbers and booleans.
 */
package app.stats;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the records of the regional analytics service ("maidian"): each event becomes one JSON
 * object holding the event name, the common fields set by initAnalytics (area, app version,
 * network type, channel) and the event's own fields. The record text is returned; the caller logs
 * it. Nothing is sent anywhere.
 */
public class PlayEventFormatter {

    /**
     * Every record reads these four fields, and after initAnalytics none of them is null.
     */
    private static String areaId = "";
    private static String appVersion = "";
    private static String networkType = "";
    private static String channel = "";

    /**
     * context is not read, so only the four strings matter.
     */
    public static void initAnalytics(Context context, String area, String version, String network, String appChannel) {
        // A null becomes "" here because JSONObject.put with a null value removes the key, which
        // would drop the common field from the record.
        areaId = area == null ? "" : area;
        appVersion = version == null ? "" : version;
        networkType = network == null ? "" : network;
        channel = appChannel == null ? "" : appChannel;
    }

    public static String formatSearch(String mobile, String keyword) {
        return record("searchLog", "mobile", mobile, "keyword", keyword);
    }

    /**
     * platform goes out as a JSON number, while status stays text.
     */
    public static String formatShare(String mobile, String targetId, String targetType, int platform, String status) {
        return record("shareLog", "mobile", mobile, "targetId", targetId, "targetType", targetType,
                "platform", platform, "status", status);
    }

    /**
     * heartbeatSeconds goes out under the key "heartbeat", and playType goes out as a number.
     */
    public static String formatTvPlay(String mobile, String contentId, String title, int heartbeatSeconds, int playType) {
        return record("tvPlay", "mobile", mobile, "contentId", contentId, "title", title,
                "heartbeat", heartbeatSeconds, "playType", playType);
    }

    public static String formatLivePlay(String mobile, String contentId, String title, int heartbeatSeconds,
                                        int playType, int playStatus, String token) {
        // playStatus is a number and token is text; this adds two fields to the tvPlay set under
        // the event name "livePlay".
        return record("livePlay", "mobile", mobile, "contentId", contentId, "title", title,
                "heartbeat", heartbeatSeconds, "playType", playType, "playStatus", playStatus, "token", token);
    }

    /**
     * One of three records with no mobile field, along with formatAppStart and newsVideoPlay;
     * startTime and duration hold whatever seconds the caller passes.
     */
    public static String formatAppStop(int startSeconds, int runSeconds) {
        return record("appStop", "startTime", startSeconds, "duration", runSeconds);
    }

    public static String formatPageVisit(String mobile, String pageId, String pageName, int duration, String isEnd,
                                         String sectionCode, String lastPageId, String currentPageId) {
        return record("pageInfoVisit", "mobile", mobile, "pageId", pageId, "pageName", pageName,
                "duration", duration, "isEnd", isEnd, "sectionCode", sectionCode, "lastPageId", lastPageId,
                "currentPageId", currentPageId);
    }

    public static String formatLogin(String mobile, int loginType) {
        return record("appLogin", "mobile", mobile, "loginType", loginType);
    }

    public static String formatNewsVisit(String mobile, String columnId, String columnName, String targetType,
                                         String status, String targetId, int duration, String operator, String token,
                                         String tags, String title) {
        return record("newsInfoVisit", "mobile", mobile, "columnId", columnId, "columnName", columnName,
                "targetType", targetType, "status", status, "targetId", targetId, "duration", duration,
                "operator", operator, "token", token, "tags", tags, "title", title);
    }

    public static String formatReport(String mobile, String reportType, String reason, String targetId, String type) {
        return record("reportLog", "mobile", mobile, "reportType", reportType, "reason", reason,
                "targetId", targetId, "type", type);
    }

    /**
     * appChannel goes under startChannel, beside the common channel field set by initAnalytics, so
     * the two values can differ.
     */
    public static String formatAppStart(String appChannel) {
        return record("appStart", "startChannel", appChannel);
    }

    public static String formatNewsCollect(String mobile, String articleId, String contentId, String targetType,
                                           boolean collected) {
        // collected is written as a JSON boolean, not as text.
        return record("newsInfoCollect", "mobile", mobile, "articleId", articleId, "contentId", contentId,
                "targetType", targetType, "collected", collected);
    }

    public static String formatThumbsUp(String mobile, String articleId, String targetId, int count, String targetType) {
        return record("thumbsUpLog", "mobile", mobile, "articleId", articleId, "targetId", targetId,
                "count", count, "targetType", targetType);
    }

    public static String formatCommentary(String mobile, String columnId, String articleId, String content, String targetId) {
        return record("commentaryLog", "mobile", mobile, "columnId", columnId, "articleId", articleId,
                "content", content, "targetId", targetId);
    }

    /**
     * Unlike the other builders, its name has no format prefix and it takes a Context, which it
     * does not read.
     */
    public static String newsVideoPlay(Context context, String articleId, String title, int duration, boolean complete) {
        return record("newsVideoPlay", "articleId", articleId, "title", title, "duration", duration,
                "complete", complete);
    }

    /** The event name, the common fields, then the given name/value pairs. */
    private static String record(String event, Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("areaId", areaId);
            json.put("appVersion", appVersion);
            json.put("networkType", networkType);
            json.put("channel", channel);
            // The test i + 1 < pairs.length drops a trailing key that has no value: five arguments
            // give the pairs at 0-1 and 2-3, and index 4 is ignored.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                // A null value becomes "" so that the key stays in the record, and keys go through
                // String.valueOf, so a null key is written as "null".
                json.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : pairs[i + 1]);
            }
        } catch (JSONException e) {
            // If any put throws, an empty string is returned instead of a partly built record.
            return "";
        }
        return json.toString();
    }
}
