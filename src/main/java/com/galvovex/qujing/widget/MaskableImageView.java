package com.galvovex.qujing.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.gray.ImageFilters;

/**
 * An image view that shows its images in grey while the app's grey theme is on (themeGray 1, "是否置灰").
 */
public class MaskableImageView extends AppCompatImageView {

    /**
     * Only the value 1 greys the images; any other value leaves them in colour.
     */
    public MaskableImageView(Context context, int themeGray) {
        super(context);
        if (themeGray == 1) {
            ImageFilters.applyGrayscale(this);
        }
    }
}
