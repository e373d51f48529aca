package com.galvovex.qujing.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.galvovex.qujing.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Icon tinting (drawables and bitmaps in the theme colour), state selectors and colour state
 * lists for buttons, decoding of the placeholder images kept on storage, screenshot cropping and
 * compression for sharing, and saving of video thumbnails.
 */
public class BitmapUtils {

    /** Where saveBitmap writes: the app's cache folder "thumbnail". */
    public static String saveDir = defaultDir();
    /** The same folder, under the name some screens read it by. */
    public static String cacheDir = saveDir;

    /** A shared screenshot is compressed until it is at most this size. */
    private static final int SHARE_MAX_BYTES = 512 * 1024;

    /**
     * This runs once, at class load. If the application context is not set yet, the JVM temp
     * folder is used for the whole process.
     */
    private static String defaultDir() {
        Context context = ReaderApplication.applicationContext;
        // External cache is preferred, with internal cache when external storage is unavailable.
        File base = context == null ? new File(System.getProperty("java.io.tmpdir"))
                : (context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir());
        return new File(base, "thumbnail").getAbsolutePath();
    }

    // ---- tinting ----

    /**
     * A mutated copy of the drawable drawn in the colours of the state list.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate() changes this drawable itself but unshares its state, so other drawables from
        // the same resource keep their colours.
        Drawable tinted = drawable.mutate();
        tinted.setTintList(colors);
        return tinted;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tint(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable changeTint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintWithStateList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable changeDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    /**
     * A new bitmap: the shape of the source (its alpha) filled with the colour.
     */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        // ARGB_8888 keeps the alpha that carries the shape.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN paints the colour only where the source has alpha. For example, a pixel at half
        // alpha gets the colour at half alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap tint(Bitmap source, int color) {
        return tintBitmap(source, color);
    }

    public static Bitmap changeBitmapColor(Bitmap source, int color) {
        return tintBitmap(source, color);
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned, shared with the drawable, so recycling it
        // breaks the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour drawables report -1 for size, hence at least 1x1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    // ---- selectors ----

    /**
     * A button background: pressed while touched, focused while focused, unable in a window
     * without focus, normal otherwise.
     */
    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed,
                                                        Drawable focused, Drawable unable) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so pressed must come before the plain
        // enabled entry, or enabled would always win.
        states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        // Every enabled view stops here or above. The entries below are reached only by views that
        // are not enabled.
        states.addState(new int[]{android.R.attr.state_enabled}, normal);
        states.addState(new int[]{android.R.attr.state_focused}, focused);
        // This catches a disabled, unfocused view in a focused window.
        states.addState(new int[]{android.R.attr.state_window_focused}, unable);
        // The empty set matches everything, so it must stay last.
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * The same with the other states given as drawable resources (0 for none).
     */
    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressedRes,
                                                        int focusedRes, int unableRes) {
        return createStateDrawable(context, normal, resource(context, pressedRes),
                resource(context, focusedRes), resource(context, unableRes));
    }

    private static Drawable resource(Context context, int resId) {
        // 0 gives null, and addState then stores a null drawable for that state.
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed,
                                                   Drawable focused, Drawable unable) {
        return createStateDrawable(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, int pressedRes,
                                                   int focusedRes, int unableRes) {
        return createStateDrawable(context, normal, pressedRes, focusedRes, unableRes);
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable focused, Drawable unable) {
        return createStateDrawable(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createSelectorDrawable(Context context, Drawable normal, Drawable pressed,
                                                           Drawable focused, Drawable unable) {
        return createStateDrawable(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable buildStateDrawable(Context context, Drawable normal, Drawable pressed,
                                                       Drawable focused, Drawable unable) {
        return createStateDrawable(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable buildPressedDrawable(Context context, Drawable normal, int pressedRes,
                                                         int focusedRes, int unableRes) {
        return createStateDrawable(context, normal, pressedRes, focusedRes, unableRes);
    }

    public static StateListDrawable getSelectorDrawable(Context context, Drawable normal, int pressedRes,
                                                        int focusedRes, int unableRes) {
        return createStateDrawable(context, normal, pressedRes, focusedRes, unableRes);
    }

    /**
     * Text colours for the same states as createStateDrawable.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_window_focused},
                {}};
        // The colours are in the same order as the states above, six each. The first match wins
        // here too.
        int[] colors = {pressed, focused, normal, focused, unable, normal};
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createStateColorList(int normal, int pressed, int focused, int unable) {
        return createColorStateList(normal, pressed, focused, unable);
    }

    public static ColorStateList buildTintList(int normal, int pressed, int focused, int unable) {
        return createColorStateList(normal, pressed, focused, unable);
    }

    // ---- files ----

    /**
     * The image file decoded, null when it is missing or not an image.
     */
    public static Bitmap decodeFile(String path) {
        // isFile also rules out directories.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmapFromFile(String path) {
        return decodeFile(path);
    }

    public static Bitmap readBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    /**
     * Writes the bitmap as JPEG at the quality (0-100) to saveDir/fileName, creating the folder.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(saveDir);
        // Returns silently when the folder cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // An existing file of that name is overwritten. fileName is used as given, and no ".jpg"
        // is added.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // A quality outside 0-100 makes compress throw IllegalArgumentException, which is not
            // caught here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- sharing ----

    /**
     * Keeps height rows of the bitmap: with cutTop the bottom ones (the rows above, a status bar
     * for example, are cut off), otherwise the top ones. The bitmap as it is when height cuts
     * nothing.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int height, boolean cutTop) {
        if (bitmap == null || height <= 0 || height >= bitmap.getHeight()) {
            return bitmap;
        }
        // For example, with a 1920-row bitmap, height 1800 and cutTop, top is 120 and rows 120 to
        // 1919 are kept.
        int top = cutTop ? bitmap.getHeight() - height : 0;
        return Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), height);
    }

    /**
     * The bitmap re-encoded as JPEG, lowering the quality until it fits 512 KB (not below 30).
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality steps are 90, 80, ..., 30: at most seven encodings. If the image is still
        // over 512 KB at 30, that result is kept anyway.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > SHARE_MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Only the encoded bytes are bounded, not the decoded bitmap's memory. JPEG drops
        // transparency. The original comes back if decoding fails.
        return compressed != null ? compressed : bitmap;
    }

    public static Bitmap compress(Bitmap bitmap) {
        return compressBitmap(bitmap);
    }
}
