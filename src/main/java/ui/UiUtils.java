package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Small view helpers of the web core.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The activity that the context is or wraps; null when there is none. */
    public static Activity getActivity(Context context) {
        // Unwraps one layer at a time; the loop ends with null once the base is no ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
