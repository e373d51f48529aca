/*
 * Draws a single-line caption centred in a RelativeLayout, with a thin horizontal line on each
 * side that fills the space out to the parent's edges. The caption text can come from android:text
 * in XML or from setTextDesc, and the setters change the caption's colour, its size and the colour
 * of both lines.
 */
package com.youzan.androidsdk.hybrid.component.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youzan.androidsdk.hybrid.internal.ViewUtil;

public class DividingTextView extends RelativeLayout {

    private static final int DIVIDER_COLOR = 0xFFD0D0D0;
    private static final int TEXT_COLOR = 0xFFA0A0A0;
    private static final int TEXT_SIZE_SP = 11;

    private TextView textView;
    private View leftDivider;
    private View rightDivider;

    /**
     * Index 0 of this array is the index read from the TypedArray in the two-argument constructor.
     */
    private static final int[] ATTRS = {
        android.R.attr.text
    };

    public DividingTextView(Context context) {
        super(context);
        initLayouts(context);
    }

    public DividingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayouts(context);

        // TypedArray is recycled in finally so it is returned even if reading the text fails; any
        // exception leaves the caption empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            String textDesc = typedArray.getString(0);
            textView.setText(textDesc);
        } catch (Exception e) {
            // noop
        } finally {
            typedArray.recycle();
        }
    }

    private void initLayouts(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);

        int margin = ViewUtil.DensityUtil.dpToPx(8);

        textView = new TextView(context);
        // A generated id is required because the divider rules LEFT_OF and RIGHT_OF refer to the
        // caption by id.
        textView.setId(ViewUtil.ViewHelper.generateId());
        textView.setTextSize(11);
        textView.setSingleLine();
        textView.setTextColor(TEXT_COLOR);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams tvPm = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 8dp side margins leave a gap between the caption and each line.
        tvPm.setMargins(margin, 0, margin, 0);
        tvPm.addRule(RelativeLayout.CENTER_IN_PARENT);

        textView.setLayoutParams(tvPm);
        addView(textView);

        leftDivider = new View(context);
        leftDivider.setBackgroundColor(DIVIDER_COLOR);

        // Each line is 1px high; MATCH_PARENT width is cut down by the rules so the line spans
        // from a parent edge to the caption.
        RelativeLayout.LayoutParams leftPm = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                1
        );

        leftPm.setMargins(0, 0, 0, 0);

        leftPm.addRule(RelativeLayout.LEFT_OF, textView.getId());
        leftPm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftPm.addRule(RelativeLayout.CENTER_VERTICAL);

        leftDivider.setLayoutParams(leftPm);

        addView(leftDivider);

        rightDivider = new View(context);
        rightDivider.setBackgroundColor(DIVIDER_COLOR);

        RelativeLayout.LayoutParams rightPm = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                1
        );

        rightPm.setMargins(0, 0, 0, 0);
        rightPm.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        rightPm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightPm.addRule(RelativeLayout.CENTER_VERTICAL);

        rightDivider.setLayoutParams(rightPm);

        addView(rightDivider);
    }

    public void setTextDesc(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(int size) {
        // The int is passed to TextView.setTextSize(float), which treats it as sp.
        textView.setTextSize(size);
    }

    public void setDividingColor(int color) {
        this.leftDivider.setBackgroundColor(color);
        this.rightDivider.setBackgroundColor(color);
    }
}
