/*
 * Sizes this frame to a fixed width-to-height ratio: its height is width / aspectRatio, and every
 * child is measured exactly to that box. The ratio starts from attribute 0 of the
 * SelfAdaptImageview styleable, else the configured thumbnailAspectRatio, else 1.33.
 * setRatioCusCode and setRatioAndMeasure change it later and measure again with stored specs.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import app.gray.Logger2;

/**
 * 固定宽高比的布局
 */

public class RatioFrameLayout extends FrameLayout {
    private float aspectRatio = 1.33f;
    private float customRatio;
    /**
     * Last specs passed to onMeasure; setRatioAndMeasure replaces the width and reuses the height.
     */
    int widthSpec;
    int heightSpec;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRatio(context, attrs);
    }

    private void initRatio(Context context, AttributeSet attrs) {
        TypedArray arr = context
                .obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);

        // A null or non-numeric setting makes Float.valueOf throw; the catch keeps 1.33.
        String ratioStr = ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio;//配置文件中的宽高比
        float ratio = 1.33f;
        try {
            ratio = Float.valueOf(ratioStr);
        } catch (Exception e) {
            Logger2.warn("RatioFrameLayout", "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        aspectRatio = arr.getFloat(0, ratio);
    }

    /**
     * Measures at once with the given width spec and the last height spec, but requests no layout
     * pass; e.g. ratio 2 with an EXACTLY 600 spec measures 600 x 300.
     */
    public void setRatioAndMeasure(float ratio, int widthSpec) {
        this.customRatio = ratio;
        aspectRatio = ratio;
        this.widthSpec = widthSpec;
        measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthSpec = widthMeasureSpec;
        this.heightSpec = heightMeasureSpec;

        // Any exception while measuring is printed and dropped.
        try {
            String widthSpecText = MeasureSpec.toString(widthMeasureSpec);
            String heightSpecText = MeasureSpec.toString(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            // The height spec is ignored; e.g. width 720 at ratio 1.33 gives (int) 541.35 = 541.
            int heightSize = (int) (widthSize / aspectRatio);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            String widthModeText = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
            String heightSizeText = MeasureSpec.toString(heightSize);


            setMeasuredDimension(widthSize, heightSize);

        /**
         * 重新调整一下子view的宽高
         */
            measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setRatioAndMeasure, this also requests a layout pass, so the parent positions the
     * frame again at the new size.
     */
    public void setRatioCusCode(float ratio) {
        this.customRatio = ratio;
        aspectRatio = ratio;
        requestLayout();
        measure(widthSpec, heightSpec);
    }
}
