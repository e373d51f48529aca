/*
 * Declares another final class here with no fields or methods.
 */
package com.galvovex.qujing.widget;

public final class WidgetHelper {
}
