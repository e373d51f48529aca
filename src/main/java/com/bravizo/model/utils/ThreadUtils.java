package com.bravizo.model.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on one shared pool.
 */
public class ThreadUtils {
    /**
     * Cached pool: an idle thread is reused, otherwise a new one starts, so tasks never wait in a
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
