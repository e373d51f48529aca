package app.shapes;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the drawables that draw one filled shape with {@link #paint}: alpha and colour filter
 * go to the paint, and the shape is drawn see-through round its edges.
 */
public abstract class BaseShapeDrawable extends Drawable {

    /**
     * Anti-aliased, so the shape's edges blend into what lies behind it.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseShapeDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent: anti-aliased edges leave partly transparent pixels whatever the
        // alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
