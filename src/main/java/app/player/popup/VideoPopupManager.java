/*
 * Keeps at most one brightness popup (smallPopup) and one volume popup (floatPopup) for an
 * activity. Each popup is created on its first show and placed next to a given view in the current
 * screen mode. After that, the adjust methods turn a raw adjustment into a new level and display
 * it. Dismissing drops the instance, so the next show builds a fresh one.
 */
package app.player.popup;

import android.app.Activity;
import android.view.View;

import app.gesture.VolumePopup;
import app.gesture.BrightnessPopup;

import com.bravizo.model.widget.AliyunScreenMode;

public class VideoPopupManager {
    private Activity activity;
    private BrightnessPopup smallPopup = null;
    private VolumePopup floatPopup = null;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    public VideoPopupManager(Activity activity) {
        this.activity = activity;
    }

    public void dismissSmallPopup() {
        if (smallPopup != null && smallPopup.isShowing()) {
            smallPopup.dismiss();
        }

        smallPopup = null;
    }

    public void dismissFloatPopup() {
        if (floatPopup != null && floatPopup.isShowing()) {
            floatPopup.dismiss();
        }

        floatPopup = null;
    }

    /**
     * Applies only when a popup is next shown; a popup already on screen keeps its mode.
     */
    public void setScreenMode(AliyunScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    public void showSmallPopup(View view, int lightBrightness) {
        if (smallPopup == null) {
            smallPopup = new BrightnessPopup(activity, lightBrightness);
        }

        // A popup that is already showing is left as it is, level included; adjustSmallPopup
        // changes the level.
        if (!smallPopup.isShowing()) {
            smallPopup.setScreenMode(screenMode);
            smallPopup.showNearView(view);
            smallPopup.setPercentText(lightBrightness);
        }
    }

    public void showFloatPopup(View view, float volumePersent) {
        if (floatPopup == null) {
            floatPopup = new VolumePopup(activity, volumePersent);
        }

        if (!floatPopup.isShowing()) {
            floatPopup.setScreenMode(screenMode);
            floatPopup.showNearView(view);
            floatPopup.updateVolume(volumePersent);
        }
    }

    /**
     * Needs a popup created by showSmallPopup since the last dismiss; returns the brightness the
     * popup computed from the adjustment.
     */
    public int adjustSmallPopup(int adjust) {
        adjust = smallPopup.computeBrightness(adjust);
        smallPopup.setPercentText(adjust);
        return adjust;
    }

    /**
     * Same precondition with showFloatPopup; returns the volume fraction the popup computed.
     */
    public float adjustFloatPopup(int adjust) {
        float volumePersent = floatPopup.computeVolume(adjust);
        floatPopup.updateVolume(volumePersent);
        return volumePersent;
    }
}
