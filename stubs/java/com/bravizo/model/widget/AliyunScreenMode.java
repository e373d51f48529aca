/*
 * Stand-in for the screen mode type of the Aliyun player UI module (package renamed
 * com.bravizo.model), which is not served: whether the player shows in its place or full screen.
 */
package com.bravizo.model.widget;

public enum AliyunScreenMode {
    /** In its place in the page. */
    Small,
    /** Full screen. */
    Full
}
