/*
 * Prepares image cache locations in one pass: a .nomedia file in the app's files directory, a qjrb
 * directory there with its own .nomedia, and Pictures/qjrb and Mob directories on external storage
 * whose .nomedia files are written only when MyCollectFragment reports storage permission. It then
 * asks FileSizeUtil for the cache size and clears the cache above 50 MiB. Every step sits in one
 * try block, so the first exception ends the pass and skips the remaining steps, including the
 * size check.
 */
package analytics;

import android.os.Environment;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCollectFragment;

import java.io.File;

/**
 * 图片图集功能：新建本地缓存图片文件夹
 * 缓存文件大于50M时清除
 */
public class ImageCacheInitializer {
    /**
     * Safe to call repeatedly: existing directories and .nomedia files are left alone, and only
     * missing ones are created.
     */
    public static final void createCacheDirectories() {
        try {
            // 获取应用内部存储路径
            String imgCachePath = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext())
                    + File.separator + ".nomedia";
            // 创建空文件 .nomedia 用于隐藏目录（仅首次创建时执行）
            File nomediaFile = new File(imgCachePath);
            // This .nomedia is a file placed directly in the files directory itself, not in a
            // subdirectory.
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }

            // 构建缓存目录完整路径：内部存储路径 + /qjrb
            String img_cache_path = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext())
                    + File.separator + "qjrb";
            File File_img_cache_path = new File(img_cache_path);

            // 缓存目录不存在时，新建目录
            boolean isPathCreated = true;
            // isPathCreated stays true when the directory already exists and is false only when
            // mkdirs fails, which skips the .nomedia below.
            if (!File_img_cache_path.exists()) {
                isPathCreated = File_img_cache_path.mkdirs();
                Logger2.info("ImagePicturesHidden", "img_cache_path文件夹新建：" + isPathCreated);
            }

            File cacheNomediaFile = new File(img_cache_path + File.separator + ".nomedia");
            if (isPathCreated) {
                if (!cacheNomediaFile.exists()) {
                    cacheNomediaFile.createNewFile();
                }
            }
            // 获取外部存储/Pictures/qjrb 路径
            String img_cache_path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Pictures" + File.separator + "qjrb";
            // The external directories are created whether or not storage permission is held; only
            // writing their .nomedia files depends on the permission check.
            File nomediaFile2 = new File(img_cache_path2 + File.separator + ".nomedia");
            File File_img_cache_path2 = new File(img_cache_path2);

            // Pictures/qjrb 目录不存在时，新建目录
            boolean isPathCreated2 = true;
            if (!File_img_cache_path2.exists()) {
                isPathCreated2 = File_img_cache_path2.mkdirs();
                Logger2.info("ImagePicturesHidden", "img_cache_path2文件夹新建：" + isPathCreated2);
            }

            if (MyCollectFragment.hasStoragePermission(ReaderApplication.getInstace().getApplicationContext())) {
                if (isPathCreated2) {
                    if (!nomediaFile2.exists()) {
                        nomediaFile2.createNewFile();
                    }
                }
            }

            // 获取外部存储/Mob 路径
            String img_cache_path3 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Mob";
            File nomediaFile3 = new File(img_cache_path3 + File.separator + ".nomedia");
            File File_img_cache_path3 = new File(img_cache_path3);

            // Mob 目录不存在时，新建目录
            boolean isPathCreated3 = true;
            if (!File_img_cache_path3.exists()) {
                isPathCreated3 = File_img_cache_path3.mkdirs();
                Logger2.info("ImagePicturesHidden", "img_cache_path3文件夹新建：" + isPathCreated3);
            }

            if (MyCollectFragment.hasStoragePermission(ReaderApplication.getInstace().getApplicationContext())) {
                if (isPathCreated3) {
                    if (!nomediaFile3.exists()) {
                        nomediaFile3.createNewFile();
                    }
                }
            }

            // 计算缓存文件夹总大小，超过50M则清空缓存
            long cacheSize = FileSizeUtil.getCacheSize(ReaderApplication.getInstace().getApplicationContext());
            Logger2.info("ImagePicturesHidden", "缓存文件大小：" + cacheSize);
            // 50 * 1024 * 1024 = 52,428,800 bytes, which fits in int; a cache of exactly that size
            // is not cleared.
            if (cacheSize > (50 * 1024 * 1024)) { // 50M = 50*1024*1024 byte
                FileSizeUtil.clearCache(ReaderApplication.getInstace().getApplicationContext());
                Logger2.info("ImagePicturesHidden", " 缓存文件大于规定限制，清除缓存文件夹");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
