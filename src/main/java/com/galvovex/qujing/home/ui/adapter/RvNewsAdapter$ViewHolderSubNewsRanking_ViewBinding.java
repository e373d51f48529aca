/*
 * Binds the views of a RvNewsAdapter.ViewHolderSubNewsRanking into the holder's fields: a title
 * button, a SubNewsVerticalList, a "see ranking" layout with its text, and a line view. unbind
 * nulls those five fields, and only the first call succeeds.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubNewsRanking target;

  public RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding(RvNewsAdapter.ViewHolderSubNewsRanking target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The list container is a SubNewsVerticalList, so the layout must declare that class under
    // R.id.list_layout or binding throws.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // Typed only as View, so this lookup throws only when the id is missing.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubNewsRanking target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // A repeat unbind throws here, since target is already cleared.
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
