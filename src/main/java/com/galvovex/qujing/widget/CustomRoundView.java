/*
 * Fills the view with one colour down to a curved bottom: the sides stop a fifth of the height
 * above the bottom and a quadratic curve joins them through a control point a fifth below it, so
 * the deepest point of the fill lands exactly on the bottom edge.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Top background of a page: a block in one colour whose bottom edge bows down in an arc, deepest
 * at the middle (a fifth of the height).
 */
public class CustomRoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CustomRoundView(Context context) {
        this(context, null);
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        // Default fill until setColor replaces it.
        paint.setColor(Color.parseColor("#D32F2F"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float arc = h / 5f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arc);
        // For h = 100 the sides end at 80 and the control point sits at 120; the curve's midpoint
        // is 0.25 * 80 + 0.5 * 120 + 0.25 * 80 = 100.
        path.quadTo(w / 2f, h + arc, 0, h - arc);
        path.close();
        canvas.drawPath(path, paint);
    }
}
