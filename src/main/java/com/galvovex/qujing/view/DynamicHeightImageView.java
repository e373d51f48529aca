package com.galvovex.qujing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *  ImageView for images that should have a dynamic height for their drawable (in other words,
 * w x h + some scaling to fill width with the image).
 */

public class DynamicHeightImageView extends AppCompatImageView {


    /**
     * Height divided by width. A value of 0 or less falls back to normal image measuring.
     */
    private double heightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public double getHeightRatio()
    {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For a width of 300 and a ratio of 0.5, the height is 150. Any height constraint from
            // the parent is ignored.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double hRatio)
    {

        // Skips the relayout when the ratio is unchanged.
        if (hRatio != heightRatio) {
            heightRatio = hRatio;
            requestLayout();
        }
    }

}
