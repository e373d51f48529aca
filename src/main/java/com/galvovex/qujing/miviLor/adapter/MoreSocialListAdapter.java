/*
 * RecyclerView adapter for a list of social circles whose rows change with listType and pickMode.
 * Each row shows an avatar, a title and a flattened description. With listType 0 outside pick
 * mode, the join button follows the item's isFollow flag, and a click runs through
 * FollowClickListener, followApi and FollowCallback, which write back into items and the button.
 * With listType 1 a row also shows an audit status and a delete menu driven by SocialFeedHelper.
 * Tapping a row either returns the circle to the calling Activity in pick mode or opens
 * SocialDetailsActivity.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.SocialDetailsActivity;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;

import app.user.SocialFeedHelper;
import app.follow.CircleListPresenter;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.util4.ToastUtils;

import java.util.ArrayList;

public class MoreSocialListAdapter extends RecyclerView.Adapter<MoreSocialListAdapter.MyViewHolder> {
    /**
     * Package-private because FollowCallback writes the toggled isFollow flag into the element at
     * the bound position. The delete callback removes elements from it.
     */
    ArrayList<RecSocialListBean> items;
    /**
     * Cast to Activity by the login path and by the pick-mode result, so it must be an Activity
     * whenever those paths run.
     */
    Context context;
    /**
     * 0 shows the join button outside pick mode. Any other value hides it, and 1 also shows the
     * audit status and the delete menu.
     */
    private int listType;
    private int extra;
    /**
     * When true, the join button and description are hidden and a row tap ends the screen with the
     * chosen circle instead of opening details.
     */
    private boolean pickMode;
    private int sourceId;
    private SocialFeedHelper socialApi;
    /**
     * May be null, in which case a join click shows a failure toast and sends nothing.
     */
    CircleListPresenter followApi;

    public MoreSocialListAdapter(int listType,int extra,boolean pickMode,ArrayList<RecSocialListBean> items,
                                 int sourceId, Context context, CircleListPresenter followApi) {
        this.listType=listType;
        this.extra=extra;
        this.pickMode=pickMode;
        this.items = items;
        this.sourceId=sourceId;
        this.context = context;
        this.followApi = followApi;
        socialApi=new SocialFeedHelper();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // The olderVersion flag picks the older row layout. Both layouts are bound by the same
        // holder, so both need its six view ids.
        if (ReaderApplication.getInstace().olderVersion){
            layoutId=R.layout.more_social_list_item_layout_older;
        }else{
            layoutId=R.layout.more_social_list_item_layout;
        }

        View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Styles joinTv from a follow flag. "0" gives the join label on a dialogColor background with
     * white text, or the dark-mode white colour in dark mode. Any other value gives the joined
     * label in dialogColor on a background built with a 1dp value. It is called on bind and by
     * FollowCallback after a successful toggle.
     */
    final void updateJoinButton(String isFollow, TextView joinTv) {
        if ("0".equals(isFollow)) {
            joinTv.setText("加入");
            joinTv.setBackground(DrawableUtils.createRoundRect(DensityUtils.dpToPx(context, 2), ReaderApplication.getInstace().dialogColor, true, 0));
            joinTv.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : Color.WHITE);
        } else {
            joinTv.setText("已加入");
            joinTv.setBackground(DrawableUtils.createRoundRect(DensityUtils.dpToPx(context, 2), ReaderApplication.getInstace().dialogColor, false, DensityUtils.dpToPx(context, 1f)));
            joinTv.setTextColor(ReaderApplication.getInstace().dialogColor);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RecSocialListBean itemBean = items.get(position);
        if (itemBean == null) {
            return;
        }
        String thumbNail = itemBean.circleAvatar;
        Drawable myDrawable = context.getResources().getDrawable(R.drawable.holder_11);
        // The avatar is loaded only when its URL is not blank and isAgreeWifiLoadPic is set, with
        // the grayscale filter added when isOneKeyGray is set. Otherwise the placeholder is shown
        // directly.
        if (!StringUtils.isBlank(thumbNail) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(thumbNail).placeholder(myDrawable).into(holder.header_img);
            if (ReaderApplication.getInstace().isOneKeyGray){
                ImageFilters.applyGrayscale(holder.header_img);
            }
        } else {
            holder.header_img.setImageDrawable(myDrawable);
        }
        holder.title.setText(itemBean.title);
        // Newlines become two spaces and the result is written back into the bean, so the list
        // keeps the flattened text; for example "a\nb" becomes "a  b".
        itemBean.description = itemBean.description.replaceAll("\n", "  ");
        holder.content.setText(itemBean.description);
        //init join button
        if (pickMode || listType!=0){
            // Pick mode or any listType other than 0 hides the join button, and pick mode also
            // hides the description.
            holder.join_tv.setVisibility(View.GONE);
            if (pickMode){
                holder.content.setVisibility(View.GONE);
            }
        }else{
            //follow
            updateJoinButton(itemBean.isFollow, holder.join_tv);
            // A new listener is attached on every bind, carrying this bind's holder and position
            // for FollowCallback.
            holder.join_tv.setOnClickListener(new FollowClickListener(this, itemBean, holder, position));
        }
        // Only listType 1 shows the audit status and the delete menu. A successful delete removes
        // the bound item by reference and redraws the whole list.
        if (listType==1){
            holder.right_more_img.setVisibility(View.VISIBLE);
            holder.status_tv.setVisibility(View.VISIBLE);
            socialApi.bindAuditStatus(context,holder.status_tv,itemBean.status);
            holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    socialApi.showDeleteDialog(context,true, itemBean.fileID, new ResultCallback<String>() {
                        @Override
                        public void onEmpty(String msg) {
                            // The server message is appended after the failure prefix.
                            ToastUtils.show("删除失败,"+msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            items.remove(itemBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            });
        }

        //item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pick mode the circle's fileID and title go back as the extras aid and name
                // with result code 12335, and the Activity finishes. Otherwise the detail screen
                // opens with fileID as aid.
                if (pickMode){
                    // hand the picked circle back to the calling screen
                    Intent data = new Intent();
                    data.putExtra("aid", itemBean.fileID);
                    data.putExtra("name", itemBean.title);
                    ((Activity)context).setResult(12335,data);
                    ((Activity)context).finish();
                }else{
                    Intent detailIntent=new Intent();
                    detailIntent.putExtra("aid", itemBean.fileID);
                    detailIntent.setClass(context, SocialDetailsActivity.class);
                    context.startActivity(detailIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;
        @BindView(R.id.status_tv)
        TextView status_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
