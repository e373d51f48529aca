/*
 * Looks up the seven views of a MyMsgListAdapter.MyViewHolder by id and stores them in its
 * package-visible fields, then clears them in unbind. Each ButterKnife Utils lookup throws if the
 * id is absent or the view is not of the requested type, so a layout lacking one of these ids
 * fails when the holder is created. top_layout must be a LinearLayout here, which is also what the
 * adapter's margin code reads.
 */
package com.galvovex.qujing.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MyMsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMsgListAdapter.MyViewHolder target;

  public MyMsgListAdapter$MyViewHolder_ViewBinding(MyMsgListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
    target.matter_flag = Utils.findRequiredViewAsType(source, R.id.matter_flag, "field 'matter_flag'", TextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMsgListAdapter.MyViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
    target.red_dot = null;
    target.system_left_icon = null;
    target.matter_flag = null;
    target.top_layout = null;
  }
}
