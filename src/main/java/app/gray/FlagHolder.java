/*
 * Holds one shared on/off flag in a lazily created instance; reset drops that instance, so the
 * next getInstance builds a fresh one with enabled false.
 */
package app.gray;

public class FlagHolder {

    public boolean enabled = false;

    private static volatile FlagHolder instance = null;

    public static FlagHolder getInstance() {
        if (instance == null) {
            synchronized (FlagHolder.class) {
                if (instance == null) {
                    instance = new FlagHolder();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }
}
