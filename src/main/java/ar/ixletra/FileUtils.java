/*
 * Static helpers that check paths and read a whole file or asset into a String. readFile hands
 * decoding to StreamUtils.readString, so text is read in the file.encoding charset with a UTF-8
 * BOM removed, while readAsset always decodes the bytes as UTF-8. The two report failure
 * differently: readAsset shows a toast and returns an empty string, while readFile and
 * readFileByPath return null.
 */
package ar.ixletra;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util4.ToastUtils;

public class FileUtils {
    public static boolean isDirectory(File dirPath) {
        return null != dirPath && dirPath.exists() && dirPath.isDirectory();
    }

    /**
     * Null or empty paths return false without building a File.
     */
    public static boolean isDirectoryPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        return isDirectory(new File(dirPath));
    }

    public static boolean isFile(File file) {
        return null != file && file.exists() && file.isFile();
    }

    /**
     * Copies the asset byte by byte into memory and decodes it afterwards; any failure, such as a
     * missing asset, shows a toast and returns an empty string.
     */
    public static String readAsset(Context context, String assetFileName) {
        InputStream is;
        try {
            is = context.getResources().getAssets().open(assetFileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            while ((n = is.read()) != -1) {
                baos.write(n);
            }
            byte[] buf = baos.toByteArray();
            baos.close();
            is.close();
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            ToastUtils.show("对不起，没有找到指定文件！");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null when the path is not an existing regular file or when reading throws; the
     * stream is closed in finally in both cases.
     */
    public static String readFile(File file) {
        if (!isFile(file)) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return StreamUtils.readString(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtils.closeQuietly(fis);

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null or empty names return null before readFile is reached.
     */
    public static String readFileByPath(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        return readFile(new File(filename));
    }
}
