/*
 * Static helpers that read values from the current theme's attributes, derive enabled and disabled
 * colors, and show or hide the soft keyboard for a MaterialDialog's input field. Each attribute
 * reader obtains a one-entry TypedArray from context.getTheme(), reads index 0 and recycles the
 * array in a finally block, so the array is released even when the read throws. The color helpers
 * build on each other: getColorAttr supplies textColorPrimary, adjustAlpha scales transparency,
 * and createColorStateList pairs a color with its faded disabled variant. Light or dark appearance
 * comes from the application-wide dark mode flag.
 */
package app.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.materialdialogs.GravityEnum;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

public class ThemeUtils {
    
    /**
     * 获取颜色
     * @param context
     * @param colorRes
     * @return
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 根据透明度调整颜色
     * @param color
     * @param alpha
     * @return
     */
    public static int adjustAlpha(@ColorInt int color, float alpha) {
        // Only the alpha channel is scaled and rounded; red, green and blue are kept. Example:
        // opaque red 0xFFFF0000 with alpha 0.4 gives round(255 × 0.4) = 102, so the result is
        // 0x66FF0000.
        return Color.argb(
                Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    /**
     * 通过属性创建ColorStateList
     * @param context
     * @param color
     * @return
     */
    public static ColorStateList createColorStateList(
            Context context,
            @ColorInt int color) {
        int primaryColor =
                getColorAttr(context, android.R.attr.textColorPrimary);
        // A color of 0 means use the theme's textColorPrimary instead; fully transparent black is
        // also 0, so that exact color cannot be requested here.
        if (color == 0) {
            color = primaryColor;
        }
        // ColorStateList uses the first state set that matches, so the disabled entry must come
        // first; the empty set matches any state and serves enabled views.
        int[][] states =
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                };
        int[] colors =
                new int[]{
                        adjustAlpha(color, 0.4f),// Disabled state
                        color // Enabled state
                };
        return new ColorStateList(states, colors);
    }

    /**
     * 获取禁用状态颜色（亮界面为半透明黑色，否则为半透明白色）
     * @param context
     * @return
     */
    public static int getDisabledColor(Context context) {
        int primaryColor = getColorAttr(context, android.R.attr.textColorPrimary);
        // Example: in light mode this is black with alpha round(255 × 0.3) = 77, i.e. 0x4D000000;
        // in dark mode it is white with the same alpha.
        return adjustAlpha(isLightMode(primaryColor) ? Color.BLACK : Color.WHITE, 0.3f);
    }

    /**
     * 是否亮界面
     * @param color
     * @return
     */
    public static boolean isLightMode(@ColorInt int color) {
        // The answer is the inverse of the application-wide isDarkMode flag, read at each call.
        return !ReaderApplication.getInstace().isDarkMode;
    }

    /**
     * 判断item是否包含在数组内
     * @param item
     * @param array
     * @param <T>
     * @return
     */
    public static <T extends Object> boolean containsItem(T item, T[] array) {
        // A null or empty array yields false before any comparison.
        if (array == null || array.length == 0) {
            return false;
        }
        for (T item2 : array) {
            // Returns on the first element whose equals accepts the item.
            if (item2.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取颜色属性
     * @param context
     * @param resId
     * @return
     */
    public static int getColorAttr(Context context, int resId) {
        // Falls back to 0 when the theme does not define the attribute, which createColorStateList
        // treats as a request for the primary text color.
        return getColorAttrOrDefault(context, resId, 0);
    }

    /**
     * 获取ColorStateList属性
     * @param context
     * @param resId
     * @param defaultColor
     * @return
     */
    public static ColorStateList getColorStateListAttr(
            Context context,
            int resId,
            ColorStateList defaultColor) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            // peekValue gives the raw entry, so a plain color literal can be told apart from a
            // reference to a color resource; null means the theme does not set the attribute.
            TypedValue v = a.peekValue(0);
            if (v == null) {
                return defaultColor;
            } else if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // A plain color is expanded into an enabled/disabled pair whose disabled color has
                // 40% of the alpha.
                return createColorStateList(context, v.data);
            } else {
                // Any other value is resolved as a resource, which covers selector files; a null
                // result falls through to the default.
                ColorStateList resColor = a.getColorStateList(0);
                if (resColor != null) {
                    return resColor;
                }
            }
            return defaultColor;
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取Boolean属性
     * @param context
     * @param resId
     * @return
     */
    public static boolean getBooleanAttr(Context context, int resId) {
        return getBooleanAttrOrDefault(context, resId, false);
    }

    /**
     * 获取boolean属性，带默认值
     * @param context
     * @param resId
     * @param defaultValue
     * @return
     */
    public static boolean getBooleanAttrOrDefault(
            @NonNull Context context,
            @AttrRes int resId,
            boolean defaultValue) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取颜色属性
     * @param context
     * @param resId
     * @return
     */
    public static int getColorAttrOrDefault(
            @NonNull Context context,
            @AttrRes int resId,
            @ColorInt int defaultColor) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取尺寸属性
     * @param context
     * @param resId
     * @return
     */
    public static int getDimensionPixelSizeAttr(Context context, int resId) {
        // -1 is returned when the theme lacks the attribute, so callers can tell an unset size
        // from a real size of 0.
        return getDimensionPixelSizeAttrOrDefault(context, resId, -1);
    }

    /**
     * 获取尺寸属性
     * @param context
     * @param resId
     * @param defaultDimension
     * @return
     */
    private static int getDimensionPixelSizeAttrOrDefault(
            @NonNull Context context,
            @AttrRes int resId,
            @Px int defaultDimension) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            // The dimension is converted to whole pixels for the current display density.
            return a.getDimensionPixelSize(0, defaultDimension);
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取drawable属性
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getDrawableAttr(Context context, int resId) {
        return getDrawableAttrOrDefault(context, resId, null);
    }

    /**
     * 获取属性drawable
     * @param context
     * @param resId
     * @param defaultDrawable
     * @return
     */
    private static Drawable getDrawableAttrOrDefault(
            @NonNull Context context,
            @AttrRes int resId,
            Drawable defaultDrawable) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            Drawable result = a.getDrawable(0);
            // The default only replaces a missing drawable; with a null default, as
            // getDrawableAttr passes, the null result is returned.
            if (result == null && defaultDrawable != null) {
                return defaultDrawable;
            }
            return result;
        } finally {
            a.recycle();
        }
    }

    /**
     * Get the integer value of a GravityEnum.
     */
    private static int getGravityValue(GravityEnum gravityEnum) {
        // These integers must match those decoded in getGravityAttr: START 0, CENTER 1, END 2.
        switch (gravityEnum) {
            case END:
                return 2;
            case CENTER:
                return 1;
            case START:
            default:
                return 0;
        }
    }

    /**
     * 获取GravityEnum属性
     * @param context
     * @param resId
     * @param defaultGravity
     * @return
     */
    public static GravityEnum getGravityAttr(
            Context context,
            int resId,
            @NonNull GravityEnum defaultGravity) {
        Resources.Theme localTheme = context.getTheme();
        TypedArray a = localTheme.obtainStyledAttributes(new int[]{resId});
        try {
            // The default gravity is encoded so it can serve as getInt's fallback, then decoded
            // back; an unknown integer such as 5 reaches START through the default label.
            int gravityInt = a.getInt(0, getGravityValue(defaultGravity));
            switch (gravityInt) {
                default:
                case 0:
                    return GravityEnum.START;
                case 2:
                    return GravityEnum.END;
                case 1:
                    return GravityEnum.CENTER;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * 获取字符串属性
     * @param context
     * @param attr
     * @return
     */
    public static String getStringAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references to the final value; when the attribute is not found,
        // typedValue.string stays null and null is returned.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return (String) typedValue.string;
    }

    /**
     * 隐藏键盘
     * @param dialog
     * @param builder
     */
    public static void hideKeyboard(final DialogInterface dialog,
                             final MaterialDialog.Builder builder) {
        // The dialog must be a MaterialDialog for this cast; without an input field there is no
        // keyboard to hide.
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        if (materialDialog.getInputEditText() == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) builder.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focusedView = materialDialog.getCurrentFocus();
        // The window token is taken from the focused view first, then from the dialog's root view;
        // with neither, nothing is hidden.
        IBinder windowToken;
        if (focusedView != null) {
            windowToken = focusedView.getWindowToken();
        } else if (materialDialog.getView() != null) {
            windowToken = materialDialog.getView().getWindowToken();
        } else {
            windowToken = null;
        }
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 设置View的背景
     *
     * @param view the view to set the background
     * @param background the {@link Drawable} to set to the view's background
     */
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * 显示键盘
     * @param dialog
     * @param builder
     */
    public static void showKeyboard(final DialogInterface dialog,
                             final MaterialDialog.Builder builder) {
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        if (materialDialog.getInputEditText() == null) {
            return;
        }
        // Posting to the input field runs the focus and keyboard request after the work already
        // queued on the UI thread, once the field can take focus.
        materialDialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                materialDialog.getInputEditText().requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) builder.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may treat it more loosely than a forced show.
                imm.showSoftInput(materialDialog.getInputEditText(),
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

}
