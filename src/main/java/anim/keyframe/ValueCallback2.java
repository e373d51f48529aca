package anim.keyframe;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Hands interpolation inputs to getValue, which subclasses override to supply a custom value per
 * frame.
 */
public class ValueCallback2<T> {
    private BaseKeyframeAnimation<?, ?> animation;

    /**
     * A single LottieFrameInfo is reused for every call, so a callback must not keep the instance it
     * receives past getValue.
     */
    private final LottieFrameInfo<T> frameHelper = new LottieFrameInfo<>();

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
    public T getValue(LottieFrameInfo<T> frameContext) {
        return value;
    }

    /**
     * Final, so every value request goes through set before getValue sees it.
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
                frameHelper.set(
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

    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
