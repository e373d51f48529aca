/*
 * Holds the settings GlideImageLoader reads when it builds a request, each starting at a value
 * that applyOptions treats as off. Instances come only from Builder, whose constructor creates one
 * with the defaults and whose build returns that same object on every call.
 */
package com.bravizo.model.newplayer.image;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class ImageOptions {
    /**
     * -1 means no resource; applyOptions skips the placeholder and error images when they equal
     * -1.
     */
    private int placeholderResId = -1;
    private Drawable placeholder;
    private int errorResId = -1;

    private boolean bitmapOnly = false;
    private boolean crossFade = false;
    /**
     * When left at 1f, no thumbnail request is added.
     */
    private float thumbnailMultiplier = 1f;
    private boolean centerCrop = false;
    private boolean skipMemoryCache = false;
    private boolean diskCacheNone = false;
    private boolean circleCrop = false;
    private boolean roundedCorners = false;

    /**
     * (0, 0) means no size override; the getter returns this Point itself, so changing it changes
     * these options.
     */
    private Point overrideSize = new Point();

    public int getErrorResId() {
        return errorResId;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Point getOverrideSize() {
        return overrideSize;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public boolean isBitmapOnly() {
        return bitmapOnly;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public boolean isDiskCacheNone() {
        return diskCacheNone;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    private ImageOptions() {
    }

    /**
     * Builder to create an ImageOptions.
     */
    public final static class Builder {

        private final ImageOptions options;

        public Builder() {
            options = new ImageOptions();
        }

        public ImageOptions build() {
            return options;
        }
    }
}
