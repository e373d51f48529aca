/*
 * Fills the six views of MyTopicFollowListAdatper.ViewHolder from a topic row; the holder's
 * constructor reaches this code through ButterKnife.bind. Five lookups are cast to their field
 * types, and unbind nulls all six fields.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicGZtv = finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicCYtv = finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZbtn = finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
    target.topictitle = finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
    view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
    target.topicUrl = finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");
    // topicView is declared as plain View, so the found view is stored without castView. Any
    // widget class under topic_item_view is accepted.
    view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
    target.topicView = view;
  }

  /**
   * Releases the row's views. The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
