package app.util;

public final class DebugDumper {

    private static boolean debugEnabled = false;

    public static void dump(Object content) {
        // With the flag false this never touches content, so a null argument only throws when
        // debugging is enabled.
        if (debugEnabled) {
            // Only toString() is invoked; its result is not used
            content.toString();
        }
    }
}
