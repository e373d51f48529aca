/*
 * Fills and later clears the view fields of a CreateBigItemHolder. The constructor looks up each
 * id in the row view and stores the view in the holder. unbind nulls the same fields again, so the
 * two methods cover identical sets of fields. An instance is built by ButterKnife.bind and can be
 * unbound at most once.
 */
package com.galvovex.qujing.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class CreateBigItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CreateBigItemHolder target;

  public CreateBigItemHolder_ViewBinding(CreateBigItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // source or the view found is not of the given class. A layout mismatch therefore fails when
    // the holder is created rather than on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.readcount = Utils.findRequiredViewAsType(source, R.id.readcount, "field 'readcount'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.audit_hint = Utils.findRequiredViewAsType(source, R.id.audit_hint, "field 'audit_hint'", TextView.class);
    target.draft_button = Utils.findRequiredViewAsType(source, R.id.draft_button, "field 'draft_button'", CheckBox.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.user_publish_time = Utils.findRequiredViewAsType(source, R.id.user_publish_time, "field 'user_publish_time'", TextView.class);
    target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    target.user_header_layout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'user_header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateBigItemHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first makes any later unbind hit the check above.
    this.target = null;

    target.title = null;
    target.time = null;
    target.status = null;
    target.readcount = null;
    target.comment = null;
    target.like = null;
    target.more = null;
    target.image = null;
    target.audit_hint = null;
    target.draft_button = null;
    target.count_layout = null;
    target.user_header = null;
    target.nick_name = null;
    target.user_publish_time = null;
    target.follow_tv = null;
    target.follow_layout = null;
    target.user_header_layout = null;
  }
}
