/*
 * Draws a filled, anti-aliased triangle across the view's measured box, pointing down when mode is
 * 0 and up for any other value. Color and mode come from the trv_color and trv_mode XML attributes
 * and can be changed later through the setters, which redraw the view. onMeasure stores the size
 * in fields that drawTriangle reads, so drawing relies on a measure pass having run first.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.qujing.R;

public class TriangleView extends View {

    private Paint paint;
    private Path path;
    /**
     * Fallback size in pixels, used when the parent leaves a dimension unspecified and as the cap
     * under AT_MOST.
     */
    private final int defaultWidth = 48;
    private final int defaultHeight = 24;

    /**
     * Written by onMeasure and read by drawTriangle as the triangle's bounding box; both stay 0
     * until the first measure.
     */
    private int width = 0;
    private int height = 0;
    private int color;
    private int mode;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        width = measureDimension(widthSpecMode, widthSpecSize, defaultWidth);
        height = measureDimension(heightSpecMode, heightSpecSize, defaultHeight);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTriangle(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        // The paint keeps its own color value, so it is updated here as well as the field.
        paint.setColor(color);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Maps a spec mode to a size: wrap_content in a 100px-wide parent gives AT_MOST 100, so the
     * width is min(100, 48) = 48, while match_parent gives EXACTLY 100 and returns 100.
     */
    private int measureDimension(int mode, int specSize, int defaultSize) {
        switch (mode) {
            default:
                return 0;
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.AT_MOST:
                return Math.min(specSize, defaultSize);
            case MeasureSpec.EXACTLY:
                return specSize;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        color = typedArray.getColor(R.styleable.TriangleView_trv_color, Color.WHITE);
        mode = typedArray.getInt(R.styleable.TriangleView_trv_mode, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    private void drawTriangle(Canvas canvas) {
        // The same Path object is reused for every draw, so it is cleared before the new points
        // are added.
        path.reset();

        if (mode == 0) {
            // Pointing down
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo((float) width / 2, height);
        } else {
            // Pointing up
            path.moveTo((float) width / 2, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        }
        path.close();

        canvas.drawPath(path, paint);
    }

}
