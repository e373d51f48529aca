/*
 * Reads an entire InputStream into a String, and closes Closeables while swallowing IOException.
 * readString is readEncodedString with no charset, which falls back to the file.encoding property,
 * or to utf-8 when that property is unset.
 */
package ar.ixletra;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class StreamUtils {
    /**
     * A null argument is ignored and a failed close is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readString(InputStream stream) throws IOException {
        return readEncodedString(stream, null);
    }

    /**
     * Reads 4096-char chunks until read returns -1, then closes the reader, which also closes the
     * stream; a null stream throws IllegalArgumentException.
     */
    public static String readEncodedString(InputStream stream, String encoding) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("stream may not be null.");
        }

        if (TextUtils.isEmpty(encoding)) {
            encoding = System.getProperty("file.encoding", "utf-8");
        }

        InputStreamReader reader = new InputStreamReader(stream, encoding);
        StringWriter writer = new StringWriter();

        char[] chars = new char[4096];

        int count = reader.read(chars);
        while (count > 0) {
            writer.write(chars, 0, count);
            count = reader.read(chars);
        }

        String result = writer.toString();

        reader.close();
        writer.close();

        // 去掉UTF-8的BOM
        if ("utf-8".equalsIgnoreCase(encoding) && result.startsWith("\uFEFF")) {
            result = result.substring(1);
        }
        return result;
    }
}
