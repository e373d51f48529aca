/*
 * Draws a grey dashed stroke (4dp dash, 3dp gap) through the middle of the view, rebuilding the
 * path in each onDraw from the current size. Stroke width is reset per draw from density and the
 * view's short side, and setLineColor invalidates so the colour takes effect next draw.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线: a dashed line along the longer side of the view (vertical in a taller view, horizontal
 * otherwise), centred and as thick as the shorter side allows, up to 1dp.
 */
public class DashViews extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashViews(Context context) {
        this(context, null);
    }

    public DashViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(density);
        // Dash lengths are in pixels, so scaling them by density keeps the pattern the same
        // physical size on every screen.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getLineColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        path.reset();
        float density = getResources().getDisplayMetrics().density;
        // A square view falls to the horizontal branch.
        if (height > width) {
            // The stroke cannot be thicker than the view: 3px on a 3x screen, but only 2px in a
            // view 2px wide.
            float stroke = Math.min(width, density);
            // Centred on whole pixels so a 1px line stays sharp.
            float x = Math.round(width / 2f - stroke / 2f) + stroke / 2f;
            paint.setStrokeWidth(stroke);
            path.moveTo(x, 0);
            path.lineTo(x, height);
        } else {
            float stroke = Math.min(height, density);
            // Same centring across the height: height 10 and stroke 3 give round(3.5) + 1.5 = 5.5,
            // so the line covers pixels 4 to 7.
            float y = Math.round(height / 2f - stroke / 2f) + stroke / 2f;
            paint.setStrokeWidth(stroke);
            path.moveTo(0, y);
            path.lineTo(width, y);
        }
        canvas.drawPath(path, paint);
    }
}
