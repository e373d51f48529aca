/*
 * Builds a vertical, centred footer in code: a fixed picture above a 14sp line of text, each
 * wrapped to its content, with 16dp padding on every side. Gray mode is switched from outside
 * through setGrayView, which touches only the picture and leaves the text's colour alone.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;

import app.gray.ImageFilters;

/**
 * List footer shown when a list has nothing (more) to show: the "no data" picture over a line of
 * text, centred. In gray mode the picture is drawn without colour.
 */
public class FooterNoDataView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp is turned into pixels by the screen density and rounded, e.g. 32 px at density 2.0.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_no_data_top_img);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(R.string.str_not_data);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * True passes the picture to ImageFilters.applyGrayscale and false clears any colour filter on
     * it; the text is never changed.
     */
    public void setGrayView(boolean gray) {
        if (gray) {
            ImageFilters.applyGrayscale(imageView);
        } else {
            imageView.clearColorFilter();
        }
    }
}
