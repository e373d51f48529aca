/*
 * Binds MyInteractionActivity's toolbar and interaction RecyclerView from its view. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MyInteractionActivity_ViewBinding implements Unbinder {
  private MyInteractionActivity target;

  public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcViewMyInteraction = Utils.findRequiredViewAsType(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcViewMyInteraction = null;
  }
}
