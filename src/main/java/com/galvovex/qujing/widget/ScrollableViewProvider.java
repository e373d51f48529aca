/*
 * Exposes the currently scrolling view and the list of views already scrolled.
 */
package com.galvovex.qujing.widget;

import android.view.View;

import java.util.List;

public interface ScrollableViewProvider {
    View getCurrentScrollerView();
    List<View> getScrolledViews();

}
