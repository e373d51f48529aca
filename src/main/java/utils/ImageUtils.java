package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns the rich editor's background images into the base64 PNG that its page takes as a data URL.
 */
public class ImageUtils {

    /**
     * Draws the drawable into a new bitmap of its intrinsic size (the view's size when it has none),
     * so the caller may recycle the result without touching the drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Colour drawables report -1, and the bounds may be empty; the floor of 1 keeps
        // createBitmap from getting a zero size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(drawable.getBounds().width(), 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(drawable.getBounds().height(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fits the drawable to the new bitmap, which replaces the drawable's own bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The bitmap as PNG, base64 without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the text on one line, as a data URL needs it.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
