/*
 * Lists the children of a column as RecyclerView rows of two kinds. A column whose columnProperty
 * is 2 gets an image, a name, a description and a bordered detail label; any other column gets a
 * grid of street columns. The street grid does not show the row's own column. It shows the
 * separate streetColumns list, supplied through setStreetColumns, through a LocalGridAdapter.
 * Whatever the row type, tapping the row itself opens NewsColumnListActivity for the column at
 * that position. Taps on a street grid cell are handled inside LocalGridAdapter.
 */
package com.galvovex.qujing.Local.adapter;

import com.galvovex.qujing.util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.widget.MyGridView;

import java.util.ArrayList;

public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String columnTitle;
    ArrayList<NewColumn> columns;
    /**
     * Starts empty, so street rows show an empty grid until setStreetColumns supplies a list.
     */
    ArrayList<NewColumn> streetColumns=new ArrayList<>();
    Context context;

    public LocalDtailAdapter(Context context, ArrayList<NewColumn> columns, String toptitle) {
        this.columns = columns;
        this.context = context;
        this.columnTitle=toptitle;
    }

    /**
     * Replaces the list by reference. Rows bound after this call use the new list; this method
     * does not request a rebind.
     */
    public void setStreetColumns(ArrayList<NewColumn> streetColumns) {
        this.streetColumns = streetColumns;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewColumn newColumn = columns.get(position);
        // columnProperty 2 gives type 0, the item row, and every other value gives type 1, the
        // street row.
        return newColumn.columnProperty == 2 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewColumn newColumn = columns.get(position);
        if (getItemViewType(position)==0){
            LocalViewHolder localViewHolder = (LocalViewHolder) holder;
            Glide.with(context).load(newColumn.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_169)
                    .centerCrop()
                    .into(localViewHolder.PImg);
            localViewHolder.PName.setText(newColumn.columnName);
            localViewHolder.Postion.setText(newColumn.description);

            // Two drawables with the same 4 dp corner radius and 1 dp stroke in the application's
            // dialogColor are handed to BitmapUtils.newSelector. The first is passed once, and
            // normalBg fills the three remaining arguments.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(com.galvovex.qujing.util.DensityUtils.dip2px(context, 4.0F));
            gradientDrawable.setStroke(com.galvovex.qujing.util.DensityUtils.dip2px(context, 1.0F), ReaderApplication.getInstace().dialogColor);

            GradientDrawable normalBg = new GradientDrawable();
            normalBg.setCornerRadius(com.galvovex.qujing.util.DensityUtils.dip2px(context, 4.0F));
            normalBg.setStroke(com.galvovex.qujing.util.DensityUtils.dip2px(context, 1.0F), ReaderApplication.getInstace().dialogColor);
            localViewHolder.Detail.setBackgroundDrawable(BitmapUtils.newSelector(context, gradientDrawable, normalBg, normalBg,
                    normalBg));
            // The label text uses the same dialogColor as the border.
            localViewHolder.Detail.setTextColor(ReaderApplication.getInstace().dialogColor);
        }else {
            LocalStreetVH localStreetVH = (LocalStreetVH) holder;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            localStreetVH.scrollGrid.setFocusable(false);
            // Each bind builds a new LocalGridAdapter over the shared streetColumns list with an
            // empty title, so every street row shows the same cells.
            LocalGridAdapter localGridAdapter=new LocalGridAdapter(context,streetColumns,"");
            localStreetVH.scrollGrid.setAdapter(localGridAdapter);
        }
        // Set after either branch, this replaces the listener LocalStreetVH installs on itself,
        // because a view keeps only one click listener. It reads columns at click time using the
        // bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewColumn newColumn = columns.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                intent.putExtras(bundle);
                intent.setClass(context, NewsColumnListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType==0){
            // Both layouts are inflated without a parent, so the XML root's layout_ attributes are
            // not applied.
            view=LayoutInflater.from(context).inflate(R.layout.local_detail_p_item,null);
            return new LocalViewHolder(view);
        }else {
            view=LayoutInflater.from(context).inflate(R.layout.local_detail_street,null);
            return new LocalStreetVH(view);
        }

    }

    /**
     * Holder for the columnProperty 2 row; ButterKnife fills the four fields in the constructor.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;

        public LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the street row. It registers itself as the item view's click listener in the
     * constructor, and onBindViewHolder then replaces that listener.
     */
    class LocalStreetVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;

        public LocalStreetVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
