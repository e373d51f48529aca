/*
 * Supplies pageCount MonthView pages to a ViewPager, with one month shown on each page. Views of
 * destroyed pages go into a queue and are reused first, while live pages are tracked by position
 * in activeViews, which getActiveViews exposes. setAttrsBean must be called before the first page
 * is created, because instantiateItem reads the style config. Each page turns its position into a
 * year and month, then loads that month's days from CalendarUtils and its day count from
 * HolidayUtils.
 */
package app.epaper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvovex.qujing.digital.epaper.bean.EPaperStyleConfig;
import com.galvovex.qujing.digital.epaper.ui.MonthView;

import app.epaper2.CalendarUtils;
import app.epaper2.HolidayUtils;
import listener.ItemStyleListener;

import java.util.LinkedList;

public class EpaperMonthPagerAdapter extends PagerAdapter {
    /**
     * Destroyed pages are added at the tail and taken from the head, so the oldest spare view is
     * reused first.
     */
    private LinkedList<MonthView> recycledViews = new LinkedList<>();
    private SparseArray<MonthView> activeViews = new SparseArray<>();              //当前应用中的views

    private int pageCount;
    private int monthIndex;
    private EPaperStyleConfig attrsBean;

    public EpaperMonthPagerAdapter(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The index is applied only in instantiateItem, so pages already on screen keep their old
     * style until they are created again.
     */
    public void setMonthIndex(int monthIndex, ItemStyleListener epaperMonthView) {
        this.monthIndex = monthIndex;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView view = null;
        if (!recycledViews.isEmpty()) {
            view = recycledViews.removeFirst();
        } else {
            view = new MonthView(container.getContext());
        }
        // 由页码换算出该页对应的年和月
        int[] postion = CalendarUtils.toYearMonth(position,attrsBean.getSolidColors()[0],attrsBean.getSolidColors()[1]);
        view.setAttrsBean(attrsBean);
        view.setItemStyle(monthIndex, null);
        view.setMonthDays(CalendarUtils.getMonthDays(postion[0],postion[1], attrsBean.getParams(),attrsBean.getExtras()),HolidayUtils.daysInMonth(postion[0], postion[1]));

        activeViews.put(position,view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MonthView view = (MonthView) object;
        container.removeView(view);
        recycledViews.addLast(view);
        activeViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is used as the page key object, so a page matches only its own view.
        return view == object;
    }

    public SparseArray<MonthView> getActiveViews(){
        return activeViews;
    }

    public void setAttrsBean(EPaperStyleConfig attrsBean) { this.attrsBean = attrsBean; }
}
