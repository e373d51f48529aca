package looppager;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.torviLix.adapterniubility.SimpleIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a pager that loops over its data: with three or more items the pages repeat the data
 * LOOP_TIMES times each way from the page it opens on, so the user can page on in either
 * direction. It keeps the indicator on the current item and, while auto loop is on, turns to the
 * next page every AUTO_LOOP_INTERVAL ms. Subclasses give the page layout and bind it; positions
 * given to bindView, onViewAttached and onPageSelected are indexes into the data, the one given
 * to onPageScrolled is the pager's.
 */
public abstract class ViewPagerLoopAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * With 5 items, getCount is 5 * 200 * 2 = 2000 pages and the start page is 1000, leaving 200
     * rounds either way.
     */
    private static final int LOOP_TIMES = 200;
    private static final long AUTO_LOOP_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final SimpleIndicatorView indicator;
    private final List<T> data = new ArrayList<>();
    private final SparseArray<LoopViewHolder> holders = new SparseArray<>();
    private boolean autoLoop = true;
    /**
     * -1 means no scroll has been seen yet, so the first callback sets no direction.
     */
    private float lastScroll = -1;
    private boolean forward = true;

    private final Runnable autoNext = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once autoLoop is off or there is at most one page;
            // setAutoLoop or an idle state starts it again.
            if (autoLoop && getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // From the last page it jumps back to the start page, which holds data index 0,
                // the item that follows the last one.
                viewPager.setCurrentItem(next < getCount() ? next : startItem());
                // The scroll's state changes also repost this; they remove the pending copy first,
                // so only one stays pending.
                viewPager.postDelayed(this, AUTO_LOOP_INTERVAL);
            }
        }
    };

    public ViewPagerLoopAdapter(ViewPager viewPager, SimpleIndicatorView indicator) {
        this.viewPager = viewPager;
        this.indicator = indicator;
        // Registered here and never removed, so each callback checks isCurrent before acting.
        viewPager.addOnPageChangeListener(this);
    }

    /** The layout of a page for the item (type 0: the pages are all of one type). */
    public abstract int getLayoutId(int type, T data);

    /** Fills a newly made page with the item at position in the data. */
    public abstract void bindView(LoopViewHolder holder, int position, T item);

    /** Called once the page is in the pager. */
    public void onViewAttached(LoopViewHolder holder, int position, T item) {
    }

    /** The page of the item at position in the data is now shown; holder is null until it is made. */
    public void onPageSelected(LoopViewHolder holder, int position, T item) {
    }

    /** As ViewPager's, with forward true while the pages move towards later ones. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean forward) {
    }

    /** As ViewPager's (0 idle, 1 dragging, 2 settling); auto loop waits while the user drags. */
    public void onScrollStateChanged(int state) {
        // Cleared first, so no turn is pending while the user drags and idle leaves exactly one.
        viewPager.removeCallbacks(autoNext);
        if (state == ViewPager.SCROLL_STATE_IDLE && autoLoop) {
            viewPager.postDelayed(autoNext, AUTO_LOOP_INTERVAL);
        }
    }

    /** Takes a copy of the items; refresh shows them. */
    public void setData(List<T> items) {
        // A null list also clears the data, which leaves the pager with no pages.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    /** Shows the data set last, from its first item, and reports that page as selected. */
    public void refresh() {
        // Runs before setCurrentItem, so the pager already knows the new count when it moves.
        notifyDataSetChanged();
        indicator.setCount(data.size());
        if (data.isEmpty()) {
            return;
        }
        int start = startItem();
        // Setting the page already shown would report no selection, so it is reported directly.
        if (viewPager.getCurrentItem() == start) {
            onPageSelected(start);
        } else {
            viewPager.setCurrentItem(start, false);
        }
        // Restarts the timer from now for the new data.
        setAutoLoop(autoLoop);
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        viewPager.removeCallbacks(autoNext);
        if (autoLoop) {
            viewPager.postDelayed(autoNext, AUTO_LOOP_INTERVAL);
        }
    }

    /** Looping needs three items or more, so that the pages either side of the shown one differ. */
    private boolean loops() {
        return data.size() > 2;
    }

    private int startItem() {
        return loops() ? data.size() * LOOP_TIMES : 0;
    }

    private int dataIndex(int position) {
        // Needs non-empty data; pages exist only when data does, and onPageSelected checks for
        // empty data first.
        return position % data.size();
    }

    @Override
    public int getCount() {
        return loops() ? data.size() * LOOP_TIMES * 2 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages of the same item are separate views; each one is inflated and bound anew.
        int index = dataIndex(position);
        T item = data.get(index);
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(0, item), container, false);
        LoopViewHolder holder = new LoopViewHolder(view);
        bindView(holder, index, item);
        container.addView(view);
        // Keyed by pager position, so onPageSelected can hand over the page it shows.
        holders.put(position, holder);
        onViewAttached(holder, index, item);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((LoopViewHolder) object).itemView);
        // The entry is removed only if it is still this page, so a newer page at that position
        // keeps its entry.
        if (holders.get(position) == object) {
            holders.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LoopViewHolder) object).itemView;
    }

    /** Every page is made anew on refresh, so new data shows. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!isCurrent()) {
            return;
        }
        // For example, position 3 with offset 0.25 gives 3.25, which is compared with the last
        // value to find the direction.
        float scroll = position + positionOffset;
        // The direction changes only on real movement; an unchanged value keeps the last
        // direction.
        if (lastScroll >= 0 && scroll != lastScroll) {
            forward = scroll > lastScroll;
        }
        lastScroll = scroll;
        onPageScrolled(position, positionOffset, positionOffsetPixels, forward);
    }

    @Override
    public void onPageSelected(int position) {
        // With empty data, dataIndex would divide by zero.
        if (data.isEmpty() || !isCurrent()) {
            return;
        }
        int index = dataIndex(position);
        indicator.setCurrentIndex(index);
        onPageSelected(holders.get(position), index, data.get(index));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (isCurrent()) {
            onScrollStateChanged(state);
        }
    }

    /** An adapter the pager has let go of (a new one was set) stays listening but reports nothing. */
    private boolean isCurrent() {
        return viewPager.getAdapter() == this;
    }
}
