// Stand-in for com.youzan.androidsdk.hybrid.internal.ImageLoaderManager (Youzan shop SDK, not served): keeps the
// image loader factory that the app sets for the shop views, one for the process.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.hybrid.image.interfaces.ImageLoaderFactory;

public final class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private volatile ImageLoaderFactory factory;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoaderFactory(ImageLoaderFactory factory) {
        this.factory = factory;
    }
}
