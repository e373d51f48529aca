package app.epaper2;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a day of the Gregorian calendar, for the e-paper date picker: month and day names
 * ("正月", "初一") and the lunar festival that falls on it. The conversion is ICU's Chinese calendar.
 */
public class LunarCalendar {

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * month is 1-based. Returns the lunar month name (a leap month gets "闰" in front), the lunar day name and an
     * image address for the day (none: "").
     */
    public static String[] getDayInfo(int year, int month, int day) {
        // getDayInfo takes a 1-based month, but toLunar wants Calendar's 0-based month, hence the
        // minus one.
        ChineseCalendar lunar = toLunar(year, month - 1, day);
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // ICU's MONTH is 0-based, so it indexes MONTH_NAMES directly. A leap month keeps the
        // number of the month before it, plus the "闰" prefix.
        String monthName = (leap ? "闰" : "") + MONTH_NAMES[lunarMonth];
        return new String[]{monthName, dayName(lunar.get(ChineseCalendar.DAY_OF_MONTH)), ""};
    }

    /** month is 0-based. The lunar festival of the day ("春节", "中秋节", "除夕", …), or "" when there is none. */
    public static String getDayLabel(int year, int month, int day) {
        ChineseCalendar lunar = toLunar(year, month, day);
        // A leap month repeats an ordinary month's number, so skipping it keeps a festival from
        // matching twice in one lunar year.
        if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            return "";
        }
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // The last lunar month has 29 or 30 days, so getActualMaximum finds New Year's Eve either
        // way.
        if (lunarMonth == 12 && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
            return "除夕";
        }
        // Month and day packed as month * 100 + day: the 15th of the 8th month gives 815.
        switch (lunarMonth * 100 + lunarDay) {
            case 101:
                return "春节";
            case 115:
                return "元宵节";
            case 505:
                return "端午节";
            case 707:
                return "七夕";
            case 715:
                return "中元节";
            case 815:
                return "中秋节";
            case 909:
                return "重阳节";
            case 1208:
                return "腊八节";
            default:
                return "";
        }
    }

    private static ChineseCalendar toLunar(int year, int month, int day) {
        // GregorianCalendar's month is 0-based here. Noon rather than midnight keeps the instant
        // away from the day boundary.
        GregorianCalendar solar = new GregorianCalendar(year, month, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return lunar;
    }

    /** 1 gives "初一", 10 "初十", 15 "十五", 20 "二十", 21 "廿一", 30 "三十". */
    private static String dayName(int day) {
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Days 20 and 30 are caught above because the table would give "十十" and "廿十". Day 15: 14 /
        // 10 = 1 gives "十", 14 % 10 = 4 gives "五".
        return DAY_TENS[(day - 1) / 10] + DIGITS[(day - 1) % 10];
    }
}
