/*
 * Builds a vertical column whose last child is a round text button made in code; every other child
 * is an action that is GONE while the menu is closed and VISIBLE while it is open. The opened flag
 * is shared by open, close and the delayed end action of each closing animation, and it is set
 * before the children change so that end action sees the newest state. The button is appended in
 * onFinishInflate when the menu comes from a layout, or in onAttachedToWindow when it was built in
 * code.
 */
package com.galvovex.qujing.floatingAction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating action menu: a round "+" button under a column of action buttons (the children given in
 * the layout). The actions show only while the menu is open; the button opens and closes it,
 * turning to "×" while open. With animation on, the actions fade and slide in and out.
 */
public class FloatingActionMenu extends LinearLayout {

    /**
     * Length in milliseconds of each action's fade and slide.
     */
    private static final long ANIM_DURATION = 200;

    private final TextView menuButton;
    /**
     * Starts false, so inflated actions are hidden at first and the button reads +.
     */
    private boolean opened;
    private boolean animated = true;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        // Button diameter of 56 dp in pixels; at density 2.0 this is 112.
        int size = dp(56);
        menuButton = new TextView(context);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setTextColor(Color.WHITE);
        menuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#D32F2F"));
        menuButton.setBackground(circle);
        menuButton.setLayoutParams(new LayoutParams(size, size));
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        updateButton();
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; dp(16) at density 3.0 gives 48.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so in this vertical layout it sits below the actions.
        addView(menuButton);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(opened ? VISIBLE : GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that already has a parent cannot be added again, so this adds the button only
        // when onFinishInflate did not run.
        if (menuButton.getParent() == null) {
            addView(menuButton);
        }
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle() {
        if (opened) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        opened = true;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == menuButton) {
                continue;
            }
            child.setVisibility(VISIBLE);
            if (animated) {
                child.setAlpha(0f);
                // Each action starts transparent and 16 dp lower, then rises into place.
                child.setTranslationY(dp(16));
                child.animate().alpha(1f).translationY(0).setDuration(ANIM_DURATION).start();
            }
        }
        updateButton();
    }

    public void close() {
        opened = false;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == menuButton) {
                continue;
            }
            if (animated) {
                child.animate().alpha(0f).translationY(dp(16)).setDuration(ANIM_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // If open ran again before this fade ended, the action must stay
                                // visible.
                                if (!opened) {
                                    child.setVisibility(GONE);
                                }
                                // Alpha and offset are reset so a later open without animation
                                // shows the action in place.
                                child.setAlpha(1f);
                                child.setTranslationY(0);
                            }
                        }).start();
            } else {
                child.setVisibility(GONE);
            }
        }
        updateButton();
    }

    private void updateButton() {
        menuButton.setText(opened ? "×" : "+");
    }
}
