/*
 * Text view that applies the application typeface but, unlike TypefaceTextViewNoPadding, leaves
 * font padding at its default.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceTextViewNoPadding2 extends androidx.appcompat.widget.AppCompatTextView {


    public TypefaceTextViewNoPadding2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped under isInEditMode(), as in the layout preview.
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }


    public TypefaceTextViewNoPadding2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }

    }


}
