/*
 * Shows a brightness percentage in the shared gesture popup. Drag offsets are subtracted from the
 * fixed start value and clamped, and callers pass the result to setPercentText.
 */
package app.gesture;

import android.app.Activity;

import com.bravizo.model.R;

public class BrightnessPopup extends GesturePopup {
    private int startBrightness;

    public BrightnessPopup(Activity context, int brightness) {
        super(context);
        this.startBrightness = brightness;
        this.gestureImage.setImageResource(R.drawable.alivc_brightness);
        setPercentText(this.startBrightness);
    }

    /**
     * Start 40 with detaY -70 gives 110, which is clamped to 100. The start value never changes,
     * and this method does not touch the label.
     */
    public int computeBrightness(int detaY) {
        int brightness = this.startBrightness - detaY;
        if (brightness > 100) {
            brightness = 100;
        } else if (brightness < 0) {
            brightness = 0;
        }
        return brightness;
    }

    public void setPercentText(int brightness) {
        this.gestureText.setText(brightness + "%");
    }
}
