package analytics;

import com.galvovex.qujing.ReaderApplication;

/**
 * Holds the colour the app is currently themed in; refresh() reads it again from the application
 * after a new config (theme colour, gray mode, dark mode) has been applied.
 */
public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * Stays 0 until refresh() first runs; afterwards it holds the colour of the last refresh, not
     * a live value.
     */
    public int themeColor;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        themeColor = ReaderApplication.getInstace().getThemeColor(false);
    }
}
