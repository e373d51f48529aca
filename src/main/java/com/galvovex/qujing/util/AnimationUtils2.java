package com.galvovex.qujing.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ready-made view animations.
 */
public class AnimationUtils2 {
    /** From transparent to opaque in the given milliseconds. */
    public static Animation createFadeIn(long durationMillis) {
        // It is returned without starting. fillAfter stays false, so the view's own alpha applies
        // once it ends.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(durationMillis);
        return fadeIn;
    }
}
