package looppager;

import android.view.View;

/**
 * The view of one page of a looping pager.
 */
public class LoopViewHolder {
    /**
     * isViewFromObject matches the pager's views against this view.
     */
    public final View itemView;

    public LoopViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
