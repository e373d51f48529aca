package holder;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;

/**
 * Gives code that holds no context the application's context: null until ReaderApplication has
 * been created.
 */
public class ContextHolder {
    /**
     * Made eagerly and holds no state; each call reads the application instance again.
     */
    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ReaderApplication.getInstace();
    }
}
