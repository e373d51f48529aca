/*
 * getItemOffsets leaves a gap the height of a header above each group's first item. onDrawOver
 * walks the attached children in layout order and draws one header per group into those gaps, plus
 * one for the first child, which is pinned to the top. Both paths go through getHeader, which
 * creates, binds, measures and lays out a header once per header id.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import header.StickyHeaderAdapter;

/**
 * Draws a header above the first item of each group that the adapter's getHeaderId gives, and
 * keeps the header of the topmost group pinned to the top of the list until the next group's
 * header pushes it away. Header views are cached by header id until invalidateHeaders.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Keyed by header id; a header is bound with the first position that asked for its id and
     * reused for the whole group.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views so they are bound again from the current data. */
    public void invalidateHeaders() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // getHeader has already measured the header, so its height is known here.
            outRect.top = getHeader(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // The first child is drawn whatever this start value is, because i == 0 bypasses the check
        // below.
        long previousId = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            if (i != 0 && headerId == previousId) {
                continue;
            }
            previousId = headerId;
            // The first child gets its group's header even in the middle of a group; that is the
            // sticky header.
            if (i == 0 || startsGroup(position)) {
                View header = getHeader(parent, position).itemView;
                int top = headerTop(parent, child, header, position, i);
                canvas.save();
                canvas.translate(child.getLeft(), top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }

    private boolean startsGroup(int position) {
        // Position 0 always starts a group; after that, any change of header id from the previous
        // position does.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The first visible group's header sticks at the top and is pushed up by the next header. */
    private int headerTop(RecyclerView parent, View child, View header, int position, int layoutIndex) {
        int height = header.getHeight();
        // By default the header sits just above its child, in the gap the offsets reserved.
        int top = (int) child.getY() - height;
        if (layoutIndex == 0) {
            long currentId = adapter.getHeaderId(position);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                int next = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (next != RecyclerView.NO_POSITION && adapter.getHeaderId(next) != currentId) {
                    int nextHeaderTop = (int) parent.getChildAt(i).getY() - height;
                    // Example: header height 40, first child at y 10, next group at y 60. The top
                    // of -30 becomes 0, the next header starts at 20, so the pinned one goes to 20
                    // - 40 = -20, pushed up by 20.
                    return Math.min(Math.max(0, top), nextHeaderTop - height);
                }
            }
            // No other group is attached, so the header stays pinned at the top.
            top = Math.max(0, top);
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // Full list width, unbounded height, less the list's padding; without layout params
            // the header fills the width and wraps its height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams() != null ? header.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams() != null ? header.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT);
            header.measure(childWidth, childHeight);
            // Laid out at its own origin so getHeight works and draw can be translated into place.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(key, holder);
        }
        return holder;
    }
}
