/*
 * Text field that applies the application typeface and turns off font padding, except in the
 * layout editor's edit mode.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.qujing.ReaderApplication;

public class TypefaceEditText extends androidx.appcompat.widget.AppCompatEditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped under isInEditMode(), as in the layout preview, so the ReaderApplication
        // singleton is not read there.
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }

    // Custom selection action mode callbacks are ignored
    public void setCustomSelectionActionModeCallback(androidx.appcompat.view.ActionMode.Callback actionModeCallback) {
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }


}
