/*
 * Trims text by hand before each draw when it runs past the maximum line count. It cuts at the
 * visible end of the last allowed line and, when the kept part has no newline, drops three more
 * characters and appends "...". A single SpannableStringBuilder is reused, and
 * setEnableEllipsizeWorkaround switches the trimming on or off.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

public class TextViewStringBuilder extends TypefaceTextViewNoPadding {

    public TextViewStringBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (ellipsizeEnabled) {
            Layout layout = getLayout();
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();

                final int startOffsetOfLastLine = layout.getLineVisibleEnd(getMaxLines() - 1);
                // Requiring the cut to be at least 3 keeps the subtraction below from going
                // negative. Text no longer than the cut is left alone.
                if ((startOffsetOfLastLine >= ELLIPSIS_OFFSET) && (text.length() > startOffsetOfLastLine)) {
                    if (ellipsizedText == null) {
                        ellipsizedText = new SpannableStringBuilder();
                    } else {
                        ellipsizedText.clear();
                    }

                    if (text instanceof String){
                        // A kept part that contains a newline is used whole, with no ellipsis.
                        if (((String) text).substring(0,startOffsetOfLastLine).contains("\n")) {
                            ellipsizedText.append(text.subSequence(0, startOffsetOfLastLine));
                        }else {
                            // Keeps the text up to the cut less the ellipsis length, then "..."; e.g.
                            // cut 50 keeps 47 characters plus "...".
                            ellipsizedText.append(text.subSequence(0, startOffsetOfLastLine - ELLIPSIS_OFFSET)).append("...");
                        }
                    }else {
                        if (text.toString().substring(0,startOffsetOfLastLine).contains("\n")){
                            ellipsizedText.append(text.subSequence(0, startOffsetOfLastLine));
                        }else {
                            ellipsizedText.append(text.subSequence(0, startOffsetOfLastLine - ELLIPSIS_OFFSET)).append("...");
                        }
                    }
                    // The trimmed text replaces the view's text, so the original text is not kept
                    // by this view.
                    setText(ellipsizedText);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Length of "...", which is 3, used both as the minimum cut and as the number of characters
     * dropped.
     */
    private static final int ELLIPSIS_OFFSET = "...".length();

    /**
     * Volatile so that a change made on another thread is seen by the next draw. Defaults to
     * trimming on.
     */
    private volatile boolean ellipsizeEnabled = true;

    private SpannableStringBuilder ellipsizedText;

    public void setEnableEllipsizeWorkaround(boolean ellipsizeEnabled) {
        this.ellipsizeEnabled = ellipsizeEnabled;
    }

    public TextViewStringBuilder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
