/*
 * Holds one static, unsynchronized boolean flag that starts out false.
 */
package app.settings;

public class SharedFlags {
    public static boolean enabled = false;
}
