package com.galvovex.qujing.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Count labels (praise, comment, share numbers) drawn bold with equal-width digits, so the bar
 * does not shift as the numbers change.
 */
public class NumberTextUtils {

    public static void applyNumberStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // "tnum" asks the font for tabular figures, where it has them, so "19" and "20" take the
        // same width.
        textView.setFontFeatureSettings("tnum");
    }
}
