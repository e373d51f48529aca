/*
 * A text view that reports itself focused at all times, so a marquee keeps scrolling without
 * holding real focus.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MarQueeTextView extends TypefaceTextView {
	public MarQueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}
	public MarQueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean isFocused() {
		return true;
	}
}
