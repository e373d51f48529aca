/*
 * Callback reporting a changed item by its index, with an untyped bundle.
 */
package addresspicker.listener;

public interface IndexedCallback {
    void onItemChanged(int index, Object bundle);
}
