/*
 * One shared, stateless instance fades views with ViewPropertyAnimator, cancelling any fade
 * already in progress first.
 */
package com.galvovex.qujing.util;

import android.view.View;

/**
 * Fades a view out (then removes it from the layout) or in over the given time.
 */
public class ViewAnimationHelper {

    private static final ViewAnimationHelper INSTANCE = new ViewAnimationHelper();

    public static ViewAnimationHelper getInstance() {
        return INSTANCE;
    }

    public void hideWithAnimation(final View view, long duration) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view already hidden or gone is left alone. Alpha is reset to 1 after hiding, so a
        // later plain setVisibility shows the view opaque.
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    public void showWithAnimation(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // Only a view that is not visible restarts from alpha 0; a visible one fades up from its
        // current alpha.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
