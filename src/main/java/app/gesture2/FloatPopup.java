/*
 * Volume hint popup that shows the volume icon with a percentage and turns a gesture's change into
 * a new volume, clamped to 0–100 around the volume given at construction.
 */
package app.gesture2;

import android.app.Activity;

import com.bravizo.model.R;

public class FloatPopup extends GestureHintPopup {
    private float volume;

    public FloatPopup(Activity activity, float volume) {
        super(activity);
        this.volume = volume;

        gestureImage.setImageResource(R.drawable.alivc_volume_img);
        showVolume(volume);
    }

    /**
     * 计算当前的音量
     * @param changePercent 改变百分比
     * @return changePercent后的百分比
     */
    public float computeVolume(int changePercent) {
        // Subtracts the change from the starting volume, which is never updated: volume 40 with
        // change 10 gives 30, and with change -70 gives 110, clamped to 100.
        float percent = volume - changePercent;
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return percent;
    }

    public void showVolume(float percent) {
        gestureText.setText((int) percent + "%");
        gestureImage.setImageLevel((int) percent);
    }
}
