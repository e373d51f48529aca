package app.transition.propagation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Propagates the visibility of transitioning {@code View} instances in a radial pattern.
 */
public class CirclePropagation extends VisibilityPropagation {

    /**
     * Larger values shorten the spread of delays; the farthest view waits at most duration /
     * speedFactor.
     */
    private float speedFactor = 3;

    /**
     * Returns the distance between two points.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Views farther from the epicenter get a larger delay. Disappearing views get negative delays,
     * appearing views positive ones.
     */
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
                              TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        // A view that was not visible at the start is measured from its end values with a
        // positive delay; otherwise the start values are used with a negative delay.
        int directionMultiplier;
        // A null or non-VISIBLE start state with end values present counts as appearing, so its
        // end position is measured instead.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            startValues = endValues;
            directionMultiplier = 1;
        } else {
            directionMultiplier = -1;
        }
        int viewCenterX = getViewX(startValues);
        int viewCenterY = getViewY(startValues);

        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // Without an epicenter the scene root's center on screen is used, including its
            // translation.
            epicenterX = Math.round(loc[0] + sceneRoot.getWidth() / 2 + sceneRoot.getTranslationX());
            epicenterY =
                    Math.round(loc[1] + sceneRoot.getHeight() / 2 + sceneRoot.getTranslationY());
        }
        float distance = distance(viewCenterX, viewCenterY, epicenterX, epicenterY);
        // Normalizes by the root's diagonal, so distanceFraction stays near 0..1 for views inside
        // the root.
        float maxDistance = distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());
        float distanceFraction = distance / maxDistance;

        long duration = transition.getDuration();
        if (duration < 0) {
            // A negative duration means none was set; 300 ms is used instead.
            duration = 300;
        }

        // Example: duration 300, speedFactor 3, fraction 0.5, appearing gives 300 * 1 / 3 * 0.5 =
        // 50 ms.
        return Math.round(duration * directionMultiplier / speedFactor * distanceFraction);
    }
}
