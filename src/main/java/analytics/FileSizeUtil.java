package analytics;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

import storage.CacheManager;

/**
 * File sizes: readable sizes for downloads, and the size and clearing of the app's cache folders (internal and
 * external cache).
 */
public class FileSizeUtil {

    /** A byte count as text with one unit: "512B", "12.5K", "3.2M", "1.1G". */
    public static String formatFileSize(long bytes) {
        // One decimal at most, so 1536 bytes gives "1.5K" and 2048 gives "2K".
        DecimalFormat format = new DecimalFormat("#.#");
        // Below 1024 the count is shown whole, so 1023 gives "1023B".
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return format.format(bytes / 1024.0) + "K";
        } else if (bytes < 1024L * 1024 * 1024) {
            return format.format(bytes / (1024.0 * 1024)) + "M";
        }
        return format.format(bytes / (1024.0 * 1024 * 1024)) + "G";
    }

    /** Same as formatFileSize. */
    public static String formatSize(long bytes) {
        return formatFileSize(bytes);
    }

    /** Bytes held in the internal and external cache folders, but for CacheManager's folder (what the app stores). */
    public static long getCacheSize(Context context) {
        // CacheManager's folder is left out because clearCache keeps it, so the size shown is what
        // clearing would free.
        return sizeOf(context.getCacheDir()) - sizeOf(new File(context.getCacheDir(), CacheManager.DIR_NAME))
                + sizeOf(context.getExternalCacheDir());
    }

    /**
     * Deletes what the internal and external cache folders hold; the folders stay, and so does CacheManager's folder,
     * which keeps the signed-in account and the cached config.
     */
    public static void clearCache(Context context) {
        // The keep name is matched only at the top of the internal cache; the external cache keeps
        // nothing.
        deleteContents(context.getCacheDir(), CacheManager.DIR_NAME);
        deleteContents(context.getExternalCacheDir(), null);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir, String keep) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // When keep is null, equals is always false and nothing is skipped.
            if (child.getName().equals(keep)) {
                continue;
            }
            if (child.isDirectory()) {
                // A folder is emptied first because File.delete fails on a folder that still holds
                // files. A failed delete is not reported.
                deleteContents(child, null);
            }
            child.delete();
        }
    }
}
