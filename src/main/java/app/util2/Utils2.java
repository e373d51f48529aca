/*
 * Provides a static log method whose body is empty, so messages passed to it are dropped.
 */
package app.util2;

public class Utils2 {

    public static void log(String msg) {
    }
}
