// Stand-in for com.zxy.recovery.core.Recovery (Recovery library, not served by the registry): catches a crash,
// tells the callback its stack trace, cause and place, and then hands the crash on to the handler that was there
// before. The library's restart of the app after a crash is not rebuilt.
package com.zxy.recovery.core;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import crash.CrashCallback;

public class Recovery {
    public enum SilentMode {
        RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY, RESTART_AND_CLEAR
    }

    private static volatile Recovery instance;

    /**
     * Of the settings below, debug, recoverInBackground, recoverStack, mainPage, silent and
     * silentMode are stored and never read in this stub, while the library uses them to decide how
     * the app is restarted or recovered after a crash.
     */
    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack = true;
    private boolean recoverEnabled = true;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Class<?> mainPage;
    private CrashCallback callback;
    private boolean installed;

    public static Recovery getInstance() {
        if (instance == null) {
            synchronized (Recovery.class) {
                if (instance == null) {
                    instance = new Recovery();
                }
            }
        }
        return instance;
    }

    public Recovery debug(boolean value) {
        debug = value;
        return this;
    }

    public Recovery recoverInBackground(boolean value) {
        recoverInBackground = value;
        return this;
    }

    public Recovery recoverStack(boolean value) {
        recoverStack = value;
        return this;
    }

    public Recovery mainPage(Class<?> page) {
        mainPage = page;
        return this;
    }

    public Recovery recoverEnabled(boolean value) {
        recoverEnabled = value;
        return this;
    }

    public Recovery callback(CrashCallback crashCallback) {
        callback = crashCallback;
        return this;
    }

    public Recovery silent(boolean value, SilentMode mode) {
        silent = value;
        silentMode = mode;
        return this;
    }

    public void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                report(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void report(Throwable throwable) {
        CrashCallback cb = callback;
        if (cb == null || !recoverEnabled) {
            return;
        }
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            cb.onStackTrace(trace.toString());
            Throwable cause = throwable;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            cb.onCause(String.valueOf(cause));
            StackTraceElement[] where = cause.getStackTrace();
            if (where.length > 0) {
                cb.onException(cause.getClass().getName(), where[0].getClassName(), where[0].getMethodName(), where[0].getLineNumber());
            }
            cb.onThrowable(throwable);
        } catch (RuntimeException ignored) {
            // A failing callback must not hide the crash itself.
        }
    }
}
