package com.galvovex.qujing.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting for the server's time texts ("yyyy-MM-dd HH:mm:ss", shorter forms
 * of it, ISO "yyyy-MM-ddTHH:mm:ssZ" in UTC, or epoch milliseconds), relative labels ("刚刚",
 * "5分钟前", "3小时前", "2天前"), the span left until a start or end ("2天3小时"), and small
 * helpers for durations and day offsets.
 * <p>
 * Parsing reads a pattern from the start of the text and ignores what follows, so
 * "2024-03-05 10:20:30" read with "yyyy-MM-dd HH:mm" gives 10:20; a text that does not fit the
 * given pattern is tried against the usual server forms before giving up (null).
 */
public class DateUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String DATE = "yyyy-MM-dd";

    /**
     * Tried in this order, and parsing reads only a prefix. Put DATE first and "2024-03-05
     * 10:20:30" would come back as midnight, losing the time.
     */
    private static final String[] KNOWN_PATTERNS = {
            DATE_TIME, DATE_MINUTE, DATE, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
            "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"};

    /**
     * Long arithmetic, so spans such as 7 * DAY cannot overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // ---- parsing ----

    private static Date parseWith(String text, String pattern) {
        try {
            // A new SimpleDateFormat per call, since one instance is not safe to share across
            // threads. Parsing is lenient, so "2024-02-30" rolls over to March 1. A bad pattern
            // gives IllegalArgumentException, which becomes null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Date parseIso(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            // 'Z' is matched as a literal, so UTC has to be set here. Otherwise the time would be
            // read in the device zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // next form
            }
        }
        return null;
    }

    /**
     * Any server time text: ISO, all digits (milliseconds, or seconds when 10 digits), or one of
     * the usual patterns; null when none fits.
     */
    private static Date parseAny(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (value.isEmpty()) {
            return null;
        }
        // Text of this form is only tried as ISO. If that fails, the result is null without trying
        // the other patterns.
        if (value.contains("T") && value.endsWith("Z")) {
            return parseIso(value);
        }
        // Exactly 10 digits are seconds: "1709605230" becomes 1709605230000 ms. 11 to 13 digits
        // are milliseconds. Fewer digits fall through to the patterns.
        if (value.matches("\\d{10,13}")) {
            long number = Long.parseLong(value);
            return new Date(value.length() == 10 ? number * 1000 : number);
        }
        for (String pattern : KNOWN_PATTERNS) {
            Date date = parseWith(value, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * The text read with the pattern, else with the usual server forms; null if nothing fits.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // A pattern that fits a prefix wins over the fallback, even if it drops part of the text.
        Date date = pattern == null ? null : parseWith(text.trim(), pattern);
        return date != null ? date : parseAny(text);
    }

    public static Date parseDateLenient(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /**
     * Epoch milliseconds of the text as a string, "0" when it cannot be read.
     */
    public static String parseMillis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? "0" : String.valueOf(date.getTime());
    }

    public static Timestamp toTimestamp(String text) {
        Date date = parseAny(text);
        return date == null ? null : new Timestamp(date.getTime());
    }

    // ---- formatting ----

    private static String format(Date date, String pattern) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The time text shown in the pattern; text that cannot be read is returned as it is.
     */
    public static String formatDateText(String text, String pattern) {
        Date date = parseAny(text);
        if (date == null || pattern == null || pattern.isEmpty()) {
            // Unreadable text, including null, is returned unchanged.
            return text;
        }
        return format(date, pattern);
    }

    public static String formatDate(String text, String pattern) {
        return formatDateText(text, pattern);
    }

    public static String formatTime(String text, String pattern) {
        return formatDateText(text, pattern);
    }

    /**
     * An ISO UTC time ("2024-03-05T02:20:30Z") shown in local time in the pattern.
     */
    public static String formatIsoDate(String isoText, String pattern) {
        // parseAny reads the "T…Z" form as UTC, and format writes device time. In UTC+8,
        // "2024-03-05T02:20:30Z" with "HH:mm" gives "10:20".
        return formatDateText(isoText, pattern);
    }

    public static String formatIsoTime(String isoText, String pattern) {
        return formatDateText(isoText, pattern);
    }

    /**
     * The day of a time text, "yyyy-MM-dd"; text that cannot be read is returned as it is.
     */
    public static String formatDate(String text) {
        return formatDateText(text, DATE);
    }

    public static String reformatDate(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        return date == null ? text : format(date, toPattern);
    }

    /**
     * A time text shown in another pattern, "MM/dd" for example.
     */
    public static String reformatDay(String text, String pattern) {
        return formatDateText(text, pattern);
    }

    /**
     * Like reformatDate, but a text that does not fit fromPattern is an error.
     */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) throws ParseException {
        // Unlike reformatDate, the text is not trimmed and there is no fallback. A ParseException
        // reaches the caller.
        Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text);
        return format(date, toPattern);
    }

    /**
     * Epoch milliseconds (or seconds, 10 digits) as "yyyy-MM-dd HH:mm:ss"; "" when not a number.
     */
    public static String formatMillisString(String millis) {
        // Only exactly 10 digits count as seconds. "170960523" (9 digits) is read as milliseconds.
        if (millis == null || !millis.trim().matches("\\d{1,13}")) {
            return "";
        }
        String value = millis.trim();
        long number = Long.parseLong(value);
        return format(new Date(value.length() == 10 ? number * 1000 : number), DATE_TIME);
    }

    /**
     * Any readable time text in the one form "yyyy-MM-dd HH:mm:ss"; other text as it is.
     */
    public static String normalizeDateTime(String text) {
        Date date = parseAny(text);
        return date == null ? text : format(date, DATE_TIME);
    }

    /**
     * "HH:mm" of a time text; text that cannot be read is returned as it is.
     */
    public static String formatTimeOfDay(String text) {
        return formatDateText(text, "HH:mm");
    }

    public static String formatHourMinute(Date date) {
        return date == null ? "" : format(date, "HH:mm");
    }

    public static String formatDayLabel(Date date) {
        return formatHourMinute(date);
    }

    /**
     * A live stream's start or end label: "yyyy年MM月dd日 HH:mm" for date style 1, otherwise the
     * stream's own pattern, with the year left out when it is the current year.
     */
    public static String formatMessageTime(Date date, String pattern, boolean isEnd, int liveDateStyle) {
        if (date == null) {
            return "";
        }
        // Date style 1 overrides the stream's pattern.
        String usePattern = liveDateStyle == 1 ? "yyyy年MM月dd日 HH:mm" : (pattern == null ? DATE_MINUTE : pattern);
        if (isSameYear(date, new Date())) {
            // Only a leading "yyyy年", "yyyy-" or "yyyy/" is removed. A year placed elsewhere in
            // the pattern stays.
            usePattern = usePattern.replace("yyyy年", "").replace("yyyy-", "").replace("yyyy/", "");
        }
        return format(date, usePattern);
    }

    private static boolean isSameYear(Date a, Date b) {
        Calendar first = Calendar.getInstance();
        first.setTime(a);
        Calendar second = Calendar.getInstance();
        second.setTime(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    // ---- now ----

    public static String nowFormatted(String pattern) {
        return format(new Date(), pattern);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String nowDateTime() {
        return nowFormatted(DATE_TIME);
    }

    public static String getCurrentTimeString() {
        return nowFormatted(DATE_TIME);
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getCurrentTime() {
        return nowFormatted(DATE_MINUTE);
    }

    public static String currentTimeString() {
        return nowFormatted(DATE_MINUTE);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return nowFormatted(DATE);
    }

    /**
     * The day days from today (negative for the past) as "yyyy-MM-dd".
     */
    public static String dateAfterDays(int days) {
        return format(dayFromToday(days), DATE);
    }

    private static Date dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        // Rolls over months and years as needed and keeps the current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The menu label of the day days from today: "MM月dd日~周X".
     */
    public static String formatDayLabel(int days) {
        Date day = dayFromToday(days);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return format(day, "MM月dd日") + "~" + WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 1 when the time has passed (to the minute), 2 when it is this minute, 3 when it is still to
     * come; 0 when it cannot be read.
     */
    public static int compareWithNow(String text) {
        Date date = parseAny(text);
        if (date == null) {
            return 0;
        }
        // Both times are cut to whole epoch minutes, so 10:20:05 compared at 10:20:59 gives 2.
        long start = date.getTime() / MINUTE;
        long now = System.currentTimeMillis() / MINUTE;
        return start < now ? 1 : (start == now ? 2 : 3);
    }

    // ---- relative labels ----

    /**
     * How long ago then was, seen at now: "刚刚" under a minute (or in the future), then
     * "N分钟前", "N小时前" and "N天前".
     */
    public static String describeTimeAgo(long now, long then) {
        long passed = now - then;
        // A future time has a negative difference, so it also gives "刚刚".
        if (passed < MINUTE) {
            return "刚刚";
        }
        if (passed < HOUR) {
            // Rounds down: 119 seconds gives "1分钟前".
            return passed / MINUTE + "分钟前";
        }
        if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        return passed / DAY + "天前";
    }

    /**
     * A publish time as a list shows it: relative up to a week ("3小时前", "2天前"), then
     * "MM-dd HH:mm" within this year and "yyyy-MM-dd" before; text that cannot be read as it is.
     */
    public static String formatRelativeTime(String text) {
        Date date = parseAny(text);
        if (date == null) {
            return text;
        }
        long now = System.currentTimeMillis();
        // A future time also lands here and shows "刚刚".
        if (now - date.getTime() < 7 * DAY) {
            return describeTimeAgo(now, date.getTime());
        }
        return format(date, isSameYear(date, new Date(now)) ? "MM-dd HH:mm" : DATE);
    }

    public static String relativeTime(String text) {
        return formatRelativeTime(text);
    }

    public static String formatPublishTime(String text) {
        return formatRelativeTime(text);
    }

    public static String formatTime(String text) {
        return formatRelativeTime(text);
    }

    // ---- spans ----

    /**
     * The span between two times, largest two units: "2天3小时", "3小时20分钟", "20分钟", and "1分钟"
     * for anything shorter; prefix, when given, goes in front.
     */
    public static String getTimeDiff(String prefix, Date from, Date to) {
        String span = span(from, to);
        return prefix == null ? span : prefix + span;
    }

    private static String span(Date from, Date to) {
        if (from == null || to == null) {
            return "";
        }
        // Absolute value, so the order of from and to does not matter.
        long diff = Math.abs(to.getTime() - from.getTime());
        long days = diff / DAY;
        // Only the two largest units are kept. 2 days 3 h 45 min gives "2天3小时", and 2 days 0 h 45
        // min gives "2天".
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + (hours > 0 ? hours + "小时" : "");
        }
        if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        // Under a minute, including equal times, shows "1分钟".
        return Math.max(minutes, 1) + "分钟";
    }

    public static String getTimeDiff(Date from, Date to) {
        return span(from, to);
    }

    public static String getTimeDifference(String prefix, Date from, Date to) {
        return getTimeDiff(prefix, from, to);
    }

    public static String formatTimeDiff(String prefix, Date from, Date to) {
        return getTimeDiff(prefix, from, to);
    }

    public static String formatCompressedTime(String prefix, Date from, Date to) {
        return getTimeDiff(prefix, from, to);
    }

    public static String formatAfterTime(Date from, Date to) {
        return span(from, to);
    }

    public static String formatFutureTime(Date from, Date to) {
        return span(from, to);
    }

    public static String getRemainingTime(Date from, Date to) {
        return span(from, to);
    }

    /**
     * Whole calendar days from from to to (negative when to is earlier).
     */
    public static int daysBetween(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        // Both ends are moved to noon of their day, so the time of day does not count. 23:50 to
        // 00:10 the next day gives 1.
        return (int) ((startOfDay(to) - startOfDay(from)) / DAY);
    }

    public static int getDaysBetween(Date from, Date to) {
        return daysBetween(from, to);
    }

    /**
     * Despite its name, this returns noon of the date's day in the device zone.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole seconds from start to end (epoch milliseconds).
     */
    public static int secondsRemainder(long startMillis, long endMillis) {
        // Truncates toward zero and is negative when end is before start. The int cast wraps
        // beyond about 68 years of seconds.
        return (int) ((endMillis - startMillis) / 1000);
    }

    public static int getIntervalTime(long startMillis, long endMillis) {
        return secondsRemainder(startMillis, endMillis);
    }

    public static long getDuration(long startMillis, long endMillis) {
        return (endMillis - startMillis) / 1000;
    }

    /**
     * Whole seconds from start to end; 0 when either is missing.
     */
    public static long secondsBetween(Timestamp start, Timestamp end) {
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / 1000;
    }

    // ---- durations ----

    /**
     * A length in seconds as "mm:ss", or "H:mm:ss" from an hour up.
     */
    public static String formatDuration(long seconds) {
        // A negative length shows as zero. 3725 gives "1:02:05", and 125 gives "02:05".
        long value = Math.max(seconds, 0);
        long hours = value / 3600;
        long minutes = value % 3600 / 60;
        long secs = value % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }

    /**
     * A length in milliseconds in a clock pattern such as "mm:ss".
     */
    public static String formatTime(int millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        // UTC, so the value is read as a length rather than a local wall time. "mm:ss" wraps at an
        // hour: 3725000 gives "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(Math.max(millis, 0)));
    }
}
