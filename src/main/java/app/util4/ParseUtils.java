/*
 * Lenient number parsing from any object's toString: text after the last dot is dropped, and null
 * or unparsable input returns the default.
 */
package app.util4;

public class ParseUtils {

    public static int toInt(Object obj) {
        return toIntOrDefault(obj, 0);
    }

    /**
     * E.g. "12.7" gives 12 and "-3.9" gives -3 (truncation), while "1.2.3" leaves "1.2", which
     * fails to parse and returns def.
     */
    public static int toIntOrDefault(Object obj, int def) {
        if (obj == null) {
            return def;
        }
        try {
            String str = obj.toString().trim();
            if (str.contains(".")) {
                return Integer.parseInt(str.substring(0, str.lastIndexOf(".")));
            } else {
                return Integer.parseInt(str);
            }
        } catch (Exception ignored) {}
        return def;
    }

    public static long toLong(Object obj) {
        return toLongOrDefault(obj, 0);
    }

    public static long toLongOrDefault(Object obj, long def) {
        if (obj == null) {
            return def;
        }
        try {
            String str = obj.toString().trim();
            if (str.contains(".")) {
                return Long.parseLong(str.substring(0, str.lastIndexOf(".")));
            } else {
                return Long.parseLong(str);
            }
        } catch (Exception ignored) {}
        return def;
    }

    /**
     * A null obj throws inside the try, so null gives "".
     */
    public static String toText(Object obj) {
        try {
            return obj.toString();
        } catch (Exception ignored) {}
        return "";
    }
}
