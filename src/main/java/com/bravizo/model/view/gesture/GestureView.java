package com.bravizo.model.view.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravizo.model.interfaces.ViewAction;

/**
 * The transparent layer over the video that turns touches into player gestures: a vertical drag
 * on the left half (brightness) or right half (volume), a horizontal drag (seek), single and
 * double taps and a long press. The drags report the current Y (or X) and the one where the
 * drag began.
 */
public class GestureView extends View {

    public interface OnGestureListener {
        void onLeftVerticalDistance(float nowY, float startY);

        void onRightVerticalDistance(float nowY, float startY);

        void onHorizontalDistance(float startX, float nowX);

        void onDoubleTap();

        void onGestureEnd();

        void onSingleTap();

        void onLongPress(long time);
    }

    /**
     * Drag directions. NONE lasts until the first scroll of a touch picks one.
     */
    private static final int NONE = 0, LEFT = 1, RIGHT = 2, HORIZONTAL = 3;

    private OnGestureListener gestureListener;
    private final GestureDetector detector;
    private ViewAction.HideType hideType = null;
    private boolean screenLocked = false;
    private int direction = NONE;
    private boolean gestureActive = false;

    public GestureView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Every new touch resets the direction so the next drag chooses afresh.
                direction = NONE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                if (screenLocked || gestureListener == null || down == null) return false;
                float dx = move.getX() - down.getX();
                float dy = move.getY() - down.getY();
                // The first scroll step fixes the direction for the whole drag. More horizontal
                // than vertical means seek; a tie counts as vertical.
                if (direction == NONE) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        direction = HORIZONTAL;
                    } else {
                        // The side comes from where the finger went down; for example, with width
                        // 1080, x below 540 is LEFT.
                        direction = down.getX() < getWidth() / 2f ? LEFT : RIGHT;
                    }
                }
                gestureActive = true;
                if (direction == HORIZONTAL) {
                    // Argument order differs: horizontal passes start then now, while the vertical
                    // calls pass now then start.
                    gestureListener.onHorizontalDistance(down.getX(), move.getX());
                } else if (direction == LEFT) {
                    gestureListener.onLeftVerticalDistance(move.getY(), down.getY());
                } else {
                    gestureListener.onRightVerticalDistance(move.getY(), down.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Not blocked by the screen lock, unlike drags, double taps and long presses.
                if (gestureListener != null) gestureListener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!screenLocked && gestureListener != null) gestureListener.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (screenLocked || gestureListener == null) return;
                gestureActive = true;
                // Press length in ms, from the down event to the long-press event.
                gestureListener.onLongPress(e.getEventTime() - e.getDownTime());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onGestureEnd fires only after a drag or long press, never after plain taps.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureActive) {
            gestureActive = false;
            direction = NONE;
            if (gestureListener != null) gestureListener.onGestureEnd();
        }
        // Always true, so this view keeps receiving the rest of each touch sequence.
        return handled || true;
    }

    public void setOnGestureListener(OnGestureListener l) {
        gestureListener = l;
    }

    public void setScreenLockStatus(boolean locked) {
        screenLocked = locked;
    }

    public void setHideType(ViewAction.HideType type) {
        hideType = type;
    }

    public void show() {
        // End blocks showing until reset or setHideType clears it.
        if (hideType == ViewAction.HideType.End) return;
        setVisibility(VISIBLE);
    }

    public void hide(ViewAction.HideType type) {
        if (hideType != ViewAction.HideType.End) hideType = type;
        setVisibility(GONE);
    }

    public void reset() {
        hideType = null;
        direction = NONE;
        gestureActive = false;
        screenLocked = false;
    }
}
