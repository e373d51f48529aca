/*
 * Looks up thirteen views in the fragment's inflated layout by resource id and stores each in the
 * matching field of AskPoliticalParentFragment, then clears those fields in unbind. The
 * constructor has to run after the layout exists, and unbind may run only once after it; target
 * holds the fragment only between these two calls.
 */
package com.galvovex.qujing.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalParentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null it writes here to detect a second
   * call.
   */
  private AskPoliticalParentFragment target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, and the quoted field
   * text goes into the message, so a layout missing any of these views fails here rather than
   * later through a null field.
   */
  public AskPoliticalParentFragment_ViewBinding(AskPoliticalParentFragment target, View source) {
    this.target = target;

    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
    target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.political_layout = Utils.findRequiredViewAsType(source, R.id.political_layout, "field 'political_layout'", RelativeLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.splie_line = Utils.findRequiredView(source, R.id.splie_line, "field 'splie_line'");
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AskPoliticalParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment no longer points into the old layout; code
    // reading these fields after unbind sees null.
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.political_group_layout = null;
    target.btn_search = null;
    target.tv_political_detail_i_take = null;
    target.group_parent_layout = null;
    target.top_scroll_view = null;
    target.political_layout = null;
    target.vpNews = null;
    target.splie_line = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
