/*
 * Binds the three views of a label-row holder to its fields and releases them again. The
 * constructor finds each view by id in the source view, casts it to the field's type and stores it
 * on the target holder; unbind sets those fields back to null.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ArticleLabelsApter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleLabelsApter.ViewHolder target;

  public ArticleLabelsApter$ViewHolder_ViewBinding(ArticleLabelsApter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.labIcon = Utils.findRequiredViewAsType(source, R.id.labIcon, "field 'labIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleLabelsApter.ViewHolder target = this.target;
    // A second call to unbind throws, because target is cleared on the line after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.labIcon = null;
    target.rightIcon = null;
  }
}
