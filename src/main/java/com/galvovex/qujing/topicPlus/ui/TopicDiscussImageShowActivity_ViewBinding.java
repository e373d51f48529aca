/*
 * Binds the image preview activity's container, pager, counter text and back button fields from
 * the given root view. Each view is found by id and checked for type. unbind clears the target,
 * then nulls those fields, and throws if called a second time. No listeners are set here; the back
 * button gets its listener in the activity's initData.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class TopicDiscussImageShowActivity_ViewBinding implements Unbinder {
  private TopicDiscussImageShowActivity target;

  public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target,
      View source) {
    this.target = target;

    target.flTopicDiscussImageshowContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'", FrameLayout.class);
    target.vpTopicDiscussImageshow = Utils.findRequiredViewAsType(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'", ViewPager.class);
    target.tvTopicDiscussImageShowCurrent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussImageShowActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
    target.btn_back = null;
  }
}
