/*
 * Binds the discussion detail verify screen's layout views into its fields and wires two of them
 * to its onClick. The constructor finds each view in source by id and casts it to the field's
 * type. It also keeps the two clickable views so unbind can detach their listeners. unbind runs
 * once after binding: it drops the target, nulls every field and removes both listeners.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TopicDiscussDetailVerifyActivity target;

  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View viewDetailChangeTv;

  private View viewDetailUrlIv;

  public TopicDiscussDetailVerifyActivity_ViewBinding(final TopicDiscussDetailVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming both the field and the method in
    // its message. The same view is then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = Utils.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'", TextView.class);
    viewDetailChangeTv = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'", ImageView.class);
    target.detailStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'", TextView.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'", ImageView.class);
    viewDetailUrlIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUrlGv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'", MyGridView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'", TextView.class);
    target.detailReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussDetailVerifyActivity target = this.target;
    // The target is cleared before the fields, so a repeat call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;

    // The anonymous listeners capture target, so detaching them ends the views' hold on the
    // activity.
    viewDetailChangeTv.setOnClickListener(null);
    viewDetailChangeTv = null;
    viewDetailUrlIv.setOnClickListener(null);
    viewDetailUrlIv = null;
  }
}
