/*
 * Keeps two matrices. baseMatrix is the picture's placement under the normal scale type, captured
 * when a zoom starts; zoomMatrix collects the pinch, double-tap and drag changes made on top of
 * it. Touch events feed a ScaleGestureDetector and a GestureDetector, which lead to zoomBy or to a
 * translate. applyZoom then sets base followed by zoom as the image matrix. scale holds the total
 * zoom and picks the mode: at exactly 1 the view uses baseScaleType, and above 1 it is in MATRIX
 * mode.
 */
package com.galvovex.qujing.common.watchImages;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that can be zoomed: pinch to zoom (1x to 3x), double-tap to zoom in or back out, drag
 * to move a zoomed image. At 1x it shows the image with its own scale type; a single tap is a
 * click.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The scale type that resetZoom returns to. It is never MATRIX.
     */
    private ScaleType baseScaleType;
    /**
     * Exactly 1f whenever the image is unzoomed, because only the clamp in zoomBy and resetZoom
     * set it to 1. The equality checks rely on this.
     */
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after the super constructor has applied any XML scaleType, so the layout's choice
        // is what resetZoom restores.
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed, so the first tap of a double
                // tap never counts as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 goes back to 1x, otherwise it zooms to 2x
                // around the tapped point.
                if (scale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                // dx and dy are the previous position minus the current one, so they are negated
                // to move the image with the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            // MATRIX is set internally while zoomed and must not become the scale type to return
            // to.
            baseScaleType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    public float getScale() {
        return scale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the total, then turns factor into the step actually applied. At 1.5x a pinch of
        // 2.5 gives target 3 and factor 2. At 3x any further zoom-in gives factor 1 and returns
        // early.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        if (factor == 1f) {
            return;
        }
        if (scale == 1f) {
            // Start from what the base scale type shows.
            baseMatrix.set(getImageMatrix());
            zoomMatrix.reset();
            // Calls super so that baseScaleType keeps the normal type.
            super.setScaleType(ScaleType.MATRIX);
        }
        scale = target;
        // Reached when a pinch-out hits the floor; for example, 1.5x times 0.5 clamps to 1.
        if (scale == 1f) {
            resetZoom();
            return;
        }
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyZoom();
    }

    private void applyZoom() {
        // Works on a copy, so repeated calls never change the captured baseMatrix.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        setImageMatrix(m);
    }

    /** Back to 1x, shown by the base scale type. */
    public void resetZoom() {
        scale = 1f;
        zoomMatrix.reset();
        // The base scale type recomputes the placement itself, so baseMatrix needs no reset.
        super.setScaleType(baseScaleType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so pinches, taps and drags can all be recognised in one
        // gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // While zoomed, stops parent views from taking the drag for their own scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Claims the whole gesture so that the later move and up events keep arriving.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
