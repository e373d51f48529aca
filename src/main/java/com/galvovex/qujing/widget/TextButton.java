/*
 * A text view whose text colour follows its enabled state: each setEnabled call switches between
 * two fixed ARGB ints. Until setEnabled is first called, the colour comes from XML or the default
 * style.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextButton extends AppCompatTextView {

    private int enabledColor;
    private int disabledColor;

    public TextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disabledColor = -2338;
        // -1 as an ARGB int is opaque white.
        enabledColor = -1;
    }

    private void setEnabledTextColor() {
        setTextColor(enabledColor);
    }

    private void setDisabledTextColor() {
        setTextColor(disabledColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setEnabledTextColor();
        } else {
            setDisabledTextColor();
        }
    }
}
