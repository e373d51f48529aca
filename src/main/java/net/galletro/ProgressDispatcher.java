/*
 * Keeps progress listeners in a static synchronized list of weak references, so being listed does
 * not keep a listener reachable. The broadcaster forwards each progress report to every listener
 * still alive and drops entries whose referent was collected. removeListener drops one entry by
 * identity.
 */
package net.galletro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressDispatcher {
    private static final List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<ProgressListener>>());

    /**
     * Shared listener that fans each report out to every live registrant.
     */
    private static final ProgressListener broadcaster = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            // Size is read once; each pruned entry shrinks the list, so the index and the size both
            // step back.
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ProgressListener pl = listeners.get(i).get();
                if (pl == null) {
                    listeners.remove(i);
                    --i;
                    --size;
                } else {
                    pl.onProgress(bytesRead, contentLength, done);
                }
            }
        }
    };

    /**
     * Matches by identity and returns the first hit, or null when none matches.
     */
    private static WeakReference<ProgressListener> findReference(ProgressListener listener) {
        List<WeakReference<ProgressListener>> list = listeners;
        WeakReference<ProgressListener> ref;
        for (int i = 0, size = list.size(); i < size; i++) {
            ref = list.get(i);
            if (ref.get() == listener) {
                return ref;
            }
        }
        return null;
    }

    public static void removeListener(ProgressListener listener) {
        // Null is rejected first because a cleared reference also returns null and would otherwise
        // be matched.
        if (listener != null) {
            WeakReference<ProgressListener> ref = findReference(listener);
            if (ref != null) {
                listeners.remove(ref);
            }
        }
    }
}
