/*
 * Keeps at most one TimedPopup and one FloatPopup for an activity. Each is created on its first
 * show and dropped on dismiss, so the next show builds a fresh one with the new offset. Update
 * methods pass an offset through the popup's compute method and display the result, so they need a
 * show first.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import app.gesture2.FloatPopup;
import app.gesture2.TimedPopup;

public class PopupManager {
    private TimedPopup timedPopup= null;
    private FloatPopup floatPopup= null;

    private Activity activity;

    public PopupManager(Activity activity) {
        this.activity= activity;
    }

    /**
     * Fixed sentinel; nothing in this class reads it.
     */
    public int getDefaultOffset() {
        return -1;
    }


    public void dismissFloatPopup() {
        if (null!= floatPopup && floatPopup.isShowing())
            floatPopup.dismiss();
        // Cleared even when the popup was not showing, so the next show always constructs a new
        // instance.
        floatPopup= null;
    }

    public void dismissTimedPopup() {
        if (null!= timedPopup&& timedPopup.isShowing())
            timedPopup.dismiss();
        timedPopup= null;
    }

    public void showTimedPopup(View view, int offset) {
        if (null== timedPopup) {
            timedPopup= new TimedPopup(activity, offset);
        }
        // A show while already visible is ignored, keeping the first position and value.
        if (!timedPopup.isShowing()) {
            timedPopup.showAtView(view);
            timedPopup.showPercent(offset);
        }
    }
    /**
     * 显示悬浮的弹窗
     */
    public void showFloatPopup(View view, float offset) {
        if (null== floatPopup) {
            floatPopup= new FloatPopup(activity, offset);
        }
        if (!floatPopup.isShowing()) {
            floatPopup.showAtView(view);
            floatPopup.showVolume(offset);
        }
    }

    public int updateTimedPopup(int offset) {
        // Precondition: showTimedPopup must have run since the last dismiss, or timedPopup is null
        // here.
        int result= timedPopup.computeBrightness(offset);
        timedPopup.showPercent(result);
        return result;
    }

    public float updateFloatPopup(int offset) {
        float result= floatPopup.computeVolume(offset);
        floatPopup.showVolume(result);
        return result;
    }
}
