/*
 * Empty marker interface with no members, so implementing it adds nothing to satisfy.
 */
package com.galvovex.qujing.widget;

public interface MarqueeMarker {
}
