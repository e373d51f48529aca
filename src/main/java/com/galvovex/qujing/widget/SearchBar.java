package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;

/**
 * Search box shown as the first header row of a news list: a rounded field with the search icon
 * and hint; tapping it opens the search screen (the list sets the click listener). It collapses
 * once the list scrolls and can switch to the large-text mode of older readers. Over a top banner
 * it is drawn translucent.
 */
public class SearchBar extends LinearLayout {

    private final LinearLayout box;
    private final TextView hintView;
    private final int expandedHeight;
    private boolean overBanner;

    public SearchBar(Context context, boolean overBanner) {
        super(context);
        this.overBanner = overBanner;
        setOrientation(VERTICAL);
        // The bar is a list header row, so it carries the list's own layout params type.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        expandedHeight = dp(36);

        box = new LinearLayout(context);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.icon_toolbar_search);
        LayoutParams iconParams = new LayoutParams(dp(16), dp(16));
        iconParams.rightMargin = dp(6);
        box.addView(icon, iconParams);
        hintView = new TextView(context);
        hintView.setText(R.string.input_key);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, expandedHeight));
        updateStyle(overBanner);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Shows the box at full height, or folds it away (the row stays in the list). */
    public void setExpanded(boolean expanded) {
        box.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The top and bottom padding goes with the box, so a folded bar takes no height.
        setPadding(getPaddingLeft(), expanded ? dp(8) : 0, getPaddingRight(), expanded ? dp(8) : 0);
    }

    /** Larger hint text for the older readers' mode. */
    public void setOlderView(boolean older) {
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, older ? 18 : 14);
        // The box grows from 36 dp to 44 dp along with the text.
        box.getLayoutParams().height = older ? dp(44) : expandedHeight;
        box.requestLayout();
    }

    /** Translucent white over a top banner, light gray on the plain list background. */
    public void updateStyle(boolean overBanner) {
        this.overBanner = overBanner;
        GradientDrawable background = new GradientDrawable();
        // 18 dp is half of the 36 dp height, so the ends are fully round.
        background.setCornerRadius(dp(18));
        // 0x66 alpha is about 40 % white over the banner.
        background.setColor(overBanner ? Color.argb(0x66, 0xff, 0xff, 0xff) : Color.rgb(0xf2, 0xf2, 0xf2));
        box.setBackground(background);
        hintView.setTextColor(overBanner ? Color.WHITE : Color.rgb(0x99, 0x99, 0x99));
    }
}
