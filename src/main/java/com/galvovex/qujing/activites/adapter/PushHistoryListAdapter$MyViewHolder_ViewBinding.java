/*
 * Looks up the title and time TextViews of a PushHistoryListAdapter.MyViewHolder by id and stores
 * them in its fields; a missing view or one of another type makes the constructor throw. unbind
 * clears both fields and the target, and a second call throws because the target is already null.
 */
package com.galvovex.qujing.activites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class PushHistoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PushHistoryListAdapter.MyViewHolder target;

  public PushHistoryListAdapter$MyViewHolder_ViewBinding(PushHistoryListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    PushHistoryListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
  }
}
