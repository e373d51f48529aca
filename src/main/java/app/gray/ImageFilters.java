/*
 * Applies colour-matrix filters to images: two set a filter on an ImageView's drawing, and one
 * draws a bitmap into a new gray copy.
 */
package app.gray;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 图片滤镜
 *
 */
public class ImageFilters {



    public static void applyTint(ImageView imageView) {
        // In the 4x5 ColorMatrix layout each row is one output channel and the fifth column is an
        // added offset. Red and blue each lose 150 and green loses 50, while alpha passes through,
        // so a pixel (200,200,200) becomes (50,150,50).
        float[] matrix = new float[] { 1, 0, 0, 0, -150, 0, 1, 0, 0, -50,
                0, 0, 1, 0, -150, 0, 0, 0, 1, 0 };
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }


    public static void applyGrayscale(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(grayFilter);
    }


    /**
     * 图片灰度处理
     * @param bm {@link Bitmap}
     * @return 灰度处理后的图片
     */
    public static Bitmap toGrayscale(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();

        // RGB_565 holds no alpha, so transparent areas of the source come out opaque.
        Bitmap bmpRet = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpRet);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        //灰度
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        //绘制图片
        canvas.drawBitmap(bm, 0, 0, paint);

        return bmpRet;
    }
}
