/*
 * Zeroes the top and bottom margins of the given layout params.
 */
package com.galvovex.qujing.widget;

import android.view.ViewGroup;

public class LayoutMarginUtils {
    public static void clearVerticalMargins(ViewGroup.MarginLayoutParams layoutParams) {
        // Null params are ignored.
        if (layoutParams != null) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
    }
}
