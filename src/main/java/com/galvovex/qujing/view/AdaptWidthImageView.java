/*
 * An image view whose height follows its measured width divided by the current image's
 * width-to-height ratio. setImageBitmap and setImageResource update that ratio from the new
 * image's size. Before either is called the ratio is 1.5, so a 300 px wide view measures 200 px
 * tall.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * image自适应图片宽高
 */

public class AdaptWidthImageView extends AppCompatImageView {

    Context context;
    /**
     * Width divided by height of the current image. Zero means none has been set.
     */
    private float aspectRatio;

    public AdaptWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenheight = wm.getDefaultDisplay().getHeight();  //屏幕高度
        // Taken as the spec's size whatever its mode, so an unspecified width of 0 gives a 0
        // height.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);  // 控件宽度
        if (aspectRatio == 0) {
            aspectRatio = 1.5f;
        }
        // For a 1920×1080 bitmap the ratio is about 1.78, so a width of 360 gives 360 / 1.78 ≈ 202
        // px.
        int heightSize = (int) (widthSize / aspectRatio);
        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(heightSize);

        setMeasuredDimension(widthSize, heightSize);   // 一定要记得执行这个方法。不然不生效

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap keeps the previous ratio.
        if (bm == null) {
            super.setImageBitmap(bm);
            return;
        }
        int widthSize = bm.getWidth();
        int heightSize = bm.getHeight();
        // The ratio is stored before the superclass call, so a measure pass after it sees the new
        // image's shape.
        aspectRatio = (float) widthSize / heightSize;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the resource's pixel dimensions into options, without allocating the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int widthSize = options.outWidth;
        int heightSize = options.outHeight;
        aspectRatio = (float) widthSize / heightSize;
        super.setImageResource(resId);
    }
}
