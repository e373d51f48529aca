/*
 * Lets touches inside the dialog's content pass through and sends touches outside it to
 * Dialog.onTouchEvent as outside events, so the dialog's outside-touch handling runs.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int touchSlop;
    private final int insetLeft;
    private final int insetTop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        insetLeft = rect.left;
        insetTop = rect.top;
        ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View mContainer = view.findViewById(android.R.id.content);
        // The content bounds are shifted by the left and top background insets.
        RectF rf = new RectF(insetLeft + mContainer.getLeft(), insetTop + mContainer.getTop(), insetLeft + mContainer.getLeft() + mContainer.getWidth(), insetTop + mContainer.getTop() + mContainer.getHeight());
        if(rf.contains(event.getX(), event.getY())){
            // Returning false leaves touches inside the content to normal dispatch.
            return false;
        }

        MotionEvent cancel = MotionEvent.obtain(event);
        // Only ACTION_UP is turned into ACTION_OUTSIDE; other actions keep their own.
        if(event.getAction() == MotionEvent.ACTION_UP){
            cancel.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P, the copy is turned into a DOWN at a point more than the window touch
        // slop outside the window, so the dialog treats it as out of bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancel.setAction(MotionEvent.ACTION_DOWN);
            cancel.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(cancel);
    }
}
