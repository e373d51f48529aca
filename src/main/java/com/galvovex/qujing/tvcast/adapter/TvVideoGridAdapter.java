/*
 * Fills a grid of video columns. For each cell it reuses or inflates the view and picks the cover
 * address by column style. It loads that cover with Glide, grays it when the theme's gray flag is
 * 1, and writes the column name and a relative update time. The column beans are read from the
 * caller's list on every call.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import java.util.List;

import app.gray.ImageFilters;

public class TvVideoGridAdapter extends BaseAdapter {
    Context context;
    List<ColumnClassifyResponse.ColumnBean> columns;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public TvVideoGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columnBeans){
        this.context=context;
        columns=columnBeans;
    }


    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new cell and holder are made only without a recycled view; the tag lets later calls
        // reuse the holder.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_video_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The cover ratio is about 16:9.
        holder.liveImg.setRatio((float) 1.7778);
        ColumnClassifyResponse.ColumnBean columnBean=columns.get(position);
        String imageUrl = columnBean.getImgUrl();
        // Columns with style 视频, 小视频 or 新闻 use colLifeBg instead of getImgUrl. getColumnStyle must
        // not return null, since equals is called on it.
        if (columnBean.getColumnStyle().equals("视频") || columnBean.getColumnStyle().equals("小视频")
                || columnBean.getColumnStyle().equals("新闻")) {
            imageUrl = columnBean.colLifeBg;
        }
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.holder_big_43).centerCrop().into(holder.liveImg);
        if (theme.themeGray == 1) {
            // 所有黑白处理的效果
            ImageFilters.applyGrayscale(holder.liveImg);
        }
        holder.liveName.setText(columnBean.getColumnName());
        // articleNewUpdateTime must not be null; an empty string clears the time text, and any
        // other value goes through DateUtil.formatRelativeTime.
        if (columnBean.articleNewUpdateTime.equals("")) {
            holder.liveTime.setText("");
        } else {
            holder.liveTime.setText(DateUtil.formatRelativeTime(columnBean.articleNewUpdateTime));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;

        View itemView;
        public ViewHolder(View itemView) {
            // Binding runs before itemView is stored, so the view fields are set whether or not
            // itemView is used.
            ButterKnife.bind(this, itemView);
            this.itemView=itemView;
        }
    }
}
