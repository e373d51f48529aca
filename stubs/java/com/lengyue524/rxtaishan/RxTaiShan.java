// Stand-in for com.lengyue524.rxtaishan.RxTaiShan of TaiShan (a Luban-based image compressor, not served by
// the registry): compresses a picture to JPEG bytes, given through an RxJava 1 Observable.
package com.lengyue524.rxtaishan;

import android.graphics.Bitmap;

import com.lengyue524.taishan.BitmapInfo;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class RxTaiShan {
    private BitmapInfo source;
    private int level;

    /** A new compression: RxTaiShan.get().load(source).putGear(level).asObservable(). */
    public static RxTaiShan get() {
        return new RxTaiShan();
    }

    /** The picture to compress. */
    public RxTaiShan load(BitmapInfo source) {
        this.source = source;
        return this;
    }

    /** The compression level: each level takes 10 off the JPEG quality, so level 3 writes at quality 70. */
    public RxTaiShan putGear(int level) {
        this.level = level;
        return this;
    }

    /** Compresses when subscribed to; gives one JPEG byte array, or an error when there is no picture. */
    public Observable<byte[]> asObservable() {
        final BitmapInfo input = source;
        final int quality = Math.max(10, Math.min(100, 100 - 10 * level));
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                if (input == null || input.getBitmap() == null || input.getBitmap().isRecycled()) {
                    throw new IllegalArgumentException("no picture to compress");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                input.getBitmap().compress(Bitmap.CompressFormat.JPEG, quality, out);
                return out.toByteArray();
            }
        });
    }
}
