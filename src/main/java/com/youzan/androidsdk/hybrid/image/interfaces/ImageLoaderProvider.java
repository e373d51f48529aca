/*
 * Lets the SDK delegate image display: createImageView builds a view, and paintImageView loads a
 * Uri into it at a requested size, reporting to an ImageLoaderListener.
 */
package com.youzan.androidsdk.hybrid.image.interfaces;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Keep;
import android.widget.ImageView;

/**
 * 渲染一个 imageview
 */
@Keep
public interface ImageLoaderProvider {

    //创建一个 imageview
    ImageView createImageView(Context context);

    void paintImageView(final ImageView target, Uri uri, int reqWidth, int reqHeight,
                        int fallbackMode, int fallbackResource,
                        int defaultDrawableResource, final ImageLoaderListener listener);
}
