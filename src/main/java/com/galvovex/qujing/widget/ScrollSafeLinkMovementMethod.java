/*
 * Touch handling for links in a TextView that drops finger-move events unless the static
 * ignoreMove flag is set, while taps still reach the normal link handling; one lazily created
 * instance is shared.
 */
package com.galvovex.qujing.widget;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScrollSafeLinkMovementMethod extends LinkMovementMethod {
    private static ScrollSafeLinkMovementMethod instance;
    private static Object noCopyToken = new NoCopySpan.Concrete();
    public static boolean ignoreMove ;

    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new ScrollSafeLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returning true marks the move as handled, so the base link handling never sees it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!ignoreMove) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
