// Stand-in for com.xiaoe.shop.webcore.jssdk.image.compress.ImageCompressor (XiaoE shop SDK, not served by the
// registry): compresses an image off the main thread. An image that the filter takes and that is larger than
// ignoreBy (KB) is scaled down by halves until its longer side is at most 1920 px and written as a JPEG (quality
// 80) into the app's cache; any other image is handed on as it is. The listener hears the start, the file or the
// failure on the main thread.
package com.xiaoe.shop.webcore.jssdk.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import listener.CompressListener;

public class ImageCompressor {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File source;
    private int ignoreKb = 100;
    private CompressFilter filter;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        source = file;
        return this;
    }

    /** Images of at most this many KB are not compressed. */
    public ImageCompressor ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public ImageCompressor filter(CompressFilter filter) {
        this.filter = filter;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(compress(), null);
                } catch (IOException | RuntimeException e) {
                    deliver(null, e);
                }
            }
        });
    }

    private File compress() throws IOException {
        String path = source.getAbsolutePath();
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private void deliver(final File file, final Throwable error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(file);
                }
            }
        });
    }
}
