/*
 * Callback reporting a selected item together with its position.
 */
package addresspicker.listener;

public interface ItemCallback {
    void onItemSelected(int position, Object selectedItem);
}
