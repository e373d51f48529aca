/*
 * Offers the usual log-level entry points, but every method body is empty, so calls discard the
 * tag, message and throwable and print nothing.
 */
package app.gray;

public class Logger2 {

    public static void verbose(String tag, String msg) {

    }

    public static void debug(String tag, String msg) {

    }

    public static void info(String tag, String msg) {

    }

    public static void warn(String tag, String msg) {

    }

    public static void error(String tag, String msg) {

    }

    public static void error(String tag, String msg, Throwable throwable) {

    }

    public static void exception(String tag, String msg, Throwable throwable) {

    }

    public static void trace(String tag, String msg) {

    }
}
