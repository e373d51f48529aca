package com.galvovex.qujing.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Gives an input field's text cursor the theme colour.
 */
public class EditTextUtils {

    /**
     * A 2 dp wide cursor in the given colour. The cursor drawable can be set from API 29; older
     * systems keep their own cursor.
     */
    public static void setCursorColor(EditText editText, int color) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                editText.getResources().getDisplayMetrics());
        cursor.setSize(width, (int) editText.getTextSize());
        editText.setTextCursorDrawable(cursor);
    }

    public static void tintCursor(EditText editText, int color) {
        setCursorColor(editText, color);
    }

    public static void setColor(EditText editText, int color) {
        setCursorColor(editText, color);
    }

    public static void applyThemeColor(EditText editText, int color) {
        setCursorColor(editText, color);
    }
}
