package listener;

import android.view.View;

/**
 * Told when a tab of TabSlideLayout is chosen, or chosen again while already current.
 */
public interface OnTabSelectListener {
    /**
     * Called only for a tab that was not the current one.
     */
    void onTabSelect(int position);

    /** toggle is the tab's expand icon when it shows one, else null. */
    void onTabReselect(int position, View toggle);
}
