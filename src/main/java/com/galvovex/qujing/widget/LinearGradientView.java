/*
 * Paints one full-size rectangle with a vertical linear gradient. The colour is read once in the
 * constructor from ReaderApplication's dialogColor, with a fixed fallback when there is no
 * instance or the value is 0. The shader is rebuilt on each size change because its end point is
 * the view's height.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;

/**
 * Top background that fades from the app's theme (dialog) colour at the top to transparent at
 * the bottom.
 */
public class LinearGradientView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReaderApplication app = ReaderApplication.getInstace();
        color = app != null && app.dialogColor != 0 ? app.dialogColor : Color.parseColor("#D32F2F");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Masking with 0x00FFFFFF zeroes only the alpha byte, so the fade ends in a transparent
        // copy of the same colour rather than transparent black.
        paint.setShader(new LinearGradient(0, 0, 0, h, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
