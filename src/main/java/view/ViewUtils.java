/*
 * Small view helpers: read a view's position on screen and check an activity's requested
 * orientation.
 */
package view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

public class ViewUtils {

    public static int[] getScreenLocation(View view) {
        int[] screenLocation = new int[2];
        // Index 0 holds x and index 1 holds y, in screen pixels.
        view.getLocationOnScreen(screenLocation);
        return screenLocation;
    }

    public static boolean isLandscape(Activity activity) {
        // Only an exact match with SCREEN_ORIENTATION_LANDSCAPE counts, so sensor or reverse
        // landscape requests return false.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
