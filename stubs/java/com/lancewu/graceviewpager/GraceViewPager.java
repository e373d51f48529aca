// Stand-in for com.lancewu.graceviewpager.GraceViewPager (GraceViewPager library, not served by the registry): a
// ViewPager that shows the edges of the pages beside the current one, fed by a GracePagerAdapter.
package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GraceViewPager extends ViewPager {

    public GraceViewPager(Context context) {
        this(context, null);
    }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(2);
    }

    public void setGraceAdapter(GracePagerAdapter<?> adapter) {
        if (adapter != null) {
            adapter.pager = this;
        }
        setAdapter(adapter);
    }

    /** Space between pages in pixels; a negative margin lets the pages overlap. */
    public void setGracePageMargin(int margin) {
        setPageMargin(margin);
    }
}
