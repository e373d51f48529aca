/*
 * Shows a list of ClassTagBean as single-line centred text cells in a drag grid, and reorders that
 * same list when the grid reports a drag.
 */
package selected;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.widget.classifView.DragGridView2;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags picked so far on the tag screen, one name per cell of the drag grid. Dragging a cell
 * onto another moves that tag in the list, so the order submitted follows the order shown.
 */
public class SelectedTagAdapter extends BaseAdapter implements DragGridView2.DragAdapter {

    /**
     * Holds the caller's list itself, not a copy, so moves made here change that list; a null list
     * is replaced by a new empty one.
     */
    private List<ClassTagBean> tags;

    public SelectedTagAdapter(List<ClassTagBean> tags) {
        this.tags = tags != null ? tags : new ArrayList<ClassTagBean>();
    }

    public void setData(List<ClassTagBean> tags) {
        this.tags = tags != null ? tags : new ArrayList<ClassTagBean>();
    }

    @Override
    public void moveItem(int from, int to) {
        // A move with either index outside 0..size-1 is ignored.
        if (from < 0 || from >= tags.size() || to < 0 || to >= tags.size()) {
            return;
        }
        // Removing and then inserting shifts the tags in between: [A, B, C, D] with a move from 0
        // to 2 gives [B, C, A, D].
        ClassTagBean tag = tags.remove(from);
        tags.add(to, tag);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public ClassTagBean getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Every cell built here is a TextView, so a recycled view is reused and only its text
        // changes; a new one gets 8 dp of padding scaled by screen density.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        textView.setText(tags.get(position).tagName);
        return textView;
    }
}
