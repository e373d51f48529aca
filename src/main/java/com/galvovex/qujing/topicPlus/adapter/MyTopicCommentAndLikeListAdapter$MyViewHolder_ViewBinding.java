/*
 * Butter Knife view binding for the comment/like list holder: the constructor looks up the
 * required avatar, icon, name, time, content, topic layout and title views in an inflated row and
 * stores them on the holder, and unbind sets them back to null so the row views can be released.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Created by ButterKnife.bind when a holder is built, and keeps the holder only until unbind is
 * called.
 */
public class MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyTopicCommentAndLikeListAdapter.MyViewHolder target;

  /**
   * Each lookup is required, so a row layout that lacks one of these ids fails here with the field
   * name in the error message.
   */
  public MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding(
      MyTopicCommentAndLikeListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.comment_user_header = Utils.findRequiredViewAsType(source, R.id.comment_user_header, "field 'comment_user_header'", ImageView.class);
    target.topic_icon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topic_icon'", ImageView.class);
    target.comment_user_name = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'comment_user_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.me_comment_content = Utils.findRequiredViewAsType(source, R.id.me_comment_content, "field 'me_comment_content'", TextView.class);
    target.topic_layout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    target.topic_content = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topic_content'", TextView.class);
    target.replace_title = Utils.findRequiredViewAsType(source, R.id.replace_title, "field 'replace_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTopicCommentAndLikeListAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_user_header = null;
    target.topic_icon = null;
    target.comment_user_name = null;
    target.time = null;
    target.comment_content = null;
    target.me_comment_content = null;
    target.topic_layout = null;
    target.topic_content = null;
    target.replace_title = null;
  }
}
