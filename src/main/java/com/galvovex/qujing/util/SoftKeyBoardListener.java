package com.galvovex.qujing.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens (with its height) and closes, from the changes of
 * the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onSoftKeyBoardShow(int keyboardHeight);

        void onSoftKeyBoardHide();
    }

    /** A change of the visible height by more than this many pixels counts as the keyboard. */
    private static final int THRESHOLD = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        // The decor view covers the whole window, so its visible frame shrinks when the keyboard
        // takes part of the screen.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline height; no event fires for it.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Example: a visible height of 2000 falling to 1200 reports a keyboard of 800; a
                // change of 150 is ignored. The baseline moves only when an event fires.
                if (visibleHeight - height > THRESHOLD) {
                    if (listener != null) {
                        listener.onSoftKeyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.onSoftKeyBoardHide();
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    /** Watches the keyboard over this activity's window for as long as the window lives. */
    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The global-layout listener is never removed, so it keeps this object and the callback as
        // long as the window's view tree lives.
        SoftKeyBoardListener keyboard = new SoftKeyBoardListener(activity);
        keyboard.listener = listener;
    }
}
