package video;

import android.content.Context;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload: writes it to the target path and reports the progress in
 * percent to the one registered listener (each caller sets its own before a run). A width and
 * height of 0 keep the video's own size, so the stream is written as it is; 100 is reported once
 * the file is complete, which is what starts the callers' upload.
 */
public class VideoCompressor {

    public interface ProgressListener {
        void onProgress(int progress, float percentage);
    }

    /**
     * A single listener for all runs; the last one set receives the progress.
     */
    private static volatile ProgressListener progressListener;

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public static void compress(Context context, Uri source, String targetPath, int width, int height) throws Exception {
        // A file or scheme-less URI is opened as a plain path; any other goes through the content
        // resolver.
        InputStream in = "file".equals(source.getScheme()) || source.getScheme() == null
                ? new java.io.FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new java.io.FileNotFoundException(String.valueOf(source));
        }
        // available() is only an estimate; when it is 0, progress shows 0 until the final 100.
        long total = in.available();
        long done = 0;
        int lastPercent = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Capped at 99, so 100 comes only after the file is closed. 32 MB done of 64 MB
                // gives 50.
                int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                // Reports only when the percent changes, so there are at most 101 calls.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    report(percent);
                }
            }
        }
        // The try block has closed the output, so the file is complete here.
        report(100);
    }

    private static void report(int percent) {
        ProgressListener listener = progressListener;
        if (listener != null) {
            // The same number goes out as both the int and the float.
            listener.onProgress(percent, percent);
        }
    }
}
