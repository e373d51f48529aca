/*
 * An image view that shows a ProgressDrawable and ties its animation to visibility: making the
 * view visible starts the spinner, and any other visibility stops it. isSpinning reports the
 * drawable's running state.
 */
package com.galvovex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import progress.ProgressDrawable;

public class NfProgressBar extends AppCompatImageView {

    ProgressDrawable drawable;

    /**
     * defStyleAttr is ignored; this goes through the two-argument constructor.
     */
    public NfProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);

    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = new ProgressDrawable(context, this);
        drawable.setAlpha(0xFF);
        this.setImageDrawable(drawable);
        // These limits are raw pixels, not dp.
        this.setMaxHeight(30);
        this.setMaxWidth(30);
        this.setMinimumHeight(30);
        this.setMinimumWidth(30);
    }

    public boolean isSpinning() {
        return drawable != null ? drawable.isRunning() : false;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            drawable.start();
        } else {
            drawable.stop();
        }
        super.setVisibility(visibility);
    }
}
