package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.widget.RollViewPager.RollPagerView;

/**
 * Banner pages of a {@link RollPagerView}. A subclass gives the number of real pages and makes the
 * view of a real page; when the banner loops (the default) the pager gets a long run of pages
 * that repeat the real ones and starts in its middle, so the reader can swipe either way.
 * The page view hook and the loop switch each go by three names, one per version of the banners;
 * a subclass overrides one of them.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /**
     * With 4 real pages, a looping pager has 4000 pages and starts at 4 * 500 = 2000, which shows
     * real page 0.
     */
    private static final int LOOP_ROUNDS = 1000;

    protected final RollPagerView rollPagerView;
    private boolean startPlaced;

    public BasePagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    /** Number of real pages. */
    public abstract int getRealCount();

    /** View of real page {@code position}. */
    public View createItemView(ViewGroup container, int position) {
        // The chain runs createItemView, then getView, then getItemView. Overriding any one of
        // them is enough; overriding none throws.
        return getView(container, position);
    }

    /** View of real page {@code position}. */
    public View getView(ViewGroup container, int position) {
        return getItemView(container, position);
    }

    /** View of real page {@code position}. */
    public View getItemView(ViewGroup container, int position) {
        throw new UnsupportedOperationException("BasePagerAdapter needs a page view");
    }

    /** Whether the pages go round (only with more than one real page). */
    protected boolean isInfinite() {
        return shouldLoop();
    }

    protected boolean shouldLoop() {
        return canLoop();
    }

    protected boolean canLoop() {
        return true;
    }

    private boolean looping() {
        // A single real page never loops, whatever isInfinite says.
        return getRealCount() > 1 && isInfinite();
    }

    /** Real page shown at pager position {@code position}. */
    public int toRealPosition(int position) {
        int real = getRealCount();
        // With no real pages there is nothing to index, and % 0 would throw.
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return looping() ? real * LOOP_ROUNDS : real;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        // The start is placed once per adapter, on the first update, and only while the pager
        // still shows page 0.
        if (!startPlaced && looping() && container instanceof ViewPager) {
            startPlaced = true;
            final ViewPager pager = (ViewPager) container;
            if (pager.getCurrentItem() == 0) {
                // Deferred until the pager's current update has finished.
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when it runs, because the adapter may have been replaced
                        // or the real pages may have dropped to one.
                        if (pager.getAdapter() == BasePagerAdapter.this && looping()) {
                            int real = getRealCount();
                            // A whole number of rounds in, so the pager opens on real page 0.
                            pager.setCurrentItem(real * (LOOP_ROUNDS / 2), false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The subclass sees only the real position, never the pager's.
        View view = createItemView(container, toRealPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so changed banners show.
        return POSITION_NONE;
    }
}
