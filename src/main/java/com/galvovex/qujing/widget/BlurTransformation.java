/*
 * Blurs a bitmap for Glide by drawing it shrunk into a pooled bitmap, optionally laying
 * translucent black over it, then running a row pass and a column pass of a clamped moving average
 * over its packed pixels. The constructor clamps the three settings, and equals, hashCode and
 * updateDiskCacheKey are all derived from those three settings, which Glide uses to match
 * transformations in its memory and disk caches.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture (covers shown behind the audio player and the user
 * page): the picture is scaled down by the sampling factor, box-blurred with the given radius and
 * optionally darkened by dimAlpha (0-255).
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Prefixes both the hash and the disk cache key so they belong to this class and not to
     * another transformation with the same numbers.
     */
    private static final String ID = "com.galvovex.qujing.widget.BlurTransformation";

    private final int dimAlpha;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int dimAlpha, int radius, int sampling) {
        // Clamping keeps the dim colour a valid alpha and keeps radius and sampling at least 1, so
        // the divisions below never see zero; dimAlpha 300 becomes 255 and -5 becomes 0.
        this.dimAlpha = Math.max(0, Math.min(255, dimAlpha));
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division floored at one pixel: a 1080x720 picture with sampling 4 becomes
        // 270x180, and a 3px wide one becomes 1 wide.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shrinking the canvas lets the full-size picture be drawn at 0,0 and land scaled into the
        // small bitmap; the filter flag smooths that downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // The black is drawn before the blur, so it is averaged in with the picture.
        if (dimAlpha > 0) {
            canvas.drawColor(Color.argb(dimAlpha, 0, 0, 0));
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Two passes (rows, then columns) of a moving-average blur. */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        // The row pass writes into out and the column pass writes back into pixels, so the
        // finished blur ends up in the caller's array.
        int[] out = new int[pixels.length];
        blurPass(pixels, out, width, height, radius, true);
        blurPass(out, pixels, width, height, radius, false);
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // Rows are walked along the width and columns along the height; index arithmetic below
        // swaps accordingly.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is cut at the edges, so edge pixels average fewer neighbours: with
                // radius 2, i = 0 sums k = 0..2 (count 3), while a middle pixel sums five.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha from carrying the sign bit; the other
                    // channels are masked to one byte.
                    a += (p >>> 24);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Each average stays within 0-255, so the channels repack without overlapping.
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling
                && ((BlurTransformation) o).dimAlpha == dimAlpha;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10 + dimAlpha * 100000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling + dimAlpha).getBytes(StandardCharsets.UTF_8));
    }
}
