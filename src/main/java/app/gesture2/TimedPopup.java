/*
 * Brightness hint popup that shows the brightness icon and a percentage and turns a gesture's
 * change into a brightness, clamped to 0–100 around the value given at construction.
 */
package app.gesture2;

import android.app.Activity;

import app.gray.Logger2;

import com.bravizo.model.R;

public class TimedPopup extends GestureHintPopup {
    private int brightness;

    private static final String logTag = "b";

    public TimedPopup(Activity activity, int brightness) {
        super(activity);
        this.brightness = brightness;

        gestureImage.setImageResource(R.drawable.alivc_brightness);
        showPercent(brightness);
    }

    /**
     * 计算当前的亮度
     *
     * @param changePercent 改变百分比
     *
     * @return changePercent后的百分比
     */
    public int computeBrightness(int changePercent) {

        Logger2.debug(logTag, "changePercent = " + changePercent + " , mCurrentBrightness  = "
                + brightness);
        // The start value is never updated, so each result is relative to it: 50 with change 70
        // gives -20, which is clamped to 0.
        int percent = brightness - changePercent;
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return percent;
    }

    public void showPercent(int percent) {
        // Only the text changes; unlike the volume popup, the image level is not set here.
        gestureText.setText(percent + "%");
    }

}
