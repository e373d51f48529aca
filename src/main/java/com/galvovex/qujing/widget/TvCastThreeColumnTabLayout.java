/*
 * Tab strip whose tabs hold custom views containing a three_item_tv text view framed by an
 * outlined, rounded background: a selectedColor border marks the selected tab and an #EDEDED
 * border marks the rest. Borders are updated from two directions. The TabLayout's own selection
 * listener restyles the tab being selected or unselected. As a ViewPager page-change listener,
 * onPageSelected restyles each tab counted by tabTexts. createTabBackground is static and builds a
 * new border drawable on each call.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.gray.DeviceCheck;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    /**
     * Only its size is read, as the number of tabs updateTabStyles restyles; a tab at a higher
     * index keeps its current background.
     */
    private List<String> tabTexts;
    private int scrollPosition;
    private float positionOffset;
    private int selectedColor = 0; // selected color
    private int selectedPosition = 0;


    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTabs();
    }

    private void setupTabs() {
        tabTexts = new ArrayList<>();
        setTabMode(TabLayout.MODE_SCROLLABLE); // Set the tab mode to scrollable

        // Set a listener to update tab styles when a tab is selected or deselected
        this.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Tabs without a custom view are skipped, since the border goes on the text view
                // inside it.
                if (tab != null && tab.getCustomView() != null) {
                    TypefaceTextView tabText = tab.getCustomView().findViewById(R.id.three_item_tv);
                    GradientDrawable gradientDrawable;
                    // Radius 8, selectedColor, isSolid false and width 2 give a transparent fill
                    // with a 2-pixel outline and 8-pixel corners.
                    gradientDrawable = createTabBackground(8, selectedColor, false, 2);
                    // setBackground is used when DeviceCheck.isSupported() returns true; otherwise
                    // the deprecated setBackgroundDrawable sets the same drawable.
                    if (DeviceCheck.isSupported()) {
                        tabText.setBackground(gradientDrawable);
                    } else {
                        tabText.setBackgroundDrawable(gradientDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TypefaceTextView tabText = tab.getCustomView().findViewById(R.id.three_item_tv);
                    GradientDrawable gradientDrawable;
                    gradientDrawable = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);
                    if (DeviceCheck.isSupported()) {
                        tabText.setBackground(gradientDrawable);
                    } else {
                        tabText.setBackgroundDrawable(gradientDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabReselected(Tab tab) {
            }

        });
    }

    // Create a custom background drawable for tabs
    public static GradientDrawable createTabBackground(int radius, int strokeColor, boolean isSolid, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();

        // Define the corner radii of the drawable
        float[] radii = new float[]{
                radius, radius, // Top-left corner
                radius, radius, // Top-right corner
                radius, radius, // Bottom-right corner
                radius, radius  // Bottom-left corner
        };
        // setCornerRadii takes four x/y pairs, so radius 8 gives each corner an 8-by-8 pixel
        // curve.
        drawable.setCornerRadii(radii);

        // Set the background color of the drawable
        if (isSolid) {
            drawable.setColor(strokeColor); // background color
        } else {
            drawable.setColor(Color.TRANSPARENT); // background color
        }

        // Set the stroke color and width of the drawable
        if (isSolid) {
            // When solid, the stroke width is 0 and strokeWidth is ignored, so the result is a
            // plain filled rounded rectangle.
            drawable.setStroke(0, strokeColor);
        } else {
            drawable.setStroke(strokeWidth, strokeColor); // Set the stroke color and width
        }
        return drawable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Records the index of the left-most visible page and the fraction, from 0 up to 1, by
        // which it is scrolled past.
        scrollPosition = position;
        this.positionOffset = positionOffset;
    }

    private void updateTabStyles() {
        // Requires a tab with a custom view at each index below tabTexts.size().
        for (int i = 0; i < tabTexts.size(); i++) {
            Tab tab = getTabAt(i);
            View view = tab.getCustomView();
            TypefaceTextView tabText = view.findViewById(R.id.three_item_tv);
            // Example: after onPageSelected(1), tab 1 gets the selectedColor outline, and tabs 0
            // and 2 get the #EDEDED one.
            if (i == selectedPosition) {
                // Use a border in the selected color for the selected tab
                GradientDrawable drawable = createTabBackground(8, selectedColor, false, 2);
                if (DeviceCheck.isSupported()) {
                    tabText.setBackground(drawable);
                } else {
                    tabText.setBackgroundDrawable(drawable);
                }

            } else {
                // Use transparent background and border color for unselected tabs
                GradientDrawable drawable = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);
                if (DeviceCheck.isSupported()) {
                    tabText.setBackground(drawable);
                } else {
                    tabText.setBackgroundDrawable(drawable);
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before restyling because updateTabStyles compares each index against it.
        selectedPosition = position;
        updateTabStyles();
        invalidate();
    }


}
