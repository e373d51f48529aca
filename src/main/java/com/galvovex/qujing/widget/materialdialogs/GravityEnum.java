package com.galvovex.qujing.widget.materialdialogs;

/**
 * Horizontal placement of a dialog's texts.
 */
public enum GravityEnum {
    START,
    CENTER,
    END
}
