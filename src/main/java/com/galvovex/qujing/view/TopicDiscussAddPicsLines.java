/*
 * Draws a one-dp grey dashed rounded rectangle along the view's edges. Density-based sizes are set
 * once in the constructor.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame of the "add pictures" area of a topic post: a dashed rounded outline round the view,
 * drawn while no picture has been added yet.
 */
public class TopicDiscussAddPicsLines extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public TopicDiscussAddPicsLines(Context context) {
        this(context, null);
    }

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The corner radius is 6dp in pixels.
        radius = 6 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        // Dashes are 5dp on and 4dp off, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{5 * density, 4 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the line inside the view bounds: at density 2 the
        // stroke is 2px and the rectangle runs from 1 to width-1.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
