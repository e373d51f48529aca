package imaging;

import android.graphics.Bitmap;

/**
 * Scales a cropped image so that its width to height ratio is exactly the one asked for.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Keeps the width and sets the height to width / ratio. A ratio of 0 or less (free cropping)
     * gives the bitmap back as it is.
     */
    public static Bitmap scaleToRatio(Bitmap bitmap, int width, int height, float ratio) {
        if (ratio <= 0f || width <= 0 || height <= 0) {
            return bitmap;
        }
        // For example, width 1080 and ratio 16/9: 1080 / 1.777… = 607.5, which rounds to 608. The
        // result is at least 1 for very wide ratios.
        int targetHeight = Math.max(1, Math.round(width / ratio));
        // The same bitmap object comes back here and in the check above. The width and height are
        // taken as given, not read from the bitmap.
        if (targetHeight == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, targetHeight, true);
    }
}
