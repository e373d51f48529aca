package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.net.HttpClientProvider;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a list response, collected by the presenters into a map, into list rows, one
 * HashMap of strings per row; and keeps the column lists of the column customizing screen.
 *
 * The map's keys: "articles" (JSON array of articles), "sub" (JSON array of a subscription
 * account's articles; "cid", "subColumnID", "subname" and "suburl" go into each of its rows),
 * "adv" (JSON array of feed ads, each put at its displayLocation), "notice" and "topNotice"
 * (the notice bar, put on the first row), "special" and "specialsub" (a special's column and the
 * number of its section, put on each row as "specialJson" and "specialSub").
 */
public class ArticleListParser {

    /** A top count that overrides the columns' own when it is not 0. */
    public static int defaultTopCount = 0;
    public static int topNum = 0;

    private static final String COLUMN_FOLDER = "CustomColumn";

    /**
     * The rows of the list in map, articles first in server order, ads put in at their places.
     * topCount is the number of rows the column pins at its top; they stay first.
     */
    public static ArrayList<HashMap<String, String>> parseArticles(HashMap<String, ?> map, int topCount) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // A null or empty map gives an empty list.
        if (map == null || map.isEmpty()) {
            return rows;
        }
        rows.addAll(JsonUtils.parseJsonToList(text(map, "articles")));

        ArrayList<HashMap<String, String>> subRows = JsonUtils.parseJsonToList(text(map, "sub"));
        // Only keys the map holds are copied onto the account's rows. A missing key leaves the
        // row's own value.
        for (HashMap<String, String> row : subRows) {
            copy(map, "cid", row, "cid");
            copy(map, "subColumnID", row, "subColumnID");
            copy(map, "subname", row, "subname");
            copy(map, "suburl", row, "suburl");
        }
        rows.addAll(subRows);

        String special = text(map, "special");
        String specialSub = text(map, "specialsub");
        // This runs before the ads go in, so articles and account rows carry the special but ads
        // never do.
        for (HashMap<String, String> row : rows) {
            if (special != null) {
                row.put("specialJson", special);
            }
            if (specialSub != null) {
                row.put("specialSub", specialSub);
            }
        }

        // Clamped to 0..rows. Example: topCount 3 with 10 rows gives 3; topCount -1 gives 0;
        // topCount 15 gives 10.
        int pinned = Math.max(0, Math.min(topCount, rows.size()));
        for (HashMap<String, String> ad : JsonUtils.parseJsonToList(text(map, "adv"))) {
            // Without a type an ad is taken as type 8, which the navigator opens as an ad or link.
            if (TextUtils.isEmpty(ad.get("articleType"))) {
                ad.put("articleType", "8");
            }
            // An ad with no fileID uses its advID as its id.
            if (TextUtils.isEmpty(ad.get("fileID")) && ad.containsKey("advID")) {
                ad.put("fileID", ad.get("advID"));
            }
            int location = JsonUtils.getIntValue(ad, "displayLocation");
            // displayLocation counts from 1 and is never placed among the pinned rows. Example: 10
            // rows with 2 pinned puts location 1 at index 2, location 5 at 4, and location 20 or
            // none at the end. rows grows with each ad, so later ads count the ads before them.
            int index = location > 0 ? Math.max(pinned, Math.min(location - 1, rows.size())) : rows.size();
            rows.add(index, ad);
        }

        String notice = text(map, "notice");
        String topNotice = text(map, "topNotice");
        if (notice != null || topNotice != null) {
            // With no rows, an empty first row is made just to carry the notice bar.
            if (rows.isEmpty()) {
                rows.add(new HashMap<String, String>());
            }
            HashMap<String, String> first = rows.get(0);
            if (notice != null) {
                // The notice goes under both keys; readers of either find it.
                first.put("notice", notice);
                first.put("noticeJson", notice);
            }
            if (topNotice != null) {
                first.put("topNotice", topNotice);
            }
        }
        return rows;
    }

    /**
     * parse, parseArticleList, parseList and getColumnArticalsList are other names for
     * parseArticles.
     */
    public static ArrayList<HashMap<String, String>> parse(HashMap<String, ?> map, int topCount) {
        return parseArticles(map, topCount);
    }

    public static ArrayList<HashMap<String, String>> parseArticleList(HashMap<String, ?> map, int topCount) {
        return parseArticles(map, topCount);
    }

    public static ArrayList<HashMap<String, String>> parseList(HashMap<String, ?> map, int topCount) {
        return parseArticles(map, topCount);
    }

    public static ArrayList<HashMap<String, String>> getColumnArticalsList(HashMap<String, ?> map, int topCount) {
        return parseArticles(map, topCount);
    }

    /**
     * Whether an end time ("yyyy-MM-dd HH:mm:ss", or shorter) is still to come. No end time, or
     * one that cannot be read, never expires.
     */
    public static boolean isNotExpired(String endTime) {
        // The literal "null", in any case, counts as no end time.
        if (TextUtils.isEmpty(endTime) || "null".equalsIgnoreCase(endTime)) {
            return true;
        }
        // Longest pattern first. parse stops where the pattern ends and ignores the rest, so
        // trying the date-only pattern first would drop the time of day.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // A new format per try: SimpleDateFormat keeps state while parsing and is not safe
                // to share across threads.
                Date end = new SimpleDateFormat(pattern, Locale.CHINA).parse(endTime.trim());
                // The first pattern that parses decides.
                return end != null && end.getTime() > System.currentTimeMillis();
            } catch (ParseException ignored) {
            }
        }
        // Text no pattern reads counts as not expired.
        return true;
    }

    // ------------------------------------------------------------------- customized columns

    /**
     * Fetches the columns under groupId from the server at baseUrl and keeps them for
     * getAllColumns. Blocks; run it off the main thread. A failed fetch keeps the last copy.
     */
    public static boolean syncColumns(Context context, String baseUrl, int siteId, int groupId, long version) {
        // baseUrl is joined as it is, so it must end where "getColumnsDy" can follow.
        String url = baseUrl + "getColumnsDy?sid=" + siteId + "&cid=" + groupId + "&version=" + version;
        try {
            Response response = HttpClientProvider.getClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx reply or one without a body leaves the saved copy as it was.
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                String body = response.body().string();
                // The body is parsed before it is written, so a reply without columns never
                // replaces the last good copy.
                ColumnsResponse columns = ColumnsResponse.objectFromData(body);
                if (columns == null || columns.columns == null) {
                    return false;
                }
                // The raw body is kept and parsed again by getAllColumns.
                return StoragePaths.saveFile(context, folder(groupId), "allColumn", body.getBytes("UTF-8"), StoragePaths.WRITE_MODE);
            } finally {
                // Runs on every return, the early false ones included, so the response is always
                // closed.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The columns syncColumns kept for groupId; empty before the first sync. */
    public static ArrayList<Column> getAllColumns(Context context, int siteId, int groupId) {
        ArrayList<Column> result = new ArrayList<>();
        String json = StoragePaths.readFile(StoragePaths.getFile(context, folder(groupId), "allColumn", StoragePaths.WRITE_MODE));
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        ColumnsResponse response = ColumnsResponse.objectFromData(json);
        if (response != null && response.columns != null) {
            // Each server column is converted to the Column the customizing screen uses.
            for (NewColumn column : response.columns) {
                result.add(ExchangeColumnBean.exchangeNewColumn(column));
            }
        }
        return result;
    }

    /** The columns the reader chose, as the customizing screen saved them. */
    public static ArrayList<Column> getChosenColumns(Context context, int groupId) {
        return readColumns(context, groupId, "chosenColumn");
    }

    public static ArrayList<Column> getUnchosenColumns(Context context, int groupId) {
        return readColumns(context, groupId, "unChosenColumn");
    }

    private static ArrayList<Column> readColumns(Context context, int groupId, String name) {
        String json = StoragePaths.readFile(StoragePaths.getFile(context, folder(groupId), name, StoragePaths.WRITE_MODE));
        ArrayList<Column> columns = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is caught and gives an empty list.
                columns = new Gson().fromJson(json, new TypeToken<ArrayList<Column>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never null: a missing, empty or unreadable file gives an empty list.
        return columns != null ? columns : new ArrayList<Column>();
    }

    private static String folder(int groupId) {
        // Example: groupId 12 gives "12/CustomColumn" where the separator is "/".
        return groupId + File.separator + COLUMN_FOLDER;
    }

    private static String text(HashMap<String, ?> map, String key) {
        Object value = map.get(key);
        // Non-string values are read through toString.
        return value != null ? value.toString() : null;
    }

    private static void copy(HashMap<String, ?> from, String fromKey, HashMap<String, String> to, String toKey) {
        String value = text(from, fromKey);
        if (value != null) {
            to.put(toKey, value);
        }
    }
}
