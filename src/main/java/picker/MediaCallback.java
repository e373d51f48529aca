package picker;

/**
 * A screen that takes media from the picker; the selection arrives with the picker's result
 * Intent.
 */
public interface MediaCallback {

    /**
     * Called once the picker closes with a selection; read the selection from result.data.
     */
    void onSelectFinish(MediaSelectResult.PictureSelectResult result);
}
