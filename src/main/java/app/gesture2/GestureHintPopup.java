/*
 * Base popup for gesture hints. It inflates a layout holding a text and an image, sizes itself as
 * a square from a dimension resource, and can show itself centred over a given view; the
 * subclasses fill in the icon and the text.
 */
package app.gesture2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravizo.model.R;

public class GestureHintPopup extends PopupWindow {
    private int sizePx;

    TextView gestureText;
    ImageView gestureImage;

    public GestureHintPopup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alivc_dialog_gesture, null);
        view.measure(0, 0);
        setContentView(view);
        gestureText = (TextView) view.findViewById(R.id.gesture_text);
        gestureImage = (ImageView) view.findViewById(R.id.gesture_image);
        sizePx = context.getResources().getDimensionPixelSize(R.dimen.alivc_gesture_dialog_size);
        setWidth(sizePx);
        setHeight(sizePx);
    }

    public void showAtView(View parentView){
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Gravity TOP|LEFT makes the offsets the popup's top-left corner in screen coordinates. A
        // 600×400 view at (100, 200) with a 200 px popup gives x = 100 + 200 = 300 and y = 200 +
        // 100 = 300.
        showAtLocation(parentView, Gravity.TOP | Gravity.LEFT,
                location[0] + (parentView.getRight() - parentView.getLeft() - sizePx) / 2,
                location[1] + (parentView.getBottom() - parentView.getTop() - sizePx) / 2);
    }
}
