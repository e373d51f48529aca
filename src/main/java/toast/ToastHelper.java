package toast;

import android.content.Context;

import app.util4.ToastUtils;

/**
 * Shows a short toast from the given context (the web bridge handlers' form of ToastUtils.show).
 */
public class ToastHelper {

    public static void show(CharSequence text, Context context) {
        // The arguments are reordered to ToastUtils' context-first form.
        ToastUtils.show(context, text);
    }
}
