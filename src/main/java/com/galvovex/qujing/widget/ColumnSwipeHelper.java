package com.galvovex.qujing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows a given layout, centred, in the given theme; a width or height of 0 leaves
 * that side wrapping its content.
 */
public class ColumnSwipeHelper extends Dialog {

    /**
     * The content and window size are set here, so the dialog can be shown right after it is
     * built. The width and height are in px.
     */
    public ColumnSwipeHelper(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Any value of 0 or less becomes WRAP_CONTENT, so MATCH_PARENT cannot be passed
            // through this constructor.
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
