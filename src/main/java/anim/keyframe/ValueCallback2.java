package anim.keyframe;

import androidx.annotation.Nullable;

import animation.KeyframeAnimation;

/**
 * Hands interpolation inputs to getValue, which subclasses override to supply a custom value per
 * frame.
 */
public class ValueCallback2<T> {
    private KeyframeAnimation<?, ?> animation;

    /**
     * A single FrameContext is reused for every call, so a callback must not keep the instance it
     * receives past getValue.
     */
    private final FrameContext<T> frameHelper = new FrameContext<>();

    @Nullable
    protected T value;

    public ValueCallback2(@Nullable T value) {
        this.value = value;
    }

    /**
     * @param frameContext All of the information about the current frame. The callback should extract whatever data it needs from this.
     * @return The value given to the constructor, unless overridden
     */
    @Nullable
    public T getValue(FrameContext<T> frameContext) {
        return value;
    }

    /**
     * Final, so every value request goes through withProgress before getValue sees it.
     */
    public final T getInterpolatedValue(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress
    ) {
        return getValue(
                frameHelper.withProgress(
                        startFrame,
                        endFrame,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        interpolatedKeyframeProgress,
                        overallProgress
                )
        );
    }

    public final void setAnimation(KeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
