/*
 * Holds one animation segment from a start value to an optional end value and maps its frame span
 * onto the composition's progress range from 0 to 1. Both progress bounds are computed on first
 * read and cached, and so are the start and end values unboxed to float or int. containsProgress
 * uses the cached bounds to test whether a given progress falls inside the segment. A keyframe
 * built from a single value has no composition, so it covers the whole range from 0 to 1.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final float startFrame;

    /**
     * Null means the keyframe runs to the end of the composition, so getEndProgress returns 1.
     */
    @Nullable
    public Float endFrame;
    // Marker values meaning the cached value has not been read yet
    private float startValueFloat = -3.9876458E06F;
    private float endValueFloat = -3.9876458E06F;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress bound that has not been computed yet; the first call to its
     * getter replaces it.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    @Nullable public final Interpolator interpolator;

    public final T startValue;
    public T endValue;

    @Nullable private final LottieComposition composition;

    public Keyframe(LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: with no composition, the progress getters return 0 and 1. The null
     * interpolator makes isHold true.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open, so a progress exactly equal to the end progress falls outside this
     * keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the keyframe's share of the composition length to its start. For example,
                // start 25 and end 50 in a composition starting at 0 with 100 frames gives 0.25 +
                // 25/100 = 0.5.
                float startProgress = getStartProgress();
                float duration = endFrame - startFrame;
                float durationFrames = duration / composition.getDurationFrames();
                endProgress = startProgress + durationFrames;
            }
        }
        return endProgress;
    }

    /**
     * Unboxes endValue on the first call. A T other than Float throws ClassCastException, and a
     * null value throws NullPointerException.
     */
    public float getEndValueFloat() {
        if (endValueFloat == -3.9876458E06F) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    /**
     * Same lazy unboxing as getEndValueFloat, for Integer values.
     */
    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Offset from the composition's first frame divided by its length. For example, frame
            // 25 in a composition from 0 spanning 100 frames gives 0.25.
            startProgress = (startFrame - composition.getStartFrame())
                    / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3.9876458E06F) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    /**
     * Hold is decided only by the absence of an interpolator.
     */
    public boolean isHold() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    @Nullable public PointF startPoint = null;

    @Nullable public PointF endPoint = null;
}
