package listener;

import java.io.File;

/**
 * Hears an image compression: its start, the compressed file, or the failure.
 */
public interface CompressListener {
    /**
     * Comes first, before either the file or the failure is reported.
     */
    void onStart();

    void onSuccess(File file);

    void onError(Throwable throwable);
}
