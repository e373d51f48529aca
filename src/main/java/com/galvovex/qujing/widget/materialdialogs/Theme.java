package com.galvovex.qujing.widget.materialdialogs;

/**
 * Light or dark look of a {@link MaterialDialog}.
 */
public enum Theme {
    /**
     * LIGHT is the Builder's default; DARK gives white text on a dark grey background.
     */
    LIGHT,
    DARK
}
