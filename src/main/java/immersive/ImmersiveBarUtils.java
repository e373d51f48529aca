package immersive;

import android.app.Activity;
import android.view.Window;

/**
 * Colours the system navigation bar of a full-screen (landscape video or article) page.
 */
public class ImmersiveBarUtils {

    /**
     * Does nothing for a null activity or one without a window. Window.setNavigationBarColor needs
     * API 21 or later.
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }
}
