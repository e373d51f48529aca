// Stand-in for com.youzan.androidsdk.hybrid.image.interfaces.ImageSize (Youzan shop SDK, not served): the width and
// height of a loaded image.
package com.youzan.androidsdk.hybrid.image.interfaces;

import android.graphics.Bitmap;

public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
