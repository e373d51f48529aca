package com.galvovex.qujing.torviLix.adapter;

import android.view.View;

/**
 * Look of the column tabs in the gallery tab bar: the centred tab at full size and opacity, the
 * others shrinking and fading with their distance from the centre, down to the size and opacity
 * that GalleryAdapter gives unselected tabs.
 */
public class GalleryItemTransformer {
    private static final float MIN_SCALE = 0.87f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * fraction is the item's distance from the centre in item widths (0 centred, 1 or more one
     * item away).
     */
    public void transformItem(View item, float fraction) {
        // The distance is capped at 1, so items further away stay at the minimum. For example,
        // fraction -0.5 gives scale 0.935 and alpha 0.75.
        float distance = Math.min(1f, Math.abs(fraction));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
