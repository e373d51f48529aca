/*
 * Declares a factory that builds an ImageLoaderProvider from an Android Context.
 */
package com.youzan.androidsdk.hybrid.image.interfaces;

import android.content.Context;

public interface ImageLoaderFactory {

    ImageLoaderProvider newInstance(Context context);

}
