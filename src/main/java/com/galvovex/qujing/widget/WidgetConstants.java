/*
 * Declares a final class in the widget package with no members.
 */
package com.galvovex.qujing.widget;

public final class WidgetConstants {
}
