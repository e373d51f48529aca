/*
 * Processes each loaded image: processByDefault scales the bitmap to the size returned by the
 * overridable resize hook, then passes the result to the abstract process method.
 */
package com.youzan.androidsdk.hybrid.image.interfaces;

import android.graphics.Bitmap;

/**
 * image 加载完成后的回调
 * 上层可统一尺寸，并对 bitmap 进行处理
 */

public abstract class ImageLoaderListener {

    /**
     * 上层可以覆盖尺寸计算逻辑
     */
    public ImageSize resize(ImageSize size) {
        return size;
    }

    private Bitmap resize(Bitmap bitmap) {
        final int ow = bitmap.getWidth();
        final int oh = bitmap.getHeight();
        final int rw;
        final int rh;
        ImageSize size = resize(new ImageSize(bitmap));

        rw = size.getWidth();
        rh = size.getHeight();

        // When the hook keeps both dimensions, an immutable bitmap is copied into a mutable one,
        // so process can edit its pixels.
        if (ow != rw || oh != rh) {
            bitmap = Bitmap.createScaledBitmap(bitmap, rw, rh, true);
        } else if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(bitmap.getConfig(), true);
        }
        return bitmap;
    }

    /**
     * SDK 内部调用，获得 bitmap 尝试 resize
     */
    public final Bitmap processByDefault(Bitmap bitmap) {
        bitmap = resize(bitmap);
        process(bitmap);
        return bitmap;
    }

    /**
     * 对获得的 bitmap 进行各种处理
     */
    public abstract void process(Bitmap src);

}
