/*
 * Fills the cells of a grid of live columns. Each getView call first reuses or inflates a cell and
 * its holder. It then sizes the cover card from the screen width and loads the cover with Glide,
 * graying it when the gray flag is set. Finally it writes the column name, the current program
 * title and an HH:mm time range. A small state label is shown or hidden first from the current
 * program info and then from the live address. Because the address check runs last, a non-empty
 * address always leaves the label visible.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import java.util.List;

import app.gray.ImageFilters;

public class TvLiveGridAdapter extends ThemedBaseAdapter {
    Context context;
    /**
     * Kept by reference, so getCount and getView read the caller's list as it is at each layout
     * pass; it must not be null.
     */
    List<ColumnClassifyResponse.ColumnBean> columns;

    public TvLiveGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columnBeans){
        this.context=context;
        columns=columnBeans;
    }


    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the column bean; callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new cell is inflated only when there is no recycled view; the holder is stored as the
        // tag so later calls can fetch it without repeating the lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_grid_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The image keeps about a 4:3 width-to-height ratio (4 / 3 is about 1.3333).
        holder.liveImg.setRatio(1.3334f);
        // The screen is split into three columns after 40 dp of spacing, and the card takes 60 %
        // of one column. Example: a 1080 px wide screen where 40 dp is 120 px gives (1080 - 120) /
        // 3 = 320 px, and the card is 192 px wide.
        int itemWidth = (DensityUtils.getScreenWidth(context)- DensityUtils.dip2px(context,40))/3;
        ViewGroup.LayoutParams lp = holder.cardLayout.getLayoutParams();
        lp.width = (int) (itemWidth*0.6);
        holder.cardLayout.setLayoutParams(lp);
        ColumnClassifyResponse.ColumnBean columnBean=columns.get(position);
        Glide.with(context).load(
                columnBean.columnHomeCover43)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.holder_big_11)
                .centerCrop()
                .into(holder.liveImg);
        // The grayscale filter is applied to the image view right after the load request is
        // issued.
        if(isOneKeyGray){
            ImageFilters.applyGrayscale(holder.liveImg);
        }

        if (ReaderApplication.getInstace().isDarkMode) {
            holder.parent_layout.setBackground(context.getResources().getDrawable(R.drawable.tv_grid_bg_dark));
        }

        // Both outline drawables use the same 10 dp radius and 1 dp stroke in dialogColor, so the
        // label looks the same in every state the selector covers.
        GradientDrawable drawable = new GradientDrawable();//得到GradientDrawable
        drawable.setCornerRadius(DensityUtils.dip2px(context, 10));
        drawable.setStroke(DensityUtils.dip2px(context, 1), dialogColor);

        GradientDrawable drawableUnSelected = new GradientDrawable();//得到GradientDrawable
        drawableUnSelected.setCornerRadius(DensityUtils.dip2px(context, 10));
        drawableUnSelected.setStroke( DensityUtils.dip2px(context, 1), dialogColor);
        holder.live_state_d.setBackgroundDrawable(BitmapUtils.newSelector(context, drawable,
                drawableUnSelected, drawableUnSelected, drawableUnSelected));
        holder.live_state_d.setTextColor(dialogColor);
        if (columnBean.nowSvgInfo!=null){
            holder.live_state_d.setVisibility(View.VISIBLE);
            // The label is hidden when the program info has neither a title nor a create time,
            // even though the info object itself exists.
            if (columnBean.nowSvgInfo.getTitle()==null&&columnBean.nowSvgInfo.getCreateTime()==null){
                holder.live_state_d.setVisibility(View.GONE);
            }
            holder.liveNowInfo.setText(columnBean.nowSvgInfo.getTitle());
            holder.liveName.setText(columnBean.getColumnName());
            String liveTimeStart = null;
            String liveTimeEnd = null;
            // Any exception while formatting is printed and swallowed, so one or both times stay
            // null and the blank check below clears the time text.
            try {
                liveTimeStart = DateUtil.formatDateText(columnBean.nowSvgInfo.getStartTime(), "HH:mm");
                liveTimeEnd = DateUtil.formatDateText(columnBean.nowSvgInfo.getEndTime(), "HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isBlank(liveTimeStart) || StringUtils.isBlank(liveTimeEnd)) {
                holder.liveTime.setText("");
            }else {
                // Example: a start formatted as 19:30 and an end formatted as 20:00 show as
                // 19:30~20:00.
                holder.liveTime.setText(liveTimeStart + "~" + liveTimeEnd);
            }

        }else {
            holder.live_state_d.setVisibility(View.GONE);
            holder.liveName.setText(columnBean.getColumnName());
            holder.liveNowInfo.setText("");
            holder.liveTime.setText("");
        }

        // Runs after both branches, so a non-empty live address makes the label visible even when
        // it was hidden above for missing program info.
        if (columnBean.liveAddress!=null&&!columnBean.liveAddress.equals("")){

            holder.live_state_d.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the views of one cell; its fields are filled by ButterKnife.bind in the constructor
     * and must be set before getView reads them.
     */
    class ViewHolder {

        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_nowInfo)
        TextView liveNowInfo;
        @BindView(R.id.live_state_d)
        TextView live_state_d;
        @BindView(R.id.card_layout)
        CardView cardLayout;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        View itemView;
        public ViewHolder(View itemView) {
            this.itemView=itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
