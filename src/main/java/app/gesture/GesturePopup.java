/*
 * Square popup window holding an icon and a percentage label that subclasses fill in. Its side
 * length comes from a dimension resource. showNearView places it according to the screen mode set
 * beforehand, which defaults to Small.
 */
package app.gesture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravizo.model.R;
import com.bravizo.model.widget.AliyunScreenMode;

public class GesturePopup extends PopupWindow {
    private int dialogSize;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    ImageView gestureImage;
    TextView gestureText;

    public GesturePopup(Context context) {
        // The view is inflated with no parent and measured unconstrained, so it exists before the
        // popup is shown. The image and text views found below are package-visible so subclasses
        // can set them.
        View v = ((LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alivc_dialog_gesture, null);
        v.measure(0, 0);
        setContentView(v);
        this.gestureText = (TextView) v.findViewById(R.id.gesture_text);
        this.gestureImage = (ImageView) v.findViewById(R.id.gesture_image);
        this.dialogSize = context.getResources().getDimensionPixelSize(R.dimen.alivc_player_gesture_dialog_size);
        setWidth(this.dialogSize);
        setHeight(this.dialogSize);
    }

    public void setScreenMode(AliyunScreenMode screen) {
        this.screenMode = screen;
    }

    public void showNearView(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Centres the popup over the parent's on-screen bounds. A parent at screen (0,200), 1080
        // by 600, with a dialog size of 300 gives x 390 and y 350. A parent smaller than the
        // dialog gives negative offsets.
        int x = location[0] + (((parent.getRight() - parent.getLeft()) - this.dialogSize) / 2);
        int y = location[1] + (((parent.getBottom() - parent.getTop()) - this.dialogSize) / 2);
        if (this.screenMode == AliyunScreenMode.Small) {
            showAtLocation(parent, 51, x, y);
        } else {
            showAtLocation(parent, 17, 0, 0);
        }
    }
}
