package pickercallback;

import java.util.ArrayList;

/**
 * Receives what a pick set up with picker.PictureSelector returned.
 */
public interface OnResultCallbackListener<T> {

    /**
     * From picker.PictureSelector this is always a fresh list, empty rather than null.
     */
    void onResult(ArrayList<T> result);

    void onCancel();
}
