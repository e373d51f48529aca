// Stand-in for com.youzan.spiderman.utils.FileUtil (Youzan SDK, not served by the registry).
package com.youzan.spiderman.utils;

import java.io.File;

public class FileUtil {
    public static boolean checkFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
