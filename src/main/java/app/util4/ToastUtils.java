package app.util4;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.luck.picture.lib.thread.PictureThreadUtils;

import holder.ContextHolder;

public class ToastUtils {

    private static long lastToastTime;
    private static String lastToastText;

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
        // isTooFrequent runs first and moves lastToastTime only when 1000 ms have passed, so only
        // a repeat of the same text inside that window is dropped.
        if (ToastUtils.isTooFrequent() && TextUtils.equals(text, lastToastText)) {
            return;
        }
        // Prefers the holder's context, so context must be non-null whenever the holder has none.
        Context bindContext = ContextHolder.getInstance().getContext();
        if (bindContext == null) {
            bindContext = context.getApplicationContext();
        }
        if (PictureThreadUtils.m()) {
            Toast.makeText(bindContext, text, Toast.LENGTH_SHORT).show();
            // lastToastText is recorded only once a toast is shown, on both paths.
            lastToastText = text;
        } else {
            PictureThreadUtils.n(new Runnable() {
                @Override
                public void run() {
                    Context safeContext = ContextHolder.getInstance().getContext();
                    Toast.makeText(safeContext == null ? context.getApplicationContext() : safeContext, text, Toast.LENGTH_SHORT).show();
                    lastToastText = text;
                }
            });
        }
    }

}
