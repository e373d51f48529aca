package app.transition.propagation;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Determines the start delay of a {@link Transition} for the individual views it runs on.
 */
public abstract class TransitionPropagation {

    /**
     * Stores the values this propagation needs in the given transition values.
     *
     * @param transitionValues The values captured for a view.
     */
    public abstract void captureValues(TransitionValues transitionValues);

    /**
     * @return The names of all the properties this propagation stores in the
     * transition values.
     */
    public abstract String[] getTransitionProperties();

    /**
     * Calculates the start delay of the animation for a view.
     *
     * @param sceneRoot The root of the View hierarchy that the transition is working on
     * @param transition the transition the propagation is for
     * @param startValues The values captured for the view at the start, or {@code null}
     * @param endValues The values captured for the view at the end, or {@code null}
     * @return the amount of time in milliseconds to delay the animation
     */
    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition,
            TransitionValues startValues, TransitionValues endValues);

}
