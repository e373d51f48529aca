package com.galvovex.qujing.torviLix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.util.DensityUtils;

import app.column.type.LiveVideoHelper;
import app.torvilix.DataListAdapter;
import slide.SlideTouchCallback;

/**
 * One page of the TorviLix screen: a stack of cards in a RecyclerView. The adapter's last item is
 * the top card; up to LiveVideoHelper.maxRetries cards show, each lower one narrower by ratioStep
 * and lower by cornerRadius dp. The top card is swiped away upwards through touchCallback.
 */
public class SlideRootView extends FrameLayout {
    public final SlideTouchCallback<DataListAdapter<?, ?>> touchCallback = new SlideTouchCallback<>(null);

    private final RecyclerView slideRecyclerview;

    public SlideRootView(Context context) {
        this(context, null);
    }

    public SlideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideRecyclerview = new RecyclerView(context);
        slideRecyclerview.setLayoutManager(new StackLayoutManager(context));
        addView(slideRecyclerview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new ItemTouchHelper(touchCallback).attachToRecyclerView(slideRecyclerview);
    }

    /** Shows the adapter's cards and lets a swipe remove them from it. */
    public void setAdapter(DataListAdapter<?, ?> adapter) {
        // The callback and the RecyclerView share one adapter, so a swipe acts on the list that is
        // shown.
        touchCallback.adapter = adapter;
        slideRecyclerview.setAdapter(adapter);
    }

    public RecyclerView getSlideRecyclerview() {
        return slideRecyclerview;
    }

    /** Lays the last cards of the adapter on top of each other, the last one on top. */
    private static class StackLayoutManager extends RecyclerView.LayoutManager {
        private final Context context;

        StackLayoutManager(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every pass scraps and relays all cards. Nothing scrolls, so only the last cards are
            // ever attached.
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            // Earlier items stay unattached until cards above them are removed.
            int shown = Math.min(count, LiveVideoHelper.maxRetries);
            int cornerRadius = DensityUtils.dp2px(context, LiveVideoHelper.cornerRadius);
            // Added from the lowest card up, so the adapter's last item is added last and drawn on
            // top.
            for (int position = count - shown; position < count; position++) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                // Each card is centred across the padded width and starts at the top padding.
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
                int top = getPaddingTop();
                layoutDecoratedWithMargins(view, left, top, left + width, top + height);
                // step is 0 for the top card and grows downwards. The card under it is scaled to 1
                // - ratioStep and moved down by one cornerRadius in pixels.
                int step = count - 1 - position;
                view.setScaleX(1 - step * LiveVideoHelper.ratioStep);
                view.setTranslationY(step * cornerRadius);
                // Scale, offset and alpha are set on every pass because reused views keep them
                // from earlier use.
                view.setAlpha(1f);
            }
        }
    }
}
