/*
 * Fills a followed-topic row's view holder with its six views by id and clears them again on
 * unbind. Each lookup fails with an exception naming the field if the id is missing or the view
 * has the wrong class.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MyTopicFollowListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MyTopicFollowListAdatper.ViewHolder target;

  public MyTopicFollowListAdatper$ViewHolder_ViewBinding(MyTopicFollowListAdatper.ViewHolder target, View source) {
    this.target = target;

    target.topicGZtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_gz, "field 'topicGZtv'", TextView.class);
    target.topicCYtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_cy, "field 'topicCYtv'", TextView.class);
    target.topicGZbtn = Utils.findRequiredViewAsType(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'", TextView.class);
    target.topictitle = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_title, "field 'topictitle'", TextView.class);
    target.topicUrl = Utils.findRequiredViewAsType(source, R.id.topic_item_iv, "field 'topicUrl'", ImageView.class);
    // topicView is looked up without a class check, since the holder's field is a plain View.
    target.topicView = Utils.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
  }

  @Override public void unbind() {
    MyTopicFollowListAdatper.ViewHolder target = this.target;
    // target is dropped before the holder's fields are cleared, so this binding keeps no reference
    // to the holder afterwards.
    this.target = null;
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
