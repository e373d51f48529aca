/*
 * Binds five fields of a ViewHolderSubNewsRanking to views under the item view and nulls them on
 * unbind. They are a title button, a SubNewsVerticalList, a see_ranking layout and text pair, and
 * a divider. unbind() may be called only once, after construction.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.adapter.SubDetailAdapter.ViewHolderSubNewsRanking;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private ViewHolderSubNewsRanking target;

  public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(ViewHolderSubNewsRanking target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The view at list_layout must be a SubNewsVerticalList or a subclass, or the typed lookup
    // throws IllegalStateException.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    // Repeat calls throw because target is already null. The five fields are then cleared, one for
    // each constructor assignment.
    ViewHolderSubNewsRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
