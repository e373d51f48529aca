/*
 * Callback for a click on an item, giving the clicked view, its data and its position.
 */
package cardslide;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t, int position);
}
