/*
 * All three AsyncTask callbacks share one Throwable: null means success, and anything else is the
 * failure from compress, so every error is reported on the main thread instead of crashing the
 * worker. compress opens srcUri twice through decode, first for the size and then for the pixels.
 * It then folds rotation, mirroring and down-scaling into one Matrix, so a single rotateBitmap
 * call produces the final bitmap.
 */
package task;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.image.ImageUtils;
import listener.CompressListener;

/**
 * Compresses one image off the main thread: decodes srcUri sampled down towards width x height,
 * turns it upright by its EXIF orientation, scales it to fit inside width x height (never up) and
 * writes it to desUri as a JPEG. The listener hears onStart first, then onSuccess with the
 * written file or onError with what failed.
 */
public class CompressTask extends AsyncTask<Void, Void, Throwable> {
    private static final int JPEG_QUALITY = 90;

    private final Context context;
    private final Uri srcUri;
    private final Uri desUri;
    private final int width;
    private final int height;
    private final CompressListener listener;

    public CompressTask(Context context, Uri srcUri, Uri desUri, int width, int height,
                        CompressListener listener) {
        // The task keeps only the application context, so a long decode does not keep an activity
        // reachable.
        this.context = context.getApplicationContext();
        this.srcUri = srcUri;
        this.desUri = desUri;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        try {
            compress();
            return null;
        } catch (Exception | OutOfMemoryError e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (error == null) {
            listener.onSuccess(new File(desUri.getPath()));
        } else {
            listener.onError(error);
        }
    }

    private void compress() throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass allocates no pixels and returns null, so success is judged by
        // outWidth and outHeight instead.
        options.inJustDecodeBounds = true;
        decode(resolver, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode " + srcUri);
        }
        options.inSampleSize = ImageUtils.calculateSampleSize(options, width, height);
        // This must be switched back off, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(resolver, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + srcUri);
        }

        int orientation = ImageUtils.getExifOrientation(context, srcUri);
        int degrees = ImageUtils.exifToDegrees(orientation);
        // A quarter turn swaps the axes. Example: 2000x1500 sampled with 90 degrees is 1500x2000
        // upright; with a 1080x1920 box the scale is min(1, min(0.72, 0.96)) = 0.72.
        boolean turned = degrees % 180 != 0;
        int uprightWidth = turned ? bitmap.getHeight() : bitmap.getWidth();
        int uprightHeight = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min((float) width / uprightWidth, (float) height / uprightHeight));

        Matrix matrix = new Matrix();
        // The scale is applied after the rotation, so it works in upright axes, and exifToScale's
        // mirror factor touches only x.
        matrix.preRotate(degrees);
        matrix.postScale(ImageUtils.exifToScale(orientation) * scale, scale);
        // An identity matrix means no turn, no mirror and a scale of 1, so the decoded bitmap is
        // written as it is.
        Bitmap result = matrix.isIdentity() ? bitmap : ImageUtils.rotateBitmap(bitmap, matrix);

        OutputStream out = resolver.openOutputStream(desUri);
        if (out == null) {
            throw new IOException("Cannot write " + desUri);
        }
        try {
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot compress " + srcUri);
            }
        } finally {
            ImageUtils.closeQuietly(out);
            // The finally block closes the stream and frees the bitmaps even when compress fails;
            // the check prevents recycling the same bitmap twice.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
    }

    private Bitmap decode(ContentResolver resolver, BitmapFactory.Options options) throws IOException {
        // A fresh stream is opened for each call because the bounds pass has already consumed the
        // first one.
        InputStream in = resolver.openInputStream(srcUri);
        if (in == null) {
            throw new IOException("Cannot open " + srcUri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            ImageUtils.closeQuietly(in);
        }
    }
}
