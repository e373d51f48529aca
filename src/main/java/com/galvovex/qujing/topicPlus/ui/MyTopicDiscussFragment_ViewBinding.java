package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

/**
 * Binds the list, the no-data view and its image for MyTopicDiscussFragment from the inflated
 * layout, and nulls those three fields on unbind. Every lookup is required, so a missing id makes
 * binding throw. A second unbind throws IllegalStateException, because the first call clears
 * target.
 */
public class MyTopicDiscussFragment_ViewBinding implements Unbinder {
  private MyTopicDiscussFragment target;

  public MyTopicDiscussFragment_ViewBinding(MyTopicDiscussFragment target, View source) {
    this.target = target;

    target.lvMyTopicDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'", ListViewOfNews.class);
    // No type check here, because the field is a plain View.
    target.llMyTopicDiscussNoData = Utils.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTopicDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
    target.errorIv = null;
  }
}
