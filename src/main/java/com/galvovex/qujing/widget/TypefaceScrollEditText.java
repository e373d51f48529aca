/*
 * Multi-line text field that scrolls its own text and decides, touch by touch, whether its parent
 * may intercept the gesture. While the text has more lines than maxLines, touches keep the parent
 * from intercepting until a scroll reaches the top or bottom edge. At an edge, or when nothing
 * overflows, the parent may take over. The edge flag is cleared at the start of each gesture.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceScrollEditText extends androidx.appcompat.widget.AppCompatEditText {

    private boolean overflowing;
    private int scrollRange;

    private boolean edgeReached = false;

    public TypefaceScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }

    private boolean updateOverflowState() {
        overflowing = getLineCount() > getMaxLines();
        return overflowing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //重置本次事件滑到上下边界状态
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            edgeReached = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (updateOverflowState()) {
            // Largest vertical scroll offset: layout height plus top and bottom padding, minus the
            // visible height, e.g. 600 + 20 + 20 − 300 = 340; it is only refreshed while the text
            // overflows.
            scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets 0 and scrollRange are the top and bottom edges; reaching either hands the
        // gesture back to the parent.
        if (t == scrollRange || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            edgeReached = true;
            return;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (overflowing) {
            if (!edgeReached)
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }


    public TypefaceScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }


}
