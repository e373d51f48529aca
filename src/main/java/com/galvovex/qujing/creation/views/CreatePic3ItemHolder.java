/*
 * Caches the views of a list row that shows three pictures, each ImageView paired with a
 * RatioFrameLayout container. It also holds the title, counts, status and author views shared with
 * the other row holders here. Construction binds everything in one pass, after which the adapter
 * reads the public fields directly.
 */
package com.galvovex.qujing.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class CreatePic3ItemHolder extends RecyclerView.ViewHolder {
    public CreatePic3ItemHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder. Because RecyclerView reuses holders, the lookups are not
        // repeated when a recycled row is bound to new data.
        ButterKnife.bind(this,itemView);
    }
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.readcount)
    public TextView readcount ;
    @BindView(R.id.comment)
    public TextView comment ;
    @BindView(R.id.like)
    public TextView like ;
    @BindView(R.id.more)
    public ImageView more ;
    @BindView(R.id.pic1)
    public ImageView pic1 ;
    @BindView(R.id.pic2)
    public ImageView pic2 ;
    @BindView(R.id.pic3)
    public ImageView pic3 ;
    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;
    /**
     * The three containers are typed as the app's RatioFrameLayout, so the layout must use that
     * class for these ids or binding fails.
     */
    @BindView(R.id.pic_layout1)
    public RatioFrameLayout pic_layout1;
    @BindView(R.id.pic_layout2)
    public RatioFrameLayout pic_layout2;
    @BindView(R.id.pic_layout3)
    public RatioFrameLayout pic_layout3;
    //user_header,nick_name,user_publish_time,follow_tv
    @BindView(R.id.user_header)
    public ImageView user_header ;
    @BindView(R.id.nick_name)
    public TextView nick_name;
    @BindView(R.id.user_publish_time)
    public TextView user_publish_time ;
    @BindView(R.id.follow_tv)
    public TextView follow_tv;
    @BindView(R.id.follow_layout)
    public RelativeLayout follow_layout;
    @BindView(R.id.user_header_layout)
    public LinearLayout user_header_layout;
}
