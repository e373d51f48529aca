/*
 * Extracts the file entries of a zip archive into a directory, building each output path from the
 * entry name. unzip walks the entries, skips directories and names containing "../", and copies
 * each entry through a 1024-byte buffer into the file that createOutputFile returns after it has
 * created the parent directories.
 */
package analytics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {


    /**
     * Every "/" segment except the last becomes a directory under path, created if missing, and
     * the last segment becomes the file name. For example, "a/b/c.txt" creates path/a/b and
     * returns path/a/b/c.txt. A name of just "/" splits into zero parts, so path itself is
     * returned.
     */
    public static File createOutputFile(String path, String fileName) {
        String[] split = fileName.split("/");
        File file = new File(path);
        // A name with no "/" gives one segment, so the loop adds no directories and path itself is
        // created before the file is placed in it.
        if (split.length >= 1) {
            for (int i = 0; i < split.length - 1; i++) {
                String name = split[i];
                try {
                    // Each segment is re-read from ISO-8859-1 bytes as GB2312. A segment with
                    // characters beyond ISO-8859-1 was already decoded by the zip reader, and it
                    // is kept unchanged, as it is when the charset is unsupported.
                    name = StandardCharsets.ISO_8859_1.newEncoder().canEncode(name) ? new String(name.getBytes("8859_1"), "GB2312") : name;
                } catch (Exception e) {
e.printStackTrace();

                }

                file = new File(file, name);
            }
            if (!file.exists()) {
                file.mkdirs();
            }

            String fiName = split[split.length - 1];
            try {
                fiName = StandardCharsets.ISO_8859_1.newEncoder().canEncode(fiName) ? new String(fiName.getBytes("8859_1"), "GB2312") : fiName;
            } catch (Exception e) {
e.printStackTrace();

            }

            file = new File(file, fiName);
            return file;

        } else {
            return file;
        }
    }

    /**
     * 解压文件
     *
     * @param filename
     * @param outpath
     * @return 0
     * @throws IOException
     */
    public static int unzip(File filename, String outpath) throws IOException {
        @SuppressWarnings("resource")
        ZipFile zipFile = new ZipFile(filename);
        Enumeration<?> entries = zipFile.entries();

        byte[] b = new byte[1024];
        while (entries.hasMoreElements()) {

            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (!entry.isDirectory()) {
                // Any entry whose name contains "../" is passed over and produces no file.
                if (entry.getName().contains("../")) {
                    continue;
                }
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(createOutputFile(outpath, entry.getName())));
                BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
                int readLen = 0;
                // 读取文件
                while ((readLen = is.read(b, 0, 1024)) != -1) {
                    os.write(b, 0, readLen);
                }
                is.close();
                os.close();
            }

        }

        zipFile.close();

        // Returns 0 whenever it finishes; any IOException from reading or writing propagates to
        // the caller.
        return 0;
    }
}
