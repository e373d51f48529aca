/*
 * Small checks for int arrays, int signs and String content, plus a SRC_ATOP tint filter built
 * from a color resource.
 */
package app.util4;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.graphics.BlendModeColorFilterCompat;

public class CommonUtils {

    public static boolean isNonEmptyArray(int[] arr) {
        return arr != null && arr.length > 0;
    }

    public static boolean isPositive(int arr) {
        return arr > 0;
    }

    public static boolean isNonZero(int arr) {
        return arr != 0;
    }

    /**
     * True when the text holds a '(' followed later by a ')', e.g. "f(x)"; a lone '(' gives false.
     */
    public static boolean containsParentheses(String str) {
        Pattern parenthesesPattern = Pattern.compile("\\([^)]*\\)");
        Matcher parenthesesMatcher = parenthesesPattern.matcher(str);
        return parenthesesMatcher.find();
    }

    /**
     * Counts matches of '%' followed by a run of characters ending in a digit: "%1$s and %2$d" has
     * two matches and gives true, while "%s %d" has none.
     */
    public static boolean hasMultipleFormatArgs(String str) {
        Pattern p = Pattern.compile("%[^%]*\\d");
        Matcher m = p.matcher(str);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count >= 2;
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static ColorFilter getTintFilter(Context context, int resId) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, resId), BlendModeCompat.SRC_ATOP);
    }
}
