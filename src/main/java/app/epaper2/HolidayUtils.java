/*
 * Computes calendar facts for the month grid: the weekday of a month's first day, month lengths
 * with leap years, and a festival name for a date. getFestival checks a fixed table first. It then
 * falls back to getSolarTerm for April and getNthSunday for May and June.
 */
package app.epaper2;

import android.text.TextUtils;

import java.util.Calendar;

public class HolidayUtils {
	/**
	 * Only April days 4 to 6 are tested, and y / 4 is integer division. Example: 2024 gives
	 * (int)(24 * 0.2422 + 4.81 - 6) = 4, so April 4 matches.
	 */
	public static String getSolarTerm(int year, int day) {
		String st = "";
		if (day >= 4 && day <= 6) {
			if (year <= 1999) {
				int y = year - 1900;
				if ((int) (y * 0.2422 + 5.59 - y / 4) == day) {
					st = "清明节";
				}
			} else {
				int y = year - 2000;
				if ((int) (y * 0.2422 + 4.81 - y / 4) == day) {
					st = "清明节";
				}
			}
		}
		return st;
	}

	/**
	 * month is 0-based; the result runs from 0 for Sunday to 6 for Saturday.
	 */
	public static int firstWeekday(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, 1);
		int result = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return result;
	}

	/**
	 * month is 1-based; any value outside 1 to 12 returns -1.
	 */
	public static int daysInMonth(int year, int month) {
		int days = -1;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		}
		return days;
	}

	public static String getFestival(int year, int month, int day) {
		// 公历节日
		String f = "";
		int suffix = 1;
		if (day >= 10) {
			suffix = 2;
		}
		// Joins month and day as digits: October 1 gives 1 + 10 * 10 = 101, and December 25 gives
		// 25 + 12 * 100 = 1225.
		int temp = (int) (day + month * Math.pow(10, suffix));
		switch (temp) {
		case 11:
			f = "元旦";
			break;
		case 51:
			f = "劳动节";
			break;
		case 61:
			f = "儿童节";
			break;
		case 71:
			f = "建党节";
			break;
		case 81:
			f = "建军节";
			break;
		case 101:
			f = "国庆节";
			break;
		case 1225:
			f = "圣诞节";
			break;
		case 54:
			f = "青年节";
			break; 
		case 312:
			f = "植树节";
			break;
		case 214:
			f = "情人节";
			break; 
		case 1111:
			f = "光棍节";
			break;
		case 512:
			f = "护士节";
			break;
		case 1224:
			f = "平安夜";
			break; 
		case 41:
			f = "愚人节";
			break; 
		case 910:
			f = "教师节";
			break;	
		case 38:
			f = "妇女节";
			break;
		}
		if (!TextUtils.isEmpty(f)) {
			return f;
		}
		// 需按年份推算日期的节日
		if (month == 4) {
			f = getSolarTerm(year, day);
		} else if (month == 5) {
			if (day == getNthSunday(year, month, 1)) {
				f = "母亲节";
			}
		} else if (month == 6) {
			if (day == getNthSunday(year, month, 2)) {
				f = "父亲节";
			}
		}
		return f;
	}

	/**
	 * n counts Sundays after the first. With May 1 on a Wednesday (3) and n = 1, the result is 7 -
	 * 3 + 1 + 7 = 12, the second Sunday.
	 */
	private static int getNthSunday(int year, int month, int n) {
		int weekday = firstWeekday(year, month - 1);
		return 7 - (weekday == 0 ? 7 : weekday) + 1 + 7 * n;

	}
}
