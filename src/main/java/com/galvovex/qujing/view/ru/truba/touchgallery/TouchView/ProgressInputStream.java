/*
 * Wraps a stream in a buffer and reports, after each array read, how many bytes have been handed
 * to the caller so far against a total supplied at construction, through a listener that can be
 * set at any time.
 */
package com.galvovex.qujing.view.ru.truba.touchgallery.TouchView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends BufferedInputStream {
    protected long totalLength;
    protected ProgressListener listener;
    protected long bytesRead;

    public ProgressInputStream(InputStream in, int size, long totalLen) {
        super(in, size);
        this.totalLength = totalLen;
        bytesRead = 0L;
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count > 0) {
            bytesRead += count;
        }
        if (listener != null) {
            // Called on every read, including the end-of-stream read that returns -1, using float
            // division, so a total of 0 gives an infinite or NaN fraction instead of an exception.
            listener.onProgress(1f * bytesRead/totalLength, bytesRead, totalLength);
        }
        return count;
    }

    public interface ProgressListener {
        // percent = 1f * readFromStream / totalSizeFromHeader
        void onProgress(float percent, long readFromStream, long totalSizeFromHeader);
    }
}
