// Stand-in for com.lengyue524.taishan.TaiShan of TaiShan (a Luban-based image compressor, not served by the
// registry): only its helper that writes compressed bytes to a file.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TaiShan {
    /** Writes bytes to the file at path (making its folder if needed) and returns that file. */
    public static File saveImage(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + path, e);
        }
        return file;
    }
}
