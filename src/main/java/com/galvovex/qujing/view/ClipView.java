package com.galvovex.qujing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框: a square frame laid over the picture being cropped, centred in the view, with the area
 * around it dimmed. The frame's size and margins are in the view's own coordinates; the listener is
 * told once the view has its size, so the caller can fit the picture to the frame.
 */
public class ClipView extends View {

    public interface OnClipReadyListener {
        void onClipReady();
    }

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnClipReadyListener onClipReadyListener;
    private boolean clipReadyNotified;
    private int customTopBarHeight;
    private int clipLeftMargin;
    private int clipTopMargin;
    private int clipWidth;
    private int clipHeight;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setOnClipReadyListener(OnClipReadyListener listener) {
        this.onClipReadyListener = listener;
    }

    /**
     * Works out the frame from the view's current size: as wide as the view less a tenth on each
     * side (and no taller than the view), centred both ways.
     */
    public void refreshClip() {
        int width = getWidth();
        int height = getHeight();
        // For example, a 1080 x 1500 view gives side min(864, 1500) = 864, left margin 108 and top
        // margin 318. Integer division; before layout all values are 0.
        int side = Math.min(width * 8 / 10, height);
        clipWidth = side;
        clipHeight = side;
        clipLeftMargin = (width - side) / 2;
        clipTopMargin = (height - side) / 2;
        invalidate();
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is recomputed on every resize before the listener runs, so the listener reads
        // current margins.
        refreshClip();
        // onSizeChanged runs again on later resizes; the flag limits the listener to one call,
        // made only once the view has a real size.
        if (!clipReadyNotified && w > 0 && h > 0 && onClipReadyListener != null) {
            clipReadyNotified = true;
            onClipReadyListener.onClipReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int right = clipLeftMargin + clipWidth;
        int bottom = clipTopMargin + clipHeight;
        // Four dim bands: full-width strips above and below the frame, then side strips only
        // between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, clipTopMargin, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, maskPaint);
        canvas.drawRect(right, clipTopMargin, width, bottom, maskPaint);
        // The outline sits on the frame's own edges, with the stroke straddling them.
        canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, borderPaint);
    }
}
