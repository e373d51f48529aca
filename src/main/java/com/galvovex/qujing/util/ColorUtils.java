package com.galvovex.qujing.util;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {
    /** The red, green and blue parts of a colour as "r,g,b", e.g. 0xFF4697FF gives "70,151,255". */
    public static String toRgbString(int color) {
        // The alpha byte is dropped, so 0x804697FF also gives "70,151,255".
        return Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }
}
