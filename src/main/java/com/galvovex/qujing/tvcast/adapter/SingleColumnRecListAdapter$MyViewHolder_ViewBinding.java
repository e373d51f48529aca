/*
 * Assigns the title field of a SingleColumnRecListAdapter.MyViewHolder from its item view and
 * clears it on unbind. The holder's other views are looked up by the holder itself.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SingleColumnRecListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SingleColumnRecListAdapter.MyViewHolder target;

  @UiThread
  public SingleColumnRecListAdapter$MyViewHolder_ViewBinding(
      SingleColumnRecListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks R.id.title or that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleColumnRecListAdapter.MyViewHolder target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
