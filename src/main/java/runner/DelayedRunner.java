package runner;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay in milliseconds, so a fragment can start its
 * requests once its first layout pass is done.
 */
public class DelayedRunner {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        // Created once on first use and shared; the lock keeps two threads from making two.
        if (handler == null && Looper.getMainLooper() != null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        Handler h = getHandler();
        if (h != null) {
            h.postDelayed(runnable, delayMillis);
        } else {
            // Without a handler the work runs at once on the calling thread, and the delay is
            // ignored.
            runnable.run();
        }
    }
}
