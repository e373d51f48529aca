/*
 * Receives the cumulative bytes read, the body's total length, and whether the stream has ended.
 */
package net.galletro;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
