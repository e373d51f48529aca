/*
 * Supplies the pages of a RecyclerView-based banner, each an ImageView built in code. With two or
 * more items the count reported is Integer.MAX_VALUE, and onBindViewHolder maps each adapter
 * position back to an item by remainder, so the binder and the click listener see the real index.
 * With one item or none the count is exact and the pages do not repeat.
 */
package com.galvovex.qujing.widget.normalBanner;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pages of a {@link BannerView}: one image per item, its corners rounded by the given radius
 * (px). With more than one item the pages repeat without end (position modulo the item count).
 * The binder fills each image from its item; a tap goes to the click listener with the item.
 */
public class BannerAdapter<T> extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    /** Puts an item's picture into its page's image view. */
    public interface ItemBinder<T> {
        /**
         * position is the item's index in the list, not the adapter position.
         */
        void bind(ImageView imageView, T item, int position);
    }

    public interface OnBannerItemClickListener<T> {
        /**
         * position is the item's index in the list, not the adapter position.
         */
        void onBannerItemClick(int position, T item);
    }

    private final List<T> items;
    private final int cornerRadius;
    private final ItemBinder<T> binder;
    private final OnBannerItemClickListener<T> clickListener;

    public BannerAdapter(List<T> items, int cornerRadius, ItemBinder<T> binder,
                         OnBannerItemClickListener<T> clickListener) {
        this.items = items;
        this.cornerRadius = cornerRadius;
        this.binder = binder;
        this.clickListener = clickListener;
    }

    /**
     * Number of real items; 0 for a null list.
     */
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        int real = getRealCount();
        // A huge count gives a nearly endless scroll; a single item or none is shown as it is.
        return real > 1 ? Integer.MAX_VALUE : real;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The corners are rounded by clipping to a rounded outline, so they apply to any image the
        // binder sets. A radius of 0 or less leaves them square.
        if (cornerRadius > 0) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Built from the view's current size each time the outline is asked for, so it
                    // follows changes in layout.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            imageView.setClipToOutline(true);
        }
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // Example: 3 items at position 7 give 7 % 3 = 1. This is only reached with at least one
        // item, since getItemCount is 0 otherwise.
        final int realPosition = position % getRealCount();
        final T item = items.get(realPosition);
        if (binder != null) {
            binder.bind(holder.imageView, item, realPosition);
        }
        // Set again on every bind because holders are recycled; a null click listener clears any
        // listener left from an earlier item.
        holder.imageView.setOnClickListener(clickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerItemClick(realPosition, item);
            }
        });
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        BannerHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
