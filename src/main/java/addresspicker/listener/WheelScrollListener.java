/*
 * Receives a WheelView's scroll events: start, each index change, the final position, and the
 * selection of an item.
 */
package addresspicker.listener;

import com.example.addresspicker.WheelView;

public interface WheelScrollListener {
    void onScrollingStarted(WheelView view);
    void onScrollingChanged(WheelView view, int itemIndex);
    void onScrollingFinished(WheelView view, int finalPosition);
    void onItemSelected(WheelView view, int selectedItem);
}
