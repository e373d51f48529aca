/*
 * Singleton that implements the picker library's ImageLoader with Glide. Every load first checks
 * isContextAlive and does nothing for a finishing or destroyed activity. It then builds a Glide
 * request for the URL. The variants differ in size overrides, cropping, the shared placeholder,
 * rounded corners, or handing a raw Bitmap to a callback. init and clearCache both resume paused
 * Glide requests for the context.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import callbacks.BitmapCallback;
import media.picker.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * An Activity is checked directly, and a ContextWrapper only one level deep; any other
     * context, such as the application context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isActivityDestroyed(activity);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) wrapper.getBaseContext();
                return !isActivityDestroyed(activity);
            }
        }
        return true;
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void clearCache(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        // Loads a still bitmap, requested at 180 by 180 and reduced by the 0.5 size multiplier,
        // centre-cropped and shown with 8 px rounded corners.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides the default setResource so the bitmap is wrapped in a
                        // RoundedBitmapDrawable before it is shown.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 by 200 px and centre-cropped, with the same
        // placeholder as loadGifImage.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadBitmap(Context context, String url,int w, int h, BitmapCallback<Bitmap> callback) {
        if (!isContextAlive(context)) {
            return;
        }
        // Decodes at w by h and delivers the bitmap through the callback rather than to a view; no
        // result is reported when the context is not alive.
        Glide.with(context)
                .asBitmap()
                .override(w, h)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onResult(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load reports null, so callers must handle a null bitmap.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    // Nothing is held here to release, and the callback is not told about the
                    // clear.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * A null activity counts as destroyed.
     */
    private static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
