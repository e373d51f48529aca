/*
 * Sets a view's left or right margin from a dp value converted to pixels by DensityUtils.dp2px.
 * Only RelativeLayout, LinearLayout and FrameLayout params are changed; a null view, null params
 * or any other params type leaves the view untouched. Writing the params back with setLayoutParams
 * is what makes the parent lay the view out again with the new margin.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovex.qujing.util.DensityUtils;

public class ViewMarginHelper {

    /**
     * value is in dp, not pixels.
     */
    public static void setLeftMargin(Context context, View view, int value) {
        if (view != null) {
            int margin = DensityUtils.dp2px(context, value);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
                // Assigning leftMargin alone would not trigger a new layout; setLayoutParams does.
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = margin;
                view.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Same branching as setLeftMargin, but it writes rightMargin and leaves the left margin
     * unchanged.
     */
    public static void setRightMargin(Context context, View view, int value){
        if(view != null){
            int margin = DensityUtils.dp2px(context, value);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if(layoutParams instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
                view.setLayoutParams(layoutParams);
            } else if(layoutParams instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
                view.setLayoutParams(layoutParams);
            } else if(layoutParams instanceof FrameLayout.LayoutParams){
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = margin;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
