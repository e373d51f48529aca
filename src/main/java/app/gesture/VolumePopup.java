/*
 * Volume variant of the gesture popup. It uses the same clamped start-minus-offset calculation as
 * brightness, but in float. The shown value is truncated to an int for both the label text and the
 * icon's drawable level.
 */
package app.gesture;

import android.app.Activity;

import com.bravizo.model.R;

public class VolumePopup extends GesturePopup {
    private float startVolume;

    public VolumePopup(Activity activity, float volume) {
        super(activity);
        this.startVolume = volume;
        this.gestureImage.setImageResource(R.drawable.alivc_volume_img);
        updateVolume(volume);
    }

    public float computeVolume(int detaY) {
        float volume = this.startVolume - ((float) detaY);
        if (volume > 100.0f) {
            volume = 100.0f;
        } else if (volume < 0.0f) {
            volume = 0.0f;
        }
        return volume;
    }

    public void updateVolume(float volume) {
        this.gestureText.setText(((int) volume) + "%");
        this.gestureImage.setImageLevel(((int) volume));
    }
}
