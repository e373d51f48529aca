/*
 * Writes the given display cutout mode into the supplied window layout params.
 */
package app.util;

import android.view.WindowManager;

public final class WindowCutout {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
