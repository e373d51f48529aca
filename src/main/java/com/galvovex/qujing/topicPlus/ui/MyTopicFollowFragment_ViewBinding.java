/*
 * Butter Knife view binding for MyTopicFollowFragment: the constructor fills the fragment's list
 * and no-data fields from the inflated view, failing if either id is missing or of the wrong type,
 * and unbind nulls them again.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

public class MyTopicFollowFragment_ViewBinding implements Unbinder {
  private MyTopicFollowFragment target;

  public MyTopicFollowFragment_ViewBinding(MyTopicFollowFragment target, View source) {
    this.target = target;

    target.lvMyTopicFollow = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'", ListViewOfNews.class);
    target.ll_my_topic_discuss_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_topic_discuss_no_data, "field 'll_my_topic_discuss_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicFollowFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTopicFollow = null;
    target.ll_my_topic_discuss_no_data = null;
  }
}
