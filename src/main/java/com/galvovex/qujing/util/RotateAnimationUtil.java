package com.galvovex.qujing.util;

import android.view.View;

/**
 * Turns an arrow icon: a half turn to point up when a list opens, back to its rest position when
 * it closes.
 */
public class RotateAnimationUtil {

    /**
     * toRest true turns to 0 degrees and false to 180; duration is in milliseconds.
     */
    public static void rotateView(View view, boolean toRest, int duration) {
        if (view == null) {
            return;
        }
        // Cancelling a running turn first makes a quick second tap start from where the arrow
        // stands, not from a finished turn.
        view.animate().cancel();
        view.animate().rotation(toRest ? 0f : 180f).setDuration(duration).start();
    }
}
