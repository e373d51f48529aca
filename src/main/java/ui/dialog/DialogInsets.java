/*
 * Reads the Material alert dialog background insets from the theme style, falling back to
 * Material's default dimensions, and turns start and end into physical left and right.
 * createInsetDrawable then pads a background by those insets.
 */
package ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

public class DialogInsets {
    public static Rect getBackgroundInsets(Context context, int defStyleAttr, int defStyleRes) {
        // With a null AttributeSet, the values come only from defStyleAttr and defStyleRes.
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        int insetLeft = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetRight = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // The TypedArray is recycled only after all four reads; reading after recycle is not
        // allowed.
        typedArray.recycle();
        // right-to-left layout: start and end trade places
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            int swap = insetRight;
            insetRight = insetLeft;
            insetLeft = swap;
        }
        return new Rect(insetLeft, insetTop, insetRight, insetBottom);
    }
    /**
     * The Rect is expected to hold physical sides, as getBackgroundInsets returns them.
     */
    public static InsetDrawable createInsetDrawable(Drawable background, Rect backgroundInsets) {
        return new InsetDrawable(background, backgroundInsets.left, backgroundInsets.top, backgroundInsets.right, backgroundInsets.bottom);
    }

}
