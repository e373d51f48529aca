/*
 * Caches the child views of a list row that shows two images, left_image and right_image. It also
 * holds the same title, count, status and author views as the other row holders in this package.
 * The adapter reads the public fields directly after construction.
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

public class CreateNormalItemHolder extends RecyclerView.ViewHolder {
    public CreateNormalItemHolder(View itemView) {
        super(itemView);
        // Assigns every @BindView field through CreateNormalItemHolder_ViewBinding. A layout
        // missing any of these ids, including left_image or right_image, throws here, so this
        // holder can only wrap a layout that has both images.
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
    @BindView(R.id.left_image)
    public ImageView left_image ;
    @BindView(R.id.right_image)
    public ImageView right_image ;
    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;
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
