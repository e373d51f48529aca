package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import account3.UserSession;
import app.callback.ResultCallback;
import share.ShareHelper;

/**
 * Text helpers of the app: empty checks, number and text formatting, URL parameters, the request
 * tokens and sign keys of the API calls, and the recognition and opening of special links (the
 * points mall, shops, app schemes, share links).
 *
 * The decode members (decrypt, decryptResponse, ...) hand the server's text on unchanged: the
 * replies they get are plain JSON, and no decoder of hidden text is written here.
 */
public class StringUtils {

    /**
     * 11 digits: 1, then 3 to 9, then nine more; isMobileLegal trims before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The lookaheads need one ASCII letter and one digit; any symbol, space or other script fails
     * the match.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,20}$");
    /**
     * ASCII digits only, no plus sign; callers trim before matching.
     */
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    /**
     * Finds either a tag such as <br> or an entity such as &amp; or &#39;; one match is enough to
     * parse the text as HTML.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>|&[a-zA-Z#0-9]+;");
    /** Schemes that open in the WebView or that the app's own pages use to talk to the app. */
    private static final String[] OWN_SCHEMES = {"http", "https", "file", "about", "javascript", "data", "blob",
            "xkyapp", "xkyvote", "wvjbscheme", "goappreciate", "checkuserlogin"};
    /** Pages of the app's own site that the app opens natively. */
    private static final String[] OWN_PAGES = {"news_detail", "special_detail", "live_detail", "link_detail",
            "adv_detail", "topicColumn", "askPlusColumn", "voteTopicDetail"};
    /**
     * 62 characters, each drawn with equal chance.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- empty checks ----

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Text, collections, maps and arrays are empty with no element; other objects by their text. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return isEmpty((CharSequence) value);
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        // A primitive array such as int[] is no Object[], so it lands here and never counts as
        // empty.
        return value.toString().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean G(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean I(CharSequence text) {
        return isEmpty(text);
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(Object value) {
        return value == null || isBlank(value.toString());
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return isBlank(text);
    }

    /** A user name that is gone: the server sends it blank. */
    public static boolean isDeregistered(CharSequence userName) {
        return isBlank(userName);
    }

    /** Empty, or the text "null" that a missing value turns into. */
    public static boolean isNull(CharSequence text) {
        // "NULL" and " null " count too; isBlank has already returned for null, so toString cannot
        // meet null.
        return isBlank(text) || "null".equalsIgnoreCase(text.toString().trim());
    }

    public static boolean isValid(String text) {
        return !isNull(text);
    }

    /** A reply with nothing to parse. */
    public static boolean isEmptyResponse(String response) {
        return isNull(response);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isListEmpty(list);
    }

    /** Both missing, or the same elements in the same order. */
    public static boolean isListEqual(List<?> a, List<?> b) {
        if (a == null || b == null) {
            // True only when both are null.
            return a == b;
        }
        return a.equals(b);
    }

    // ---- numbers ----

    /** Only digits, at least one. */
    public static boolean isNumeric(CharSequence text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit takes digits of other scripts, such as full-width ones, which
            // isInteger's \d does not.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A whole number, with an optional minus sign. */
    public static boolean isInteger(String text) {
        return text != null && INTEGER.matcher(text.trim()).matches();
    }

    public static boolean isNumber(String text) {
        return isInteger(text);
    }

    /** The number the text holds, or 0. */
    public static int toInt(String text) {
        if (!isInteger(text)) {
            return 0;
        }
        try {
            // Text can match the pattern and still not fit an int, such as "99999999999"; the
            // catch turns that into 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A count for a label: as it is below 10 000, then in 万 (ten thousands) and 亿, one decimal. */
    public static String formatCount(float count) {
        // Examples: 9999 gives "9999", 12345 "1.2万", 10000 "1万", 99999 "10万", 150000000 "1.5亿".
        // Fractions below 10 000 are cut off: 12.7 gives "12".
        if (count < 10000) {
            return String.valueOf((long) count);
        }
        if (count < 100000000) {
            return oneDecimal(count / 10000) + "万";
        }
        return oneDecimal(count / 100000000) + "亿";
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Float.parseFloat(count.trim()));
        } catch (RuntimeException e) {
            // null throws inside the try and gives "0"; text that is no number is returned as it
            // came.
            return isEmpty(count) ? "0" : count;
        }
    }

    public static String formatNumber(float count) {
        return formatCount(count);
    }

    public static String formatNumber(int count) {
        return formatCount(count);
    }

    public static String formatHotCount(float count) {
        return formatCount(count);
    }

    public static String formatHotDegree(float degree) {
        return formatCount(degree);
    }

    private static String oneDecimal(float value) {
        String text = String.format(Locale.US, "%.1f", value);
        // Locale.US keeps the dot as the decimal separator; a trailing ".0" is dropped, so 1.0
        // gives "1".
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** The ratio of related pictures that the article page asks for: the list's left-image ratio. */
    public static String getRelPicRatio() {
        String ratio = null;
        ReaderApplication app = ReaderApplication.getInstace();
        if (app != null && app.configBean != null && app.configBean.NewsListSetting != null) {
            ratio = app.configBean.NewsListSetting.leftImageShowNormalRatio;
        }
        // "1.3334" is used whenever the config has no value or only blanks.
        return isBlank(ratio) ? "1.3334" : ratio.trim();
    }

    // ---- checks of user input ----

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileLegal(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** 6 to 20 letters and digits, with at least one of each. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** The mobile with its middle four digits hidden: 138****5678. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        // Example: 13812345678 gives 138****5678; a longer text keeps its first three and last
        // four, a shorter one is returned unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    // ---- display text ----

    /** A title as shown: HTML entities and tags of the server's text turned into plain text. */
    public static String formatTitle(String title, Context context) {
        if (isEmpty(title)) {
            return "";
        }
        // Plain titles skip Html.fromHtml, which also folds runs of white space and line breaks.
        if (!HTML_TAG.matcher(title).find()) {
            return title;
        }
        // trim drops the trailing line breaks that block tags such as <p> leave behind.
        return Html.fromHtml(title).toString().trim();
    }

    public static String withIndent(String title, Context context) {
        return formatTitle(title, context);
    }

    /** A description or column name as plain text (HtmlUtils.stripHtml). */
    public static String formatText(String text, Context context) {
        return HtmlUtils.stripHtml(text);
    }

    public static String convertText(String text, Context context) {
        return HtmlUtils.stripHtml(text);
    }

    public static String toPlainText(String text, Context context) {
        return HtmlUtils.stripHtml(text);
    }

    public static String getDisplayText(String text, Context context) {
        return HtmlUtils.stripHtml(text);
    }

    public static String formatAbstract(String text, Context context) {
        return HtmlUtils.stripHtml(text);
    }

    /** Sets the text of a comment or a content block, as HTML where it holds tags or entities. */
    public static void setText(Context context, TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // null clears the view; only a String is checked for markup, so a Spanned is set as it is,
        // with its spans.
        if (text == null) {
            view.setText("");
        } else if (text instanceof String && HTML_TAG.matcher(text).find()) {
            view.setText(Html.fromHtml((String) text));
        } else {
            view.setText(text);
        }
    }

    public static void setContentText(Context context, TextView view, String text) {
        setText(context, view, text);
    }

    public static void setTextViewText(Context context, TextView view, String text) {
        setText(context, view, text);
    }

    public static void showContent(Context context, TextView view, String text) {
        setText(context, view, text);
    }

    /** A page title that is no title: blank, or the address the WebView shows in its place. */
    public static boolean isUnsafeTitle(String title) {
        // isBlank returns true for null first, so trim never meets null.
        return isBlank(title) || isWebUrl(title.trim()) || title.trim().startsWith("www.");
    }

    /** The lines of a text, blank ones left out; with a separator, the parts between separators. */
    public static ArrayList<String> splitLines(String text, String separator) {
        ArrayList<String> lines = new ArrayList<>();
        if (isEmpty(text)) {
            return lines;
        }
        // "\r?\n" splits both line-end styles; a separator is quoted, so "." or "|" match
        // literally. Kept parts are trimmed.
        String[] parts = separator == null ? text.split("\\r?\\n") : text.split(Pattern.quote(separator));
        for (String part : parts) {
            if (!isBlank(part)) {
                lines.add(part.trim());
            }
        }
        return lines;
    }

    public static String normalize(String text) {
        // NFC joins a letter and a combining accent into one character, so equal texts compare
        // equal.
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /** A scanned or typed address, trimmed, with http:// where it names no scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.length() > 0 && Uri.parse(trimmed).getScheme() == null) {
            trimmed = "http://" + trimmed;
        }
        return trimmed;
    }

    public static String processUrl(String url) {
        return normalizeUrl(url);
    }

    // ---- encoding ----

    /** URL-encoded in UTF-8; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform has UTF-8, so this branch does not run in practice.
            return text;
        }
    }

    public static String urlEncode(String text) {
        return encode(text);
    }

    public static String encodeTopic(String topic) {
        return encode(topic);
    }

    public static String formatTopic(String topic) {
        return encode(topic);
    }

    public static String toSafeString(String text) {
        return encode(text);
    }

    public static String cleanText(String text) {
        return encode(text);
    }

    /** A form field's value as it is: the form is URL-encoded where it is sent (encoding it here too sent it encoded twice). */
    public static String toParamValue(String text) {
        return text == null ? "" : text;
    }

    public static String sanitize(String text) {
        return encode(text);
    }

    public static String formatText(String text) {
        return encode(text);
    }

    private static String decode(String text) {
        try {
            // A lone "%" not followed by two hex digits is escaped to "%25" first, so "100%"
            // decodes to "100%" instead of throwing. "+" decodes to a space.
            return URLDecoder.decode(text.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Any other text the decoder refuses is returned raw.
            return text;
        }
    }

    /** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // null is hashed as empty text.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // High nibble, then low; & 0xf drops the sign of a negative byte, and forDigit
                // writes lower-case a to f.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** Letters and digits, chosen at random. */
    public static String randomString(int length) {
        // A negative length throws here; 0 gives an empty text.
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return text.toString();
    }

    /** The text handed to the page's xkyShareNotify: 1 shared, 0 failed, -1 cancelled. */
    public static String buildShareNotifyJson(int status, String shareUrl, String shareType) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("shareUrl", shareUrl == null ? "" : shareUrl);
            json.put("shareType", shareType == null ? "" : shareType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    // ---- URL parameters ----

    /** The parameters of a URL's query (or of a bare "a=1&b=2" text), decoded. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (isEmpty(url)) {
            return params;
        }
        String query = url;
        int mark = url.indexOf('?');
        if (mark >= 0) {
            query = url.substring(mark + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Split at the first "=", so a value may hold more "="; a pair that starts with "=" is
            // dropped, and a repeated name keeps its last value.
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (eq < 0 && mark < 0 && !pair.contains("/")) {
                // A bare word becomes a name with "" only in a text with no "?" and no "/", so a
                // URL without a query adds no name.
                params.put(decode(pair), "");
            }
        }
        return params;
    }

    public static HashMap<String, String> parseParams(String url) {
        return parseUrlParams(url);
    }

    public static HashMap<String, String> urlParamsToJson(String url) {
        return parseUrlParams(url);
    }

    /** One parameter of a URL or query text, or "". */
    public static String getParamValue(String url, String name) {
        String value = parseUrlParams(url).get(name);
        // A missing name and an empty value both give "".
        return value == null ? "" : value;
    }

    public static String getParam(String url, String name) {
        return getParamValue(url, name);
    }

    public static String getUrlParam(String url, String name) {
        return getParamValue(url, name);
    }

    // ---- request tokens and sign keys ----

    /**
     * The wToken header of a request: MD5 of the form fields sorted by name ("a=1&b=2"), or of the
     * URL of a GET request when there are no fields.
     */
    private static String requestToken(String url, Map<String, ?> params) {
        // Only null selects the URL; an empty map hashes the empty field text, not the URL.
        if (params == null) {
            return md5(url);
        }
        StringBuilder text = new StringBuilder();
        // Names sort in String order, upper case before lower; a null name throws. Values go in by
        // their string form, not URL-encoded: {b=2, a=1} hashes "a=1&b=2".
        for (Map.Entry<String, ?> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(text.toString());
    }

    /**
     * Every name from here to sortParams returns requestToken's result unchanged.
     */
    public static String buildAuthorization(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildCacheUrl(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildFormBody(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildKey(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildParamString(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildPostBody(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildPostString(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildQueryString(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildRequestToken(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildRequestUrl(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildUniqueStr(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String buildWToken(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String createAuthToken(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String encodeUrl(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String encode(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String encryptBody(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String getAuthToken(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String getCookieUrl(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String getPath(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String getUrlParams(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String joinParams(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String requestKey(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String sign(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    public static String sortParams(String url, Map<String, ?> params) {
        return requestToken(url, params);
    }

    /** The key a request is signed with: the app token joined with the endpoint's path. */
    private static String signingKey(String token, String path) {
        // Plain concatenation with null as "": token "t" and path "/a" give "t/a".
        return (token == null ? "" : token) + (path == null ? "" : path);
    }

    /**
     * Every name from here to r returns signingKey's result unchanged.
     */
    public static String buildSignKey(String token, String path) {
        return signingKey(token, path);
    }

    public static String appendPath(String token, String path) {
        return signingKey(token, path);
    }

    public static String buildApiUrl(String token, String path) {
        return signingKey(token, path);
    }

    public static String buildSignUrl(String token, String path) {
        return signingKey(token, path);
    }

    public static String concatPath(String token, String path) {
        return signingKey(token, path);
    }

    public static String deriveKey(String token, String path) {
        return signingKey(token, path);
    }

    public static String getPublicKey(String token, String path) {
        return signingKey(token, path);
    }

    public static String getSignKey(String token, String path) {
        return signingKey(token, path);
    }

    public static String joinUrl(String token, String path) {
        return signingKey(token, path);
    }

    public static String signKey(String token, String path) {
        return signingKey(token, path);
    }

    public static String r(String token, String path) {
        return signingKey(token, path);
    }

    /**
     * Callers use this name both for a sign key (token, endpoint path) and for a request's wToken
     * (URL alone, or the form fields).
     */
    public static String buildUrl(String tokenOrUrl, Object pathOrParams) {
        // A Map means a wToken of form fields, null a wToken of the URL alone; anything else is a
        // path for the sign key, by its toString.
        if (pathOrParams instanceof Map) {
            return requestToken(tokenOrUrl, (Map<String, ?>) pathOrParams);
        }
        if (pathOrParams == null) {
            return requestToken(tokenOrUrl, null);
        }
        return signingKey(tokenOrUrl, pathOrParams.toString());
    }

    // ---- server replies ----

    /**
     * A reply as the parsers read it. The server answers plain JSON, which is handed on as it came;
     * nothing is decoded here.
     */
    private static String reply(String text) {
        return text;
    }

    /**
     * All eight names return the text argument unchanged; their other arguments are not read.
     */
    public static String decrypt(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String decryptResponse(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String decodeResponse(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String decryptBody(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String unwrapResponse(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String getAESKey(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String p(String nonce, String deviceId, String text) {
        return reply(text);
    }

    public static String subscribeData(String cid, String type, String text) {
        return reply(text);
    }

    // ---- lists of a paged feed ----

    /** The items of a new page that the list does not hold yet (by fileID). */
    public static ArrayList<HashMap<String, String>> filterNewItems(List<HashMap<String, String>> current,
                                                                     List<HashMap<String, String>> page, int pageSize) {
        ArrayList<HashMap<String, String>> fresh = new ArrayList<>();
        if (page == null) {
            return fresh;
        }
        // The fileIDs the list already holds; items without one are never held.
        Set<String> held = new HashSet<>();
        if (current != null) {
            for (HashMap<String, String> item : current) {
                if (item != null && item.get("fileID") != null) {
                    held.add(item.get("fileID"));
                }
            }
        }
        for (HashMap<String, String> item : page) {
            if (item == null) {
                continue;
            }
            String id = item.get("fileID");
            // add is false for an id already seen, so an id repeated inside the page is kept only
            // once. Items with no fileID are always kept; pageSize is not read.
            if (id == null || held.add(id)) {
                fresh.add(item);
            }
        }
        return fresh;
    }

    public static ArrayList<HashMap<String, String>> mergeNewsList(List<HashMap<String, String>> current,
                                                                    List<HashMap<String, String>> page, int pageSize) {
        return filterNewItems(current, page, pageSize);
    }

    // ---- kinds of links ----

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isWebUrl(String url) {
        return isHttpUrl(url);
    }

    public static boolean isUrl(String url) {
        return isHttpUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return isHttpUrl(url) && !isEmpty(Uri.parse(url.trim()).getHost());
    }

    private static String scheme(String url) {
        if (isBlank(url)) {
            return null;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        // Lower-cased, since Uri keeps the scheme as written.
        return scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
    }

    /** A link for another app (weixin://, alipays://, tel:, ...), not for the WebView or this app. */
    public static boolean isThirdPartyScheme(String url) {
        String scheme = scheme(url);
        if (scheme == null) {
            return false;
        }
        // A text without a scheme has already returned false; any scheme not in the list counts as
        // another app's, such as weixin or tel.
        for (String own : OWN_SCHEMES) {
            if (own.equals(scheme)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExternalUrl(String url) {
        return isThirdPartyScheme(url);
    }

    /** A page of the app's own site that the app opens natively (article, special, live, ...). */
    public static boolean isInternalLink(String url) {
        if (isBlank(url)) {
            return false;
        }
        for (String page : OWN_PAGES) {
            // A case-sensitive substring test anywhere in the URL, its query included.
            if (url.contains(page)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShareAllowedUrl(String url) {
        return isInternalLink(url);
    }

    /** The site's start page: an address with no path. */
    public static boolean isRootUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        String path = Uri.parse(url.trim()).getPath();
        return path == null || path.length() == 0 || "/".equals(path);
    }

    private static boolean hostMatches(String url, List<String> hosts) {
        if (isBlank(url) || hosts == null) {
            return false;
        }
        for (String host : hosts) {
            // A substring test on the whole URL, not a comparison with its host; blank entries are
            // skipped.
            if (!isBlank(host) && url.contains(host.trim())) {
                return true;
            }
        }
        return false;
    }

    private static ConfigResponse config() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app == null ? null : app.configresponse;
    }

    private static List<String> maileHosts() {
        // ThemeData's list, where set, comes before the config reply's.
        if (ReaderApplication.applicationContext instanceof ThemeData
                && ((ThemeData) ReaderApplication.applicationContext).jifenMaileHostMatch != null) {
            return ((ThemeData) ReaderApplication.applicationContext).jifenMaileHostMatch;
        }
        ConfigResponse config = config();
        return config == null ? null : config.jifenMaileHostMatch;
    }

    private static List<String> elecBookHosts() {
        if (ReaderApplication.applicationContext instanceof ThemeData
                && ((ThemeData) ReaderApplication.applicationContext).fxElecBookHostMatch != null) {
            return ((ThemeData) ReaderApplication.applicationContext).fxElecBookHostMatch;
        }
        ConfigResponse config = config();
        return config == null ? null : config.fxElecBookHostMatch;
    }

    /** A link of the points mall, by the hosts of the config's jifenMaileHostMatch. */
    public static boolean isMaileJifenUrl(String url) {
        return hostMatches(url, maileHosts());
    }

    public static boolean isInterceptUrl(String url) {
        return isMaileJifenUrl(url);
    }

    public static boolean isNativeLoginUrl(String url) {
        return isMaileJifenUrl(url);
    }

    /** A link of the e-book reader, by the hosts of the config's fxElecBookHostMatch. */
    public static boolean isFxElecBookUrl(String url) {
        return hostMatches(url, elecBookHosts());
    }

    public static boolean isElecBookUrl(String url) {
        return isFxElecBookUrl(url);
    }

    /** A link of the XiaoETong shop, by the host of the config's xiaoe section. */
    public static boolean isXiaoETongUrl(String url, Context context, boolean unused) {
        ConfigResponse config = config();
        // context and the boolean are not read.
        if (isBlank(url) || config == null || config.getXiaoe() == null) {
            return false;
        }
        String host = config.getXiaoe().getHost();
        return !isBlank(host) && url.contains(host.trim());
    }

    /** A page that reads the signed-in reader from the login cookie (the hylt pages of WebViewUtils). */
    public static boolean needsCookieSync(String url) {
        // A case-sensitive substring test.
        return url != null && url.contains("hylt");
    }

    public static boolean isLocalHtml(String url) {
        return needsCookieSync(url);
    }

    public static boolean isSpecialUrl(String url) {
        return needsCookieSync(url);
    }

    public static boolean isSpecialPage(String url) {
        return needsCookieSync(url);
    }

    /** A shop or mall page (Duiba, Youzan, the points mall, XiaoETong): no share button. */
    public static boolean isNoShareUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("duiba") || lower.contains("youzan") || isMaileJifenUrl(url)
                || isXiaoETongUrl(url, null, false);
    }

    public static boolean isShareHiddenUrl(String url) {
        return isNoShareUrl(url);
    }

    /** A web column that needs the home web page: shops, the points mall and cookie pages. */
    public static boolean isHomeWebUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("youzan") || lower.contains("duiba") || isMaileJifenUrl(url) || needsCookieSync(url);
    }

    public static boolean isSportUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("sport_detail") || lower.contains("sport_router_detail") || lower.contains("usersportrouterpoint");
    }

    /** The AI assistant's pages: a host starting with "ai." or a path under /ai/. */
    public static boolean isAiUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        return host.startsWith("ai.") || path.startsWith("/ai/") || "/ai".equals(path);
    }

    // ---- opening special links ----

    /** "home" names the mall's start page, "home_custom" the points link of the user centre. */
    private static String mallLink(String url) {
        ReaderApplication app = ReaderApplication.getInstace();
        // Any other value is the link itself; with no config value the link is null, which is no
        // mall link.
        if ("home".equals(url)) {
            ConfigResponse config = config();
            return config == null ? null : config.getMallUrl();
        }
        if ("home_custom".equals(url)) {
            return app == null || app.configBean == null || app.configBean.UserCenterSetting == null
                    ? null : app.configBean.UserCenterSetting.custom_jifen_link_url;
        }
        return url;
    }

    /**
     * Opens a points-mall link. Returns false when the link is no points-mall link. Otherwise the
     * callback's onStart runs first; a reader who is not signed in is sent to the login screen; a
     * signed-in reader gets the link with the uid, in a new web page (newPage) or through the
     * callback's onSuccess.
     */
    public static boolean openMaileJifenUrl(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        String link = mallLink(url);
        // This returns before onStart, so a callback hears nothing of a link that is no mall link.
        if (context == null || !isMaileJifenUrl(link)) {
            return false;
        }
        if (callback != null) {
            callback.onStart();
        }
        // Here the callback gets onStart but never onSuccess.
        if (!UserSession.loggedIn) {
            start(context, new Intent(context, NewLoginActivity.class));
            return true;
        }
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            // Example: "…/mall?a=1" with uid 42 gives "…/mall?a=1&uid=42"; the uid is appended
            // without encoding.
            link += (link.contains("?") ? "&" : "?") + "uid=" + account.getUid();
        }
        // With newPage only the page opens and onSuccess is not called; without newPage and
        // without a callback nothing opens, yet true is returned.
        if (newPage) {
            Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", link);
            intent.putExtras(bundle);
            start(context, intent);
        } else if (callback != null) {
            callback.onSuccess(link);
        }
        return true;
    }

    public static boolean handleInterceptUrl(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        return openMaileJifenUrl(url, context, newPage, callback);
    }

    public static boolean loadNativeLoginUrl(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        return openMaileJifenUrl(url, context, newPage, callback);
    }

    public static boolean openUrl(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        return openMaileJifenUrl(url, context, newPage, callback);
    }

    public static boolean interceptJump(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        return openMaileJifenUrl(url, context, newPage, callback);
    }

    public static boolean openColumnPage(String url, Context context, boolean newPage, ResultCallback<String> callback) {
        return openMaileJifenUrl(url, context, newPage, callback);
    }

    /** Hands a link for another app to the system; false when it is none or no app takes it. */
    public static boolean handleAppScheme(String url, Context context, boolean newPage) {
        if (context == null || !isThirdPartyScheme(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // null means no installed app takes the link, and starting it would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        return start(context, intent);
    }

    /** A points-mall link or a link for another app is opened here; other links return false. */
    public static boolean handleUrl(String url, Context context, boolean newPage) {
        // Mall links go first; handleAppScheme, which ignores newPage, only sees links that are no
        // mall links.
        return openMaileJifenUrl(url, context, newPage, null) || handleAppScheme(url, context, newPage);
    }

    public static boolean handleSchemeUrl(String url, Context context, boolean newPage) {
        return handleUrl(url, context, newPage);
    }

    public static boolean openSpecialUrl(String url, Context context, boolean newPage) {
        return handleUrl(url, context, newPage);
    }

    private static boolean start(Context context, Intent intent) {
        // A context that is no activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // A start the system refuses, such as ActivityNotFoundException or SecurityException,
            // gives false.
            e.printStackTrace();
            return false;
        }
    }

    // ---- share links of web pages (xkyapp://appShare?title=...&url=...) ----

    /**
     * Opens the share dialog for a page's share link; the link's title, url, imgUrl and desc stand
     * before the page's own values.
     */
    public static void handleAppShare(Context context, String title, String link, String url, WebView view,
                                      Column column, String image, String desc, String shareType) {
        // The channel is always "-1"; link is the fallback for the share url, and view, column and
        // shareType are not read.
        share(context, "-1", url, title, link, image, desc);
    }

    public static void openShareUrl(Context context, String channelId, String url, Object view) {
        // Only the link's own parameters are used; missing ones go to the dialog as null.
        share(context, channelId, url, null, null, null, null);
    }

    private static void share(Context context, String channelId, String url, String title, String link,
                              String image, String desc) {
        // The dialog needs an Activity; with any other context nothing happens.
        if (!(context instanceof Activity)) {
            return;
        }
        HashMap<String, String> params = parseUrlParams(url);
        ShareHelper.showShareDialog((Activity) context, pick(params, "url", link), pick(params, "imgUrl", image),
                pick(params, "desc", desc), pick(params, "title", title), 0, channelId == null ? "-1" : channelId, "");
    }

    private static String pick(Map<String, String> params, String name, String fallback) {
        String value = params.get(name);
        // A blank parameter counts as missing, so the fallback wins.
        return isBlank(value) ? fallback : value;
    }
}
