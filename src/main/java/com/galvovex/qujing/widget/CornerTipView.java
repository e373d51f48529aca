/*
 * Draws a corner badge: each onDraw rebuilds a right triangle over the view's top-left half in the
 * background paint, then, if there is text, draws it centred on a point a quarter of the way in
 * and rotated parallel to the diagonal. The setters for text and colour invalidate so the next
 * draw picks them up.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 角标: a triangle filling the top-left half of the view in the tip colour, with its text written
 * white along the diagonal.
 */
public class CornerTipView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Never null, since setText maps null to an empty string, which lets onDraw call isEmpty
     * safely.
     */
    private String text = "";

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#D32F2F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp is turned into pixels with the display metrics, so the label follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTipBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The one path is reset and rebuilt each draw so it always matches the current size
        // without allocating.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, bgPaint);
        if (text.isEmpty()) {
            return;
        }
        // Text runs along the line halfway between the corner and the diagonal, rotated to it.
        float angle = (float) Math.toDegrees(Math.atan2(h, w));
        int save = canvas.save();
        canvas.translate(w / 4f, h / 4f);
        // Rotating by the negative diagonal angle makes the text rise from lower left to upper
        // right; a 100x50 view gives about 26.6 degrees.
        canvas.rotate(-angle);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this offset moves the baseline down until the glyphs are
        // vertically centred on the rotated line.
        canvas.drawText(text, 0, -(fm.ascent + fm.descent) / 2f, textPaint);
        // Restoring drops the translation and rotation before anything else is drawn on this
        // canvas.
        canvas.restoreToCount(save);
    }
}
