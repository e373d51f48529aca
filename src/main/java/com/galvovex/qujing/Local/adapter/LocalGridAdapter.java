/*
 * Adapts a list of NewColumn entries to grid cells, each showing an image and the column name;
 * LocalDtailAdapter uses it for its street rows. getView either reuses a recycled cell through the
 * ViewHolder stored in its tag or inflates a new one. It then loads the image with Glide, applies
 * grayscale when the application flag is on, and wires a click. That click opens
 * NewsColumnListActivity for the column, behind ClickGuard's fast-click check.
 */
package com.galvovex.qujing.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.qujing.view.SelfadaptionImageView;

import java.util.ArrayList;

import app.util3.ClickGuard;
import app.gray.ImageFilters;

public class LocalGridAdapter extends BaseAdapter {
    ArrayList<NewColumn> columns;
    Context context;
    String columnTitle;

    public LocalGridAdapter(Context context, ArrayList<NewColumn> columns, String toptitle) {
        this.columns = columns;
        this.context = context;
        this.columnTitle = toptitle;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself as an Integer, not the column; the click handler reads columns
        // directly instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // First use of a cell: inflate it without a parent and cache the holder in the tag, so
        // later recycled calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_detail_street_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewColumn newColumn = columns.get(position);

        // A null entry skips all binding, so the returned view keeps whatever it last showed.
        if (newColumn != null) {
            // Passes a ratio of 1.0 to the image view before the Glide load.
            viewHolder.localImg.setRatio((float) 1.0);
            Glide.with(context).load(newColumn.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_11)
                    .centerCrop()
                    .into(viewHolder.localImg);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(viewHolder.localImg);
            }
            viewHolder.localName.setText(newColumn.columnName);

            // A new listener is set on every bind, replacing the one left from the cell's previous
            // position, and the column is fetched again at click time.
            viewHolder.streetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isFastClick()) {
                        NewColumn clickedColumn = columns.get(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(clickedColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Plain holder kept in the convertView tag; ButterKnife binds its three fields in the
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;
        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
