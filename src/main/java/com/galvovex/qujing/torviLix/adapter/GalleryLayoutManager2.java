package com.galvovex.qujing.torviLix.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery layout of the column tab bar: a linear list whose centred item is the selected one. A
 * LinearSnapHelper brings the nearest item to the centre when a scroll ends, and scrolling to a
 * position centres that item. Listeners hear of the selection and the scroll only while the user
 * moves the bar, not when the program scrolls it.
 */
public class GalleryLayoutManager2 extends LinearLayoutManager {
    /** Adapter position the looping tab bar opens at; GalleryAdapter maps it to the first column. */
    public static final int startPosition = Integer.MAX_VALUE / 2;
    /** Gap in pixels between two tabs, besides their own margins. */
    public static final int DEFAULT_TAB_SPACING = 0;

    public interface OnItemSelectedListener {
        /** A new item came to the centre; backward when it lies before the last one. */
        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean backward);

        /** The user's scroll has come to rest with the item at position in the centre. */
        void onSettled(RecyclerView recyclerView, int position);

        /**
         * The bar moved by scrollOffset pixels (0 once it stops); left when its items move
         * leftwards (or upwards), towards later positions.
         */
        void onScrolled(RecyclerView recyclerView, View item, int position, int scrollOffset, boolean left);
    }

    public interface OnItemScrollListener {
        /** The centred item and how far, in pixels, its middle lies from the bar's middle. */
        void onItemScrolled(int position, int offset);
    }

    /** The selected adapter position (the tab the user brought to the centre). */
    public int selectedPosition;

    /**
     * This is the number of columns, not the adapter's item count. It only decides whether the bar
     * opens at startPosition or at 0.
     */
    private final int itemCount;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private GalleryItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemScrollListener onItemScrollListener;
    /**
     * Set when a drag starts and cleared at rest, so it also covers the fling and snap that follow
     * a drag. Program scrolls reach no listener.
     */
    private boolean userScrolling;
    private int centerPosition = RecyclerView.NO_POSITION;
    /**
     * Whether the first layout has been moved to the middle. attachToRecyclerView resets it.
     */
    private boolean centred;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = true;
                View center = getCenterView();
                // Records the item centred when the drag begins, so select reports only a move
                // away from it and backward compares against it.
                centerPosition = center != null ? getPosition(center) : RecyclerView.NO_POSITION;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && userScrolling) {
                userScrolling = false;
                View center = getCenterView();
                if (center != null) {
                    int position = getPosition(center);
                    select(rv, center, position);
                    if (onItemSelectedListener != null) {
                        // At rest the listener gets a last onScrolled with offset 0, then
                        // onSettled. Both fire even if the centred item did not change.
                        onItemSelectedListener.onScrolled(rv, center, position, 0, false);
                        onItemSelectedListener.onSettled(rv, position);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            int delta = getOrientation() == HORIZONTAL ? dx : dy;
            View center = getCenterView();
            // Skips program scrolls, zero movement along this orientation, and an empty layout.
            if (!userScrolling || delta == 0 || center == null) {
                return;
            }
            int position = getPosition(center);
            if (onItemScrollListener != null) {
                onItemScrollListener.onItemScrolled(position, distanceFromCentre(center));
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onScrolled(rv, center, position, delta, delta > 0);
            }
            // Runs after the scroll callbacks, so listeners hear of the scroll of a new centre
            // item before its onItemSelected.
            select(rv, center, position);
        }
    };

    /** itemCount is the number of columns; more than two make the tab bar loop from startPosition. */
    public GalleryLayoutManager2(int orientation, int itemCount) {
        super(null, orientation, false);
        this.itemCount = itemCount;
    }

    /**
     * Lays the bar out with this manager, tabSpacing pixels between tabs, and opens it with the
     * first column in the centre.
     */
    public void attachToRecyclerView(RecyclerView recyclerView, final int tabSpacing) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        // Splits the spacing between the two sides so that odd values add up: 5 px gives 2 before
        // and 3 after each tab.
        if (tabSpacing > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (getOrientation() == HORIZONTAL) {
                        outRect.set(tabSpacing / 2, 0, tabSpacing - tabSpacing / 2, 0);
                    } else {
                        outRect.set(0, tabSpacing / 2, 0, tabSpacing - tabSpacing / 2);
                    }
                }
            });
        }
        // Meant to be called once per RecyclerView, because each call adds another decoration and
        // scroll listener.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        centred = false;
        // This puts the opening item at the start edge; onLayoutCompleted then moves it to the
        // middle.
        scrollToPosition(itemCount > 2 ? startPosition : 0);
    }

    public void setItemTransformer(GalleryItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.onItemScrollListener = listener;
    }

    /** The item nearest the middle of the bar, or null while nothing is laid out. */
    public View getCenterView() {
        return getChildCount() == 0 ? null : snapHelper.findSnapView(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!centred && recyclerView != null && getChildCount() > 0) {
            // The first layout puts the opening item at the start edge; it is then moved to the
            // middle.
            centred = true;
            // If the opening item is not laid out, it is never centred, because centred is already
            // true.
            final View first = findViewByPosition(itemCount > 2 ? startPosition : 0);
            if (first != null) {
                // Posted so the scroll runs after this layout pass has finished.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] distance = snapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager2.this, first);
                        if (distance != null) {
                            // This is not a user drag, so no listener hears of it and
                            // selectedPosition keeps its initial value.
                            recyclerView.scrollBy(distance[0], distance[1]);
                        }
                    }
                });
            }
        }
        // Runs on every layout, so scale and alpha follow positions even without a scroll.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    /** Scrolls until the item at position sits in the middle of the bar. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A program scroll: listeners are not told and selectedPosition does not change.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Aligns centres, ignoring snapPreference. For example, box 0..1080 and view
                // 900..1100 give 540 - 1000 = -460.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void select(RecyclerView rv, View center, int position) {
        // Only a change of the centred item is reported. backward is false when there was no
        // earlier item.
        if (position == centerPosition) {
            return;
        }
        boolean backward = centerPosition != RecyclerView.NO_POSITION && position < centerPosition;
        centerPosition = position;
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(rv, center, position, backward);
        }
    }

    private int distanceFromCentre(View child) {
        if (getOrientation() == HORIZONTAL) {
            // Middle of the padded area, not of the whole view. For example, width 1080 with
            // padding 40 and 60 gives 40 + 490 = 530.
            int middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - middle;
        }
        int middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - middle;
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The decorated size includes tab spacing, so 1 means one tab plus its spacing away.
            // Zero sizes are skipped so the fraction is never infinite or NaN.
            int size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            if (size > 0) {
                itemTransformer.transformItem(child, (float) distanceFromCentre(child) / size);
            }
        }
    }
}
