/*
 * Builds a Glide request from an ImageOptions and holds it until applyEffect delivers it into an
 * ImageView, so loadUrl or loadUrlWithOptions must run before applyEffect. loadImage picks a
 * RequestManager from the context and chooses a Bitmap or Drawable request with an optional
 * cross-fade. applyOptions then turns each option into Glide RequestOptions and stores the builder
 * in the shared field. Each load replaces that field, so one instance holds only its most recent
 * request.
 */
package com.bravizo.model.newplayer.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.effect.ImageEffect;

public class GlideImageLoader extends ImageEffect {

    private RequestBuilder requestBuilder;

    @SuppressLint("CheckResult")
    private <R> void applyOptions(Context context, RequestBuilder<R> requestBuilder, ImageOptions options) {
        this.requestBuilder = requestBuilder;

        // Starts from a fresh RequestOptions that carries the memory-cache flag; each later step
        // keeps the options that the call returns.
        RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(options.isSkipMemoryCache());

        if (options.getPlaceholder() != null) {
            requestOptions = requestOptions.placeholder(options.getPlaceholder());
        }
        // -1 is ImageOptions' default for no resource; when a resource is set, this placeholder is
        // applied after the drawable one.
        if (options.getPlaceholderResId() != -1) {
            requestOptions = requestOptions.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() != -1) {
            requestOptions = requestOptions.error(options.getErrorResId());
        }

        if (options.isCenterCrop()) {
            requestOptions = requestOptions.centerCrop();
        }

        if (options.isCircleCrop()) {
            requestOptions = requestOptions.optionalCircleCrop();
        }

        if (options.isDiskCacheNone()) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }

        // A multiplier of 1f, the default, means no thumbnail request is added.
        if (options.getThumbnailMultiplier() != 1f) {
            requestBuilder.thumbnail(options.getThumbnailMultiplier());
        }

        Point overrideSize = options.getOverrideSize();
        // Both sides must be non-zero: a size of (300, 0) leaves the decoded size unchanged, and
        // the default (0, 0) never overrides it.
        if (overrideSize.x != 0 && overrideSize.y != 0) {
            requestOptions = requestOptions.override(overrideSize.x, overrideSize.y);
        }

        // 绘制圆角
        if (options.isRoundedCorners()){
            // Passes 4 as the radius, which the transform's constructor runs through
            // DensityUtils.dp2px; the transform center-crops and then rounds all corners.
            requestOptions = requestOptions.transform(new GlideRoundedCornersTransform(context,
                    4,
                    GlideRoundedCornersTransform.CornerType.ALL));
        }
        requestBuilder.apply(requestOptions);

    }

    @SuppressWarnings("unchecked")
    private void loadImage(Context context, Object loadObject, ImageOptions options){
        RequestManager requestManager = null;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A destroyed Activity gets no request, and the previously stored builder is left as
            // it was.
            if (activity.isDestroyed()) {
                return;
            }
            requestManager = Glide.with(activity);
        } else {
            requestManager = Glide.with(context);
        }

        if (options.isBitmapOnly()) {
            // The loaded object must be a String or an Integer; anything else fails the Integer
            // cast with a ClassCastException.
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(loadObject instanceof String ? (String)loadObject : (Integer)loadObject);

            if (options.isCrossFade()) {
                requestBuilder = requestBuilder.transition(new BitmapTransitionOptions().crossFade());
            }
            applyOptions(context, requestBuilder, options);
        } else {
            RequestBuilder<Drawable> requestBuilder = requestManager.load(loadObject instanceof String ? (String)loadObject : (Integer)loadObject);

            if (options.isCrossFade()) {
                requestBuilder = requestBuilder.transition(new DrawableTransitionOptions().crossFade());
            }

            applyOptions(context, requestBuilder, options);
        }
    }

    @Override
    public void applyEffect(ImageView imageView) {
        requestBuilder.into(imageView);
    }

    public ImageEffect loadUrl(Context context, String url) {
        return loadUrlWithOptions(context, url, new ImageOptions.Builder().build());
    }

    public ImageEffect loadUrlWithOptions(Context context, String url, ImageOptions options) {
        loadImage(context, url, options);
        return this;
    }
}
