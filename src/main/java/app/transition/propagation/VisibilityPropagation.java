package app.transition.propagation;

import android.view.View;

import androidx.transition.TransitionValues;

/**
 * This {@code TransitionPropagation} stores the {@link View#VISIBLE}, {@link View#INVISIBLE}, or
 * {@link View#GONE} state of Views and the center of the transitioning view.
 */
public abstract class VisibilityPropagation extends TransitionPropagation {
    /**
     * Keys written by captureValues. The visibility key differs from the one read in
     * captureValues.
     */
    private static final String[] PROPAGATED_PROPERTIES = {
            "android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center",
    };

    /**
     * Returns -1 for null values or a missing center, so callers get a coordinate rather than an
     * exception.
     */
    private static int getCenterCoordinate(TransitionValues transitionValues, int index) {
        if (transitionValues == null) {
            return -1;
        }
        int[] position = (int[]) transitionValues.values.get("android:visibilityPropagation:center");
        return position == null ? -1 : position[index];
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A visibility already captured under the visibility transition's key is preferred over
        // the view's current state.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put("android:visibilityPropagation:visibility", visibility);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // Center in screen coordinates including translation. Example: left 100, translation 10,
        // width 50 gives 135.
        pos[0] += Math.round(view.getTranslationX());
        pos[0] += view.getWidth() / 2;
        pos[1] += Math.round(view.getTranslationY());
        pos[1] += view.getHeight() / 2;
        transitionValues.values.put("android:visibilityPropagation:center", pos);
    }

    /**
     * @return the keys "android:visibilityPropagation:visibility" and
     * "android:visibilityPropagation:center" under which the view's visibility and
     * center are stored in <code>TransitionValues.values</code>.
     */
    @Override
    public String[] getTransitionProperties() {
        return PROPAGATED_PROPERTIES;
    }

    /**
     * Returns the visibility of <code>view</code> in the <code>values</code>
     * parameter.
     * @param values The <code>TransitionValues</code> object to query the
     * visibility of the view.
     * @return The visibility of <code>view</code> as most recently
     * captured with a
     * {@link #captureValues(TransitionValues)}
     * method. This value may be different than the current view's visibility.
     * <code>View.GONE</code> is returned if <code>values</code>
     * is <code>null</code> or if the
     * <code>values</code> Map does not contain the visibility key.
     */
    public int getViewVisibility(TransitionValues values) {
        if (values == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) values.values.get("android:visibilityPropagation:visibility");
        return visibility == null ? View.GONE : visibility;
    }

    /**
     * Returns the horizontal center of <code>view</code> from the
     * <code>values</code> parameter.
     * @param values The <code>TransitionValues</code> object to query the
     * view location.
     * @return The horizontal position and view width * 0.5f of <code>view</code> as most
     * recently captured with a
     * {@link #captureValues(TransitionValues)}
     * method or -1 if the center wasn't captured.
     */
    public int getViewX(TransitionValues values) {
        return getCenterCoordinate(values, 0);
    }

    /**
     * Returns the vertical center of <code>view</code> from the
     * <code>values</code> parameter.
     * @param values The <code>TransitionValues</code> object to query the
     * view location.
     * @return The vertical position and view height * 0.5f of <code>view</code> as most
     * recently captured with a
     * {@link #captureValues(TransitionValues)}
     * method or -1 if the center wasn't captured.
     */
    public int getViewY(TransitionValues values) {
        return getCenterCoordinate(values, 1);
    }
}
