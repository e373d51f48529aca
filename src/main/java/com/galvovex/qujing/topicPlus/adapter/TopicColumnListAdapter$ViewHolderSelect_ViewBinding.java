/*
 * Binds the select-mode row holder's title and marker text views to views found by id in the row,
 * and unbind clears both references.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class TopicColumnListAdapter$ViewHolderSelect_ViewBinding implements Unbinder {
  private TopicColumnListAdapter.ViewHolderSelect target;

  public TopicColumnListAdapter$ViewHolderSelect_ViewBinding(
      TopicColumnListAdapter.ViewHolderSelect target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.select_view = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'select_view'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicColumnListAdapter.ViewHolderSelect target = this.target;
    // unbind can run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.select_view = null;
  }
}
