/*
 * Shows short toasts, optionally in a custom layout at a set gravity and offset, using static
 * state set by init, setLayoutResId and setOffset. showToast drops a repeat of the last text
 * within one second and prefers the ContextHolder context over the one passed in. On the main
 * thread it builds and shows the toast directly; on other threads it posts that work to the main
 * thread. makeToast then picks the custom or the system toast.
 */
package app.util4;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.thread.PictureThreadUtils;

import holder.ContextHolder;

public class ToastUtils {

    /**
     * Time of the last call that passed the one-second check; updated only by isTooFrequent.
     */
    private static long lastToastTime;
    /**
     * Set after each shown toast; the repeat check compares against it.
     */
    private static String lastToastText;
    private static Application application;
    private static int layoutResId;
    private static boolean hasOffset;
    private static int toastGravity;
    private static int toastX;
    private static int toastY;

    /**
     * Keeps the application, so that toasts can be shown by callers that hold no context.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * The layout every toast is shown in; its android:id/message view, or else its first
     * TextView, gets the text. 0 goes back to the system toast.
     */
    public static void setLayoutResId(int resId) {
        layoutResId = resId;
    }

    /**
     * Where toasts appear: a Gravity value and offsets in px.
     */
    public static void setOffset(int gravity, int xOffset, int yOffset) {
        hasOffset = true;
        toastGravity = gravity;
        toastX = xOffset;
        toastY = yOffset;
    }

    /**
     * A short toast through the application given to init; nothing before init.
     */
    public static void show(CharSequence text) {
        // Returns only when both sources are null; otherwise showToast uses the ContextHolder
        // context first, so application may be null here.
        if (application == null && ContextHolder.getInstance().getContext() == null) {
            return;
        }
        showToast(application, text == null ? null : text.toString());
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text == null ? null : text.toString());
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    private static Toast makeToast(Context context, String text) {
        Toast toast = null;
        // Falls back to the system toast when no layout is set or the inflated layout has no
        // TextView to hold the text.
        if (layoutResId != 0) {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            TextView message = findMessage(view);
            if (message != null) {
                message.setText(text);
                toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        if (hasOffset) {
            toast.setGravity(toastGravity, toastX, toastY);
        }
        return toast;
    }

    /**
     * Depth-first: an android:id/message TextView wins, else the view itself if it is a TextView,
     * else the first match among the children in order.
     */
    private static TextView findMessage(View view) {
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only a call at least 1000 ms after the last accepted one resets the clock; e.g. calls at 0,
     * 500 and 1200 ms give false, true, false, and the 500 ms call leaves the time at 0.
     */
    public static boolean isTooFrequent() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastToastTime;
        if (interval < 1000) {
            return true;
        }
        lastToastTime = currentTime;
        return false;
    }

    public static void showToast(Context context, String text) {
        // Both conditions must hold to skip, so a new text within the second still shows;
        // isTooFrequent runs first and, when it returns false, records the time.
        if (ToastUtils.isTooFrequent() && TextUtils.equals(text, lastToastText)) {
            return;
        }
        Context bindContext = ContextHolder.getInstance().getContext();
        if (bindContext == null) {
            bindContext = context.getApplicationContext();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(bindContext, text).show();
            lastToastText = text;
        } else {
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Looks the holder up again when the runnable runs instead of reusing
                    // bindContext.
                    Context safeContext = ContextHolder.getInstance().getContext();
                    makeToast(safeContext == null ? context.getApplicationContext() : safeContext, text).show();
                    lastToastText = text;
                }
            });
        }
    }

}
