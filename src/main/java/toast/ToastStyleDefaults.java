package toast;

import android.view.Gravity;

/**
 * The placement a ToastStyle has unless it says otherwise: centred, with no offsets or margins.
 */
public final class ToastStyleDefaults {

    /**
     * Holds only static defaults and is never instantiated.
     */
    private ToastStyleDefaults() {
    }

    /**
     * style is not read, so every style gets the same values.
     */
    public static int getToastGravity(ToastStyle<?> style) {
        return Gravity.CENTER;
    }

    public static int getXOffset(ToastStyle<?> style) {
        return 0;
    }

    public static int getYOffset(ToastStyle<?> style) {
        return 0;
    }

    public static float getHorizontalMargin(ToastStyle<?> style) {
        return 0;
    }

    public static float getVerticalMargin(ToastStyle<?> style) {
        return 0;
    }
}
