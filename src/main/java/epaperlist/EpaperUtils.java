package epaperlist;

/**
 * Helpers of the e-paper screens.
 */
public class EpaperUtils {
    /**
     * Called before the date picker's calendar is wired. The calendar keeps no state of its own
     * between pickers (each one reads its dates from EpaperFragment), so there is nothing to
     * ready here.
     */
    public static void prepare() {
    }
}
