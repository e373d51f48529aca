/*
 * Shows a list of string maps as grid cards in a RecyclerView, and each map carries a serialized
 * column under the key "column". onCreateViewHolder inflates the card layout and MyViewHolder
 * binds its views through ButterKnife. onBindViewHolder parses the column and hands the map, the
 * column and the card's views to a PoliticalColumnPresenter, which fills them in. Tapping a card
 * goes back to that same presenter to open the column detail. The gridType string only matters
 * through one presenter flag, which is true when gridType equals "1".
 */
package com.galvovex.qujing.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

import home.political.PoliticalColumnPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class PoliticalGridListAdapter extends RecyclerView.Adapter<PoliticalGridListAdapter.MyViewHolder> {

    private ArrayList<HashMap<String, String>> items;
    private Context context;
    private PoliticalColumnPresenter itemHelper;
    public String gridType;

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PoliticalGridListAdapter(ArrayList<HashMap<String, String>> items, Context context, String gridType) {
        this.items = items;
        this.context = context;
        this.gridType = gridType;
        // One presenter is created per adapter and shared by every row, for filling views and for
        // handling clicks.
        itemHelper = new PoliticalColumnPresenter(context);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final HashMap<String, String> item = items.get(position);
        final NewColumn column = NewColumn.objectFromData(item.get("column"));

        // The final flag is true only for a gridType of "1", compared without regard to case. A
        // null gridType gives false because the literal is the receiver of equalsIgnoreCase.
        itemHelper.bindColumnView(context, null, column, item,
                holder.tvHomePoliName, holder.tvHomePoliJob, holder.imgHomePoliticalItemHead,
                holder.itemView, "1".equalsIgnoreCase(gridType));

        // The card background is set here only in dark mode, and light mode leaves the background
        // as the layout defines it.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        // The listener is replaced on every bind and captures this row's map and parsed column, so
        // a recycled holder opens the item it currently shows.
        holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHelper.openColumnDetail(context, item, null, column);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.political_grid_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data exists.
        return items == null ? 0 : items.size();
    }
}
