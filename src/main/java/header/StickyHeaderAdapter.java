package header;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into groups, each drawn under a sticky header by StickyHeaderDecoration: items with the
 * same header id share one header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /**
     * Items with equal ids form one group under a single header; the id belongs to the item at
     * that adapter position.
     */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewHolder, int position);
}
