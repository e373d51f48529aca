/*
 * A MyGridView whose height can be capped by a maxHeight read from the customGridView styleable.
 * onMeasure replaces the height spec's size with the cap when the cap is smaller than the size
 * offered. Both constructors read the attribute the same way.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;

public class CustomGridView extends MyGridView {
    /**
     * Zero or less means no cap. That is the value when no attributes are given.
     */
    private int maxHeight = 0;//设置GridView最大高度

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            //读取位于 attrs中，TypedArray数组
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    R.styleable.customGridView);
          /*
           * 获得maxHeight的属性值，未设置的情况下为默认值Integer.MAX_VALUE
           */
            maxHeight = array.getDimensionPixelSize(
                    0, Integer.MAX_VALUE);
            // Returns the TypedArray to the framework's pool, so it must not be read after this.
            array.recycle();
        } else {
            maxHeight = 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = 0;
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Example: with maxHeight 400 and an offered height of 600, the spec becomes 400 with the
        // same mode. With 300 offered, or an unspecified spec whose size is 0, the original spec
        // is used.
        if (maxHeight > 0 && maxHeight < size) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Same attribute handling as the two-argument constructor, but it passes the caller's defStyle
     * through.
     */
    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            //读取位于 attrs中，TypedArray数组
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    R.styleable.customGridView);
          /*
           * 获得maxHeight的属性值，未设置的情况下为默认值Integer.MAX_VALUE
           */
            maxHeight = array.getDimensionPixelSize(
                    0, Integer.MAX_VALUE);
            array.recycle();
        } else {
            maxHeight = 0;
        }
    }
}
