/*
 * Cubic easing curves that turn an elapsed currentTime within duration into a value; endValue is
 * the total change added to startValue, so at currentTime == duration both return startValue +
 * endValue.
 */
package app.image;

public final class Easing {
    public static float easeInOutCubic(float currentTime, float startValue, float endValue, float duration) {
        if ((currentTime /= duration / 2) < 1) return endValue / 2 * currentTime * currentTime * currentTime + startValue;
        return endValue / 2 * ((currentTime -= 2) * currentTime * currentTime + 2) + startValue;
    }


    public static float easeOutCubic(float currentTime, float startValue, float endValue, float duration) {
        return endValue * ((currentTime = currentTime / duration - 1) * currentTime * currentTime + 1) + startValue;
    }
}
