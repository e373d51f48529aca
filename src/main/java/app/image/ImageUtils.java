/*
 * Static helpers for loading images. They read bounds and pick a power-of-two sample size that
 * fits a limit taken from the screen diagonal and the canvas and texture maximums. They map an
 * EXIF orientation to a rotation and a mirror factor, apply a Matrix to a bitmap, and start a
 * CompressTask on the AsyncTask thread pool. getImageSize calls getMaxBitmapSize and then
 * calculateSampleSize.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import listener.CompressListener;
import task.CompressTask;

/**
 * 图片加载相关的工具方法
 */
public class ImageUtils {


    /**
     * Doubles the sample size until both decoded sides fit the bounds; e.g. 4000x3000 into
     * 1080x1080 goes 1, 2 (2000x1500 is still too big), then 4 (1000x750), so it returns 4. Images
     * already inside the bounds get 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (height > reqHeight || width > reqWidth) {
            while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The limit starts as the screen diagonal in px, e.g. 1080x1920 gives sqrt(1080² + 1920²) =
     * 2202. It is then lowered to the canvas maximum and to the texture maximum, each only when
     * positive. If the window service is missing, the size stays 0x0 and the diagonal is 0.
     */
    public static int getMaxBitmapSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getSize(size);
        }
        int screenWidth = size.x;
        int screenHeight = size.y;

        final int maxSize = (int) Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
        final Canvas canvas = new Canvas();
        int countMax =
                Math.min(canvas.getMaximumBitmapWidth(), canvas.getMaximumBitmapHeight());
        int maxBitmapSize = countMax > 0 ? Math.min(maxSize, countMax) : maxSize;
        int runtimeMax = TextureUtils.getMaxTextureSize();
        if (runtimeMax > 0) {
            maxBitmapSize = Math.min(maxBitmapSize, runtimeMax);
        }
        new StringBuilder().append("maxBitmapSize: ").append(maxBitmapSize);
        return maxBitmapSize;
    }


    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            if (closeable instanceof Closeable) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Returns at once; the compression runs on the shared thread pool and reports through
     * listener.
     */
    public static void compressAsync(Context context, Uri srcUri, Uri desUri, int width, int height, CompressListener listener) {
        CompressTask task = new CompressTask(context, srcUri, desUri, width, height, listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Degrees to rotate for each EXIF orientation; the mirrored ones also need exifToScale, e.g.
     * TRANSPOSE is 90 degrees with scale -1.
     */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;

            default:
                return 0;
        }
    }

    /**
     * Returns -1 for the four mirrored orientations, a flip factor paired with exifToDegrees;
     * FLIP_HORIZONTAL gives 0 degrees and -1.
     */
    public static int exifToScale(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL ||
                exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE ||
                exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL ||
                exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns 0 when the stream cannot be opened or an IOException occurs; otherwise it returns
     * whatever ExifOrientationReader reports.
     */
    public static int getExifOrientation(Context context, Uri imageUri) {
        int degree = 0;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream == null) return degree;
            degree = new ExifOrientationReader(inputStream).getOrientation();
            closeQuietly(inputStream);
        } catch (IOException e) {
            new StringBuilder().append("getExifOrientation: ").append(imageUri.toString());
        }
        return degree;
    }

    /**
     * Returns the size the image would decode to after sampling it to fit a square of
     * getMaxBitmapSize; e.g. 4000x3000 with limit 2202 samples by 2 and gives {2000, 1500}.
     * Unreadable bounds (both 0) or any exception give {limit, limit}.
     */
    public static int[] getImageSize(Context context, Uri uri) {
        int maxSize = ImageUtils.getMaxBitmapSize(context);
        int[] maxSizeArr = new int[]{maxSize, maxSize};
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null,
                    options);
            closeQuietly(inputStream);
            if (options.outWidth == 0 && options.outHeight == 0) {
                return maxSizeArr;
            }
            int sampleSize = calculateSampleSize(options, maxSize, maxSize);
            int width = options.outWidth / sampleSize;
            int height = options.outHeight / sampleSize;
            return new int[]{width, height};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxSizeArr;
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme());
    }


    /**
     * Draws bitmap through matrix with filtering. On OutOfMemoryError, or when the result has the
     * same size, config and pixels as the input, the input itself is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, Matrix matrix) {
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (!bitmap.sameAs(rotatedBitmap)) {
                return rotatedBitmap;
            }
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }


}
