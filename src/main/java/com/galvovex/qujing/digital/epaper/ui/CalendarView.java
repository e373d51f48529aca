package com.galvovex.qujing.digital.epaper.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.digital.epaper.bean.EPaperItemInfo;
import com.galvovex.qujing.digital.epaper.bean.EPaperStyleConfig;

import java.util.List;
import java.util.Map;

import app.epaper2.CalendarUtils;
import app.listener.DataListener;
import app.listener.EpaperItemClickListener;
import app.listener.ScrollListener;
import app.listener.ToggleListener;

/**
 * E-paper date picker: one {@link MonthView} page per month from the start date to the end date
 * (dates as "yyyy.M.d"). Days listed in the calendar params (value "fixedFlag") have an issue and
 * can be picked; the calendar extras give each such day (key "yyyy.MM.dd") its caption.
 * Set it up with the chained setters, then {@link #init()}.
 */
public class CalendarView extends ViewPager {

    private final EPaperStyleConfig attrs = new EPaperStyleConfig();
    private final SparseArray<MonthView> monthViews = new SparseArray<>();
    /**
     * Index 0 is used as the year and index 1 as the month; init needs at least two entries in
     * both the start and end dates.
     */
    private int[] startDate;
    private int[] endDate;
    private int[] initDate;
    /**
     * Number of month pages; stays 0 until init has run to the end.
     */
    private int count;
    /**
     * Day of the month; 0 or less means no day is restored on the next page.
     */
    private int lastClickDay;
    /**
     * One-shot flag that the next onMonthShown reads and clears.
     */
    private boolean selectLastClickDay;
    private EpaperItemClickListener singleChooseListener;
    private EpaperItemClickListener multiChooseListener;
    private DataListener pagerChangeListener;
    private DataListener dataListener;
    private ScrollListener scrollListener;
    private ToggleListener checkHasYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Days that have an issue, "yyyy.M.d" to "fixedFlag". */
    public CalendarView setCalendarParams(Map<String, String> params) {
        attrs.setParams(params);
        return this;
    }

    /** Caption of each day with an issue, keyed "yyyy.MM.dd". */
    public CalendarView setCalendarExtras(Map<String, String> extras) {
        attrs.setExtras(extras);
        return this;
    }

    public CalendarView setStartEndDate(String start, String end) {
        startDate = CalendarUtils.parseDate(start);
        endDate = CalendarUtils.parseDate(end);
        // Days before the first issue cannot be picked.
        attrs.setSolidColors(startDate);
        return this;
    }

    /** The month shown first. */
    public CalendarView setInitDate(String date) {
        initDate = CalendarUtils.parseDate(date);
        return this;
    }

    /** The day shown as chosen. */
    public CalendarView setSelectedDate(String date) {
        attrs.setPadding(0);
        attrs.setPressedColors(CalendarUtils.parseDate(date));
        return this;
    }

    public CalendarView setSelectedBackground(GradientDrawable background) {
        attrs.setBackground(background);
        return this;
    }

    /** Told the page and the number of week rows of its month whenever the month changes. */
    public CalendarView setScrollListener(ScrollListener listener) {
        scrollListener = listener;
        return this;
    }

    public void init() {
        if (startDate == null || endDate == null || startDate.length < 2 || endDate.length < 2) {
            return;
        }
        // The +1 makes the range include both its end months, and there is always at least one
        // page, even if the end comes before the start.
        count = Math.max(1, CalendarUtils.monthsBetween(endDate[0], endDate[1], startDate[0], startDate[1]) + 1);
        // Without an init date, today's month is shown. The clamp opens the first page for a date
        // before the start and the last page for one after the end.
        int[] shown = initDate != null && initDate.length >= 2 ? initDate : CalendarUtils.today();
        int index = Math.max(0, Math.min(count - 1,
                CalendarUtils.monthsBetween(shown[0], shown[1], startDate[0], startDate[1])));
        // Views of the old adapter are dropped; the new adapter refills the array as it creates
        // pages.
        monthViews.clear();
        setAdapter(new MonthPagerAdapter());
        // Keeps repeated init calls from stacking listeners, but this also removes any page change
        // listener added from outside.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
        setCurrentItem(index, false);
        // Called directly because ViewPager fires no selection when setCurrentItem leaves the page
        // unchanged, so the first month is still reported.
        onMonthShown(index);
    }

    /** Year and month of a page. */
    public int[] yearMonthOf(int position) {
        // Only valid after setStartEndDate. Position 0 is the start month.
        return CalendarUtils.toYearMonth(position, startDate[0], startDate[1]);
    }

    public int getMonthCount() {
        return count;
    }

    private void onMonthShown(int position) {
        int[] ym = yearMonthOf(position);
        if (selectLastClickDay) {
            selectLastClickDay = false;
            // The flag is cleared even when this page has no view yet, in which case no day is
            // shown chosen.
            MonthView view = monthViews.get(position);
            if (view != null && lastClickDay > 0) {
                view.setSelectedDay(lastClickDay, true);
            }
        }
        if (pagerChangeListener != null) {
            pagerChangeListener.onDataLoaded(ym, position, count);
        }
        if (dataListener != null) {
            dataListener.onRangeChanged(position, count);
        }
        if (checkHasYearListener != null) {
            // For example, with count 30 and position 5 there is no year back (5 - 12 < 0) but
            // there is a year on (17 <= 29).
            checkHasYearListener.onToggle(position - 12 >= 0, position + 12 <= count - 1);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(position, CalendarUtils.getWeekRows(ym[0], ym[1]));
        }
    }

    /** Reports the month shown now to the data listener. */
    public void getCurrentMonthViewsData() {
        // A count of 0 means init has not run or returned early.
        if (dataListener == null || count == 0) {
            return;
        }
        int position = getCurrentItem();
        dataListener.onDataLoaded(yearMonthOf(position), position, count);
        dataListener.onRangeChanged(position, count);
    }

    public void lastMonth() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextMonth() {
        if (getCurrentItem() < count - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    public void lastYear() {
        if (getCurrentItem() - 12 >= 0) {
            // Year jumps are not animated and only happen when a full 12 pages exist in that
            // direction.
            setCurrentItem(getCurrentItem() - 12, false);
        }
    }

    public void nextYear() {
        if (getCurrentItem() + 12 <= count - 1) {
            setCurrentItem(getCurrentItem() + 12, false);
        }
    }

    /** After a day of the month before was picked: go there and show that day chosen. */
    public void showPreviousMonth() {
        // Set before the move so that the page selection picks it up. On the first page lastMonth
        // does nothing, and the flag stays set until the next month change.
        selectLastClickDay = true;
        lastMonth();
    }

    /** After a day of the month after was picked: go there and show that day chosen. */
    public void showNextMonth() {
        selectLastClickDay = true;
        nextMonth();
    }

    public void setLastClickDay(int day) {
        lastClickDay = day;
    }

    public void setOnSingleChooseListener(EpaperItemClickListener listener) {
        singleChooseListener = listener;
    }

    public EpaperItemClickListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public EpaperItemClickListener getMultiChooseListener() {
        return multiChooseListener;
    }

    /** Told the year and month, page and page count whenever the month changes. */
    public void setOnPagerChangeListener(DataListener listener) {
        pagerChangeListener = listener;
    }

    /** Told the page and page count when the month changes and when asked. */
    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    /** Told whether there is a month a year back and a year on. */
    public void setCheckHasYearListener(ToggleListener listener) {
        checkHasYearListener = listener;
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] ym = yearMonthOf(position);
            MonthView view = new MonthView(container.getContext());
            view.setAttrsBean(attrs);
            List<EPaperItemInfo> days = CalendarUtils.getMonthDays(ym[0], ym[1], attrs.getParams(), attrs.getExtras());
            int daysInMonth = 0;
            for (EPaperItemInfo day : days) {
                // Only entries whose getCount() is 1 are counted as days of this month.
                if (day.getCount() == 1) {
                    daysInMonth++;
                }
            }
            view.setMonthDays(days, daysInMonth);
            // onMonthShown reaches views only through this array; destroyItem removes them, so
            // only the pages the pager keeps alive are present.
            monthViews.put(position, view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            monthViews.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key object.
            return view == object;
        }
    }
}
