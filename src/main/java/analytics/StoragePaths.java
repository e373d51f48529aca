/*
 * Works out every folder the app writes to from one root, and gives byte, text, stream, bitmap and
 * zip helpers for those folders. The root is the app's files folder, or the JVM temp folder when
 * no application context exists yet. All writes end in writeBytes or copy, which make the parent
 * folder first and close their streams. The static path fields are computed once, at class load,
 * in the order they are declared, so defaultRoot is set before rootDir and externalDir are built
 * from it. Unpacking the template finds the zip, unzips it while summing a CRC32 over the bytes it
 * writes, and then may add a font file.
 */
package analytics;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.galvovex.qujing.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.gray.Logger2;

/**
 * Where the app keeps its files, and the small file helpers that read and write them.
 *
 * Everything lives under the app's own files folder, in "FounderReader": the theme's placeholder
 * images (bitmap_mdNN.png) and the template zip at its top, the unpacked article template in
 * "localClientTemplate", and "download", "video" and "images" beside them. The many field names
 * for the same folder are the names the callers use.
 */
public class StoragePaths {

    /**
     * Log tag used by writeStreamAlt and reportDeleteResult.
     */
    private static final String TAG = "StoragePaths";

    /** The app folder's name, the same one the template paths in the callers name. */
    public static final String APP_FOLDER = "FounderReader";
    /**
     * Subfolder of rootDir that getRootDir returns as the folder the template is unpacked to.
     */
    public static final String TEMPLATE_FOLDER = "localClientTemplate";
    /**
     * File name that templateZip looks for, first in one folder and then in the other (the
     * internal app folder and externalDir).
     */
    public static final String TEMPLATE_ZIP = "localTemplate.zip";

    /** Storage types for saveFile, getFile and fileExists: the app's files folder or its external one. */
    public static final int TYPE_INTERNAL = 0;
    public static final int TYPE_EXTERNAL = 1;
    /**
     * Holds the same value as getDefaultFileType, so both pick the internal files folder.
     */
    public static final int WRITE_MODE = TYPE_INTERNAL;

    /** The app's files folder, the root that getDir resolves against. */
    public static final String defaultRoot = filesRoot();

    /** The app folder; the theme's placeholder images sit at its top. */
    public static final String rootDir = defaultRoot + File.separator + APP_FOLDER;
    /**
     * Every alias below holds exactly the string in rootDir, with no subfolder added, so a change
     * to rootDir moves all of them at once.
     */
    public static final String rootPath = rootDir;
    public static final String basePath = rootDir;
    public static final String baseDir = rootDir;
    public static final String storageDir = rootDir;
    public static final String STORAGE_DIR = rootDir;
    public static final String STORAGE_ABSOLUTE_PATH = rootDir;
    public static final String imageDir = rootDir;
    public static final String placeholderDir = rootDir;
    public static final String placeholderImageDir = rootDir;
    public static final String bitmapDir = rootDir;
    public static final String appDir = rootDir;
    public static final String cacheDir = rootDir;
    public static final String cachePath = rootDir;

    /** Where a downloaded template zip is put. */
    public static final String templateDir = rootDir;
    /** The app folder on external storage, or the internal one when there is none. */
    public static final String externalDir = externalRoot();

    /** Downloads (audio and files). */
    public static final String downloadDir = rootDir + File.separator + "download";
    public static final String downloadPath = downloadDir;
    public static final String DEFAULT_PATH = downloadDir;

    /** Videos compressed before an upload. */
    public static final String videoDir = rootDir + File.separator + "video";
    public static final String videoCachePath = videoDir;
    public static final String UPLAOD_CACHE_PATH = videoDir;
    /**
     * Like videoCachePath and UPLAOD_CACHE_PATH, this holds exactly videoDir.
     */
    public static final String bannerImage = videoDir;

    /** Pictures the app saves (photos taken, edited images). */
    public static final String picturesDir = rootDir + File.separator + "images";

    static {
        // Static initialisers run in textual order, so this runs after every path field above has
        // been set. Only rootDir is created here; download, video and images are made later, when
        // getFile(String, String), writeBytes or copy create a parent folder on write.
        new File(rootDir).mkdirs();
    }

    private static Context appContext() {
        // Both callers allow for a null result here.
        return ReaderApplication.getInstace();
    }

    private static String filesRoot() {
        Context context = appContext();
        if (context != null && context.getFilesDir() != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        // The fallback is fixed for the whole process, because defaultRoot is computed only once.
        return System.getProperty("java.io.tmpdir");
    }

    private static String externalRoot() {
        Context context = appContext();
        File external = context != null ? context.getExternalFilesDir(null) : null;
        // When getExternalFilesDir gives null, externalDir equals rootDir, so templateZip then
        // checks the same folder on both of its tries.
        return external != null ? new File(external, APP_FOLDER).getAbsolutePath() : rootDir;
    }

    // ------------------------------------------------------------------------------ folders

    /** The folder the article template is unpacked to. */
    public static String getRootDir() {
        // Example: for a files folder /data/x/files this gives
        // /data/x/files/FounderReader/localClientTemplate.
        return rootDir + File.separator + TEMPLATE_FOLDER;
    }

    public static String getTemplatePath() {
        return getRootDir();
    }

    /** root/appFolder/subFolder, with root the context's files folder when a context is given. */
    public static File getDir(Context context, String appFolder, String subFolder, String root) {
        // A non-null context always wins over root, so root is used only when context is null.
        // Neither folder is created. Example: getDir(null, "A", "b", "/tmp") gives /tmp/A/b.
        String base = context != null ? context.getFilesDir().getAbsolutePath() : root;
        return new File(new File(base, appFolder), subFolder);
    }

    public static File getInternalDir(Context context) {
        // Resolved from the given context's files folder, and the folder is not created.
        return new File(context.getFilesDir(), APP_FOLDER);
    }

    public static File getVideoCacheDir(Context context) {
        // This is the cache folder, not videoDir, so the system may clear it. It is created on
        // each call when it is missing.
        File dir = new File(context.getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Makes the app folder and keeps its pictures out of the gallery. */
    public static boolean mkDirsNomedia() {
        // Returns false only when the folder can't be made or the marker file can't be created. A
        // .nomedia file that already exists counts as success.
        File dir = new File(rootDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // An empty .nomedia file tells the Android media scanner to skip this folder, so images
        // under rootDir don't show up in gallery apps.
        File noMedia = new File(dir, ".nomedia");
        try {
            return noMedia.exists() || noMedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ------------------------------------------------------------------------ permissions

    /** Reading pictures and videos: the media permissions from Android 13 on, storage before. */
    public static String[] getStoragePermissions() {
        // From API 33 (TIRAMISU) the two media permissions are asked for. Below that, the read and
        // write storage pair is asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Alias of getStoragePermissions. Each call builds a new array, so a caller may change it.
     */
    public static String[] getMediaPermissions() {
        return getStoragePermissions();
    }

    public static String[] mediaPermissions() {
        return getStoragePermissions();
    }

    /** Taking a photo and picking one: the camera with the media permissions. */
    public static String[] getCameraAndMediaPermissions() {
        String[] media = getStoragePermissions();
        // CAMERA comes first, then the media permissions. On API 33 and later the result is
        // {CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO}, three entries.
        String[] all = new String[media.length + 1];
        all[0] = Manifest.permission.CAMERA;
        System.arraycopy(media, 0, all, 1, media.length);
        return all;
    }

    /**
     * These three are all aliases of getCameraAndMediaPermissions.
     */
    public static String[] getCameraPermissions() {
        return getCameraAndMediaPermissions();
    }

    public static String[] cameraPermissions() {
        return getCameraAndMediaPermissions();
    }

    public static String[] getPermissions() {
        return getCameraAndMediaPermissions();
    }

    // ------------------------------------------------------------------ files by storage type

    public static int getDefaultFileType() {
        return TYPE_INTERNAL;
    }

    /**
     * TYPE_EXTERNAL falls back to the internal files folder when there is no external storage. Any
     * other type value, not just TYPE_INTERNAL, means internal.
     */
    private static File typeRoot(Context context, int type) {
        if (type == TYPE_EXTERNAL) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external;
            }
        }
        return context.getFilesDir();
    }

    /** The file name in folder dir of the storage type's root. */
    public static File getFile(Context context, String dir, String name, int type) {
        // Resolves root/dir/name and creates nothing. dir may be nested, such as "a/b".
        return new File(new File(typeRoot(context, type), dir), name);
    }

    public static boolean fileExists(Context context, String dir, String name, int type) {
        return getFile(context, dir, name, type).exists();
    }

    /** Writes data to dir/name of the storage type, replacing what was there. */
    public static boolean saveFile(Context context, String dir, String name, byte[] data, int type) {
        // A null context or null data returns false before anything is touched. Empty data still
        // creates the file, or empties it.
        if (context == null || data == null) {
            return false;
        }
        File file = getFile(context, dir, name, type);
        // append is false, so any earlier content is cut away.
        return writeBytes(file, data, false);
    }

    /** The file name in dir, with dir made when missing. */
    public static File getFile(String dir, String name) {
        // Creates dir and any missing parents, but not the file. A failed mkdirs is not reported
        // here; it shows up only when the caller writes.
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    // ------------------------------------------------------------------------------- writing

    /**
     * Writes the text of the file at srcPath (a download that NewsDetailLoader hands on) to the file at path;
     * overwrite replaces the file, else the text is added at its end.
     */
    public static boolean writeFile(String srcPath, String path, boolean overwrite) {
        // A null or unreadable source returns false and leaves path untouched.
        String content = srcPath == null ? null : readFile(new File(srcPath));
        if (content == null || path == null) {
            return false;
        }
        // The text is decoded and encoded again as UTF-8. overwrite is turned round into the
        // append flag: true empties the file first, false adds to its end.
        return writeBytes(new File(path), content.getBytes(StandardCharsets.UTF_8), !overwrite);
    }

    public static boolean writeStringToFile(String content, String path, boolean overwrite) {
        return writeFile(content, path, overwrite);
    }

    /** Copies the stream to dir/name and returns the file. */
    public static File writeToFile(String dir, String name, InputStream in) {
        File file = getFile(dir, name);
        // copy closes the stream either way. When the copy fails this returns null, and part of
        // the file may be left on disk.
        return copy(in, file) ? file : null;
    }

    /**
     * Copies a download to fileName: a path as it stands, a bare name into the download
     * folder. Without overwrite an existing file of that name is kept and returned.
     */
    public static File writeStream(String fileName, InputStream in, boolean overwrite) {
        // Any separator in the name marks a full path. For example "a.mp3" goes to
        // downloadDir/a.mp3, while "/x/a.mp3" is used as given. getFile creates downloadDir when
        // it is needed.
        File file = fileName.contains(File.separator) ? new File(fileName) : getFile(downloadDir, fileName);
        // An empty file of that name is treated as absent and is written over. When the file is
        // kept, copy is skipped, so the stream it would have closed is closed here instead.
        if (!overwrite && file.exists() && file.length() > 0) {
            closeQuietly(in);
            return file;
        }
        return copy(in, file) ? file : null;
    }

    /** As writeStream, logging where the file went. */
    public static File writeStreamAlt(String fileName, InputStream in, boolean overwrite) {
        File file = writeStream(fileName, in, overwrite);
        Logger2.info(TAG, "saved " + fileName + " to " + (file != null ? file.getAbsolutePath() : "nothing"));
        return file;
    }

    /** Copies a stream into the template folder (templateDir) under name. */
    public static File saveStream(String name, InputStream in, boolean overwrite) {
        // The absolute path holds a separator, so writeStream uses it as it stands and not the
        // download folder.
        return writeStream(new File(templateDir, name).getAbsolutePath(), in, overwrite);
    }

    /** Saves the bitmap as a JPEG in the app's pictures folder and returns its path. */
    public static String saveBitmapToFile(Bitmap bitmap, String name, Context context) {
        if (bitmap == null) {
            return null;
        }
        // name is used exactly as given. picturesDir is created when it is missing.
        File file = getFile(picturesDir, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality of 90 is on the JPEG scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    public static String saveBitmap(Bitmap bitmap, String name, Context context) {
        return saveBitmapToFile(bitmap, name, context);
    }

    // ------------------------------------------------------------------------------- reading

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        // A missing file gives null, not an empty string. A folder passes this check, but opening
        // it as a stream fails, which also gives null.
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Reads the whole file into memory and decodes it as UTF-8.
            return new String(readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readFileText(File file) {
        return readFile(file);
    }

    /**
     * Reads to the end of the stream in 8 KB chunks. It does not close in; readFile closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** The size of a file, or of everything in a folder. */
    public static long getFileSize(File file) {
        // A null or missing file gives 0. Folders are summed recursively: a folder holding a 3 KB
        // file and a subfolder with a 2 KB file gives 5 KB. Folder entries add nothing of their
        // own.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or when the folder can't be read. Such a folder
        // counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * A path for a picked file: a file uri's path, the media store's path for a content uri,
     * or else a copy of the content in the app's cache.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri maps straight to its path, with no check that the file exists.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column. The path is used only if that file exists, so
            // a missing column, a null value or a path that doesn't exist all fall through to the
            // copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any exception from the query, for example a provider that refuses it, only skips
            // ahead to the copy.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // getName cuts off every leading path part of the last segment. For example
            // "primary:DCIM/a.jpg" becomes "a.jpg".
            String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked";
            // The millisecond prefix stops picks of the same name from overwriting each other.
            // These copies are not deleted by this class.
            File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
            return copy(in, copy) ? copy.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void reportDeleteResult(File file, boolean deleted) {
        // A null file is logged as "null".
        Logger2.info(TAG, (deleted ? "deleted " : "could not delete ") + (file != null ? file.getAbsolutePath() : null));
    }

    // ------------------------------------------------------------------------------ template

    /**
     * Unpacks the template zip into destDir. The zip is looked for in the folder of the storage
     * type, then in the other one; fontStream, when given, is kept as the template's font.
     * Returns the CRC32 of the unpacked bytes, or -1 when there is no zip or it cannot be read.
     */
    public static long extract(Context context, String destDir, int type, InputStream fontStream) {
        // type only decides which folder is tried first.
        File zip = templateZip(context, type);
        if (zip == null) {
            return -1;
        }
        long checksum = unzip(zip, new File(destDir));
        // The font is written only after the unzip succeeds, to destDir/fonts. Its name is the
        // font name from the config, or font.ttf when none is set. Whether the font copy works
        // does not change the checksum that is returned.
        if (checksum != -1 && fontStream != null) {
            String fontName = null;
            ReaderApplication app = ReaderApplication.getInstace();
            if (app != null && app.configBean != null && app.configBean.OverallSetting != null) {
                fontName = app.configBean.OverallSetting.font_name;
            }
            copy(fontStream, new File(new File(destDir, "fonts"), fontName != null && fontName.length() > 0 ? fontName : "font.ttf"));
        }
        return checksum;
    }

    public static long extractTemplate(Context context, String destDir, int type, InputStream fontStream) {
        return extract(context, destDir, type, fontStream);
    }

    private static File templateZip(Context context, int type) {
        // Without a context the internal candidate is templateDir, which equals rootDir. With a
        // context it is that context's files folder plus the app folder.
        File internal = new File(context != null ? getInternalDir(context).getAbsolutePath() : templateDir, TEMPLATE_ZIP);
        File external = new File(externalDir, TEMPLATE_ZIP);
        File first = type == TYPE_EXTERNAL ? external : internal;
        File second = type == TYPE_EXTERNAL ? internal : external;
        // Example: with TYPE_EXTERNAL and only the internal zip present, the internal zip is
        // returned. With neither present the result is null, and extract returns -1.
        if (first.exists()) {
            return first;
        }
        return second.exists() ? second : null;
    }

    /** Unpacks the zip at zipPath into destDir; deleteZip removes the zip afterwards. */
    public static boolean unzipFile(String zipPath, String destDir, boolean deleteZip) {
        File zip = new File(zipPath);
        // When deleteZip is true the zip is deleted even if unpacking failed.
        long checksum = unzip(zip, new File(destDir));
        if (deleteZip) {
            zip.delete();
        }
        // Only a missing or unreadable zip gives false. Entries that were skipped don't.
        return checksum != -1;
    }

    /**
     * Returns a single CRC32 that runs over the contents of every file it writes, in zip order, or
     * -1 on failure. Files already in destDir are overwritten, and nothing is cleared first.
     */
    private static long unzip(File zip, File destDir) {
        if (!zip.exists()) {
            return -1;
        }
        CRC32 crc = new CRC32();
        ZipInputStream in = null;
        try {
            // The trailing separator makes the prefix test exact, so a sibling folder such as
            // destDir plus "2" is not taken as inside destDir.
            String destPath = destDir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // Canonical paths resolve ".." parts and symbolic links before the two paths are
                // compared.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    // An entry that would land outside destDir is skipped.
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may leave out its folder entries, so each file's parent folder is made
                // here as well.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int count;
                    // read gives -1 at the end of the current entry, not the end of the zip, so
                    // this loop copies exactly one entry.
                    while ((count = in.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                        // Skipped entries never get here, so they add nothing to the checksum.
                        crc.update(buffer, 0, count);
                    }
                } finally {
                    os.close();
                }
            }
            return crc.getValue();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeQuietly(in);
        }
    }

    // ------------------------------------------------------------------------------ helpers

    private static boolean writeBytes(File file, byte[] data, boolean append) {
        // mkdirs failing is not checked here. If the folder is still missing, opening the stream
        // fails and the method returns false.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Always closes both in and the file stream, whether the copy works or not, so callers must
     * not use the stream again afterwards.
     */
    private static boolean copy(InputStream in, File file) {
        if (in == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * Close failures are swallowed, so closing in a finally block never replaces the result
     * already worked out.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
