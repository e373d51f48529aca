// Stand-in for va.g_2 of an outside image compressor whose names the code keeps minified (no registry serves it):
// writes compressed bytes to a file.
package va;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class g_2 {
    /** Writes bytes to the file at path (making its folder if needed) and returns that file. */
    public static File g(String path, byte[] bytes) {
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
