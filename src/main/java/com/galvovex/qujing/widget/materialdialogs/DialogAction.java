package com.galvovex.qujing.widget.materialdialogs;

/**
 * The buttons of a {@link MaterialDialog}.
 */
public enum DialogAction {
    /**
     * Each button carries its constant as its view tag, which onClick reads back to pick the
     * callback.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
