/*
 * Connects TopicDiscussDetailActivity's fields to the views of its layout by id and clears them
 * again in unbind. Each lookup requires the id to exist in source and the view to match the
 * field's type; otherwise binding stops with an exception at that field. No click listeners are
 * attached here, so unbind only resets the fields and keeps no views of its own.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicDiscussDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private TopicDiscussDetailActivity target;

  public TopicDiscussDetailActivity_ViewBinding(TopicDiscussDetailActivity target, View source) {
    this.target = target;

    // Lookups run in sequence, so a missing id leaves the fields before it assigned and the fields
    // after it untouched.
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    target.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'", ImageView.class);
    target.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
    target.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'", TextView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.llTopicDetailBack = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'", LinearLayout.class);
    // Both input fields are typed as TextView, so any TextView subclass with these ids fits, and
    // this binding gives them no listener.
    target.edtTopicInputTopic = Utils.findRequiredViewAsType(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TextView.class);
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TextView.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    // Bound as a plain View, without a type check.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    // lvTopicDiscussContent takes the view with id comment_list and requires a ListView there.
    target.lvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvTopicDiscussContent'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  /**
   * Throws IllegalStateException on a second call. target is nulled first, so the guard holds even
   * if a later line fails.
   */
  @Override
  public void unbind() {
    TopicDiscussDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_layout = null;
    target.topicToolbar = null;
    target.appbarLayoutTopic = null;
    target.imgTopicDiscussDetailTopImg = null;
    target.imgTopicDiscussDetailTopImgBg = null;
    target.tvTopicDicussDetailTitle = null;
    target.avloadingprogressbar = null;
    target.llTopicDetailBack = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.llBtnDetailShare = null;
    target.imgBtnDetailShare = null;
    target.lvTopicDiscussContent = null;
    target.refreshLayout = null;
    target.header_view = null;
  }
}
