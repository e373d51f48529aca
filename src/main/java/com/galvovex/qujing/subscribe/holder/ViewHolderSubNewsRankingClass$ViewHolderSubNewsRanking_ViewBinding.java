/*
 * Looks up each view that the ranking holder declares in the given root and stores it in the
 * holder's matching field. It keeps the holder so that unbind can later null all five fields. A
 * view that is missing or of the wrong type makes construction fail, and the field name appears in
 * the message.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target;

  public ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding(ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The divider is stored as a plain View, so only its presence is checked, not its type.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking target = this.target;
    // unbind works once: because target is cleared first, a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
