/*
 * Keeps a RecyclerView adapter's rows in one list that replaceItems swaps wholesale, and serves
 * the count, items by position and stable ids from that list.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseListAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    private ArrayList<T> items;

    public BaseListAdapter(){
        items=new ArrayList<>();
        setHasStableIds(true);
    }

    public void replaceItems(Collection<T> result){
        if (result!=null){
            items.clear();
            items.addAll(result);
            this.notifyDataSetChanged();
        }
    }

    public T getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are turned on in the constructor, so each row's id is its item's hashCode.
        return getItem(position).hashCode();
    }
}
