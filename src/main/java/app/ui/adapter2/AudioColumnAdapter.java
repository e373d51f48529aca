/*
 * Shows a list of column beans as icon tiles in a RecyclerView. onCreateViewHolder inflates each
 * tile and its holder caches two image views. onBindViewHolder hides the images of custom columns;
 * for other columns it loads the icon with Glide, applies grayscale when the app-wide flag is set,
 * and attaches a click handler. The click handler reads the listener only when clicked, so
 * setOnColumnClickListener may be called before or after binding.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import app.gray.ImageFilters;

import java.util.ArrayList;

public class AudioColumnAdapter extends RecyclerView.Adapter<AudioColumnAdapter.ColumnViewHolder> {
    /**
     * The caller's list is stored by reference, so later changes to it show up after a notify
     * call. A null list gives a count of zero.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    private Context context;
    private int style;
    /**
     * Stays null until setOnColumnClickListener is called; clicks made while it is null are
     * dropped.
     */
    private OnColumnClickListener clickListener = null;

    public AudioColumnAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> data, int style, Context context) {
        this.columns = data;
        this.style = style;
        this.context = context;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.tvcast_audio_item_layout, parent, false);
        ColumnViewHolder vh = new ColumnViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, final int position) {

        // A null entry returns at once and leaves every view of this holder as it was.
        final ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        if (column == null) {
            return;
        }
        // Custom columns hide both images, and any earlier click listener is cleared in this bind.
        if (column.customFlag == true) {
            holder.itemView.setOnClickListener(null);
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.bgCircleView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);

            // The holder_11 drawable shows until the image at imgUrl has loaded.
            Glide.with(context).load(column.imgUrl).placeholder(R.drawable.holder_11).into(holder.iconView);
            // The gray filter goes on the ImageView itself, so it covers the placeholder as well
            // as the loaded image.
            if(ReaderApplication.getInstace().isOneKeyGray){
                ImageFilters.applyGrayscale(holder.iconView);
            }

            // The handler captures the bean and position of this bind, so the listener gets the
            // values from the last bind of this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onColumnClick(column,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which would otherwise throw here.
        return columns == null ? 0:columns.size();
    }

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.clickListener = listener;
    }
    public interface OnColumnClickListener {
        void onColumnClick(ColumnClassifyResponse.ColumnsBean bean, int position);
    }

    /**
     * Looks up both image views once per inflated tile, so binds do not search the view tree
     * again.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView bgCircleView;
        public ColumnViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img);
            bgCircleView = itemView.findViewById(R.id.bg_circle);
        }
    }
}
