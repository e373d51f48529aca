/*
 * Binds the pager, the divider view, the horizontal tab row and the RadioGroup of
 * HomePoliticalTabFragment, and nulls them in unbind. initView and the column callback read these
 * fields, so binding must happen first.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class HomePoliticalTabFragment_ViewBinding implements Unbinder {
  private HomePoliticalTabFragment target;

  public HomePoliticalTabFragment_ViewBinding(HomePoliticalTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPager.class);
    // The divider is looked up as a plain View, so no class check applies to it.
    target.politicalLineView = Utils.findRequiredView(source, R.id.political_line_view, "field 'politicalLineView'");
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomePoliticalTabFragment target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.politicalLineView = null;
    target.top_scroll_view = null;
    target.political_group_layout = null;
  }
}
