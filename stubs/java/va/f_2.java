// Stand-in for va.f_2 of an outside image compressor whose names the code keeps minified (no registry serves it):
// compresses a picture to JPEG bytes, given through an RxJava 1 Observable.
package va;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class f_2 {
    private a_2 source;
    private int level;

    /** A new compression: f_2.c().d(source).e(level).b(). */
    public static f_2 c() {
        return new f_2();
    }

    /** The picture to compress. */
    public f_2 d(a_2 source) {
        this.source = source;
        return this;
    }

    /** The compression level: each level takes 10 off the JPEG quality, so level 3 writes at quality 70. */
    public f_2 e(int level) {
        this.level = level;
        return this;
    }

    /** Compresses when subscribed to; gives one JPEG byte array, or an error when there is no picture. */
    public Observable<byte[]> b() {
        final a_2 input = source;
        final int quality = Math.max(10, Math.min(100, 100 - 10 * level));
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                if (input == null || input.bitmap == null || input.bitmap.isRecycled()) {
                    throw new IllegalArgumentException("no picture to compress");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                input.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                return out.toByteArray();
            }
        });
    }
}
