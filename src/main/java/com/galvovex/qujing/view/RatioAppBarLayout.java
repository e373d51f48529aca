/*
 * Sizes this app bar to a fixed width-to-height ratio, setting its height to width / aspectRatio
 * and measuring every child exactly to that box. The ratio comes from attribute 0 of the
 * SelfAdaptImageview styleable, or else the configured thumbnailAspectRatio, or else 1.33.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.google.android.material.appbar.AppBarLayout;

import app.gray.Logger2;

/**
 * 固定宽高比的布局
 */

public class RatioAppBarLayout extends AppBarLayout {
    private float aspectRatio = 1.33f;
    private float customRatio;
    /**
     * Last specs passed to onMeasure, reused by setRatioCusCode; both are 0 until the first
     * measure.
     */
    int widthSpec;
    int heightSpec;

    public RatioAppBarLayout(Context context, AttributeSet attrs) {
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthSpec = widthMeasureSpec;
        this.heightSpec = heightMeasureSpec;


        String widthSpecText = MeasureSpec.toString(widthMeasureSpec);
        String heightSpecText = MeasureSpec.toString(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The height spec is ignored; e.g. width 1080 at ratio 1.33 gives (int) 812.03 = 812.
        int heightSize = (int) (widthSize / aspectRatio);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        String widthModeText = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String heightSizeText = MeasureSpec.toString(heightSize);


        setMeasuredDimension(widthSize, heightSize);

        /**
         * 重新调整一下子view的宽高
         */
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    /**
     * Stores the new ratio, asks the parent for a new layout and measures again at once with the
     * last specs received.
     */
    public void setRatioCusCode(float ratio) {
        this.customRatio = ratio;
        aspectRatio = ratio;
        requestLayout();
        measure(widthSpec, heightSpec);
    }
}
