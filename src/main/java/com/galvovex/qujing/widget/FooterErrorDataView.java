/*
 * Builds a centred vertical footer from two children made in code: an error image above a 14sp
 * message. setTextView replaces the message, and setImageGray switches the image between the
 * grayscale filter and no colour filter.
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
 * List footer shown when a list failed to load: the error picture over the error message,
 * centred. In gray mode the picture is drawn without colour.
 */
public class FooterErrorDataView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public FooterErrorDataView(Context context) {
        this(context, null);
    }

    public FooterErrorDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.my_list_data_error_icon);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Default message, kept until setTextView replaces it.
        textView.setText(R.string.data_error);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setImageGray(boolean gray) {
        if (gray) {
            ImageFilters.applyGrayscale(imageView);
        } else {
            // Clearing removes any colour filter on the image, not just the grayscale one.
            imageView.clearColorFilter();
        }
    }
}
