/*
 * Hosts a ViewPager2 and a BannerIndicatorView inflated from a layout, and shows a list of items
 * as a looping carousel that advances on a timer. setData builds a BannerAdapter from the list,
 * corner radius, binder and click listener, sizes the indicator, and jumps the pager to a position
 * near the middle of the int range that is a multiple of the list size. Page-selection callbacks
 * fold the pager position back to a list index for the indicator. Scroll-state callbacks pause the
 * timer while the user drags and restart it when scrolling stops, and all timer work runs on the
 * main-thread handler.
 */
package com.galvovex.qujing.widget.normalBanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.galvovex.qujing.R;

import java.util.List;

public class BannerView<T> extends FrameLayout {
    private ViewPager2 viewPager;
    private BannerIndicatorView indicatorView;

    // 消息处理
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 自动轮播任务
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page with the default smooth scroll and re-posts itself, so the timer
            // keeps running until stopAutoPlay removes it.
            if (viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, autoPlayDelay);
            }
        }
    };

    // 配置参数
    private long autoPlayDelay = 3000;
    private boolean autoPlay = true;
    private int indicatorType = 0;
    /**
     * This is computed in the field initialiser, after the FrameLayout constructor has run, and is
     * read only when setData builds an adapter.
     */
    private int imageCornerRadius = dpToPx(4);
    /**
     * The raw list is shared with the page callback and startAutoPlay. It is assigned even when
     * setData returns early for an empty list, and an empty list suppresses auto play.
     */
    private List items;
    private BannerAdapter.OnBannerItemClickListener itemClickListener;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView() {
        // 加载布局
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_banner, this, true);
        // 初始化视图
        viewPager = view.findViewById(R.id.viewPager2);
        indicatorView = view.findViewById(R.id.indicatorView);
        // 初始化监听器
        initListeners();
    }

    private void initListeners() {
        // Keeps one page built on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        // 注册页面变化监听器，使用ViewPager2的标准API
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 获取真实位置
                if (items != null && !items.isEmpty()) {
                    // Pager positions run far past the list size, so the modulo maps them back to
                    // a list index. With 4 items, position 1073741821 shows index 1.
                    int realPosition = position % items.size();
                    indicatorView.setCurrentPosition(realPosition);
                }
            }
        });

        // 触摸监听，实现暂停/恢复自动滚动
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // A user drag cancels the pending advance, and when motion returns to idle the
                // countdown restarts from the full delay. startAutoPlay clears any pending run
                // first, so the runnable's own re-post plus this restart leave at most one run
                // queued.
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE:
                        // 停止滚动，启动自动轮播
                        startAutoPlay();
                        break;
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        // 滚动中，停止自动轮播
                        stopAutoPlay();
                        break;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        // 设置中，保持当前状态
                        break;
                }
            }
        });
    }

    /**
     * 滚动到中间位置，实现无限循环
     */
    private void scrollToMiddle(List list) {
        // Only called with more than one item, so list.size() is never zero here. With 4 items,
        // middle is 2147483647 / 2 = 1073741823 and the offset is 3, giving 1073741820. The jump
        // therefore lands on a page that maps to index 0.
        int totalCount = Integer.MAX_VALUE;
        int middle = totalCount / 2;
        // 计算一个接近中间且是list.size()倍数的位置
        int offset = middle % list.size();
        int targetPosition = middle - offset;

        // Passing false jumps without animating.
        viewPager.setCurrentItem(targetPosition, false);
    }

    /**
     * 启动自动轮播
     */
    private void startAutoPlay() {
        // Needs auto play enabled and at least two items. Removing the pending run first keeps a
        // single run queued however often this is called.
        if (autoPlay && items != null && items.size() > 1) {
            stopAutoPlay();
            handler.postDelayed(autoPlayRunnable, autoPlayDelay);
        }
    }

    /**
     * 停止自动轮播
     */
    private void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detaching keeps the handler from advancing the pager after it leaves the
        // window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 设置轮播数据和Item视图绑定器
     */
    public void setData(List items, BannerAdapter.ItemBinder binder) {
        this.items = items;
        // Null or empty input returns here, leaving the pager's existing adapter and the indicator
        // as they were.
        if (items == null || items.isEmpty()) {
            return;
        }

        // 设置适配器
        BannerAdapter adapter = new BannerAdapter(items, imageCornerRadius,
                binder, itemClickListener);
        viewPager.setAdapter(adapter);

        // 设置指示器
        indicatorView.setTotalCount(items.size());
        indicatorView.setIndicatorType(indicatorType);

        // 启动无限循环
        if (items.size() > 1) {
            // 先设置到第一个位置
            viewPager.setCurrentItem(0);
            // 然后滚动到一个很大的位置
            viewPager.post(() -> scrollToMiddle(items));
        } else {
            // A single item does not loop: it sits at page 0, and startAutoPlay below declines to
            // run.
            viewPager.setCurrentItem(0);
        }

        // 启动自动轮播
        startAutoPlay();
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * 设置自动轮播间隔
     */
    public void setAutoPlayDelay(long delay) {
        // The runnable re-reads this field on each re-post, and restarting here applies the new
        // delay to the run already pending as well.
        this.autoPlayDelay = delay;
        if (autoPlay) {
            stopAutoPlay();
            startAutoPlay();
        }
    }

    /**
     * 设置图片圆角
     */
    public void setImageCornerRadius(int radius) {
        // Only setData reads this value, so the new radius reaches the pages the next time data is
        // set.
        this.imageCornerRadius = radius;
        // 需要重新设置数据才能生效
    }

    /**
     * 设置指示器样式
     */
    public void setIndicatorType(int indicatorType) {
        // The stored type is applied again to the indicator on every later setData call.
        this.indicatorType = indicatorType;
        if (indicatorView != null) {
            indicatorView.setIndicatorType(indicatorType);
        }
    }

    /**
     * 设置点击监听器
     */
    public void setOnBannerItemClickListener(BannerAdapter.OnBannerItemClickListener listener) {
        // BannerView passes the listener to an adapter only in setData's constructor call.
        // notifyDataSetChanged here just rebinds the current adapter's pages.
        this.itemClickListener = listener;
        // 需要重新设置数据才能生效
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
