/*
 * Fills a RecyclerView with activity cards built from a list of ActivitesListBean. The constructor
 * keeps the caller's list, builds a ListItemStyle helper and loads the placeholder drawables once.
 * onCreateViewHolder inflates the item layout, whose views MyViewHolder binds through ButterKnife,
 * and onBindViewHolder fills image, title, optional tag, corner radius and status icon from the
 * bean at that position. Row taps go to an optional OnActivityClickListener; the listener field is
 * read only at tap time, so it may be set before or after binding.
 */
package com.galvovex.qujing.activites.adapter;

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
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ListItemStyle;

import app.webview.ActivityTimeUtils;
import app.gray.ImageFilters;

import java.util.ArrayList;

public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so edits the caller makes to this list appear here once the
     * adapter is notified.
     */
    private ArrayList<ActivitesListBean> beans;
    private OnActivityClickListener listener = null;
    private Drawable placeholderDrawable;
    private  Drawable bigPlaceholderDrawable;
    private ListItemStyle textHelper;
    public ActivitesListAdapter(ArrayList<ActivitesListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
        this.textHelper = new ListItemStyle(context);
        loadDrawables();
    }

    private void loadDrawables() {
        // Resolved once here, so every bind reuses the same placeholder instance instead of
        // loading the resource for each row.
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        bigPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // For a null entry the views keep what the recycled holder last showed, and only the click
        // listener below is set.
        ActivitesListBean bean = beans.get(position);
        if (bean != null) {
            bean.getActiveListType();
            bean.getActiveType();
            bean.getBigPic();
            Drawable Drawable = placeholderDrawable;

                // Every row gets the ratio value 3.0, whatever the bean's list or active type.
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
                String pic1 = bean.getPic1();
                String title = bean.getTitle();
                String tag = bean.getTag();
                holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The picture is requested only when a URL exists and the app-wide
                // isAgreeWifiLoadPic flag is on; otherwise the placeholder is set directly, which
                // also replaces any image left from a previous row.
                if (!StringUtils.isEmpty(pic1) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                    Glide.with(context).load(pic1).placeholder(Drawable).into(holder.imageview);
                    // The gray filter is applied only in the loading branch and only when the
                    // app-wide isOneKeyGray flag is on.
                    if (ReaderApplication.getInstace().isOneKeyGray)
                        ImageFilters.applyGrayscale(holder.imageview);
                }else {
                    holder.imageview.setImageDrawable(Drawable);
                }
                holder.content.setText(StringUtils.formatTitle(title,context));
                //自定义title字体大小
                this.textHelper.setTitleSize(holder.content);
                this.textHelper.applyTitleLimits(holder.content);

                // The radius is read from the app's configBean on every bind and passed through
                // DensityUtils.dpToPx, so a config change affects rows bound afterwards.
                holder.cardView.setRadius(DensityUtils.dpToPx(context,ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
                //有tag标签时显示
                if (!StringUtils.isEmpty(tag)) {
                    holder.tag.setText(tag);
                    holder.tag.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so a row without a tag reserves no space for it.
                    holder.tag.setVisibility(View.GONE);
                }
                // ActivityTimeUtils picks the icon for left_type from the enter flag and four time
                // strings; concatenating with an empty string passes the flag in its String form,
                // whatever its type.
                ActivityTimeUtils.setActivityIcon(
                    context,
                     ""+bean.getActiveIsEnter(),
                    bean.getEnterStartTime(),
                    bean.getEnterEndTime(),
                    bean.getActiveStartTime(),
                    bean.getActiveEndTime(),
                    holder.left_type
                );
            }
        // The position is captured when the row is bound, and a new listener replaces the old one
        // on each bind of a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.activites_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Holds the row's views, assigned by ButterKnife.bind in the constructor through the generated
     * binding class; the fields are package-visible so that class can set them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.left_type)
        ImageView left_type;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.cardView)
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置item的点击事件回调
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnActivityClickListener listener) {
        this.listener = listener;
    }

    /**
     * item 点击事件的回调接口
     */
    public interface OnActivityClickListener {
        /**
         * position is the adapter index captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }
}
