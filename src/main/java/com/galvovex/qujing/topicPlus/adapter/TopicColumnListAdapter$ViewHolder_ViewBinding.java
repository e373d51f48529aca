/*
 * Binds the eight views of a normal or big-picture topic row to fields of
 * TopicColumnListAdapter.ViewHolder, and unbind releases them. Each lookup is required, so both
 * row layouts must contain every id listed here or construction fails.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicColumnListAdapter.ViewHolder target;

  public TopicColumnListAdapter$ViewHolder_ViewBinding(TopicColumnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The constructor of the holder runs this binding, so every field is set before getView fills
    // the row.
    target.topicGZtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_gz, "field 'topicGZtv'", TextView.class);
    target.topicGZTop = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topicGZTop'", TextView.class);
    target.topicCYtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_cy, "field 'topicCYtv'", TextView.class);
    target.topicGZbtn = Utils.findRequiredViewAsType(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'", TextView.class);
    target.topictitle = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_title, "field 'topictitle'", TextView.class);
    target.topicUrl = Utils.findRequiredViewAsType(source, R.id.topic_item_iv, "field 'topicUrl'", ImageView.class);
    target.topicFramLayout = Utils.findRequiredViewAsType(source, R.id.topic_item_rfl, "field 'topicFramLayout'", RatioFrameLayout.class);
    // topicView is looked up without a type check because the holder declares it as a plain View.
    target.topicView = Utils.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
  }

  @Override
  public void unbind() {
    TopicColumnListAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so a repeated unbind throws rather than touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicGZtv = null;
    target.topicGZTop = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicFramLayout = null;
    target.topicView = null;
  }
}
