/*
 * Binds the views of a social feed row into a SocialListAdapter.MyViewHolder. Each view id is
 * looked up in the inflated row and stored in the holder field of the same name. The constructor
 * does every lookup at once. unbind clears the same fields and drops its holder reference, so it
 * can succeed only once per binding.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyRecycelView;

public class SocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding filled; it is null once unbind has run.
   */
  private SocialListAdapter.MyViewHolder holder;

  /**
   * Each lookup is required. Butter Knife's Utils throws an error naming the field when the id is
   * missing from the source view or the view has another class. So both row layouts that
   * SocialListAdapter may inflate must contain every one of these ids with matching view types.
   */
  public SocialListAdapter$MyViewHolder_ViewBinding(SocialListAdapter.MyViewHolder holder, View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    holder.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    holder.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    holder.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    holder.dianzan_layout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzan_layout'", LinearLayout.class);
    holder.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TextView.class);
    holder.dianzan_iv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    holder.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", LinearLayout.class);
    holder.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    holder.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    holder.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    holder.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    holder.user_layout2 = Utils.findRequiredViewAsType(source, R.id.user_layout2, "field 'user_layout2'", LinearLayout.class);
    holder.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageButton.class);
    holder.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The id name differs from the field name here: rv_topic_discuss_image is stored in
    // rvTopicDiscussImage.
    holder.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    holder.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    holder.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    holder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // bottom_line is fetched as a plain View, so no class check is made for it.
    holder.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    holder.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    holder.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialListAdapter.MyViewHolder holder = this.holder;
    // A null holder means unbind already ran for this binding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields makes any later unbind call fail at the
    // check above.
    this.holder = null;

    // Every field is nulled, in the same order as the constructor. Any code that touches these
    // holder fields after unbind will read null.
    holder.title = null;
    holder.time = null;
    holder.author_tv = null;
    holder.right_more_img = null;
    holder.status_tv = null;
    holder.content = null;
    holder.more_tv = null;
    holder.dianzan_layout = null;
    holder.dianzan_tv = null;
    holder.dianzan_iv = null;
    holder.comment_layout = null;
    holder.comment_tv = null;
    holder.share_layout = null;
    holder.share_tv = null;
    holder.header_img = null;
    holder.user_layout2 = null;
    holder.center_play_icon = null;
    holder.image1 = null;
    holder.rvTopicDiscussImage = null;
    holder.ll_videoplayer = null;
    holder.video_img = null;
    holder.layout = null;
    holder.bottom_line = null;
    holder.bottom_layout = null;
    holder.parent_layout = null;
  }
}
