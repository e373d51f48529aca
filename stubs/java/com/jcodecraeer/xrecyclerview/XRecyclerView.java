// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView library, not served by the registry):
// a RecyclerView that wraps its adapter with a pull-to-refresh header, added header views and a load-more footer,
// and reports pulls and reaching the end to its LoadingListener.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Imitates the library's list: plain grey TextViews stand in for its arrow refresh header and its
 * progress load-more footer, and the refresh header only shows or hides with text as the user
 * pulls, whereas the library's header grows with the pull.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -5001;
    private static final int TYPE_FOOTER = -5002;
    private static final int TYPE_HEADER_BASE = -6000;
    private static final float DRAG_RATE = 3f;

    private final List<View> headerViews = new ArrayList<>();
    /**
     * A TextView whose text and visibility alone show the refresh state, in place of the library's
     * ArrowRefreshHeader with its arrow, progress indicator and changing height.
     */
    private final TextView refreshHeader;
    private View footerView;
    private String columnId = "";
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean bothWaysScroll;
    private float lastY = -1;
    private float pulled;
    /**
     * These two styles are stored and never read, so no progress indicator style takes effect,
     * unlike the library, which passes them on to the progress views of its header and footer.
     */
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = makeStateView(context);
        footerView = makeStateView(context);
    }

    private static TextView makeStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setVisibility(GONE);
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footerView.setVisibility(GONE);
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** Colours the refresh header and the load-more footer (text in the theme colour, on a dark or light ground). */
    public void setRefreshTheme(int color, boolean darkMode) {
        refreshHeader.setTextColor(color);
        if (footerView instanceof TextView) {
            ((TextView) footerView).setTextColor(color);
        }
        int ground = darkMode ? Color.BLACK : Color.TRANSPARENT;
        refreshHeader.setBackgroundColor(ground);
        footerView.setBackgroundColor(ground);
    }

    /** bothWays: the list also takes sideways drags (its parent may not steal them); span: columns per row. */
    public void setScrollMode(boolean bothWays, int span) {
        bothWaysScroll = bothWays;
    }

    /** Puts the given view in place of the default load-more footer; it shows while more is loading. */
    public void setFootView(View view) {
        view.setVisibility(footerView.getVisibility());
        footerView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The column whose list this is: the refresh header tells when that column was last refreshed. */
    public void setCurrentColumnID(String id) {
        columnId = id == null ? "" : id;
    }

    private void setFooterText(String text) {
        if (footerView instanceof TextView) {
            ((TextView) footerView).setText(text);
        }
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view) && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            setRefreshing(true);
            loadingListener.onRefresh();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (isRefreshing && !refreshing) {
            prefs().edit().putLong(columnId, System.currentTimeMillis()).apply();
        }
        isRefreshing = refreshing;
        // Only the text and visibility change here; the library instead switches its header to a
        // refreshing state with a progress indicator.
        refreshHeader.setText(refreshing ? "正在刷新..." : "");
        refreshHeader.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            isNoMore = false;
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("XRecyclerView", Context.MODE_PRIVATE);
    }

    private String lastRefreshText() {
        long last = prefs().getLong(columnId, 0);
        return last > 0 ? "\n上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date(last)) : "";
    }

    /** Closes the refresh header; as the library's header closes, the list lays its rows out again. */
    public void refreshComplete() {
        setRefreshing(false);
        setNoMore(false);
        requestLayout();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (!isNoMore) {
            footerView.setVisibility(GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        setFooterText(noMore ? "没有更多了" : "");
        footerView.setVisibility(noMore && loadingMoreEnabled && footerView instanceof TextView ? VISIBLE : GONE);
    }

    public void setIsNoMore(boolean noMore) {
        setNoMore(noMore);
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isRefreshing
                || !loadingMoreEnabled || isNoMore || wrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return;
        }
        if (manager.getChildCount() > 0 && last >= wrapAdapter.getItemCount() - 2) {
            isLoadingData = true;
            setFooterText("正在加载...");
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulled = 0;
                if (bothWaysScroll && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !isRefreshing && isOnTop()) {
                    // Only the damped pull distance is tracked and the header is shown; no view is
                    // resized, unlike the library, whose header height follows the pull divided by
                    // the drag rate.
                    pulled = Math.max(0, pulled + deltaY / DRAG_RATE);
                    if (pulled > 0) {
                        refreshHeader.setText("下拉刷新" + lastRefreshText());
                        refreshHeader.setVisibility(VISIBLE);
                    }
                }
                break;
            default:
                lastY = -1;
                // Refresh starts once the damped pull passes a fixed 50 dp, where the library
                // tests the header's visible height against its measured height.
                if (pullRefreshEnabled && !isRefreshing && isOnTop() && pulled > getResources().getDisplayMetrics().density * 50) {
                    pulled = 0;
                    refresh();
                } else if (!isRefreshing) {
                    pulled = 0;
                    refreshHeader.setVisibility(GONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return !canScrollVertically(-1);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + offset(), to + offset());
                }
            });
        }

        int offset() {
            return 1 + headerViews.size();
        }

        boolean isWrapper(int position) {
            return position < offset() || position >= offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE - position;
            }
            int inside = position - offset();
            if (inside < inner.getItemCount()) {
                return inner.getItemViewType(inside);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isWrapper(position) ? NO_ID : inner.getItemId(position - offset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footerView;
            } else if (viewType < TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - offset()) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType - 1);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isWrapper(position)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isWrapper(position)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isWrapper(position) ? grid.getSpanCount() : own.getSpanSize(position - offset());
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isWrapper(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (!isWrapper(holder.getLayoutPosition())) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_FOOTER && type != TYPE_REFRESH_HEADER && !(type < TYPE_HEADER_BASE && type > TYPE_HEADER_BASE - offset())) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
