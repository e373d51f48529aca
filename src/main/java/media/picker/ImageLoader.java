/*
 * Declares the image-loading operations the picker code depends on: one-time setup, loading still,
 * animated and grid images into views, decoding a Bitmap bounded by a maximum width and height and
 * delivered through a callback, and clearing the cache.
 */
package media.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import callbacks.BitmapCallback;

public interface ImageLoader {

    void init(Context context);

    void loadImage(Context context, String imagePath, ImageView imageView);

    void loadGifImage(Context context, String imagePath, ImageView imageView);

    void loadBitmap(Context context, String imagePath, int maxWidth, int maxHeight, BitmapCallback<Bitmap> callback);

    void clearCache(Context context);

    void loadGridImage(Context context, String fixed, ImageView ivImage);
}
