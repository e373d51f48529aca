/*
 * Butter Knife view binding for MyTopicPlusActivity. The constructor fills the activity's seven
 * view fields from the inflated view, failing if an id is missing or of the wrong type. It also
 * routes clicks on both tab views to the activity's onClick through debouncing listeners, and
 * keeps those two views in its own fields. unbind nulls the activity fields, detaches both
 * listeners and drops the kept views.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class MyTopicPlusActivity_ViewBinding implements Unbinder {
  private MyTopicPlusActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View discussView;

  private View followView;

  public MyTopicPlusActivity_ViewBinding(final MyTopicPlusActivity target, View source) {
    this.target = target;

    target.myTopicPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'", FrameLayout.class);
    target.myTopicDataList = Utils.findRequiredViewAsType(source, R.id.my_topic_data_list, "field 'myTopicDataList'", LinearLayout.class);
    target.llMyTopicPlusLoading = Utils.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
    View view;
    // The view is found once and then cast, so the same instance becomes both the TextView field
    // and the click source; the message names the field and the method for the error when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
    target.tvMyTopicPlusDiscuss = Utils.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'", TextView.class);
    discussView = view;
    // Butter Knife's debouncing listener ignores rapid repeated taps before forwarding a click to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
    target.tvMyTopicPlusFollow = Utils.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myTopicPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'", LinearLayout.class);
    target.vpMyTopicPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    MyTopicPlusActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopicPlusRecommendList = null;
    target.myTopicDataList = null;
    target.llMyTopicPlusLoading = null;
    target.tvMyTopicPlusDiscuss = null;
    target.tvMyTopicPlusFollow = null;
    target.myTopicPlusQuestionFollow = null;
    target.vpMyTopicPlus = null;

    // Detaching the listeners stops the tab views from holding on to the activity through the
    // anonymous listeners.
    discussView.setOnClickListener(null);
    discussView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
