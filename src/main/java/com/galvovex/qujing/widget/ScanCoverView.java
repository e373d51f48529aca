/*
 * Paints a black mask at alpha 0x99 over everything except a centred square frame, then white
 * L-shaped marks inside each corner of the frame. onSizeChanged computes the frame from the view's
 * size and onDraw reads it.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cover drawn over the camera on the scan screen: the area outside a centred square scan frame is
 * dimmed, and the frame's four corners are marked.
 */
public class ScanCoverView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ScanCoverView(Context context) {
        this(context, null);
    }

    public ScanCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 0x99, about 60% opaque, so the camera still shows through.
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is two thirds of the shorter side, centred.
        int side = Math.min(w, h) * 2 / 3;
        // Integer division rounds down: a 1080x1920 view gets side 720, left 180, top 600.
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Full-width strips above and below the frame, with side strips only between its top and
        // bottom. No area is painted twice, which would darken it further.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);

        float density = getResources().getDisplayMetrics().density;
        int length = (int) (20 * density);
        // Marks are 20 dp long and 3 dp thick, truncated to whole pixels: at density 2.75 that is
        // 55 and 8.
        int thick = (int) (3 * density);
        // top left
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, cornerPaint);
        // This arm runs down the frame's edge from the same corner, meeting the first arm in a
        // thick-by-thick square inside the frame.
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, cornerPaint);
        // top right
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, cornerPaint);
        // Right and bottom marks are measured inward from frame.right and frame.bottom, so every
        // mark stays inside the frame.
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, cornerPaint);
        // bottom left
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, cornerPaint);
        // bottom right
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, cornerPaint);
    }
}
