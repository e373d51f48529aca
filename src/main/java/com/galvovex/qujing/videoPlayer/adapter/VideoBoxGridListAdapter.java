/*
 * A RecyclerView adapter that shows video items as cards in a grid, each built from a string map.
 * The bigPic key chooses the cell's aspect ratio and placeholder. pic1 is loaded with Glide only
 * when the app allows image loading, tag is shown only when present, and title is formatted and
 * styled through ListItemStyle. setItems swaps the whole list and refreshes it. Taps are reported
 * with the tapped view and its position to a VideoItemClickListener.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ListItemStyle;

import java.util.ArrayList;
import java.util.HashMap;

import app.gray.ImageFilters;

public class VideoBoxGridListAdapter extends RecyclerView.Adapter<VideoBoxGridListAdapter.MyViewHolder> {

    private ArrayList<HashMap<String,String>> items;
    private Context context;
    /**
     * Loaded once in initDrawables and reused by every cell. The small one serves 3.0-ratio cells
     * and the big one serves 1.7778-ratio cells.
     */
    private Drawable smallPlaceholder;
    private Drawable bigPlaceholder;
    private VideoItemClickListener listener = null;
    /**
     * Applies the app's title size and line limits to each card's content text.
     */
    private ListItemStyle textStyler;

    public VideoBoxGridListAdapter(ArrayList<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
        textStyler = new ListItemStyle(context);
        initDrawables();
    }

    private void initDrawables() {
        smallPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);;
        bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_box_grid_item_layout, parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HashMap<String, String> map = items.get(position);
        // A null map skips all view updates; only the click listener below is still set.
        if(map != null){
            String type = map.get("bigPic");
            Drawable placeholder;
            // bigPic "0" or "2" gives ratio 3.0 with the small placeholder. Any other value,
            // including a missing key, gives 1.7778 (about 16/9) with the big one; for example,
            // "1" takes that branch.
            if("0".equalsIgnoreCase(type)){
                placeholder = smallPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            }else if("2".equalsIgnoreCase(type)){
                placeholder = smallPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            }else{
                placeholder = bigPlaceholder;
                holder.ratioFrameLayout.setRatioCusCode(1.7778f);
            }
            String pic = map.get("pic1");
            String title = map.get("title");
            String tag = map.get("tag");

            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When pic is empty or image loading is not allowed, the pending Glide request is
            // cleared before the placeholder is set. This keeps an earlier load on a recycled cell
            // from replacing the placeholder.
            if (!StringUtils.isEmpty(pic)&&ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                Glide.with(context).load(pic).placeholder(placeholder).into(holder.imageview);
                // The grayscale filter is applied only in the loading branch, never to the
                // placeholder-only branch.
                if (ReaderApplication.getInstace().isOneKeyGray)
                    ImageFilters.applyGrayscale(holder.imageview);
            } else {
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageDrawable(placeholder);
            }

            // Visibility is set in both branches because holders are reused across positions.
            if (!StringUtils.isEmpty(tag)) {
                holder.tag.setText(tag);
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }
            // The formatted title is set first, then textStyler applies size and line limits to
            // the same view.
            holder.content.setText(StringUtils.formatTitle(title,context));
            textStyler.setTitleSize(holder.content);
            textStyler.applyTitleLimits(holder.content);
            // The corner radius is read from the config's header_round_size on every bind and
            // converted through DensityUtils.dip2px.
            holder.cardView.setRadius(DensityUtils.dip2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        }
        // The listener is installed for every position, even when the map is null, and captures
        // this bind's position. It does nothing until setOnItemClickListener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!= null)
                    listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return items == null?0:items.size();
    }

    /**
     * Keeps the new list by reference and redraws every cell. A null list empties the grid.
     */
    public void setItems(ArrayList<HashMap<String, String>> listItem) {
        this.items = listItem;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoItemClickListener listener) {
        this.listener = listener;
    }

    public interface VideoItemClickListener{
        void onItemClick(View view,int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.content)
        TextView content;
        @BindView(2131296793)
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
