/*
 * Reports to a listener after every layout pass whether the text overflows and at which character
 * the cut falls. The check prefers the layout's own ellipsis count on the last line, then falls
 * back to comparing line count with the max lines and the last line's width with the layout width.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Text view that tells its listener after each layout whether its text no longer fits (is cut
 * with an ellipsis or runs past its lines), and at which character the cut starts (-1 when it
 * fits).
 */
public class EllipsisTextView extends TypefaceTextView {

    public interface OnEllipsisListener {
        void onEllipsis(boolean isOverLay, int position);
    }

    private OnEllipsisListener onEllipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.onEllipsisListener = listener;
        // A listener set after the text is already laid out hears the current state at once, not
        // only after the next layout.
        if (listener != null && getLayout() != null) {
            report();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout pass, changed or not, so the listener may hear the same result
        // more than once.
        report();
    }

    private void report() {
        if (onEllipsisListener == null) {
            return;
        }
        Layout layout = getLayout();
        // No layout or no lines is reported as fitting.
        if (layout == null || layout.getLineCount() == 0) {
            onEllipsisListener.onEllipsis(false, -1);
            return;
        }
        int lastLine = layout.getLineCount() - 1;
        int ellipsisCount = layout.getEllipsisCount(lastLine);
        if (ellipsisCount > 0) {
            // Converts the ellipsis offset within the last line to an index in the whole text: a
            // last line starting at 120 with ellipsis at 15 gives 135.
            onEllipsisListener.onEllipsis(true, layout.getLineStart(lastLine) + layout.getEllipsisStart(lastLine));
            return;
        }
        int maxLines = getMaxLines();
        boolean overflow = (maxLines > 0 && layout.getLineCount() > maxLines)
                || layout.getWidth() < layout.getLineWidth(lastLine);
        onEllipsisListener.onEllipsis(overflow, overflow ? layout.getLineEnd(Math.min(lastLine, Math.max(0, maxLines - 1))) : -1);
    }
}
