/*
 * Feeds a RecyclerView whose rows are groups of NewColumn entries, and draws each group either as
 * a grid of columns or as one wide image with a name, depending on the first entry's isShowRaw
 * flag. getItemViewType picks the row type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the holder and wires clicks. Both row types route a click the
 * same way. A column with no sub-columns opens NewsColumnListActivity with a converted copy of the
 * column. Otherwise LocalDetailActivity receives the column, the parent name given to the
 * constructor, and the column's own name and colLifeBg value.
 */
package com.galvovex.qujing.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.Local.LocalDetailActivity;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.widget.MyGridView;

import app.util3.ClickGuard;
import app.gray.ImageFilters;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row. Every group must hold at least one column, because both the row type and
     * the image row read index 0.
     */
    List<ArrayList<NewColumn>> columnGroups;
    Context context;
    /**
     * Passed on to LocalDetailActivity as "columnName" when a column with sub-columns is opened.
     */
    String parentName;
    /**
     * Number of columns set on each grid row's MyGridView.
     */
    int gridColumnCount;

    public LocalAdapter(Context context, List<ArrayList<NewColumn>> columns, String name, int gridColumnCount) {
        this.columnGroups = columns;
        this.context = context;
        this.parentName = name;
        this.gridColumnCount = gridColumnCount;
    }

    @Override
    public int getItemCount() {
        return columnGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<NewColumn> columns = columnGroups.get(position);
        if (columns.get(0).isShowRaw == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final ArrayList<NewColumn> columns;
            columns = columnGroups.get(position);
            LocalViewHolder localHolder = (LocalViewHolder) holder;
            // A fresh LocalHomeGridAdapter is built on every bind, so a recycled holder always
            // shows the group at its current position.
            LocalHomeGridAdapter localAdapter = new LocalHomeGridAdapter(context, columns);
            localHolder.scrollGrid.setNumColumns(gridColumnCount);
            localHolder.scrollGrid.setAdapter(localAdapter);
            localHolder.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos indexes the grid adapter's items, which are this same group, so it maps
                    // directly onto columns.
                    NewColumn newColumn = columns.get(pos);
                    // hasSubColumn == 0 leads to the article list with a column converted by
                    // ExchangeColumnBean; only the LocalDetailActivity branch consults
                    // ClickGuard.isFastClick first.
                    if (newColumn.hasSubColumn == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent(context, LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", newColumn);
                            bundle.putString("columnName", parentName);
                            bundle.putString("columnDetailName", newColumn.columnName);
                            bundle.putString("colLifeBg",newColumn.colLifeBg);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            LocalRawViewHolder rawViewHolder = (LocalRawViewHolder) holder;
            rawViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The image row shows just the first column of its group.
            final NewColumn newColumn = columnGroups.get(position).get(0);
            if (newColumn != null) {
                // Passes a ratio of 3.0 to the image view before loading. A missing URL sets the
                // same placeholder drawable that Glide shows while loading.
                rawViewHolder.localImg.setRatio((float) 3.0);
                if (!StringUtils.isEmpty(newColumn.imgUrl)) {
                    Glide.with(context).load(newColumn.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.holder_big_169)
                            .centerCrop()
                            .into(rawViewHolder.localImg);
                } else {
                    rawViewHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                }

                // The grayscale filter is applied on every bind while the application-wide
                // isOneKeyGray flag is set.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ImageFilters.applyGrayscale(rawViewHolder.localImg);
                }
                rawViewHolder.localName.setText(newColumn.columnName);
                int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                // Background strip height is a third of one of three columns' width
                int imgWidth = (width - DensityUtils.dip2px(context, 40.0F)) / 3 * 1;
                // Example: on a 1080-px-wide display where dip2px(40) returns 120, imgWidth =
                // (1080 - 120) / 3 = 320, and the strip is 320 / 3 = 106 px tall because integer
                // division drops the remainder.
                int viewBgHeight = imgWidth / 3;
                // The casts assume the parent layouts hand out MarginLayoutParams. Both views get
                // 10 dp side margins, and the image also gets 10 dp on top.
                ViewGroup.MarginLayoutParams viewBgParams = (ViewGroup.MarginLayoutParams) rawViewHolder.viewBg.getLayoutParams();
                viewBgParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
                viewBgParams.rightMargin = DensityUtils.dip2px(context, 10.0F);
                viewBgParams.height = viewBgHeight;
                rawViewHolder.viewBg.setLayoutParams(viewBgParams);
                ViewGroup.MarginLayoutParams localImgParams = (ViewGroup.MarginLayoutParams) rawViewHolder.localImg.getLayoutParams();
                localImgParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
                localImgParams.rightMargin = DensityUtils.dip2px(context, 10.0F);
                localImgParams.topMargin = DensityUtils.dip2px(context, 10.0F);
                rawViewHolder.localImg.setLayoutParams(localImgParams);
                // Clicks are taken on the surrounding FrameLayout. The group is looked up again at
                // click time using the position captured when the row was bound.
                rawViewHolder.localLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final NewColumn newColumn = columnGroups.get(position).get(0);
                        int type = newColumn.hasSubColumn;
                        if (type == 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsColumnListActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent(context, LocalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", newColumn);
                                bundle.putString("columnName", parentName);
                                bundle.putString("columnDetailName", newColumn.columnName);
                                bundle.putString("colLifeBg",newColumn.colLifeBg);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {

            // Inflated without a parent, so the XML root's layout_ attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.local_grid, null);

            return new LocalViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.local_home_img_item, null);
            return new LocalRawViewHolder(view);
        }

    }

    /**
     * Holder for the image row; ButterKnife fills its four fields in the constructor from the ids
     * named in the annotations.
     */
    class LocalRawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;

        public LocalRawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the grid row; its only view is the MyGridView, which gets a new adapter on each
     * bind.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;

        public LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
