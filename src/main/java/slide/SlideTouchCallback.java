/*
 * Turns a RecyclerView into a swipe-away card stack. Items can only be swiped upward, never
 * dragged, and a swipe removes the item from the adapter. While a card moves, onChildDraw rescales
 * and shifts the cards beneath the top one by how far it has travelled, and fades the top card by
 * its vertical offset. The SlideListener hears onDrawing on each draw and onSettled after a swipe
 * or when a view is reset. setup supplies the context used for the dp conversion and the listener;
 * until it is called, listener callbacks are skipped.
 */
package slide;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.column.type.LiveVideoHelper;
import app.torvilix.DataListAdapter;
import app.gray.Logger2;

import com.galvovex.qujing.util.DensityUtils;

import java.util.List;

public class SlideTouchCallback<T extends DataListAdapter<?, ?>> extends ItemTouchHelper.Callback {
    /**
     * Adapter whose item list drives removal, load-more checks, the one-item swipe lock and the
     * stacking step count; when it is null, onSwiped removes nothing.
     */
    public T adapter;

    /**
     * Set only through setup; used to convert LiveVideoHelper.cornerRadius from dp to pixels.
     */
    private Context context;

    private SlideListener listener;

    public SlideTouchCallback(T adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Logger2.info("SlideItemTouchHelperCallback","onSelectedChanged---------------------------------------");
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Logger2.info("SlideItemTouchHelperCallback","onSwiped---------------------------------------");

        if (adapter != null) {
            // The layout position of the swiped card is the index passed to both removeItem and
            // checkLoadMore.
            int position = viewHolder.getLayoutPosition();

            adapter.removeItem(position);
            // The full refresh rebinds every visible card after the removal; the swipe direction
            // is then stored and the removed index is checked for loading more.
            adapter.notifyDataSetChanged();
            adapter.setSwipeDirection(direction);
            adapter.checkLoadMore(position);
        }
        // onSettled is also called from clearView, so listeners should tolerate it arriving from
        // both places.
        if (listener != null) {
            listener.onSettled();
        }
    }

    public void setup(Context context, SlideListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        Logger2.info("SlideItemTouchHelperCallback","canDropOver---------------------------------------");
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        Logger2.info("SlideItemTouchHelperCallback","chooseDropTarget---------------------------------------");
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Logger2.info("SlideItemTouchHelperCallback","clearView---------------------------------------");
        if (listener != null) {
            listener.onSettled();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        Logger2.info("SlideItemTouchHelperCallback","convertToAbsoluteDirection-----------flags:"+ flags+"    layoutDirection:"+layoutDirection);
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        Logger2.info("SlideItemTouchHelperCallback","getAnimationDuration---------------------------------------");
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getBoundingBoxMargin() {
        Logger2.info("SlideItemTouchHelperCallback","getBoundingBoxMargin---------------------------------------");
        return super.getBoundingBoxMargin();
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        Logger2.info("SlideItemTouchHelperCallback","getMoveThreshold---------------------------------------");
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Logger2.info("SlideItemTouchHelperCallback","getMovementFlags---------------------------------------");
        // There are no drag directions and UP is the only swipe direction, so cards can leave only
        // upward.
        return makeMovementFlags(0, ItemTouchHelper.UP);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        Logger2.info("SlideItemTouchHelperCallback","getSwipeEscapeVelocity---------------------------------------");
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card counts as swiped once it has moved past 20% of its size, for example 100 px on a
        // 500 px tall card; shorter swipes spring back.
        return 0.2f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        Logger2.info("SlideItemTouchHelperCallback","getSwipeVelocityThreshold---------------------------------------");
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        Logger2.info("SlideItemTouchHelperCallback","interpolateOutOfBoundsScroll---------------------------------------");
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        boolean result = super.isItemViewSwipeEnabled();
        // With a single item left, the last card cannot be swiped away, whatever the base class
        // reports.
        if (adapter != null && adapter.getItems().size() == 1) {
            return false;
        }
        Logger2.info("SlideItemTouchHelperCallback","isItemViewSwipeEnabled---------------------------------------");
        return result;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Logger2.info("SlideItemTouchHelperCallback","isLongPressDragEnabled---------------------------------------");
        return super.isLongPressDragEnabled();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            Logger2.info("SlideItemTouchHelperCallback", "onChildDraw---------------------------------------");
            if (listener != null) {
                listener.onDrawing();
            }

            //当前滑动距离占recyclerView一半宽度的比例
            float ratio = (float) Math.hypot(dX, dY) / (recyclerView.getWidth() / 2f);
            // For example, a width of 1000 px with dX 0 and dY -300 gives 300 / 500 = 0.6; from
            // 500 px of travel on, the ratio stays capped at 1, so the cards below never grow past
            // their final size.
            ratio = ratio > 1 ? 1 : ratio;

            //itemview的凹凸效果
            int cornerRadius = DensityUtils.dp2px(context, LiveVideoHelper.cornerRadius);
            // childCount counts only attached views, while size counts every adapter item; the two
            // together choose between the step formulas below.
            int childCount = recyclerView.getChildCount();
            int size = adapter.getItems().size();

            int viewIndex;
            // The last attached child is treated as the top card, and every earlier child is a
            // card beneath it.
            for (viewIndex = 0; viewIndex < childCount; ++viewIndex) {
                if (viewIndex != childCount - 1) {
                    // 当前卡片与顶层卡片之间的层数
                    int step;
                    // For example, with childCount 3 and size not above maxRetries, child 0 gets
                    // step 2 and child 1 gets step 1, while child 2 is the top card.
                    if (size > LiveVideoHelper.maxRetries) {
                        // 固定步骤最大条数
                        step = LiveVideoHelper.maxRetries - viewIndex - 1;
                    } else {
                        // 根据步骤总条数
                        step = childCount - viewIndex - 1;
                    }
                    // Scale grows and offset shrinks as ratio rises, so each card moves toward the
                    // slot above it: at step 1, ratio 0 gives scale 1 - ratioStep and y =
                    // cornerRadius, and ratio 1 gives scale 1 and y = 0.
                    float scalex = 1 - step * LiveVideoHelper.ratioStep + LiveVideoHelper.ratioStep * ratio;
                    float y = step * cornerRadius - cornerRadius * ratio;

                    View child = recyclerView.getChildAt(viewIndex);
                    child.setScaleX(scalex);
                    child.setTranslationY(y);

                    Logger2.info("helperCallBack", "   indexView:" + viewIndex + "    scalex:" + scalex + "  y:" + y);
                    // A child left at alpha 0 by an earlier top-card fade is made visible again
                    // once it sits below the top.
                    if (child.getAlpha() <= 0)
                        child.setAlpha(1);
                } else {

                    // 顶层卡片随纵向滑动距离渐隐
                    View view = recyclerView.getChildAt(viewIndex);
                    if (view != null) {
                        int height = recyclerView.getMeasuredHeight();
                        // This is skipped while the view is not yet measured, which also avoids
                        // dividing by a zero height.
                        if (height > 0) {
                            // For example, a height of 1500 and dY -300 give alpha 0.8; a
                            // full-height drag brings it to 0, and it is clamped there.
                            float alpha = 1f - Math.abs(dY) / height;
                            alpha = alpha < 0 ? 0 : alpha;
                            view.setAlpha(alpha);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Exceptions in the stacking step are swallowed, so this call still runs and the library
        // still translates the dragged card.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Logger2.info("SlideItemTouchHelperCallback","onChildDrawOver---------------------------------------");
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Logger2.info("SlideItemTouchHelperCallback","onMove---------------------------------------");

        // Returning false rejects every reorder; with the drag flags at 0, no move is offered
        // anyway.
        return false;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        Logger2.info("SlideItemTouchHelperCallback","onMoved---------------------------------------");
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    /**
     * onDrawing runs at the start of each onChildDraw, before the cards beneath are rescaled.
     */
    public interface SlideListener {
        /**
         * 移动过程中的回调
         *
         */
        void onDrawing();

        /**
         * 滑出完成或视图复位时的回调
         *
         */
        void onSettled();
    }
}
