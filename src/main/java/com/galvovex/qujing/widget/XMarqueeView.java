package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.galvovex.qujing.R;

/**
 * Notice board that shows one item of its {@link MarqueeAdapter} at a time and flips to the next
 * every few seconds, the new item coming in from below. The adapter makes and binds each item;
 * its notifyDataChanged rebuilds the board.
 */
public class XMarqueeView extends ViewFlipper implements MarqueeAdapter.DataChangedListener {

    private static final int FLIP_INTERVAL = 3000;

    private MarqueeAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each item stays for 3000 ms.
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(context, R.anim.anim_bottom_in);
        setOutAnimation(context, R.anim.anim_top_out);
    }

    public void setAdapter(MarqueeAdapter<?> adapter) {
        // Detach the old adapter so its changes stop rebuilding this board.
        if (this.adapter != null) {
            this.adapter.setDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setDataChangedListener(this);
        }
        onDataChanged();
    }

    public MarqueeAdapter<?> getAdapter() {
        return adapter;
    }

    @Override
    public void onDataChanged() {
        // Stop flipping before the children are removed.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.createView(this);
            adapter.bindView(this, item, i);
            addView(item);
        }
        // With one item or none, the board stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
