package com.galvovex.qujing.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a ViewPager that turns to its next page every playDelay ms (0: stays), can be kept
 * from swiping, and is as high as its width divided by the ratio (width / height) when one is set.
 * Auto-play pauses while a finger is on it.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * The runnable changes the pager, so it is posted on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay;
    private boolean slide = true;
    private double ratio;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
                // After the last page it goes back to the first. With 3 pages, page 2 goes to (2 +
                // 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                // The runnable posts itself again, so there is one chain. It stops when the delay
                // drops to 0 or there is only one page left.
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // With slide off the pager neither takes nor handles a touch, so the touch goes
                // back to the parent.
                return slide && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return slide && super.onTouchEvent(ev);
            }
        };
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        restartPlay();
    }

    /** Turns pages every delay ms; 0 or less stops. */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        restartPlay();
    }

    /** Whether the reader may swipe the pages. */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    /** Width / height of the banner; 0 leaves the height to the layout. */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    private void restartPlay() {
        // Removing the pending run first keeps two chains from turning pages twice as fast.
        handler.removeCallbacks(next);
        if (playDelay > 0) {
            handler.postDelayed(next, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger coming down stops the turning, and lifting it restarts the full delay. The
            // super call comes after, so this runs even when a child takes the touch.
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the width. A width of 1080 with ratio 2.5 gives an exact height of
            // 432.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turning while the banner is off screen; attaching again restarts it.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
