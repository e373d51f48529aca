/*
 * Assigns the six views of ViewHolderTopQuick$ViewHolderTopQuickStatic from the item view and
 * clears them again on unbind. parent_layout and divide_line are fetched as plain View without a
 * class check, and the other four are cast. A missing id or a wrong class throws
 * IllegalStateException at construction.
 */
package com.galvovex.qujing.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding implements Unbinder {
  private ViewHolderTopQuick$ViewHolderTopQuickStatic target;

  public ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding(ViewHolderTopQuick$ViewHolderTopQuickStatic target,
      View source) {
    this.target = target;

    // R.id.recyclerview is shared with the quick holder's binding, and this lookup stays within
    // this source view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.divide_line = Utils.findRequiredView(source, R.id.divide_line, "field 'divide_line'");
    target.top_tag_layout = Utils.findRequiredViewAsType(source, R.id.top_tag_layout, "field 'top_tag_layout'", LinearLayout.class);
    target.tag_image = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tag_image'", ImageView.class);
    target.tag_title = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'tag_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderTopQuick$ViewHolderTopQuickStatic target = this.target;
    // A second unbind throws, because the first set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.parent_layout = null;
    target.divide_line = null;
    target.top_tag_layout = null;
    target.tag_image = null;
    target.tag_title = null;
  }
}
