/*
 * Saves images into the shared Pictures collection through MediaStore, either from a Base64 data
 * URI or by downloading a URL, and downloads URLs into a folder under the app's files directory.
 * The public async entry points queue their work on one single-thread executor, so saves run one
 * at a time in submission order. The URL paths post their results back to the main thread through
 * the shared Handler. Both MediaStore paths build ContentValues, insert a record and stream the
 * bytes into it, and on Android 10 and later they clear IS_PENDING at the end. Small string
 * helpers derive the extension, MIME type and compress format from the data URI prefix or the URL
 * suffix.
 */
package analytics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.galvovex.qujing.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.gray.Logger2;

/**
 * 独立的图片保存工具类
 * 责任：将 Base64/URL 图片保存到相册，或保存文件到应用私有目录
 */
public class ImageSaver {
    /**
     * Application context, taken in the constructor so the saver does not hold an Activity alive
     * while background saves run.
     */
    private final Context appContext;
    /**
     * One worker thread for all saves, so queued tasks run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageSaver(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Callback for gallery saves; onSaved receives the content Uri of the new MediaStore row.
     */
    public interface SaveCallback {
        void onSaved(Uri uri);
        void onError(Exception e);
    }

    // ================= 核心方法 =================

    /**
     * 保存Base64图片到系统相册
     */
    public void saveBase64(final String base64, final SaveCallback callback) {
        // Returns at once; decoding and inserting happen on the executor thread.
        executor.submit(() -> saveBase64Image(base64, callback));
    }

    /**
     * This method calls the callback directly, so onSaved and onError run on the executor thread,
     * not the main thread. A decode failure, a null Uri from insertBitmap or any thrown exception
     * each end in onError.
     */
    private void saveBase64Image(String base64, SaveCallback callback) {
        try {
            Bitmap bitmap = decodeBase64Image(base64);
            if (bitmap == null) {
                callback.onError(new IOException("Failed to decode Base64 image"));
                return;
            }

            // 从 Base64 前缀提取扩展名
            String mime = extractMimeType(base64);
            // Example: the prefix "data:image/png;base64," gives mime "image/png" and extension
            // ".png", which later selects PNG compression and a PNG MIME type in the record. A
            // missing or unknown mime falls back to ".jpg".
            String ext = extensionFromMime(mime);

            Uri uri = insertBitmap(bitmap, ext);
            if (uri != null) {
                callback.onSaved(uri);
            } else {
                callback.onError(new IOException("Failed to save image"));
            }
        } catch (Exception e) {
            Logger2.error("ImageSaver", "Error saving Base64 image", e);
            callback.onError(e);
        }
    }

    /**
     * 保存网络图片（URL）到系统相册
     */
    public void saveImage(final String url, final SaveCallback callback) {
        // Base64 data URIs of any image type are decoded directly; everything else is fetched as
        // a URL.
        if (url.contains("data:image/") && url.contains(";base64")) {
            saveBase64(url, callback);
            return;
        }
        executor.submit(() -> saveImageFromUrl(url, callback));
    }

    /**
     * Downloads and decodes on the executor, saves the image as JPEG and then posts the outcome to
     * the main thread. A null bitmap means the download failed with an IOException or the bytes
     * were not a decodable image.
     */
    private void saveImageFromUrl(String imageUrl, SaveCallback callback) {
        try {
            Bitmap bitmap = downloadBitmap(imageUrl);
            if (bitmap == null) {
                mainHandler.post(() -> deliverError(callback, new IOException("Failed to download image")));
                return;
            }
            // Always re-encodes as JPEG, so a PNG or WebP source does not keep its format here.
            Uri uri = saveBitmapAsJpg(bitmap);
            mainHandler.post(() -> deliverUri(uri, callback));
        } catch (Exception e) {
            Logger2.error("ImageSaver", "Error saving image", e);
            mainHandler.post(() -> deliverError(callback, e));
        }
    }

    /**
     * Turns a null Uri from insertBitmap into an IOException, so the caller gets one error
     * channel.
     */
    private static void deliverUri(Uri uri, SaveCallback callback) {
        if (uri != null) {
            callback.onSaved(uri);
        } else {
            callback.onError(new IOException("Failed to save image"));
        }
    }

    private static void deliverError(SaveCallback callback, Exception e) {
        callback.onError(e);
    }

    // ================= 工具方法 =================

    private Uri saveBitmapAsJpg(Bitmap bitmap) {
        return insertBitmap(bitmap, ".jpg");
    }

    /**
     * Creates a MediaStore image row named IMG_<millis><ext>, writes the bitmap into it at quality
     * 95 and returns its Uri. If any step throws IOException, it logs the error and returns null.
     * The ext argument must include the leading dot, because it is appended directly to the
     * display name.
     */
    private Uri insertBitmap(Bitmap bitmap, String ext) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ext);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(ext));
        values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
        values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING=1 keeps the item hidden from other apps until the bytes are written; it
            // is cleared only after compress returns.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        ContentResolver resolver = appContext.getContentResolver();
        // Android 10 and later name the primary external volume explicitly; older versions use the
        // legacy external images Uri.
        Uri collection = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Uri uri = null;
        OutputStream os = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record");
            }
            os = resolver.openOutputStream(uri);
            if (os == null) {
                throw new IOException("Failed to open output stream");
            }

            // Quality 95 applies to JPEG and lossy WebP; PNG is lossless and ignores it.
            bitmap.compress(getCompressFormat(ext), 95, os);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            return uri;
        } catch (IOException e) {
            Logger2.error("ImageSaver", "Error saving image", e);
            if (uri != null) {
                // Removes the row if writing fails after the insert, so a failed save leaves no
                // empty gallery entry.
                resolver.delete(uri, null, null);
            }
            return null;
        } finally {
            if (os != null) {
                try { os.close(); } catch (IOException e) { Logger2.error("ImageSaver", "Error closing stream", e); }
            }
        }
    }

    /**
     * Copies an existing file byte for byte into the Pictures collection, keeps its file name and
     * returns the new Uri. It throws IOException if the file is missing or MediaStore refuses the
     * insert or the stream. The bitmap is decoded only to fill WIDTH and HEIGHT. The extension,
     * taken from the last dot inclusive, selects the MIME type; for example "cover.PNG" gives
     * ".PNG" and then "image/png".
     */
    public static Uri saveFileToGallery(Context context, String filePath) throws IOException {
        File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            throw new IOException("沙盒文件不存在");
        }

        String fileName = sourceFile.getName();
        String extension = fileName.substring(fileName.lastIndexOf('.'));

        // 1. 解码图片以获取宽高
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        // 2. 准备MediaStore数据
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeFromExtension(extension));
        values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
        values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        // 3. 插入MediaStore记录
        Uri collection = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Uri uri = context.getContentResolver().insert(collection, values);

        if (uri == null) {
            throw new IOException("无法创建媒体库记录");
        }

        // 4. 复制文件内容
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {

            if (out == null) {
                throw new IOException("无法打开输出流");
            }

            // Copies in 4 KB chunks. Try-with-resources closes both streams before IS_PENDING is
            // cleared below.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        }

        // 5. 更新标记（Android 10+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
        }

        return uri;
    }

    /**
     * 保存文件到本地沙盒
     */
    public void saveFile(final String url,final String dir, final FileSaveCallback callback) {
        // Downloads the URL into the app's files directory under dir on the executor; on success
        // the absolute path is reported on the main thread.
        executor.submit(() -> saveFromUrl(dir,callback,url));
    }

    /**
     * A blank directory becomes "Pictures", so by default files land in filesDir/Pictures. The
     * file name combines a timestamp, a random fragment and an extension guessed from the URL, so
     * saving one URL twice creates two files. Any exception, including HTTP errors from
     * downloadToFile, is posted to onError.
     */
    private void saveFromUrl(String directory, FileSaveCallback callback,String url) {
        try {

            if(StringUtils.isEmpty(directory)) {directory="Pictures";}
            File saveDir = getSaveDirectory(directory);//应用专属目录，无需额外权限
            if (saveDir == null) {
                mainHandler.post(() ->deliverDirectoryError(callback));
                return;
            }

            String extension = getFileExtension(url);
            String fileName = createFileName(extension);
            File file = new File(saveDir, fileName);

            downloadToFile(url, file);
            mainHandler.post(() -> deliverFileSuccess(callback, file));
        } catch (Exception e) {
            mainHandler.post(() -> deliverFileError(callback, e));
        }
    }

    private static void deliverDirectoryError(FileSaveCallback callback) {
        callback.onError(new IOException("无法创建保存目录"));
    }

    private static void deliverFileSuccess(FileSaveCallback callback, File file) {
        callback.onSuccess(file.getAbsolutePath());
    }

    private static void deliverFileError(FileSaveCallback callback, Exception e) {
        callback.onError(e);
    }

    /**
     * Returns filesDir/dir and creates it if needed; null means mkdirs failed. A null dir uses
     * filesDir itself.
     */
    private File getSaveDirectory(String dir) {
        File saveDir = appContext.getFilesDir();
        if(dir!=null) saveDir = new File(saveDir, dir);
        if (!saveDir.exists() && !saveDir.mkdirs()) return null;
        return saveDir;
    }

    public interface FileSaveCallback {
        void onSuccess(String path);
        void onError(Exception e);
    }
    // ================= 私有辅助方法 =================

    private Bitmap decodeBase64Image(String base64) {
        try {
            // Everything after the first comma is treated as the payload. With no comma, indexOf
            // returns -1 and the whole string is decoded, so bare Base64 without a data URI prefix
            // also works. Malformed Base64 or undecodable bytes yield null.
            int start = base64.indexOf(",");
            byte[] bytes = Base64.decode(base64.substring(start + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Logger2.error("ImageSaver", "Error decoding Base64 image", e);
            return null;
        }
    }

    /**
     * True only when the file existed and was deleted; a missing path returns false.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Streams a GET response into the file. It fails with IOException on a connect or read timeout
     * (10 seconds each) or on any status other than 200. The finally block closes the output, then
     * the input, then drops the connection, also after a failure.
     */
    private void downloadToFile(String url, File file) throws IOException {
        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;

        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP错误: " + responseCode);
            }

            input = connection.getInputStream();
            output = new FileOutputStream(file);

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes the stream directly. Only IOException becomes null; other exceptions reach the
     * caller's catch block.
     */
    private Bitmap downloadBitmap(String urlString) {
        try {
            InputStream input = new URL(urlString).openConnection().getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Logger2.error("ImageSaver", "Error downloading image", e);
            return null;
        }
    }

    /**
     * The name is yyyyMMdd_HHmmss in the default locale, an underscore, the first six characters
     * of a random UUID, then the extension. The UUID fragment separates files created within the
     * same second.
     */
    public static String createFileName(String extension) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        return timeStamp + "_" + UUID.randomUUID().toString().substring(0, 6) + extension;
    }

    // ================= MIME & Format 工具 =================

    private Bitmap.CompressFormat getCompressFormat(String ext) {
        // Null, and any extension without "png" or "webp" (including ".gif"), compresses as JPEG.
        if (ext == null) return Bitmap.CompressFormat.JPEG;
        if (ext.contains("png")) return Bitmap.CompressFormat.PNG;
        if (ext.contains("webp")) {//兼容低版本
            // WEBP_LOSSY exists from Android 11 (R); earlier versions use the older WEBP constant.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Bitmap.CompressFormat.WEBP_LOSSY
                    : Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Keeps only a trailing .jpg, .jpeg, .png, .webp or .gif, lowercased; anything else becomes
     * ".jpg". Example: "photo.PNG" gives ".png", while "photo.png?w=1" fails the pattern because
     * the query follows the dot, so it yields ".jpg".
     */
    public static String getFileExtension(String url) {
        if (url == null) return ".jpg";
        int dot = url.lastIndexOf('.');
        // dot > 0 skips a leading dot, and the upper bound rejects a string that ends in a dot.
        if (dot > 0 && dot < url.length() - 1) {
            String ext = url.substring(dot).toLowerCase();
            // 简单校验常见图片扩展名
            if (ext.matches("\\.(jpg|jpeg|png|webp|gif)")) {
                return ext;
            }
        }
        return ".jpg";
    }

    private String extensionFromMime(String mime) {
        if (mime == null) return ".jpg";
        if (mime.contains("png")) return ".png";
        if (mime.contains("webp")) return ".webp";
        if (mime.contains("gif")) return ".gif";
        return ".jpg";
    }

    /**
     * Exact match on the lowercased extension with its dot, unlike mimeTypeOf, which uses
     * contains. Unmatched input maps to image/jpeg.
     */
    private static String mimeTypeFromExtension(String ext) {
        String lower = ext.toLowerCase();
        if (lower.equals(".png")) return "image/png";
        if (lower.equals(".webp")) return "image/webp";
        if (lower.equals(".gif")) return "image/gif";
        return "image/jpeg";
    }

    /**
     * Reads the text between the first colon and the first semicolon. Example:
     * "data:image/webp;base64,..." gives start 5, end 15 and "image/webp". With no colon, start
     * becomes 0; with no semicolon, or a semicolon before the colon, the result is null.
     */
    private String extractMimeType(String base64) {
        int start = base64.indexOf(":") + 1;
        int end = base64.indexOf(";");
        return (start >= 0 && end >= 0 && start < end) ? base64.substring(start, end) : null;
    }

    /**
     * Substring match, so ".png" and "png" both map to image/png; null or unmatched input gives
     * image/jpeg.
     */
    private String mimeTypeOf(String ext) {
        if (ext == null) return "image/jpeg";
        if (ext.contains("png")) return "image/png";
        if (ext.contains("webp")) return "image/webp";
        if (ext.contains("gif")) return "image/gif";
        return "image/jpeg";
    }
}
