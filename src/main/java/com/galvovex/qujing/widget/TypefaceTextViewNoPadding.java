/*
 * Text view that applies the application typeface and turns off the font's extra padding in each
 * of its three constructors.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextViewNoPadding extends androidx.appcompat.widget.AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        // Skipped under isInEditMode(), so the layout preview shows the default font; no line
        // spacing or bottom padding changes are made here.
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }


}
