/*
 * Glide bitmap transformation that first center-crops to the requested size through its CenterCrop
 * parent. It then paints the result through a BitmapShader into a rounded-rectangle path whose
 * rounded corners are chosen by CornerType. The radius is fixed at construction, and drawCorners
 * turns the corner type into the eight-value radii array that drawRoundedPath passes to
 * Path.addRoundRect. Equality, hash and the disk-cache key ignore radius and corner type, so
 * Glide's caches treat every instance as the same transformation.
 */
package com.bravizo.model.newplayer.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import com.galvovex.qujing.util.DensityUtils;

/**
 * Description: 自定义圆角效果
 */


public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Fed to the disk-cache key digest, encoded with Key.CHARSET as Glide uses for key bytes.
     */
    private static final byte[] CACHE_KEY_BYTES = "GlideRoundedCornersTransform.1".getBytes(Key.CHARSET);

    /**
     * 指定那些角为圆角
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * Radius in pixels, converted once by DensityUtils.dp2px from the value given to the
     * constructor.
     */
    private float radius;
    private CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, float radius, CornerType cornerType) {
        this.radius = DensityUtils.dp2px(context, radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means roundBitmap receives a bitmap already at the output size, so the
        // corners fall on the visible edges.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }


    /**
     * 剪切圆角图片
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the source's size when one is available; ARGB_8888 keeps an
        // alpha channel for the area outside the path.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The path never extends past the source bounds, so CLAMP tiling is not reached and the
        // shader maps source pixels one to one onto the canvas.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Only pixels inside the path are painted, and this is what cuts the corners.
        drawCorners(canvas, paint, new Path(), width, height);
        return bitmap;
    }

    /**
     * 四角画圆角
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, as
        // Path.addRoundRect reads them; with radius 12, TOP gives {12,12,12,12,0,0,0,0}, rounding
        // only the two upper corners.
        float[] radiusArray;
        switch (cornerType) {
            case ALL:
                radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                radiusArray = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radiusArray = new float[]{0, 0, radius, radius, 0, 0, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radiusArray = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radiusArray = new float[]{0, 0, 0, 0, 0, 0, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP:
                radiusArray = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radiusArray = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case LEFT:
                radiusArray = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radiusArray = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radiusArray = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radiusArray = new float[]{0, 0, radius, radius, 0, 0, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radiusArray = new float[]{radius, radius, radius, radius, radius, radius, 0, 0};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radiusArray = new float[]{0, 0, radius, radius, radius, radius, radius, radius};
                drawRoundedPath(radiusArray, canvas, paint, path, width, height);
                break;
            // Every current CornerType constant has a case, so this is reached only if a constant
            // is added without a matching case.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 添加圆角路径
     */
    private void drawRoundedPath(float[] rectArray, Canvas canvas, Paint paint, Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), rectArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other regardless of radius or corner type, which matches the
        // constant hashCode below.
        return o instanceof GlideRoundedCornersTransform;
    }

    @Override
    public int hashCode() {
        return -1474401255;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the constant bytes are written, so the disk-cache key is the same for all
        // instances.
        messageDigest.update(CACHE_KEY_BYTES);
    }
}
