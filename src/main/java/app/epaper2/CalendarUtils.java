/*
 * Date helpers for an e-paper calendar: converting date arrays to milliseconds, stepping and
 * counting months, unit conversion, and building a month grid of EPaperItemInfo cells.
 * getMonthDays pads the month with the end of the previous month and the start of the next so the
 * list fills whole weeks. createDay fills each cell from lunar data or from the supplied tag and
 * caption maps, and adds a festival name from HolidayUtils. Months are 1-based except where handed
 * to Calendar or HolidayUtils.firstWeekday, which read them as 0-based.
 */
package app.epaper2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.galvovex.qujing.digital.epaper.bean.EPaperItemInfo;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarUtils {
	/**
	 * Accepts {year, month, day} or {year, month}, the latter meaning day 1. Calendar.set reads
	 * date[1] as a 0-based month, and the hour, minute and second keep the current time.
	 */
	public static long toMillis(int[] date) {
		if (date.length == 2) {
			date = new int[] { date[0], date[1], 1 };
		}
		Calendar cal = Calendar.getInstance();
		cal.set(date[0], date[1], date[2]);
		return cal.getTimeInMillis();
	}

	/**
	 * Adds offsetMonth to a 1-based base month. Example: offset 13 from 2023/12 gives 2024 and
	 * month 13, which wraps to month 1 of 2025.
	 */
	public static int[] toYearMonth(int offsetMonth, int baseYear, int baseMonth) {
		int year = offsetMonth / 12;
		year += baseYear;
		int month = offsetMonth % 12;
		month += baseMonth;
		if (month > 12) {
			month %= 12;
			year++;
		}
		return new int[] { year, month };
	}

	/**
	 * Signed difference, positive when the first date is later: 2024/3 against 2023/11 gives 12 +
	 * 3 - 11 = 4.
	 */
	public static int monthsBetween(int year1, int month1, int year2, int month2) {
		return (year1 - year2) * 12 + month1 - month2;
	}

	public static int[] today() {
		Calendar cal = Calendar.getInstance();
		return new int[] { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE) };
	}

	public static EPaperItemInfo getDay(int year, int month, int day) {
		return createDay(year, month, day, 1, null, null);
	}

	/**
	 * Cells carry count 0 for previous-month padding, 1 for the month itself and 2 for next-month
	 * padding. Example: a month starting on Wednesday, after a 30-day month, opens with days 28,
	 * 29 and 30 of that month.
	 */
	public static List<EPaperItemInfo> getMonthDays(int year, int month, Map<String, String> tags, Map<String, String> captions) {
		List<EPaperItemInfo> list = new ArrayList<EPaperItemInfo>();
		// firstWeekday takes a 0-based month and returns 0 for Sunday, so this equals the number
		// of leading cells.
		int firstLineCount = HolidayUtils.firstWeekday(year, month - 1);
		int lastYear;
		int lastMonth;
		if (month == 1) {
			lastYear = year - 1;
			lastMonth = 12;
		} else {
			lastYear = year;
			lastMonth = month - 1;
		}
		int daysOfLastMonth = HolidayUtils.daysInMonth(lastYear, lastMonth);
		int daysOfCurrentMonth = HolidayUtils.daysInMonth(year, month);
		int[] nextYearMonth = toYearMonth(1, year, month);
		int nextYear = nextYearMonth[0];
		int nextMonth = nextYearMonth[1];
		for (int i = 0; i < firstLineCount; i++) {
			list.add(createDay(lastYear, lastMonth, daysOfLastMonth - firstLineCount + i + 1, 0, tags, captions));
		}
		for (int i = 0; i < daysOfCurrentMonth; i++) {
			list.add(createDay(year, month, i + 1, 1, tags, captions));
		}
		// Fills the last row so the list holds exactly getWeekRows times 7 cells.
		int fillDays = getWeekRows(year, month) * 7 - daysOfCurrentMonth - firstLineCount;
		for (int i = 0; i < fillDays; i++) {
			list.add(createDay(nextYear, nextMonth, i + 1, 2, tags, captions));
		}
		return list;
	}

	/**
	 * Leading cells plus days, rounded up to whole weeks, with a floor of 5 rows. The only 4-row
	 * case is a 28-day February starting on Sunday, which is raised to 5 and so gets a full week
	 * of the next month.
	 */
	public static int getWeekRows(int year, int month) {
		int totalDays = HolidayUtils.firstWeekday(year, month - 1) + HolidayUtils.daysInMonth(year, month);
		int rows = totalDays % 7;
		rows = totalDays / 7 + (rows == 0 ? 0 : 1);
		if (rows == 4) {
			rows = 5;
		}
		return rows;
	}

	public static int dpiToPx(Context ctx, int dpi) {
		return dpi * ctx.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * The cast truncates toward zero instead of rounding.
	 */
	public static int dpToPx(Context ctx, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, ctx.getResources().getDisplayMetrics());
	}

	public static int spToPx(Context ctx, int sp) {
		return (int) (sp * ctx.getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Splits on dots, e.g. "2024.5.12" gives {2024, 5, 12}; null or empty input returns null, and
	 * a non-numeric part throws NumberFormatException.
	 */
	public static int[] parseDate(String date) {
		int[] result = null;
		if (!TextUtils.isEmpty(date)) {
			String[] array = date.split("\\.");
			result = new int[array.length];
			for (int i = 0; i < result.length; i++) {
				result[i] = Integer.valueOf(array[i]);
			}
		}
		return result;
	}

	/**
	 * With tags null the cell gets two lunar tags and an image URL from LunarCalendar. Otherwise
	 * tags are looked up under an unpadded key such as "2024.5.9". Captions, which must then be
	 * non-null for tagged days, are looked up under the zero-padded "2024.05.09".
	 */
	private static EPaperItemInfo createDay(int year, int month, int day, int count, Map<String, String> tags, Map<String, String> captions) {
		EPaperItemInfo gvi = new EPaperItemInfo();
		gvi.setDimensions(year, month, day);
		if (tags == null) {
			String[] strings = LunarCalendar.getDayInfo(year, month, day);
			gvi.setTags(new String[] { strings[0], strings[1] });
			gvi.setImageUrl(strings[2]);
		} else {
			if (tags.containsKey(year + "." + month + "." + day)) {
				gvi.setTags(new String[] { "", tags.get(year + "." + month + "." + day), "" });
				String mstr = month + "";
				mstr = mstr.length() == 1 ? "0" + mstr : mstr;
				String dstr = day + "";
				dstr = dstr.length() == 1 ? "0" + dstr : dstr;
				String caption = captions.get(year + "." + mstr + "." + dstr);
				if (!StringUtils.isBlank(caption))
					gvi.setCaption(caption);
			} else {
				gvi.setTags(new String[] { "", "", "" });
			}
		}
		gvi.setCount(count);
		// getDayLabel is given a 0-based month.
		gvi.setLabel(LunarCalendar.getDayLabel(year, month - 1, day));
		String summary = "";
		if (count == 0) {
			summary = HolidayUtils.getFestival(year, month, day - 1);
		} else {
			summary = HolidayUtils.getFestival(year, month, day);
		}
		gvi.setSummary(summary);
		return gvi;
	}
}
