package com.galvovex.qujing.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The small share prompt of a column page: the given view, across the bottom of the screen, its
 * bottom edge y px above the screen's bottom.
 */
public class ColumnShareDialog extends Dialog {
    private final float y;
    private final View contentView;

    /**
     * y is in px. It is kept until onCreate because the window attributes are set there.
     */
    public ColumnShareDialog(Context context, float y, View contentView, int themeResId) {
        super(context, themeResId);
        this.y = y;
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the window attributes are changed, as they apply to the
        // window that holds it.
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With BOTTOM gravity, y moves the window up from the screen's bottom. The cast drops
            // the fraction, so 12.7 becomes 12.
            params.y = (int) y;
            window.setAttributes(params);
        }
    }
}
