/*
 * Text view whose three constructors each apply the application typeface and turn off font
 * padding.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextViewInCircle extends androidx.appcompat.widget.AppCompatTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        // Skipped under isInEditMode(), as in the layout preview, so ReaderApplication is not read
        // there; unlike TypefaceTextView, no line spacing or padding changes follow.
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }


}
