/*
 * Binds the views of one drawer list row to the fields of NavigationDrawerFragment.ViewHolder, and
 * later releases them. The constructor looks up each view by id in source and assigns it to the
 * matching field. unbind clears the stored target first and then nulls each field, so each binding
 * can be released only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NavigationDrawerFragment$ViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerFragment.ViewHolder target;

  public NavigationDrawerFragment$ViewHolder_ViewBinding(NavigationDrawerFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.leftMyCommentIcon = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'", ImageView.class);
    target.leftShowData = Utils.findRequiredViewAsType(source, R.id.left_show_data, "field 'leftShowData'", ImageView.class);
    target.leftItemV = Utils.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.bottom_red_dot_number = Utils.findRequiredViewAsType(source, R.id.bottom_red_dot_number, "field 'bottom_red_dot_number'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call hits this check
    // and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
    target.parent_layout = null;
    target.bottom_red_dot_number = null;
  }
}
