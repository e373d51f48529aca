/*
 * Lays out a horizontal row of three SelfadaptionImageView children sized for a three-image list
 * row. Each child's width is the cached screen width minus 35dp, divided by 3, and its height is
 * that width divided by the configured image ratio. The first two children have a 6dp right
 * margin. Only the two-argument constructor builds the children; the three-argument one leaves the
 * row empty.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;

import app.gray.Logger2;

public class ThreeImageLinearLayout extends LinearLayout {

    private float ratio = 1f;
    private Context context;
    private SelfadaptionImageView image1;
    private SelfadaptionImageView image2;
    private SelfadaptionImageView image3;
    private int itemWidth;
    private int itemHeight;
    private int sidePaddingDp = 35;
    private        float imageRatio;
    private int screenWidth;

    /**
     * Adds no children and computes no sizes.
     */
    public ThreeImageLinearLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.context = context;
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // The screen width comes from a cached string, and Integer.valueOf throws
        // NumberFormatException if it is missing or not a number.
        screenWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        // The configured ratio is a string, and Float.valueOf throws on a missing or malformed
        // value. A ratio of 0 makes the height overflow to Integer.MAX_VALUE when cast.
        imageRatio= Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        // For example, a width of 1080px at density 3 gives (1080 - 105) / 3 = 325, and a ratio of
        // 1.5 gives a height of 216.
        itemWidth = (screenWidth - DensityUtils.dip2px(context, sidePaddingDp))/3;
        itemHeight = (int) (itemWidth / imageRatio );
        Logger2.warn("ThreeImageLinearLayout","ThreeImageLinearLayout-displayWith-"+itemWidth+"，listThreeImageHeightPx："+itemHeight);
        Logger2.warn("ThreeImageLinearLayout","listThreeArticalImageShowNormalRatio-"+imageRatio);
        image1 = new SelfadaptionImageView(context, attrs,imageRatio);
        image2 = new SelfadaptionImageView(context, attrs,imageRatio);
        image3 = new SelfadaptionImageView(context, attrs,imageRatio);
        image1.setRatio(imageRatio);
        image2.setRatio(imageRatio);
        image3.setRatio(imageRatio);


        // One params object is shared by the first two images, giving both the 6dp gap. The third
        // uses params2 with no margin, so the row ends flush.
        LayoutParams params = new LayoutParams(itemWidth,itemHeight);
        params.rightMargin = DensityUtils.dip2px(context,6);
        LayoutParams params2 = new LayoutParams(itemWidth,itemHeight);

        addView(image1, 0, params);
        addView(image2, 1, params);
        addView(image3, 2, params2);
    }



    /**
     * Only delegates, so the children are sized by their fixed layout params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


}
