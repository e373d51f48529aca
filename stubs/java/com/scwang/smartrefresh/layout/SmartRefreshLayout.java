// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served by the registry;
// the served io.github.scwang90 2.0.5 build needs the old Support Library at run time): a layout that holds a
// header, one content view and a footer, lets the user pull the content down to refresh and up to load more, loads
// more by itself when a RecyclerView content reaches its end, and reports both to its listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Places the header above and the footer below the content, all shifted by the spinner offset, and
 * moves them instantly to each new offset, where the library animates rebounds and the slide into
 * refreshing or loading; only a ClassicsHeader child is taken as the header and the footer is a
 * plain TextView, while the library takes any RefreshHeader and RefreshFooter view.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 2f;

    private ClassicsHeader header;
    private View content;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean dragging;
    private float downY;
    private float dragStartY;
    private int spinner;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    private void setUpChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child != footer && content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header);
        }
        if (footer.getParent() == null) {
            addView(footer);
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && canLoadMore() && !noMoreData && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (header == null) {
            setUpChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                int spec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                child.measure(innerWidth, spec);
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top + spinner, left + w, top + spinner + h);
            } else if (child == header) {
                child.layout(left, top + spinner - h, left + w, top + spinner);
            } else if (child == footer) {
                child.layout(left, bottom + spinner, left + w, bottom + spinner + h);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
                    dragging = true;
                    dragStartY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // The content follows half the finger's travel in a straight line; the library
                    // damps the pull more the further it goes.
                    float moved = (ev.getY() - dragStartY) / DRAG_RATE;
                    moveSpinner(dy > 0 ? Math.max(0, (int) moved) : Math.min(0, (int) moved));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && !refreshing && !loading && content != null && !content.canScrollVertically(1);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !refreshing && !loading;
    }

    private void moveSpinner(int value) {
        spinner = value;
        if (spinner > 0) {
            header.setState(spinner >= header.getMeasuredHeight() ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULLING);
        } else if (spinner < 0) {
            footer.setText(noMoreData ? "没有更多数据了" : -spinner >= footer.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
        }
        requestLayout();
    }

    private void release() {
        if (spinner > 0 && spinner >= header.getMeasuredHeight()) {
            startRefresh();
        } else if (spinner < 0 && -spinner >= footer.getMeasuredHeight() && !noMoreData) {
            startLoadMore();
        } else {
            // Snaps back to rest in one step, with no rebound animation.
            moveSpinner(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setState(ClassicsHeader.STATE_REFRESHING);
        moveSpinner(header.getMeasuredHeight());
        header.setState(ClassicsHeader.STATE_REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        moveSpinner(-footer.getMeasuredHeight());
        footer.setText("正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(false);
    }

    /**
     * Hides the header at once; the library keeps the finished header up briefly and then animates
     * it away.
     */
    private SmartRefreshLayout finishRefresh(boolean noMore) {
        if (refreshing) {
            header.setState(ClassicsHeader.STATE_FINISHED);
        }
        refreshing = false;
        moveSpinner(0);
        setNoMoreData(noMore);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (spinner < 0) {
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        footer.setText(noMore ? "没有更多数据了" : "");
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    /**
     * Jumps straight into refreshing on the next frame; the library first animates the header
     * down.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || noMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
