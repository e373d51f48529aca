// Stand-in for com.lengyue524.taishan.BitmapInfo of TaiShan (a Luban-based image compressor, not served
// by the registry): the picture to compress, handed to RxTaiShan.load.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class BitmapInfo {
    private final Bitmap bitmap;

    public BitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The picture, read by RxTaiShan when it compresses. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
