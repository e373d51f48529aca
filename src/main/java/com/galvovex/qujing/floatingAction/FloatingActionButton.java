package com.galvovex.qujing.floatingAction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * One action of a FloatingActionMenu: a small round button that shows its icon (set with
 * setImageDrawable) on a solid circle.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The circle is built in code in the same color as FloatingActionMenu's button, so the two
        // match.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#D32F2F"));
        setBackground(circle);
        // The icon is shrunk only if it is larger than the circle, and never enlarged.
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
