/*
 * Sizes an ImageView to the width it is offered and derives its height from a width/height ratio.
 * The ratio comes from the `selfAdaptRatio` attribute, a constructor argument, or `setRatio`. A
 * ratio of zero or less falls back to the drawable's intrinsic shape. When neither gives a ratio,
 * or the width is unknown, the normal ImageView measuring is used.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvovex.qujing.R;

/**
 * 自适应高度的图片: takes the width it is given and sets its height from a width / height ratio
 * (set in code or by the selfAdaptRatio attribute); with no ratio the height follows the
 * drawable's own proportions.
 */
public class SelfadaptionImageView extends ImageView {

    /**
     * A value of zero or less means no fixed ratio is set.
     */
    private float ratio;

    public SelfadaptionImageView(Context context) {
        this(context, null);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        // Goes through the float constructor with a default of 0, and that constructor calls
        // `super` without a default style.
        this(context, attrs, 0f);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readRatio(context, attrs, 0f);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        readRatio(context, attrs, ratio);
    }

    private void readRatio(Context context, AttributeSet attrs, float defaultRatio) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        // The attribute wins when it is present; the float argument only applies when the
        // attribute is missing.
        ratio = arr.getFloat(R.styleable.SelfAdaptImageview_selfAdaptRatio, defaultRatio);
        arr.recycle();
    }

    /** Width divided by height, e.g. 1.7778 for 16:9. */
    public void setRatio(float ratio) {
        // A relayout is requested only when the ratio really changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no usable width there is nothing to scale from.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float useRatio = ratio;
        Drawable drawable = getDrawable();
        if (useRatio <= 0 && drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Takes the ratio from the drawable's intrinsic size, so a 400x300 drawable gives
            // 1.333.
            useRatio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        if (useRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The height is width / ratio rounded, so 720 wide at 1.7778 gives 405;
        // `heightMeasureSpec` is not consulted on this path.
        setMeasuredDimension(width, Math.round(width / useRatio));
    }
}
