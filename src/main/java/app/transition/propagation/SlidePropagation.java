/*
 * Gives each transitioning view a start delay that grows with its distance from the root edge
 * opposite the gravity side, plus its sideways offset from the epicenter. That distance is taken
 * as a fraction of the scene root's width or height. Appearing views get positive delays and
 * disappearing views negative ones, scaled by the transition duration divided by speedFactor.
 */
package app.transition.propagation;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Propagates the visibility of transitioning {@code View} instances in a linear pattern.
 */
public class SlidePropagation extends VisibilityPropagation {
    /**
     * Divides the duration: with 3, a view at distance fraction 1 waits a third of the duration.
     */
    private float speedFactor = 3;
    private int gravity = Gravity.BOTTOM;

    /**
     * Distance runs from the edge opposite gravity toward the view, so with BOTTOM a view near the
     * top scores low and starts first. Example for BOTTOM: top 0, view center (300, 600) and
     * epicenter x 540 give 600 + 240 = 840.
     */
    private int slideDistance(View sceneRoot, int viewX, int viewY, int epicenterX, int epicenterY,
                              int left, int top, int right, int bottom) {
        int gravity = this.gravity;
        // START and END are resolved to LEFT or RIGHT from the scene root's layout direction
        // before the switch.
        if (gravity == Gravity.START) {
            boolean isRtl = ViewCompat.getLayoutDirection(sceneRoot)
                    == View.LAYOUT_DIRECTION_RTL;
            gravity = isRtl ? Gravity.RIGHT : Gravity.LEFT;
        } else if (gravity == Gravity.END) {
            boolean isRtl = ViewCompat.getLayoutDirection(sceneRoot)
                    == View.LAYOUT_DIRECTION_RTL;
            gravity = isRtl ? Gravity.LEFT : Gravity.RIGHT;
        }
        int distance = 0;
        // Gravity values other than the four sides leave the distance at 0.
        switch (gravity) {
            case Gravity.LEFT:
                distance = right - viewX + Math.abs(epicenterY - viewY);
                break;
            case Gravity.TOP:
                distance = bottom - viewY + Math.abs(epicenterX - viewX);
                break;
            case Gravity.RIGHT:
                distance = viewX - left + Math.abs(epicenterY - viewY);
                break;
            case Gravity.BOTTOM:
                distance = viewY - top + Math.abs(epicenterX - viewX);
                break;
        }
        return distance;
    }

    /**
     * Horizontal gravities normalize by width; TOP, BOTTOM and any other value use height.
     */
    private int getSlideLength(ViewGroup sceneRoot) {
        int length;
        switch (gravity) {
            case Gravity.LEFT:
            case Gravity.START:
            case Gravity.END:
            case Gravity.RIGHT:
                length = sceneRoot.getWidth();
                break;

            case Gravity.BOTTOM:
            case Gravity.TOP:
            default:
                length = sceneRoot.getHeight();
                break;
        }
        return length;
    }

    /**
     * Sets the side (from the transition's epicenter) that this propagation uses
     * to determine the start delay of the animation, one of
     * {@link Gravity#LEFT}, {@link Gravity#TOP},
     * {@link Gravity#RIGHT}, {@link Gravity#BOTTOM},
     * {@link Gravity#START}, or {@link Gravity#END}.
     *
     * @param side The side that should be used to calculate the transition propagation.
     */
    public void setGravity(int side) {
        this.gravity = side;
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
                              TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        Rect epicenter = transition.getEpicenter();
        int directionMultiplier;
        // A view not visible at the start is appearing, so its end position is used with a
        // positive delay; otherwise the start position is used with a negative delay.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            startValues = endValues;
            directionMultiplier = 1;
        } else {
            directionMultiplier = -1;
        }
        int viewCenterX = getViewX(startValues);
        int viewCenterY = getViewY(startValues);

        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Screen bounds of the root, shifted by its translation to match view centers, which are
        // captured on screen with translation.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();

        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the root's center is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        int distance = slideDistance(sceneRoot, viewCenterX, viewCenterY, epicenterX, epicenterY,
                left, top, right, bottom);
        // The sideways offset can push this past 1; continuing the example with height 1000 gives
        // 0.84.
        float distanceFraction = distance / (float) getSlideLength(sceneRoot);
        long duration = transition.getDuration();
        // An unset, negative duration is treated as 300 ms.
        if (duration < 0) {
            duration = 300;
        }

        // Example: 300 ms * 1 / 3 * 0.84 = 84 ms; a disappearing view at the same spot gets -84.
        return Math.round(duration * directionMultiplier / speedFactor * distanceFraction);
    }
}
