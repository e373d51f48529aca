/*
 * Configures Glide with a bounded internal disk cache and with decoding of SVG streams into
 * drawables.
 */
package com.galvovex.qujing.core.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.galvovex.qujing.view.SvgDecoder;
import com.galvovex.qujing.view.SvgToPictureTranscoder;

import java.io.InputStream;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置磁盘缓存大小为100M
        int diskCacheSizeBytes = 1024 * 1024 * 100;
        // 1024 × 1024 × 100 = 104,857,600 bytes, stored in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Together these form the SVG path: SvgDecoder turns an InputStream into an SVG, then the
        // transcoder turns that SVG into a PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgToPictureTranscoder())
                //Register the SvgDecoder class
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
