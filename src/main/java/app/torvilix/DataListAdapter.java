/*
 * Base for RecyclerView adapters that keep a list of items and report changes to a single
 * Listener. Batches passed to setData or insertItems are reversed in place, and when the current
 * list is empty the listener learns of the batch's last element. removeItem moves items into a
 * removed list, and the first non-head load also fills a backup list. A loading flag, set by
 * checkLoadMore and cleared by resetLoading or by an empty list, keeps load requests from
 * repeating.
 */
package app.torvilix;

import androidx.recyclerview.widget.RecyclerView;

import app.column.type.LiveVideoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataListAdapter<A extends RecyclerView.ViewHolder, B> extends RecyclerView.Adapter<A> {

    public interface Listener<B> {
        void onDataChanged();

        void onEmpty();

        void onFirstItem(B item);

        void onItemUpdated(int position, B item);

        void load(B item);
    }
    private List<B> items = new ArrayList<>();  //RecyclerView的全部数据
    private List<B> backupItems = new ArrayList<>();  //RecyclerView的全部数据备份
    private List<B> removedItems = new ArrayList<>();  //RecyclerView的已移除数据

    private Listener<B> listener;
    private boolean loading = false;
    private int swipeDirection; // the direction the last card was swiped away in (ItemTouchHelper's)

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    /**
     * When empty, a new empty list is returned, so changes made to that result are lost; otherwise
     * the live list is returned and can be edited, as removeItem does.
     */
    public List<B> getItems() {
        if (items == null || items.size() == 0) {
            return new ArrayList<>();
        }
        return items;
    }

    public List<B> getBackupItems() {
        if (backupItems == null || backupItems.size() == 0) {
            return new ArrayList<>();
        }
        return backupItems;
    }

    public B getLastRemovedItem() {
        if (removedItems == null || removedItems.size() == 0) {
            return null;
        }

        return removedItems.get(removedItems.size() - 1);
    }

    public List<B> getRemovedItems() {
        if (removedItems == null || removedItems.size() == 0) {
            return new ArrayList<>();
        }
        return removedItems;
    }
    //剩余数据不超过阈值时，请求加载指定项之后的数据
    public void checkLoadMore(int position) {
        if (loading) {
            return;
        }
        // A request is made only when the size is at most LiveVideoHelper.maxRetries. loading is
        // set even when no listener exists or position is out of range, so it stays set until
        // resetLoading.
        if (getItems().size() <= LiveVideoHelper.maxRetries) {
            loading = true;
            if (listener != null && position < items.size()) {

                listener.load(items.get(position));
            }
        }
        //如果为0
        if (getItems().size() == 0) {
            // With zero items, the flag set above is cleared again at once and onEmpty fires, so
            // an empty list never blocks later requests.
            loading = false;
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    public void refreshPosition(int pos) {
        if (pos == 0) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Reports the item just before pos: pos 3 sends index 2 to onItemUpdated and then
        // onFirstItem, and a negative pos reports index 0.
        int index = Math.max(0, pos - 1);
        B item = getItems().get(index);
        listener.onItemUpdated(index, item);
        listener.onFirstItem(item);
    }
    //当前列表无数据时，把新数据的最后一项通知给监听器
    public void notifyFirstItem(List<B> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (getItems() != null && getItems().size() != 0) {
            return;
        }
        if (listener == null) {
            return;
        }

        // The batch has already been reversed by the caller here, so for an incoming list [a, b,
        // c] this reports index 2 with item a.
        B item = items.get(items.size() - 1);
        listener.onItemUpdated(items.size() - 1, item);
        listener.onFirstItem(item);
    }
    //插入新的items
    public void insertItems(List<B> items,boolean isHead) {
        if (items == null || items.size() == 0) {
            return;
        }
        Collections.reverse(items);
        notifyFirstItem(items);
        // isHead appends the batch after the current items; otherwise the batch goes in front of
        // them.
        if(isHead) {
            this.items.addAll(items);
        }else {
            this.items.addAll(0,items);
        }
        notifyDataSetChanged();
    }

    //移除某一条数据
    public void removeItem(int position) {
        if (position < getItems().size()) {
            B item = getItems().get(position);
            removedItems.add(item);
            getItems().remove(position);
            if (listener != null) {
                listener.onDataChanged();
            }
            new StringBuilder().append("移除某一条数据：").append(position);
        }
    }
    //删除某一条已移除数据
    public void deleteRemovedItem(int position) {
        getRemovedItems().remove(position);
        if (listener != null) {
            listener.onDataChanged();
        }
        new StringBuilder().append("移除某一条数据：").append(position);
    }
    //替换数据，将原数据全部移除，然后重新设置和加载通知列表更新
    public void setData(List<B> items,boolean isHead) {
        if (items == null || items.size() == 0) {
            this.items = new ArrayList<>();
        } else {
            // Keeps the caller's reversed list itself as the data. Removed items are dropped only
            // on a non-empty load, and an empty load leaves the removed list and the backup as
            // they were.
            getRemovedItems().clear();
            Collections.reverse(items);
            notifyFirstItem(items);
            this.items = items;
            if ((backupItems.size() == 0) && !isHead) {
                backupItems.addAll(this.items);
            }
        }
        notifyDataSetChanged();
    }
    //重置加载
    public void resetLoading() {
        this.loading = false;
    }
    //监听器
    public void setListener(Listener<B> listener) {
        this.listener = listener;
    }
}
