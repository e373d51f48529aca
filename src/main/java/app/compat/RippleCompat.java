/*
 * Holds two static drawable helpers: one sets a RippleDrawable's radius, using the public setter
 * on Android M and newer and reflection below it; the other builds a PorterDuff filter from a tint
 * list in the drawable's current state.
 */
package app.compat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class RippleCompat {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int pixels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(pixels);
        } else {
            // Below M the setter is found by name at runtime; lookup or call failures become an
            // IllegalStateException.
            try {
                Method setMaxRadius = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
                setMaxRadius.invoke(rippleDrawable, pixels);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // If no entry matches the drawable's state, the color falls back to transparent.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
