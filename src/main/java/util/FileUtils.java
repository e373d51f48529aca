package util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * File and list helpers of the web page's image bridge (choose, preview and save images).
 */
public class FileUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String[] toArray(List<String> list) {
        // A null list gives an empty array, never null.
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /**
     * Fetches the image into Glide's disk cache and returns that file; null when it can't be had.
     * Blocks, so it runs off the main thread.
     */
    public static File downloadImage(Context context, String url) {
        try {
            // Uses the application context so the request is not tied to an activity's lifecycle;
            // get blocks until the download ends.
            return Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies the file to targetPath, making its folders; false when there is nothing to copy or writing fails. */
    public static boolean copyFile(File source, String targetPath) {
        if (source == null || !source.isFile()) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // An existing parent folder is fine; false only when the folders cannot be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Both streams close on every path, and an existing target is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Has the media scanner add the file, so it shows in the gallery. */
    public static void notifyGallery(Context context, String filePath) {
        // A null MIME type lets the scanner go by the file's extension; no callback is asked for.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, null);
    }
}
